package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.model.coupon.CouponDetailSnapshot;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.coupon.CouponServicePromise;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Service promise row of the detail page: up to three promise names (the coupon's own promises,
 * else the fetched consumer protection) and the service badge. Tapping the row opens the promise
 * dialog through the adapter's item click.
 */
public class ProductDetailServicePromiseAreaViewHolder extends ExRvItemViewHolderBase {

    private View containerView;
    private TextView[] promiseViews;
    private FrescoImageView serviceCover;
    private TextView serviceText;

    public ProductDetailServicePromiseAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_service_promise_area_view_holder);
    }

    @Override
    public void onBindItemView(View rootView) {
        containerView = rootView.findViewById(R.id.cl_service_promise_container);
        promiseViews = new TextView[]{
                rootView.findViewById(R.id.service_promise_start),
                rootView.findViewById(R.id.service_promise_center),
                rootView.findViewById(R.id.service_promise_end)};
        serviceCover = rootView.findViewById(R.id.fivServiceCover);
        serviceText = rootView.findViewById(R.id.tvService);
        rootView.setOnClickListener(this);
    }

    public void bindData(CouponDetailSnapshot snapshot) {
        CouponDetail couponDetail = snapshot == null ? null : snapshot.getCouponDetail();
        List<String> promises = collectPromises(couponDetail);
        DetailFetchText.DisplayServiceBean badge = couponDetail == null ? null : couponDetail.getDisplayService();
        String icon = badge == null ? "" : badge.getIcon();
        String description = badge == null ? "" : badge.getDescription();
        boolean hasBadge = !StringUtils.isEmpty(icon) && !StringUtils.isEmpty(description);
        if (promises.isEmpty() && !hasBadge) {
            ViewUtils.setGone(containerView);
            return;
        }
        ViewUtils.setVisible(containerView);
        for (int i = 0; i < promiseViews.length; i++) {
            if (i < promises.size()) {
                promiseViews[i].setText(promises.get(i));
                ViewUtils.setVisible(promiseViews[i]);
            } else {
                ViewUtils.setInvisible(promiseViews[i]);
            }
        }
        if (hasBadge) {
            serviceText.setText(description);
            serviceCover.setImageUriByLp(!icon.startsWith("http") ? String.format("https:%s", icon) : icon);
            ViewUtils.setVisible(serviceText);
            ViewUtils.setVisible(serviceCover);
        } else {
            ViewUtils.setGone(serviceText);
            ViewUtils.setGone(serviceCover);
        }
    }

    private static List<String> collectPromises(CouponDetail couponDetail) {
        List<String> names = new ArrayList<>();
        if (couponDetail == null) {
            return names;
        }
        List<CouponServicePromise> own = couponDetail.getCoupon() == null ? null : couponDetail.getCoupon().getServicePromises();
        for (int i = 0; i < CollectionUtils.size(own); i++) {
            CouponServicePromise promise = own.get(i);
            if (promise != null && !StringUtils.isEmpty(promise.getTag_name())) {
                names.add(promise.getTag_name());
            }
        }
        if (names.isEmpty() && couponDetail.getFetchText() != null) {
            List<DetailFetchText.ConsumerProtectionBean.ItemsBean> items = couponDetail.getFetchText().fetchConsumerProtectionList();
            for (int i = 0; i < CollectionUtils.size(items); i++) {
                DetailFetchText.ConsumerProtectionBean.ItemsBean item = items.get(i);
                if (item != null && !StringUtils.isEmpty(item.getTitle())) {
                    names.add(item.getTitle());
                }
            }
        }
        return names;
    }
}
