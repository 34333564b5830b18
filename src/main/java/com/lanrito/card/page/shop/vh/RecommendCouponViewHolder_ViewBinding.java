/*
 * Connects a RecommendCouponViewHolder to its layout by looking up seven required views by id and
 * assigning them to the holder's fields: cover, title, price, ticket label, rebate label, price
 * label and video icon. The holder's hasNoAmount and onBindItemView read these fields, so the
 * lookups must succeed before either runs. unbind sets all seven fields back to null and drops the
 * holder reference. It works only once; a second call throws IllegalStateException.
 */
package com.lanrito.card.page.shop.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class RecommendCouponViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecommendCouponViewHolder target;

    @UiThread
    public RecommendCouponViewHolder_ViewBinding(RecommendCouponViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, if the view is missing or of another type,
        // so a layout change that drops or retypes an id fails here instead of later.
        target.mAivCover = Utils.findRequiredViewAsType(source, R.id.aivCover, "field 'mAivCover'", FrescoImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", CpTextView.class);
        target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'mTvCouponPrice'", TextView.class);
        target.mTvTicketLabel = Utils.findRequiredViewAsType(source, R.id.tvTicketLabel, "field 'mTvTicketLabel'", TextView.class);
        target.mTvRebateLabel = Utils.findRequiredViewAsType(source, R.id.tvRebateLabel, "field 'mTvRebateLabel'", TextView.class);
        target.mTvPriceLabel = Utils.findRequiredViewAsType(source, R.id.tvPriceLabel, "field 'mTvPriceLabel'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16382, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RecommendCouponViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so a repeated unbind finds null and throws
            // above.
            this.target = null;
            target.mAivCover = null;
            target.mTvTitle = null;
            target.mTvCouponPrice = null;
            target.mTvTicketLabel = null;
            target.mTvRebateLabel = null;
            target.mTvPriceLabel = null;
            target.ivVideo = null;
        }
    }
}
