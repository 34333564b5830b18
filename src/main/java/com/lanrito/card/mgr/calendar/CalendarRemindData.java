/*
 * Holds one reminder request, either a calendar entry or a push, as filled from JSON or through
 * setters. Several fields take snake_case JSON keys through JSONField. The type field picks the
 * channel: isSetPush and isSetCalendar test it against TYPE_PUSH and TYPE_CALENDAR. Of the
 * getters, only getUrl has logic: it defers to PatchProxy and otherwise never returns null.
 */
package com.lanrito.card.mgr.calendar;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CalendarRemindData implements IKeepSource {
    public static final int REMIND_SUCCESS = 1;
    public static final int REMIND_TYPE_CANCEL = 0;
    public static final int REMIND_TYPE_PUTIN = 1;
    /**
     * Static hook that is passed to PatchProxy.proxy in getUrl; while a patch reports the call as
     * supported, the patch's result is used instead of the field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_CALENDAR = 0;
    public static final int TYPE_PUSH = 1;
    private int beforeMin;
    private String business;
    private int code;
    private String description;
    /**
     * endTime and startTime are read from and written to the "end_time" and "start_time" keys; the
     * code does not fix their unit.
     */
    @JSONField(name = "end_time")
    private long endTime;
    private int id;
    @JSONField(name = "need_permission")
    private boolean needPermissionDialog = true;
    @JSONField(name = "permission_content")
    private String permissionContent;
    @JSONField(name = "remind_type")
    private int remindType;
    @JSONField(name = "start_time")
    private long startTime;
    private String title;
    private int type;
    private String url;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6211, new Class[0], String.class);
        // When the patch handles the call, its result is cast to String and returned, skipping the
        // empty check below.
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty url comes back as "", so for example an unset url yields "" rather than
        // null.
        return StringUtils.isEmpty((CharSequence) this.url) ? "" : this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBeforeMin() {
        return this.beforeMin;
    }

    public void setBeforeMin(int beforeMin) {
        this.beforeMin = beforeMin;
    }

    public String getPermissionContent() {
        return this.permissionContent;
    }

    public void setPermissionContent(String permissionContent) {
        this.permissionContent = permissionContent;
    }

    public String getBusiness() {
        return this.business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getRemindType() {
        return this.remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isNeedPermissionDialog() {
        return this.needPermissionDialog;
    }

    public void setNeedPermissionDialog(boolean needPermissionDialog) {
        this.needPermissionDialog = needPermissionDialog;
    }

    public boolean isSetPush() {
        // Only type 1 counts as push and only type 0 as calendar. A value such as 2 makes both
        // checks false, and an unset int (0) reads as calendar.
        return this.type == 1;
    }

    public boolean isSetCalendar() {
        return this.type == 0;
    }
}
