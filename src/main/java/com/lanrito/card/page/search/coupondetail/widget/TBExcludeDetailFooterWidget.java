/*
 * Builds a purchase footer for the coupon detail page with a discount-price buy button. showCoupon
 * fills it from a Coupon in two steps, first the button label and then the price text, and changes
 * the buy area's layout params when the raw and zk price strings match. A tap on the buy area
 * reaches the CouponDetailCallback through notifyChanged, and setCallback must have been called
 * first for the tap to have any effect.
 */
package com.lanrito.card.page.search.coupondetail.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.search.coupondetail.callback.CouponDetailCallback;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class TBExcludeDetailFooterWidget extends ActivityContentView implements ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tvShopCoupon)
    CpTextView mTvShopCoupon;
    @BindView(R.id.llCouponBuy)
    LinearLayout mLlCouponBuy;
    @BindView(R.id.tvShopDiscountPrice)
    TextView mTvShopDiscountPrice;
    /**
     * Optional listener for taps on the buy area; null until setCallback is called.
     */
    private CouponDetailCallback callback;

    /**
     * The activity is handed to the base now, and showCoupon reads it back through getActivity to
     * check isFinishing.
     */
    public TBExcludeDetailFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... params) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentView, params}, this, changeQuickRedirect, false, 15494, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_tb_exclude_detail_widget_footer, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    public void showCoupon(Coupon coupon) {

        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15495, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is bound when the activity is finishing or no coupon is given, so the previous
        // label and price stay.
        if (this.getActivity().isFinishing() || coupon == null) {
            return;
        }
        //button label
        bindCouponLabel(coupon);
        //discount price
        bindPrice(coupon);
    }

    private void bindPrice(Coupon coupon) {

        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15496, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) return;
        // Example: raw "19.90" and zk "19.90" match, so the layout params change; "19.9" against
        // "19.90" does not match, because the comparison is on strings.
        if (isDiscounted(coupon)) {
            // The weight of 17 given here is replaced by 9 on the next line, so the buy area ends
            // with width 0 and weight 9 within its LinearLayout parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 17F);
            layoutParams.weight = 9;
            mLlCouponBuy.setLayoutParams(layoutParams);
        }
        // Shows the zk price, with "0" as the default passed to StringUtils.orDefault.
        mTvShopDiscountPrice.setText(StringUtils.orDefault(coupon.getZkPrice(), "0"));
    }

    private void bindCouponLabel(Coupon coupon) {

        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15497, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) return;
        // The label text is fixed and means buy at the discount price; no coupon field is read.
        mTvShopCoupon.setText("折扣价购买");
    }

    /**
     * compares the original price with the final price
     *
     * @return true if final price and original price are equal
     */
    private boolean isDiscounted(Coupon coupon) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15498, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (coupon == null) return false;
        // Case-insensitive string comparison of getRawPrice against getZkPrice; both prices are
        // compared as text, not as numbers.
        return coupon.getRawPrice().equalsIgnoreCase(coupon.getZkPrice());
    }

    @OnClick(R.id.llCouponBuy)
    public void llCouponBuy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no callback set, the tap does nothing.
        if (callback != null) callback.notifyChanged();
    }

    public void setCallback(CouponDetailCallback callback) {
        this.callback = callback;
    }
}
