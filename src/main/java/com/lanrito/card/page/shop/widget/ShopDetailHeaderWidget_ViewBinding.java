/*
 * Connects the header widget's annotated fields to views inside an inflated layout and clears them
 * again. The constructor looks up each view by id in the source view and assigns it straight into
 * the target's package-private field; unbind drops the target and nulls the same fields.
 * ButterKnife.bind in the widget creates this object, and unbind may succeed only once per
 * binding.
 */
package com.lanrito.card.page.shop.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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

public class ShopDetailHeaderWidget_ViewBinding implements Unbinder {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private ShopDetailHeaderWidget target;

    @UiThread
    public ShopDetailHeaderWidget_ViewBinding(ShopDetailHeaderWidget target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
        // with the field description given here in its message.
        target.figShopIcon = Utils.findRequiredViewAsType(source, R.id.figShopIcon, "field 'figShopIcon'", FrescoImageView.class);
        target.cpShopStoreName = Utils.findRequiredViewAsType(source, R.id.cpShopStoreName, "field 'cpShopStoreName'", CpTextView.class);
        target.cpShopDec = Utils.findRequiredViewAsType(source, R.id.cpShopDec, "field 'cpShopDec'", CpTextView.class);
        target.imgShopDec = Utils.findRequiredViewAsType(source, R.id.imgShopDec, "field 'imgShopDec'", ImageView.class);
        target.cpSellerServer = Utils.findRequiredViewAsType(source, R.id.cpSellerServer, "field 'cpSellerServer'", CpTextView.class);
        target.imgSellerServer = Utils.findRequiredViewAsType(source, R.id.imgSellerServer, "field 'imgSellerServer'", ImageView.class);
        target.imgLogisticsServer = Utils.findRequiredViewAsType(source, R.id.imgLogisticsServer, "field 'imgLogisticsServer'", ImageView.class);
        target.cpLogisticsServer = Utils.findRequiredViewAsType(source, R.id.cpLogisticsServer, "field 'cpLogisticsServer'", CpTextView.class);
        target.imgTianmaoLogo = Utils.findRequiredViewAsType(source, R.id.imgTianmaoLogo, "field 'imgTianmaoLogo'", ImageView.class);
        target.rc_rate = Utils.findRequiredViewAsType(source, R.id.rc_rate, "field 'rc_rate'", RatingBar.class);
        target.llShopScore = Utils.findRequiredViewAsType(source, R.id.llShopScore, "field 'llShopScore'", LinearLayout.class);
        target.mTvCheckAll = Utils.findRequiredViewAsType(source, R.id.tvCheckAll, "field 'mTvCheckAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16511, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The target is read into a local and the field nulled before the widget's fields are
        // cleared, so a second unbind finds null and throws instead of clearing twice.
        ShopDetailHeaderWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the same twelve fields the constructor set; in the widget only setImageIfPresent
        // checks its view for null.
        target.figShopIcon = null;
        target.cpShopStoreName = null;
        target.cpShopDec = null;
        target.imgShopDec = null;
        target.cpSellerServer = null;
        target.imgSellerServer = null;
        target.imgLogisticsServer = null;
        target.cpLogisticsServer = null;
        target.imgTianmaoLogo = null;
        target.rc_rate = null;
        target.llShopScore = null;
        target.mTvCheckAll = null;
    }
}
