/*
 * Shows one hotel's detail page: a picture banner in a collapsing app bar, a price header placed
 * as the first row of a full-width list, and a title bar whose background fades in as the bar
 * collapses. initData reads the hotel id, pingback page, saved dates and city into the presenter.
 * onActivityCreated then builds the layout and starts load(). The public methods onDetailLoaded,
 * updatePriceDetail, onLoadFailed, openPlatformApp and showRequestError take results in. Taps on
 * prices, address, calendar, map and banner, plus EventBus date and city events, either route out
 * of the page or update the presenter and reload.
 */
package com.lanrito.card.page.hotel.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.ui.listener.ExListener;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.dialog.LoadingDialog;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.coupon.apdk.lm.ct.BrandCouponDcCardGridDecoration;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelAddress;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelLoginfo;
import com.lanrito.card.page.hotel.common.pingback.HotelPingback;
import com.lanrito.card.page.hotel.common.schema.AppSchemaUtil;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.common.view.calendar.dialog.CalendarDialogHelper;
import com.lanrito.card.page.hotel.common.view.calendar.selection.CityHolder;
import com.lanrito.card.page.hotel.common.view.calendar.selection.SelectDayHolder;
import com.lanrito.card.page.hotel.common.view.map.bean.MapAddressIntent;
import com.lanrito.card.page.hotel.common.view.map.dialog.SelectMapAppDialog;
import com.lanrito.card.page.hotel.detail.adpter.HotelDetailAdapter;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelDetailTrackResult;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebateDetail;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebtaDetailPrice;
import com.lanrito.card.page.hotel.detail.presenter.HotelDetailPresenter;
import com.lanrito.card.page.hotel.detail.view.HotelBannerView;
import com.lanrito.card.page.hotel.detail.view.HotelDetailHeaderView;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.zaaach.citypicker.model.City;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list screen, the list item and span provider, the header view's listener, the stat
 * attach callback and the title-alpha listener, so those widgets all call back into this one
 * instance.
 */
public class HotelDetailFragment extends CpHttpFrameXrvFragmentViewer<HotelRebateDetail, HotelDetailPresenter> implements ExListener, ItemClickListener, SpanCountProvider, HotelDetailHeaderView.HotelDetailListener, StatRecyclerViewNewAttacher.AttachCallback, TitleBarAlphaHelper.TitleBgAlphaListener {

    private CoordinatorLayout rootLayout;
    private AppBarLayout appBarLayout;
    private TextView titleView;
    private ImageView leftBackView;
    private ImageView rightImageView;
    private HotelBannerView headerWidget;

    /**
     * 封面
     */
    private FrameLayout collapseLayout;

    /**
     * Added to the adapter as its last header, so prices, calendar and address sit above every
     * list row.
     */
    private HotelDetailHeaderView priceWidget;
    private LinearLayout dockedLayout;

    private HotelDetailAdapter adapter;
    private GridLayoutManager layoutManager;
    private StatRecyclerViewNewAttacher attacher;
    private LoadingDialog loadingDialog;

    /**
     * Set by onDetailLoaded even when the result is null; the map picker and the banner tap read
     * it.
     */
    private HotelRebateDetail detail;

    private PingbackPage pingbackPage;

    private String hotelId;
    private CalendarSelectDay selectDay;
    private City city;

    /**
     * Background alpha above this value (of 0–255) switches the title bar to the dark style; 100
     * and below keep the light style.
     */
    private final int titleAlphaThreshold = 100;
    /**
     * 当前详情页信息
     */
    private HotelRebateDetail currentDetail;
    /**
     * Despite its name this is the title-bar alpha helper whose content view is the status/title
     * strip.
     */
    private TitleBarAlphaHelper statusBarHelper;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inflated with no parent and handed to setContentView below; initContentView reads views
        // from it, so it must already be set when that runs.
        rootLayout = (CoordinatorLayout) LayoutInflater.from(getActivity()).inflate(R.layout.hotel_page_hotel_detail_fragment, null);
        ExRecyclerView xRecyclerView = rootLayout.findViewById(R.id.ex_rv);
        appBarLayout = rootLayout.findViewById(R.id.app_bar_layout);
        Toolbar toolbar = rootLayout.findViewById(R.id.toolbar);
        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar is made tall enough to cover the status bar as well, e.g. 43dp at density 3
        // gives 129px, plus a 72px status bar, for 201px.
        int toolbarHeight = DensityUtils.dpToPx(getContext(), 43.0F);
        toolbarHeight += StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
        lp.height = toolbarHeight;
        // The list is registered before the content view is set and before load() starts the first
        // request.
        setRecyclerView(xRecyclerView);
        setContentView(rootLayout);
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initContentView so events stop once the view is gone.
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        // The incoming pingback page is re-based onto "compare_hotel_detail" before the presenter
        // and stats use it.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "compare_hotel_detail");
        hotelId = getArgumentString("hotelId");
        // Dates and city come from the hotel local store that the calendar and city pickers share.
        selectDay = CpApp.getHotelLocalStore().getDateConfig();
        city = CpApp.getHotelLocalStore().getCityConfig();
        // A blank City stands in when none was saved, so the name and id calls below have an
        // object to read.
        if (city == null) {
            city = new City();
        }

        getPresenter().setPingbackPage(pingbackPage);
        getPresenter().setHotelId(hotelId);
        getPresenter().setCityName(city.getCityName());
        getPresenter().setCityId(city.getCityId());
        // If no saved dates exist the exception is swallowed and the presenter keeps whatever
        // check-in and check-out it already had.
        try {
            getPresenter().setCheckInTime(String.valueOf(selectDay.getFirstTimeSecond()));
            getPresenter().setCheckOutTime(String.valueOf(selectDay.getLastTimeSecond()));
        } catch (Exception ignore) {

        }

        bindPingbackPage(pingbackPage);
    }

    @Override
    public void initTitleView() {
        // Text stays empty and hidden until bindDetail sets the hotel name and the title turns
        // dark.
        titleView = addTitleMiddleTextView("");
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setMaxEms(12);

        // Alpha starts at 0 before the listener is attached, so no style callback fires during
        // setup.
        statusBarHelper = new TitleBarAlphaHelper(getActivity(), getExDecorView(), false);
        statusBarHelper.setTitleBgAlpha(0);
        statusBarHelper.setAlphaListener(this);

        leftBackView = addTitleLeftBackView(view -> onBackClick(view));


        rightImageView = addTitleRightImageView(R.mipmap.hotel_page_hotel_detail_title_right_default, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The consult screen opens only while the activity is still alive.
                if (!ActivityUtils.isNullOrFinishing(getActivity())) {
                    QiYuKeFuManager.getInstance().startConsult(getActivity(), null, null, null);
                }
            }
        });
        // Forces the light style at start; both views it needs are assigned just above.
        setLightTitleStyle();
        titleView.setText("");
        setStatusbarView(statusBarHelper.getContentView());
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    @Override
    public void initContentView() {
        collapseLayout = rootLayout.findViewById(R.id.collapse);
        dockedLayout = rootLayout.findViewById(R.id.docked);
        // The detail is a single page: load-more is off, and createPageRequest returns null.
        setPageLimit(20);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
        // Hooks the app bar scroll to onAppBarOffsetChanged; this needs appBarLayout from
        // onActivityCreated.
        onNoAlertToShow();
        initHeaderWidget();
        // Builds the price header, adapter and grid. It binds selectDay, so initData has to have
        // run first.
        canShowOtherDialog();
        // Enables the two @Subscribe handlers for date range and city changes.
        EventBusHelper.register(this);
    }

    private void initHeaderWidget() {
        headerWidget = new HotelBannerView(getActivity());
        headerWidget.setOnWidgetViewClickListener(this);
        collapseLayout.addView(headerWidget.getContentView());
    }

    private void canShowOtherDialog() {
        priceWidget = new HotelDetailHeaderView(getActivity());
        priceWidget.setOnWidgetViewClickListener(this);
        priceWidget.setListener(this);
        priceWidget.bindCalendar(selectDay);
        adapter = new HotelDetailAdapter();
        adapter.setClickListener(this);
        attacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        attacher.setAttachCallback(this);
        // Two spans, but getSpanCount returns the full count for every position, so each row fills
        // the width.
        layoutManager = new GridLayoutManager(getContext(), 2);
        getRecyclerView().setGridSpanSizeLookUp(this);
        getRecyclerView().addItemDecoration(new BrandCouponDcCardGridDecoration());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
        // The header is added after the adapter is attached, so it shows ahead of any data rows.
        adapter.addHeaderLast(priceWidget.getContentView());
        getRecyclerView().addOnChildAttachStateChangeListener(attacher);

    }

    @Override
    public HotelDetailPresenter createPresenter() {
        return new HotelDetailPresenter(this);
    }

    private void onNoAlertToShow() {
        if (appBarLayout == null)
            return;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Starts at 0, so the first 0 offset is dropped and only real changes reach the
            // fragment.
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == lastOffset)
                    return;
                lastOffset = verticalOffset;
                HotelDetailFragment.this.onAppBarOffsetChanged(appBarLayout, verticalOffset);
            }
        });
    }

    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (appBarLayout == null || statusBarHelper == null || statusBarHelper.getContentView() == null)
            return;
        // 轮播图高度减去标题栏高度，作为标题栏透明度渐变的总距离
        int totalHeight = headerWidget.getContentView().getMeasuredHeight() - statusBarHelper.getContentView().getMeasuredHeight();
        // Fraction of the fade distance scrolled, scaled to 255. With a 600px banner and a 200px
        // title bar the distance is 400. An offset of -200 gives 127 and -400 gives 255. Beyond
        // the distance the value passes 255 and is handed on as is.
        int alpha = (int) (Math.abs(offset) / (totalHeight * 1.0f) * 255);
        statusBarHelper.setTitleBgAlpha(alpha);
    }

    @Override
    public void onTitleBgAlphaChanged(int alpha) {
        // With the threshold at 100, alpha 101 shows the title and dark icons, and alpha 100 keeps
        // them light.
        if (alpha > titleAlphaThreshold) {
            setDarkTitleStyle();
        } else {
            setLightTitleStyle();
        }
    }

    private void setLightTitleStyle() {
        // Both views are created in initTitleView; until then the style change is skipped.
        if (leftBackView == null || titleView == null) {
            return;
        }
        ViewUtils.setInvisible(titleView);
        rightImageView.setImageResource(R.mipmap.hotel_page_hotel_detail_title_right_default);
        leftBackView.setImageResource(R.mipmap.hotel_page_hotel_detail_back_black_icon);
    }

    private void setDarkTitleStyle() {
        if (leftBackView == null || titleView == null) {
            return;
        }
        ViewUtils.setVisible(titleView);
        rightImageView.setImageResource(R.mipmap.hotel_page_hotel_detail_title_right_icon);
        leftBackView.setImageResource(R.mipmap.hotel_ic_activity_back);
    }

    public void onDetailLoaded(HotelRebateDetail detail) {
        // Results that arrive after the page began finishing are dropped, and the loading state
        // stays as it is.
        if (isFinishing()) {
            return;
        }

        hideLoading();
        this.detail = detail;

        // A null detail, or a page that began finishing, shows the empty state instead of content.
        boolean bindResult = bindDetail(detail);
        if (bindResult) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public boolean invalidateContent(HotelRebateDetail detail) {
        return super.invalidateContent(detail);
    }

    /**
     * trackDetailView runs first and writes the lowest shown price into the detail, so the header
     * and list are bound with minPrice already set.
     */
    private boolean bindDetail(HotelRebateDetail detail) {
        if (detail == null || isFinishing()) {
            return false;
        }
        trackDetailView(detail);
        currentDetail = detail;
        titleView.setText(detail.getHotelName());
        headerWidget.setPictures(detail.getPictures());
        priceWidget.bindDetail(detail);
        invalidateContent(detail);
        return true;
    }

    /**
     * Only the price block is refreshed; detail and currentDetail keep the earlier object.
     */
    public void updatePriceDetail(HotelRebateDetail detail) {
        if (detail == null || isFinishing()) {
            return;
        }
        if (priceWidget != null) {
            priceWidget.bindPrices(detail.getDetailPrice());
        }
    }

    @Override
    public List<?> convertResult(HotelRebateDetail detail) {
        // The list rows come from the detail's object list; a null detail yields null.
        return detail == null ? null : detail.getObjectList();
    }

    public void onLoadFailed(int requestCode, String message) {
        if (isFinishing()) {
            return;
        }

        // Clears loading before delegating the error state with the request code and message.
        hideLoading();
        onError2(requestCode, message);
    }

    @Override
    public void retry() {

        // With no network only a toast is shown and no request starts.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
        } else {
            load();
        }
    }

    @Override
    public void onPriceItemClick(HotelRebtaDetailPrice rebtaPrice, HotelRebtaDetailPrice.HotelDetailPrice price) {
        // A missing price, or a page that began finishing, shows a timeout toast and records no
        // tap.
        if (rebtaPrice == null || price == null || isFinishing()) {
            PlainToast.makeText("网络超时，请稍后尝试").show();
            return;
        }

        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            openBookPage(rebtaPrice, price);
        } else {
            // Logged-out users get the login dialog; booking opens only if the login callback
            // confirms the session.
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), new LoginCallback2() {

                @Override
                public void onLoginSucceed() {
                    if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                        openBookPage(rebtaPrice, price);
                    }
                }
            }, pingbackPage));
        }
        // The tap is tracked right away, whether or not login is still pending.
        trackPriceClick(2, price);
    }

    @Override
    public void onPriceClick(HotelRebtaDetailPrice.HotelDetailPrice price) {
        // Action 1 records a price exposure, where onPriceItemClick records action 2.
        trackPriceClick(1, price);
    }

    @Override
    public void onAddressClick(HotelAddress address) {
        // The copy needs an address, but the tap is tracked either way as button type 3.
        if (address != null) {
            ClipboardHelper.setText(getContext(), address.getAddress());
            PlainToast.makeText("复制成功").show();
        }
        trackPageClick(3);
    }

    private void openBookPage(HotelRebtaDetailPrice rebtaPrice, HotelRebtaDetailPrice.HotelDetailPrice price) {
        if (rebtaPrice == null || price == null || isFinishing()) {
            return;
        }

        // The room's own dates replace the calendar dates in the presenter before the tracking
        // request.
        getPresenter().setCheckInTime(String.valueOf(rebtaPrice.getCheckInDate()));
        getPresenter().setCheckOutTime(String.valueOf(rebtaPrice.getCheckOutDate()));

        // Each type sends a different presenter request with its id (100, 200 or 300), the same
        // ids openPlatformApp branches on; a price matching none of the three sends nothing.
        if (price.isCripType()) {
            getPresenter().trackBrowse(100, price.getPlatformId(), buildLoginInfo(price));
        } else if (price.isMeiTuanType()) {
            getPresenter().trackBooking(200, price.getPlatformId(), buildLoginInfo(price));
        } else if (price.isElongType()) {
            getPresenter().trackSearch(300, price.getPlatformId(), buildLoginInfo(price));
        }
    }

    public void openPlatformApp(int platformId, HotelDetailTrackResult detailTrack) {
        if (detailTrack == null || isFinishing()) {
            PlainToast.makeText("网络超时，请稍后尝试").show();
            return;
        }


        // Any id other than the three checked leaves this false, so the page falls back to the web
        // URL.
        boolean isInstall = false;
        if (platformId == 100) {
            isInstall = AppSchemaUtil.isInstallCtripApp();
        } else if (platformId == 200) {
            isInstall = AppSchemaUtil.isInstallMTApp();
        } else if (platformId == 300) {
            isInstall = AppSchemaUtil.isInstallELongApp();
        }

        // 已安装对应 App 且有 deeplink 时直接唤起，否则走网页
        if (isInstall && !TextUtils.isEmpty(detailTrack.getDeepLink())) {
            AppSchemaUtil.startOpenSchema(getActivity(), detailTrack.getDeepLink());
        } else {
            UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), detailTrack.getUrl(), pingbackPage));
        }
    }

    public void showRequestError(int requestCode, String message) {
        // Arguments are ignored; every request error shows the same timeout toast.
        PlainToast.makeText("网络超时，请稍后尝试").show();
    }

    public void showLoadingDialog() {
        // One dialog is created lazily and reused, and show() is skipped while it is already
        // visible.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onExRvItemViewClick(View child, int position) {

    }

    @Override
    public void onItemAttached(int curPage) {

    }

    @Override
    public HttpRequestConfig createPageRequest(int pageIndex, int pageLimit) {
        // The list is never paged from here; content comes through invalidateContent from
        // bindDetail.
        return null;
    }

    @Override
    public int getSpanCount(int position) {
        // Returning the full span count for any position makes each item span both columns.
        return layoutManager.getSpanCount();
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Button types tracked: calendar 4, map 2, banner 1, matching address 3 in onAddressClick.
        if (v.getId() == R.id.rl_calendar_range) {
            CalendarDialogHelper.showCalendarDialog(this, pingbackPage);
            trackPageClick(4);
        } else if (v.getId() == R.id.fl_select_map) {
            showMapPicker();
            trackPageClick(2);
        } else if (v.getId() == R.id.fiv_hotel_bg) {
            // The banner only routes when a detail is loaded and carries a jump URL, but the tap
            // is always tracked.
            if (detail != null) {
                if (!TextUtils.isEmpty(detail.getPicJumpUrl())) {
                    UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), detail.getPicJumpUrl(), pingbackPage));
                }
            }
            trackPageClick(1);
        }
    }

    private void showMapPicker() {
        // Needs a loaded detail with geo info; otherwise the tap does nothing beyond the tracking
        // done by the caller.
        if (detail == null || detail.getGeoInfo() == null) {
            return;
        }

        HotelAddress address = detail.getGeoInfo();

        List<HotelAddress.HotelLocalInfo> coordinates = address.getCoordinates();

        List<MapAddressIntent> intents = new ArrayList<>();
        MapAddressIntent tempIntent;
        HotelAddress.HotelLocalInfo tempLocalInfo;
        // One entry is added per coordinate whose map kind is flagged and whose app is installed,
        // so two coordinates of one kind give two entries.
        for (int i = 0; i < ListUtils.size(coordinates); i++) {
            tempLocalInfo = coordinates.get(i);
            if (tempLocalInfo != null && tempLocalInfo.isGaoDeMap()) {
                if (AppSchemaUtil.isInstallGDMapApp()) {
                    tempIntent = new MapAddressIntent();
                    tempIntent.setAppName("高德地图");
                    // Latitude, longitude and address go into the URI through %s exactly as
                    // returned, and map type 1 is stored for the picker stat.
                    tempIntent.setDataUrl(String.format("amapuri://route/plan/?sourceApplication=示例应用&dlat=%s&dlon=%s&dname=%s&dev=0&t=0", tempLocalInfo.getLatitude(), tempLocalInfo.getLongitude(), address.getAddress()));
                    tempIntent.setMapType(1);
                    intents.add(tempIntent);
                }
            } else if (tempLocalInfo != null && tempLocalInfo.isBaiduMap()) {
                if (AppSchemaUtil.isInstallBDMapApp()) {
                    tempIntent = new MapAddressIntent();
                    tempIntent.setAppName("百度地图");
                    tempIntent.setDataUrl(String.format("intent://map/direction?destination=latlng:%s,%s|name:%s&mode=driving&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", tempLocalInfo.getLatitude(), tempLocalInfo.getLongitude(), address.getAddress()));
                    tempIntent.setMapType(2);
                    intents.add(tempIntent);
                }
            }
        }
        // An empty list, whether from no coordinates or no installed app, gives a toast instead of
        // the dialog.
        if (ListUtils.size(intents) == 0) {
            PlainToast.makeText("请先下载高德地图App").show();
        } else {
            SelectMapAppDialog dialog = new SelectMapAppDialog(getActivity(), intents);
            dialog.setListener(new SelectMapAppDialog.OnSelectMapItemListener() {
                @Override
                public void onSelectMapItemClick(MapAddressIntent intent, int position) {
                    if (intent != null && !StringUtils.isEmpty(intent.getDataUrl())) {
                        Intent localIntent = null;
                        try {
                            // A malformed URI opens nothing and the tap is not tracked.
                            localIntent = Intent.getIntent(intent.getDataUrl());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            return;
                        }
                        AppSchemaUtil.startOpenSchema(getActivity(), localIntent);
                        trackPickerClick(intent.getMapType());
                    }
                }
            });
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCalendarSelectRangeChangedEvent(SelectDayHolder holder) {
        // The single | still evaluates both operands, and neither can throw, so the check matches
        // the || form.
        if (getActivity() == null || getActivity().isFinishing() | holder == null || holder.getSelectDay() == null) {
            return;
        }

        if (priceWidget != null) {
            // The header shows the new range even if only one end was picked.
            priceWidget.bindCalendar(holder.getSelectDay());
        }

        CalendarSelectDay selectDay = holder.getSelectDay();

        // Each end is pushed only when chosen, so a half-picked range keeps the previous other
        // date.
        if (selectDay.getFirstSelectDay() != null) {
            getPresenter().setCheckInTime(String.valueOf(selectDay.getFirstTimeSecond()));
        }

        if (selectDay.getLastSelectDay() != null) {
            getPresenter().setCheckOutTime(String.valueOf(selectDay.getLastTimeSecond()));
        }

        // Reloads using the last detail, which is null if the first load never succeeded.
        getPresenter().loadRebateDetail(detail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCityChangedEvent(CityHolder holder) {
        if (getActivity() == null || getActivity().isFinishing() | holder == null || holder.getCity() == null) {
            return;
        }

        // Only the presenter's city is updated; nothing reloads until the next date change or
        // retry.
        this.city = holder.getCity();

        getPresenter().setCityName(city.getCityName());
        getPresenter().setCityId(city.getCityId());
    }

    private void trackDetailView(HotelRebateDetail detail) {
        if (detail == null) {
            return;
        }

        int priceCount = 0;
        HotelRebtaDetailPrice detailPrice = detail.getDetailPrice();
        String minPrice = "0";
        if (detailPrice != null) {
            List<HotelRebtaDetailPrice.HotelDetailPrice> priceDetails = detailPrice.getPriceDetails();
            // The provider count includes null and hidden entries, since it is the raw list size.
            priceCount = ListUtils.size(priceDetails);
            HotelRebtaDetailPrice.HotelDetailPrice tempPrice;
            for (int i = 0; i < ListUtils.size(priceDetails); i++) {
                tempPrice = priceDetails.get(i);
                if (tempPrice != null && tempPrice.isShowPrice()) {
                    // Keeps the lowest shown price as a string. "0", empty or unparsable values
                    // count as unset and are replaced by the next candidate. A candidate that does
                    // not parse is skipped.
                    // Example: shown prices "320", "abc" and "280" end as "280".
                    if (!Float.isNaN(SafeParser.parseFloatOrDefault(tempPrice.getPrice(), Float.NaN)) && (minPrice.equalsIgnoreCase("0") || StringUtils.isEmpty(minPrice) || SafeParser.parseFloatOrDefault(minPrice, 0.0F) > SafeParser.parseFloatOrDefault(tempPrice.getPrice(), 0.0F))) {
                        minPrice = tempPrice.getPrice();
                    }
                }
            }
            // minPrice is written only when price data exists, and it stays "0" when no price is
            // shown.
            detail.setMinPrice(minPrice);
        }

        // Page view event carrying the hotel params and the provider count, e.g. 3 listed prices
        // send provider_number 3.
        StatBuilder.pv().eventName("common_pv").baseInfo(StatUtil.getBaseInfo(pingbackPage)).extend(
                HotelPingback.buildParams(detail, -1)).putExtend("provider_number", Integer.valueOf(priceCount)).desc("酒店详情页").send();
    }

    /**
     * 服务商曝光（1）或点击（2）埋点
     */
    private void trackPriceClick(int actionType, HotelRebtaDetailPrice.HotelDetailPrice detailPrice) {

        if (detailPrice == null) {
            return;
        }
        // Provider codes follow their own order: isCripType 1, isElongType 2, isMeiTuanType 3,
        // with empty text when none match.
        String provider = "";
        if (detailPrice.isCripType()) {
            provider = "1";
        } else if (detailPrice.isElongType()) {
            provider = "2";
        } else if (detailPrice.isMeiTuanType()) {
            provider = "3";
        }
        // Any action other than 1 or 2 sends nothing.
        if (actionType == 1) {
            trackPriceView(provider, StringUtils.nullToEmpty(detailPrice.getPrice()), StringUtils.nullToEmpty(detailPrice.getScore()));
        } else if (actionType == 2) {
            trackPriceTap(provider, StringUtils.nullToEmpty(detailPrice.getPrice()), StringUtils.nullToEmpty(detailPrice.getScore()));
        }
    }

    public void trackPageClick(int buttonType) {
        // Sent under the "top" module with the button type chosen by the caller.
        StatBuilder.click().eventName("compare_hotel_detail_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "top"))
                .putExtend("type", Integer.valueOf(buttonType)).desc("酒店详情页列表点击").send();
    }

    /**
     * 酒店服务商曝光
     */
    private void trackPriceView(String provider, String price, String score) {
        // Hotel params come from currentDetail, so events before the first bind carry null detail
        // params.
        StatBuilder.view().eventName("compare_hotel_detail_view").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "compare_price")).extend(
                HotelPingback.buildParams(currentDetail, -1)).putExtend("provider", (Object) provider).putExtend("price", (Object) price).putExtend("score", (Object) score).desc("酒店详情页服务商曝光").send();
    }

    /**
     * 酒店服务商点击
     */
    private void trackPriceTap(String provider, String price, String score) {
        StatBuilder.click().eventName("compare_hotel_detail_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "compare_price")).extend(
                HotelPingback.buildParams(currentDetail, -1)).putExtend("provider", (Object) provider).putExtend("price", (Object) price).putExtend("score", (Object) score).desc("酒店详情页服务商点击").send();
    }

    private void trackPickerClick(int mapType) {
        // type is the picker entry's map type, 1 or 2 as set in showMapPicker.
        StatBuilder.click().eventName("picker_click").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "map_picker")).putExtend("type", Integer.valueOf(mapType)).desc("酒店详情页酒店picker点击").send();
    }

    private String buildLoginInfo(HotelRebtaDetailPrice.HotelDetailPrice detailPrice) {
        // A null price is swapped for an empty one, so platform id and type fall back to that
        // object's defaults.
        if (detailPrice == null) {
            detailPrice = new HotelRebtaDetailPrice.HotelDetailPrice();
        }
        HotelLoginfo loginfo = new HotelLoginfo();
        LogInfoUtil.fillHotelLogInfo(loginfo, hotelId, detailPrice.getPlatformId(), detailPrice.getPlatformType(), pingbackPage);
        // Serialized to JSON for the presenter tracking request.
        return loginfo.toJsonString();
    }

    public static HotelDetailFragment newInstance(Context context, String hotelId, PingbackPage pingbackPage) {

        Bundle bundle = new Bundle();
        // Keys must match the "hotelId" and "page" reads in initData.
        bundle.putString("hotelId", hotelId);
        bundle.putSerializable("page", pingbackPage);
        return (HotelDetailFragment) Fragment.instantiate(context, HotelDetailFragment.class.getName(), bundle);
    }

}
