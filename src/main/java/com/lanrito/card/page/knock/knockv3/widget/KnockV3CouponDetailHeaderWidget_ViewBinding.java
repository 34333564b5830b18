/*
 * Binds views from an inflated layout into fields of the coupon detail header widget, on top of
 * the views the base binding already binds. The constructor must run on the UI thread and lets the
 * base class bind first. unbind() clears this class's fields before handing over to the base
 * class. Every field except the order animation is required, so a layout missing any of those ids
 * fails when the binding is built.
 */
package com.lanrito.card.page.knock.knockv3.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailHeaderWidget_ViewBinding;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;
import com.lanrito.card.view.CpTextView;

public class KnockV3CouponDetailHeaderWidget_ViewBinding extends BaseCouponDetailHeaderWidget_ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only so unbind() can reach the widget; it is set to null there, which marks the binding
     * as cleared.
     */
    private KnockV3CouponDetailHeaderWidget target;

    @UiThread
    public KnockV3CouponDetailHeaderWidget_ViewBinding(KnockV3CouponDetailHeaderWidget target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent from source, or when the view found is not of the requested class.
        target.mClPostInfoArea = Utils.findRequiredViewAsType(source, R.id.cl_post_info_area, "field 'mClPostInfoArea'", FrameLayout.class);
        target.mVsServerServicePromise = Utils.findRequiredViewAsType(source, R.id.vs_server_service_promise, "field 'mVsServerServicePromise'", ViewStub.class);
        target.mVsFixedServicePromise = Utils.findRequiredViewAsType(source, R.id.vs_fixed_service_promise, "field 'mVsFixedServicePromise'", ViewStub.class);
        target.mVsPropsEntry = Utils.findRequiredViewAsType(source, R.id.vs_props_entry, "field 'mVsPropsEntry'", ViewStub.class);
        target.mFlPropsEntryParent = Utils.findRequiredViewAsType(source, R.id.fl_props_entry_parent, "field 'mFlPropsEntryParent'", FrameLayout.class);
        target.mIvIconPrefixFromCity = Utils.findRequiredViewAsType(source, R.id.iv_icon_prefix_from_city, "field 'mIvIconPrefixFromCity'", ImageView.class);
        target.mTvFromCity = Utils.findRequiredViewAsType(source, R.id.tv_from_city, "field 'mTvFromCity'", CpTextView.class);
        target.mViewFromCityPostStatusDivider = Utils.findRequiredView(source, R.id.view_from_city_post_status_divider, "field 'mViewFromCityPostStatusDivider'");
        target.mTvPostStatus = Utils.findRequiredViewAsType(source, R.id.tv_post_status, "field 'mTvPostStatus'", CpTextView.class);
        target.mVsCommentEntry = Utils.findRequiredViewAsType(source, R.id.vs_comment_entry, "field 'mVsCommentEntry'", ViewStub.class);
        target.mViewCommentEntryDivider = Utils.findRequiredView(source, R.id.view_comment_entry_divider, "field 'mViewCommentEntryDivider'");
        target.mDividerByRecAndShop = Utils.findRequiredView(source, R.id.divider_by_rec_and_shop, "field 'mDividerByRecAndShop'");
        // Optional lookup: if the layout has no order_animation view, the field is left null, so
        // code using it must check for null.
        target.mOrderAnimation = Utils.findOptionalViewAsType(source, R.id.order_animation, "field 'mOrderAnimation'",OrderRebateCheckViewHolder.class);
    }

    @Override
    public void unbind() {
        // Robust patch hook: when a patch is installed for this method, the patch runs instead and
        // the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        KnockV3CouponDetailHeaderWidget target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mClPostInfoArea = null;
        target.mVsServerServicePromise = null;
        target.mVsFixedServicePromise = null;
        target.mVsPropsEntry = null;
        target.mFlPropsEntryParent = null;
        target.mIvIconPrefixFromCity = null;
        target.mTvFromCity = null;
        target.mViewFromCityPostStatusDivider = null;
        target.mTvPostStatus = null;
        target.mVsCommentEntry = null;
        target.mViewCommentEntryDivider = null;
        target.mDividerByRecAndShop = null;
        target.mOrderAnimation = null;
        // Runs last, so the base class clears its own fields after this subclass has cleared its
        // fields.
        super.unbind();
    }
}
