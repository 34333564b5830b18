/*
 * Connects the widget's annotated fields and click methods to the inflated layout, and undoes that
 * link on unbind. ButterKnife.bind in the widget's initView creates this object. Its constructor
 * looks up each required view by id, stores it in the widget's field, and gives each of the three
 * card containers a debounced listener that calls the matching coupon click method. The containers
 * are also kept here so that unbind can detach those listeners after it clears every widget field,
 * and unbind can succeed only once.
 */
package com.lanrito.card.page.cate.apdk.fra.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class CateHotRecOperWidget_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private CateHotRecOperWidget target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View rowCoupon1;
    private View rowCoupon2;
    private View rowCoupon3;

    @UiThread
    public CateHotRecOperWidget_ViewBinding(final CateHotRecOperWidget target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view has the wrong type, so a layout that lacks any of these views
        // fails at bind time.
        target.mFivCover = Utils.findRequiredViewAsType(view, R.id.fivCover, "field 'mFivCover'", FrescoImageView.class);
        View rlCoupon1 = Utils.findRequiredView(view, R.id.rlCoupon1, "field 'mRlCoupon1' and method 'coupon1Click'");
        target.mRlCoupon1 = rlCoupon1;
        rowCoupon1 = rlCoupon1;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so
        // taps in quick succession call coupon1Click once.
        rlCoupon1.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener has its own redirect slot and is guarded the same way as the
            // widget's methods.
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8057, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.coupon1Click();
            }
        });
        target.mFivCouponCover1 = Utils.findRequiredViewAsType(view, R.id.fivCouponCover1, "field 'mFivCouponCover1'", FrescoImageView.class);
        target.mTvCouponPrice1 = Utils.findRequiredViewAsType(view, R.id.tvCouponPrice1, "field 'mTvCouponPrice1'", CpTextView.class);
        target.mTvCouponTitle1 = Utils.findRequiredViewAsType(view, R.id.tvCouponTitle1, "field 'mTvCouponTitle1'", CpTextView.class);
        target.mTvZKPrice1 = Utils.findRequiredViewAsType(view, R.id.tvZKPrice1, "field 'mTvZKPrice1'", CpTextView.class);
        target.mTvRawPrice1 = Utils.findRequiredViewAsType(view, R.id.tvRawPrice1, "field 'mTvRawPrice1'", CpTextView.class);
        // Same wiring as the first card, calling coupon2Click.
        View rlCoupon2 = Utils.findRequiredView(view, R.id.rlCoupon2, "field 'mRlCoupon2' and method 'coupon2Click'");
        target.mRlCoupon2 = rlCoupon2;
        rowCoupon2 = rlCoupon2;
        rlCoupon2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8058, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.coupon2Click();
            }
        });
        target.mFivCouponCover2 = Utils.findRequiredViewAsType(view, R.id.fivCouponCover2, "field 'mFivCouponCover2'", FrescoImageView.class);
        target.mTvCouponPrice2 = Utils.findRequiredViewAsType(view, R.id.tvCouponPrice2, "field 'mTvCouponPrice2'", CpTextView.class);
        target.mTvCouponTitle2 = Utils.findRequiredViewAsType(view, R.id.tvCouponTitle2, "field 'mTvCouponTitle2'", CpTextView.class);
        target.mTvZkPrice2 = Utils.findRequiredViewAsType(view, R.id.tvZkPrice2, "field 'mTvZkPrice2'", CpTextView.class);
        target.mTvRawPrice2 = Utils.findRequiredViewAsType(view, R.id.tvRawPrice2, "field 'mTvRawPrice2'", CpTextView.class);
        // Same wiring as the first card, calling coupon3Click.
        View rlCoupon3 = Utils.findRequiredView(view, R.id.rlCoupon3, "field 'mRlCoupon3' and method 'coupon3Click'");
        target.mRlCoupon3 = rlCoupon3;
        rowCoupon3 = rlCoupon3;
        rlCoupon3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8059, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.coupon3Click();
            }
        });
        target.mFivCouponCover3 = Utils.findRequiredViewAsType(view, R.id.fivCouponCover3, "field 'mFivCouponCover3'", FrescoImageView.class);
        target.mTvCouponPrice3 = Utils.findRequiredViewAsType(view, R.id.tvCouponPrice3, "field 'mTvCouponPrice3'", CpTextView.class);
        target.mTvCouponTitle3 = Utils.findRequiredViewAsType(view, R.id.tvCouponTitle3, "field 'mTvCouponTitle3'", CpTextView.class);
        target.mTvZkPrice3 = Utils.findRequiredViewAsType(view, R.id.tvZkPrice3, "field 'mTvZkPrice3'", CpTextView.class);
        target.mTvRawPrice3 = Utils.findRequiredViewAsType(view, R.id.tvRawPrice3, "field 'mTvRawPrice3'", CpTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CateHotRecOperWidget target = this.target;
        // target is set to null before the fields are cleared, so a second unbind finds it null
        // and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulls every bound field so the widget no longer holds the layout's views.
            target.mFivCover = null;
            target.mRlCoupon1 = null;
            target.mFivCouponCover1 = null;
            target.mTvCouponPrice1 = null;
            target.mTvCouponTitle1 = null;
            target.mTvZKPrice1 = null;
            target.mTvRawPrice1 = null;
            target.mRlCoupon2 = null;
            target.mFivCouponCover2 = null;
            target.mTvCouponPrice2 = null;
            target.mTvCouponTitle2 = null;
            target.mTvZkPrice2 = null;
            target.mTvRawPrice2 = null;
            target.mRlCoupon3 = null;
            target.mFivCouponCover3 = null;
            target.mTvCouponPrice3 = null;
            target.mTvCouponTitle3 = null;
            target.mTvZkPrice3 = null;
            target.mTvRawPrice3 = null;

            // Listeners are removed through the containers kept here, because the widget's own
            // references were already nulled above.
            rowCoupon1.setOnClickListener(null);
            rowCoupon1 = null;
            rowCoupon2.setOnClickListener(null);
            rowCoupon2 = null;
            rowCoupon3.setOnClickListener(null);
            rowCoupon3 = null;
        }
    }
}
