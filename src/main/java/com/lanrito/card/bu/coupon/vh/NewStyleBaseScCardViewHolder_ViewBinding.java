/*
 * Connects the card holder's annotated view fields to the views of an inflated item: the
 * constructor looks each one up by id and assigns it, and unbind sets them all back to null. It
 * keeps the holder it filled so that a second unbind can be detected. Instances come from
 * ButterKnife.bind, as called in the holder's constructor.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.BoldTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class NewStyleBaseScCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Robust patch hook; within this class only unbind consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder whose fields were filled. unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private NewStyleBaseScCardViewHolder holder;

    @UiThread
    public NewStyleBaseScCardViewHolder_ViewBinding(NewStyleBaseScCardViewHolder target, View source) {
        this.holder = target;
        target.mRlDiv = Utils.findRequiredViewAsType(source, R.id.rlDiv, "field 'mRlDiv'", ConstraintLayout.class);
        target.mFivCover = Utils.findRequiredViewAsType(source, R.id.aivCover, "field 'mFivCover'", FrescoImageView.class);
        target.mTvAdFlag = Utils.findRequiredViewAsType(source, R.id.tvAdFlag, "field 'mTvAdFlag'", CpTextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", CpTextView.class);
        target.mTvFinalPriceTips = Utils.findRequiredViewAsType(source, R.id.tvFinalPriceTips, "field 'mTvFinalPriceTips'", CpTextView.class);
        target.mTvPriceLabel = Utils.findRequiredViewAsType(source, R.id.tvPriceLabel, "field 'mTvPriceLabel'", CpTextView.class);
        target.mTvTicketAmount = Utils.findRequiredViewAsType(source, R.id.tvTicketAmount, "field 'mTvTicketAmount'", CpTextView.class);
        target.mTvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPrice, "field 'mTvFinalPrice'", BoldTextView.class);
        target.mTvPlatForm = Utils.findRequiredViewAsType(source, R.id.tvPlatForm, "field 'mTvPlatForm'", CpTextView.class);
        target.mTvOriginPriceTips = Utils.findRequiredViewAsType(source, R.id.tvOriginPriceTips, "field 'mTvOriginPriceTips'", CpTextView.class);
        target.mTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginPrice, "field 'mTvOriginPrice'", CpTextView.class);
        target.mTvRebateLabel = Utils.findRequiredViewAsType(source, R.id.tvRebateLabel, "field 'mTvRebateLabel'", CpTextView.class);
        target.mTvShoName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'mTvShoName'", CpTextView.class);
        target.mTvSalesCount = Utils.findRequiredViewAsType(source, R.id.tvSalesCount, "field 'mTvSalesCount'", CpTextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", CpTextView.class);
        target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'mIvVideo'", ImageView.class);
        // Plain findRequiredView is used because the field is typed View, so no type check is
        // needed.
        target.mLlTicketAmount = Utils.findRequiredView(source, R.id.llTicketAmount, "field 'mLlTicketAmount'");
        target.mTvActivityLabel = Utils.findRequiredViewAsType(source, R.id.tvActivityLabel, "field 'mTvActivityLabel'", CpTextView.class);
        target.mFIVSameCoupon = Utils.findRequiredViewAsType(source, R.id.fiv_same_coupon, "field 'mFIVSameCoupon'", FrescoImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4770, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        NewStyleBaseScCardViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so that any later unbind reaches the exception above.
            this.holder = null;
            // Holder code that runs after this sees null fields. bindSalesCount returns early on a
            // null sales view, and bindActivityLabel skips the background when mRlDiv is null.
            target.mRlDiv = null;
            target.mFivCover = null;
            target.mTvAdFlag = null;
            target.mTvTitle = null;
            target.mTvFinalPriceTips = null;
            target.mTvPriceLabel = null;
            target.mTvTicketAmount = null;
            target.mTvFinalPrice = null;
            target.mTvPlatForm = null;
            target.mTvOriginPriceTips = null;
            target.mTvOriginPrice = null;
            target.mTvRebateLabel = null;
            target.mTvShoName = null;
            target.mTvSalesCount = null;
            target.mTvDesc = null;
            target.mIvVideo = null;
            target.mLlTicketAmount = null;
            target.mTvActivityLabel = null;
            target.mFIVSameCoupon = null;
        }
    }
}
