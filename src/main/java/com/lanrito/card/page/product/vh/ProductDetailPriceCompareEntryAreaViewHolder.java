/*
 * Binds the price-comparison area of the product detail page. onBindItemView finds the confirm
 * button, and bindCompareInfo spreads the first three entries of a parity result over three fixed
 * platform slots in the layout. Each slot gets a new ParityCompareWidget wrapped around its view.
 * The widget's clicks go to this holder's onClick, the same handler the confirm button uses. Only
 * the first slot is flagged as the lowest price.
 */
package com.lanrito.card.page.product.vh;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.detail2.ParityCompareWidget;
import com.lanrito.card.page.product.model.coupon.ParityResultHolder;
import com.lanrito.card.page.product.model.bean.ParityCompareInfo;

import java.util.List;

/**
 * @description 详情页比价区域
 */
public class ProductDetailPriceCompareEntryAreaViewHolder extends ExRvItemViewHolderBase {

    /**
     * Every method first passes its arguments to PatchProxy with this field; when the result
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //     ========= 对应布局
    //确认按钮
    private TextView confirmButton;

    public ProductDetailPriceCompareEntryAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_price_compare_area_view_holder);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14885, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        confirmButton = itemView.findViewById(R.id.pariy_confirm);
        // The holder itself is the click listener, so confirm clicks reach the base class's
        // onClick.
        confirmButton.setOnClickListener(this);
    }

    public void bindCompareInfo(ParityResultHolder parityResultHolder) {
        if (PatchProxy.proxy(new Object[]{parityResultHolder}, this, changeQuickRedirect, false, 14886, new Class[]{ParityResultHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null holder or a null result returns without touching the slots, so they keep whatever
        // they showed before.
        if (parityResultHolder != null && parityResultHolder.getParityResult() != null) {
            List<ParityCompareInfo> compareInfos = parityResultHolder.getParityResult().getCompare_info();
            // Entries past index 2 are looped over but bound to no slot; for example, a list of
            // five fills platform1 to platform3 and ignores the last two.
            for (int pos = 0; pos < compareInfos.size(); pos++) {
                if (pos == 0) {
                    // Only the entry at index 0 is marked lowest, so the list's order decides
                    // which platform gets that mark.
                    bindPlatformItem(compareInfos, pos, R.id.platform1, true);
                } else if (pos == 1) {
                    bindPlatformItem(compareInfos, pos, R.id.platform2, false);
                } else if (pos == 2) {
                    bindPlatformItem(compareInfos, pos, R.id.platform3, false);
                }
                if (compareInfos.get(pos) != null) {
                    StringUtils.isEmpty(compareInfos.get(pos).getPrice());
                }
            }
        }
    }

    /**
     * Wraps the slot view with the given id in a widget and hands it one entry; a new widget is
     * made on every call rather than kept.
     */
    private void bindPlatformItem(List<ParityCompareInfo> data, int pos, int platformItemViewId, boolean isLowest) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(pos), new Integer(platformItemViewId), new Byte(isLowest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14887, new Class[]{List.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The widget needs an Activity, so a context that is not an Activity leaves the slot
        // unbound without any error.
        if (getItemView().getContext() instanceof Activity) {
            ParityCompareWidget compareWidget = new ParityCompareWidget((Activity) getItemView().getContext(), getItemView().findViewById(platformItemViewId));
            // Routing widget clicks through this::onClick lets one handler serve the slots and the
            // confirm button.
            compareWidget.setClickListener(this::onClick);
            compareWidget.bindCompareInfo(data.get(pos), isLowest);
        }

    }

}
