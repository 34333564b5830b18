/*
 * Connects the views of CpPreciseGuideDialog's layout to that dialog's fields and later clears
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view under the
 * given source view by id and writes it straight into the matching field of the target. The fields
 * cover three coupon blocks, two dividers, a close button, two containers and a background image.
 * unbind may be called only once: it drops the target reference and sets each of those fields to
 * null.
 */
package com.lanrito.card.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 视图注入器
 *
 */
public class CpPreciseGuideDialog_ViewBinding implements Unbinder {
    /**
     * Robust hook for unbind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Non-null from construction until unbind; null afterwards marks the binding as already
     * cleared.
     */
    private CpPreciseGuideDialog target;

    /**
     * findRequiredViewAsType throws if an id is missing under source or the view has a different
     * class, so the layout must contain every id listed here with the matching type. The quoted
     * descriptions only feed those error messages.
     */
    @UiThread
    public CpPreciseGuideDialog_ViewBinding(CpPreciseGuideDialog target, View source) {
        this.target = target;

        // Coupon block 1: image, title, final price, container and its divider.
        target.mAivAvator1 = Utils.findRequiredViewAsType(source, R.id.aivAvator_1, "field 'mAivAvator1'", FrescoImageView.class);
        target.mTvCouponTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_1, "field 'mTvCouponTitle1'", SqkbTextView.class);
        target.mTvFinalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_final_price_1, "field 'mTvFinalPrice1'", SqkbTextView.class);
        target.mClCoupon1 = Utils.findRequiredViewAsType(source, R.id.cl_coupon_1, "field 'mClCoupon1'", ConstraintLayout.class);
        target.mIvDivider1 = Utils.findRequiredViewAsType(source, R.id.iv_divider_1, "field 'mIvDivider1'", ImageView.class);

        // Coupon block 2, with the same five views as block 1.
        target.mAivAvator2 = Utils.findRequiredViewAsType(source, R.id.aivAvator_2, "field 'mAivAvator2'", FrescoImageView.class);
        target.mTvCouponTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_2, "field 'mTvCouponTitle2'", SqkbTextView.class);
        target.mTvFinalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_final_price_2, "field 'mTvFinalPrice2'", SqkbTextView.class);
        target.mClCoupon2 = Utils.findRequiredViewAsType(source, R.id.cl_coupon_2, "field 'mClCoupon2'", ConstraintLayout.class);
        target.mIvDivider2 = Utils.findRequiredViewAsType(source, R.id.iv_devide_2, "field 'mIvDivider2'", ImageView.class);

        // Coupon block 3 has no divider field.
        target.mAivAvator3 = Utils.findRequiredViewAsType(source, R.id.aivAvator_3, "field 'mAivAvator3'", FrescoImageView.class);
        target.mTvCouponTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_3, "field 'mTvCouponTitle3'", SqkbTextView.class);
        target.mTvFinalPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_final_price_3, "field 'mTvFinalPrice3'", SqkbTextView.class);
        target.mClCoupon3 = Utils.findRequiredViewAsType(source, R.id.cl_coupon_3, "field 'mClCoupon3'", ConstraintLayout.class);

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
        target.mLlPreciseGuide = Utils.findRequiredViewAsType(source, R.id.ll_precise_guide, "field 'mLlPreciseGuide'", LinearLayout.class);
        target.mFlPreciseGuide = Utils.findRequiredViewAsType(source, R.id.fl_precise_guide, "field 'mFlPreciseGuide'", FrameLayout.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "", FrescoImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5721, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        CpPreciseGuideDialog target = this.target;
        if (target == null) {
            // A second unbind call ends here, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the check above fails on any later call.
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list must
        // also be added to the other.
        target.mAivAvator1 = null;
        target.mTvCouponTitle1 = null;
        target.mTvFinalPrice1 = null;
        target.mClCoupon1 = null;
        target.mIvDivider1 = null;

        target.mAivAvator2 = null;
        target.mTvCouponTitle2 = null;
        target.mTvFinalPrice2 = null;
        target.mClCoupon2 = null;
        target.mIvDivider2 = null;

        target.mAivAvator3 = null;
        target.mTvCouponTitle3 = null;
        target.mTvFinalPrice3 = null;
        target.mClCoupon3 = null;

        target.mIvClose = null;
        target.mLlPreciseGuide = null;
        target.mFlPreciseGuide = null;
        target.mIvBg = null;
    }
}
