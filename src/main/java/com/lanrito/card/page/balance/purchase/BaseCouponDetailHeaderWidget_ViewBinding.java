/*
 * Connects the header widget's fields to views in its inflated layout and routes card and banner
 * taps to onViewClicked. The constructor resolves seven required views and one optional rebate
 * tips view, and gives the card and the banner each a debouncing listener. Both clickable views
 * are also kept here so that unbind can detach them. unbind nulls the target and every bound
 * field, then removes both listeners; a second call throws.
 */
package com.lanrito.card.page.balance.purchase;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpCouponNewCardView;
import com.lanrito.card.view.CpTextView;

public class BaseCouponDetailHeaderWidget_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private BaseCouponDetailHeaderWidget target;

    /**
     * Held so that unbind can clear the card's listener after the widget field has been nulled.
     */
    private View cardClickView;

    private View priceClickView;


    @UiThread
    public BaseCouponDetailHeaderWidget_ViewBinding(BaseCouponDetailHeaderWidget target, View source) {
        this.target = target;
        // Required lookups throw if the id is missing or the view has the wrong type, so the
        // layout must supply each one.
        target.mLogoTag = Utils.findRequiredViewAsType(source, R.id.iv_coupon_logo_tag, "field 'mLogoTag'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTitle'", CpTextView.class);
        View cardView = Utils.findRequiredView(source, R.id.cp_coupon_card_view, "field 'mCardView' and method 'onViewClicked'");
        target.mCardView = Utils.castView(cardView, R.id.cp_coupon_card_view, "field 'mCardView'", CpCouponNewCardView.class);
        this.cardClickView = cardView;
        // Debounced so that a rapid double tap reaches onViewClicked once; the banner below gets
        // the same forwarding.
        cardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false, 7820, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(v);
                }
            }
        });
        View priceView = Utils.findRequiredView(source, R.id.fiv_price_statement, "field 'mPriceStatement' and method 'onViewClicked'");
        target.mPriceStatement = Utils.castView(priceView, R.id.fiv_price_statement, "field 'mPriceStatement'", FrescoImageView.class);
        this.priceClickView = priceView;
        priceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7821, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(v);
                }

            }
        });
        target.mTvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'mTvFinalPrice'", CpTextView.class);
        target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'mTvOriginPrice'", CpTextView.class);
        // The optional lookup yields null when the layout lacks the id, which matches the
        // @Nullable field that the widget checks before use.
        target.mTvRebateTips = Utils.findOptionalViewAsType(source, R.id.tv_rebate_tips, "field 'mTvRebateTips'", CpTextView.class);
        target.mCtvMonthSale = Utils.findRequiredViewAsType(source, R.id.tv_month_sales, "field 'mCtvMonthSale'", CpTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this,changeQuickRedirect, false, 7819, new Class[0], Void.TYPE).isSupported) {
            BaseCouponDetailHeaderWidget target = this.target;
            // Unbinding twice throws, because the first call already cleared target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                target.mLogoTag = null;
                target.mTitle = null;
                target.mCardView = null;
                target.mPriceStatement = null;
                target.mTvFinalPrice = null;
                target.mTvOriginPrice = null;
                target.mTvRebateTips = null;
                target.mCtvMonthSale = null;
                // Listeners are removed through the separately held views, since the widget fields
                // are already null at this point.
                this.cardClickView.setOnClickListener(null);
                this.cardClickView = null;

                this.priceClickView.setOnClickListener(null);
                this.priceClickView = null;
            }
        }
    }


}
