/*
 * Runs the search screen. The activity owns a search bar, a platform tab strip and three pager
 * fragments built from the same SearchPagerFragment class: a home page, a suggestion page and a
 * result list. Its show methods display one of these and hide the other two. The entrance config
 * read from the launching intent decides the tab list, the hint text, each fragment's arguments,
 * and whether the screen opens straight on the result list. Shared state
 * (selectedTab/selectedIndex, currentFragment, searchInProgress and the config's flags 1 and 2) is
 * updated by bar callbacks, keyboard changes and presenter calls. Changes reach other components
 * through RxBus events and the container presenter. Most methods first call PatchProxy.proxy, and
 * when its result reports isSupported, the patched result is used in place of the body.
 */
package com.lanrito.card.refactor.search.container.view;

import com.ex.sdk.common.util.log.Log2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.ui.SoftKeyboardHelper;
import com.rentalor.popup.InputPopupWindow;
import com.rentalor.popup.OnKeyboardChangeListener;
import com.ex.sdk.android.widget.view.pager.ExViewPager;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.acontext.SearchFilterManager;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.dialog.ExitDialog;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskCallback;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.page.search.main.result.bean.SearchPlatform;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.ListColumnType;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.history.KeywordUtils;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.container.presenter2.SearchContainerPresenter;
import com.lanrito.card.refactor.search.container.presenter.GuideViewPresenter;
import com.lanrito.card.refactor.search.container.presenter.SearchStatisticsPresenter;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.pager.PagerContract;
import com.lanrito.card.refactor.search.pager.adapter.SearchFragmentPagerAdapter;
import com.lanrito.card.refactor.search.pager.view.SearchPagerFragment;
import com.lanrito.card.refactor.search.event.ListColumnTypeEvent;
import com.lanrito.card.refactor.search.event.SearchEmptyEvent;
import com.lanrito.card.refactor.search.event.SearchIndexEvent;
import com.lanrito.card.refactor.search.event.SearchVisibleEvent;
import com.lanrito.card.refactor.search.widget.EditTitleWidget;
import com.lanrito.card.refactor.search.widget.SwitchPlatformGuideWidget;
import com.lanrito.card.stat.StatTraceLog;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * @className SearchActivity.java
 * @description 搜索页
 */
public class SearchActivity extends CpFragmentActivity implements TextView.OnEditorActionListener, ViewPager.OnPageChangeListener,
        OnKeyboardChangeListener, TabStripIndicator.OnTabItemClickListener, SearchContainerContract.View2, EditTitleWidget.EditTitleCallback {
    /**
     * Robust redirect hook that every PatchProxy.proxy call in this class receives; when it is
     * null the proxy result is unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Container presenter used through getContainerPresenter; it is written only through
     * setPresenter/setContainerPresenter, and onCreate, onDestroy and most flows dereference it
     * without a null check.
     */
    private SearchContainerContract.Presenter presenter;
    /**
     * Created in initTitleView; several methods (setKeyword, submitSearch, onClearClick,
     * onKeywordChanged) use it without checking for null, so they rely on initTitleView having
     * run.
     */
    private EditTitleWidget searchBar;

    private FrameLayout editContainer;
    /**
     * Holds the platform tab strip; showPager and replaceTab hide it when fewer than two tabs
     * exist, and the guide popup and the price-compare check only act while it is visible.
     */
    private FrameLayout platformSwitchContainer;

    private SoftKeyboardHelper statusHelper;
    /**
     * Popup that reports keyboard changes to onKeyboardChanged; the listener is set again on every
     * resume and the popup is released in onDestroy.
     */
    private InputPopupWindow loader;

    /**
     * Filled once by loadEntranceConfig and never null after that; flags 1 and 2 on it are cleared
     * during the session (flag 1 after the exit dialog shows, flag 2 after a large keyboard
     * change), so later reads see the cleared state.
     */
    private SearchEntranceConfig entranceConfig;

    private SwitchPlatformGuideWidget floatingPopup; // 切换平台浮层
    private TabStripIndicator platformSwitcher; // 标签切换器
    /**
     * Kept in step with selectedIndex: loadPlatformTabs, setTabIndex and replaceTab always assign
     * both together.
     */
    private PlatformTab selectedTab;  // 选项卡标题
    /**
     * Index of selectedTab within the presenter's tab list; used as the page to show on every
     * fragment's ViewPager and as the tab strip's current position.
     */
    private int selectedIndex;  // 选项卡位置

    private PagerContract.View2 homeFragment;  // 搜索前
    private PagerContract.View2 suggestFragment; // 搜索中
    private PagerContract.View2 listFragment; // 搜索后
    /**
     * Points at whichever of the three fragments was last shown by showHomePage, showSuggestPage
     * or showListPage; bindTabIndicator, showPager and replaceTab dereference it, so it must be
     * set before they run.
     */
    private PagerContract.View2 currentFragment; // 当前显示的fragment

    /**
     * Built lazily by getTabRouter; read it through that getter so the instance exists.
     */
    private SearchStatisticsPresenter tabRouter; // 埋点逻辑控制
    /**
     * Built lazily by getActionHelper; read it through that getter, not directly.
     */
    private GuideViewPresenter actionHelper; // 用户行为控制

    private PingbackPage pingbackPage;
    /**
     * Set true only by searchWithKeyword and cleared by showHomePage and showSuggestPage, but not
     * by showListPage. While it is true, canExitPage lets the screen close without walking back
     * through the list and suggestion pages.
     */
    private boolean searchInProgress; // 是否正在发起搜索

    /**
     * Stores the given presenter in the field; the stored instance is what getContainerPresenter
     * and getAttachedPresenter return.
     */
    @Override
    public void setPresenter(SearchContainerContract.Presenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 20496, new Class[]{SearchContainerContract.Presenter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.setContainerPresenter(presenter);
    }

    /**
     * Returns the result of createPresenter, which builds a new SearchContainerPresenter on each
     * call rather than returning the stored field.
     */
    @Override
    public SearchContainerContract.Presenter getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20498, new Class[0], SearchContainerContract.Presenter.class);
        if (result.isSupported) {
            return (SearchContainerContract.Presenter) result.result;
        }
        return this.createPresenter();
    }

    /**
     * Returns the stored presenter, i.e. the one set through setPresenter.
     */
    @Override
    public SearchContainerContract.Presenter getAttachedPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20497, new Class[0], SearchContainerContract.Presenter.class);
        if (result.isSupported) {
            return (SearchContainerContract.Presenter) result.result;
        }
        return this.getContainerPresenter();
    }

    /**
     * Order matters. The content view must be set (refreshView) before any findViewById runs, and
     * attach() is called on the stored presenter after that. The presenter's attach therefore runs
     * against a screen whose layout is already inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20428, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.createPresenter();
        this.refreshView();
        this.getContainerPresenter().attach();
    }

    /**
     * The popup listener is set on every resume, so onKeyboardChanged keeps receiving callbacks
     * after the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (this.loader != null) {
            this.loader.setListener(this);
        }
    }

    /**
     * Detaches the presenter, calls attachLayoutListener on the keyboard helper, releases the
     * input popup and asks SearchFilterManager to load its filter again; each helper step is
     * skipped when that helper was never created.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.getContainerPresenter().detach();
        if (this.statusHelper != null) {
            this.statusHelper.attachLayoutListener();
        }
        if (this.loader != null) {
            this.loader.release();
        }
        SearchFilterManager.getInstance().loadFilter();
    }

    /**
     * Order matters: initStatistics loads the entrance config that loadPlatformTabs reads, and
     * bindViews must run before initTitleView adds the search bar into editContainer.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20431, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.initStatistics();
        this.loadPlatformTabs();
        this.bindViews();
        this.setCurrentPingbackPage(this.pingbackPage);
        this.setPageCommonPvEventEnable(true);
    }

    @Override
    public void onPageCommonPvEventPostPre(StatBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 20432, new Class[]{StatBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageCommonPvEventPostPre(builder);
    }

    /**
     * Builds the tab list from the configured platforms and picks the starting tab. With more than
     * one platform, ids 1, 3, 4 and 5 map to TB, JD, PDD and PRICE_COMPARE in list order, and
     * other ids are dropped. With one platform or none, only TB is used, with a fixed name. For
     * example, ids 1, 3 and 5 with the switch disabled give [TB, JD, PRICE_COMPARE], and removing
     * PRICE_COMPARE leaves [TB, JD]. A target of JD then gives index 1. A target of PDD is not
     * found, so the first tab, TB, is chosen with index 0.
     */
    private void loadPlatformTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<SearchPlatform> platforms = SearchFilterManager.getInstance().getSearchPlatforms();
        List<PlatformTab> tabs = new ArrayList<>();
        if (CollectionUtils.size((Collection) platforms) > 1) {
            for (SearchPlatform platform : platforms) {
                switch (platform.getPlatformId()) {
                    case 1:
                        tabs.add(PlatformTab.TB.setName(platform.getPlatformName()));
                        break;
                    case 3:
                        tabs.add(PlatformTab.JD.setName(platform.getPlatformName()));
                        break;
                    case 4:
                        tabs.add(PlatformTab.PDD.setName(platform.getPlatformName()));
                        break;
                    case 5:
                        tabs.add(PlatformTab.PRICE_COMPARE.setName(platform.getPlatformName()));
                        break;
                    default:
                        break;
                }
            }
        } else {
            tabs.add(PlatformTab.TB.setName("淘宝"));
        }
        // Removes every PRICE_COMPARE entry through the iterator, which avoids a concurrent
        // modification error from removing inside a for-each loop.
        boolean disabled = this.isSwitchDisabled(SearchFilterManager.getInstance().isPriceCompareEnabled());
        if (disabled) {
            Iterator<PlatformTab> iterator = tabs.iterator();
            while (iterator.hasNext()) {
                PlatformTab tab = iterator.next();
                if (tab == PlatformTab.PRICE_COMPARE) {
                    iterator.remove();
                }
            }
        }
        // The list is handed to the presenter's search bar before the selection is computed; later
        // code (showPager, replaceTab, hasPriceCompareTab) reads the tabs back from there.
        this.getContainerPresenter().getSearchBar().setTabs(tabs);
        selectedTab = entranceConfig.getTargetPlatformTab();
        int index = tabs.indexOf(selectedTab);
        // Index 0 also lands in the else branch, which picks the first tab with index 0, so the
        // outcome matches. An empty list keeps the target tab from the config with the previous
        // selectedIndex.
        if (index > 0 && index < CollectionUtils.size((Collection) tabs)) {
            selectedIndex = index;
        } else {
            PlatformTab tab = CollectionUtils.getItem(tabs, 0);
            if (tab != null) {
                selectedTab = tab;
                selectedIndex = 0;
            }
        }
    }

    /**
     * True only when price compare is off and the entrance config has neither flag 2 nor flag 1.
     * For example, price compare off with flag 2 set returns false, so the PRICE_COMPARE tab
     * stays.
     */
    private boolean isSwitchDisabled(boolean priceCompareEnabled) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(priceCompareEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20434, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return priceCompareEnabled || this.entranceConfig.hasFlag(2) || this.entranceConfig.hasFlag(1) ? false : true;
    }

    /**
     * Builds the keyboard helper and input popup, then the search bar with its hint and listeners.
     * The bar is attached into editContainer, so both entranceConfig and the bound views must
     * already exist.
     */
    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusHelper = new SoftKeyboardHelper(this);
        loader = new InputPopupWindow(this);
        // The popup is shown from a message posted to the main handler, so it appears after the
        // current setup pass finishes rather than during it.
        this.getMainHandler().post(() -> SearchActivity.this.startLoader());
        searchBar = new EditTitleWidget(this, statusHelper);
        this.initSearchHint();
        searchBar.setEditorActionListener(this);
        searchBar.setCallback(this);
        // The bar spans the full width and is a fixed 41dp high;
        // editContainer must already be bound by bindViews, or this throws.
        editContainer.addView(searchBar.getContentView(), LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this.getContext(), 41.0F)));
    }

    /**
     * Called only from the posted runnable in initTitleView; loader is assigned before that post,
     * so it is set by the time this runs.
     */
    private void startLoader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loader.show();
    }

    /**
     * Picks the hint in this order. A hot word whose type is not the default gives its title.
     * Otherwise a search word gives its show word, or its search word when the show word is empty.
     * If neither word has text, or there is no search word, the fixed default hint is used. For
     * example, show word empty and search word "shoes" gives the hint "shoes".
     */
    private void initSearchHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HotWord hotWord = this.entranceConfig.getHotWord();
        SearchWord searchWord = this.entranceConfig.getSearchWord();
        if (hotWord != null && !hotWord.typeIsDefault()) {
            String text = StringUtils.nullToEmpty(hotWord.getTitle());
            searchBar.setHintText(text);
        } else if (searchWord != null) {
            if (!StringUtils.isEmpty(searchWord.getSearchWord()) || !StringUtils.isEmpty(searchWord.getShowWord())) {
                String text = StringUtils.nullToEmpty(searchWord.getShowWord());
                if (StringUtils.isEmpty((CharSequence) text)) {
                    text = searchWord.getSearchWord();
                } else {
                    text = StringUtils.nullToEmpty(text);
                }
                searchBar.setHintText(text);
            } else {
                searchBar.setHintText("搜索商品标题/特权");
            }
        } else {
            searchBar.setHintText("搜索商品标题/特权");
        }
    }

    /**
     * Adds all three fragments first, so showListPage/showHomePage can show and hide them. An
     * entrance keyword with a query opens the result list and starts the search at once; otherwise
     * the home page shows.
     */
    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.addHomeFragment();
        this.addSuggestFragment();
        this.addListFragment();
        this.initFloatingPopup();
        if (KeywordUtils.hasQuery(entranceConfig.getSearchKeyword())) {
            this.showListPage();
            this.searchWithKeyword();
        } else {
            this.showHomePage();
        }
    }

    /**
     * Registers the search bar view as the title bar for status-bar handling; the input is focused
     * only when the home page is the current page, so the keyboard does not pop up over a result
     * list.
     */
    @Override
    public void initStatusBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (searchBar != null) {
            ScreenUtils.getInstance().setTitleBarView(SearchActivity.this, searchBar.getContentView());
            if (currentFragment == homeFragment) {
                searchBar.focusInput();
            }
        }
    }

    /**
     * Each of the three pages is a separate SearchPagerFragment instance with its own argument
     * Bundle; the page tag given here is what later tells them apart, and is also the fragment
     * transaction tag.
     */
    private void addHomeFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = Fragment.instantiate(this.getContext(), SearchPagerFragment.class.getName(), this.buildArguments());
        // If the instance is not a PagerContract.View2 the field stays null while the fragment is
        // still added, and later calls through that field will fail.
        if (fragment instanceof PagerContract.View2) {
            homeFragment = (PagerContract.View2) fragment;
            homeFragment.setPageTag(PageTag.HOME_CONTAINER_TAG);
            // Registers this activity with the fragment through onBackTrack.
            homeFragment.onBackTrack(this);
        }
        this.addFragment(R.id.fl_home_view, fragment, PageTag.HOME_CONTAINER_TAG.value());
    }

    /**
     * Same construction as the home page but tagged as the suggestion page and placed in its own
     * container.
     */
    private void addSuggestFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = Fragment.instantiate(this.getContext(), SearchPagerFragment.class.getName(), this.buildArguments());
        if (fragment instanceof PagerContract.View2) {
            suggestFragment = (PagerContract.View2) fragment;
            suggestFragment.setPageTag(PageTag.SUGGEST_CONTAINER_TAG);
            suggestFragment.onBackTrack(this);
        }
        this.addFragment(R.id.fl_suggest_view, fragment, PageTag.SUGGEST_CONTAINER_TAG.value());
    }

    /**
     * Same construction again, tagged as the result list page and placed in the list container.
     */
    private void addListFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = Fragment.instantiate(this.getContext(), SearchPagerFragment.class.getName(), this.buildArguments());
        if (fragment instanceof PagerContract.View2) {
            listFragment = (PagerContract.View2) fragment;
            listFragment.setPageTag(PageTag.LIST_CONTAINER_TAG);
            listFragment.onBackTrack(this);
        }
        this.addFragment(R.id.fl_list_container_view, fragment, PageTag.LIST_CONTAINER_TAG.value());
    }

    /**
     * The guide widget starts hidden and is attached to the decor view so it can overlay the whole
     * screen; tapping it dismisses it.
     */
    private void initFloatingPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        floatingPopup = new SwitchPlatformGuideWidget(this);
        floatingPopup.setOnWidgetViewClickListener(view -> SearchActivity.this.onPopupClick(view));
        floatingPopup.gone();
        this.getExDecorView().addView(floatingPopup.getContentView());
    }

    /**
     * A tap anywhere on the guide goes through dismissPopup, which also records the guide click.
     */
    private void onPopupClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20499, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dismissPopup();
    }

    /**
     * Re-applies the indicator style and binds it to the current page at selectedIndex.
     */
    private void applySelectedTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.styleTabIndicator(selectedIndex);
    }

    /**
     * Sets all colours, sizes and listeners on the tab strip again on each call, with dp values
     * converted to pixels for the current density, and then binds the strip to the current page's
     * ViewPager.
     */
    private void styleTabIndicator(int tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 20444, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        platformSwitcher.setColorTabTextDefault(-14737631);
        platformSwitcher.setColorTabTextSelected(-14737631);
        platformSwitcher.setIndicatorColor(-15104);
        platformSwitcher.setIndicatorRoundRect(false);
        platformSwitcher.setIndicatorFixWidth(DensityUtils.dpToPx(this.getContext(), 33.0F));
        platformSwitcher.setIndicatorHeight(DensityUtils.dpToPx(this.getContext(), 3.0F));
        platformSwitcher.setTabPaddingLeftRight(DensityUtils.dpToPx(this.getContext(), 10.0F));
        platformSwitcher.setTextSize(DensityUtils.dpToPx(this.getContext(), 16.0F));
        platformSwitcher.setUnderlineHoriPadding(DensityUtils.dpToPx(this.getContext(), 8.0F));
        platformSwitcher.setIndicatorMarginBottom(DensityUtils.dpToPx(this.getContext(), 4.0F));
        platformSwitcher.setTextTypeface(TypefaceHelper.getDefaultTypeface());
        platformSwitcher.setNeedPageSelectedInvalidate(false);
        platformSwitcher.setShouldExpand(true);
        platformSwitcher.setOnPageChangeListener(SearchActivity.this);
        platformSwitcher.setOnTabItemClickListener(SearchActivity.this);
        this.bindTabIndicator(tab);
    }

    /**
     * Points the strip at the ViewPager of whichever fragment is current, so currentFragment must
     * not be null here; notifyDataSetChanged redraws the tabs from that pager.
     */
    private void bindTabIndicator(int tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 20445, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        platformSwitcher.setViewPager(currentFragment.getViewPager());
        platformSwitcher.setCurrentPosition(tab);
        platformSwitcher.notifyDataSetChanged();
    }

    /**
     * Looks up the containers from the layout set in refreshView; must run after onCreate has set
     * the content view.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        editContainer = (FrameLayout) findViewById(R.id.fl_edit_container);
        platformSwitchContainer = (FrameLayout) findViewById(R.id.fl_platform_switch_container);
        platformSwitcher = findViewById(R.id.tsi_platform_switcher);
    }

    /**
     * Starts a search from the entrance keyword. The bar shows the display query, or the remote
     * query when there is none. The keyword goes to the presenter with type 2. The current tab's
     * request builder, when present, gets the word type and module from the config. The tab switch
     * uses type 2 when flag 2 is set and 1 otherwise.
     */
    private void searchWithKeyword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchInProgress = true;
        SearchKeyword keyword = this.entranceConfig.getSearchKeyword();
        String text = StringUtils.orDefault(keyword.getDisplayQuery(), keyword.getRemoteQuery());
        searchBar.setKeyword(text);
        this.getContainerPresenter().getSearchBar().updateKeyword(keyword, 2);
        SearchRequestBuilder builder = this.getContainerPresenter().getTabPager(this.getCurrentTab());
        if (builder != null) {
            builder.setWordType(entranceConfig.getSearchWordType())
                    .setModule(entranceConfig.getSearchModule());
        }
        int type = entranceConfig.hasFlag(2) ? 2 : 1;
        this.getContainerPresenter().switchTab(true, selectedTab, type);
    }

    @Override
    public void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(R.layout.search_home_activity);
    }

    /**
     * Builds a new presenter bound to this view each time it is called.
     */
    public SearchContainerContract.Presenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20449, new Class[0], SearchContainerContract.Presenter.class);
        if (result.isSupported) {
            return (SearchContainerContract.Presenter) result.result;
        }
        return new SearchContainerPresenter(this);
    }

    public SearchContainerContract.Presenter getContainerPresenter() {
        return presenter;
    }

    public void setContainerPresenter(SearchContainerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the home page and hides the other two. It also focuses the input, shows the
     * layout-style button and ends any search in progress.
     */
    public void showHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.showPageFragment(PageTag.HOME_CONTAINER_TAG);
        this.hidePageFragment(PageTag.SUGGEST_CONTAINER_TAG);
        this.hidePageFragment(PageTag.LIST_CONTAINER_TAG);
        if (searchBar != null) {
            searchBar.focusInput();
            searchBar.showLayoutStyleButton();
        }
        currentFragment = homeFragment;
        searchInProgress = false;
    }

    /**
     * Shows the suggestion page and hides the other two; unlike the home page it does not move
     * focus, so typing continues uninterrupted.
     */
    public void showSuggestPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.showPageFragment(PageTag.SUGGEST_CONTAINER_TAG);
        this.hidePageFragment(PageTag.HOME_CONTAINER_TAG);
        this.hidePageFragment(PageTag.LIST_CONTAINER_TAG);
        if (searchBar != null) {
            searchBar.showLayoutStyleButton();
        }
        currentFragment = suggestFragment;
        searchInProgress = false;
    }

    /**
     * Shows the result list and hides the other two pages, hides the soft keyboard and shows the
     * search button; searchInProgress is left as it was.
     */
    public void showListPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.showPageFragment(PageTag.LIST_CONTAINER_TAG);
        this.hidePageFragment(PageTag.HOME_CONTAINER_TAG);
        this.hidePageFragment(PageTag.SUGGEST_CONTAINER_TAG);
        this.clearInput();
        if (searchBar != null) {
            searchBar.showSearchButton();
        }
        currentFragment = listFragment;
    }

    /**
     * Only the three page tags map to a fragment; any other tag does nothing. A fragment field
     * left null by a failed type check would reach showFragment as null.
     */
    private void showPageFragment(PageTag pageTag) {
        if (PatchProxy.proxy(new Object[]{pageTag}, this, changeQuickRedirect, false, 20453, new Class[]{PageTag.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (pageTag) {
            case LIST_CONTAINER_TAG:
                this.showFragment((Fragment) listFragment);
                break;
            case SUGGEST_CONTAINER_TAG:
                this.showFragment((Fragment) suggestFragment);
                break;
            case HOME_CONTAINER_TAG:
                this.showFragment((Fragment) homeFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Mirror of showPageFragment, calling hideFragment for the matching page.
     */
    private void hidePageFragment(PageTag pageTag) {
        if (PatchProxy.proxy(new Object[]{pageTag}, this, changeQuickRedirect, false, 20454, new Class[]{PageTag.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (pageTag) {
            case LIST_CONTAINER_TAG:
                this.hideFragment((Fragment) listFragment);
                break;
            case SUGGEST_CONTAINER_TAG:
                this.hideFragment((Fragment) suggestFragment);
                break;
            case HOME_CONTAINER_TAG:
                this.hideFragment((Fragment) homeFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public PagerContract.View2 getCurrentPager() {
        return currentFragment;
    }

    /**
     * Drops the price-compare tab first when needed, then rebinds the strip to the current page at
     * the possibly updated selectedIndex.
     */
    @Override
    public void hidePager(PagerContract.View2 pager) {
        if (PatchProxy.proxy(new Object[]{pager}, this, changeQuickRedirect, false, 20455, new Class[]{PagerContract.View2.class}, Void.TYPE).isSupported) {
            return;
        }
        this.checkPriceCompareTab();
        this.bindTabIndicator(selectedIndex);
    }

    /**
     * Records the new selection and broadcasts the index so other listeners can follow the same
     * tab.
     */
    @Override
    public void setTabIndex(int index, PlatformTab tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), tab}, this, changeQuickRedirect, false, 20456, new Class[]{Integer.TYPE, PlatformTab.class}, Void.TYPE).isSupported) {
            return;
        }
        selectedIndex = index;
        selectedTab = tab;
        this.postPlatformChanged(selectedIndex);
    }

    /**
     * Sends a SearchIndexEvent carrying the index on the shared RxBus.
     */
    private void postPlatformChanged(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 20457, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RxBus.INSTANCE.postEvent(new SearchIndexEvent(index));
    }

    /**
     * Returns selectedIndex.
     */
    @Override
    public int getPageCount() {
        return selectedIndex;
    }

    public void showPlatformGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tryShowPlatformGuide();
    }

    /**
     * Shows the guide only when the popup exists and the tab strip is visible; the view is tracked
     * only when tryShow reports the guide was actually shown.
     */
    private void tryShowPlatformGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (floatingPopup != null && ViewUtils.isVisible(platformSwitchContainer)) {
            boolean shown = floatingPopup.tryShow(platformSwitchContainer);
            if (shown) {
                this.getActionHelper().trackGuideView();
            }
        }
    }

    /**
     * Puts the text into the search bar and passes true along with it, unlike setHint which uses
     * the one-argument form.
     */
    @Override
    public void setKeyword(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 20460, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        searchBar.setKeyword(keyword, true);
    }

    /**
     * Ignores requests for any page other than the current one. For the current page it moves the
     * pager to selectedIndex. It then hides the tab strip when there are fewer than two tabs, or
     * shows it and restyles the indicator when there are two or more. For example, a single TB tab
     * leaves the strip hidden.
     */
    @Override
    public void showPager(PagerContract.View2 pager) {
        if (PatchProxy.proxy(new Object[]{pager}, this, changeQuickRedirect, false, 20461, new Class[]{PagerContract.View2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pager.getPageTag() == currentFragment.getPageTag()) {
            if (currentFragment.getViewPager() != null) {
                currentFragment.getViewPager().setCurrentItem(selectedIndex);
            }
            int count = CollectionUtils.size((Collection) this.getContainerPresenter().getSearchBar().getTabs());
            if (count < 2) {
                ViewUtils.setGone(platformSwitchContainer);
            } else {
                ViewUtils.setVisible(platformSwitchContainer);
                this.applySelectedTab();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Acts only while the search bar exists and its input has focus. A dx above 120dp in pixels
     * (360 px at density 3) counts as a large change. It shows the layout-style button, clears
     * flag 2 and switches to the suggestion page when the list fragment's back check returns true.
     * Every handled change posts a SearchVisibleEvent: true for a large change, false otherwise.
     */
    @Override
    public void onKeyboardChanged(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 20462, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (searchBar == null) {
            return;
        }
        if (!searchBar.isInputFocused()) {
            return;
        }
        if (dx > DensityUtils.dpToPx(this.getContext(), 120.0F)) {
            if (searchBar != null) {
                searchBar.showLayoutStyleButton();
            }
            entranceConfig.clearFlag(2);
            boolean consume = listFragment.trackBackClick();
            if (consume) {
                this.showSuggestPage();
            }
            RxBus.INSTANCE.postEvent(new SearchVisibleEvent(true));
        } else {
            RxBus.INSTANCE.postEvent(new SearchVisibleEvent(false));
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(actionId), keyEvent}, this, changeQuickRedirect, false, 20463, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the keyboard's search key submits, and other actions are left to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.submitSearch();
            return true;
        }
        return false;
    }

    /**
     * Wraps the bar's current text as a new keyword with type 1 and asks the presenter to move to
     * the selected tab with type 1; shared by the keyboard search key and the search button.
     */
    private void submitSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String keyword = searchBar.getKeyword();
        this.getContainerPresenter().getSearchBar().updateKeyword(SearchKeyword.buildSearchKeyword(keyword), 1);
        this.getContainerPresenter().setTabPosition(selectedTab, 1);
    }

    /**
     * A null item is ignored; otherwise the presenter handles the selected history entry.
     */
    @Override
    public void showHistoryItem(HistoryItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20465, new Class[]{HistoryItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            this.getContainerPresenter().selectHistoryItem(item);
        }
    }

    /**
     * Empties the bar through the same two-argument setKeyword path used by setKeyword.
     */
    @Override
    public void onClearClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchBar.setKeyword("", true);
    }

    @Override
    public void onSearchClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.submitSearch();
    }

    /**
     * Broadcasts the new column type so listening pages can relayout, then records the switch for
     * statistics.
     */
    @Override
    public void onLayoutStyleChanged(ListColumnType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 20468, new Class[]{ListColumnType.class}, Void.TYPE).isSupported) {
            return;
        }
        RxBus.INSTANCE.postEvent(new ListColumnTypeEvent(type));
        this.getTabRouter().trackSwitchClick(type);
    }

    /**
     * Reacts only to edits marked as coming from input. Empty text returns to the home page and
     * posts SearchEmptyEvent. Any other text shows the suggestion page first, so it becomes
     * current, then sends the keyword with type 1 and marks the suggestion page's action as an
     * edit change.
     */
    @Override
    public void onKeywordChanged(Editable s, boolean isInputFrom) {
        if (PatchProxy.proxy(new Object[]{s, new Byte(isInputFrom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20469, new Class[]{Editable.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isInputFrom) {
            if (searchBar.isTextEmpty()) {
                this.showHomePage();
                RxBus.INSTANCE.postEvent(new SearchEmptyEvent());
            } else {
                this.showSuggestPage();
                this.getContainerPresenter().getSearchBar().updateKeyword(SearchKeyword.buildSearchKeyword(searchBar.getKeyword()), 1);
                suggestFragment.setPerformAction(PerformAction.ACTION_EDIT_CHANGED);
            }
        }
    }

    /**
     * The bar's back button runs the same exit checks as the system back key; it records a
     * no-action search and finishes only when those checks allow leaving.
     */
    @Override
    public void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.canExitPage()) {
            this.getTabRouter().trackSearchNoAction(entranceConfig);
            this.finish();
        }
    }

    /**
     * The system back key only reaches the default handling when canExitPage returns true.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.canExitPage()) {
            super.onBackPressed();
        }
    }

    /**
     * Checks run in a fixed order, and each earlier check consumes the back press. First a visible
     * guide is closed. Next the one-time exit dialog may show. Then the screen stays while the
     * list fragment's isReady is true. While a search is in progress, the screen exits directly.
     * Otherwise the list and then the suggestion fragments may return to the home page. For
     * example, with flag 1 set, the first back press shows the dialog and the second runs the
     * remaining checks.
     */
    private boolean canExitPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20472, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.closePopupIfShowing()) {
            return false;
        }
        if (this.tryShowExitDialog()) {
            return false;
        }
        if (this.isListPageBusy()) {
            return false;
        }
        if (searchInProgress) {
            return true;
        }
        if (listFragment.trackBackClick()) {
            this.showHomePage();
            return false;
        }
        if (suggestFragment.trackBackClick()) {
            this.showHomePage();
            return false;
        }
        return true;
    }

    private boolean tryShowExitDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20473, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.showExitDialogIfNeeded();
    }

    /**
     * Flag 1 is cleared before the dialog is built, so it shows at most once per config. The
     * dialog cannot be cancelled by back or an outside tap, and the shown state is saved in app
     * settings. Returns true when the dialog was shown.
     */
    private boolean showExitDialogIfNeeded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20474, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (entranceConfig.hasFlag(1)) {
            entranceConfig.clearFlag(1);
            ExitDialog dialog = new ExitDialog(this, new EmptyTaskCallback() {
                @Override
                public void onTaskResult(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 20502, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The callback's result is cast to ExitDialog before it is dismissed.
                    onExitConfirmed((ExitDialog) result);
                }

                public void onExitConfirmed(ExitDialog result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 20501, new Class[]{ExitDialog.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.dismiss();
                    // Finishes the activity after the dialog is dismissed, so leaving happens only
                    // through this confirmation.
                    SearchActivity.this.finish();
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            CpApp.getAppSettings().setExitDialogShown(true);
            return true;
        }
        return false;
    }

    /**
     * Returns the list fragment's isReady value; a true value makes canExitPage keep the screen
     * open.
     */
    private boolean isListPageBusy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20475, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return listFragment.isReady();
    }

    /**
     * Returns true only when a visible guide was just dismissed, so that back press goes no
     * further.
     */
    private boolean closePopupIfShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20476, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (floatingPopup != null && floatingPopup.isShowing()) {
            this.dismissPopup();
            return true;
        }
        return false;
    }

    /**
     * The guide click is recorded even when the widget was never created.
     */
    private void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (floatingPopup != null) {
            floatingPopup.dismiss();
        }
        this.getTabRouter().trackGuideClick();
    }

    /**
     * The entrance config must be loaded before the pingback page, which reads the config's page;
     * logging runs only when Log2 is enabled.
     */
    private void initStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadEntranceConfig();
        initPingbackPage();
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG_CONTAINER", StatTraceLog.describeSessionRefresh(pingbackPage));
        }
    }

    /**
     * The first call builds a session-bound pingback page for the search business, registers it
     * with the activity and the search bar, and enables back and page-view events; later calls
     * only refresh its session.
     */
    private void initPingbackPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pingbackPage == null) {
            pingbackPage = PingbackPageUtil.resetFromPageWithSession(this.entranceConfig.getPage(), "search");
            pingbackPage.setBusiness("search");
            if (pingbackPage != null) {
                pingbackPage.setBid("");
            }
            this.setCurrentPingbackPage(pingbackPage);
            this.setPageBackEventEnable(true);
            this.setPageCommonPvEventEnable(true);
            this.getContainerPresenter().getSearchBar().setPingbackPage(pingbackPage);
        } else {
            PingbackPageUtil.refreshSession(pingbackPage);
        }
    }

    /**
     * Reads the config from the intent extra written by start, and falls back to a default
     * instance so later code never sees null; repeated calls keep the first value.
     */
    private void loadEntranceConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (entranceConfig == null) {
            entranceConfig = (SearchEntranceConfig) getIntent().getSerializableExtra("SearchEntranceConfig");
        }
        if (entranceConfig == null) {
            entranceConfig = new SearchEntranceConfig();
        }
    }

    /**
     * Loads the config on demand before returning it, so callers get a non-null value even before
     * initData runs.
     */
    @Override
    public SearchEntranceConfig getEntranceConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20481, new Class[0], SearchEntranceConfig.class);
        if (result.isSupported) {
            return (SearchEntranceConfig) result.result;
        }
        this.loadEntranceConfig();
        return entranceConfig;
    }

    /**
     * Each fragment receives the same config object under the same key that start uses for the
     * intent.
     */
    private Bundle buildArguments() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20482, new Class[0], Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("SearchEntranceConfig", entranceConfig);
        return bundle;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * A search was made: the result list shows.
     */
    @Override
    public void showKeyboard() {
        showListPage();
    }

    /**
     * The list shows its results: the platform switch guide may show.
     */
    @Override
    public void hideKeyboard() {
        showPlatformGuide();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Hides the soft keyboard through the search bar; the typed text itself is left alone.
     */
    @Override
    public void clearInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (searchBar != null) {
            searchBar.hideKeyboard();
        }
    }

    /**
     * Fragments and widgets get the decor view as their root.
     */
    @Override
    public ViewGroup getRootView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20485, new Class[0], ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        return getExDecorView();
    }

    @Override
    public void onTabItemClick(View view, int index) {
    }

    /**
     * Maps a page tag to its fragment field; any other tag returns null.
     */
    @Override
    public PagerContract.View2 getPagerByTag(PageTag pageTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageTag}, this, changeQuickRedirect, false, 20486, new Class[]{PageTag.class}, PagerContract.View2.class);
        if (result.isSupported) {
            return (PagerContract.View2) result.result;
        }
        switch (pageTag) {
            case LIST_CONTAINER_TAG:
                return this.listFragment;
            case SUGGEST_CONTAINER_TAG:
                return this.suggestFragment;
            case HOME_CONTAINER_TAG:
                return this.homeFragment;
            default:
                return null;
        }
    }

    /**
     * Writes the given text into the bar with the one-argument setKeyword.
     */
    @Override
    public void setHint(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 20487, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (searchBar != null) {
            searchBar.setKeyword(hint);
        }
    }

    @Override
    public PlatformTab getCurrentTab() {
        return selectedTab;
    }

    /**
     * Swaps PRICE_COMPARE for TB only when price compare is now off, the guide popup exists, the
     * tab strip is visible and the tab list still contains PRICE_COMPARE.
     */
    public void checkPriceCompareTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!SearchFilterManager.getInstance().isPriceCompareEnabled() && floatingPopup != null && ViewUtils.isVisible(this.platformSwitchContainer) && this.hasPriceCompareTab()) {
            this.replaceTab(PlatformTab.PRICE_COMPARE, PlatformTab.TB);
        }
    }

    /**
     * Removes every copy of oldTab from the presenter's tab list and selects newTab; when newTab
     * appears more than once, the last index wins. The list then goes to the presenter, the
     * current page's adapter and ViewPager, the tab strip and the other two pages. For example,
     * replacing PRICE_COMPARE with TB in [TB, JD, PRICE_COMPARE] gives [TB, JD] with index 0.
     * Nothing changes when the current page has no adapter or no ViewPager.
     */
    @Override
    public void replaceTab(PlatformTab oldTab, PlatformTab newTab) {
        if (PatchProxy.proxy(new Object[]{oldTab, newTab}, this, changeQuickRedirect, false, 20489, new Class[]{PlatformTab.class, PlatformTab.class}, Void.TYPE).isSupported) {
            return;
        }
        ExViewPager pager = currentFragment.getViewPager();
        SearchFragmentPagerAdapter adapter = currentFragment.getPagerAdapter();
        if (adapter == null || pager == null) {
            return;
        }
        List<PlatformTab> tabs = this.getContainerPresenter().getSearchBar().getTabs();
        Iterator<PlatformTab> iterator = tabs.iterator();
        while (iterator.hasNext()) {
            PlatformTab tab = iterator.next();
            if (tab == oldTab) {
                iterator.remove();
            }
        }
        boolean found = false;
        for (int i = 0; i < tabs.size(); i++) {
            PlatformTab tab = tabs.get(i);
            if (tab == newTab) {
                selectedIndex = i;
                selectedTab = tab;
                found = true;
            }
        }
        // If the new tab is missing, TB is selected; when TB is missing too, the first remaining
        // tab is selected instead.
        if (!found) {
            selectedIndex = tabs.indexOf(PlatformTab.TB);
            selectedTab = PlatformTab.TB;
            if (selectedIndex < 0 && !tabs.isEmpty()) {
                selectedIndex = 0;
                selectedTab = tabs.get(0);
            }
        }
        this.getContainerPresenter().getSearchBar().setTabs(tabs);
        adapter.setItems(tabs);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(selectedIndex);
        this.bindTabIndicator(selectedIndex);
        this.syncFragmentPages(currentFragment, selectedIndex);
        // The strip is hidden when fewer than two tabs remain, but this method never shows it
        // again.
        int count = CollectionUtils.size((Collection) tabs);
        if (count < 2) {
            ViewUtils.setGone(platformSwitchContainer);
        }
    }

    /**
     * Clears the search bar by simulating a tap on its clear control.
     */
    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (searchBar != null) {
            searchBar.clickClear();
        }
    }

    /**
     * Linear scan of the presenter's tab list that stops at the first PRICE_COMPARE.
     */
    private boolean hasPriceCompareTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20491, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        List<PlatformTab> tabs = this.getContainerPresenter().getSearchBar().getTabs();
        boolean found = false;
        for (PlatformTab tab : tabs) {
            if (tab == PlatformTab.PRICE_COMPARE) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Brings the two pages other than curPager onto the same tab list and index; a page is skipped
     * when it is null or lacks an adapter or ViewPager. For example, after replaceTab on the list
     * page, home and suggestion both refresh and move to the same index.
     */
    private void syncFragmentPages(PagerContract.View2 curPager, int index) {
        if (PatchProxy.proxy(new Object[]{curPager, new Integer(index)}, this, changeQuickRedirect, false, 20492, new Class[]{PagerContract.View2.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (curPager != homeFragment && homeFragment != null) {
            if (homeFragment.getPagerAdapter() != null && homeFragment.getViewPager() != null) {
                homeFragment.getPagerAdapter().notifyDataSetChanged();
                homeFragment.getViewPager().setCurrentItem(index);
            }
        }
        if (curPager != listFragment && listFragment != null) {
            if (listFragment.getPagerAdapter() != null && listFragment.getViewPager() != null) {
                listFragment.getPagerAdapter().notifyDataSetChanged();
                listFragment.getViewPager().setCurrentItem(index);
            }
        }
        if (curPager != suggestFragment && suggestFragment != null) {
            if (suggestFragment.getPagerAdapter() != null && suggestFragment.getViewPager() != null) {
                suggestFragment.getPagerAdapter().notifyDataSetChanged();
                suggestFragment.getViewPager().setCurrentItem(index);
            }
        }
    }

    /**
     * Built on first use with this view and the container presenter; later calls return the same
     * instance.
     */
    public SearchStatisticsPresenter getTabRouter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20493, new Class[0], SearchStatisticsPresenter.class);
        if (result.isSupported) {
            return (SearchStatisticsPresenter) result.result;
        }
        if (tabRouter == null) {
            tabRouter = new SearchStatisticsPresenter(this, this.getContainerPresenter());
        }
        return tabRouter;
    }

    /**
     * Same lazy pattern as getTabRouter, for the guide-view statistics.
     */
    public GuideViewPresenter getActionHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20494, new Class[0], GuideViewPresenter.class);
        if (result.isSupported) {
            return (GuideViewPresenter) result.result;
        }
        if (actionHelper == null) {
            actionHelper = new GuideViewPresenter(this, this.getContainerPresenter());
        }
        return actionHelper;
    }

    /**
     * Entry point for opening the screen: writes the config under the key loadEntranceConfig reads
     * and launches the activity through ActivityUtils.startActivitySafely with the given context.
     */
    public static void start(Context baseContext, SearchEntranceConfig entranceConfig) {
        if (PatchProxy.proxy(new Object[]{baseContext, entranceConfig}, null, changeQuickRedirect, true, 20495, new Class[]{Context.class, SearchEntranceConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(baseContext, SearchActivity.class);
        intent.putExtra("SearchEntranceConfig", entranceConfig);
        ActivityUtils.startActivitySafely(baseContext, intent);
    }
}
