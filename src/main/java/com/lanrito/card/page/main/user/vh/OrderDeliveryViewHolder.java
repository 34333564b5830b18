/*
 * Binds the user page's order-status card. onBindItemView looks up the title, the shortcut views
 * and the badge views once. It also sets up two auto-scrolling strips that each show one item at a
 * time, and routes clicks on the card and its five shortcut views back to this holder.
 * bindLogistics then applies one AliLogistics object: three counters drive the pay, delivery and
 * receive badges, and the logistics list fills or hides the delivery strip.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.ali.background.AliLogistics;
import com.lanrito.card.page.ali.background.Logistics;
import com.lanrito.card.page.main.user.bean.AssistList;
import com.lanrito.card.page.main.user.scroll.LogisticsScrollHelper;
import com.lanrito.card.page.main.user.scroll.TakeCashScrollHelper;
import com.lanrito.card.view.CpAutoScrollView;
import com.lanrito.card.view.CpTextView;

public class OrderDeliveryViewHolder extends ExRvItemViewHolderBase {

    /**
     * Static hook checked at the top of most methods below. When PatchProxy reports a call as
     * supported, the method returns right after the check and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only when the scroll helpers are built in onBindItemView. Assigning it afterwards does
     * not reach helpers that already exist.
     */
    private DeliveryActionListener listener;

    private ConstraintLayout orderDeliveryLayout;
    private CpTextView titleView;
    private CpTextView viewAllView;
    private View divider;
    private CpTextView rebateOrderView;
    private CpTextView rebateOrderTipsView;
    private CpTextView waitingPayView;
    private CpTextView waitingPayTipsView;
    private CpTextView waitingDeliveryView;
    private CpTextView waitingDeliveryTipsView;
    private CpTextView waitingReceiveView;
    private CpTextView checkLogisticsView;
    private CpTextView waitingReceiveTipsView;

    /**
     * Strip for logistics entries. It shows one entry at a time and is hidden entirely when there
     * are none.
     */
    private CpAutoScrollView<Logistics> deliveryDetailInfo;
    /**
     * Set up like deliveryDetailInfo: it shows one item at a time, and its item listener is a
     * TakeCashScrollHelper.
     */
    private CpAutoScrollView<AssistList.OrderBean> takeCashInfo;


    /**
     * The base class inflates the card's layout inside the given parent.
     */
    public OrderDeliveryViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_user_order_delivery_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12473, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        orderDeliveryLayout = itemView.findViewById(R.id.cl_order_delivery_vh);

        titleView = itemView.findViewById(R.id.tv_title);
        viewAllView = itemView.findViewById(R.id.tv_view_all);
        divider = itemView.findViewById(R.id.space_divider);

        rebateOrderView = itemView.findViewById(R.id.tv_rebate_order);
        rebateOrderTipsView = itemView.findViewById(R.id.tv_tips_rebate_order);
        waitingPayView = itemView.findViewById(R.id.tv_waiting_pay);
        waitingPayTipsView = itemView.findViewById(R.id.tv_tips_waiting_pay);
        waitingDeliveryView = itemView.findViewById(R.id.tv_waiting_delivery);
        waitingDeliveryTipsView = itemView.findViewById(R.id.tv_tips_waiting_delivery);
        waitingReceiveView = itemView.findViewById(R.id.tv_waiting_receive);
        checkLogisticsView = itemView.findViewById(R.id.tv_check_logistics);
        waitingReceiveTipsView = itemView.findViewById(R.id.tv_tips_waiting_receive);

        deliveryDetailInfo = itemView.findViewById(R.id.sv_delivery_detail_info);
        //发货信息
        deliveryDetailInfo.setShowItemCount(1);
        // Each strip gets a new helper that holds the listener value as it is at this moment. If
        // setListener has not run yet, the helper holds null.
        deliveryDetailInfo.setItemListener(createDeliveryListener());
        //提现信息
        takeCashInfo = itemView.findViewById(R.id.sv_take_cash_info);
        takeCashInfo.setShowItemCount(1);
        takeCashInfo.setItemListener(createTakeCashListener());

        // The card and all five shortcut views report clicks to this same holder object.
        itemView.setOnClickListener(this);
        rebateOrderView.setOnClickListener(this);
        waitingPayView.setOnClickListener(this);
        waitingDeliveryView.setOnClickListener(this);
        checkLogisticsView.setOnClickListener(this);
        waitingReceiveView.setOnClickListener(this);

    }

    /**
     * Builds the item listener for the cash strip. A supported PatchProxy result replaces the
     * helper with the returned object, cast without its type argument.
     */
    private CpAutoScrollView.ItemListener<AssistList.OrderBean> createTakeCashListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12474, new Class[]{}, CpAutoScrollView.ItemListener.class);
        if (result.isSupported) {
            return (CpAutoScrollView.ItemListener) result.result;
        }
        TakeCashScrollHelper helper = new TakeCashScrollHelper();
        helper.setListener(listener);
        return helper;
    }

    /**
     * Same construction as createTakeCashListener, but for the logistics strip, using a
     * LogisticsScrollHelper.
     */
    private CpAutoScrollView.ItemListener<Logistics> createDeliveryListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12475, new Class[]{}, CpAutoScrollView.ItemListener.class);
        if (result.isSupported) {
            return (CpAutoScrollView.ItemListener) result.result;
        }
        LogisticsScrollHelper helper = new LogisticsScrollHelper();
        helper.setListener(listener);
        return helper;
    }

    /**
     * Null input is accepted: the three badge binders then return early and leave their badges as
     * they were, while the list binder hides the delivery strip. The four steps touch different
     * views, so their order carries no dependency.
     */
    public void bindLogistics(AliLogistics logistics) {
        if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12476, new Class[]{AliLogistics.class}, Void.TYPE).isSupported) {
            return;
        }
        bindPendingPayment(logistics);
        bindPendingOrder(logistics);
        bindDispatchedOrder(logistics);
        bindLogisticsList(logistics);
    }

    private void bindPendingPayment(AliLogistics logistics) {
        if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12477, new Class[]{AliLogistics.class}, Void.TYPE).isSupported) {
            return;
        }
        if (logistics == null) {
            return;
        }

        // Example: a count of 3 makes the badge visible with the text "3". A count of 0 or a
        // negative count hides it.
        if (logistics.getPendingPaymendOrderNum() > 0) {
            ViewUtils.setVisible(waitingPayTipsView);
            waitingPayTipsView.setText(String.valueOf(logistics.getPendingPaymendOrderNum()));
        } else {
            ViewUtils.setInvisible(waitingPayTipsView);
        }
    }

    private void bindPendingOrder(AliLogistics logistics) {
        if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12478, new Class[]{AliLogistics.class}, Void.TYPE).isSupported) {
            return;
        }
        if (logistics == null) {
            return;
        }

        // Same rule as the pay badge, here driven by getPendingOrderNum on the waiting-delivery
        // badge.
        if (logistics.getPendingOrderNum() > 0) {
            ViewUtils.setVisible(waitingDeliveryTipsView);
            waitingDeliveryTipsView.setText(String.valueOf(logistics.getPendingOrderNum()));
        } else {
            ViewUtils.setInvisible(waitingDeliveryTipsView);
        }
    }

    private void bindDispatchedOrder(AliLogistics logistics) {
        if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12479, new Class[]{AliLogistics.class}, Void.TYPE).isSupported) {
            return;
        }
        if (logistics == null) {
            return;
        }

        // Same rule again, driven by getDispatchedOrderNum on the waiting-receive badge.
        if (logistics.getDispatchedOrderNum() > 0) {
            ViewUtils.setVisible(waitingReceiveTipsView);
            waitingReceiveTipsView.setText(String.valueOf(logistics.getDispatchedOrderNum()));
        } else {
            ViewUtils.setInvisible(waitingReceiveTipsView);
        }
    }

    private void bindLogisticsList(AliLogistics logistics) {
        if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12480, new Class[]{AliLogistics.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null data and an empty list both hide the strip, so entries from an earlier bind are not
        // left visible.
        if (logistics == null || CollectionUtils.isEmpty(logistics.getLogisticsList())) {
            ViewUtils.setGone(deliveryDetailInfo);
        } else {
            ViewUtils.setVisible(deliveryDetailInfo);
            deliveryDetailInfo.setDatas(logistics.getLogisticsList(), true);
        }
    }

    /**
     * Reaches the scroll helpers only if called before onBindItemView, because each helper copies
     * the reference when it is built.
     */
    public void setListener(DeliveryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Three callbacks handed to both scroll helpers. Each receives a view and an untyped item
     * object.
     */
    public interface DeliveryActionListener {
        void onFirstAction(View view, Object object);

        void onSecondAction(View view, Object object);

        void onThirdAction(View view, Object object);
    }


}
