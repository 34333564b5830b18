/*
 * Extends Oper with client-side fields, all named with a local prefix: an icon resource, a
 * fixed-entry flag with its fixed kind, and an info string with its info type. The int constants
 * list the values these fields are compared against elsewhere. Nothing here checks that
 * localInfoType or localFixedOperType holds one of them.
 */
package com.lanrito.card.page.main.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;

/**
 * <pre>
 * Description: 复杂运营位
 * </pre>
 */

public class ComplextOper extends Oper implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values 1 and 2; a new instance has localInfoType 0, which matches neither constant.
     */
    public static final int INFO_TYPE_RED_POINT = 1;
    public static final int INFO_TYPE_NUMBER = 2;


    /**
     * Fixed kinds run from 1 to 5; the default localFixedOperType of 0 matches none of them.
     */
    public static final int LOCAL_FIXED_TYPE_COUPON = 1;
    public static final int LOCAL_FIXED_TYPE_COLLECTION = 2;
    public static final int LOCAL_FIXED_TYPE_FOOT_PRINT = 3;
    public static final int LOCAL_FIXED_TYPE_CUSTOM_SERVICE = 4;

    public static final int LOCAL_FIXED_TYPE_SETTING = 5;

    private int localIconRes;
    /**
     * Independent of localFixedOperType: setting one never changes the other, so callers keep the
     * two consistent.
     */
    private boolean localIsFixed;
    private int localFixedOperType;
    private String localInfo;
    private int localInfoType;

    public int getLocalIconRes() {
        return localIconRes;
    }

    public void setLocalIconRes(int localIconRes) {
        this.localIconRes = localIconRes;
    }

    public boolean isLocalIsFixed() {
        return localIsFixed;
    }

    public void setLocalIsFixed(boolean localIsFixed) {
        this.localIsFixed = localIsFixed;
    }

    public int getLocalFixedOperType() {
        return localFixedOperType;
    }

    public void setLocalFixedOperType(int localFixedOperType) {
        this.localFixedOperType = localFixedOperType;
    }

    public String getLocalInfo() {
        return localInfo;
    }

    public void setLocalInfo(String localInfo) {
        this.localInfo = localInfo;
    }

    public int getLocalInfoType() {
        return localInfoType;
    }

    public void setLocalInfoType(int localInfoType) {
        this.localInfoType = localInfoType;
    }
}
