/*
 * Plain holder for a share-coupon response: an activity type code, a mid string and a flag saying
 * whether the user is new, each with a getter and setter.
 */
package com.lanrito.card.bu.coupon.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 分享券结果
 */

public class ShareCouponResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 活动类型
     */
    private int activity_type;
    /**
     * Stored as given; nothing here checks or parses it.
     */
    private String mid;
    /**
     * 是否新用户
     */
    private boolean new_user;

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public boolean isNew_user() {
        return new_user;
    }

    public void setNew_user(boolean new_user) {
        this.new_user = new_user;
    }
}
