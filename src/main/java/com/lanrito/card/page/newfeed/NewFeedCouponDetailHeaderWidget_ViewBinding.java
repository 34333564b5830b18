/*
 * Connects NewFeedCouponDetailHeaderWidget to its views by id. The constructor writes 27 of the
 * widget's fields directly, and only the price statement image gets a click listener, which
 * forwards to the widget's onViewClicked. The bound views include text views, a WebView, image
 * views, frame layouts, plain divider Views and ViewStubs, each looked up as required, so a
 * missing or mistyped id stops binding with an exception. unbind reverses all of this once: it
 * nulls every field, removes the one listener and forbids a second call.
 */
package com.lanrito.card.page.newfeed;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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

public class NewFeedCouponDetailHeaderWidget_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NewFeedCouponDetailHeaderWidget target;

    private View priceStatementView;

    @UiThread
    public NewFeedCouponDetailHeaderWidget_ViewBinding(final NewFeedCouponDetailHeaderWidget target, View source) {
        // target is stored first so that unbind can later reach the widget whose fields it must
        // clear.
        this.target = target;
        // The fields are assigned from outside the widget, so they cannot be private there. The
        // quoted text names the field in the IllegalStateException raised when the id is absent or
        // the view has another type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTitle'", CpTextView.class);
        target.mTvTitleTextLabel = Utils.findRequiredViewAsType(source, R.id.tv_title_label, "field 'mTvTitleTextLabel'", CpTextView.class);
        target.mTvTitlePicLabel = Utils.findRequiredViewAsType(source, R.id.tv_title_picLabel, "field 'mTvTitlePicLabel'", CpTextView.class);
        View view;
        // The price statement carries both a field and a click handler, so it is fetched as a
        // plain View, cast for the field, and kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.fiv_price_statement, "field 'mPriceStatement' and method 'onViewClicked'");
        target.mPriceStatement = Utils.castView(view, R.id.fiv_price_statement, "field 'mPriceStatement'", FrescoImageView.class);
        priceStatementView = view;
        // The debounced listener ignores further clicks until a re-enable posted to the main
        // thread runs, so a quick double tap reaches onViewClicked only once. The listener
        // captures target until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12859, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(view);
            }
        });
        target.mTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'mTimeTips'", TextView.class);
        // The WebView is only bound here; nothing is loaded into it at this point.
        target.mRichWebView = Utils.findRequiredViewAsType(source, R.id.tv_rich_web_view, "field 'mRichWebView'", WebView.class);
        target.mTvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'mTvPlatformName'", TextView.class);
        target.mFivPlatformIcon = Utils.findRequiredViewAsType(source, R.id.fiv_platform_icon, "field 'mFivPlatformIcon'", FrescoImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        // The dividers are only needed as plain Views, so they go through findRequiredView with no
        // cast.
        target.mViewBuyTipDivider = Utils.findRequiredView(source, R.id.view_ll_buy_tip_divider, "field 'mViewBuyTipDivider'");
        target.mViewBuyTipDividerBottom = Utils.findRequiredView(source, R.id.view_ll_buy_tip_divider_bottom, "field 'mViewBuyTipDividerBottom'");
        target.mViewServerDownDivider = Utils.findRequiredView(source, R.id.view_server_service_down_divider, "field 'mViewServerDownDivider'");
        target.mClPostInfoArea = Utils.findRequiredViewAsType(source, R.id.cl_post_info_area, "field 'mClPostInfoArea'", FrameLayout.class);
        // ViewStub fields keep the stubs themselves. Once a stub is inflated, Android removes it
        // from the layout, so these references then point to a detached stub rather than to the
        // inflated content.
        target.mVsServerServicePromise = Utils.findRequiredViewAsType(source, R.id.vs_server_service_promise, "field 'mVsServerServicePromise'", ViewStub.class);
        target.mVsFixedServicePromise = Utils.findRequiredViewAsType(source, R.id.vs_fixed_service_promise, "field 'mVsFixedServicePromise'", ViewStub.class);
        target.mVsPropsEntry = Utils.findRequiredViewAsType(source, R.id.vs_props_entry, "field 'mVsPropsEntry'", ViewStub.class);
        target.mFlPropsEntryParent = Utils.findRequiredViewAsType(source, R.id.fl_props_entry_parent, "field 'mFlPropsEntryParent'", FrameLayout.class);
        target.mIvIconPrefixFromCity = Utils.findRequiredViewAsType(source, R.id.iv_icon_prefix_from_city, "field 'mIvIconPrefixFromCity'", ImageView.class);
        target.mTvFromCity = Utils.findRequiredViewAsType(source, R.id.tv_from_city, "field 'mTvFromCity'", CpTextView.class);
        target.mViewFromCityPostStatusDivider = Utils.findRequiredView(source, R.id.view_from_city_post_status_divider, "field 'mViewFromCityPostStatusDivider'");
        target.mTvPostStatus = Utils.findRequiredViewAsType(source, R.id.tv_post_status, "field 'mTvPostStatus'", CpTextView.class);
        target.mCtvMonthSale = Utils.findRequiredViewAsType(source, R.id.tv_month_sales, "field 'mCtvMonthSale'", CpTextView.class);
        // The comment area is bound as a plain View, like the dividers.
        target.mFLComment = Utils.findRequiredView(source, R.id.fl_comment_info, "field 'mFLComment'");
        target.mVsCommentEntry = Utils.findRequiredViewAsType(source, R.id.vs_comment_entry, "field 'mVsCommentEntry'", ViewStub.class);
        target.mViewCommentEntryDivider = Utils.findRequiredView(source, R.id.view_comment_entry_divider, "field 'mViewCommentEntryDivider'");
        // The chart frame and the stub for its content are bound separately; the frame remains in
        // the layout whether or not the stub has been inflated.
        target.mFlPriceLineChart = Utils.findRequiredViewAsType(source, R.id.fl_price_line_chart, "field 'mFlPriceLineChart'", FrameLayout.class);
        target.mVsPriceLineChart = Utils.findRequiredViewAsType(source, R.id.vs_price_line_chart, "field 'mVsPriceLineChart'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NewFeedCouponDetailHeaderWidget target = this.target;
        // A second unbind finds target null and throws IllegalStateException, so unbind must run
        // at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments, any widget method that still touches these fields will find
        // null, so such calls must not happen after unbind.
        target.mTitle = null;
        target.mTvTitleTextLabel = null;
        target.mTvTitlePicLabel = null;
        target.mPriceStatement = null;
        target.mTimeTips = null;
        target.mRichWebView = null;
        target.mTvPlatformName = null;
        target.mFivPlatformIcon = null;
        target.mTvDesc = null;
        target.mViewBuyTipDivider = null;
        target.mViewBuyTipDividerBottom = null;
        target.mViewServerDownDivider = null;
        target.mClPostInfoArea = null;
        target.mVsServerServicePromise = null;
        target.mVsFixedServicePromise = null;
        target.mVsPropsEntry = null;
        target.mFlPropsEntryParent = null;
        target.mIvIconPrefixFromCity = null;
        target.mTvFromCity = null;
        target.mViewFromCityPostStatusDivider = null;
        target.mTvPostStatus = null;
        target.mCtvMonthSale = null;
        target.mFLComment = null;
        target.mVsCommentEntry = null;
        target.mViewCommentEntryDivider = null;
        target.mFlPriceLineChart = null;
        target.mVsPriceLineChart = null;

        // Only the price statement had a listener, so only it is reset; this also drops the
        // listener's reference to the widget.
        priceStatementView.setOnClickListener(null);
        priceStatementView = null;
    }
}
