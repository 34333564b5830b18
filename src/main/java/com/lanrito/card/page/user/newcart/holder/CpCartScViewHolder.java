/*
 * Recycler row for a cart item: binding caches the cover, title, price, label, status and
 * buy-button views and registers the buy button and the whole row for clicks. A click is routed by
 * the held CartCoupon's local check state: state 4 becomes a showCouponAt action on the
 * CartCouponView listener, while other states go to dispatchStateAction. On recycle, the holder
 * removes queued messages with what values 1 and 2 from messageHandler and clears isPending.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.user.newcart.view.CartCouponView;
import com.lanrito.card.page.user.newcart.bean.CartCoupon;
import com.lanrito.card.view.CpTextView;

/**
 * <p>
 * CP购物车商品 ViewHolder
 */
public class CpCartScViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView coverImage;    // 封面图
    private ImageView videoIcon;        // 视频标识

    private View roundRadiusView;
    private TextView titleView;            // 标题
    private TextView originPriceView;        // 原价
    private TextView invalidView;            // 失效
    private TextView rebateLabel;         // 返利标识

    private TextView ticketLabel;         // 券标识
    private TextView finalPriceView;    // 券后价
    private TextView searchingView;        // 查询中
    private TextView searchFailedView;
    private CpTextView priceLabel;            // 券后标识

    private CpTextView originPriceLabel;    // 原价标识
    private CpTextView buyButton;        // 购买按钮
    private View dividerView;            // 底部分割线

    /**
     * messageHandler and isPending are reset only by clearPendingMessages; a null handler skips
     * the message removal, but isPending is still cleared.
     */
    private Handler messageHandler;
    private CartCoupon coupon;

    private CartCouponView listener;
    private boolean isPending;

    @Override
    public void onBindItemView(View titleView) {
        if (PatchProxy.proxy(new Object[]{titleView}, this, changeQuickRedirect, false, 17599,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        roundRadiusView = titleView.findViewById(R.id.fiv_round_radius);
        coverImage = titleView.findViewById(R.id.aivCover);
        videoIcon = titleView.findViewById(R.id.ivVideo);
        // Qualified with this. because the parameter shadows the field; a bare assignment would
        // replace the parameter, and the lookups below would search inside the title view.
        this.titleView = titleView.findViewById(R.id.tvTitle);
        originPriceLabel = titleView.findViewById(R.id.tvOriginPriceLabel);
        originPriceView = titleView.findViewById(R.id.tvOriginPrice);
        invalidView = titleView.findViewById(R.id.tvInvalid);
        searchingView = titleView.findViewById(R.id.tvSearching);
        searchFailedView = titleView.findViewById(R.id.tvSearchFailed);

        rebateLabel = titleView.findViewById(R.id.tvRebateLabel);
        ticketLabel = titleView.findViewById(R.id.tvTicketLabel);
        priceLabel = titleView.findViewById(R.id.tvPriceLabel);
        finalPriceView = titleView.findViewById(R.id.tvFinalPrice);

        buyButton = titleView.findViewById(R.id.tv_coupon_buy);
        dividerView = titleView.findViewById(R.id.view_divider);
        // Both the buy button and the row send clicks to onClick, which tells them apart by view
        // id only in state 4.
        buyButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17600,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 状态 4 时按点击的是购买按钮还是条目分发动作，其余状态交给状态处理
        if (coupon != null && coupon.getLocalCheckState() == 4) {
            // Example: in state 4, a tap on tv_coupon_buy sends action 2, while a tap anywhere
            // else on the row sends action 1.
            performAction(v.getId() == R.id.tv_coupon_buy
                    ? 2
                    : 1);
        } else {
            dispatchStateAction();
        }
    }

    private void performAction(int action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 17601,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.showCouponAt(action, coupon);
        }
    }

    private void dispatchStateAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17602,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens without both a listener and a coupon.
        if (listener != null && coupon != null) {
            int localCheckState = coupon.getLocalCheckState();
            // State 1 calls onCouponSelected, 2 onCouponRemoved and 3 showCoupon; any other value
            // matches no case and the tap is dropped.
            switch (localCheckState) {
                case 1:
                    listener.onCouponSelected(coupon);
                    break;
                case 2:
                    listener.onCouponRemoved(coupon);
                    break;
                case 3:
                    listener.showCoupon(coupon);
                    break;
            }
        }
    }

    @Override
    public void onRecycled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17611,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing on recycle removes messages queued while this holder showed one item before it
        // is reused for another.
        super.onRecycled();
        clearPendingMessages();
    }

    private void clearPendingMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17613,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isPending = false;
        if (messageHandler == null) {
            return;
        }
        // hasMessages is checked before each removeMessages; only what values 1 and 2 are removed,
        // so other messages on the same handler stay queued.
        if (messageHandler.hasMessages(1)) {
            messageHandler.removeMessages(1);
        }
        if (messageHandler.hasMessages(2)) {
            messageHandler.removeMessages(2);
        }
    }

    protected CpCartScViewHolder() {
        super(null);
    }
}
