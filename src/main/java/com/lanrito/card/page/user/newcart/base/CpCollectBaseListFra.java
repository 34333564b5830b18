/*
 * Base list fragment for the collection pages. It builds a vertical page with a header widget
 * above a pull-to-refresh list, and switches among state widgets for login prompt, error page,
 * empty tip and list footer. On activity creation it registers for login events on the event bus.
 * If a session is logged in, it either hands an already-set adapter to the presenter or starts a
 * first load; otherwise it shows the login prompt. Load results come back through showEmpty,
 * onLoadError and onLoadFail, which pick the state widget, and taps on any widget return through
 * onWidgetViewClick.
 */
package com.lanrito.card.page.user.newcart.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.rentalor.adapter.cacheadapter.CacheEntry;
import com.rentalor.adapter.cacheadapter.CacheItem;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.rentalor.ui.listener.ExListener;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.user.newcart.widget.CallHelperWidget;
import com.lanrito.card.page.user.newcart.widget.CouponAnalyzeWidget;
import com.lanrito.card.page.user.newcart.widget.EmptyResultWidget;
import com.lanrito.card.page.user.newcart.widget.LoginWidget;
import com.lanrito.card.page.user.newcart.widget.NoCouponFoundWidget;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;
import com.rentalor.widget.rv.view.ExRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * @desc: 收藏界面的base fra
 * </pre>
 */
public abstract class CpCollectBaseListFra<T, PERSENTER extends CollectBasePresenter>
        extends CpHttpFrameXrvFragmentViewer<T, PERSENTER> implements
        CacheItem, ExListener, StatRecyclerViewNewAttacher.AttachCallback {

    /**
     * True until the first showEmpty call; decides whether an empty state shows the error page
     * (first time) or the tip widget (afterwards).
     */
    protected boolean firstLoad = true;

    /**
     * The header is created in initLayout; each other state widget is created lazily on its first
     * show and then reused.
     */
    protected LoginWidget noLoginView;
    protected CallHelperWidget tipView;
    protected EmptyResultWidget loadingView;
    protected NoCouponFoundWidget footerView;
    protected CouponAnalyzeWidget headerView;

    /**
     * Set by setEntry; if present when the activity is created, it is bound to the presenter
     * instead of starting a new load.
     */
    protected CacheEntry adapter;
    protected PingbackPage pingbackPage;
    protected BaseCollectionParentFra parentFragment;
    /**
     * Page name for view stats (login prompt, footer); click stats are tagged with pageTag
     * instead.
     */
    protected String statPageName;
    protected String pageTag;
    protected int pageIndex;
    /**
     * Created in initLayout; tracks list rows as they attach, and its visibility flag follows
     * whether the page is shown.
     */
    protected StatRecyclerViewNewAttacher statAttacher;

    /**
     * Returns this fragment itself, through onNoAlertToShow.
     */
    @Override
    public Object getFragment() {
        return onNoAlertToShow();
    }

    /**
     * View-pager mode is switched on before initLayout, so there the stat attacher's visibility
     * depends only on whether the page is selected. The login state then picks between binding or
     * loading and the login prompt.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        setSupportViewPagerMode(true);
        super.onActivityCreated(savedInstanceState);
        initLayout();
        EventBusHelper.register(this);
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            bindAdapter();
        } else {
            showNoLoginView();
        }
    }

    /**
     * Pairs with the register call in onActivityCreated so login events stop reaching a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Stacks the header above the list in a vertical layout and pads the top by the status-bar
     * height when it is nonzero. It sets that layout as the content view, and the refresh layout
     * becomes the root view checked in onLoadError.
     */
    public void initLayout() {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        initHeaderView(rootLayout);
        View content = inflateContentView(true);

        int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
        if (statusBarHeight != 0) {
            rootLayout.setPadding(DensityUtils.dpToPx(getContext(), 0.0F), statusBarHeight, DensityUtils.dpToPx(getContext(), 0.0F), DensityUtils.dpToPx(getContext(), 0.0F));
        }
        rootLayout.addView(content);
        setContentView(rootLayout);
        setRootView(content);

        // Must run after inflateContentView, which creates the list this attacher watches.
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setUserVisible(!isSupportViewPagerMode() || isSupportPageSelected());
        statAttacher.setAttachCallback(this);

        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    /**
     * The list with its pull-to-refresh layout and load-more footer, filling the rest of the
     * page below the header; the caller puts it into the page.
     */
    private View inflateContentView(boolean refreshEnabled) {
        SqkbSwipeRefreshLayout refreshLayout = new SqkbSwipeRefreshLayout(getActivity());
        // Zero height with weight 1 makes the refresh layout take all height the header leaves.
        refreshLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        ExRecyclerView list = new ExRecyclerView(getActivity());
        refreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setEnabled(refreshEnabled);
        setSwipeRefreshLayout(refreshLayout);
        setRecyclerView(list);
        attachLoadMore(list);
        return refreshLayout;
    }

    /**
     * description: 已有adapter时绑定到presenter，没有adapter则继续加载
     *
     * @return void
     **/
    private void bindAdapter() {
        if (adapter != null) {
            if (getPresenter() != null) {
                getPresenter().bindAdapter(adapter);
            }
        } else {
            canShowOtherDialog();
        }
    }

    /**
     * Starts a full load. Online, it shows the header's loading state, calls prepareLoad and asks
     * the presenter for loadData(true). Offline, it shows the header's retry state and runs
     * showEmpty, which on the first call shows the error page.
     */
    public void canShowOtherDialog() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (headerView != null) {
                headerView.showLoading();
            }
            prepareLoad();
            if (getPresenter() != null) {
                getPresenter().loadData(true);
            }
        } else {
            if (headerView != null) {
                headerView.showBusyRetry();
            }
            showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (headerView != null) {
                headerView.showLoading();
            }

            if (getPresenter() != null) {
                getPresenter().refreshData(false);
            }
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            if (getRefreshLayout() != null) {
                getRefreshLayout().setRefreshing(false);
            }
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean show, int fromState) {
        super.onSupportShowToUserChanged(show, fromState);

        if (statAttacher != null) {
            statAttacher.setUserVisible(show);
        }
        if (show && !isSupportOnCreateLifecycle()) {
            if (statAttacher != null && fromState != 2) {
                statAttacher.checkVisibleItems();
            }
        }
    }

    @Override
    public void showEmpty() {
        if (firstLoad) {
            firstLoad = false;
            showLoadingView();
        } else {
            showTipView();
        }
    }

    @Override
    public void hideEmpty() {
        hideLoadingView();
        hideTipView();
        hideFooterView();
        resetStateViews();
    }

    @Override
    public void setEntry(CacheEntry adapter) {
        this.adapter = adapter;

        if (getPresenter() != null) {
            getPresenter().bindAdapter(adapter);
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (v.getId() == R.id.tvRetry) {
            onRefresh();
            StatBuilder.click(pageTag).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "retry")).send();
        } else if (v.getId() == R.id.tvLoginTB) {
            // On a successful login this callback reloads the list directly.
            LoginHelper.login(getActivity(), pingbackPage, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    reloadAfterLogin();
                }
            });
            StatBuilder.click(pageTag).sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "login_taobao")).send();
        } else if (v.getId() == R.id.tv_enter_service) {
            UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), "http://card.coupon-app.example/customerService/", PingbackPageUtil.copyPageWithModel(pingbackPage, "contact")));
            StatBuilder.click(pageTag).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "contact")).send();
        } else if (v.getId() == R.id.tv_refresh) {
            // Scrolls to the first row before refreshing, so the reloaded list is seen from its
            // top.
            scrollTop();
            onRefresh();
            StatBuilder.click(pageTag).sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "refresh")).send();
        }
    }

    public void setParentFragment(BaseCollectionParentFra parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Runs on the main thread and does nothing once the fragment is finishing. A true flag reloads
     * the list; false shows the login prompt and invalidates the content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLoginChangedEvent(BooleanFlag event) {
        if (isFinishing()) {
            return;
        }

        if (event.isValue()) {
            reloadAfterLogin();
        } else {
            onLogout();
        }
    }

    /**
     * Hides the login prompt and the empty-state widgets, then starts a fresh first load with the
     * header in its loading state.
     */
    public void reloadAfterLogin() {
        resetStateViews();
        hideEmpty();
        canShowOtherDialog();
    }

    private void onLogout() {
        showNoLoginView();
        invalidateContent(null);
    }

    /**
     * Shows the error page and hides the tip and footer; resetStateViews also hides the login
     * prompt and brings the header back.
     */
    private void showLoadingView() {
        if (loadingView == null) {
            initLoadingView();
        }
        loadingView.show();

        hideTipView();
        resetStateViews();
        hideFooterView();
    }

    /**
     * 加载出错/无网络页面
     */
    private void initLoadingView() {
        loadingView = new EmptyResultWidget(getActivity());
        loadingView.setOnWidgetViewClickListener(this);

        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchParams();
        params.topMargin = DensityUtils.dpToPx(getContext(), 37.0F);
        // Added to the decor view, so the error page lies over the list rather than inside it,
        // 37dp below the top.
        getExDecorView().addView(loadingView.getContentView(), params);
    }

    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Shows the empty tip and hides the error page and footer; resetStateViews also hides the
     * login prompt and brings the header back.
     */
    private void showTipView() {
        if (tipView == null) {
            initTipView();
        }
        tipView.show();

        hideLoadingView();
        resetStateViews();
        hideFooterView();
    }

    /**
     * 加载和隐藏无数据的提示
     */
    public void initTipView() {
        tipView = new CallHelperWidget(getActivity());
        tipView.setOnWidgetViewClickListener(this);

        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchParams();
        params.topMargin = DensityUtils.dpToPx(getContext(), 37.0F);
        // Laid over the list on the decor view with the same 37dp top margin as the error page.
        getExDecorView().addView(tipView.getContentView(), params);
    }

    private void hideTipView() {
        if (tipView != null) {
            tipView.hide();
        }
    }

    /**
     * 加载和隐藏没有登陆提示
     */
    private void showNoLoginView() {
        if (noLoginView == null) {
            initNoLoginView();
        }
        noLoginView.show();

        hideTipView();
        hideLoadingView();
        hideFooterView();
        hideHeaderView();

        StatBuilder.view(statPageName).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "login_taobao")).send();
    }

    private void initNoLoginView() {
        noLoginView = new LoginWidget(getActivity());
        noLoginView.setOnWidgetViewClickListener(this);

        // Subclass hook to adjust the login widget before it is added to the page.
        onNoLoginViewCreated(noLoginView);

        // Added with default layout params, so unlike the tip and error pages it has no top
        // margin.
        getExDecorView().addView(noLoginView.getContentView());
    }

    /**
     * @desc 重置页面状态
     */
    public void resetStateViews() {
        if (noLoginView != null) {
            noLoginView.hide();
        }
        showHeaderView();
    }

    public abstract void onNoLoginViewCreated(LoginWidget noLoginWidget);

    /**
     * @return void
     * @desc 隐藏和显示带有更多推荐的footer
     **/
    public void showFooterView() {
        if (footerView == null) {
            initFooterView();
        }
        footerView.show();
        hideLoading();
        hideError();
        hideTipView();

        hideLoadingView();
        resetStateViews();

        StatBuilder.view(statPageName).baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "add_more")).send();
    }

    /**
     * description:占位图，更多推荐和优惠券查询
     *
     * @return void
     **/
    public void initFooterView() {
        footerView = new NoCouponFoundWidget(getActivity());
        footerView.setOnWidgetViewClickListener(this);
        // Subclass hook to fill the footer widget before it is attached to the list.
        onFooterViewCreated(footerView);
        // The list's footer, below its last row: laid over the list, the tip covered the rows.
        getRecyclerView().addFooterView(footerView.getContentView());
    }

    public void hideFooterView() {
        if (footerView != null) {
            footerView.hide();
        }
    }

    private void showHeaderView() {
        if (headerView != null) {
            headerView.show();
        }
    }

    /**
     * description: 初始化头部的header过水条
     *
     * @param rootLayout 在此千万不要做类型转换
     * @return void
     **/
    public void initHeaderView(LinearLayout rootLayout) {
        headerView = new CouponAnalyzeWidget(getActivity());
        headerView.setOnWidgetViewClickListener(this);
        headerView.showLoading();
        rootLayout.addView(headerView.getContentView());
        headerView.show();
    }

    private void hideHeaderView() {
        if (headerView != null) {
            headerView.gone();
        }
    }

    public abstract void onFooterViewCreated(NoCouponFoundWidget footerWidget);

    /**
     * Stops any running refresh spinner. Example: an error while the list is on screen only shows
     * a toast with errMsg, or a fixed failure text when errMsg is empty; with the list not shown,
     * it falls back to showLoadingState.
     */
    public void onLoadError(int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }

        if (headerView != null) {
            headerView.showBusyRetry();
        }

        if (getRefreshLayout() != null && getRefreshLayout().isRefreshing()) {
            getRefreshLayout().setRefreshing(false);
        }

        // 存在recyclerView且正在显示中，则使用Toast展示错误信息
        if (ViewUtils.isShown(getRootView())) {
            ToastUtils.showToast(getContext(), StringUtils.isEmpty(errMsg) ? "加载失败" : errMsg);
        } else { // 初次无数据显示
            showLoadingState();
        }
    }

    /**
     * Unlike onLoadError, it always switches to showLoadingState and leaves the refresh spinner
     * untouched.
     */
    public void onLoadFail(int resCode, String errMsg) {
        if (isFinishing()) {
            return;
        }

        if (headerView != null) {
            headerView.showBusyRetry();
        }
        showLoadingState();
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setStatPageName(String statPageName) {
        this.statPageName = statPageName;
    }

    /**
     * Returns this fragment; getFragment returns its result.
     */
    public CpCollectBaseListFra onNoAlertToShow() {
        return this;
    }
}
