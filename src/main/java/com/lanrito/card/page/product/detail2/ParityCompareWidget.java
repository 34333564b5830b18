/*
 * Row for one price comparison entry, showing a platform name, a styled price and a lowest-price
 * badge. bindCompareInfo fills these views and sets a row click that reaches the
 * ParityClickListener only when the entry has a price.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.product.model.bean.ParityCompareInfo;

public class ParityCompareWidget extends ViewBasedActivity {

    private ParityClickListener clickListener;
    private TextView platformNameView;
    private TextView priceView;
    private ImageView lowestBadge;

    public ParityCompareWidget(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void initView(View view, Object... objects) {
        platformNameView = view.findViewById(R.id.tvPlatForm);
        priceView = view.findViewById(R.id.tvPrice);
        lowestBadge = view.findViewById(R.id.imageLowest);
    }

    /**
     * 绑定比价信息
     *
     * @param compareInfo 比价信息
     * @param lowestPrice 最低比价
     */
    public void bindCompareInfo(ParityCompareInfo compareInfo, boolean lowestPrice) {
        if (compareInfo == null) {
            return;
        }
        // The price view is filled with append below, so both texts are cleared first. Without
        // this, binding the row twice would join the old and new text.
        if (platformNameView != null) {
            platformNameView.setText("");
        }
        if (priceView != null) {
            priceView.setText("");
        }

        if (platformNameView != null) {
            if (!StringUtils.isEmpty(compareInfo.getPlatform_name())) {
                platformNameView.setText(compareInfo.getPlatform_name());
                ViewUtils.setVisible(platformNameView);
            } else {
                ViewUtils.setGone(platformNameView);
            }
        }

        if (priceView != null) {
            if (!StringUtils.isEmpty(compareInfo.getPrice())) {
                // Three styled spans are added: a currency sign, the price and a suffix. All three
                // use the same colour value.
                priceView.append(SpanUtils.createSpannableWithStyle("\u00A5 ", 12, -50396, true));
                priceView.append(SpanUtils.createSpannableWithStyle(compareInfo.getPrice(), 16, -50396, false));
                priceView.append(SpanUtils.createSpannableWithStyle(" 起", 12, -50396, false));
            } else {
                // With no price, the platform name's compound drawables are removed and a
                // not-found text is shown instead.
                if (platformNameView != null) {
                    platformNameView.setCompoundDrawables(null, null, null, null);
                }
                priceView.append(SpanUtils.createSpannableWithStyle("暂未找到同款", 11, -7237222, false));
            }
        }
        if (lowestPrice) {
            ViewUtils.setVisible(lowestBadge);
        } else {
            ViewUtils.setGone(lowestBadge);
        }
        // Each bind replaces the row's click listener, so the lambda always holds the most recent
        // compareInfo.
        getContentView().setOnClickListener(view -> handleItemClick(compareInfo, view));
    }

    private void handleItemClick(ParityCompareInfo compareInfo, View view) {
        // Rows without a price swallow the click, even when a listener is set.
        if (clickListener != null && !StringUtils.isEmpty(compareInfo.getPrice())) {
            clickListener.onClick(view);
        }
    }

    public void setClickListener(ParityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ParityClickListener {
        void onClick(View view);
    }
}
