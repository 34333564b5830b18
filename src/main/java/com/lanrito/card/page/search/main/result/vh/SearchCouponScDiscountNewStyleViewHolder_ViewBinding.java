/*
 * Binds and releases the extra coupon-amount view of SearchCouponScDiscountNewStyleViewHolder,
 * while the parent binding handles the inherited views. The constructor is marked for the UI
 * thread. unbind may be called only once: a second call throws.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.NewStyleBaseScCardViewHolder_ViewBinding;
import com.lanrito.card.view.CpTextView;

/**
 * @Description: 新样式 普通商品 viewbinding
 */

public class SearchCouponScDiscountNewStyleViewHolder_ViewBinding extends NewStyleBaseScCardViewHolder_ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so that unbind can clear the holder's view field; it is set to null once unbound.
     */
    private SearchCouponScDiscountNewStyleViewHolder viewHolder;

    @UiThread
    public SearchCouponScDiscountNewStyleViewHolder_ViewBinding(SearchCouponScDiscountNewStyleViewHolder target, View source) {
        super(target, source);
        this.viewHolder = target;
        // Throws if the layout has no R.id.tvCouponAmount or that view is not a CpTextView; the
        // description string names the field in that error.
        target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tvCouponAmount, "field 'mTvCouponAmount'", CpTextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchCouponScDiscountNewStyleViewHolder target = this.viewHolder;
        if (target == null) {
            // A second unbind ends up here, because the first one already cleared viewHolder.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.viewHolder = null;
            // The holder's own field is cleared before the parent unbinds the inherited views.
            target.mTvCouponAmount = null;
            super.unbind();
        }
    }
}
