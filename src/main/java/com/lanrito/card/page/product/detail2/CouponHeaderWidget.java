/*
 * Top section of a product detail page. It holds a square image carousel and a ProductDetailHeader
 * created in code and placed into a container of the inflated layout. Most public methods forward
 * to that header and do nothing while it is null, which holds until onCreateView has run.
 * bindCouponDetail fills the carousel and the header from one coupon detail. The price-line
 * methods first pass the listener stored by setWidgetListener on to the header, so set that
 * listener before calling them. Clicks from this view and from the header both go through
 * callbackWidgetViewClickListener.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.ui.listener.ExListener;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.user.image.ImagePageBean;
import com.lanrito.card.view.carouse.CarouselPageView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情头部Widget
 */
public class CouponHeaderWidget extends ActivityContentView implements View.OnClickListener, ExListener,
        ScreenConstants, ProductDetailHeader.OperListener {

    /**
     * 基本数据相关组件
     */
    private CarouselPageView carouselView;
    /**
     * Created once in initViews and reused. bindCoverPics only swaps its items.
     */
    private ImagePageAdapter<ImagePageBean> imageAdapter;

    /**
     * 商品头部组件
     */
    private ProductDetailHeader headerWidget;
    private CouponHeaderCallback callback;

    /**
     * Passed to the header on each price-line call, not when it is set.
     */
    private DetailCallbacks.DetailCallbackListener widgetListener;
    /**
     * 其他组件
     */
    private ImageView rebateTipsView;

    public interface CouponHeaderCallback {

    }

    public CouponHeaderWidget(Activity activity, boolean showHeader) {
        super(activity, showHeader);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        View view = activity.getLayoutInflater().inflate(R.layout.page_new_super_search_detail_widget_header, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        carouselView = view.findViewById(R.id.ascpvBanner);
        rebateTipsView = view.findViewById(R.id.iv_new_user_rebate_tips);
        FrameLayout header = view.findViewById(R.id.common_header_container);
        // 头部组件
        headerWidget = new ProductDetailHeader(getActivity());
        headerWidget.setOperListener(this);
        headerWidget.setOnWidgetViewClickListener(this);
        header.addView(headerWidget.getContentView());

        // Images are requested at screenWidthPx by screenWidthPx and center-cropped, matching the
        // square carousel size set below.
        imageAdapter = new ImagePageAdapter<>();
        imageAdapter.setImageSize(screenWidthPx, screenWidthPx);
        imageAdapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        imageAdapter.setPlaceholderRes(R.color.cp_cover_placeholder);

        carouselView.setViewPagerAdapter(imageAdapter);
        carouselView.notifyDataSetChanged2();
        carouselView.updateIndicatorVisibility();

        // Forces the carousel to a square whose side is screenWidthPx.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidthPx, screenWidthPx);
        carouselView.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    /**
     * The pv string becomes the first carousel image. The two click counts are passed straight to
     * the header.
     */
    public void bindCouponDetail(CouponDetail couponDetail, String pv, int pClickShareClicks, int pShowImgClicks) {
        if (getActivity().isFinishing() || couponDetail == null || headerWidget == null) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        bindCoverPics(couponInfo, pv);
        headerWidget.bindDetail(couponDetail, pClickShareClicks, pShowImgClicks);
        updateRebateTips(couponInfo);
    }

    /**
     * 更新新用户返利提示信息
     *
     * @param couponInfo 商品信息
     */
    private void updateRebateTips(CouponInfo couponInfo) {
        if (CouponHelper.hasOrdered(couponInfo)) {
            ViewUtils.setGone(rebateTipsView);
        } else {
            ViewUtils.setGone(rebateTipsView);
        }

    }

    /**
     * Returns without touching the adapter when the coupon is null, so the previous images stay.
     * Otherwise the item list is rebuilt from scratch.
     */
    private void bindCoverPics(CouponInfo couponDetail, String firstCover) {
        if (couponDetail == null) {
            return;
        }
        List<ImagePageBean> items = new ArrayList<>();
        if (couponDetail.getCover_pics() != null) {
            for (int i = 0; i < CollectionUtils.size(couponDetail.getCover_pics()); i++) {
                ImagePageBean imagePageBean = new ImagePageBean();
                imagePageBean.setPicUrl(couponDetail.getCover_pics().get(i));
                items.add(i, imagePageBean);
            }
        }

        // A non-empty firstCover is put in front of the cover pictures. For example, covers [a, b]
        // with firstCover p give [p, a, b].
        if (!StringUtils.isEmpty(firstCover)) {
            ImagePageBean firstResPageBean = new ImagePageBean();
            firstResPageBean.setPicUrl(firstCover);
            items.add(0, firstResPageBean);
        }

        // The adapter is set on the carousel again after its items change, so the carousel picks
        // up the new list.
        imageAdapter.setItems(items);
        carouselView.setViewPagerAdapter(imageAdapter);
    }

    /**
     * Does nothing until onCreateView has created the header.
     */
    public void bindPriceLine(CouponInfo couponInfo, PriceLineData data, PingbackPage pageInfo) {
        if (headerWidget != null) {
            headerWidget.setLineChartListener(widgetListener);
            headerWidget.bindPriceLineChart(couponInfo, data, pageInfo);
        }
    }

    public void setPingbackPage(PingbackPage pageInfo) {
        if (headerWidget != null) {
            headerWidget.setLineChartListener(widgetListener);
            headerWidget.showLineChart(pageInfo);
        }
    }

    /**
     * Pauses the header's line chart. Like the other forwarding methods, it is skipped when the
     * header does not exist yet.
     */
    public void resetWidget() {
        if (headerWidget != null) {
            headerWidget.pauseLineChart();
        }
    }

    /**
     * Takes effect on the header only at the next bindPriceLine or setPingbackPage call.
     */
    public void setWidgetListener(DetailCallbacks.DetailCallbackListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    /**
     * 获取头部视图
     *
     * @return 视图
     */
    public View getHeaderView() {
        // Reads the header without a null check, so call it only after onCreateView.
        return headerWidget.getCommentLayout();
    }

    /**
     * 获取头部高度
     *
     * @return 高度
     */
    public int getHeaderHeight() {
        return headerWidget.getCommentLayoutHeight();
    }

    public void setCallback(CouponHeaderCallback callback) {
        this.callback = callback;
    }

    /**
     * Header clicks take the same path as clicks on this widget's own views in onClick.
     */
    @Override
    public void onWidgetViewClick(View view) {
        callbackWidgetViewClickListener(view);
    }

    public void showCouponDetail(CouponDetail couponInfo) {
        if (headerWidget != null) {
            headerWidget.bindServicePromise(couponInfo);
        }
    }

    public void refreshCouponDetail(CouponDetail couponInfo) {
        if (headerWidget != null) {
            headerWidget.bindComment(couponInfo);
        }
    }

    public void bindShopDetail(CouponDetail shopDetail) {
        if (headerWidget != null) {
            headerWidget.bindDelivery(shopDetail);
        }
    }

    public void bindShopCoupons(ShopCoupons coupons) {
        if (headerWidget != null) {
            headerWidget.bindShopCoupons(coupons);
        }
    }

    @Override
    public void onOperChanged(Oper oper) {

    }

    public ProductDetailHeader getHeaderWidget() {
        return headerWidget;
    }
}
