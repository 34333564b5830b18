/*
 * Drives each item of a CpAutoScrollView that shows one OrderBean in a take-cash row.
 * onItemCreated inflates page_user_take_cash_scroll_item into the container. onItemBind casts the
 * data to OrderBean, sets the picture, wires the keep text's click and restarts the countdown
 * view. Showing an item reaches the listener's onFirstAction, clicking it reaches onSecondAction,
 * and tapping the keep text reaches onThirdAction, each only after setListener has supplied a
 * listener. Every method returns before its body when PatchProxy.proxy reports isSupported.
 */
package com.lanrito.card.page.main.user.scroll;

import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.oper.widget.mix.CountdownView;
import com.lanrito.card.page.main.user.bean.AssistList.OrderBean;
import com.lanrito.card.page.main.user.vh.OrderDeliveryViewHolder;
import com.lanrito.card.page.main.user.view.TakeCashCountDownView;
import com.lanrito.card.view.CpAutoScrollItemView;
import com.lanrito.card.view.CpAutoScrollView;

public class TakeCashScrollHelper implements CpAutoScrollView.ItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TakeCashScrollHelper() {
    }

    @Override
    public void onItemBind(View itemView,Object itemData) {
        if (PatchProxy.proxy(new Object[]{itemView, itemData}, this, changeQuickRedirect, false, 12220, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any type other than OrderBean throws ClassCastException here; null passes through, and
        // fillViews and startCountdown each handle a null order.
        bindItem(itemView, (OrderBean) itemData);
    }

    @Override
    public void onDataExhausted() {

    }

    @Override
    public void onItemClick(View query,Object itemView) {
        if (PatchProxy.proxy(new Object[]{query, itemView}, this, changeQuickRedirect, false, 12221, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parameter named itemView holds the data object, and a click is sent through
        // notifyAction to onSecondAction.
        notifyAction(query, (OrderBean) itemView);
    }

    @Override
    public void onItemShow(View query,Object itemData) {
        if (PatchProxy.proxy(new Object[]{query, itemData}, this, changeQuickRedirect, false, 12222, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A shown item is sent through notifyClick, so it reaches onFirstAction.
        notifyClick(query, (OrderBean) itemData);
    }

    /**
     * Only one listener is held, and it is null until setListener is called; while null, all three
     * notify paths do nothing.
     */
    private OrderDeliveryViewHolder.DeliveryActionListener listener;

    public void setListener(OrderDeliveryViewHolder.DeliveryActionListener listener) {
        this.listener = listener;
    }

    public void notifyClick(View query, OrderBean itemData) {
        if (PatchProxy.proxy(new Object[]{query, itemData}, this, changeQuickRedirect, false, 12213, new Class[]{View.class, OrderBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != listener) {
            listener.onFirstAction(query, itemData);
        }
    }

    public void notifyAction(View query, OrderBean itemData) {
        if (PatchProxy.proxy(new Object[]{query, itemData}, this, changeQuickRedirect, false, 12214, new Class[]{View.class, OrderBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != listener) {
            listener.onSecondAction(query, itemData);
        }
    }

    @Override
    public void onItemCreated(CpAutoScrollItemView container) {
        if (PatchProxy
                .proxy(new Object[]{container}, this, changeQuickRedirect,
                        false, 12215,
                        new Class[]{CpAutoScrollItemView.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // The layout is inflated with the container as parent but not attached, and addView then
        // attaches it once; fillViews finds its children by id.
        View itemView = inflater.inflate(R.layout.page_user_take_cash_scroll_item, container, false);
        container.addView(itemView);
    }

    public void bindItem(final View itemView, final OrderBean entity) {
        if (PatchProxy
                .proxy(new Object[]{itemView, entity}, this, changeQuickRedirect,
                        false, 12216,
                        new Class[]{View.class, OrderBean.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        fillViews(itemView, entity);
    }

    private void fillViews(View query,final OrderBean entity) {
        if (PatchProxy
                .proxy(new Object[]{query, entity}, this,
                        changeQuickRedirect, false, 12217,
                        new Class[]{View.class, OrderBean.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        FrescoImageView takeCashIconView = query.findViewById(R.id.fiv_take_cash_icon);
        TakeCashCountDownView takeCashCountDownView = query.findViewById(R.id.tv_take_cash_count_down);
        View takeCashKeepTextView = query.findViewById(R.id.tv_keep_take_cash_text);

        // With no picture the previous image is cleared, so a recycled item does not show the last
        // order's icon.
        if (entity != null && entity.getPic() != null) {
            takeCashIconView.setImageUri(entity.getPic());
        } else {
            takeCashIconView.setImageDrawable(null);
        }
        // A new listener is set on every bind, so a recycled item reports the order bound last.
        // The captured entity may be null.
        takeCashKeepTextView.setOnClickListener(v -> notifyKeepTakeCash(entity, v));
        startCountdown(entity, takeCashCountDownView);
    }

    private void notifyKeepTakeCash(OrderBean entity, View v) {
        if (PatchProxy
                .proxy(new Object[]{entity, v}, this,
                        changeQuickRedirect, false, 12223,
                        new Class[]{OrderBean.class, View.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if(null != listener) {
            // The view is passed first and the order second, the reverse of this method's own
            // parameter order.
            listener.onThirdAction(v,entity);
        }
    }

    private void startCountdown(OrderBean entity, TakeCashCountDownView vpPoints) {
        if (PatchProxy
                .proxy(new Object[]{entity, vpPoints}, this,
                        changeQuickRedirect, false, 12218,
                        new Class[]{OrderBean.class, TakeCashCountDownView.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (vpPoints == null) return;
        // release is called before the entity check, so a rebind with no order still calls release
        // on the view, then returns without making it visible.
        vpPoints.release();
        if (entity == null) return;
        final long countdownTime = entity.getCountdown();
        // Example: a value of 120000 is inside the range, so the countdown starts from it,
        // measured from the order's local elapsed realtime. A value of 0, a negative value, or
        // 360000 and above goes to clearCountdown instead.
        if (0 < countdownTime && countdownTime < 360000) {
            vpPoints.setelapseTime(entity.getLocalElapsedRealtime());
            vpPoints.setLeftTime(countdownTime);
            vpPoints.start();
        } else {
            clearCountdown(vpPoints);
        }
        // Both branches reach this line, so the view is shown whether it is counting or cleared;
        // only a null view or a null order skips it.
        ViewUtils.setVisible(vpPoints);
    }

    /**
     * Takes the CountdownView type, so it accepts the TakeCashCountDownView passed in from
     * startCountdown.
     */
    private void clearCountdown(CountdownView countDownView) {
        if (PatchProxy
                .proxy(new Object[]{countDownView}, this, changeQuickRedirect,
                        false, 12219,
                        new Class[]{CountdownView.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // The left time is set to 0 before start, so the view runs from zero instead of keeping
        // the value from an earlier bind.
        countDownView.setLeftTime(0);
        countDownView.start();
    }
}
