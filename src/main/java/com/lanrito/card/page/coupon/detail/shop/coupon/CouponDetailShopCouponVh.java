package com.lanrito.card.page.coupon.detail.shop.coupon;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.page.product.bean.ShopCoupon;

/**
 * 店铺优惠弹窗中的一张店铺券：券名、使用说明和领取按钮；券的样式颜色由服务端下发
 */
public class CouponDetailShopCouponVh extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private View contentView;
    private TextView titleLeftView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView applyView;

    public CouponDetailShopCouponVh(ViewGroup parent) {
        super(parent, R.layout.page_coupon_detail_shop_coupon_vh);
    }

    @Override
    protected void onBindItemView(View itemView) {
        contentView = itemView.findViewById(R.id.llContent);
        titleLeftView = (TextView) itemView.findViewById(R.id.tvTitleLeft);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        subtitleView = (TextView) itemView.findViewById(R.id.tvSubtitle);
        applyView = (TextView) itemView.findViewById(R.id.tvApply);
        applyView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    public void bindCoupon(ShopCoupon coupon) {
        if (coupon == null) {
            coupon = new ShopCoupon();
        }
        if (StringUtils.isEmpty(coupon.getTitleLeftText())) {
            ViewUtils.setGone(titleLeftView);
        } else {
            ViewUtils.setVisible(titleLeftView);
            titleLeftView.setText(coupon.getTitleLeftText());
        }
        // 优先展示给app的券名
        String title = StringUtils.isEmpty(coupon.getCouponDisplayName()) ? coupon.getTitle() : coupon.getCouponDisplayName();
        titleView.setText(StringUtils.nullToEmpty(title));

        if (CollectionUtils.isEmpty(coupon.getSubtitles())) {
            ViewUtils.setGone(subtitleView);
        } else {
            ViewUtils.setVisible(subtitleView);
            subtitleView.setText(CollectionUtils.join(coupon.getSubtitles(), " "));
        }

        if (StringUtils.isEmpty(coupon.getApplyText())) {
            applyView.setText(coupon.isHasReceived() ? R.string.page_coupon_detail_shop_coupon_received : R.string.page_coupon_detail_shop_coupon_apply);
        } else {
            applyView.setText(coupon.getApplyText());
        }
        applyView.setEnabled(coupon.isEnabled() && !coupon.isHasReceived());

        ShopCoupon.StylesBean styles = coupon.getStyles();
        if (styles != null) {
            setBackgroundColor(contentView, styles.getBgColor());
            setTextColor(titleView, styles.getBottomTextColor());
        }
    }

    private void setBackgroundColor(View view, String color) {
        if (view == null || StringUtils.isEmpty(color)) {
            return;
        }
        try {
            view.setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // 服务端颜色格式不对时保留布局中的默认背景
        }
    }

    private void setTextColor(TextView view, String color) {
        if (view == null || StringUtils.isEmpty(color)) {
            return;
        }
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // 服务端颜色格式不对时保留布局中的默认颜色
        }
    }
}
