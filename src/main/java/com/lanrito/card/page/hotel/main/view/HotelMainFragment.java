/*
 * Shows the hotel home page: a header with city, dates and search entries, then a two-column grid
 * of recommended hotels loaded through a view model. City and dates are read from local storage in
 * initData, kept in fields and mirrored into one params object. Each change, whether from a click,
 * a calendar event or a city event on the event bus, mutates those params and re-subscribes to the
 * recommendations stream. Header clicks open pickers or search screens or start locating, and
 * hotel exposure and clicks send pingbacks. Location permission is requested after a load whenever
 * no city has been stored.
 */
package com.lanrito.card.page.hotel.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.R;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.hotel.common.BaseHotelFragment;
import com.lanrito.card.page.hotel.common.HotelPermissionHelper;
import com.lanrito.card.page.hotel.common.location.LocationManager2;
import com.lanrito.card.page.hotel.common.pingback.HotelPingback;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.common.view.calendar.dialog.CalendarDialogHelper;
import com.lanrito.card.page.hotel.common.view.calendar.selection.CityHolder;
import com.lanrito.card.page.hotel.common.view.calendar.selection.SelectDayHolder;
import com.lanrito.card.page.hotel.datepicker.CityPickerBuilder;
import com.lanrito.card.page.hotel.datepicker.CityPickerListener;
import com.lanrito.card.page.hotel.datepicker.util.LocatedCityConverter;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailActivity;
import com.lanrito.card.page.hotel.main.bean.HotelMainRecommends;
import com.lanrito.card.page.hotel.main.model.HotelMainRecommendParams;
import com.lanrito.card.page.hotel.main.model.HotelMainRecommendUtils;
import com.lanrito.card.page.hotel.main.view.widget.HotelMainHeaderViewHolder;
import com.lanrito.card.page.hotel.main.view.widget.HotelMainRvDecoration;
import com.lanrito.card.page.hotel.main.vm.HotelMainViewModel;
import com.lanrito.card.page.hotel.search.view.HotelSearchActivity;
import com.lanrito.card.page.hotel.search.view.HotelSearchResultActivity;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.refactor.detailpage.listener.SqkbItemClickListener;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves three roles: click listener for the title bar buttons, item click listener for the header
 * and hotel cells, and exposure callback through the stat attacher.
 */
public class HotelMainFragment extends BaseHotelFragment implements View.OnClickListener

        , SqkbItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    private LinearLayout rootView;
    private View titleBar;
    private View backButton, kefuButton;
    private ExRecyclerView recyclerView;
    private HotelMainAdapter adapter;
    private StatRecyclerViewNewAttacher statAttacher;

    /**
     * Built in initData and passed, directly or through copyPage, to every pingback and child
     * screen; it is null until initData runs.
     */
    private PingbackPage pingbackPage;
    /**
     * Header row with the location title, dates and search entries; its view ids are handled in
     * onItemChildClick.
     */
    private HotelMainHeaderViewHolder summaryView;

    /**
     * Current city and stay dates, seeded from HotelLocalStore in initData and replaced by the
     * event bus handlers below.
     */
    private City city;
    private CalendarSelectDay selectDay;

    private HotelMainViewModel viewModel;
    private HotelMainRecommendParams recommendParams;
    /**
     * The stream observed right now, kept so the next observeRecommends can drop its observers
     * before switching to a new stream.
     */
    private LiveData<?> recommendsLiveData;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Inflated without a parent, so the inflater ignores the layout root's own layout params
        // until setContentView attaches the view.
        rootView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.hotel_page_hotel_main_fragment, null);
        titleBar = rootView.findViewById(R.id.hotel_main_title_bar);
        recyclerView = rootView.findViewById(R.id.ex_rv);
        backButton = rootView.findViewById(R.id.hotel_main_back);
        backButton.setOnClickListener(this);
        kefuButton = rootView.findViewById(R.id.hotel_main_kefu);
        kefuButton.setOnClickListener(this);

        setRecyclerView(recyclerView);
        attachLoadMore(recyclerView);

        setContentView(rootView);

        // Paired with unregister in onDestroy; from here on, the two @Subscribe methods below
        // receive events on the main thread.
        EventBusHelper.register(this);
    }

    @Override
    public void initContentView() {
        super.initContentView();

        // newInstance sets start_from to main_tab. Any other value, including the default used
        // when the argument is absent, keeps the back button and adds no padding. At a density of
        // 3.0, for example, the 46 dp padding becomes 138 px.
        if ("main_tab".equals(getArgumentString("start_from", "other"))) {
            // 作为首页tab嵌入时：底部留出空白并隐藏返回按钮
            int bottomMargin = DensityUtils.dpToPx(getContext(), 46.0F);
            View contentView = getRootView();
            if (contentView != null) {
                contentView.setPadding(0, 0, 0, bottomMargin);
            }

            setStatusbarView(titleBar);

            ViewUtils.setInvisible(backButton);
        }

    }

    @Override
    public void initData() {
        super.initData();

        // City and dates must be read before buildParams below, which builds the request from
        // them.
        this.city = HotelLocalStore.getInstance(getContext()).getCityConfig();
        this.selectDay = HotelLocalStore.getInstance(getActivity()).getDateConfig();

        this.pingbackPage = PingbackPageUtil.resetFromPageWithSessionStat((PingbackPage) getArgumentSerializable("page"), "compare_hotel_home", "compare_hotel_home");
        setPingbackPage(pingbackPage);

        // 初始化异常展示信息（空数据提示由框架显示）
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);

        // The header is created before the adapter so that its view can be added as the last
        // header; its dates start from the stored config.
        summaryView = new HotelMainHeaderViewHolder(getActivity());
        summaryView.setClickListener(this);
        summaryView.refreshDates(this.selectDay);

        adapter = new HotelMainAdapter();
        adapter.addHeaderLast(summaryView.getContentView());
        recyclerView.setAdapter(adapter);
        adapter.setLongClickListener(this);

        // Two spans; the adapter, set as the span size lookup below, decides each row's span.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Added below as a child attach listener, it calls back into onItemAttached, which sends
        // the exposure pingbacks.
        statAttacher = new StatRecyclerViewNewAttacher(recyclerView);
        statAttacher.setEnabled(true);
        statAttacher.setAttachCallback(this);

        HotelMainRvDecoration itemDecoration = new HotelMainRvDecoration();
        adapter.setMainPosition(HotelMainRvDecoration.itemWidth);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // 关闭NestedScroll
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnChildAttachStateChangeListener(statAttacher);
        recyclerView.setGridSpanSizeLookUp(adapter);

        recommendParams = HotelMainRecommendUtils.buildParams(city, selectDay);
        // Scoped to the activity, so the view model outlives this fragment's view and is shared
        // with anything else in the same activity.
        viewModel = ViewModelProviders.of(getActivity()).get(HotelMainViewModel.class);
        // Starts the first load; later loads come from retry, the no-recommends row, and the
        // calendar and city events.
        observeRecommends(viewModel);
    }

    @Override
    public void initTitleView() {
        super.initTitleView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the title shows this.city even if events changed it while the
        // page was stopped.
        if (summaryView != null) {
            summaryView.setLocationTitle(LocatedCityConverter.getDisplayName(this.city));
        }
    }

    @Override
    public void retry() {
        // Re-subscribes using the current, possibly mutated, recommendParams rather than building
        // a new request.
        observeRecommends(viewModel);
    }

    private void observeRecommends(HotelMainViewModel viewModel) {
        // Without this removal, each reload would add one more observer, and an older stream could
        // still overwrite the list.
        if (recommendsLiveData != null) {
            recommendsLiveData.removeObservers(this);
        }
        recommendsLiveData = viewModel.getRecommends(recommendParams);
        // A raw Observer, so the value arrives as Object and is cast; a value of any other type
        // would throw ClassCastException.
        recommendsLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleRecommends((HotelMainRecommends) o);
            }

            public void handleRecommends(@Nullable HotelMainRecommends recommends) {
                showRecommends(recommends);
                // 未保存城市时请求定位权限
                if (!HotelLocalStore.getInstance(getContext()).hasCityConfig()) {
                    requestLocation(false);
                }
            }
        });
    }

    public void showRecommends(HotelMainRecommends recommends) {
        // Both branches build the list front-first with add(0, ...). With no hotels it ends as
        // [title, empty label]; with hotels h1 and h2 it ends as [title, h1, h2]. hideEmpty is
        // called only when hotels exist.
        List<Object> list = new ArrayList<>();
        if (HotelMainRecommendUtils.isInvalidResponse(recommends) || ListUtils.isEmpty(recommends.getRecommendHotels())) {
            list.add(0, "暂无推荐");
            list.add(0, "为您推荐");
        } else {
            hideEmpty();
            list.addAll(recommends.getRecommendHotels());
            list.add(0, "为您推荐");
        }

        // The whole list is replaced and redrawn on each delivery, so no per-item change
        // animations run.
        adapter.clearItems();
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Acts on the shared getInstance() object, not on one created by this fragment.
        LocationManager2.getInstance().destroy();
    }

    @Override
    public void onItemAttached(int position) {
        if (adapter != null) {
            // Non-hotel rows such as the title string fail the instanceof check and send nothing;
            // the same position - 1 offset is used for click pingbacks.
            Object itemData = adapter.getItem(position);
            if (itemData instanceof HotelRebate) {
                HotelPingback.hotelView(pingbackPage, (HotelRebate) itemData, position - 1, "list").send();
            }
        }
    }

    @Override
    public void onItemChildClick(SqkbRvViewHolderAdapter sqkbRvViewHolderAdapter, BaseRvItemViewHolder baseRvItemViewHolder, int i, View view, int type, BaseRvItemViewHolderData baseRvItemViewHolderData, Object o) {
        // A null view gives id 0, which matches none of the branches below, so the click is
        // ignored.
        int clickViewId = (view == null ? 0 : view.getId());

        if (R.id.hotel_main_location == clickViewId) {
            // The picker callback only changes the title text; city, recommendParams and the list
            // are not touched here.
            CityPickerBuilder.from(this).showCityPicker(getActivity(), new CityPickerListener() {
                @Override
                public void onCityPicked(final int code, City data) {
                    if (data != null && summaryView != null) {
                        summaryView.setLocationTitle(LocatedCityConverter.getDisplayName(data));
                    }
                }

                @Override
                public void onPickerDismiss() {
                }

            }, PingbackPageUtil.copyPage(pingbackPage));
            HotelPingback.trackEventWithType("select_click", pingbackPage, 1, type, "select").send();
        } else if (R.id.hotel_main_location_locate == clickViewId) {
            // true: locate right away once permission is held.
            requestLocation(true);
            HotelPingback.trackEventWithType("select_click", pingbackPage, 4, type, "select").send();
        } else if (R.id.hotel_time_picker == clickViewId) {
            CalendarDialogHelper.showCalendarDialog(this, PingbackPageUtil.copyPageWithStatistics(pingbackPage, ""));
            HotelPingback.trackEventWithType("select_click", pingbackPage, 2, type, "select").send();
        } else if (R.id.hotel_main_search_summary == clickViewId) {
            HotelSearchActivity.start(getActivity(), pingbackPage);
            HotelPingback.trackEventWithType("select_click", pingbackPage, 3, type, "select").send();
        } else if (R.id.hotel_main_search_compare == clickViewId) {
            HotelSearchResultActivity.start(getActivity(), "", "", pingbackPage);
            // Stores the city in use when the compare search is opened, after the result screen
            // has been started.
            HotelLocalStore.getInstance(getActivity()).saveCityConfig(city);
            HotelPingback.trackEventWithType("select_click", pingbackPage, 5, type, "select").send();
        } else if (R.id.rlDiv == clickViewId) {
            try {
                // For hotel cells, `type` is used as the item position. If the item is not a
                // HotelRebate, the cast throws and the catch below reports it, so nothing opens
                // and no click pingback is sent.
                Object o1 = sqkbRvViewHolderAdapter.getItem(type);
                HotelRebate hotelRebate = (HotelRebate) o1;
                PingbackPage copyPageWithStatistics = PingbackPageUtil.copyPageWithStatistics(pingbackPage, "");
                HotelDetailActivity.start(getActivity(), String.valueOf(hotelRebate.getHotelId()), copyPageWithStatistics);
                HotelPingback.hotelClick(pingbackPage, hotelRebate, type - 1, "list").send();
            } catch (Exception e) {
                Log.w("HotelMainFragment", "hotel item click failed", e);
            }
        } else if (R.id.hotel_main_no_recommends == clickViewId) {
            // The empty-state row reloads with the same params, like retry().
            observeRecommends(viewModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCalendarSelectRangeChangedEvent(SelectDayHolder selectDayHolder) {
        // Each step is guarded on its own: before initData, summaryView and recommendParams are
        // null, so only selectDay is stored.
        if (selectDayHolder != null) {
            this.selectDay = selectDayHolder.getSelectDay();
            if (summaryView != null) {
                summaryView.refreshDates(this.selectDay);
            }
            if (recommendParams != null) {
                recommendParams.syncDataFromCalendarDay(selectDay);
                observeRecommends(viewModel);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCityChangedEvent(CityHolder cityHolder) {
        // Events with a null city are ignored, including those posted by startLocating when the
        // conversion yields null.
        if (cityHolder != null && cityHolder.getCity() != null) {
            this.city = cityHolder.getCity();
            // Passes the event's city, which updateCity uses for the request even though it then
            // reloads the field from storage.
            updateCity(city);
        }
    }

    private void requestLocation(final boolean locateNow) {
        // Both coarse and fine location must be held. If they are already held and locateNow is
        // false, nothing happens at all.
        if (!ExEasyPermissions.hasPermissions(getActivity(), "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION")) {
            HotelPermissionHelper.requestLocationPermission(getActivity(), new ExEasyPermissions.ExPermissionCallbacks() {
                @Override
                public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean isAleadyHas) {
                    // Callers that only ask for permission (locateNow false) stop here even when
                    // access is granted.
                    if (locateNow) {
                        startLocating();
                    }
                }

                // Grant and deny results are only logged; they do not call startLocating.
                @Override
                public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                    PermissionsPingback.logAlertClick(5, 1, PingbackPageUtil.copyPage(pingbackPage));
                }

                @Override
                public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                    PermissionsPingback.logAlertClick(5, 0, PingbackPageUtil.copyPage(pingbackPage));
                }

                @Override
                public void onAlertSystemPermissionDialogStat(int requestCode, @NonNull List<String> perms) {
                    super.onAlertSystemPermissionDialogStat(requestCode, perms);
                    PermissionsPingback.logAlertView(5, 1, PingbackPageUtil.copyPage(pingbackPage));
                }

                @Override
                public void onAlertRationaleDialogStat(int requestCode, @NonNull List<String> perms) {
                    super.onAlertRationaleDialogStat(requestCode, perms);
                    PermissionsPingback.logAlertView(5, 2, PingbackPageUtil.copyPage(pingbackPage));
                }

                @Override
                public void onAlertAppSettingsDialogStat(int requestCode, @NonNull List<String> perms) {
                    super.onAlertAppSettingsDialogStat(requestCode, perms);
                    PermissionsPingback.logAlertView(5, 3, PingbackPageUtil.copyPage(pingbackPage));
                }
            });
        } else if (locateNow) {
            startLocating();
        }
    }

    private void startLocating() {
        if (summaryView != null) {
            // The in-progress text stays until onSuccess or onError replaces it.
            summaryView.setLocationTitle("定位中...");
        }
        // This method issues no request itself; it only registers the callback through
        // HotelPermissionHelper.
        HotelPermissionHelper.setCallback(new LocationManager2.LocationCallback() {
            @Override
            public void onSuccess(AMapLocation amapLocation) {
                LocatedCity locateCity = LocatedCityConverter.toLocatedCity(amapLocation);
                // The city is saved and posted on the bus, where this fragment's
                // OnCityChangedEvent updates city and reloads recommendations; the title is set
                // afterwards.
                HotelLocalStore.getInstance(getActivity()).saveCityConfig(locateCity);
                EventBusHelper.postEvent(new CityHolder(locateCity));
                if (locateCity != null && summaryView != null) {
                    summaryView.setLocationTitle(LocatedCityConverter.getDisplayName(locateCity));
                }
            }

            @Override
            public void onError(AMapLocation amapLocation, String message) {
                // The toast is skipped once the host is finishing, and the title falls back to the
                // city in use before locating.
                if (!isFinishing()) {
                    PlainToast.makeText("定位失败").show();
                }
                if (summaryView != null) {
                    summaryView.setLocationTitle(LocatedCityConverter.getDisplayName(city));
                }
            }
        });
    }

    private void updateCity(City city) {
        // The parameter shadows the field. this.city is reloaded from storage, while the request
        // uses the argument when it is non-null and the stored city otherwise. Called from
        // OnCityChangedEvent, the argument is the event's city, so the request follows the event
        // even if the store returns something else.
        this.city = HotelLocalStore.getInstance(getContext()).getCityConfig();
        recommendParams.syncDataFromCity(city == null ? this.city : city);
        observeRecommends(viewModel);
    }

    /**
     * Starts the host activity by class name through startActivitySafely, putting the page under
     * the same "page" key that initData reads.
     */
    public static void launch(Context context, PingbackPage pingbackPage) {
        Intent intent = new Intent();
        intent.putExtra("page", pingbackPage);
        intent.setClassName(context, "com.lanrito.card.page.hotel.main.view.HotelMainActivity");
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * Builds the embedded tab instance: start_from main_tab makes initContentView add bottom
     * padding, set the status bar view and hide the back button.
     */
    public static HotelMainFragment newInstance(Context context) {
        Bundle arguments = new Bundle();
        arguments.putString("start_from", "main_tab");
        return (HotelMainFragment) instantiate(context, HotelMainFragment.class.getName(), arguments);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.hotel_main_back == id) {
            finishActivity();
        } else if (R.id.hotel_main_kefu == id) {
            // 客服
            if (!ActivityUtils.isNullOrFinishing(getActivity())) {
                QiYuKeFuManager.getInstance().startConsult(getActivity(), null, null, null);
            }
        }
    }
}
