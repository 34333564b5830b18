/*
 * Shows one shop's coupons in a two-column grid, with a shop header above them. After the frame is
 * set up, onActivityCreated reads the shop id and search params and requests the first page, 20
 * items per request. Each request carries stat JSON and an stid extension. Each response goes
 * through convertResult, which also binds the shop header once shop info arrives and returns the
 * coupon list as the page's rows. Taps on the header open the shop URL, taps on a coupon open its
 * detail page, and item views and clicks are sent as pingbacks under this page's stat data.
 */
package com.lanrito.card.page.shop.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentalor.ui.listener.ExListener;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.adapter.CouponTopicDcCardAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.ShopDetailList;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.card.page.shop.widget.ShopDetailHeaderWidget;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.shop.Shop;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.HashMap;
import java.util.List;

public class ShopDetailFra extends CpHttpFrameXrvFragment implements ExListener,
        ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    private Unbinder unbinder;
    private String shopId;
    private SearchParams searchParams;
    private ShopLogInfoElement logInfo;
    private PingbackPage pingbackPage;
    private CouponTopicDcCardAdapter couponAdapter;
    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Cached from the first response that carries shop info; later responses don't replace it.
     */
    private Shop shop;
    private ShopDetailHeaderWidget headerWidget;

    @Override
    public void initData() {
        headerWidget = new ShopDetailHeaderWidget(getActivity());
        headerWidget.setOnWidgetViewClickListener(this);
        // Derives this page's pingback page from the caller's, marked shop for both values. It
        // feeds the stat JSON, the stid and every pingback sent from here.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"), "shop", "shop");
        setPingbackPage(pingbackPage);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);
        // logInfo is read here, while shopId and searchParams wait until onActivityCreated. All
        // three are set before the first request.
        logInfo = (ShopLogInfoElement) getArgumentSerializable("logInfo");
    }

    @Override
    public void initTitleView() {
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("商家店铺"));
    }

    @Override
    public void initContentView() {
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These argument keys match the ones newInstance writes.
        shopId = getArgumentString("shopId");
        searchParams = (SearchParams) getArgumentSerializable("searchParams");
        initFrameView();
        unbinder = ButterKnife.bind(this, getExDecorView());
        showLoading();
        // createPageRequest needs shopId and searchParams, so this call must stay after the two
        // reads above.
        requestFirstPage(new Object[]{});
    }

    @Override
    public void onDestroy() {
        // The unbinder is null if onActivityCreated never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    private void initRecyclerView() {
        // The list frame keeps no cache, so every open loads fresh: nothing to turn off here.
        // The list frame shows the empty tip (set below) whenever the first page is empty.
        // Each request asks for 20 items per page.
        setPageLimit(20);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        couponAdapter = new CouponTopicDcCardAdapter();
        couponAdapter.setPageSource(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        // The header is added to the adapter but starts hidden; extractCoupons shows it once shop
        // info exists.
        couponAdapter.addHeaderLast(headerWidget.getContentView());
        ViewUtils.setGone(headerWidget.getContentView());
        couponAdapter.setClickListener(this);
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        // The attacher reports attached children back through onItemAttached, which sends the view
        // pingbacks.
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        getRecyclerView().setAdapter(couponAdapter);
    }

    @Override
    public void onSupportShowToUserChanged(boolean show, int cmd) {
        super.onSupportShowToUserChanged(show, cmd);
        if (statAttacher != null) {
            statAttacher.setUserVisible(show);
            // The attacher always gets the new visibility, but refresh() runs only on a show that
            // isn't part of the create lifecycle.
            if (show && !isSupportOnCreateLifecycle()) {
                statAttacher.refresh();
            }
        }
    }

    @Override
    public HttpRequestConfig createPageRequest(int page, int pageSize) {
        // Stays null without search params, and the stid is then built with no extension.
        HashMap<String, Object> mapExtend = null;
        if (searchParams != null) {
            mapExtend = new HashMap<>();
            // Each search value is sent through value() under a snake_case key. When searchParams
            // is present, all three getters are dereferenced.
            mapExtend.put("sort_type", searchParams.getSearchSortType().value());
            mapExtend.put("word_type", searchParams.getSearchWordType().value());
            mapExtend.put("search_module", searchParams.getSearchModule().value());
        }
        String stidExtend = mapExtend == null ?
                StidParamsBuilder.create(pingbackPage).toJson()
                : StidParamsBuilder.create(pingbackPage).withExtend(mapExtend).toJson();
        // Rebuilt for every request from logInfo and the page's pingback data.
        String statInfo = getStatJson();
        return new HttpRequestConfig(
                ShopCouponApi.getShopCouponList(
                        shopId, 0, page, pageSize, statInfo, stidExtend),
                ShopDetailList.class);
    }

    /**
     * Forwards the response to the frame's default handling and always returns true.
     */
    public boolean onListLoaded(ShopDetailList mallDetailListBean) {
        super.onDataLoaded(mallDetailListBean);
        return true;
    }

    @Override
    public void onDataLoaded(Object dataBean) {
        // The cast relies on the request config naming ShopDetailList as the response type.
        onListLoaded((ShopDetailList) dataBean);
    }

    public List<Coupon> extractCoupons(ShopDetailList mallDetailListBean) {
        // A null response yields a null list, as does a response without a coupon_list.
        if (mallDetailListBean == null) {
            return null;
        }
        if (shop == null) {
            shop = mallDetailListBean.getShop_info();
        }
        // Once a shop is cached, the header is shown and bound again on every load, including
        // pages after the first.
        if (shop != null) {
            ViewUtils.setVisible(headerWidget.getContentView());
            headerWidget.bindShop(shop);
        }
        if (mallDetailListBean.getCoupon_list() != null) {
            return mallDetailListBean.getCoupon_list();
        }
        return null;
    }

    @Override
    public List convertResult(Object dataBean) {
        return extractCoupons((ShopDetailList) dataBean);
    }

    @Override
    public void onWidgetViewClick(View view) {
        if (shop == null) {
            return;
        }
        // An online config value of 1 opens the shop URL in the in-app browser; any other value
        // goes through TradeLauncher.
        if (CpApp.getOnlineConfig().getBaichuanOpenType() != 1) {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getActivity(), shop.getShopUrl()));
        } else {
            BrowserActivity.startActivity(getActivity(), shop.getShopUrl(), pingbackPage);
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int viewType) {
        // The viewType argument is used as the adapter index and as the reported position. Items
        // that aren't Coupons are ignored.
        Object couponObj = couponAdapter.getItem(viewType);
        if (couponObj instanceof Coupon) {
            Coupon coupon = (Coupon) couponObj;
            CouponNavigator.openCouponDetailWithParams(getActivity(), coupon, searchParams,
                    viewType, coupon.getHasOrder(), 0, PingbackPageUtil.copyPageWithStatModel(pingbackPage, "list"));
            CouponPingback.buildCouponClick(pingbackPage, coupon, viewType, "list")
                    .putExtend("channel_id", PingbackPageUtil.getChannelOrZero(pingbackPage))
                    .send();
        }
    }


    @Override
    public void onItemAttached(int pos) {
        // Attach events that come while finishing, or before the adapter exists, are dropped.
        if (isFinishing() || couponAdapter == null) {
            return;
        }
        Object couponObj = couponAdapter.getItem(pos);
        if (couponObj instanceof Coupon) {
            Coupon coupon = (Coupon) couponObj;
            CouponPingback.buildCouponView(pingbackPage, coupon, pos, "list")
                    .putExtend("channel_id", PingbackPageUtil.getChannelOrZero(pingbackPage))
                    .send();
        }
    }

    private String getStatJson() {
        return LogInfoUtil.buildShopLogInfoType4(logInfo, pingbackPage).build().toJsonString();
    }

    public static ShopDetailFra newInstance(Context context, String shopId,
                                            ShopLogInfoElement logInfoElement,
                                            SearchParams searchParams,
                                            PingbackPage pingbackPage) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putSerializable("page", pingbackPage);
        args.putSerializable("logInfo", logInfoElement);
        args.putSerializable("searchParams", searchParams);
        // The bundle becomes the fragment's arguments. Its keys must match the getArgument reads
        // in initData and onActivityCreated.
        return (ShopDetailFra) Fragment.instantiate(context, ShopDetailFra.class.getName(), args);
    }
}
