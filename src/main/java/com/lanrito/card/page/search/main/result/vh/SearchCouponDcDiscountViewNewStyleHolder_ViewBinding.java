/*
 * Binds views for the new-style discount holder. The constructor first lets the parent binding
 * fill the inherited views, then looks up tvCouponAmount as a CpTextView in the source view.
 * unbind clears the holder reference and that field before delegating to the parent. A second
 * unbind call throws IllegalStateException because the holder reference is already null.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseDcCardViewHolder_ViewBinding;
import com.lanrito.card.view.CpTextView;

public class SearchCouponDcDiscountViewNewStyleHolder_ViewBinding extends NewStyleBaseDcCardViewHolder_ViewBinding {

    private SearchCouponDcDiscountViewNewStyleHolder holder;

    @UiThread
    public SearchCouponDcDiscountViewNewStyleHolder_ViewBinding(SearchCouponDcDiscountViewNewStyleHolder holder, View source) {
        super(holder, source);
        this.holder = holder;
        holder.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tvCouponAmount, "field 'mTvCouponAmount'", CpTextView.class);
    }

    @Override
    public void unbind() {
        SearchCouponDcDiscountViewNewStyleHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mTvCouponAmount = null;
            super.unbind();
        }
    }


}
