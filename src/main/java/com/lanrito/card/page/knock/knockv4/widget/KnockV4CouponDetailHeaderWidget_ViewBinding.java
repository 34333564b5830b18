/*
 * Connects the header widget's fields to views in the layout given as source and releases them
 * again, in ButterKnife's binding style. The constructor lets the base binding run first, then
 * finds each extra view by ID and assigns it to the matching field on the target.
 * findRequiredViewAsType throws when an ID is absent or the view has another type, quoting the
 * field description in its message. unbind works in the opposite order: it clears this class's
 * fields, then calls the base unbind. Both steps act on the same target, held in widget between
 * them.
 */
package com.lanrito.card.page.knock.knockv4.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailHeaderWidget_ViewBinding;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class KnockV4CouponDetailHeaderWidget_ViewBinding extends BaseCouponDetailHeaderWidget_ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The bound target; it is null after unbind, which is how a repeated unbind is detected.
     */
    private KnockV4CouponDetailHeaderWidget widget;

    @UiThread
    public KnockV4CouponDetailHeaderWidget_ViewBinding(KnockV4CouponDetailHeaderWidget target, View source) {
        // The base binding does its own lookups first; the lookups below cover only this
        // subclass's fields.
        super(target, source);

        this.widget = target;

        // The view with this ID must be a FrameLayout or a subclass of it, or the type check
        // throws.
        target.mClPostInfoArea =
                Utils.findRequiredViewAsType(source, R.id.cl_post_info_area, "field 'mClPostInfoArea'", FrameLayout.class);

        // The field holds the ViewStub itself. Once a stub is inflated it leaves the view tree, so
        // this field still points at the removed stub rather than the inflated layout.
        target.mVsServerServicePromise =
                Utils.findRequiredViewAsType(source, R.id.vs_server_service_promise, "field 'mVsServerServicePromise'", ViewStub.class);

        target.mVsFixedServicePromise =
                Utils.findRequiredViewAsType(source, R.id.vs_fixed_service_promise, "field 'mVsFixedServicePromise'", ViewStub.class);

        target.mVsPropsEntry =
                Utils.findRequiredViewAsType(source, R.id.vs_props_entry, "field 'mVsPropsEntry'", ViewStub.class);

        target.mFlPropsEntryParent =
                Utils.findRequiredViewAsType(source, R.id.fl_props_entry_parent, "field 'mFlPropsEntryParent'", FrameLayout.class);

        target.mIvIconPrefixFromCity =
                Utils.findRequiredViewAsType(source, R.id.iv_icon_prefix_from_city, "field 'mIvIconPrefixFromCity'", ImageView.class);

        target.mTvFromCity =
                Utils.findRequiredViewAsType(source, R.id.tv_from_city, "field 'mTvFromCity'", CpTextView.class);

        // findRequiredView does no type check, so any View with this ID is accepted.
        target.mViewFromCityPostStatusDivider =
                Utils.findRequiredView(source, R.id.view_from_city_post_status_divider, "field 'mViewFromCityPostStatusDivider'");

        target.mTvPostStatus =
                Utils.findRequiredViewAsType(source, R.id.tv_post_status, "field 'mTvPostStatus'", CpTextView.class);

        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", CpTextView.class);

        target.mDividerByRecAndShop =
                Utils.findRequiredView(source, R.id.divider_by_rec_and_shop, "field 'mDividerByRecAndShop'");

        target.mVsCommentEntry =
                Utils.findRequiredViewAsType(source, R.id.vs_comment_entry, "field 'mVsCommentEntry'", ViewStub.class);

        target.mViewCommentEntryDivider =
                Utils.findRequiredView(source, R.id.view_comment_entry_divider, "field 'mViewCommentEntryDivider'");

        target.mTvSubsidiesAvailable =
                Utils.findRequiredViewAsType(source, R.id.tv_subsidies_available, "field 'mTvSubsidiesAvailable'", SqkbTextView.class);

        target.mTvSubsidiesAvailablePre =
                Utils.findRequiredViewAsType(source, R.id.tv_subsidies_available_pre, "field 'mTvSubsidiesAvailablePre'", SqkbTextView.class);

        target.mTvSubsidiesAvailableSuffix =
                Utils.findRequiredViewAsType(source, R.id.tv_subsidies_available_suffix, "field 'mTvSubsidiesAvailableSuffix'", SqkbTextView.class);

        // Custom view types are checked the same way, so the layout must declare a
        // BindPhoneCountdownView or a subclass here.
        target.mCvCountDownView =
                Utils.findRequiredViewAsType(source, R.id.cv_count_down_view, "field 'mCvCountDownView'", BindPhoneCountdownView.class);
        target.mTvCountDownSuffix =
                Utils.findRequiredViewAsType(source, R.id.tv_countdown_suffix, "field 'mTvCountDownSuffix'", SqkbTextView.class);
        target.mTvRobSubsidies =
                Utils.findRequiredViewAsType(source, R.id.tv_rob_subsidies, "field 'mTvRobSubsidies'", SqkbTextView.class);

        target.mClOfficialSubsidies =
                Utils.findRequiredViewAsType(source, R.id.cl_official_subsidies, "field 'mClOfficialSubsidies'", ConstraintLayout.class);

        target.mOrderAnimation =
                Utils.findRequiredViewAsType(source, R.id.order_animation, "field 'mOrderAnimation'", OrderRebateCheckViewHolder.class);


    }

    @Override
    public void unbind() {
        // When a patch handles the call, this returns before widget is cleared, so the fields stay
        // bound.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        KnockV4CouponDetailHeaderWidget target = widget;
        // A second call finds widget null and throws, so unbind can succeed only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        widget = null;

        // Nulling each field drops the widget's references to views from this layout after unbind.
        target.mClPostInfoArea = null;

        target.mVsServerServicePromise = null;
        target.mVsFixedServicePromise = null;
        target.mVsPropsEntry = null;
        target.mFlPropsEntryParent = null;

        target.mIvIconPrefixFromCity = null;
        target.mTvFromCity = null;
        target.mViewFromCityPostStatusDivider = null;
        target.mTvPostStatus = null;
        target.mTvShare = null;
        target.mDividerByRecAndShop = null;

         target.mVsCommentEntry= null;
        target.mViewCommentEntryDivider= null;

         target.mTvSubsidiesAvailable= null;
         target.mTvSubsidiesAvailablePre= null;
         target.mTvSubsidiesAvailableSuffix= null;

         target.mCvCountDownView= null;
         target.mTvCountDownSuffix= null;
         target.mTvRobSubsidies= null;
         target.mClOfficialSubsidies= null;

        target.mOrderAnimation= null;

        // The base class unbinds last, after this subclass has cleared its own fields.
        super.unbind();
    }
}
