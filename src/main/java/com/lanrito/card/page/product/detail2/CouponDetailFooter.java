/*
 * Builds and binds a footer view for a coupon detail page. onCreateView inflates the layout, keeps
 * the buy-now TextView, makes it bold and registers this object as the click listener on the buy
 * area. bindDetail later writes text and color into that TextView. onClick forwards a tap on the
 * buy area to actionListener.showRebateHint. If bindDetail runs before onCreateView, buyNowText is
 * still null and no view update happens.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.shop.bean.CouponDetail;

public class CouponDetailFooter extends CouponFooterBase implements View.OnClickListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onCreateView; null before that.
     */
    private TextView buyNowText;

    public CouponDetailFooter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindDetail(DetailHost host, CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{host, detail}, this, changeQuickRedirect, false, 15197, new Class[]{DetailHost.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        String buyNow = "";
        // The activity type falls back to 0 when the detail or its coupon info is null.
        int activityType = detail != null && detail.getCouponInfo() != null ? detail.getCouponInfo().getActivityType() : 0;

        if (activityType == 46) {
            buyNow = "";
        }
        // Guards against bindDetail running before onCreateView has created the view.
        if (buyNowText != null){
            // Sets a fully opaque (alpha 0xFF) text color every time the footer is bound.
            buyNowText.setTextColor(0xFF272A32);
            buyNowText.setText(buyNow);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15198, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the buy area is wired to this listener in onCreateView, so any other view ID is
        // ignored.
        if (v.getId() == R.id.llCouponBuy) {
            // actionListener comes from CouponFooterBase; when it is null, the tap does nothing.
            if (actionListener != null) {
                actionListener.showRebateHint();
            }
        }
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, container, args}, this, changeQuickRedirect, false, 15199, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflating with a null root means the XML root's layout params are not applied until the
        // container adds the view.
        View fooeterView = activity.getLayoutInflater().inflate(R.layout.page_tao_cash_detail_widget_footer, null);
        buyNowText = fooeterView.findViewById(R.id.tvBuyNow);
        // Fake bold on the paint plus the bold typeface keeps the text bold even if the font has
        // no bold face.
        buyNowText.getPaint().setFakeBoldText(true);
        buyNowText.setTypeface(Typeface.DEFAULT_BOLD);
        fooeterView.findViewById(R.id.llCouponBuy).setOnClickListener(this);
        return fooeterView;
    }
}
