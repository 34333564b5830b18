/*
 * Fills the delivery row of the product detail page with postage text, the shipping city and
 * monthly sales. bindData checks the detail, its CouponInfo, fetch text and delivery data, and
 * hides the whole container when any of them is missing. Otherwise it runs three updaters, each
 * setting its own views and reporting whether it showed anything. The container stays visible when
 * at least one of them reports true.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.model.coupon.CouponDetailHolder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class ProductDetailPostAreaViewHolder extends ExRvItemViewHolderBase {

    private ConstraintLayout containerLayout;
    private TextView postStatusView;
    private TextView monthSalesView;
    private ImageView fromCityPrefixIcon;
    private TextView fromCityView;
    private View statusDivider;

    public ProductDetailPostAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_post_area_view_holder);
    }

    @Override
    public void onBindItemView(View rootView) {
        containerLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_post_info_container);
        postStatusView = (TextView) rootView.findViewById(R.id.tv_post_status);
        monthSalesView = (TextView) rootView.findViewById(R.id.tv_month_sales);
        statusDivider = rootView.findViewById(R.id.view_from_city_post_status_divider);
        fromCityView = (TextView) rootView.findViewById(R.id.tv_from_city);
        fromCityPrefixIcon = (ImageView) rootView.findViewById(R.id.iv_icon_prefix_from_city);
    }

    public void bindData(CouponDetailHolder couponDetailHolder) {
        // Any missing link in this chain hides the container, even when month sales alone could
        // have been shown.
        if (couponDetailHolder == null
                || couponDetailHolder.getCouponDetail() == null
                || couponDetailHolder.getCouponDetail().getCouponInfo() == null
                || couponDetailHolder.getCouponDetail().getFetchText() == null
                || couponDetailHolder.getCouponDetail().getFetchText().getDelivery() == null) {
            ViewUtils.setGone(containerLayout);
            return;
        }

        CouponDetail couponDetail = couponDetailHolder.getCouponDetail();
        DetailFetchText.DeliveryBean deliveryBean = couponDetail.getFetchText().getDelivery();

        boolean isPostShow = updatePostage(deliveryBean);
        boolean isFromCityShow = updateFromCity(deliveryBean);
        // The format string is picked first from the same sales count and then passed in.
        boolean isMonthSalesShow = updateMonthSales(couponDetail, salesFormatFor(couponDetail));

        if (!isPostShow && !isFromCityShow && !isMonthSalesShow) {
            ViewUtils.setGone(containerLayout);
        } else {
            ViewUtils.setVisible(containerLayout);
        }
    }

    private boolean updatePostage(DetailFetchText.DeliveryBean deliveryBean) {
        // Postage uses INVISIBLE rather than GONE, so its space is kept in the layout when the
        // text is empty.
        if (StringUtils.isEmpty(deliveryBean.getPostage())) {
            ViewUtils.setInvisible(postStatusView);
            return false;
        }
        ViewUtils.setVisible(postStatusView);
        postStatusView.setText(deliveryBean.getPostage());
        return true;
    }

    private boolean updateMonthSales(CouponDetail couponDetail, String salesFormat) {
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            ViewUtils.setInvisible(monthSalesView);
            return false;
        }
        // Only exactly zero hides the count; any other value is run through
        // CouponHelper.formatCount and inserted into salesFormat.
        if (couponDetail.getCouponInfo().getMonthSales() == 0) {
            ViewUtils.setInvisible(monthSalesView);
            return false;
        }

        ViewUtils.setVisible(monthSalesView);
        monthSalesView.setText(String.format(salesFormat,
                CouponHelper.formatCount(couponDetail.getCouponInfo().getMonthSales())));
        return true;
    }

    /**
     * Chooses between two format strings by whether monthly sales are below 10000; e.g. 9999 takes
     * the first and 10000 the second, and a missing detail or info falls through to the second.
     */
    private String salesFormatFor(CouponDetail couponDetail) {
        if (couponDetail != null
                && couponDetail.getCouponInfo() != null
                && couponDetail.getCouponInfo().getMonthSales() < 10000) {

            return "";
        }
        return "";
    }

    private boolean updateFromCity(DetailFetchText.DeliveryBean deliveryBean) {
        // The city text, its prefix icon and the divider are shown or removed together, using GONE
        // so no gap remains.
        if (!StringUtils.isEmpty(deliveryBean.getFrom())) {
            ViewUtils.setVisible(fromCityView);
            ViewUtils.setVisible(fromCityPrefixIcon);
            ViewUtils.setVisible(statusDivider);
            fromCityView.setText(deliveryBean.getFrom());
            return true;
        } else {
            ViewUtils.setGone(fromCityView);
            ViewUtils.setGone(fromCityPrefixIcon);
            ViewUtils.setGone(statusDivider);
            // The text is cleared on hide so a reused holder keeps no old city.
            fromCityView.setText("");
            return false;
        }
    }
}
