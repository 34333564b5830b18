/*
 * Hosts a pager of platform tab pages inside a search container and relays the container's
 * visibility changes, bus events and actions to those pages. onActivityCreated builds the
 * presenter, subscribes to SearchIndexEvent and PlatformTabEvent into one CompositeDisposable that
 * onDestroy disposes, then attaches the presenter. initContentView finds the pager, fills the
 * adapter with the tabs of the container's search bar and asks the container to show this pager.
 * Visibility changes drive showLoading, showRetry and showEmpty on the pages, and page selection
 * reports the tab to the container and tracking. Each method first calls PatchProxy.proxy, and
 * when the result is supported it returns that result and skips its own body.
 */
package com.lanrito.card.refactor.search.pager.view;

import com.ex.sdk.common.util.log.Log2;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ex.sdk.android.widget.view.pager.ExViewPager;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.common.rxbus.LifecycleAwareObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.event.PlatformTabEvent;
import com.lanrito.card.refactor.search.event.SearchIndexEvent;
import com.lanrito.card.refactor.search.helper.UiFromMapper;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.pager.PagerContract;
import com.lanrito.card.refactor.search.pager.pingback.PlatformTabClickPingback;
import com.lanrito.card.refactor.search.pager.pingback.PlatformTabViewPingback;
import com.lanrito.card.refactor.search.pager.adapter.SearchFragmentPagerAdapter;
import com.lanrito.card.refactor.search.pager.presenter.PagerPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.List;

/**
 * SearchPagerFragment: 平台标签页的分页容器
 */
public class SearchPagerFragment extends CpHttpFrameVFragment
        implements ViewPager.OnPageChangeListener, PagerContract.View2 {
    /**
     * Passed to every PatchProxy.proxy call of the outer class; each anonymous observer declares
     * its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored presenter. It is set by onActivityCreated, setPresenter or bindViewer, and it stays
     * null before any of them runs.
     */
    PagerContract.Presenter presenter;
    /**
     * Last showToUser value. onPageSelected and tab-select events act only when it is true, and
     * index events act only when it is false.
     */
    private boolean visible;

    @Override
    public void bindViewer(Contract.Presenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 21265, new Class[]{Contract.Presenter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires a PagerContract.Presenter; any other presenter type throws
        // ClassCastException.
        setPresenter((PagerContract.Presenter) presenter);
    }

    @Nullable
    @Override
    public Activity getActivity2() {
        // Returns the fragment's host activity, which is null while the fragment is not attached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21268, new Class[0], Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        return super.getActivity();

    }

    @Override
    public PagerContract.Presenter getPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21267, new Class[0], PagerContract.Presenter.class);
        if (proxy.isSupported) {
            return (PagerContract.Presenter) proxy.result;
        }
        // Unlike getAttachedPresenter, this builds a new PagerPresenter on every call rather than
        // returning the stored one.
        return createPresenter();
    }

    @Override
    public PagerContract.Presenter getAttachedPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21266, new Class[0], PagerContract.Presenter.class);
        if (proxy.isSupported) {
            return (PagerContract.Presenter) proxy.result;
        }
        return getPagerPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 21240, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // The presenter must exist before attach is called on it, and subscriptions are opened
        // first so that both bus streams are live by the time the presenter attaches.
        this.presenter = createPresenter();
        initSubscriptions();
        getPagerPresenter().attach();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // disposables stays null if onActivityCreated never reached initSubscriptions, so the
        // check avoids a NullPointerException on an early destroy.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean showToUser, int code) {
        if (PatchProxy.proxy(new Object[]{new Byte(showToUser ? (byte) 1 : (byte) 0), new Integer(code)}, this, changeQuickRedirect, false, 21242, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(showToUser, code);
        // Stored before any handler runs, so the bus observers and onPageSelected already see the
        // new state.
        this.visible = showToUser;
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG_PAGER_CONTAINER", "onSupportShowToUserChanged   :" + showToUser + "   ,my Name   :" + getClass().getName());
        }
        // The raw code and the onCreate-lifecycle flag are mapped to a UIFrom source. Only the
        // hidden-change source triggers onBecomeVisible or onBecomeHidden, while handleShowToUser
        // runs for every source.
        UIFrom from = UiFromMapper.resolveUiFrom(code, isSupportOnCreateLifecycle());
        if (showToUser) {
            if (from == UIFrom.SUPPORT_SHOW_TO_USER_HIDDEN_CHANGE) {
                onBecomeVisible();
            }
        } else if (from == UIFrom.SUPPORT_SHOW_TO_USER_HIDDEN_CHANGE) {
            onBecomeHidden();
        }
        handleShowToUser(from, showToUser);
    }

    private void handleShowToUser(UIFrom from, boolean showToUser) {
        if (PatchProxy.proxy(new Object[]{from, new Byte(showToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21243, new Class[]{UIFrom.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Tab-view tracking has two paths. A shown list or home pager tracks below, and a suggest
        // pager tracks "sug_platform" when it is hidden. For example, a hidden list pager or a
        // shown suggest pager tracks nothing, and a null page tag never matches.
        if (!showToUser || !(getPageTag() == PageTag.LIST_CONTAINER_TAG || getPageTag() == PageTag.HOME_CONTAINER_TAG)) {
            if (!showToUser && getPageTag() == PageTag.SUGGEST_CONTAINER_TAG) {
                getListPresenter().trackTabView("sug_platform");
                return;
            }
            return;
        }
        // "platform_tab" is used for the list container and "entrance_platform" for the home
        // container, the only two tags that reach this line.
        String entryFrom = PageTag.LIST_CONTAINER_TAG == getPageTag() ? "platform_tab" : "entrance_platform";
        // Only the create, start and hidden-change sources are tracked, so other show sources do
        // not log a tab view.
        if (from == UIFrom.SUPPORT_SHOW_TO_USER_CREATE || from == UIFrom.SUPPORT_SHOW_TO_USER_START || from == UIFrom.SUPPORT_SHOW_TO_USER_HIDDEN_CHANGE) {
            getListPresenter().trackTabView(entryFrom);
        }
    }

    private void notifyAllPages() {
        // Returns early before initContentView has built the pager and adapter.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21244, new Class[0], Void.TYPE).isSupported || this.viewPager == null || this.pagerAdapter == null) {
            return;
        }
        int count = this.pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // instantiateItem returns the existing fragment for a position when one is attached,
            // so this refreshes live pages rather than creating new ones. The cast assumes every
            // adapter item implements SearchContract.View2. Each page's presenter is refreshed
            // (showRetry), so the page loads again when next shown; its layout stays.
            SearchContract.View2 view = (SearchContract.View2) this.pagerAdapter.instantiateItem(this.viewPager, i);
            if (view != null) {
                view.showRetry();
            }
        }
    }

    private void notifyCurrentPagePaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When hidden, the current page gets showLoading first, and notifyAllPages then gives it
        // showRetry along with every other page.
        SearchContract.View2 currentView = getCurrentPage();
        if (currentView != null) {
            currentView.showLoading();
        }
    }

    private void notifyCurrentPageShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21246, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The container's page count is used as the target index. For example, with a count of 2
        // and the pager on item 0, the pager moves to item 2, and it is not moved when it is
        // already there.
        int searchListTabIndex = getContainer().getPageCount();
        if (searchListTabIndex != this.viewPager.getCurrentItem()) {
            this.viewPager.setCurrentItem(searchListTabIndex);
        }
        // The current page is told it is shown again (showEmpty replays its visibility to its
        // presenter), the counterpart of showLoading in notifyCurrentPagePaused.
        SearchContract.View2 currentView = getCurrentPage();
        if (currentView != null) {
            currentView.showEmpty();
        }
    }

    private SearchContract.View2 getCurrentPage() {
        // Resolves the current item through the adapter and returns null while the pager or
        // adapter is not built. The cast requires every page to implement SearchContract.View2.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21247, new Class[0], SearchContract.View2.class);
        if (proxy.isSupported) {
            return (SearchContract.View2) proxy.result;
        }
        SearchContract.View2 currentView = null;
        if (!(this.viewPager == null || this.pagerAdapter == null)) {
            int currentIndex = this.viewPager.getCurrentItem();
            currentView = (SearchContract.View2) this.pagerAdapter.instantiateItem(this.viewPager, currentIndex);
        }
        return currentView;
    }

    @Override
    public void refreshView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21248, new Class[0], Void.TYPE).isSupported) {
            // The inflated layout must contain vp_platform_pager, which initViews looks up.
            setContentView(R.layout.search_module_layout_search_list_container_fragment);
        }
    }

    private ExViewPager viewPager;
    private SearchFragmentPagerAdapter pagerAdapter;

    /**
     * Set through onBackTrack. bindTabs, initAdapter, onBecomeVisible and both tracking getters
     * dereference it, so it must be set before the content view is initialised.
     */
    SearchContainerContract.View2 containerPresenter;

    /**
     * Set once by onInitCallbackFinish and never reset here. Until then, onBecomeVisible and
     * onBecomeHidden do nothing.
     */
    private boolean dataReady;

    /**
     * Shared by both bus observers, whose onSubscribed adds to it, and disposed as one in
     * onDestroy.
     */
    private CompositeDisposable disposables;

    private void initSubscriptions() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21249, new Class[0], Void.TYPE).isSupported) {
            // Created before either subscribe call, because each observer's onSubscribed adds its
            // disposable to this field.
            disposables = new CompositeDisposable();
            subscribeTabChangeEvents();
            subscribeTabSelectEvents();
        }
    }

    /**
     * Each call returns a new PagerPresenter bound to this view.
     */
    public PagerContract.Presenter createPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21250, new Class[0], PagerContract.Presenter.class);
        if (proxy.isSupported) {
            return (PagerContract.Presenter) proxy.result;
        }
        return new PagerPresenter(this);
    }

    public PagerContract.Presenter getPagerPresenter() {
        return this.presenter;
    }

    public void setPresenter(PagerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21251, new Class[0], Void.TYPE).isSupported) {
            // Views come first because initAdapter installs the adapter on the viewPager that
            // initViews looks up.
            initViews();
            initAdapter();
        }
    }

    @Override
    public void onInitCallbackFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21252, new Class[0], Void.TYPE).isSupported) {
            super.onInitCallbackFinish();
            // Marks the fragment ready only after the superclass callback has finished.
            this.dataReady = true;
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21253, new Class[0], Void.TYPE).isSupported) {
            this.viewPager = (ExViewPager) findViewById(R.id.vp_platform_pager);
            this.viewPager.setHoriScrollDisable(true);
        }
    }

    private void initAdapter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21254, new Class[0], Void.TYPE).isSupported) {
            // The adapter receives the container, this fragment and the fragment arguments, so
            // getContainer must already be set.
            this.pagerAdapter = new SearchFragmentPagerAdapter(getContext(), getChildFragmentManager(), getContainer(), this, getArguments());
            this.pagerAdapter.setDataChanged(true);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.addOnPageChangeListener(this);
            // Keeps up to five pages on each side of the current one alive, so instantiateItem in
            // notifyAllPages and getCurrentPage finds existing fragments for them.
            this.viewPager.setOffscreenPageLimit(5);
            bindTabs();
        }
    }

    private void bindTabs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21255, new Class[0], Void.TYPE).isSupported) {
            // The tab list comes from the search bar of the container's attached presenter, and
            // the adapter holds the same list that handleTabEvent later searches with indexOf.
            List<PlatformTab> platformTabs = getContainer().getAttachedPresenter().getSearchBar().getTabs();
            this.pagerAdapter.setItems(platformTabs);
            // Notifying after setItems makes the pager rebuild its pages for the new tab list
            // before the container shows it.
            this.pagerAdapter.notifyDataSetChanged();
            if (getContainer() != null) {
                getContainer().showPager(this);
            }
        }
    }

    @Override
    public void onBackTrack(SearchContainerContract.View2 containerPresenter) {
        // Stores the container callback that getContainer returns. It is null until this method is
        // called.
        this.containerPresenter = containerPresenter;
    }

    @Override
    public SearchContainerContract.View2 getContainer() {
        return this.containerPresenter;
    }

    public boolean isShownToUser() {
        // Reports the visible flag last set by onSupportShowToUserChanged, and this is also the
        // answer trackBackClick gives.
        return this.visible;
    }

    /**
     * Back is taken by the pager the user sees; the container then steps back one page.
     */
    @Override
    public boolean trackBackClick() {
        return isShownToUser();
    }

    @Override
    public ExViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public SearchFragmentPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    /**
     * Set from outside through setPageTag. handleShowToUser compares it by identity, and it
     * appears in log lines.
     */
    private PageTag pageTag;

    @Override
    public void setPageTag(PageTag tag) {
        this.pageTag = tag;
    }

    @Override
    public PageTag getPageTag() {
        return this.pageTag;
    }

    @Override
    public void setPerformAction(PerformAction performAction) {
        if (!PatchProxy.proxy(new Object[]{performAction}, this, changeQuickRedirect, false, 21256, new Class[]{PerformAction.class}, Void.TYPE).isSupported) {
            // The action goes only to the current page and is dropped when there is none.
            SearchContract.View2 currentView = getCurrentPage();
            if (currentView != null) {
                currentView.handleAction(performAction);
            }
        }
    }

    @Override
    public boolean isReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21257, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only when a current page exists and its isEmpty2 returns true.
        SearchContract.View2 currentView = getCurrentPage();
        if (currentView != null) {
            return currentView.isEmpty2();
        }
        return false;
    }

    public void onBecomeVisible() {
        // Acts only after dataReady is set. The container hides this pager before the current page
        // is moved and shown.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21258, new Class[0], Void.TYPE).isSupported && this.dataReady) {
            getContainer().hidePager(this);
            notifyCurrentPageShown();
        }
    }

    public void onBecomeHidden() {
        // Acts only after dataReady is set. The current page is paused before every page is
        // refreshed.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21259, new Class[0], Void.TYPE).isSupported && this.dataReady) {
            notifyCurrentPagePaused();
            notifyAllPages();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Ignored while hidden, so the setCurrentItem calls that handleIndexEvent makes on a
        // hidden pager neither update the container's tab index nor log a click.
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21260, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && this.visible) {
            // The tab at the selected position is passed first to the container and then to click
            // tracking.
            PlatformTab entity = this.pagerAdapter.getItemAt(position);
            getContainer().setTabIndex(position, entity);
            if (Log2.isEnabled()) {
                Log2.logInfo("S_LOG_PAGER_CONTAINER", "SearchPagerFragment : onPageSelected: " + position + " this :" + getPageTag());
            }
            getTabPresenter().onTabClick(position, entity);
        }
    }

    /**
     * Created lazily on the first click and then reused, so it keeps the presenter and search bar
     * captured at that moment.
     */
    private PlatformTabClickPingback tabPresenter;

    private PlatformTabClickPingback getTabPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21261, new Class[0], PlatformTabClickPingback.class);
        if (proxy.isSupported) {
            return (PlatformTabClickPingback) proxy.result;
        }
        if (this.tabPresenter == null) {
            this.tabPresenter = new PlatformTabClickPingback(this, getPagerPresenter(), getContainer().getAttachedPresenter().getSearchBar());
        }
        return this.tabPresenter;
    }

    /**
     * Created lazily on the first tracked tab view and then reused, like tabPresenter. It keeps
     * the presenter and search bar it was built with.
     */
    private PlatformTabViewPingback listPresenter;

    public PlatformTabViewPingback getListPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21262, new Class[0], PlatformTabViewPingback.class);
        if (proxy.isSupported) {
            return (PlatformTabViewPingback) proxy.result;
        }
        if (this.listPresenter == null) {
            this.listPresenter = new PlatformTabViewPingback(this, getPagerPresenter(), getContainer().getAttachedPresenter().getSearchBar());
        }
        return this.listPresenter;
    }

    // 不可见时跟随事件中的位置切换分页
    private void subscribeTabChangeEvents() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21263, new Class[0], Void.TYPE).isSupported) {
            // Events are delivered on the main thread, because the handler changes the pager. The
            // observer is given the activity.
            RxBus.INSTANCE.toSubscriber(SearchIndexEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new LifecycleAwareObserver(getActivity()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onValue(Object value) {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 21271, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleIndexEvent((SearchIndexEvent) value);
                    }
                }

                @Override
                public void onSubscribed(Disposable disposable) {
                    if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 21269, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                        // Collected so that onDestroy ends this subscription.
                        SearchPagerFragment.this.disposables.add(disposable);
                    }
                }

                public void handleIndexEvent(SearchIndexEvent event) {
                    // Only a hidden pager follows the index. For example, index 3 sets item 3 with
                    // smoothScroll false, and because visible is false, the resulting
                    // onPageSelected is ignored.
                    if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21270, new Class[]{SearchIndexEvent.class}, Void.TYPE).isSupported && !SearchPagerFragment.this.isShownToUser() && event != null) {
                        SearchPagerFragment.this.viewPager.setCurrentItem(event.getIndex(), false);
                        if (Log2.isEnabled()) {
                            Log2.logInfo("S_LOG", "SearchPagerFragment : dispatchRxEvent: " + event.getIndex() + " : this: " + SearchPagerFragment.this.getPageTag());
                        }
                    }
                }
            });
        }
    }

    // 可见时切换到事件指定的平台标签，或交给容器替换标签
    private void subscribeTabSelectEvents() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21264, new Class[0], Void.TYPE).isSupported) {
            // Like the index subscription, this observer receives events on the main thread and
            // registers its disposable with the shared composite.
            RxBus.INSTANCE.toSubscriber(PlatformTabEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new LifecycleAwareObserver(getActivity()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onValue(Object value) {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 21274, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleTabEvent((PlatformTabEvent) value);
                    }
                }

                @Override
                public void onSubscribed(Disposable disposable) {
                    if (!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 21272, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                        SearchPagerFragment.this.disposables.add(disposable);
                    }
                }

                public void handleTabEvent(PlatformTabEvent event) {
                    if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21273, new Class[]{PlatformTabEvent.class}, Void.TYPE).isSupported && SearchPagerFragment.this.visible && event != null) {
                        // A null selected tab means the tab itself should be selected in this
                        // pager. For example, with items [A, B, C] and tab B, indexOf gives 1, and
                        // the animated move fires onPageSelected, which reports and tracks because
                        // the pager is visible.
                        if (event.getSelectedTab() == null) {
                            PlatformTab entity = event.getTab();
                            if (SearchPagerFragment.this.pagerAdapter != null && SearchPagerFragment.this.viewPager != null) {
                                List<PlatformTab> platformTabs = SearchPagerFragment.this.pagerAdapter.getItems();
                                int position = platformTabs.indexOf(entity);
                                // indexOf returns -1 for a tab that is not in the list, and
                                // nothing happens in that case.
                                if (position >= 0 && position < CollectionUtils.size((Collection) platformTabs)) {
                                    SearchPagerFragment.this.viewPager.setCurrentItem(position);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // A non-null selected tab is handed to the container to replace, with the
                        // event's tab as the second argument.
                        SearchPagerFragment.this.getContainer().replaceTab(event.getSelectedTab(), event.getTab());
                    }
                }
            });
        }
    }

    @Override
    public HttpRequestConfig createRequest(Object... objects) {
        // No HTTP request is built for this fragment, and it always returns null.
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public boolean hasData(Object eventObject) {
        // Reports false for any event object.
        return false;
    }

}
