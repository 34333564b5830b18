/*
 * Wires the widget's annotated view fields to views found under a source view and clears them
 * again. The constructor looks up each of the 13 ids with findRequiredViewAsType, which throws if
 * a view is missing or of another type, and writes the result straight into the widget's
 * package-private fields. unbind sets each of those fields back to null and forgets the widget, so
 * it can succeed only once per binding.
 */
package com.lanrito.card.bu.topic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class TopicShopWidget_ViewBinding implements Unbinder {
    /**
     * Static hook read by the PatchProxy.proxy call in unbind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private TopicShopWidget target;

    /**
     * Annotated to run on the UI thread, since it looks up views.
     */
    @UiThread
    public TopicShopWidget_ViewBinding(TopicShopWidget target, View source) {
        this.target = target;

        // The quoted field description only shows up in the exception text when the lookup fails.
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'", TextView.class);
        target.mTvHeaderSubTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderSubTitle, "field 'mTvHeaderSubTitle'", TextView.class);
        target.mTvCheckAll = Utils.findRequiredViewAsType(source, R.id.tvCheckAll, "field 'mTvCheckAll'", TextView.class);
        target.mAivCouponImg1 = Utils.findRequiredViewAsType(source, R.id.aivCouponImg1, "field 'mAivCouponImg1'", FrescoImageView.class);
        target.mTvShopDesc1 = Utils.findRequiredViewAsType(source, R.id.tvShopDesc1, "field 'mTvShopDesc1'", TextView.class);
        target.mAivCouponImg2 = Utils.findRequiredViewAsType(source, R.id.aivCouponImg2, "field 'mAivCouponImg2'", FrescoImageView.class);
        target.mTvShopDesc2 = Utils.findRequiredViewAsType(source, R.id.tvShopDesc2, "field 'mTvShopDesc2'", TextView.class);
        target.mAivCouponImg3 = Utils.findRequiredViewAsType(source, R.id.aivCouponImg3, "field 'mAivCouponImg3'", FrescoImageView.class);
        target.mTvShopDesc3 = Utils.findRequiredViewAsType(source, R.id.tvShopDesc3, "field 'mTvShopDesc3'", TextView.class);
        target.mTvvShopTitle1 = Utils.findRequiredViewAsType(source, R.id.tvShopTitle1, "field 'mTvvShopTitle1'", TextView.class);
        target.mTvvShopTitle2 = Utils.findRequiredViewAsType(source, R.id.tvShopTitle2, "field 'mTvvShopTitle2'", TextView.class);
        target.mTvvShopTitle3 = Utils.findRequiredViewAsType(source, R.id.tvShopTitle3, "field 'mTvvShopTitle3'", TextView.class);
        target.mFlBg = Utils.findRequiredViewAsType(source, R.id.flBg, "field 'mFlBg'", FrameLayout.class);
    }

    /**
     * Subclasses that override this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Declared to the dispatcher as taking no arguments and returning nothing; a handled call
        // leaves every field bound.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TopicShopWidget target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later call fails the check above.
        this.target = null;

        // Dropping each view reference means the widget no longer holds the views after unbinding;
        // touching them later hits null.
        target.mTvHeaderTitle = null;
        target.mTvHeaderSubTitle = null;
        target.mTvCheckAll = null;
        target.mAivCouponImg1 = null;
        target.mTvShopDesc1 = null;
        target.mAivCouponImg2 = null;
        target.mTvShopDesc2 = null;
        target.mAivCouponImg3 = null;
        target.mTvShopDesc3 = null;
        target.mTvvShopTitle1 = null;
        target.mTvvShopTitle2 = null;
        target.mTvvShopTitle3 = null;
        target.mFlBg = null;
    }
}
