/*
 * Event posted through EventBusHelper after a successful expire-info request; it carries the
 * caller's source tag and the UserCouponExpireResult that CouponAccountManager stored.
 */
package com.lanrito.card.bu.user.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.user.bean.UserCouponExpireResult;

public class CouponExpireEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String source;
    private UserCouponExpireResult expireResult;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public UserCouponExpireResult getExpireResult() {
        return expireResult;
    }

    public void setExpireResult(UserCouponExpireResult expireResult) {
        this.expireResult = expireResult;
    }
}
