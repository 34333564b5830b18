/*
 * A mutable holder for one reminder entry: names, ids, a time string, push title and text, a
 * status string, a link and three integer fields, each with a plain getter and setter. Only
 * remindTimeStatus and toString hold logic, and both first ask the Robust PatchProxy whether an
 * installed patch supplies the result, returning that instead of running their own body.
 */
package com.lanrito.card.bu.remindtime.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 提醒详情
 */
public class RemindTime implements IKeepSource {
    /**
     * Static hook that every PatchProxy.proxy call in this class reads; when a patch assigns it,
     * those calls can return the patched result in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static String NOTIFY_KEY_SECKILL = "_seckill";
    private String remindName;
    private int id;
    private String remindId;
    private String remindTime;
    private String pushTitle;
    private String pushDesc;
    private String remindStatus; //1标识请求开关需要开启
    private String schemeUrl;
    private int code;
    private int scenes;
    private int pushType;

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public int getScenes() {
        return scenes;
    }

    public void setScenes(int scenes) {
        this.scenes = scenes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushDesc() {
        return pushDesc;
    }

    public void setPushDesc(String pushDesc) {
        this.pushDesc = pushDesc;
    }

    public String getSchemeUrl() {
        return schemeUrl;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public String getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    /**
     * Turns the string status into a flag: true only for "1", false for anything else.
     */
    public boolean remindTimeStatus() {
        // Describes this call to the patch dispatcher as taking no arguments and returning a
        // boolean; isSupported is true only when a patch handles it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5117, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The literal comes first so a null remindStatus gives false instead of throwing; "1"
            // gives true, while "0", "", null or any other text give false.
            return "1".equalsIgnoreCase(this.remindStatus);
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    @Override
    public String toString() {
        // Same dispatch as above, declared as returning String.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5118, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // String fields print inside single quotes and a null one prints as null, so an unset
            // field and the text "null" look alike apart from the quotes.
            return "RemindTime{" +
                    "remindName='" + remindName + '\'' +
                    ", id=" + id +
                    ", remindId='" + remindId + '\'' +
                    ", remindTime='" + remindTime + '\'' +
                    ", pushTitle='" + pushTitle + '\'' +
                    ", pushDesc='" + pushDesc + '\'' +
                    ", remindStatus='" + remindStatus + '\'' +
                    ", schemeUrl='" + schemeUrl + '\'' +
                    ", code=" + code +
                    ", scenes=" + scenes +
                    ", pushType=" + pushType +
                    '}';
        }
    }
}
