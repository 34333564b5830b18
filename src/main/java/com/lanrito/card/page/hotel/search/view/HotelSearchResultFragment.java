/*
 * Shows a paged list of hotel search results for one city, a check-in and check-out pair, a typed
 * word and filter choices, and lets the user change each of these. On activity creation the
 * fragment registers for events and loads the filter options. When they arrive it shows the filter
 * bar and requests the first page. If they fail it hides the bar, shows the error tip, and makes
 * retry reload the filters. Each page request is built from the shared fields city, inDate,
 * outDate, word, searchWord, sortType and filterParams; the header, the filter bar and the event
 * handlers rewrite these fields before asking for the first page again. Every converted page also
 * starts a separate price request, whose answer is written into the adapter's rows, and exposure
 * and click stats carry the same fields.
 */
package com.lanrito.card.page.hotel.search.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelMinPrice;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelMinPriceList;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelSearchResult;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.lanrito.card.page.hotel.common.pingback.HotelPingback;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.common.view.calendar.dialog.CalendarDialogHelper;
import com.lanrito.card.page.hotel.common.view.calendar.selection.CityHolder;
import com.lanrito.card.page.hotel.common.view.calendar.selection.SelectDayHolder;
import com.lanrito.card.page.hotel.datepicker.CityPickerBuilder;
import com.lanrito.card.page.hotel.datepicker.util.LocatedCityConverter;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.card.page.hotel.search.adapter.SearchResultAdapter;
import com.lanrito.card.page.hotel.search.api.HotelSearchApi;
import com.lanrito.card.page.hotel.search.filter.bean.FilterArea;
import com.lanrito.card.page.hotel.search.filter.bean.FilterList;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.bean.FilterSort;
import com.lanrito.card.page.hotel.search.util.SearchJsonBuilder;
import com.lanrito.card.page.hotel.search.widget.FilterWidget;
import com.lanrito.card.page.hotel.search.widget.SearchHeaderWidget;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;
import com.zaaach.citypicker.model.City;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 比价搜索结果页
 */
public class HotelSearchResultFragment extends CpHttpFrameXrvFragment implements
        ItemClickListener, FilterWidget.FilterListener, SearchHeaderWidget.SearchBarListener,
        StatRecyclerViewNewAttacher.AttachCallback {
    /**
     * Read by the PatchProxy.proxy call at the top of each method. When that call reports
     * isSupported, the method returns the proxy's result, or simply returns, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument keys written by newInstance and read back in initData. KEY_PAGE holds a
     * serializable PingbackPage rather than a string.
     */
    private static final String KEY_WORD = "word";//搜索词
    private static final String KEY_SEARCH_WORD = "searchWord";
    private static final String KEY_PAGE = "page";

    //页面统计
    private PingbackPage pingbackPage;

    //宿搜接口参数相关
    private City city;
    /**
     * Check-in and check-out times in seconds, as the multiplication by 1000 before formatting
     * shows. They stay zero until updateDate receives a selected day. They feed the list request,
     * the price request and every stat event.
     */
    private long inDate;
    private long outDate;
    /**
     * Also seeded from the KEY_SEARCH_WORD argument in initData. A city change clears it to an
     * empty string, and area filtering replaces it.
     */
    private String searchWord;//筛选生成的searchWord
    private String sortType;//筛选生成的sortType
    private String filterParams;//筛选生成的filter
    /**
     * Read from the KEY_WORD argument and shown as the header's suggest text. A city change
     * empties it.
     */
    private String word;//搜索词

    /**
     * Its item list is the same list that applyMinPrices and markPriceChanged modify in place
     * after the price request answers.
     */
    private SearchResultAdapter resultAdapter;

    //筛选和排序
    private FilterWidget filterWidget;

    //标题
    private SearchHeaderWidget titleWidget;

    //加载页面
    private FrameLayout loadingContainer;
    private SqkbPageLoadingView loadingView;

    /**
     * Receives child attach events from the list and hands each attached position to
     * onItemAttached for exposure stats.
     */
    private StatRecyclerViewNewAttacher statAttacher;
    private ExRecyclerView recyclerView;
    /**
     * Task id under which the filter request runs through executeHttpTask.
     */
    private final int taskId = 101;
    /**
     * Set to true when the filter request fails and back to false when it answers. retry reads it
     * to decide between reloading filters and reloading the list.
     */
    private boolean loadFailed;

    @Override
    public boolean isValidResult(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9622, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // acceptResult applies the frame's own super.isValidResult unchanged, so validity is
        // decided by the frame.
        return acceptResult((HotelSearchResult) data);
    }

    @Override
    public List convertResult(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9623, new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // extractList also starts the separate price request for this page's hotels before
        // returning the rows. It returns null when the result itself is null.
        return extractList((HotelSearchResult) data);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9586, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.hotel_page_search_result_fragment);
        // Registration happens here so that the date and city handlers receive events. onDestroy
        // removes it.
        EventBusHelper.register(this);
        // Only the filter options are requested here. The list itself waits until applyFilterList
        // receives them and calls requestFirstPage.
        loadFilters();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9587, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the register call in onActivityCreated, so events stop reaching the fragment
        // once it is destroyed.
        EventBusHelper.unregister(this);
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9588, new Class[0], void.class).isSupported) {
            return;
        }
        // Rebuilds the page from the KEY_PAGE argument under the "compare_hotel_searchlist" names.
        // Copies of it later go to the calendar dialog, and it also goes to the city picker and
        // the search activity.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable(KEY_PAGE),
                "compare_hotel_searchlist", "compare_hotel_searchlist");
        setPingbackPage(pingbackPage);
        setPullRefreshEnabled(true);

        word = getArgumentString(KEY_WORD);
        searchWord = getArgumentString(KEY_SEARCH_WORD);

        // Uses the city saved in HotelLocalStore and falls back to
        // LocatedCityConverter.defaultCity() when nothing is saved.
        city = HotelLocalStore.getInstance(getContext()).getCityConfig();
        if (city == null) {
            city = LocatedCityConverter.defaultCity();
        }

        // initRecyclerView hands this adapter to the list, so it must exist by then. Clicks on its
        // rows come back through onExRvItemViewClick.
        resultAdapter = new SearchResultAdapter();
        resultAdapter.setClickListener(this);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9589, new Class[0], void.class).isSupported) {
            return;
        }
        loadingContainer = (FrameLayout) findViewById(R.id.loading_container);
        loadingView = new SqkbPageLoadingView(getActivity());
        // The loading view is sized from 46dp and 8dp, converted to pixels for the current
        // density, and centered in its container.
        loadingContainer.addView(loadingView, LayoutParamsUtils.createFrameGravityParams(DensityUtils.dpToPx(getContext(), 46.0F), DensityUtils.dpToPx(getContext(), 8.0F), Gravity.CENTER));

        // The frame passes this value as pageSize to createPageRequest, so each list request asks
        // for 10 hotels.
        setPageSize(10);
        setSwipeRefreshLayout((SqkbSwipeRefreshLayout) findViewById(R.id.refresh_layout));
        setPullRefreshEnabled(true);
        // The footer is off even though initRecyclerView turns load-more on, so further pages load
        // without a visible footer.
        setLoadMoreFooterEnabled(false);
        // A search that finds no hotel shows the page's only tip, the one of onError2.
        setEmptyIcon(R.drawable.hotel_ic_search_result_failure);
        setEmptyText(R.string.hotel_search_result_failure);

        initTitleWidget();
        initRecyclerView();
        // With isReset false, the app-wide calendar selection only fills the dates and the header.
        // No request starts here, because the first page waits for the filters.
        updateDate(CpApp.getApp().getCalendarSelectDay(), false);
    }

    public void onEmptyClick() {

    }

    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9590, new Class[0], void.class).isSupported) {
            return;
        }
        // Stops the animation before hiding the container, so a hidden loading view does not keep
        // animating.
        loadingView.stopLoading();
        ViewUtils.setGone(loadingContainer);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], void.class).isSupported) {
            return;
        }
        loadingView.startLoading();
        // Called from loadFilters before the filter request starts.
        ViewUtils.setVisible(loadingContainer);
    }

    /**
     * 初始化标题相关widget
     */
    private void initTitleWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9592, new Class[0], void.class).isSupported) {
            return;
        }
        titleWidget = new SearchHeaderWidget(getActivity(), findViewById(R.id.view_title_widget));
        // An empty name is shown when no city is set yet.
        titleWidget.setCity(city != null ? city.getCityName() : "");

        // The suggest text is left as the widget's default when no word was passed in.
        if (!StringUtils.isEmpty(word)) {
            titleWidget.setSuggest(word);
        }

        titleWidget.setListener(this);

        //追加筛选相关UI
        initFilterWidget();
    }

    /**
     * 初始化筛选和排序相关widget
     */
    private void initFilterWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9593, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayout filterContainer = (LinearLayout) findViewById(R.id.vi_filter_widget);
        filterWidget = new FilterWidget(getActivity());
        filterWidget.setListener(this);
        filterContainer.addView(filterWidget.getContentView());
    }

    /**
     * 初始化搜索结果列表
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9594, new Class[0], void.class).isSupported) {
            return;
        }
        recyclerView = (ExRecyclerView) findViewById(R.id.recycler_view);
        // Registers the list with the frame and attaches load-more to it, so later pages are
        // requested through createPageRequest.
        setRecyclerView(recyclerView);
        attachLoadMore(recyclerView);

        statAttacher = new StatRecyclerViewNewAttacher(recyclerView);
        statAttacher.setAttachCallback(this);
        setLoadMoreEnabled(true);
        // Each child attached to the list is passed to statAttacher, which calls onItemAttached
        // with its position.
        recyclerView.addOnChildAttachStateChangeListener(statAttacher);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(resultAdapter);
    }

    /**
     * 更新入住和离店日期
     */
    private void updateDate(CalendarSelectDay calendarSelectDay, boolean isReset) {
        if (PatchProxy.proxy(new Object[]{calendarSelectDay, new Byte(isReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9595, new Class[]{CalendarSelectDay.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null selection leaves both dates and the header untouched and starts no request.
        if (calendarSelectDay == null) {
            return;
        }
        // The two days are handled separately. A selection without a last day keeps the previous
        // outDate, and one without a first day keeps the previous inDate.
        if (calendarSelectDay.getFirstSelectDay() != null) {
            inDate = calendarSelectDay.getFirstTimeSecond();
            // Seconds are turned into milliseconds for formatting. For example, 86400 becomes
            // 86,400,000.
            String startDate = DateFormatUtils.formatMonthDayPadded(inDate * 1000);
            if (titleWidget != null) {
                titleWidget.setInDate(startDate);
            }
        }
        if (calendarSelectDay.getLastSelectDay() != null) {
            outDate = calendarSelectDay.getLastTimeSecond();
            String endDate = DateFormatUtils.formatMonthDayPadded(outDate * 1000);
            if (titleWidget != null) {
                titleWidget.setOutDate(endDate);
            }
        }

        // Only event-driven changes pass isReset as true. They then reload the list from page one
        // with the new dates, and the price request is started again by the converted page.
        if (!isReset) {
            return;
        }
        requestFirstPage();
    }

    /**
     * Public, so anything holding the fragment can run the same validity check as isValidResult.
     */
    public boolean acceptResult(HotelSearchResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9596, new Class[]{HotelSearchResult.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return super.isValidResult(result);
    }

    @Override
    public void onError2(int errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 9597, new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Makes the loading container visible again before the tip is shown. The light gray
        // background is an opaque ARGB color.
        ViewUtils.setVisible(loadingContainer);
        // The background is skipped when the frame has no tip view, but showTip still runs.
        TextView textView = getTipView();
        if (textView != null) {
            textView.setBackgroundColor(0xFFF6F6F6);
        }
        // errCode and errMsg are not read, so every failure, whether from the filter request or
        // passed in by the frame, shows the same icon and text.
        showTip(R.drawable.hotel_ic_search_result_failure, R.string.hotel_search_result_failure);
        // Keeps the header visible, so the user can still change the city or the dates after an
        // error.
        if (titleWidget != null) {
            ViewUtils.setVisible(titleWidget.getContentView());
        }
    }

    /**
     * 选择日期回调处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDateChoice(SelectDayHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 9598, new Class[]{SelectDayHolder.class}, void.class).isSupported) {
            return;
        }
        // Events arriving while the page is finishing, or without a holder, are ignored.
        if (isFinishing() || holder == null) {
            return;
        }
        // Passes isReset as true, so new dates reload the list from page one.
        updateDate(holder.getSelectDay(), true);
    }

    /**
     * 选择地点回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityChoice(CityHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 9599, new Class[]{CityHolder.class}, void.class).isSupported) {
            return;
        }
        // A city without a name is rejected before anything changes.
        if (isFinishing() || holder == null || holder.getCity() == null || StringUtils.isEmpty(holder.getCity().getCityName())) {
            return;
        }
        // Because this check runs before the assignment, city stays as it was when the header has
        // not been built yet.
        if (titleWidget == null) {
            return;
        }
        city = holder.getCity();
        //切换城市时需要清空之前的搜索条件
        resetSearchParams();
        if (titleWidget != null) {
            titleWidget.setSuggest(word);
            titleWidget.setCity(holder.getCity().getCityName());
        }
        // Reloads the filter options instead of the list directly. On success they are shown again
        // and the first page is requested with the cleared parameters.
        loadFilters();
    }

    /**
     * Uses empty strings rather than null, so the list request and the stats always receive a
     * string.
     */
    private void resetSearchParams() {
        word = "";
        searchWord = "";
        sortType = "";
        filterParams = "";
    }

    @Override
    public void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9600, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a network connection the user gets a toast and no request starts, so loadFailed
        // keeps its value for the next retry.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            return;
        }
        // When the filters failed, they are reloaded first, because the list request is only made
        // after they arrive.
        if (loadFailed) {
            loadFilters();
            return;
        }
        requestFirstPage();
    }

    @Override
    public HttpRequestConfig createPageRequest(int page, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 9601, new Class[]{int.class, int.class}, HttpRequestConfig.class);
        if (proxyResult.isSupported) {
            return (HttpRequestConfig) proxyResult.result;
        }
        // The page and pageSize come from the frame. Every other argument is taken from the fields
        // as they are at call time, so any change to a field before requestFirstPage is reflected
        // in the request.
        HttpRequest request = HotelSearchApi.hotelListRequest(inDate, outDate, city, filterParams, searchWord, sortType, word, pageSize, page);

        // The frame parses the response into HotelSearchResult and then passes it to isValidResult
        // and convertResult.
        return new HttpRequestConfig(request, HotelSearchResult.class);
    }

    @Override
    public void scrollTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9602, new Class[0], void.class).isSupported) {
            return;
        }
        // The list is only scrolled when it has rows. The frame's scrollTop still runs either
        // way.
        if (this.resultAdapter != null
                && !CollectionUtils.isEmpty(this.resultAdapter.getItems())
                && getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(0);
        }
        super.scrollTop();
    }

    public List<?> extractList(HotelSearchResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9603, new Class[]{HotelSearchResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        //单独加载最新价格
        loadMinPrices(result);
        return result != null ? result.getList() : null;
    }

    /**
     * 加载筛选项
     */
    private void loadFilters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9604, new Class[0], void.class).isSupported) {
            return;
        }
        // The loading view is shown before the filter request, and a filter failure shows the
        // error tip through onError2.
        showLoading();
        // The anonymous callbacks below write to this fragment's loadFailed field and call its
        // methods directly.
        executeHttpTask(taskId, HotelSearchApi.filterRequest(), new TaskCallback(FilterList.class) {

            // Separate from the fragment's field of the same name. It is read by the proxy checks
            // of this callback's own methods.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9628, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                applyFilterList((FilterList) data);
            }

            public void applyFilterList(FilterList result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9626, new Class[]{FilterList.class}, void.class).isSupported) {
                    return;
                }
                // loadFailed is cleared even when the body is null. In that case the method
                // returns with neither the bar nor the list updated.
                loadFailed = false;
                if (result == null || filterWidget == null) {
                    return;
                }
                ViewUtils.setVisible(filterWidget.getContentView());
                // Area, sort and price options fill the bar's three choices. Picking one comes
                // back through onFilterChanged.
                filterWidget.updateFilters(result.getArea(), result.getSort(), result.getPrice());
                // This is where the first list request of a load is made, after the bar holds its
                // options.
                requestFirstPage();
            }

            @Override
            public void onTaskFailed(int errCode, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), msg}, this, changeQuickRedirect, false, 9627, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // Sets the flag that makes retry call loadFilters again instead of requesting a
                // page.
                loadFailed = true;
                if (filterWidget != null) {
                    ViewUtils.setGone(filterWidget.getContentView());
                }
                // The arguments are placeholders that onError2 never reads.
                onError2(0, null);
            }
        });
    }

    /**
     * 加载实时价格
     */
    private void loadMinPrices(HotelSearchResult requestResult) {
        if (PatchProxy.proxy(new Object[]{requestResult}, this, changeQuickRedirect, false, 9605, new Class[]{HotelSearchResult.class}, void.class).isSupported) {
            return;
        }
        // An empty or missing page starts no price request.
        if (requestResult == null || CollectionUtils.size(requestResult.getList()) <= 0) {
            return;
        }

        StringBuilder hotelStringBuilder = new StringBuilder();
        for (HotelRebate rebate : requestResult.getList()) {
            if (rebate == null) {
                continue;
            }
            // Each id is followed by a comma, so ids 12 and 34 give "12,34,". Null rows are
            // skipped.
            hotelStringBuilder.append(rebate.getHotelId()).append(",");
        }
        String hotelIds = null;
        // A page made only of null rows builds an empty string, so no request is sent.
        if (!StringUtils.isEmpty(hotelStringBuilder)) {
            hotelIds = hotelStringBuilder.toString();
        }
        if (StringUtils.isEmpty(hotelIds)) {
            return;
        }
        // These snapshots let the callbacks tell whether the page still shows the same search.
        // city is compared by reference, so any other City object counts as a change.
        final long requestInDate = inDate;
        final long requestOutDate = outDate;
        final City requestCity = city;
        HttpRequestTask priceHttpTask = new HttpRequestTask();
        // Sends an empty city id when no city is set.
        priceHttpTask.setRequest(HotelSearchApi.priceListRequest(inDate, outDate, hotelIds, city != null ? city.getCityId() : ""));

        priceHttpTask.setCallback(new TaskCallback(HotelMinPriceList.class) {

            // This callback's own redirect field, read by the proxy checks of its methods.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9632, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                applyPriceList((HotelMinPriceList) data);
            }

            @Override
            public void onTaskResultDoInBackground(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9633, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // Runs off the main thread, but onPricePreload does nothing, so all work happens
                // in applyPriceList.
                onPricePreload((HotelMinPriceList) data);
            }

            @Override
            public void onTaskAbort() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9629, new Class[0], void.class).isSupported) {
                    return;
                }
                super.onTaskAbort();
                if (Log2.isEnabled()) {
                    Log.e("priceHttpTask", "onTaskAbort  ");
                }
            }

            public void applyPriceList(HotelMinPriceList result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9630, new Class[]{HotelMinPriceList.class}, void.class).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log.e("priceHttpTask", "onTaskResult  ");
                }
                // A response that arrives while the page is finishing is dropped before any row is
                // touched.
                if (isFinishing()) {
                    return;
                }
                // Prices asked for other dates or another city do not belong to the rows shown now.
                if (requestInDate != inDate || requestOutDate != outDate || requestCity != city) {
                    return;
                }
                // An empty price list leaves the rows and their flags as they are.
                if (result == null || CollectionUtils.isEmpty(result.getList())) {
                    return;
                }
                // applyMinPrices returns the adapter's own list or null, so the list redraws only
                // when there were rows to update.
                List<HotelRebate> data = applyMinPrices(result);
                if (resultAdapter != null && !CollectionUtils.isEmpty(data)) {
                    resultAdapter.notifyDataSetChanged();
                }
            }

            public void onPricePreload(HotelMinPriceList result) {

            }

            @Override
            public void onTaskFailed(int errCode, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), msg}, this, changeQuickRedirect, false, 9631, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log.e("priceHttpTask", "onTaskFailed  failedCode  =  " + errCode);
                }

                // After a failure for the current search, every row is flagged as updated.
                // fillStatParams then reports exposuretimes 2 for them even though no price
                // changed.
                if (requestInDate != inDate || requestOutDate != outDate || requestCity != city) {
                    return;
                }
                //标记价格已更新；
                markPriceChanged();
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });
        // This request runs outside the frame's paging task and is not cancelled by a reload. A
        // response for dates or a city that no longer match the page is dropped by its callback.
        priceHttpTask.execute();
        if (Log2.isEnabled()) {
            Log.e("priceHttpTask", "execute ");
        }
    }

    /**
     * 刷新本地绑定的酒店价格数据
     */
    @Nullable
    private List<HotelRebate> applyMinPrices(HotelMinPriceList result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9607, new Class[]{HotelMinPriceList.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Returns null when there are no rows or no prices, which tells the caller not to redraw.
        if (resultAdapter == null || CollectionUtils.isEmpty(resultAdapter.getItems())
                || result == null || CollectionUtils.isEmpty(result.getList())
                ) {
            return null;
        }
        List<HotelRebate> dataSource = resultAdapter.getItems();
        List<HotelMinPrice> minPrices = result.getList();
        // Compares every row with every price. For example, 10 rows and 10 prices make 100
        // comparisons, and a row whose id appears twice takes the values of the later entry.
        for (int i = 0; i < CollectionUtils.size(dataSource); i++) {
            HotelRebate rebate = dataSource.get(i);
            for (int j = 0; j < CollectionUtils.size(minPrices); j++) {
                HotelMinPrice minPrice = minPrices.get(j);
                if (rebate == null || minPrice == null) {
                    continue;
                }
                // Rows and prices are paired only by hotel id. A row with no matching price keeps
                // its old values and its flag.
                if (rebate.getHotelId() != minPrice.getHotel_id()) {
                    continue;
                }
                // The flag and the status are set whenever the ids match, even when min_price is
                // missing.
                rebate.setLocalIsPriceChanged(true);
                //刷新本地价格数据，供客户端展示和跳转用
                rebate.setStatus(minPrice.getStatus());
                HotelMinPrice.MinPrice minPriceModel = minPrice.getMin_price();
                // Price and platform name change only when min_price is present. Otherwise the row
                // keeps its earlier price.
                if (minPriceModel != null) {
                    rebate.setMinPrice(minPriceModel.getPrice());
                    rebate.setPlatformName(minPriceModel.getPlatform_name());
                }
            }
        }
        // Returns the adapter's own list, already changed in place, so the caller only needs to
        // notify the adapter.
        return dataSource;
    }

    /**
     * 标识列表数据价格已经刷新
     */
    @Nullable
    private List<HotelRebate> markPriceChanged() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9608, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (resultAdapter == null || CollectionUtils.isEmpty(resultAdapter.getItems())) {
            return null;
        }
        // Every non-null row is flagged, including rows from pages that this price request did not
        // cover.
        List<HotelRebate> dataSource = resultAdapter.getItems();
        for (int i = 0; i < CollectionUtils.size(dataSource); i++) {
            HotelRebate rebate = dataSource.get(i);
            if (rebate == null) {
                continue;
            }
            rebate.setLocalIsPriceChanged(true);
        }
        return dataSource;
    }

    @Override
    public void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9610, new Class[0], void.class).isSupported) {
            return;
        }
        // Back closes the whole host activity, not just this fragment.
        finishActivity();
    }

    @Override
    public void onDateClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9611, new Class[0], void.class).isSupported) {
            return;
        }
        // The dialog gets a copy of the page. This fragment reacts to new dates only through
        // changeDateChoice.
        CalendarDialogHelper.showCalendarDialog(this, PingbackPageUtil.copyPage(pingbackPage));
        // Type 2 marks a date click, following the trackSearchClick codes.
        trackSearchClick(2);

    }

    @Override
    public void onCityClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9612, new Class[0], void.class).isSupported) {
            return;
        }
        // Type 1 marks a city click. This page changes city only through changeCityChoice.
        CityPickerBuilder.from(this).showCityPicker(getActivity(), null, pingbackPage);
        trackSearchClick(1);

    }

    @Override
    public void onSuggestClick(String suggest) {
        if (PatchProxy.proxy(new Object[]{suggest}, this, changeQuickRedirect, false, 9613, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Opens a new search activity with the tapped word, leaving this page's search as it is.
        // Type 3 marks the search input.
        HotelSearchActivity.startWithWord(getActivity(), suggest, pingbackPage);
        trackSearchClick(3);

    }

    @Override
    public void onTabSelected(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 9614, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Selecting a tab is only tracked. A new request starts only when onFilterChanged reports
        // a choice.
        trackTabClick(type);
    }

    @Override
    public void onFilterChanged(FilterArea area, FilterSort sort, FilterPrice price, int filterType) {
        if (PatchProxy.proxy(new Object[]{area, sort, price, new Integer(filterType)}, this, changeQuickRedirect, false, 9615, new Class[]{FilterArea.class, FilterSort.class, FilterPrice.class, int.class}, void.class).isSupported) {
            return;
        }
        // filterType 1 sets area, 2 sets sort and 3 sets price. Any other value changes nothing
        // but still reloads. For example, an area with id 5 is passed as "5" with its name and a
        // trailing 1.
        if (filterType == 1) {
            if (area != null) {
                searchWord = SearchJsonBuilder.toSearchWordJson(String.valueOf(area.getId()), area.getName(), 1);
            } else {
                searchWord = "";
            }
        }
        if (filterType == 2) {
            if (sort != null) {
                sortType = sort.getType();
            } else {
                sortType = "";
            }
        }
        if (filterType == 3) {
            if (price != null) {
                filterParams = SearchJsonBuilder.toPriceFilterJson(price);
            } else {
                filterParams = "";
            }
        }
        // Every filter change, including a cleared one, reloads the list from page one with all
        // current parameters.
        requestFirstPage();
    }

    /**
     * 列表项曝光
     */
    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9616, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The row is read from the adapter at the attached position. A null row sends no exposure
        // event.
        HotelRebate rebate = (HotelRebate) resultAdapter.getItem(position);
        if (rebate != null) {
            StatBuilder statBuilder = HotelPingback.hotelView(pingbackPage, rebate, position, "list");
            fillStatParams(statBuilder, rebate);
            statBuilder.send();
        }
    }

    @Override
    public void onExRvItemViewClick(View v, int position) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 9617, new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        HotelRebate rebate = (HotelRebate) resultAdapter.getItem(position);
        if (rebate != null) {
            // The detail page receives the hotel id as a string and a fresh PingbackPage, not this
            // page's.
            HotelDetailActivity.start(getActivity(), String.valueOf(rebate.getHotelId()), new PingbackPage());

            StatBuilder statBuilder = HotelPingback.hotelClick(pingbackPage, rebate, position, "list");
            fillStatParams(statBuilder, rebate);
            statBuilder.send();
        }
    }

    /**
     * 筛选标签点击
     */
    private void trackTabClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 9618, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The type value is passed through unchanged from FilterWidget's onTabSelected.
        StatBuilder.click()
                .eventName("search_tab_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "tab"))
                .putExtend("type", type)
                .send();
    }

    /**
     * 日期、地点点击
     *
     * @param type 1-城市；2-日期；3-地点搜索输入；
     */
    private void trackSearchClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 9619, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        StatBuilder.click()
                .eventName("search_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "search"))
                .putExtend("type", type)
                .send();
    }

    /**
     * 填充列表项点击、展示统计参数
     */
    private void fillStatParams(StatBuilder statBuilder, HotelRebate entity) {
        if (PatchProxy.proxy(new Object[]{statBuilder, entity}, this, changeQuickRedirect, false, 9620, new Class[]{StatBuilder.class, HotelRebate.class}, void.class).isSupported) {
            return;
        }
        // A missing builder or row adds nothing, and the caller still sends what it has.
        if (statBuilder == null || entity == null) {
            return;
        }
        // Attaches the same values that the last list request used, with an empty city name when
        // no city is set.
        statBuilder.putExtend("city", city != null ? city.getCityName() : "");
        statBuilder.putExtend("start_date", inDate);
        statBuilder.putExtend("end_date", outDate);
        statBuilder.putExtend("search_word", searchWord);
        statBuilder.putExtend("sort_type", sortType);
        statBuilder.putExtend("filter", filterParams);
        /**************用于标识实时价格是否已加载完成(非业务数据)***********/
        statBuilder.putExtend("exposuretimes", !entity.isLocalIsPriceChanged() ? 1 : 2);
    }

    public static HotelSearchResultFragment newInstance(Context context, String word, String searchWord, PingbackPage
            pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, word, searchWord, pingbackPage}, null, changeQuickRedirect, true, 9621, new Class[]{Context.class, String.class, String.class, PingbackPage.class}, HotelSearchResultFragment.class);
        if (proxyResult.isSupported) {
            return (HotelSearchResultFragment) proxyResult.result;
        }
        // The same keys are read back in initData. word and searchWord may be null here.
        Bundle args = new Bundle();
        args.putString(KEY_WORD, word);
        args.putString(KEY_SEARCH_WORD, searchWord);
        args.putSerializable(KEY_PAGE, pingbackPage);
        // Fragment.instantiate creates the fragment through its no-argument constructor and
        // attaches these arguments to it.
        return (HotelSearchResultFragment) Fragment.instantiate(context, HotelSearchResultFragment.class.getName(), args);
    }

}
