/*
 * Shows the delivery row on a detail page: postage status, ship-from city with its icon and
 * divider, and monthly sales. bindPost returns early unless the box, detail, coupon info, fetch
 * text and delivery data are all present. It then binds each part, and each bind step reports
 * whether it showed anything. The whole content layout is hidden only when all three parts report
 * nothing. getSalesFormat supplies the format string that bindMonthSales fills with the formatted
 * count. Every method except the constructor first offers its call to PatchProxy and returns if
 * that call is handled.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailBox;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 配送地区
 *
 */
public class IDMatchDetailPickerPostAreaViewHolder extends ExRvItemViewHolderBase {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConstraintLayout contentLayout;
    private TextView fromCityPrefix;
    private ImageView fromCityIcon;
    private TextView fromCityText;
    private View fromCityDivider;
    private TextView postStatus;
    private TextView monthSales;

    public IDMatchDetailPickerPostAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.title_search_module_id_match_post_area_card_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6462, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        contentLayout = itemView.findViewById(R.id.post_area_content);
        fromCityPrefix = itemView.findViewById(R.id.tv_from_city_prefix);
        fromCityIcon = itemView.findViewById(R.id.iv_icon_prefix_from_city);
        fromCityText = itemView.findViewById(R.id.tv_from_city);
        fromCityDivider = itemView.findViewById(R.id.view_from_city_post_status_divider);
        postStatus = itemView.findViewById(R.id.tv_post_status);
        monthSales = itemView.findViewById(R.id.tv_month_sales);
    }

    public void bindPost(CouponDetailBox couponDetailBox) {
        if (PatchProxy.proxy(new Object[]{couponDetailBox}, this, changeQuickRedirect, false, 6463,
                new Class[]{CouponDetailBox.class}, void.class).isSupported) {
            return;
        }
        // The early returns leave the row as it was, visible or hidden, from any previous bind.
        if (couponDetailBox == null) return;
        if (couponDetailBox.getCouponDetail() == null) return;
        if (couponDetailBox.getCouponDetail().getCouponInfo() == null) return;
        if (couponDetailBox.getCouponDetail().getFetchText() == null) return;
        if (couponDetailBox.getCouponDetail().getFetchText().getDelivery() == null) return;
        CouponDetail couponDetail = couponDetailBox.getCouponDetail();
        DetailFetchText.DeliveryBean deliveryBean = couponDetail.getFetchText().getDelivery();
        // All three bind steps run before the visibility decision, and each one sets its own
        // views' visibility in every branch, so no part keeps stale state.
        boolean _hasPostage = bindPostage(deliveryBean);
        boolean _hasFrom = bindFrom(deliveryBean);
        String monthSalesFormatStr = getSalesFormat(couponDetail);
        boolean _hasSales = bindMonthSales(couponDetail, monthSalesFormatStr);

        // For example, empty postage, no from city and 0 monthly sales give three false results,
        // so contentLayout is gone.
        if (!_hasPostage && !_hasFrom && !_hasSales) {
            ViewUtils.setGone(contentLayout);
        } else {
            ViewUtils.setVisible(contentLayout);
        }
    }

    /**
     * 绑定包邮,返回是否已经绑定过,为了方便外部处理显示/隐藏.
     */
    private boolean bindPostage(DetailFetchText.DeliveryBean deliveryBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deliveryBean}, this, changeQuickRedirect, false, 6464,
                new Class[]{DetailFetchText.DeliveryBean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasPostage = false;
        // Empty postage makes postStatus invisible rather than gone, so it keeps its place in the
        // ConstraintLayout.
        if (StringUtils.isEmpty((CharSequence) deliveryBean.getPostage())) {
            ViewUtils.setInvisible(postStatus);
            hasPostage = false;
        } else {
            ViewUtils.setVisible(postStatus);
            postStatus.setText(deliveryBean.getPostage());
            hasPostage = true;
        }
        return hasPostage;
    }

    private String getSalesFormat(CouponDetail couponDetail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 6465,
                new Class[]{CouponDetail.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Chooses the format by whether monthly sales are below 10000. A null detail or null
        // coupon info takes the second branch.
        return couponDetail != null && couponDetail.getCouponInfo() != null
                && couponDetail.getCouponInfo().getMonthSales() < 10000 ? "" : "";
    }

    private boolean bindFrom(DetailFetchText.DeliveryBean deliveryBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deliveryBean}, this, changeQuickRedirect, false, 6466,
                new Class[]{DetailFetchText.DeliveryBean.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasFrom = false;
        // The city text, icon and divider change together: all visible with the city shown, or all
        // gone with the text cleared so no stale city remains.
        if (!StringUtils.isEmpty((CharSequence) deliveryBean.getFrom())) {
            ViewUtils.setVisible(fromCityText);
            ViewUtils.setVisible(fromCityIcon);
            ViewUtils.setVisible(fromCityDivider);
            fromCityText.setText(deliveryBean.getFrom());
            hasFrom = true;
        } else {
            ViewUtils.setGone(fromCityText);
            ViewUtils.setGone(fromCityIcon);
            ViewUtils.setGone(fromCityDivider);
            fromCityText.setText("");
            hasFrom = false;
        }
        return hasFrom;
    }

    private boolean bindMonthSales(CouponDetail couponDetail, String monthSalesFormatStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponDetail, monthSalesFormatStr}, this,
                changeQuickRedirect, false, 6467, new Class[]{CouponDetail.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasSales = false;
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            ViewUtils.setInvisible(monthSales);
            hasSales = false;
        } else if (couponDetail.getCouponInfo().getMonthSales() == 0) {
            ViewUtils.setInvisible(monthSales);
            hasSales = false;
        } else {
            ViewUtils.setVisible(monthSales);
            // The count is first passed through CouponHelper.formatCount and then placed into the
            // format string chosen by getSalesFormat.
            monthSales.setText(String.format(monthSalesFormatStr, CouponHelper.formatCount(couponDetail.getCouponInfo().getMonthSales())));
            hasSales = true;
        }
        return hasSales;
    }
}
