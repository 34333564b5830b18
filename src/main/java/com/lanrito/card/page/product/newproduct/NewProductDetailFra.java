package com.lanrito.card.page.product.newproduct;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;

import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.state.CouponStateSyncer;
import com.lanrito.card.bu.coupon.state.StateListener;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.detail2.CouponFooterWidget;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.refactor.common.base.ui.impl.SqkbRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.common.BaseSqkbCouponDetailFra;
import com.lanrito.card.refactor.detailpage.contract.CouponDetailContract;
import com.lanrito.card.refactor.detailpage.model.SqkbCouponDetailParams;
import com.lanrito.card.refactor.detailpage.presenter.CouponDetailPresenter;
import com.lanrito.card.statesyncer.SyncMsg;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.DescPic;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.ui.ActivityContentView;
import com.rentalor.view.ExDecorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Product detail page of a coupon opened by id (CouponDetailAct): the common coupon detail page,
 * loaded by the common detail presenter from the arguments written by newInstance.
 */
public class NewProductDetailFra extends BaseSqkbCouponDetailFra<NewProductDetailFra.ProductDetailPresenter> implements StateListener {

    private CouponFooterWidget footerWidget;

    /**
     * The common detail presenter, with no page-specific steps.
     */
    public static class ProductDetailPresenter extends CouponDetailPresenter<CouponDetailContract.View2> {
        public ProductDetailPresenter(Activity activity, CouponDetailContract.View2 view) {
            super(activity, view);
        }

        /**
         * Loads the coupon detail and hands the view its rows: price, title, comments, then the
         * description pictures under their title. A reply without coupon info counts as failed.
         */
        @Override
        public void loadCouponDetail(SqkbCouponDetailParams params) {
            if (params == null) {
                return;
            }
            final int what = params.getWhat();
            PingbackPage page = params.getPage();
            int channel = page == null ? 0 : page.getChannel();
            initHttpClient();
            httpClient.executeHttpTask(1001, ShopCouponApi.getCouponDetail(params.getCouponId(), channel,
                    params.getLogInfo(), params.getFid(), params.getActivityType(), params.getPassThrough(),
                    params.getEventId(), params.getMid(), params.getAcId(), params.getThemeStyle(),
                    params.getSourceType()), new TaskCallback<CouponDetail>(CouponDetail.class) {

                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    if (view != null) {
                        view.updateCount(what);
                    }
                }

                @Override
                public void onTaskSuccess(TaskResult<CouponDetail> taskResult) {
                    // The server clock offset (seconds, never negative) is kept on the coupon for
                    // its countdowns.
                    if (taskResult != null && taskResult.getData() != null && taskResult.getData().getCouponInfo() != null) {
                        long diffTime = taskResult.getServerTime() - System.currentTimeMillis() / 1000;
                        taskResult.getData().getCouponInfo().setLocalDiffTime(diffTime < 0 ? 0 : diffTime);
                    }
                    super.onTaskSuccess(taskResult);
                }

                @Override
                public void onTaskResult(CouponDetail detail) {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (detail == null || detail.getCouponInfo() == null) {
                        onTaskFailed(0, "");
                        return;
                    }
                    couponInfo = detail.getCouponInfo();
                    view.showCouponDetail(what, buildItems(detail), detail);
                }

                @Override
                public void onTaskFailed(int failedCode, String msg) {
                    if (view != null) {
                        view.onStatusChanged(what, failedCode, msg);
                    }
                }
            });
        }

        private List<SqkbRvItemViewHolderData> buildItems(CouponDetail detail) {
            List<SqkbRvItemViewHolderData> items = new ArrayList<>();
            SqkbRvItemViewHolderData priceData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(1).setViewType(2);
            // The price row (SqkbWlxPriceViewHolder) reads its detail under the key "".
            priceData.putExtra("", detail);
            items.add(priceData);
            SqkbRvItemViewHolderData titleData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(2).setViewType(3);
            titleData.putExtra("BaseRvItemViewHolder#DATA", detail);
            // The page shares from its title bar, so the row's share button stays hidden.
            titleData.putExtra("BaseRvItemViewHolder#DATA1", false);
            CouponInfo info = detail.getCouponInfo();
            if (info.isTaoBao()) {
                titleData.putExtra("BaseRvItemViewHolder#DATA2", R.mipmap.ic_title_tb_icon);
            } else if (info.isTianMao()) {
                titleData.putExtra("BaseRvItemViewHolder#DATA2", R.mipmap.ic_title_tmall_icon);
            }
            items.add(titleData);
            SqkbRvItemViewHolderData commentData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(3).setViewType(5);
            commentData.putExtra("BaseRvItemViewHolder#DATA", detail);
            items.add(commentData);
            List<DescPic> descPics = detail.getDesc_Pics();
            boolean hasPics = descPics != null && !descPics.isEmpty();
            // Without pictures the title row invites a tap, which opens the buy flow.
            SqkbRvItemViewHolderData descTitleData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(10).setViewType(7);
            descTitleData.putExtra("", hasPics ? new BabyDetailTitle("宝贝详情") : new BabyDetailTitle("点击查看宝贝详情", true));
            items.add(descTitleData);
            if (hasPics) {
                for (int i = 0; i < descPics.size(); i++) {
                    SqkbRvItemViewHolderData picData = SqkbRvItemViewHolderData.newInstance().setVhShowPosition(11 + i).setViewType(6);
                    picData.putExtra("", descPics.get(i));
                    items.add(picData);
                }
            }
            return items;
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

    /**
     * The page's footer (buy, favourite, share) floats at the bottom of the page; its clicks reach
     * onWidgetViewClick.
     */
    @Override
    public ActivityContentView createLoadingWidget(ExDecorView exDecorView) {
        footerWidget = new CouponFooterWidget(getActivity());
        footerWidget.setOnWidgetViewClickListener(this);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 50));
        params.gravity = Gravity.BOTTOM;
        exDecorView.addOverlayView(footerWidget.getContentView(), params);
        return footerWidget;
    }

    /**
     * The page shows once the coupon and its info are loaded and there is something to list; then
     * the footer shows the coupon.
     */
    @Override
    public boolean isContentValid(List<SqkbRvItemViewHolderData> objects, CouponDetail result, CouponRelationResult relationResult) {
        if (result == null || result.getCouponInfo() == null || objects == null || objects.isEmpty()) {
            return false;
        }
        footerWidget.bindCoupon(result, false, 0);
        footerWidget.bindOperation(result.getOper());
        footerWidget.show();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CouponStateSyncer.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CouponStateSyncer.getInstance().removeListener(this);
    }

    /**
     * The footer's 加入收藏 saves the coupon as a favourite (or cancels it); other taps are the
     * page's.
     */
    @Override
    public void onWidgetViewClick(View v) {
        if (v.getId() == R.id.tv_fav) {
            footerWidget.collectCoupon(couponDetail, pingbackPage, new HashMap<>(), 0);
        } else {
            super.onWidgetViewClick(v);
        }
    }

    /**
     * A saved or cancelled favourite of this page's coupon (the syncer tells every listener of
     * every coupon) shows in the footer and is the coupon's state for the next tap.
     */
    @Override
    public void onSync(SyncMsg msg) {
        if (couponDetail != null && couponDetail.getCouponInfo() != null && msg != null
                && msg.getTargetId().equals(couponDetail.getCouponInfo().getCouponIdStr())) {
            couponDetail.getCouponInfo().setCollect(msg.getBoolValue());
            footerWidget.onCollectSync(msg, couponDetail.getCouponInfo());
        }
    }

    /**
     * A tap in the comment row (type 5) opens the comment drawer below the title bar; a tap on the
     * detail title row (type 7) goes to the page's row click; other rows handle their own taps.
     */
    @Override
    public void onItemChildClick(SqkbRvViewHolderAdapter adapter, BaseRvItemViewHolder viewHolder, int action, View view,
                                 int position, BaseRvItemViewHolderData data, Object extra) {
        if (action == 7) {
            onExRvItemViewClick(view, position);
            return;
        }
        if (action != 5 || view == null || commentDrawer == null) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_view_all_comment || viewId == R.id.detail_comment_layout) {
            int offset = getContext().getResources().getDimensionPixelSize(R.dimen.cp_title_bar_height);
            int statusBarHeight = ScreenUtils.getInstance().getStatusBarHeight(getActivity());
            commentDrawer.setSpacerHeights(offset + statusBarHeight, 0);
            String commentUrl = couponInfo == null ? "" : couponInfo.getComment_url();
            commentDrawer.openComments(getChildFragmentManager(), commentUrl, pingbackPage);
            int commentAmount = couponInfo == null ? 0 : couponInfo.getComm_count();
            CouponPingback.buildCouponEvent("comment_click", pingbackPage, couponInfo, "comment")
                    .putExtend("comment_amount", commentAmount)
                    .send();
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
