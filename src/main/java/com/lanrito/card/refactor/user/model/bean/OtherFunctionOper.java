/*
 * Extends Oper with state for one function-area entry: a fixed flag, a fixed-type code, a fixed
 * title, an icon resource id and a corner text. Each setter returns this, so an entry can be
 * filled in one chained expression.
 */
package com.lanrito.card.refactor.user.model.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * 个人中心 - 功能区运营位
 */
public class OtherFunctionOper extends Oper implements IKeepSource {

    //固定类型：空位，客服，设置
    public static final int FIXED_SPACE = 0;
    public static final int FIXED_CUSTOMER_SERVICE = 1;
    public static final int FIXED_SETTING = 2;

    private boolean fixed;
    /**
     * Meant to hold one of the FIXED_* codes; left unset it is 0, which equals FIXED_SPACE.
     */
    private int fixedType;
    private String titleFixed;
    /**
     * Plain int resource id, 0 until set.
     */
    private int iconRes;

    private String cornerInfo;

    public boolean isFixed() {
        return fixed;
    }

    public OtherFunctionOper setFixed(boolean fixed) {
        this.fixed = fixed;
        return this;
    }

    public int getFixedType() {
        return fixedType;
    }

    public OtherFunctionOper setFixedType(int fixedType) {
        this.fixedType = fixedType;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public OtherFunctionOper setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public String getCornerInfo() {
        return cornerInfo;
    }

    public OtherFunctionOper setCornerInfo(String cornerInfo) {
        this.cornerInfo = cornerInfo;
        return this;
    }

    public String getTitleFixed() {
        return titleFixed;
    }

    public OtherFunctionOper setTitleFixed(String titleFixed) {
        this.titleFixed = titleFixed;
        return this;
    }
}
