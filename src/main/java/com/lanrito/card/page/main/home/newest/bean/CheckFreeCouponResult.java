/*
 * Holds a parsed coupon-check response: an integer status, a message, extension data, an id and a
 * URL, each behind a plain getter and setter. The TYPE_ constants list status values 0 to 4, but
 * nothing in this class checks status against them, so callers compare getStatus() with these
 * constants themselves.
 */
package com.lanrito.card.page.main.home.newest.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.knock.knockv3.bean.CheckFreeCouponExtend;

/**
 * 结果解析实体类
 */
public class CheckFreeCouponResult implements IKeepSource {
    public static final int TYPE_FAILED = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_CONFIRM = 2;
    public static final int TYPE_OLD_USER = 3;
    public static final int TYPE_JUMP_CONFIRM = 4;
    /**
     * Static hook for Robust patching; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An int defaults to 0, so a response that never sets status reads as TYPE_FAILED.
     */
    private int status;
    private String msg;
    private CheckFreeCouponExtend extend;
    private String mid;
    private String tlj_url;

    public String getTlj_url() {
        return tlj_url;
    }

    public void setTlj_url(String tlj_url) {
        this.tlj_url = tlj_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CheckFreeCouponExtend getExtend() {
        return extend;
    }

    public void setExtend(CheckFreeCouponExtend extend) {
        this.extend = extend;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
