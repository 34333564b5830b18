/*
 * Shows a bottom dialog where the user picks a hotel city from a sorted list with optional history
 * and hot-city sections, a located-city row and a side letter index. newInstance puts the
 * animation flag and the page into the arguments. onCreate turns the page into this screen's page
 * and sends a page view. onViewCreated wires the views, then loads the city list in the background
 * and builds the adapter on the main thread. Picks, cancels and location requests are forwarded to
 * the OnPickListener from setPickListener, and each pick is also sent as a pingback and, unless it
 * came from the located row, saved to history.
 */
package com.lanrito.card.page.hotel.datepicker;

import android.content.Context;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.location.LocationManager2;
import com.lanrito.card.page.hotel.common.pingback.HotelPingback;
import com.lanrito.card.page.hotel.datepicker.bean.CityListResult;
import com.lanrito.card.page.hotel.search.view.HotelSearchActivity;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;
import com.ex.sdk.android.utils.device.StatusBarUtils;
import com.zaaach.citypicker.adapter.CityListAdapter;
import com.zaaach.citypicker.adapter.LocationViewHolder;
import com.zaaach.citypicker.adapter.decoration.DividerItemDecoration;
import com.zaaach.citypicker.adapter.decoration.SectionItemDecoration;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.view.SideIndexBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the listener for its own clicks, for taps and location actions from the adapter and
 * location row, and for touches on the side index bar. Before doing anything, each method with a
 * PatchProxy guard asks PatchProxy.proxy and returns the proxy's result instead when it reports
 * isSupported.
 */
public class CityPickerDialogFragment extends DialogFragment implements TextWatcher, View.OnClickListener,
        com.zaaach.citypicker.adapter.CityItemListener, SideIndexBar.OnIndexTouchedChangedListener {

    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; the anonymous listeners
     * below each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View backView;
    private RecyclerView recyclerView;
    private TextView overlayText;
    private CityListAdapter cityAdapter;
    private LinearLayoutManager layoutManager;
    private SideIndexBar sideIndexBar;
    private View emptyView;

    /**
     * All cities sorted by CityComparator, with the history and hot header items put in front,
     * e.g. [HistoryCity, HotCity, A…, B…]; the section decoration and the adapter are built on
     * this same list.
     */
    private List<City> cities;
    private List<City> hotCities;
    private List<City> historyCities;
    private LocatedCity locatedCity;
    /**
     * Set by loadCities to 122 when no located city was given before the view was built and to 124
     * otherwise.
     */
    private int locationState;
    /**
     * Kept so onSearchText can remove this exact header item from cities later.
     */
    private HistoryCity historyCity;
    /**
     * Read from the "cp_enable_anim" argument in loadCities; onStart applies animStyle only when
     * it is true.
     */
    private boolean enableAnim = false;
    /**
     * Both sizes are filled by initScreenSize on each onStart, just before the window layout is
     * set.
     */
    private int screenHeight;
    private int screenWidth;
    private LocationViewHolder locationViewHolder;
    private com.zaaach.citypicker.adapter.OnPickListener pickListener;
    /**
     * Window animation style used when enableAnim is true; setAnimStyle replaces it only with a
     * positive id.
     */
    private int animStyle = R.style.DefaultCityPickerAnimation;

    private FrameLayout loadingContainer;
    private SqkbPageLoadingView loadingView;

    /**
     * Root of the inflated layout; initViews finds every child view through it, so onCreateView
     * must run first.
     */
    private View rootView;
    /**
     * The city-list load subscription, disposed in onDetach if it is still running.
     */
    private Disposable loadDisposable;

    /**
     * Page from the arguments after resetFromPageWithSessionStat, used for the page view, click
     * pingbacks and the search screen.
     */
    private PingbackPage pingbackPage;

    /**
     * enableAnim becomes "cp_enable_anim" and is only applied in onStart. The page is stored as a
     * Serializable and reset for this screen in onCreate.
     */
    public static CityPickerDialogFragment newInstance(boolean enableAnim, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(enableAnim ? (byte) 1 : 0), pingbackPage}, null, changeQuickRedirect, true, 9204, new Class[]{Boolean.TYPE, PingbackPage.class}, CityPickerDialogFragment.class);
        if (proxy.isSupported) {
            return (CityPickerDialogFragment) proxy.result;
        }
        CityPickerDialogFragment cityPickerDialogFragment = new CityPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("cp_enable_anim", enableAnim);
        bundle.putSerializable("page", pingbackPage);
        cityPickerDialogFragment.setArguments(bundle);
        return cityPickerDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The style is set before the dialog is created, and pingbackPage is assigned before
        // trackPageView, which reads it.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9205, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.CityPickerStyle);
            // If there are no arguments or no "page" entry, getSerializableArg gives null, and
            // that null is what gets passed to the reset call.
            this.pingbackPage = PingbackPageUtil.resetFromPageWithSessionStat((PingbackPage) getSerializableArg("page"), "compare_hotel_cityselect", "compare_hotel_cityselect");
            trackPageView();
        }
    }

    /**
     * Returns null when the fragment has no arguments; otherwise the Serializable stored under
     * key.
     */
    public Serializable getSerializableArg(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9206, new Class[]{String.class}, Serializable.class);
        if (proxy.isSupported) {
            return (Serializable) proxy.result;
        }
        return getArguments() == null ? null : getArguments().getSerializable(key);
    }

    private void trackPageView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9207, new Class[0], Void.TYPE).isSupported) {
            // The page view is sent only when base info can be built for the page; otherwise
            // nothing is sent.
            StatEventInfo.BaseInfo baseInfoForModule = StatUtil.getBaseInfoForModule(this.pingbackPage, "");
            if (baseInfoForModule != null) {
                StatBuilder.pv().eventName("common_pv").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(baseInfoForModule).send();
            }
        }
    }

    /**
     * Only has effect if called before onViewCreated, because loadCities reads locatedCity once to
     * choose the state and bind the location row.
     */
    public void setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
    }

    public void setHotCities(List<City> list) {
        // A null or empty list leaves hotCities unchanged. A successful load also overwrites
        // hotCities with the loaded hot cities, even when those are null or empty.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 9208, new Class[]{List.class}, Void.TYPE).isSupported && list != null && !list.isEmpty()) {
            this.hotCities = list;
        }
    }

    @SuppressLint({"ResourceType"})
    public void setAnimStyle(@StyleRes int i) {
        // Zero or a negative id keeps the current style, e.g. setAnimStyle(0) leaves
        // DefaultCityPickerAnimation.
        this.animStyle = i <= 0 ? this.animStyle : i;
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 9209, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without attaching to the container, since the dialog fragment adds the returned
        // view itself.
        this.rootView = layoutInflater.inflate(R.layout.hotel_city_picker, viewGroup, false);
        return this.rootView;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 9210, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, bundle);
            // The views must exist before loadCities, which binds the location row and shows the
            // loading view.
            initViews();
            loadCities();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9211, new Class[0], Void.TYPE).isSupported) {
            this.loadingContainer = (FrameLayout) this.rootView.findViewById(R.id.loading_container);
            // The loading view is 46dp by 8dp and centered in its container.
            this.loadingView = new SqkbPageLoadingView(getContext());
            this.loadingContainer.addView(this.loadingView, LayoutParamsUtils.createFrameGravityParams(DensityUtils.dpToPx(getContext(), 46.0f), DensityUtils.dpToPx(getContext(), 8.0f), Gravity.CENTER));
            this.emptyView = this.rootView.findViewById(R.id.cp_empty_view);
            View view = this.rootView.findViewById(R.id.cp_list_item_location_layout);
            // The location row reports taps and location actions back to this fragment. Its
            // pending request is dispatched after the city load finishes, whether the load
            // succeeded or came back empty.
            this.locationViewHolder = new LocationViewHolder(view).setPendingRequest(true).setPosition(this.locationState).setListener(this);
            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.cp_city_recyclerview);
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            this.layoutManager = new LinearLayoutManager(getActivity(), 1, false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setHasFixedSize(true);
            this.emptyView = this.rootView.findViewById(R.id.cp_empty_view);
            this.overlayText = (TextView) this.rootView.findViewById(R.id.cp_overlay);
            this.sideIndexBar = (SideIndexBar) this.rootView.findViewById(R.id.cp_side_index_bar);
            // The side index bar gets the system navigation bar height, or 0 if there is none, and
            // shows the touched letter in overlayText.
            this.sideIndexBar.setNavigationBarHeight(navigationBarHeight(getActivity()));
            this.sideIndexBar.setOverlayTextView(this.overlayText).setOnIndexChangedListener(this);
            this.backView = this.rootView.findViewById(R.id.hotel_city_back);
            this.backView.setOnClickListener(this);
            // Tapping the search title opens the hotel search screen instead of filtering this
            // list.
            this.rootView.findViewById(R.id.edt_search_title).setOnClickListener(this);
        }
    }

    private void loadCities() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9212, new Class[0], Void.TYPE).isSupported) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.enableAnim = arguments.getBoolean("cp_enable_anim");
            }
            // A placeholder LocatedCity is bound when none was set, so the location row always has
            // a city object to show.
            if (this.locatedCity == null) {
                this.locatedCity = new LocatedCity();
                this.locationState = 122;
            } else {
                this.locationState = 124;
            }
            if (this.locationViewHolder != null) {
                this.locationViewHolder.bind(this.locatedCity, this.locationState);
            }
            showLoading();
            // The loaded result is handled on the main thread, because it changes views. The
            // disposable is kept so onDetach can stop delivery after the fragment leaves.
            this.loadDisposable = CityListLoader.loadCityList(getActivity()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(Object obj) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9225, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResult((CityListResult) obj);
                    }
                }

                public void handleResult(CityListResult cityListResult) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{cityListResult}, this, changeQuickRedirect, false, 9224, new Class[]{CityListResult.class}, Void.TYPE).isSupported) {
                        CityPickerDialogFragment.this.hideLoading();
                        // A null result or an empty city list shows the empty view
                        // and never creates the adapter. cityAdapter stays null, and the methods
                        // that check it then do nothing.
                        if (cityListResult == null || ListUtils.isEmpty(cityListResult.getAllCities())) {
                            CityPickerDialogFragment.this.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            CityPickerDialogFragment.this.emptyView.setVisibility(View.GONE);
                            CityPickerDialogFragment.this.cities = cityListResult.getAllCities();
                            Collections.sort(CityPickerDialogFragment.this.cities, new com.zaaach.citypicker.a.CityDao.CityComparator());
                            List<City> hotCities = cityListResult.getHotCities();
                            List<City> historyCities = cityListResult.getHistoryCities();
                            // section headers go in front of the sorted list, history first
                            if (!ListUtils.isEmpty(hotCities)) {
                                CityPickerDialogFragment.this.cities.add(0, new HotCity());
                            }
                            if (!ListUtils.isEmpty(historyCities)) {
                                CityPickerDialogFragment.this.historyCity = new HistoryCity();
                                CityPickerDialogFragment.this.cities.add(0, CityPickerDialogFragment.this.historyCity);
                            }
                            CityPickerDialogFragment.this.hotCities = hotCities;
                            CityPickerDialogFragment.this.historyCities = historyCities;
                            // The section decoration goes in at index 0 and the divider at index
                            // 1. The section decoration gets the cities list with its headers, so
                            // it matches the positions the adapter uses.
                            CityPickerDialogFragment.this.recyclerView.addItemDecoration(new SectionItemDecoration(CityPickerDialogFragment.this.getActivity(), CityPickerDialogFragment.this.cities), 0);
                            CityPickerDialogFragment.this.recyclerView.addItemDecoration(new DividerItemDecoration(CityPickerDialogFragment.this.getActivity()), 1);
                            CityPickerDialogFragment.this.cityAdapter = new CityListAdapter(CityPickerDialogFragment.this.getActivity(), CityPickerDialogFragment.this.cities, CityPickerDialogFragment.this.hotCities, CityPickerDialogFragment.this.historyCities);
                            // The adapter reports city taps and location actions to this fragment,
                            // and it uses layoutManager to scroll to sections.
                            CityPickerDialogFragment.this.cityAdapter.setInnerListener(CityPickerDialogFragment.this);
                            CityPickerDialogFragment.this.cityAdapter.setLayoutManager(CityPickerDialogFragment.this.layoutManager);
                            CityPickerDialogFragment.this.recyclerView.setAdapter(CityPickerDialogFragment.this.cityAdapter);
                        }
                        if (CityPickerDialogFragment.this.locationViewHolder != null) {
                            CityPickerDialogFragment.this.locationViewHolder.dispatchPendingRequest();
                        }
                    }
                }
            });
        }
    }

    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9213, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            Dialog dialog = getDialog();
            // The key listener is set again each time onStart runs. It only looks at BACK, and
            // only when a pick listener is set.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 9226, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // On BACK the listener is told, but false is still returned so the dialog's own
                    // back handling dismisses it.
                    if (i != KeyEvent.KEYCODE_BACK || CityPickerDialogFragment.this.pickListener == null) {
                        return false;
                    }
                    CityPickerDialogFragment.this.pickListener.onCancel();
                    return false;
                }
            });
            // Sizes must be measured before setLayout uses them below.
            initScreenSize();
            Window window = dialog.getWindow();
            if (window != null) {
                // Keeps the soft keyboard hidden when the dialog opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                window.setGravity(Gravity.BOTTOM);
                // The window fills the real screen width and is shortened by the height from the
                // citypicker helper. It is pinned to the bottom, so the shortened
                // part is left at the top.
                window.setLayout(this.screenWidth, this.screenHeight - StatusBarUtils.getStatusBarHeight(getActivity()));
                if (this.enableAnim) {
                    window.setWindowAnimations(this.animStyle);
                }
            }
        }
    }

    public void onDetach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9214, new Class[0], Void.TYPE).isSupported) {
            super.onDetach();
            // Stops delivery of a load that is still running, so handleResult cannot touch the
            // views after the fragment is detached.
            if (this.loadDisposable != null && !this.loadDisposable.isDisposed()) {
                this.loadDisposable.dispose();
            }
            // Destroys the shared LocationManager2 instance whenever this picker detaches.
            LocationManager2.getInstance().destroy();
        }
    }

    private void initScreenSize() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9215, new Class[0], Void.TYPE).isSupported) {
            // From API 19, getRealMetrics gives the full display size, including system bar areas.
            // Older versions fall back to the resource display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                this.screenHeight = displayMetrics.heightPixels;
                this.screenWidth = displayMetrics.widthPixels;
                return;
            }
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            this.screenHeight = displayMetrics.heightPixels;
            this.screenWidth = displayMetrics.widthPixels;
        }
    }

    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9216, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            if (id == R.id.hotel_city_back) {
                // Back dismisses first and then reports a cancel; the search title opens the
                // search screen with this page and then dismisses.
                dismiss();
                if (this.pickListener != null) {
                    this.pickListener.onCancel();
                }
            } else if (id == R.id.edt_search_title) {
                HotelSearchActivity.start(getActivity(), this.pingbackPage);
                dismiss();
            }
        }
    }

    public void onIndexChanged(String index, int i) {
        // Does nothing until the adapter exists, so index touches are ignored while loading or
        // after an empty result.
        if (!PatchProxy.proxy(new Object[]{index, new Integer(i)}, this, changeQuickRedirect, false, 9217, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported && this.cityAdapter != null) {
            this.cityAdapter.scrollToSection(index);
        }
    }

    public void updateLocatedCity(LocatedCity locatedCity, int state) {
        // Lets the caller rebind the location row later, e.g. after locating finishes, with a new
        // city and state; it does nothing before initViews has built the holder.
        if (!PatchProxy.proxy(new Object[]{locatedCity, new Integer(state)}, this, changeQuickRedirect, false, 9218, new Class[]{LocatedCity.class, Integer.TYPE}, Void.TYPE).isSupported && this.locationViewHolder != null) {
            this.locationViewHolder.bind(locatedCity, state);
        }
    }

    public void onCityClick(int position, City city, int from) {
        String area;
        if (!PatchProxy.proxy(new Object[]{new Integer(position), city, new Integer(from)}, this, changeQuickRedirect, false, 9219, new Class[]{Integer.TYPE, City.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The dialog is dismissed before the listener gets the pick, so the listener runs with
            // the picker already closing.
            dismiss();
            if (this.pickListener != null) {
                this.pickListener.onPick(position, city);
            }
            // Maps where the tap came from to a pingback area: 13 gives hot_city, 14 gives
            // his_city, 10 gives gps_city, and any other value gives list.
            if (from == 13) {
                area = "hot_city";
            } else if (from == 14) {
                area = "his_city";
            } else {
                area = from == 10 ? "gps_city" : "list";
            }
            // The pingback carries the tapped adapter position together with the area chosen
            // above.
            HotelPingback.trackEventPos("select_click", this.pingbackPage, position, area).send();
            // the located city is not stored in the history
            if (from != 10) {
                CityListLoader.saveCity(getActivity(), "history_citys", city);
            }
        }
    }

    public void onLocationAction(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9220, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.pickListener != null) {
            this.pickListener.onLocate(i);
        }
    }

    public void onSearchText(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9221, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Checks text against the stored cities in the background. When the check is true and
            // the adapter exists, the history header is taken out of cities and the adapter is
            // refreshed on the main thread.
            CityListLoader.containsCity(getActivity(), text).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(Object obj) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 9228, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleResult((Boolean) obj);
                    }
                }

                public void handleResult(Boolean bool) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 9227, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        if (CityPickerDialogFragment.this.cityAdapter != null && bool.booleanValue()) {
                            // The item is removed from the same list the adapter and the section
                            // decoration use, so refresh sees the new positions.
                            ListUtils.remove(CityPickerDialogFragment.this.cities, CityPickerDialogFragment.this.historyCity);
                            CityPickerDialogFragment.this.cityAdapter.refresh();
                        }
                    }
                }
            });
        }
    }

    /**
     * All three TextWatcher callbacks are empty, so text changes passed to this fragment do
     * nothing.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
    }

    public void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9222, new Class[0], Void.TYPE).isSupported) {
            // The animation is started only when the loading view is not already shown, so calling
            // this twice does not restart it.
            if (!ViewUtils.isShown(this.loadingView)) {
                this.loadingView.startLoading();
            }
            ViewUtils.setVisible(this.loadingContainer);
        }
    }

    public void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9223, new Class[0], Void.TYPE).isSupported) {
            // Stops the animation only when it is showing, then hides the container.
            if (ViewUtils.isShown(this.loadingView)) {
                this.loadingView.stopLoading();
            }
            ViewUtils.setInvisible(this.loadingContainer);
        }
    }

    /**
     * Height of the system navigation bar, 0 when the system reports none.
     */
    private static int navigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // getIdentifier returns 0 when the platform has no such dimension, and that becomes a
        // height of 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * May be null; every callback site checks for null before calling it.
     */
    public void setPickListener(com.zaaach.citypicker.adapter.OnPickListener pickListener) {
        this.pickListener = pickListener;
    }
}
