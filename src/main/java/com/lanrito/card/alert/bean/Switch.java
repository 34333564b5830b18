/*
 * Holds popup switch flags read from JSON through @JSONField names. It also implements
 * Serializable, and it has only plain accessors.
 */
package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * 描述：弹窗开关实体-新版通用弹窗
 */
public class Switch implements IKeepSource, Serializable {
    /**
     * The leadSwitch value that this constant's name marks as open; nothing in this class compares
     * against it.
     */
    public static final int    LEAE_SWITCH_IS_OPEN = 1;

    @JSONField(name = "lead_switch")
    private int                leadSwitch;     //首页〉>切换首页tab>首页上滑>推广中心〉个人中心>活动返回>经营计划>闪电购

    /**
     * Kept as a string and defaulting to "", so the getter returns non-null unless a null is set.
     */
    @JSONField(name = "has_clipboard_text")
    private String             hasClipboardText = "";

    public int getLeadSwitch() {
        return leadSwitch;
    }

    public void setLeadSwitch(int leadSwitch) {
        this.leadSwitch = leadSwitch;
    }

    public String getHasClipboardText() {
        return hasClipboardText;
    }

    public void setHasClipboardText(String hasClipboardText) {
        this.hasClipboardText = hasClipboardText;
    }
}
