/*
 * Drives each item of a CpAutoScrollView that shows one Logistics record. onItemCreated inflates
 * the page_user_order_delivery_info layout into the item container. onItemBind casts the bound
 * object to Logistics and fills the date, image, state text, description and a status icon chosen
 * from the state string. Showing an item is passed to the listener's onFirstAction and clicking it
 * to onSecondAction, each only when setListener has supplied a listener. Every method first hands
 * its arguments to PatchProxy.proxy and returns at once when the result reports isSupported, so
 * its own body does not run in that case.
 */
package com.lanrito.card.page.main.user.scroll;

import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.ali.background.Logistics;
import com.lanrito.card.page.main.user.vh.OrderDeliveryViewHolder;
import com.lanrito.card.view.CpAutoScrollItemView;
import com.lanrito.card.view.CpAutoScrollView;
import com.lanrito.card.view.CpTextView;

public class LogisticsScrollHelper implements CpAutoScrollView.ItemListener {
    /**
     * Passed to every PatchProxy.proxy call together with this instance, a per-method number and
     * the parameter types. Being static, it is shared by all instances of this helper.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogisticsScrollHelper() {
    }

    @Override
    public void onItemBind(View itemView,Object itemData) {
        if (PatchProxy
                .proxy(new Object[]{itemView, itemData}, this,
                        changeQuickRedirect, false, 12210,
                        new Class[]{View.class, Object.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // The cast assumes the scroll view was given Logistics items; any other type throws
        // ClassCastException, while null passes through to fillViews, which substitutes an empty
        // Logistics.
        bindItem(itemView, (Logistics) itemData) ;
    }

    @Override
    public void onDataExhausted() {

    }

    @Override
    public void onItemClick(View itemView,Object itemData) {
        if (PatchProxy
                .proxy(new Object[]{itemView, itemData}, this,
                        changeQuickRedirect, false, 12211,
                        new Class[]{View.class, Object.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // A click goes through notifyAction, so it reaches the listener's onSecondAction.
        notifyAction(itemView, (Logistics) itemData) ;
    }

    @Override
    public void onItemShow(View query,Object itemView) {
        if (PatchProxy
                .proxy(new Object[]{query, itemView}, this,
                        changeQuickRedirect, false, 12212,
                        new Class[]{View.class, Object.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Here the first parameter is the view and the second the data, despite its name; a shown
        // item is sent through notifyClick, so it reaches onFirstAction rather than a click
        // callback.
        notifyClick(query, (Logistics) itemView) ;
    }

    /**
     * Null until setListener is called, and while null both notify methods do nothing. Only one
     * listener is held, so a later call replaces the earlier one.
     */
    private OrderDeliveryViewHolder.DeliveryActionListener listener;

    public void setListener(OrderDeliveryViewHolder.DeliveryActionListener listener) {
        this.listener = listener;
    }

    public void notifyClick(View query, Logistics itemData) {
        if (PatchProxy
                .proxy(new Object[]{query, itemData}, this,
                        changeQuickRedirect, false, 12204,
                        new Class[]{View.class, Logistics.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (null != listener) {
            listener.onFirstAction(query, itemData);
        }
    }

    public void notifyAction(View query ,Logistics itemData) {
        if (PatchProxy
                .proxy(new Object[]{query, itemData}, this,
                        changeQuickRedirect, false, 12205,
                        new Class[]{View.class, Logistics.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (null != listener) {
            listener.onSecondAction(query, itemData);
        }
    }

    @Override
    public void onItemCreated(CpAutoScrollItemView container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 12206, new Class[]{CpAutoScrollItemView.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflating with the container as parent but attachToRoot false applies the layout's own
        // params, and the explicit addView then attaches the view exactly once.
        View itemView = inflater.inflate(R.layout.page_user_order_delivery_info, container, false);
        container.addView(itemView);
    }

    public void bindItem(View itemView, Logistics itemData) {
        if (PatchProxy.proxy(new Object[]{itemView, itemData}, this, changeQuickRedirect, false, 12207, new Class[]{View.class, Logistics.class}, Void.TYPE).isSupported) {
            return;
        }
        fillViews(itemView, itemData);
    }

    public void fillViews(View query, Logistics logistics) {
        if (PatchProxy.proxy(new Object[]{query, logistics}, this, changeQuickRedirect, false, 12208, new Class[]{View.class, Logistics.class}, Void.TYPE).isSupported) {
            return;
        }
        // These lookups assume query holds the layout inflated in onItemCreated, since the results
        // are used below without null checks.
        CpTextView deliveryDateView = query.findViewById(R.id.tv_date);
        FrescoImageView deliveryIconView = query.findViewById(R.id.fiv_delivery_icon);
        FrescoImageView deliveryStatusIconView = query.findViewById(R.id.fiv_delivery_status_icon);
        CpTextView deliveryStatusTextView = query.findViewById(R.id.tv_delivery_status_text);
        CpTextView deliveryDetailTextView = query.findViewById(R.id.tv_delivery_detail_text);
        if(logistics == null) {
            // Replacing a null record lets the getters below be called safely; the views then show
            // whatever a fresh Logistics returns by default.
            logistics = new Logistics();
        }
        deliveryDateView.setText(logistics.getDate());
        deliveryIconView.setImageUri(logistics.getImageUrl());
        deliveryStatusTextView.setText(logistics.getState());
        deliveryDetailTextView.setText(logistics.getStateDesc());
        // The icon is chosen last from the same record, which is never null at this point.
        setStatusIcon(deliveryStatusIconView, logistics);
    }

    private void setStatusIcon(FrescoImageView deliveryStatusIconView, Logistics logistics) {
        if (PatchProxy.proxy(new Object[]{deliveryStatusIconView, logistics}, this, changeQuickRedirect, false, 12209, new Class[]{FrescoImageView.class, Logistics.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null state falls back to the transport icon. This branch is the only place that checks
        // the view for null before using it.
        if(logistics == null || logistics.getState() == null) {
            if(deliveryStatusIconView != null) {
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_transport);
            }
            return;
        }
        // The value -1 marks a state string that matches no case below. The second switch has no
        // case for -1, so the view keeps the image it already had.
        int state = -1;
        // map the state text to an icon index
        switch(logistics.getState()) {
            case "\u5df2\u53d1\u8d27":
                state = 0;
                break;
            case "\u5df2\u63fd\u4ef6":
                state = 1;
                break;
            case "\u8fd0\u8f93\u4e2d":
                state = 2;
                break;
            case "\u6d3e\u9001\u4e2d":
                state = 3;
                break;
            case "\u5df2\u7b7e\u6536":
                state = 4;
                break;
            case "\u6e29\u99a8\u63d0\u793a\u4e2d":
                state = 5;
                break;
            case "\u672a\u77e5\u72b6\u6001":
                state = 6;
                break;
            default:
                break;
        }
        // Indexes 2 and 6 both map to the transport icon, the same icon used above for a null
        // state.
        switch (state) {
            case 0:
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_sended);
                break;
            case 1:
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_taken);
                break;
            case 2:
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_transport);
                break;
            case 3:
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_dispatching);
                break;
            case 4:
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_received);
                break;
            case 5:
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_tips);
                break;
            case 6:
                deliveryStatusIconView.setImageResId(R.mipmap.ic_page_user_delivery_transport);
                break;
            default:
                break;
        }
    }
}
