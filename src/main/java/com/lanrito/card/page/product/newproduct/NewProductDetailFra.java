package com.lanrito.card.page.product.newproduct;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.refactor.common.base.ui.impl.SqkbRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.common.BaseSqkbCouponDetailFra;
import com.lanrito.card.refactor.detailpage.contract.CouponDetailContract;
import com.lanrito.card.refactor.detailpage.presenter.CouponDetailPresenter;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.rentalor.ui.ActivityContentView;
import com.rentalor.view.ExDecorView;

import java.util.List;

/**
 * Product detail page of a coupon opened by id (CouponDetailAct): the common coupon detail page,
 * loaded by the common detail presenter from the arguments written by newInstance.
 */
public class NewProductDetailFra extends BaseSqkbCouponDetailFra<NewProductDetailFra.ProductDetailPresenter> {

    /**
     * The common detail presenter, with no page-specific steps.
     */
    public static class ProductDetailPresenter extends CouponDetailPresenter<CouponDetailContract.View2> {
        public ProductDetailPresenter(Activity activity, CouponDetailContract.View2 view) {
            super(activity, view);
        }
    }

    @Override
    public PingbackPage createPingbackPage() {
        return PingbackPageUtil.copyPage((PingbackPage) getArgumentSerializable("page"));
    }

    @Override
    public ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(getActivity(), (CouponDetailContract.View2) this);
    }

    @Override
    public ActivityContentView createLoadingWidget(ExDecorView exDecorView) {
        LoadingWidget widget = new LoadingWidget(getActivity());
        exDecorView.addView(widget.getContentView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return widget;
    }

    /**
     * The page shows once the coupon and its info are loaded and there is something to list.
     */
    @Override
    public boolean isContentValid(List<SqkbRvItemViewHolderData> objects, CouponDetail result, CouponRelationResult result2) {
        return result != null && result.getCouponInfo() != null && objects != null && !objects.isEmpty();
    }

    /**
     * A centered progress indicator over the page while the detail loads.
     */
    private static class LoadingWidget extends ActivityContentView {

        LoadingWidget(Activity activity) {
            super(activity);
        }

        @Override
        protected View onCreateView(Activity activity, ViewGroup parent, Object... args) {
            FrameLayout layout = new FrameLayout(activity);
            layout.setBackgroundColor(0xFFFFFFFF);
            layout.setClickable(true);
            ProgressBar progressBar = new ProgressBar(activity);
            layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return layout;
        }
    }

    /**
     * Arguments are read back by BaseSqkbCouponDetailFra.initData under the same keys.
     */
    public static NewProductDetailFra newInstance(Context context, String couponId, String apiTraceId, String aliTraceInfo,
                                                  String stid, String fpUrl, SearchParams searchParams, int productType, String fid,
                                                  int position, String mid, int activityType, String passThrough, int recType,
                                                  int searchSource, String eventId, int userHasOrder, String acId, int themeStyle,
                                                  int queryRecType, boolean peppaDid, int sourceType, String leadSearchAmount,
                                                  int platformType, int anchorIndex, PingbackPage page) {
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        bundle.putString("apiTraceId", apiTraceId);
        bundle.putString("aliTraceInfo", aliTraceInfo);
        bundle.putString("stid", stid);
        bundle.putString("fpUrl", fpUrl);
        bundle.putSerializable("searchParams", searchParams);
        bundle.putInt("productType", productType);
        bundle.putString("fid", fid);
        bundle.putInt("position", position);
        bundle.putString("mid", mid);
        bundle.putInt("activityType", activityType);
        bundle.putString("passThrough", passThrough);
        bundle.putInt("rec_type", recType);
        bundle.putInt("searchSource", searchSource);
        bundle.putString("eventId", eventId);
        bundle.putInt("userHasOrder", userHasOrder);
        bundle.putString("acId", acId);
        bundle.putInt("themeStyle", themeStyle);
        bundle.putInt("queryRecType", queryRecType);
        bundle.putBoolean("peppaDid", peppaDid);
        bundle.putInt("source_type", sourceType);
        bundle.putString("leadSearchAmount", leadSearchAmount);
        bundle.putInt("platformType", platformType);
        bundle.putInt("anchorIndex", anchorIndex);
        bundle.putSerializable("page", page);
        return (NewProductDetailFra) instantiate(context, NewProductDetailFra.class.getName(), bundle);
    }
}
