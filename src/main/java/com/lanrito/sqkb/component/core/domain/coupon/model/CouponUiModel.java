/*
 * Holds per-coupon UI state on the client: the number for the card title icon, which starts at 1,
 * and whether the user has clicked. Each setter returns this so calls can be chained.
 */
package com.lanrito.sqkb.component.core.domain.coupon.model;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CouponUiModel implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 4372445523886786615L;

    private int cardTitleIconNumber = 1;
    private boolean userClick;


    public int getCardTitleIconNumber() {
        return cardTitleIconNumber;
    }

    public CouponUiModel setCardTitleIconNumber(int cardTitleIconNumber) {
        this.cardTitleIconNumber = cardTitleIconNumber;
        return this;
    }

    public boolean isUserClick() {
        return userClick;
    }

    public CouponUiModel setUserClick(boolean userClick) {
        this.userClick = userClick;
        return this;
    }
}
