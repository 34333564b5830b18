package com.lanrito.card.page.hseckill.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.ui.listener.ExListener;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.coupon.bean.SeckillCouponHolder;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.dialog.share.ShareDialogHelper;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.hseckill.HseckillRemindHelper;
import com.lanrito.card.page.hseckill.bean.HSeckillBuyPermission;
import com.lanrito.card.page.hseckill.bean.TljBuyResult;
import com.lanrito.card.page.hseckill.detail.listener.SeckillDetailListener;
import com.lanrito.card.page.hseckill.detail.presenter.DetailLoader;
import com.lanrito.card.page.hseckill.detail.presenter.SeckillDetailPresenter;
import com.lanrito.card.page.hseckill.detail.presenter.SeckillRequests;
import com.lanrito.card.page.hseckill.detail.widget.HseckillDetailHeaderWidget;
import com.lanrito.card.page.hseckill.detail.widget.SeckillFooterWidget;
import com.lanrito.card.page.product.vh.listener.CouponActionListener;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.coupon.CouponActionHandler;
import com.lanrito.card.page.shop.widget.DetailCommentDrawerWidget;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀商品详情：头部（主图、标题、服务、评价）、正在疯抢/即将开抢的推荐、小店、宝贝详情和相关推荐组成的列表，
 * 底部是按场次状态变化的购买栏。详情由 DetailLoader 加载，推荐由 SeckillDetailPresenter 加载。
 */
public class HSeckillCouponDetailFra extends CpHttpFrameXrvFragment
        implements ExListener, ItemClickListener, SpanCountProvider, SeckillDetailListener, CouponActionHandler,
        CouponActionListener, DetailLoader.DetailListener, SeckillDetailPresenter.DetailCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 预约或购买后把结果通知给发起方（底部栏、推荐区）
     */
    public interface EventStatusListener {
        void eventStatus(boolean isSuccess);
    }

    private static final int STATUS_FIRST_LOAD = 1;
    private static final int STATUS_RELOAD = 2;

    private String couponId;
    private String activityType;
    private String stid;
    private String apiTraceId;
    private String eventId;
    private int listPosition;
    private int recType;
    private int seckillCouponType;
    private int platformType;
    private int attributeType;
    private SearchParams searchParams;
    private PingbackPage pingbackPage;

    private CouponDetail couponDetail;
    private DetailLoader detailLoader;
    private SeckillDetailPresenter seckillPresenter;
    private HSeckillCouponDetailDescAdapter descAdapter;
    private HseckillDetailHeaderWidget headerWidget;
    private SeckillFooterWidget footerWidget;
    private DetailCommentDrawerWidget commentDrawer;

    public static HSeckillCouponDetailFra newInstance(Context context, String couponId, String activityType, String stid,
                                                      String apiTraceId, String eventId, int position, int recType,
                                                      int seckillCouponType, int platformType, int attributeType,
                                                      Serializable searchParams, PingbackPage page) {
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        bundle.putString("activityType", activityType);
        bundle.putString("stid", stid);
        bundle.putString("apiTraceId", apiTraceId);
        bundle.putString("eventId", eventId);
        bundle.putInt("position", position);
        bundle.putInt("recType", recType);
        bundle.putInt("seckillCouponType", seckillCouponType);
        bundle.putInt("platformType", platformType);
        bundle.putInt("attributeType", attributeType);
        bundle.putSerializable("searchParams", searchParams);
        bundle.putSerializable("page", page);
        return (HSeckillCouponDetailFra) Fragment.instantiate(context, HSeckillCouponDetailFra.class.getName(), bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        requestDetail(STATUS_FIRST_LOAD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailLoader != null) {
            detailLoader.cancel();
        }
        if (seckillPresenter != null) {
            seckillPresenter.setCancelled(true);
        }
    }

    @Override
    public void initData() {
        couponId = getArgumentString("couponId");
        activityType = getArgumentString("activityType");
        stid = getArgumentString("stid");
        apiTraceId = getArgumentString("apiTraceId");
        eventId = getArgumentString("eventId");
        listPosition = getArgumentInt("position", -1);
        recType = getArgumentInt("recType", 0);
        seckillCouponType = getArgumentInt("seckillCouponType", 0);
        platformType = getArgumentInt("platformType", 0);
        attributeType = getArgumentInt("attributeType", 0);
        Serializable params = getArgumentSerializable("searchParams");
        searchParams = params instanceof SearchParams ? (SearchParams) params : null;
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "hseckill_detail");
        setPingbackPage(pingbackPage);

        detailLoader = new DetailLoader();
        detailLoader.setListener(this);

        descAdapter = new HSeckillCouponDetailDescAdapter(this, CateLevelCouponTopicDcCardGridDecoration.itemWidth, pingbackPage);
        descAdapter.setClickListener((CouponActionListener) this);
    }

    @Override
    public void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("商品详情");
    }

    @Override
    public void initContentView() {
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);

        headerWidget = new HseckillDetailHeaderWidget(getActivity());
        headerWidget.setOnWidgetViewClickListener(this);

        footerWidget = new SeckillFooterWidget(getActivity());
        footerWidget.setListener(this);
        FrameLayout.LayoutParams footerParams = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 50));
        footerParams.gravity = Gravity.BOTTOM;
        getExDecorView().addContentView(footerWidget.getContentView(), footerParams);
        // 详情加载成功前不展示底部栏
        footerWidget.hide();

        commentDrawer = new DetailCommentDrawerWidget(getActivity());
        commentDrawer.attachToParent(getExDecorView());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSpanCount(descAdapter.toDataPosition(position));
            }
        });
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        getRecyclerView().setAdapter(descAdapter);
        descAdapter.addHeaderLast(headerWidget.getContentView());
        // 列表底部留出底部栏的高度
        getRecyclerView().setClipToPadding(false);
        getRecyclerView().setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 50));
        descAdapter.setClickListener((ItemClickListener) this);
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageIndex, int pageSize) {
        // 详情由 DetailLoader 加载，不走分页请求
        return null;
    }

    /**
     * 返回键先关闭评价抽屉；抽屉已关闭时返回 false，由页面处理返回
     */
    public boolean dismissSideDrawer() {
        if (commentDrawer != null && commentDrawer.isOpened()) {
            commentDrawer.hideDrawer();
            return true;
        }
        return false;
    }

    private void requestDetail(int status) {
        detailLoader.loadCouponDetail(status, couponId, 0, activityType, eventId, String.valueOf(seckillCouponType));
    }

    // ---------------- DetailLoader.DetailListener ----------------

    @Override
    public void onPrepare(int status) {
        if (isFinishing()) {
            return;
        }
        if (status == STATUS_FIRST_LOAD) {
            showLoading();
        }
    }

    @Override
    public void onLoaded(int status, List<Object> list, CouponDetail detail) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        this.couponDetail = detail;
        CouponInfo couponInfo = detail.getCouponInfo();
        couponInfo.setLocalApiTraceId(apiTraceId);

        descAdapter.setCouponDetail(detail);
        descAdapter.setItems(list);
        descAdapter.notifyDataSetChanged();
        showContent();

        headerWidget.updateDetail(detail);
        headerWidget.updateTitle(couponInfo);
        headerWidget.updateServicePromises(detail);
        headerWidget.updateComments(detail);

        footerWidget.bindCouponDetail(detail);
        footerWidget.show();

        // 推荐（正在疯抢、即将开抢、实时疯抢、相关推荐）在详情之后加载
        if (seckillPresenter != null) {
            seckillPresenter.setCancelled(true);
        }
        seckillPresenter = new SeckillDetailPresenter(detail, PingbackPageUtil.copyPage(pingbackPage));
        seckillPresenter.setCallback(this);
        seckillPresenter.startLoad();
        seckillPresenter.loadRecommend();
    }

    @Override
    public void onFailed(int status, int code, String message) {
        if (isFinishing()) {
            return;
        }
        hideLoading();
        if (status == STATUS_FIRST_LOAD) {
            onFailed(code, message);
        } else if (!StringUtils.isEmpty(message)) {
            ToastUtils.showToast(getContext(), message);
        }
    }

    @Override
    public void retry() {
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            requestDetail(STATUS_FIRST_LOAD);
        }
    }

    // ---------------- SeckillDetailPresenter.DetailCallback ----------------

    @Override
    public void onDataLoaded(List<Object> dataList, CouponDetail detail, CouponRelationResult relationResult) {
        if (isFinishing()) {
            return;
        }
        this.couponDetail = detail;
        descAdapter.setCouponDetail(detail);
        descAdapter.setItems(dataList);
        descAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailUpdated(CouponDetail detail) {
        if (isFinishing() || detail == null) {
            return;
        }
        this.couponDetail = detail;
        headerWidget.updateDetail(detail);
    }

    @Override
    public void onDetailReady(CouponDetail detail) {
        if (isFinishing() || detail == null) {
            return;
        }
        headerWidget.updateServicePromises(detail);
        headerWidget.updateComments(detail);
    }

    @Override
    public void onShopUrl(String shopUrl) {
        if (isFinishing() || StringUtils.isEmpty(shopUrl)) {
            return;
        }
        UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), shopUrl, PingbackPageUtil.copyPageWithModel(pingbackPage, "shop")));
    }

    // ---------------- SeckillDetailListener (底部栏) ----------------

    @Override
    public void onCountdownFinished() {
        if (isFinishing()) {
            return;
        }
        // 场次状态变了，重新加载详情
        requestDetail(STATUS_RELOAD);
    }

    @Override
    public void requestBuy(int actionType, String fromModel, int eventSource, EventStatusListener listener) {
        if (couponDetail == null || couponDetail.getCouponInfo() == null) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        HseckillEvent event = couponInfo.getCurrentHseckillEvent();
        PingbackPage page = PingbackPageUtil.copyPageWithModel(pingbackPage, fromModel);
        HseckillRemindHelper.scheduleRemind(getActivity(), event, couponInfo, page, false, finished -> {
            if (finished) {
                couponInfo.setLocalSeckillRemind(5);
                headerWidget.markRemindSet();
            }
            if (listener != null) {
                listener.eventStatus(finished);
            }
        });
    }

    @Override
    public void goToBuy() {
        if (couponDetail == null || couponDetail.getCouponInfo() == null || isFinishing()) {
            return;
        }
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        HseckillEvent event = couponInfo.getCurrentHseckillEvent();
        if (event == null) {
            ToastUtils.showToast(getContext(), "商品已下架");
            return;
        }
        // 先向服务端抢购资格，抢到的凭 seckill_token 取购买链接；没抢到的提示服务端的说明（已抢光等）
        executeHttpTask(1, SeckillRequests.superCheckRequest(eventId, couponId, AliAuthHelper.getUserId(), AliAuthHelper.getCachedToken(),
                event.getStartTime(), event.getOfflineTime(), couponInfo.getHseckillQuota()), new BuyStep<HSeckillBuyPermission>(HSeckillBuyPermission.class) {
            @Override
            public void onTaskResult(HSeckillBuyPermission permission) {
                if (!StringUtils.isEmpty(permission.getSeckillToken())) {
                    executeHttpTask(2, SeckillRequests.seckillResultRequest(eventId, couponId, permission.getSeckillToken()), new BuyStep<TljBuyResult>(TljBuyResult.class) {
                        @Override
                        public void onTaskResult(TljBuyResult result) {
                            if (result.getValueType() == 1 && !StringUtils.isEmpty(result.getValue())) {
                                TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), result.getValue()));
                            } else {
                                ToastUtils.showToast(getContext(), result.getMsg());
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(getContext(), permission.getMsg());
                }
            }
        });
    }

    /** 抢购的一步：失败时提示稍后重试 */
    private class BuyStep<T> extends TaskCallback<T> {
        BuyStep(Class<T> type) {
            super(type);
        }

        @Override
        public void onTaskFailed(int code, String message) {
            ToastUtils.showToast(getContext(), "系统繁忙，请您稍后重试");
        }
    }

    @Override
    public void onStateChanged2(int status) {
        if (footerWidget != null) {
            footerWidget.setBuyEnabled(status != 4);
        }
    }

    // ---------------- CouponActionHandler (推荐区) ----------------

    @Override
    public void loadCoupons(EmptyTaskCallback<List<Coupon>> callBack) {
        if (seckillPresenter != null) {
            seckillPresenter.loadHotCoupons(callBack);
        }
    }

    @Override
    public void receiveCoupon(Coupon coupon) {
        onCouponClick(coupon, coupon == null ? -1 : coupon.getLocalModelPos());
    }

    @Override
    public void useCoupon(Coupon coupon, int viewPos) {
        onCouponClick(coupon, viewPos);
    }

    @Override
    public void showCouponDialog(Coupon coupon, int source, int viewPos) {
        onCouponClick(coupon, viewPos);
    }

    @Override
    public void onSeckillStart(HseckillEvent event) {
        requestDetail(STATUS_RELOAD);
    }

    @Override
    public void onSeckillEnd(HseckillEvent event) {
        requestDetail(STATUS_RELOAD);
    }

    @Override
    public void onSeckillRemind(HseckillEvent event) {
        if (couponDetail == null || couponDetail.getCouponInfo() == null || event == null) {
            return;
        }
        HseckillRemindHelper.scheduleRemind(getActivity(), event, couponDetail.getCouponInfo(),
                PingbackPageUtil.copyPageWithModel(pingbackPage, "calendar"), false, finished -> {
                    if (finished && headerWidget != null) {
                        headerWidget.markRemindSet();
                    }
                });
    }

    @Override
    public void onCouponClick(Coupon coupon, int viewPos) {
        if (coupon == null || isFinishing()) {
            return;
        }
        PingbackPage page = PingbackPageUtil.copyPageWithModel(pingbackPage, "rec");
        CouponNavigator.openCouponDetailAt(getActivity(), coupon, viewPos, page);
        CouponPingback.buildCouponClick(page, coupon, viewPos, "rec").send();
    }

    // ---------------- CouponActionListener (小店) ----------------

    @Override
    public void onShopClick(Shop shop) {
        if (shop == null || seckillPresenter == null) {
            return;
        }
        seckillPresenter.fetchShopUrl(String.valueOf(shop.getShopId()), String.valueOf(platformType));
    }

    @Override
    public void onTrackJumpClick(Shop shop) {
        onShopClick(shop);
    }

    @Override
    public void onCouponShow(Coupon coupon, int position) {
        if (coupon != null) {
            CouponPingback.buildCouponView(pingbackPage, coupon, position, "rec").send();
        }
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onTagSelected(String tag) {
    }

    // ---------------- ExListener (头部) ----------------

    @Override
    public void onWidgetViewClick(View view) {
        if (view.getId() == R.id.rlShopCoupon) {
            goToBuy();
        } else if (view.getId() == R.id.tv_share && couponDetail != null) {
            ShareDialogHelper.showShareDialog(getActivity(), ShareInfoFactory.flashSaleShareInfo(couponDetail.getCouponInfo(),
                    getString(R.string.app_name), PingbackPageUtil.getStatCurPageValue(pingbackPage), "home_seckill_1"));
        }
    }

    // ---------------- list ----------------

    @Override
    public void onExRvItemViewClick(View v, int position) {
        Object item = descAdapter.getItem(position);
        if (item instanceof Coupon) {
            onCouponClick((Coupon) item, position);
        }
    }

    @Override
    public int getSpanCount(int itemPosition) {
        // 只有推荐商品（双列卡片）占一列，其余（标题、图片、推荐区、小店）占满两列
        Object item = descAdapter.getItem(itemPosition);
        if (item instanceof Coupon && !(item instanceof SeckillCouponHolder)) {
            return 1;
        }
        return 2;
    }
}
