/*
 * Bottom coupon bar view. onCreateView inflates the layout, keeps its text views and wires three
 * click handlers, and bindCoupon then fills those views from a CouponInfo and keeps it for the
 * handlers. A click on the rule view reports the coupon to the CouponListener as a rule selection,
 * while the buy layout and the buy description both report it as a purchase. Nothing is reported
 * when listener is null, and the buy clicks also need a bound coupon. bindCoupon writes to the
 * views found in onCreateView, so it has to run after it.
 */
package com.lanrito.card.page.ali.coupon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * <p>tmall市场--详情--底部优惠券条widget</p>
 *
 */
public class CouponWidget extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views found once in onCreateView and rewritten on every bindCoupon call.
     */
    private TextView ruleView, ticketView, ticketLabel1View, ticketLabel2View, buyDescView, rebateView;
    private LinearLayout couponBuyLayout;
    /**
     * Null until bindCoupon runs; after that never null, because a null argument is replaced with
     * an empty CouponInfo.
     */
    private CouponInfo couponInfo;
    private CouponListener listener;

    public CouponWidget(Activity activity, CouponListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parentView, params}, this, changeQuickRedirect, false, 7730, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Passing parentView inflates the layout into it, and the views below are looked up in the
        // returned view.
        View contentView = activity.getLayoutInflater().inflate(R.layout.tmall_market_detail_btm_widget, parentView);
        ruleView = (TextView) contentView.findViewById(R.id.tvRule);
        ticketView = (TextView) contentView.findViewById(R.id.tvTicket);
        ticketLabel1View = (TextView) contentView.findViewById(R.id.tvTicketLabel1);
        ticketLabel2View = (TextView) contentView.findViewById(R.id.tvTicketLabel2);
        buyDescView = (TextView) contentView.findViewById(R.id.tvBuyDesc);
        rebateView = (TextView) contentView.findViewById(R.id.tvRebate);
        couponBuyLayout = (LinearLayout) contentView.findViewById(R.id.llCouponBuy);
        ruleView.setOnClickListener(view -> onRuleClick(view));
        couponBuyLayout.setOnClickListener(view -> onCouponBuyClick(view));
        buyDescView.setOnClickListener(view -> onBuyDescClick(view));
        return contentView;
    }

    /**
     * 点击规则
     */
    private void onRuleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7734, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the buy handlers, this passes couponInfo even when bindCoupon has not run yet and
        // it is still null.
        if (listener != null) {
            listener.onRuleSelected(couponInfo);
        }
    }

    /**
     * 点击购买
     */
    private void onCouponBuyClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7733, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null && couponInfo != null) {
            listener.onCouponBuy(couponInfo);
        }
    }

    /**
     * 点击购买说明
     */
    private void onBuyDescClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7732, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same outcome as a click on the buy layout: both report onCouponBuy with the current
        // coupon.
        if (listener != null && couponInfo != null) {
            listener.onCouponBuy(couponInfo);
        }
    }

    /**
     * Picks the ticket area content in order: the coupon price if non-empty and non-zero, else the
     * price views hidden when there is a rebate, else the final price, else cleared text. Example:
     * coupon price 0 with rebate 3 hides ticketView and ticketLabel2View.
     */
    public void bindCoupon(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 7731, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            couponInfo = new CouponInfo();
        }
        this.couponInfo = couponInfo;
        //1、优惠券价格
        if (!CouponHelper.isEmptyOrZero(couponInfo.getCoupon_price())) {
            buyDescView.setText("");
            ticketView.setText(couponInfo.getCoupon_price());
            ticketLabel1View.setText("");
            ticketLabel2View.setText("");
            ViewUtils.setVisible(ticketLabel2View);
            ViewUtils.setVisible(ticketView);
        } else {
            buyDescView.setText("");
            if (!CouponHelper.isEmptyOrZero(couponInfo.getRebateAmount())) {
                ticketLabel1View.setText("");
                ViewUtils.setGone(ticketLabel2View);
                ViewUtils.setGone(ticketView);
            } else {
                ticketLabel1View.setText("");
                //2、折扣价格
                if (!CouponHelper.isEmptyOrZero(couponInfo.getFinalPrice())) {
                    ticketView.setText(couponInfo.getFinalPrice());
                    ticketLabel2View.setText("");
                } else {//3、无价格时清空
                    ticketView.setText("");
                    ticketLabel2View.setText("");
                }
                // Re-shows the views that an earlier bind with a rebate may have hidden.
                ViewUtils.setVisible(ticketLabel2View);
                ViewUtils.setVisible(ticketView);
            }
        }
        // The rebate and rule views show or hide together, based only on the rebate amount and
        // regardless of which price branch ran above.
        if (!CouponHelper.isEmptyOrZero(couponInfo.getRebateAmount())) {
            rebateView.setText(String.format("", couponInfo.getRebateAmount()));
            ViewUtils.setVisible(rebateView);
            ViewUtils.setVisible(ruleView);
        } else {
            ViewUtils.setGone(rebateView);
            ViewUtils.setGone(ruleView);
        }
    }

    /**
     * 优惠券监听回调
     */
    public interface CouponListener {
        /**
         * Called from a rule click, with the bound coupon or null if none is bound yet.
         */
        void onRuleSelected(CouponInfo couponInfo);

        /**
         * Called from a buy layout or buy description click, only with a non-null coupon.
         */
        void onCouponBuy(CouponInfo couponInfo);
    }
}
