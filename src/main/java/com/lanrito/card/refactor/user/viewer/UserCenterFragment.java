/*
 * Drives the user-center tab: a collapsing header with account, operation and finance info sits
 * above a two-column grid of items, and pulling down or paging loads more. Content is built in
 * onActivityCreated, then initContentView binds and sets up the views. Data flows from the
 * UserCenterPresenter back through showPageItems, appendCouponItems and onRefreshItems into the
 * CommonListAdapter. Taps go to the lazily created UserCenterClickHandler, and item exposure goes
 * to MineItemClickHandler. Visibility changes refresh the header, exposure stats and alerts. Each
 * method first asks PatchProxy whether a loaded patch replaces it, and returns the patched result
 * when isSupported is true.
 */
package com.lanrito.card.refactor.user.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.main.act.CartTipView;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.base.adapter.ItemClickListener;
import com.lanrito.card.refactor.common.base.adapter.ItemType;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.common.mvp.ListContract;
import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;
import com.lanrito.card.refactor.search.helper.UiFromMapper;
import com.lanrito.card.refactor.user.model.bean.UserCenterFinanceAreaInfo;
import com.lanrito.card.refactor.user.model.ui.UserCenterMark;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.refactor.user.presenter.action.UserCenterClickHandler;
import com.lanrito.card.refactor.user.ui.stat.MineItemClickHandler;
import com.lanrito.card.refactor.user.ui.adapter.UserCenterAdapter;
import com.lanrito.card.refactor.user.ui.decoration.UserCenterItemDecoration;
import com.lanrito.card.refactor.user.usercenter.UserCenterPresenter;
import com.lanrito.card.refactor.user.usercenter2.UserCenterHeaderView;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Acts as view for the list contract, as cart-tip target and as exposure callback, so the adapter,
 * the stat attacher and the presenter all call back into this one object.
 */
public class UserCenterFragment extends CpHttpFrameXrvFragment implements CartTipView, ListContract.View2, ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {
    /**
     * PatchProxy reads this static field at the top of every method to decide whether a loaded
     * patch takes over the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    CompositeDisposable compositeDisposable;
    /**
     * Header view placed in collapsingContainer; it is created once in initHeaderView and later
     * fed by refreshUserInfo, bindOperation and bindFinanceInfo.
     */
    private UserCenterHeaderView presenter;
    private SqkbSwipeRefreshLayout swipeRefreshLayout;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private FrameLayout collapsingContainer;
    private Toolbar toolbar;
    private ExRecyclerView recyclerView;
    private SqkbTextView titleView;
    /**
     * Exposure recorder attached to the recycler in initAdapter; it stays null until then, so the
     * stat methods check for null.
     */
    private StatRecyclerViewNewAttacher statAttacher;
    private CommonListAdapter<UserCenterMarkItem, UserCenterMark> adapter;
    private GridLayoutManager layoutManager;
    /**
     * Factory for item views and grid layout helpers, set into the adapter and used for span sizes
     * and decoration spacing.
     */
    private UserCenterAdapter itemHelper;
    /**
     * The presenter that the lifecycle methods attach, reload and detach; it is stored only
     * through setUserCenterPresenter.
     */
    private UserCenterPresenter uiPresenter;
    /**
     * Rebuilt on every refreshPage, so alerts and stats always get the page object of the latest
     * load.
     */
    private PingbackPage pingbackPage;
    /**
     * Handles header and list clicks; it is built on first use by getUserCenterClickHandler.
     */
    private UserCenterClickHandler financePresenter;
    /**
     * Receives attached items for exposure; it is built on first use by getMineItemClickHandler.
     */
    private MineItemClickHandler markPresenter;

    @Override
    public void updateItem(int position, SearchViewHolderData refreshItemData) {
        // Bridges the generic list contract: the data is cast to UserCenterMarkItem, so any other
        // holder-data type throws ClassCastException.
        if (PatchProxy.proxy(new Object[]{new Integer(position), refreshItemData}, this, changeQuickRedirect, false, 21661, new Class[]{int.class, SearchViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        updateUserItem(position, (UserCenterMarkItem) refreshItemData);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // The contract hands over a generic presenter; casting it here makes it the one
        // getUserCenterPresenter returns for attach, reload and detach.
        if (PatchProxy.proxy(new Object[]{presenter}, this, changeQuickRedirect, false, 21662, new Class[]{ListContract.Presenter.class}, Void.TYPE).isSupported) {
            return;
        }
        setUserCenterPresenter((UserCenterPresenter) presenter);
    }

    @Override
    public void onItemClick(CommonListAdapter commonListAdapter, ExRvItemViewHolderBase exRvItemViewHolderBase, ItemType itemType, View view, int i, SearchViewHolderData searchViewHolderData) {
        // The adapter's untyped click is narrowed to this page's mark and item types before it
        // reaches the click handler.
        if (PatchProxy.proxy(new Object[]{commonListAdapter, exRvItemViewHolderBase, itemType, view, new Integer(i), searchViewHolderData}, this, changeQuickRedirect, false, 21666, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ItemType.class, View.class, Integer.TYPE, SearchViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchItemClick(commonListAdapter, exRvItemViewHolderBase, (UserCenterMark) itemType, view, i, (UserCenterMarkItem) searchViewHolderData);
    }

    @Override
    @Nullable
    public Activity getActivity2() {
        // Returns null once the fragment is detached from its activity.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21665, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return super.getActivity();
    }

    @Override
    public ListContract.Presenter getPresenter() {
        // Builds a new UserCenterPresenter on every call, unlike getAttachedPresenter, which
        // returns the stored instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21664, new Class[0], ListContract.Presenter.class);
        if (result.isSupported) {
            return (ListContract.Presenter) result.result;
        }
        return createUserCenterPresenter();
    }

    @Override
    public ListContract.Presenter getAttachedPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21663, new Class[0], ListContract.Presenter.class);
        if (result.isSupported) {
            return (ListContract.Presenter) result.result;
        }
        return getUserCenterPresenter();
    }

    private int getSpanSize(int itemType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemType)}, this, changeQuickRedirect, false, 21637, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return itemHelper.getItemViewType(itemType);
    }

    private void initState() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the content layout is set through refreshView before the presenter's
        // attach runs, so the views exist when the presenter first reports.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21618, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        createUserCenterPresenter();
        compositeDisposable = new CompositeDisposable();
        initState();
        refreshView();
        getUserCenterPresenter().attach();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the base class is not driving create-time lifecycle callbacks, a visible fragment
        // reloads on each start; a hidden one waits for onHiddenChanged.
        if (!isSupportOnCreateLifecycle() && !isHidden()) {
            refreshPage();
        }
        super.onStart();
    }

    @Override
    public HttpRequestConfig createPageRequest(int offset, int pageSize) {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21620, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the switch to shown reloads the page; hiding keeps the current list.
        if (!hidden) {
            refreshPage();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is detached after the base class is torn down, so it stops calling back
        // into a destroyed view.
        super.onDestroy();
        getUserCenterPresenter().detach();
    }

    @Override
    public void onSupportShowToUserChanged(boolean showToUser, int type) {
        if (PatchProxy.proxy(new Object[]{new Byte(showToUser ? (byte) 1 : 0), new Integer(type)}, this, changeQuickRedirect, false, 21622, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(showToUser, type);
        // Maps the visibility-change type onto a UIFrom, so the stats and the presenter can tell
        // first creation from later returns to the tab.
        UIFrom uiFrom = UiFromMapper.resolveUiFrom(type, isSupportOnCreateLifecycle());
        onUserVisibleChanged(showToUser, uiFrom);
        getUserCenterPresenter().onUserVisible(showToUser, uiFrom);
        // The header shows the account as it is now (a login may have happened meanwhile). Alerts
        // are shown as the page becomes visible and removed from the decor view when it is not, so
        // they never stay over another tab.
        if (showToUser) {
            refreshUserInfo();
            AlertManager.getInstance().requestAlerts(getActivity(), getExDecorView(), 3, type, pingbackPage);
        } else {
            AlertManager.getInstance().removeAlertViews(getExDecorView());
        }
    }

    private void onUserVisibleChanged(boolean showToUser, UIFrom uiFrom) {
        if (PatchProxy.proxy(new Object[]{new Byte(showToUser ? (byte) 1 : 0), uiFrom}, this, changeQuickRedirect, false, 21623, new Class[]{Boolean.TYPE, UIFrom.class}, Void.TYPE).isSupported) {
            return;
        }
        // The attacher learns visibility first, so exposures are recorded only while the tab is
        // shown.
        if (statAttacher != null) {
            statAttacher.setUserVisible(showToUser);
        }
        // On first creation the visible items are not re-scanned here; on every later return to
        // the tab, checkVisibleItems counts the items already on screen again.
        if (showToUser && uiFrom != UIFrom.SUPPORT_SHOW_TO_USER_CREATE) {
            refreshStat();
        }
    }

    private void refreshStat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (statAttacher != null) {
            statAttacher.checkVisibleItems();
        }
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting this layout is what leads the base class into initContentView, where the views
        // are bound.
        setContentView(R.layout.user_center_module_layout);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshPage();
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bindViews();
        initViews();
    }

    public void refreshPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each reload gets a fresh pingback page, tagged with a spid at position -1, and then the
        // first page is requested through the base class's load path.
        pingbackPage = PingbackPageUtil.createMyPage();
        pingbackPage.setSpid(Spid.newSpid("54608").setPosition(-1).toSpidContent());
        setPingbackPage(pingbackPage);
        loadMoreData(true);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The casts rely on the ids in user_center_module_layout having these view types; a
        // mismatch throws ClassCastException here.
        swipeRefreshLayout = (SqkbSwipeRefreshLayout) findViewById(R.id.refresh_container);
        coordinatorLayout = ((CoordinatorLayout) findViewById(R.id.main_content));
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        collapsingContainer = (FrameLayout) findViewById(R.id.fl_uc_collapsing_container);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (ExRecyclerView) findViewById(R.id.recycler);
        titleView = (SqkbTextView) findViewById(R.id.toolbar_title);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Refresh layout and toolbar come before the app bar listener, and the header comes before
        // the recycler, because each later step uses views or fields the earlier ones set.
        initRefreshLayout();
        initToolbar();
        initAppBarListener();
        initHeaderView();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSwipeRefreshLayout(swipeRefreshLayout);
        // The refresh spinner is pushed below the status bar plus 85dp, in pixels, so it shows
        // under the overlaid toolbar rather than behind it.
        swipeRefreshLayout.setRefreshOffset(true, ScreenUtils.getInstance().getStatusBarHeight(getActivity()) + DensityUtils.dpToPx(getActivity(), 85.0F));
    }

    private void initAppBarListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an app bar there is nothing to follow, and pull-to-refresh keeps its default
        // enabled state.
        if (appBarLayout == null) {
            return;
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Starts at 0, the expanded offset, so the first callback at full expansion is not
            // forwarded; initToolbar has already set the title alpha to 0 for that state.
            private int lastOffset;//记录之前的偏移值

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 21667, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The offset is 0 when fully expanded and negative while collapsing, e.g. -120
                // disables refresh so a pull only scrolls the header back.
                if (verticalOffset >= 0) {    //仅在AppBar完全展开时允许下拉刷新
                    getRefreshLayout().setEnabled(true);
                } else {
                    getRefreshLayout().setEnabled(false);

                }
                // Unchanged offsets are dropped so the title alpha is not recomputed on repeated
                // callbacks.
                if (verticalOffset != lastOffset) {
                    lastOffset = verticalOffset;
                    onAppBarOffsetChanged(appBarLayout, verticalOffset);
                }
            }
        });
    }

    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 21633, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (appBarLayout == null || titleView == null) {
            return;
        }
        // 标题透明度随AppBar折叠比例变化
        float scrolledOffset = Math.abs(verticalOffset);
        // Example: with a scroll range of 300, an offset of -90 gives 0.3 and snaps to 0, -150
        // gives 0.5 and stays, and -285 gives 0.95 and snaps to 1, so the title shows only in the
        // middle and top of the collapse.
        float totalScrollRange = appBarLayout.getTotalScrollRange();
        float toolbarScale = (scrolledOffset * 1.0f) / (totalScrollRange * 1.0f);
        if (toolbarScale <= 0.4f) {
            toolbarScale = 0;
        } else if (toolbarScale >= 0.9f) {
            toolbarScale = 1;
        }
        titleView.setAlpha(toolbarScale);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The built-in title is cleared and the custom title starts fully transparent, matching an
        // expanded app bar.
        toolbar.setTitle("");
        titleView.setAlpha(0.0f);
        // The toolbar overlays the collapsing header, so its touches are re-dispatched to the
        // header container; that keeps the header's controls under the toolbar tappable, and the
        // container's result decides whether the touch is consumed.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 21668, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (collapsingContainer != null) {
                    return collapsingContainer.dispatchTouchEvent(event);
                }
                return false;
            }
        });
        boolean isDarkStatusBar = true;
        // Status-bar icons are drawn dark and the toolbar is registered as the status-bar view, so
        // the base class can pad or tint it.
        setIsDrakFont(isDarkStatusBar);
        setStatusbarView(toolbar);

    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class is given the recycler before load-more is attached and the adapter is
        // built, because initAdapter reads it back through getRecyclerView.
        setRecyclerView(recyclerView);
        attachLoadMore(recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the text and side icons of the footer shown once paging reports no more data.
        setLoadMoreFinishTip("没有更多数据了", R.mipmap.ic_brand_index_list_item_title_pop_left, R.mipmap.ic_brand_index_list_item_title_pop_right);
        adapter = new CommonListAdapter<>();
        itemHelper = new UserCenterAdapter(getActivity(), adapter);
        adapter.setAdapterFactory(itemHelper);
        adapter.setClickListener(this);
        // Two columns; each position's span comes from getSpanSize, so a row holds either one
        // full-width item or two half-width items.
        layoutManager = new GridLayoutManager(getContext(), 2);
        // The attacher listens for child attach and detach events to record item exposure. It
        // calls back into onItemExposed through AttachCallback.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
        // The adapter is set before the layout manager and span lookup, and the decoration reads
        // spacing and gap from the same item helper so the grid and its borders agree.
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setGridSpanSizeLookUp(i -> getSpanSize(i));
        getRecyclerView().addItemDecoration(new UserCenterItemDecoration(this, adapter, itemHelper.getSpacing(), itemHelper.getGap()));
    }


    private void initHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header is built only once, and its listener is the same click handler the list uses,
        // so header and item taps share one dispatcher.
        if (presenter == null) {
            presenter = new UserCenterHeaderView(getActivity());
            presenter.setListener(getUserCenterClickHandler());
        }
        collapsingContainer.addView(presenter.getContentView());
    }

    public void showPageLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
    }

    public void showPageFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once the page is finishing, no view work is done; otherwise a running pull-to-refresh is
        // stopped before the base error state is shown.
        if (isFinishing()) return;
        if ((getRefreshLayout() != null) && getRefreshLayout().isRefreshingState()) {
            getRefreshLayout().setRefreshing(false);
        }
        onError2(0, null);
    }

    public void showPageItems(List<UserCenterMarkItem> pageItems) {
        if (PatchProxy.proxy(new Object[]{pageItems}, this, changeQuickRedirect, false, 21641, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the whole list with the first page.
        if (isFinishing()) return;
        updateContent(pageItems, false);

    }

    /**
     * 猜你喜欢：追加一页商品
     */
    public void appendCouponItems(List<UserCenterMarkItem> couponItems) {
        // Adds a further page to the end of the list and keeps what is already shown.
        if (isFinishing()) return;
        updateContent(couponItems, true);
    }

    /**
     * 刷新列表：append 为 true 时追加到列表末尾，否则替换整个列表
     */
    public void updateContent(List<UserCenterMarkItem> items, boolean append) {
        // Before initAdapter has run there is no adapter, and the call does nothing.
        if (adapter == null) {
            return;
        }
        if (append) {
            // An empty or null page adds nothing when appending, but when replacing, the list is
            // set to exactly what was passed, which may empty it; either way the whole adapter is
            // redrawn.
            if (items != null && !items.isEmpty()) {
                adapter.addItems(items);
            }
        } else {
            adapter.setItems(items);
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before initHeaderView has built the header.
        if (presenter != null) {
            presenter.refreshUserInfo();
        }
    }

    public void bindOperation(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 21643, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.bindOperation(oper);
        }
    }

    public void bindFinanceInfo(UserCenterFinanceAreaInfo financeInfo) {
        if (PatchProxy.proxy(new Object[]{financeInfo}, this, changeQuickRedirect, false, 21644, new Class[]{UserCenterFinanceAreaInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.bindFinanceInfo(financeInfo);
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With a network, paging goes back to the first page and the presenter reloads everything.
        // Without one, a toast is shown and the spinner is stopped, since no load will ever end
        // it.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (isFinishing()) return;
            resetPaging();
            getUserCenterPresenter().reload();
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            if (getRefreshLayout() != null) {
                getRefreshLayout().setRefreshing(false);
            }
        }
    }

    /**
     * The list reached its end: the next page of recommended coupons is loaded.
     */
    @Override
    public void onLoadMore() {
        // The result is ignored here; a lost connection only shows a toast, because this is a
        // load-more request.
        requestData(true);
    }

    public boolean requestData(boolean isLoadMore) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21646, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true when a coupon-list request was handed to the presenter. Offline it returns
        // false, and only load-more requests show a toast, so a failed first load stays silent.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            getUserCenterPresenter().loadCouponList(isLoadMore);
            return true;
        } else {
            if (isLoadMore) ToastUtils.showToast(getContext(), R.string.toast_network_none);
            return false;
        }
    }

    public void onRefreshItems(List<UserCenterMarkItem> pageItems) {
        if (PatchProxy.proxy(new Object[]{pageItems}, this, changeQuickRedirect, false, 21649, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) return;
        // The pull-to-refresh that led to this reload is ended before the base class redraws the
        // content.
        if ((getRefreshLayout() != null) && getRefreshLayout().isRefreshingState()) {
            getRefreshLayout().setRefreshing(false);
        }
        invalidateContent(pageItems);
    }

    @Override
    public void onTipShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A tapped cart tip scrolls the grid to the top, expands the header and starts a refresh
        // with its animation.
        scrollToTop();
        if(getRefreshLayout() != null){
            getRefreshLayout().startRefresh(true);
        }
    }

    @Override
    public void onTipHidden() {
    }

    @Override
    public void onDataCached(CartTipView.Listener2 listener) {

    }

    @Override
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    @Override
    public void onItemAttached(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 21656, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Called by the stat attacher for a position it reports; the adapter item at that position
        // is handed to MineItemClickHandler for exposure.
        UserCenterMarkItem target = adapter.getItem(i);
        getMineItemClickHandler().dispatchItem(target);
    }

    public MineItemClickHandler getMineItemClickHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21657, new Class[0], MineItemClickHandler.class);
        if (result.isSupported) {
            return (MineItemClickHandler) result.result;
        }
        // Read into a local, built once and stored, so every caller gets the same handler.
        MineItemClickHandler markPresenter = this.markPresenter;
        if (markPresenter == null) {
            markPresenter = new MineItemClickHandler(this);
            this.markPresenter = markPresenter;
        }
        return markPresenter;
    }

    @Override
    public List<UserCenterMarkItem> getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21650, new Class[0], List.class);
        if (result.isSupported) {
            return (List<UserCenterMarkItem>) result.result;
        }
        // Returns null before the base class has a list adapter.
        return getListAdapter() != null ? ((List<UserCenterMarkItem>) getListAdapter().getItems()) : null;
    }

    public void updateUserItem(int pos, UserCenterMarkItem item) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos), item}, this, changeQuickRedirect, false, 21651, new Class[]{Integer.TYPE, UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rebinds the row at pos from the adapter's data; nothing happens while the page is
        // finishing.
        if (isFinishing()) return;
        getListAdapter().notifyItemChanged(pos);
    }

    public UserCenterPresenter createUserCenterPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21652, new Class[0], UserCenterPresenter.class);
        if (result.isSupported) {
            return (UserCenterPresenter) result.result;
        }
        // Gives this fragment to a new presenter as its view; the presenter is not stored here.
        return new UserCenterPresenter(this);
    }

    public UserCenterPresenter getUserCenterPresenter() {
        return uiPresenter;
    }

    public void setUserCenterPresenter(UserCenterPresenter uiPresenter) {
        this.uiPresenter = uiPresenter;
    }

    public void dispatchItemClick(CommonListAdapter<UserCenterMarkItem, UserCenterMark> commonListAdapter, ExRvItemViewHolderBase exRvItemViewHolderBase, UserCenterMark userCenterMark, View view, int position, UserCenterMarkItem markItem) {
        if (PatchProxy.proxy(new Object[]{commonListAdapter, exRvItemViewHolderBase, userCenterMark, view, new Integer(position), markItem}, this, changeQuickRedirect, false, 21653, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, UserCenterMark.class, View.class, Integer.TYPE, UserCenterMarkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        getUserCenterClickHandler().dispatchItemClick(commonListAdapter, exRvItemViewHolderBase, userCenterMark, view, position, markItem);
    }

    private UserCenterClickHandler getUserCenterClickHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21654, new Class[0], UserCenterClickHandler.class);
        if (result.isSupported) {
            return (UserCenterClickHandler) result.result;
        }
        // Built on first use and then reused, so header and list share one click handler.
        if (financePresenter == null) {
            financePresenter = new UserCenterClickHandler(this);
        }
        return financePresenter;
    }

    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21658, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getRecyclerView() != null) {
            // Stopping the scroll first keeps a running fling from moving the list away from
            // position 0 again.
            getRecyclerView().stopScroll();
            getRecyclerView().scrollToPosition(0);
        }
        expandAppBar();
    }

    private void expandAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21659, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The app bar expands without animation, with the default setExpanded behavior, and only
        // once the recycler exists.
        if (appBarLayout != null && getRecyclerView() != null) {
            appBarLayout.setExpanded(true);
        }
    }

    public static Fragment newInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21660, new Class[]{Context.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // Goes through Fragment.instantiate with an empty argument bundle, so the fragment can be
        // recreated by class name after a configuration change.
        Bundle bundle = new Bundle();
        return instantiate(context, com.lanrito.card.refactor.user.viewer.UserCenterFragment.class.getName(), bundle);
    }
}
