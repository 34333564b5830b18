/*
 * Data holder for the push settings page: a master switch with its on and off hint texts, a footer
 * text, and the list of individual push switches, all exposed through plain getters and setters.
 */
package com.lanrito.card.page.setting.push.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

public class PushStatusResult implements IKeepSource {

    /**
     * 总开关
     */
    private PushStatus system_switch;
    /**
     * 总开关开提示
     */
    private String system_tips_on;
    /**
     * 总开关关提示
     */
    private String system_tips_off;
    /**
     * 底部文案
     */
    private String footer_tips;
    /**
     * 推送选项
     */
    private List<PushStatus> switch_list;

    /**
     * Returns null until it is set; the master switch is kept apart from switch_list.
     */
    public PushStatus getSystem_switch() {
        return system_switch;
    }

    public void setSystem_switch(PushStatus system_switch) {
        this.system_switch = system_switch;
    }

    public String getSystem_tips_on() {
        return system_tips_on;
    }

    public void setSystem_tips_on(String system_tips_on) {
        this.system_tips_on = system_tips_on;
    }

    public String getSystem_tips_off() {
        return system_tips_off;
    }

    public void setSystem_tips_off(String system_tips_off) {
        this.system_tips_off = system_tips_off;
    }

    public String getFooter_tips() {
        return footer_tips;
    }

    public void setFooter_tips(String footer_tips) {
        this.footer_tips = footer_tips;
    }

    /**
     * Returns the stored list reference itself with no copy, or null if it was never set.
     */
    public List<PushStatus> getSwitch_list() {
        return switch_list;
    }

    public void setSwitch_list(List<PushStatus> switch_list) {
        this.switch_list = switch_list;
    }
}
