/*
 * Search-result variant of the single-column product card that only passes the search card layout
 * resource to the BaseSearchScViewHolder constructor.
 */
package com.lanrito.card.page.main.home.pager.recnew.vh;

import android.view.ViewGroup;

import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchScViewHolder;

/**
 * @description：商品样式单列卡：搜索结果样式.
 */

public class CouponSearchScViewHolder extends BaseSearchScViewHolder {

    public CouponSearchScViewHolder(ViewGroup group, int itemType) {
        super(group, itemType, R.layout.page_coupon_search_sc_vh);
    }
}
