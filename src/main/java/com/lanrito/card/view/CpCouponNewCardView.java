package com.lanrito.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * The coupon card of the detail pages: the coupon amount on the left, the coupon's title and
 * final price in the middle and a buy button on the right. The button reads "立即领券" until a
 * card of a list is the selected one, when it reads "已选择".
 */
public class CpCouponNewCardView extends LinearLayout {

    private final TextView amountView;
    private final TextView titleView;
    private final TextView priceView;
    private final TextView buyButton;
    private int position;

    public CpCouponNewCardView(Context context) {
        this(context, null);
    }

    public CpCouponNewCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpCouponNewCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFF1EE);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);

        amountView = new CpTextView(context);
        amountView.setTextColor(0xFFFF2220);
        amountView.setTextSize(22);
        amountView.setGravity(Gravity.CENTER);
        addView(amountView, new LayoutParams(dp(90), LayoutParams.WRAP_CONTENT));

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        titleView = new CpTextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        middle.addView(titleView);
        priceView = new CpTextView(context);
        priceView.setTextColor(0xFF999999);
        priceView.setTextSize(12);
        middle.addView(priceView);
        LayoutParams middleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        middleParams.leftMargin = dp(8);
        middleParams.rightMargin = dp(8);
        addView(middle, middleParams);

        buyButton = new CpTextView(context);
        buyButton.setTextColor(0xFFFFFFFF);
        buyButton.setTextSize(14);
        buyButton.setGravity(Gravity.CENTER);
        buyButton.setBackgroundColor(0xFFFF2220);
        buyButton.setPadding(dp(12), dp(6), dp(12), dp(6));
        buyButton.setText("立即领券");
        addView(buyButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the coupon; the position is the card's index in its list (0 for a single card).
     */
    public void bindCoupon(CouponInfo coupon, int position) {
        this.position = position;
        if (coupon == null) {
            amountView.setText("");
            titleView.setText("");
            priceView.setText("");
            return;
        }
        String amount = coupon.getCoupon_price();
        amountView.setText(TextUtils.isEmpty(amount) ? "" : "¥" + amount);
        String title = coupon.getShortTitle();
        titleView.setText(TextUtils.isEmpty(title) ? coupon.getTitle() : title);
        String finalPrice = coupon.getFinalPrice();
        priceView.setText(TextUtils.isEmpty(finalPrice) ? "" : "券后价 ¥" + finalPrice);
        buyButton.setText("立即领券");
    }

    /**
     * Marks the card as chosen when its position is the selected index of the list.
     */
    public void updateBuyButton(CouponInfo coupon, int selectedIndex) {
        boolean selected = selectedIndex == position;
        buyButton.setSelected(selected);
        buyButton.setText(selected ? "已选择" : "立即领券");
        buyButton.setBackgroundColor(selected ? 0xFFFF8A80 : 0xFFFF2220);
    }

    public TextView getBuyButton() {
        return buyButton;
    }
}
