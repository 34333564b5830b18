/*
 * Search card row that passes a fixed coupon card layout to BaseSearchDcViewHolder along with the
 * caller's resource id.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.ViewGroup;

import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;

public class CouponDcCardViewHolder extends BaseSearchDcViewHolder {

    public CouponDcCardViewHolder(ViewGroup parent, int resId) {
        super(parent, resId, R.layout.page_coupon_dc_card_vh);
    }
}
