/*
 * Mutable result record pairing an int status with a Coupon; four constants name the status values
 * 0 to 3, though the setters accept any int.
 */
package com.lanrito.card.mgr.tbt.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class AnalysisGrabResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATUS_PERFORMING = 0;
    public static final int STATUS_FOUND = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_NOT_FOUND = 3;


    private int status;
    private Coupon foundCoupon;


    /**
     * Leaves status at 0, which equals STATUS_PERFORMING, and leaves the coupon null.
     */
    public AnalysisGrabResult() {
    }

    /**
     * Sets only the status; the coupon stays null until setFoundCoupon is called.
     */
    public AnalysisGrabResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Coupon getFoundCoupon() {
        return foundCoupon;
    }

    public void setFoundCoupon(Coupon foundCoupon) {
        this.foundCoupon = foundCoupon;
    }
}
