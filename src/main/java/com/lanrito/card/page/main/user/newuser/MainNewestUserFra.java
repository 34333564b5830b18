/*
 * Drives a user-center screen: a four-column grid RecyclerView whose first header is a
 * UserHeaderWidget, filled by a NewUserPresenter that calls back into the public show and refresh
 * methods with page, oper, user, cash, VIP, assist-order and logistics results. Becoming visible
 * to the user runs refreshAll, which re-reads login and push-permission state and asks the
 * presenter for fresh data. EventBus subscribers, registered in onActivityCreated, react on the
 * main thread to login, phone-binding, chat and badge events. Click callbacks from the header,
 * adapter and banner open pages and then send StatBuilder or pingback events, while attach
 * callbacks send exposure events. Most methods first let PatchProxy answer through
 * changeQuickRedirect and return early when it reports isSupported.
 */
package com.lanrito.card.page.main.user.newuser;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.bu.event.FlowEvent;
import com.lanrito.card.bu.oper.bean.OperGroup;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.bu.user.coupon.BooleanHolder;
import com.lanrito.card.bu.user.coupon.BooleanState;
import com.lanrito.card.bu.user.coupon.CouponAccountManager;
import com.lanrito.card.bu.user.coupon.CouponExpireEvent;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.nav.ActivityHelper;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.ali.background.AliAssistData;
import com.lanrito.card.page.ali.background.AliLogistics;
import com.lanrito.card.page.ali.background.GrabAliDataFra;
import com.lanrito.card.page.ali.background.Logistics;
import com.lanrito.card.page.cs.chat.bean.EmptyChatBean;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.main.act.CartTipView;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.user.ComplextOperListener;
import com.lanrito.card.page.main.user.TaoUserInfo;
import com.lanrito.card.page.main.user.UserCouponAct;
import com.lanrito.card.page.main.user.UserFanliCash;
import com.lanrito.card.page.main.user.UserItemDecoration;
import com.lanrito.card.page.main.user.adapter.UserAdapter;
import com.lanrito.card.page.main.user.bean.AssistList;
import com.lanrito.card.page.main.user.bean.ComplextOper;
import com.lanrito.card.page.main.user.bean.ComplextOperHolder;
import com.lanrito.card.page.main.user.bean.CountBean;
import com.lanrito.card.page.main.user.bean.UserOperResult;
import com.lanrito.card.page.main.user.bean.UserPageResult;
import com.lanrito.card.page.main.user.bean.VipResult;
import com.lanrito.card.page.main.user.decoration.MainUserFraRecGridDecoration;
import com.lanrito.card.page.main.user.header.UserHeaderWidget;
import com.lanrito.card.page.main.user.vh.BannerSlideShowViewHolder;
import com.lanrito.card.page.main.user.vh.OrderDeliveryViewHolder;
import com.lanrito.card.page.setting.UserSettingAct;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.page.user.order.AliOrderSubPageAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.card.widget.TitleBarAlphaHelper;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces so that this one instance can be registered as the adapter,
 * header, delivery, banner, alert and stat-attacher callback; those registrations happen in
 * initData, initContentView and showAlertDecor.
 */
public class MainNewestUserFra extends CpHttpFrameXrvFragmentViewer implements
		ItemClickListener, ScreenConstants, AlertManager.Callback,
		CartTipView, ComplextOperListener, UserAdapter.ActionListener,
		UserHeaderWidget.HeaderStateListener, UserHeaderWidget.HeaderClickListener,
		BannerSlideShowViewHolder.OnBannerListener, OrderDeliveryViewHolder.DeliveryActionListener,
		StatRecyclerViewNewAttacher.AttachCallback, StatRecyclerViewNewAttacher.VisibilityListener {

	/**
	 * Passed to PatchProxy.proxy at the start of most methods; when the returned result is not
	 * supported, the method's own body runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Title bar helper whose background alpha updateTitleAlpha sets on every scroll; initTitleView
	 * must create it before any scroll event arrives.
	 */
	private TitleBarAlphaHelper statusBarHolder;
	private UserHeaderWidget headerView;
	private GridLayoutManager gridLayoutManager;
	private UserAdapter adapter;
	/**
	 * Set by onAccountLoginChangedEvent and consumed once by checkAndReloadHeader during the next
	 * refreshAll, so a login change also re-applies the header cash when the page is next shown.
	 */
	private boolean needReloadHeader;
	/**
	 * Static, so every instance shares it; holds the last value given to
	 * onSupportShowToUserChanged and gates exposure tracking and the immediate refresh in
	 * onAccountLoginChangedEvent.
	 */
	private static boolean showingToUser = false;
	private static boolean alive = false;
	// 机制 - 埋点
	private PingbackPage pingbackPage;
	/**
	 * Supplied through onDataCached; showUserPage notifies it with index 7 on every full page
	 * display.
	 */
	private CartTipView.Listener2 tabListener;
	/**
	 * Snapshot of the binding store's isLoginEnabled check; refreshLoginState compares against it
	 * so the header cash is re-applied only when that value changes.
	 */
	private boolean loggedIn;
	/**
	 * Set when the user leaves for notification settings from the push tip; showOpenSuccessToast
	 * consumes it on the next refreshAll.
	 */
	private boolean pushClicked;
	/**
	 * Last logistics passed to the adapter; showLogistics replaces null or logged-out input with
	 * an empty AliLogistics, so after the first call it is not null.
	 */
	private AliLogistics logistics;
	/**
	 * Kept by bindOperResult only when the header exists, the page is not finishing and the result
	 * is not null.
	 */
	private UserOperResult operResult;
	/**
	 * Last cash info from showFanliCash; re-applied to the header by reloadHeader,
	 * refreshLoginState and the show-page methods, and reset to an empty UserFanliCash on logout.
	 */
	private UserFanliCash fanliCash;
	private String tag = "";
	/**
	 * Reports recycler children back to onItemAttached and onChildVisible; refreshed when the page
	 * becomes visible.
	 */
	private StatRecyclerViewNewAttacher attacher;

	@Override
	public ListPresenter createPresenter() {
		// Delegates to newPresenter, so the presenter is a NewUserPresenter; every cast of
		// getPresenter() in this class relies on that.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12350, new Class[0], ListPresenter.class);
		if (result.isSupported) {
			return (ListPresenter) result.result;
		}
		return this.newPresenter();
	}

	@Override
	public List convertResult(Object o) {
		// Casts the raw response to UserPageResult, so any other type throws ClassCastException;
		// extractDatas turns null or empty data into an empty list.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12351, new Class[]{Object.class}, List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		return this.extractDatas((UserPageResult) o);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12224, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		// refreshPage creates the PingbackPage before EventBus registration, so subscribers that
		// build stat events find it set.
		super.onActivityCreated(savedInstanceState);
		refreshPage(true);
		removeWebFragment();
		EventBusHelper.register(this);
		alive = true;
	}

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12225, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// When the base viewer does not manage the on-create lifecycle and the fragment is not
		// hidden, a new PingbackPage is created before super.onStart runs.
		if (!this.isSupportOnCreateLifecycle() && !this.isHidden()) {
			this.refreshPage(false);
		}
		super.onStart();
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12226, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12227, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12228, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Only becoming unhidden renews the PingbackPage; hiding keeps the current one.
		if (!hidden) {
			refreshPage(true);
		}

		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12229, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Clears the static grab callback and the AlertManager singleton's callback so those
		// long-lived holders stop pointing at this fragment, and unregisters from EventBus so
		// main-thread events are no longer delivered to it.
		super.onDestroy();
		GrabAliDataFra.setGrabCallback((GrabAliDataFra.GrabCallback) null);
		EventBusHelper.unregister(this);
		AlertManager.getInstance().setCallback((AlertManager.Callback) null);
	}

	@Override
	public void onFirstVisible(boolean visible) {
	}

	@Override
	public void onNoAlertToShow() {

	}

	@Override
	public HttpRequestConfig createRequest(Object... objects) {
		return null;
	}


	public NewUserPresenter newPresenter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12230, new Class[0], NewUserPresenter.class);
		if (result.isSupported) {
			return (NewUserPresenter) result.result;
		}
		// Creates the presenter bound to this fragment; createPresenter returns this instance to
		// the base viewer.
		return new NewUserPresenter(this);
	}

	@Override
	public void initData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12231, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The adapter must exist before initContentView, which adds the header view to it and
		// attaches it to the recycler view.
		adapter = new UserAdapter(this, this);
		adapter.setActionListener(this);
		adapter.setClickListener((ItemClickListener) this);
		loadPageData();
		((NewUserPresenter) getPresenter()).setPingbackPage(pingbackPage);
		// Snapshot later compared by refreshLoginState to detect a change in the login-enabled
		// state.
		loggedIn = AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create(CpApp.getAppContext(), null));
	}

	@Override
	public void initTitleView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12232, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		statusBarHolder = new TitleBarAlphaHelper(getActivity(), this.getExDecorView(), false);
		// The title background starts fully transparent (alpha 0); updateTitleAlpha reveals the
		// colourful drawable as the list scrolls.
		statusBarHolder.setBackgroundDrawables(new ColorDrawable(Color.TRANSPARENT), ResourceHelper.getDrawable(getActivity(), R.drawable.shape_bg_colorful_no_corner));
		statusBarHolder.setTitleBgAlpha(0);
		TextView titleMiddle = this.addTitleMiddleTextView("我的");
		TypefaceHelper.applyDefaultTypeface(titleMiddle);
		titleMiddle.setTextColor(Color.WHITE);
		// The title bar does not take clicks, and the helper's content view becomes the status bar
		// view.
		getTitleView().setClickable(false);
		setStatusbarView(statusBarHolder.getContentView());
	}

	@Override
	public void initContentView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12233, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Pull-to-refresh indicator sits 75dp plus the status bar height down, for example 225px
		// plus the status bar at density 3; skipped when the layout or activity is missing.
		if (this.getRefreshLayout() != null && this.getActivity() != null) {
			this.getRefreshLayout().setRefreshOffset(true, (DensityUtils.dpToPx(this.getContext(), 75.0F) + ScreenUtils.getInstance().getStatusBarHeight(this.getActivity())));
		}
		this.setPullRefreshEnabled(true);
		this.headerView = new UserHeaderWidget(this.getActivity(), pingbackPage);
		this.headerView.setListener(this);
		this.headerView.setStateListener(this);
		this.headerView.setDeliveryListener(this);
		// The header widget becomes the last adapter header; onCouponClick and onItemAttached
		// subtract getHeaderCount to turn adapter positions into data indexes.
		this.adapter.addHeaderLast(this.headerView.getContentView());
		// Four spans per row; getSpanSize gives full-row items 4 spans and item types 17 and 21 2
		// spans each.
		this.gridLayoutManager = new GridLayoutManager(this.getActivity(), 4);
		this.getRecyclerView().setLayoutManager(this.gridLayoutManager);
		// The attacher listens for child attach and detach and calls back onItemAttached and
		// onChildVisible.
		this.attacher = new StatRecyclerViewNewAttacher(this.getRecyclerView());
		this.attacher.setVisibilityListener(this);
		this.attacher.setAttachCallback(this);
		this.getRecyclerView().addOnChildAttachStateChangeListener(this.attacher);
		this.getRecyclerView().addItemDecoration(new UserItemDecoration(this.getActivity()));
		// Every scroll event recomputes the title alpha from the header's current top.
		this.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 12356, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				MainNewestUserFra.this.updateTitleAlpha();
			}
		});
		this.getRecyclerView().setGridSpanSizeLookUp(position -> {
			return MainNewestUserFra.this.getSpanSize(position);
		});
		this.getRecyclerView().addItemDecoration(new MainUserFraRecGridDecoration());
		// Casts the refresh layout's params to FrameLayout.LayoutParams, which holds only while
		// its parent is a FrameLayout; the same params object, now with a 48dp bottom margin, is
		// also set on the recycler view.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getRefreshLayout().getLayoutParams();
		layoutParams.bottomMargin = DensityUtils.dpToPx(this.getContext(), 48.0F);
		this.getRecyclerView().setLayoutParams(layoutParams);
		this.getRecyclerView().setAdapter(this.adapter);
	}


	@Override
	public void onTrackPageView(StatBuilder statBuilder) {
		if (PatchProxy.proxy(new Object[]{statBuilder}, this, changeQuickRedirect, false, 12234, new Class[]{StatBuilder.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onTrackPageView(statBuilder);
		// alert_trace_id is added only when the page carries a non-empty trace id;
		// onSupportShowToUserChanged sets a new one each time the page is shown.
		if (statBuilder != null) {
			if (getPingbackPage() != null && !StringUtils.isEmpty((CharSequence) getPingbackPage().getAlertTraceId())) {
				statBuilder.putExtend("alert_trace_id", (Object) getPingbackPage().getAlertTraceId());
			}
		}
	}

	@Override
	public void onSupportShowToUserChanged(boolean showToUser, int pos) {
		if (PatchProxy.proxy(new Object[]{new Byte(showToUser ? (byte) 1 : (byte) 0), pos}, this, changeQuickRedirect, false, 12235, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		super.onSupportShowToUserChanged(showToUser, pos);
		// Updated before any other work so that exposure tracking triggered below already sees the
		// new visibility.
		showingToUser = showToUser;
		if (showToUser) {
			if (pingbackPage != null) {
				// New trace id built from alert type 3 and the current time, so each showing gets
				// its own id.
				pingbackPage.setAlertTraceId(AlertStatUtil.buildAlertTraceId(3, System.currentTimeMillis()));
			}

			// Without on-create lifecycle support, attached children are re-reported so exposures
			// fire again for the new showing.
			if (!isSupportOnCreateLifecycle() && attacher != null) {
				attacher.refresh();
			}

			// Recommendations are loaded only when the base viewer does not manage the on-create
			// lifecycle; the other refresh steps always run.
			refreshAll(!isSupportOnCreateLifecycle());
			showAlertDecor(pos);
			// Clears the FlowCounter dot once the page is shown; skipped when no dot is set.
			if (FlowCounter.getInstance().getDot() != null) {
				FlowCounter.getInstance().setDot(null);
			}
		} else {
			// Hiding removes alert views from the decor view.
			dismissDecor();
			alive = false;
		}
	}

	private void loadPageData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12236, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		((NewUserPresenter) getPresenter()).loadData(false, new Object[0]);
	}

	public void showUserPage(final UserPageResult uPageResult) {
		if (PatchProxy.proxy(new Object[]{uPageResult}, this, changeQuickRedirect, false, 12237, new Class[]{UserPageResult.class}, Void.TYPE).isSupported) {
			return;
		}
		// Ignored once the header is missing or the page is finishing. Header cash is applied
		// first, then the page result replaces the list, then refreshAll(false) requests the side
		// data without recommendations.
		if (this.headerView != null && !isFinishing()) {
			if (this.tabListener != null) {
				this.tabListener.onIndexSelected(7);
			}

			this.headerView.updateFanliCash(this.fanliCash);
			this.invalidateContent((Object) uPageResult);
			this.refreshAll(false);
			this.showContent();
		}
	}

	public void refreshUserPage(UserPageResult uPageResult) {
		if (PatchProxy.proxy(new Object[]{uPageResult}, this, changeQuickRedirect, false, 12239, new Class[]{UserPageResult.class}, Void.TYPE).isSupported) {
			return;
		}
		// Unlike showUserPage, it only replaces the list content and redraws the adapter; the
		// header, tab listener and side data stay untouched.
		if (isFinishing())
			return;
		invalidateContent(uPageResult);
		if (adapter != null) {
			adapter.refresh();
		}
	}

	public void showCachedUserPage(final UserPageResult uPageResult) {
		if (PatchProxy.proxy(new Object[]{uPageResult}, this, changeQuickRedirect, false, 12240, new Class[]{UserPageResult.class}, Void.TYPE).isSupported) {
			return;
		}
		if (this.headerView != null && !isFinishing()) {
			// Same steps as showUserPage except that the pull-to-refresh spinner is stopped first
			// and the tab listener is not notified.
			this.setRefreshing4(false);
			this.headerView.updateFanliCash(this.fanliCash);
			this.invalidateContent((Object) uPageResult);
			this.refreshAll(false);
			this.showContent();
		}
	}

	private void setRefreshing4(boolean refreshing) {
		if (PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12241, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (getRefreshLayout() != null) {
			getRefreshLayout().setRefreshing(refreshing);
		}
	}

	public void onLoadFailed(int what, String why) {
		if (PatchProxy.proxy(new Object[]{what, why}, this, changeQuickRedirect, false, 12242, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only stops the spinner; the list keeps whatever content it already shows.
		this.setRefreshing4(false);
	}

	public void showOperResult(UserOperResult operResult) {
		if (PatchProxy.proxy(new Object[]{operResult}, this, changeQuickRedirect, false, 12243, new Class[]{UserOperResult.class}, Void.TYPE).isSupported) {
			return;
		}
		// Binding the oper result is followed by a new unread-count request for the service entry.
		this.bindOperResult(operResult);
		this.refreshServiceEntry();
	}

	private void bindOperResult(UserOperResult operResult) {
		if (PatchProxy.proxy(new Object[]{operResult}, this, changeQuickRedirect, false, 12244, new Class[]{UserOperResult.class}, Void.TYPE).isSupported) {
			return;
		}
		// Each header slot takes element 0 of its list. The main oper slot changes only while
		// logged out, so a logged-in header keeps its earlier main oper.
		if (this.headerView != null && !isFinishing() && operResult != null) {
			this.headerView.updateTopOper(ListUtils.get(operResult.getUser_center_topright(), 0));
			this.headerView.updateCrashTip(ListUtils.get(operResult.getUser_center_red_bag_tip(), 0));
			if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
				this.headerView.updateMainOper(ListUtils.get(operResult.getMyrewards_position(), 0));
			}

			this.adapter.updateResult(operResult);
			this.operResult = operResult;
		}
	}

	public void showUserInfo(final TaoUserInfo info) {
		if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 12245, new Class[]{TaoUserInfo.class}, Void.TYPE).isSupported) {
			return;
		}
		// Dropped when the header is gone or the page is finishing.
		if (this.headerView == null || this.isFinishing())
			return;

		this.headerView.updateUserInfo(info);
	}

	public void showFanliCash(UserFanliCash fanliCash) {
		if (PatchProxy.proxy(new Object[]{fanliCash}, this, changeQuickRedirect, false, 12246, new Class[]{UserFanliCash.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null result leaves the previous cash in place; a non-null one is stored so later
		// header reloads reuse it.
		if (this.headerView == null || fanliCash == null)
			return;

		this.fanliCash = fanliCash;
		this.headerView.bindCashInfo(fanliCash);
	}

	public void showAssistList(AssistList list) {
		if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12247, new Class[]{AssistList.class}, Void.TYPE).isSupported) {
			return;
		}
		// Null is treated as an empty list, which is how logout clears the assist module.
		if (list == null) {
			list = new AssistList();
		}
		// The header sees the order list before the short-countdown filter below; without a list
		// it hides its assist info.
		if (list.getOrderList() != null) {
			AliAssistData data = new AliAssistData();
			data.setOrderList(list.getOrderList());
			showAssistData(data);
		} else if (this.headerView != null) {
			this.headerView.hideAssistInfo();
		}
		List<AssistList.OrderBean> orderList = list.getOrderList();
		// A null or empty list becomes a new ArrayList, so the adapter always receives a non-null
		// list.
		if (ListUtils.isEmpty((Collection) orderList)) {
			orderList = new ArrayList<>();
			list.setOrderList(orderList);
		}
		// Orders whose countdown is nearly over are not shown
		Iterator<AssistList.OrderBean> iterator = orderList.iterator();
		while (iterator.hasNext()) {
			AssistList.OrderBean orderBean = iterator.next();
			// Countdowns 3, 5 and 6 leave only the order with 6.
			if (orderBean.getCountdown() <= 5) {
				iterator.remove();
			}
		}
		adapter.updateAssistList(list);
	}

	public void showVipResult(VipResult result) {
		if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12248, new Class[]{VipResult.class}, Void.TYPE).isSupported) {
			return;
		}
		// Forwards the VIP result straight to the header, which must already exist.
		headerView.updateVip(result);
	}

	public List<?> extractDatas(UserPageResult uPageResult) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{uPageResult}, this, changeQuickRedirect, false, 12249, new Class[]{UserPageResult.class}, List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
		List<?> list;
		// A non-empty list is returned as the result's own list object; null or empty data gives a
		// new empty list.
		if (uPageResult != null && !ListUtils.isEmpty((Collection) uPageResult.getDatas())) {
			list = uPageResult.getDatas();
		} else {
			list = new ArrayList<>();
		}
		return list;
	}

	public void reloadPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12250, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Re-runs the base viewer's load.
		load();
	}

	private void showLogistics(AliLogistics logistics) {
		if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12251, new Class[]{AliLogistics.class}, Void.TYPE).isSupported) {
			return;
		}
		// Null or logged-out input becomes an empty AliLogistics, so the adapter never keeps
		// orders from an earlier session.
		if (logistics == null || !AccountManager.getInstance().getSessionStore().isLoggedIn()) {
			logistics = new AliLogistics();
		}
		this.logistics = logistics;
		this.adapter.updateLogistics(logistics);
	}

	private void showAssistData(final AliAssistData data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12252, new Class[]{AliAssistData.class}, Void.TYPE).isSupported) {
			return;
		}
		// Skipped when there is no data or no header.
		if (data != null && this.headerView != null) {
			this.headerView.updateAssistData(data);
		}
	}

	private void refreshAll(boolean firstIn) {
		if (PatchProxy.proxy(new Object[]{new Byte(firstIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12255, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Local checks run first (toast, header, login, order badge, service entry, push tip);
		// then network loads follow: recommendations only when firstIn, assist list only when
		// logged in, VIP modules always.
		this.showOpenSuccessToast();
		this.checkAndReloadHeader();
		this.refreshLoginState();
		this.refreshOrderBadge();
		this.refreshServiceEntry();
		this.refreshEmptyState();
		if (firstIn) {
			this.loadRecommend();
		}

		this.loadUserInfo();
		this.loadModules();
	}

	private void loadModules() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12256, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		((NewUserPresenter) getPresenter()).loadVipInfoData();
	}

	private void loadUserInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12257, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The assist list is requested only for a logged-in session; logout clears it via
		// showAssistList(null).
		if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
			((NewUserPresenter) getPresenter()).loadAssistListData();
		}
	}

	private void loadRecommend() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12258, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		((NewUserPresenter) getPresenter()).loadMoreData(false);
	}

	private void refreshOrderBadge() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12259, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Logged in: coupon expiry info is refreshed. Logged out: the type-4 oper badge and
		// FlowCounter count 2 are both set to 0.
		if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
			CouponAccountManager.getInstance().refreshExpireInfo();
		} else {
			this.adapter.setType4OperInfo(0);
			FlowCounter.getInstance().updateCount(2, 0);
		}
	}

	private void refreshServiceEntry() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12260, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Asks the customer-service manager for its unread count.
		QiYuKeFuManager.getInstance().getUnreadCount();
	}

	private void refreshLoginState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12261, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// User info and cash are requested only for a logged-in session.
		if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
			((NewUserPresenter) getPresenter()).loadUserInfoData();
			((NewUserPresenter) getPresenter()).loadFanliCashData();
		}

		// Re-applies the cached cash only when the login-enabled value changed: snapshot false and
		// now true updates the header once and stores true, so the next call does nothing.
		// headerView must already exist.
		if (this.loggedIn != AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create(CpApp.getAppContext(), null))) {
			this.headerView.updateFanliCash(this.fanliCash);
			this.loggedIn = AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create(CpApp.getAppContext(), null));
		}
	}

	@Override
	public void onItemClick(int position) {
		if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12262, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Position 5 opens the red-packet page with state "2"; any other position is passed
		// through, so position 3 gives state "3".
		if (position == 5) {
			this.openRedPacketPage(2);
		} else {
			this.openRedPacketPage(position);
		}
	}

	@Override
	public void onLoginRequest(int position) {
		if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12263, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Every login request shows the login dialog, but only position 0 is tracked as a header
		// click.
		AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(this.getActivity(), null, this.pingbackPage));
		if (position == 0) {
			this.trackHeaderClick(position);
		}
	}

	@Override
	public void onTopOperClick(Oper oper) {
		if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 12264, new Class[]{Oper.class}, Void.TYPE).isSupported) {
			return;
		}
		// Routes the oper with auth, then tracks it as a header oper click.
		UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), oper, this.pingbackPage));
		this.trackHeaderOperClick(oper);
	}

	@Override
	public void onOperClick(int position, Oper oper) {
		if (PatchProxy.proxy(new Object[]{position, oper}, this, changeQuickRedirect, false, 12265, new Class[]{Integer.TYPE, Oper.class}, Void.TYPE).isSupported) {
			return;
		}
		// The header click is tracked with the same position the widget reported.
		UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), oper, this.pingbackPage));
		this.trackHeaderClick(position);
	}

	@Override
	public void onCashTipDismiss(Oper oper) {
		if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 12266, new Class[]{Oper.class}, Void.TYPE).isSupported) {
			return;
		}
		// Dismissing the tip is tracked as header position 6 without opening any page.
		this.trackHeaderClick(6);
	}

	@Override
	public void onCashTipClick(Oper oper) {
		if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 12267, new Class[]{Oper.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null oper is ignored. The route's page copy is tagged user_center_head with the oper's
		// bid, and the click is tracked as header position 6 like a dismiss.
		if (oper == null)
			return;

		UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), oper, PingbackPageUtil.copyPageWithChannelModelBid(
				this.pingbackPage, 0, "user_center_head", oper.getBid())));
		this.trackHeaderClick(6);
	}

	private void openRedPacketPage(int type) {
		if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 12268, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The numeric type becomes the red-packet page's current_state value.
		this.openRedPacket(String.valueOf(type));
	}

	private void checkAndReloadHeader() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12269, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// One-shot: the flag is cleared after the header is reloaded, so later refreshAll calls
		// skip it until the next login change.
		if (this.needReloadHeader) {
			this.reloadHeader();
			this.needReloadHeader = false;
		}
	}

	private void reloadHeader() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12270, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Re-applies the cached cash to the header; skipped before the header exists.
		if (this.headerView != null) {
			this.headerView.updateFanliCash(this.fanliCash);
		}
	}

	public void onDismissCoupon() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12271, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Removes the push tip entry and stores the closed flag, so refreshEmptyState will not add
		// it back.
		this.adapter.removeCountEntry();
		CpApp.getAppSettings().markPushTipClosed();
	}

	public void onOpenPushClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12272, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Flags the push click so the next refreshAll can confirm success on return.
		ActivityHelper.startNotificationSetting(this.getActivity());
		this.pushClicked = true;
		this.trackPushSwitchClick();
	}

	public void openCouponPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12273, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Opens the coupon list with a page copy tagged center_column.
		UserCouponAct.start(this.getActivity(), PingbackPageUtil.copyPageWithChannelModel(this.pingbackPage, 0, "center_column"));
	}

	public void openCollectCoupon() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12274, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Opens a fixed collect-coupon address through the router with the current page.
		UrlRouter.routeUrl(PingbackBuilder.create(this.getActivity(), "http://shop.example/user/collectCoupon/", this.pingbackPage));
	}

	public void openCart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12275, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Uses the in-app cart tab when the main activity exists and enables it; otherwise starts
		// the standalone cart activity on tab 2.
		if (MainAct.getInstance() != null && MainAct.getInstance().isCartTabEnabled()) {
			MainAct.openCartTab(this.getActivity(), 2);
		} else {
			CpCartAct.startWithTab(this.getActivity(), 2, PingbackPageUtil.copyPageWithChannelModel(this.pingbackPage, 0, "center_column"));
		}
	}

	@Override
	public void onExRvItemViewClick(View view, int pos) {
		if (PatchProxy.proxy(new Object[]{view, pos}, this, changeQuickRedirect, false, 12276, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Dispatches on the item's runtime type; null items and types not listed are ignored.
		Object item = this.adapter.getItem(pos);
		if (item == null)
			return;

		if (item instanceof OperGroup) {
			this.onOperGroupClick((OperGroup) item);
		} else if (item instanceof CountBean) {
			onUserBeanClick(view, (CountBean) item);
		} else if (item instanceof Coupon) {
			this.onCouponClick((Coupon) item, pos);
		} else if (item instanceof AliLogistics) {
			openLogisticsLogin(view, (AliLogistics) item);
		}
	}

	private void openLogisticsLogin(final View view, final AliLogistics logistics) {
		if (PatchProxy.proxy(new Object[]{view, logistics}, this, changeQuickRedirect, false, 12277, new Class[]{View.class, AliLogistics.class}, Void.TYPE).isSupported) {
			return;
		}
		// Navigation waits for login success, and nothing happens if the fragment is finishing by
		// then.
		LoginHelper.login(this.getActivity(), this.pingbackPage, new LoginCallback2() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onLoginSucceed() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12357, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				if (MainNewestUserFra.this.isFinishing()) {
					return;
				}
				// Every order page opens with a page copy on channel 0.
				PingbackPage page = PingbackPageUtil.copyPageWithChannel(MainNewestUserFra.this.pingbackPage, 0);
				if (view.getId() == R.id.tv_waiting_pay) {
					BrowserActivity.startActivity(MainNewestUserFra.this.getActivity(), CpApp.getOnlineConfig().getToBePayedUrl(), page);
					// Status codes 2, 3 and 4 pair each order-state view with its own config
					// address and order count.
					MainNewestUserFra.this.trackOrderStatusClick(2, logistics.getPendingPaymendOrderNum());
				} else if (view.getId() == R.id.tv_waiting_delivery) {
					BrowserActivity.startActivity(MainNewestUserFra.this.getActivity(), CpApp.getOnlineConfig().getToBeSentUrl(), page);
					MainNewestUserFra.this.trackOrderStatusClick(3, logistics.getPendingOrderNum());
				} else if (view.getId() == R.id.tv_waiting_receive) {
					BrowserActivity.startActivity(MainNewestUserFra.this.getActivity(), CpApp.getOnlineConfig().getToBeReceivedUrl(), page);
					MainNewestUserFra.this.trackOrderStatusClick(4, logistics.getDispatchedOrderNum());
				} else if (view.getId() != R.id.tv_check_logistics && view.getId() != R.id.tv_rebate_order) {
					if (view.getId() == R.id.cl_order_delivery_vh) {
						BrowserActivity.startActivity(MainNewestUserFra.this.getActivity(), CpApp.getOnlineConfig().getMyAllOrderUrl(), page);
						MainNewestUserFra.this.trackOrderStatusClick(0, -1);
					}
				} else {
					BrowserActivity.startActivity(MainNewestUserFra.this.getActivity(), CpApp.getOnlineConfig().getToBeReceivedUrl(), page);
					MainNewestUserFra.this.trackOrderStatusClick(5, logistics.getDispatchedOrderNum());
				}

				// Sent after any successful login, even when the clicked view matched no branch
				// above.
				MainNewestUserFra.this.trackOrderModuleClick();
			}
		});
	}

	private void trackOrderModuleClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12278, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Type 1 when stored order account info is non-empty, else 0.
		int type = !StringUtils.isEmpty((CharSequence) CpApp.getAppSettings().getOrderAccountInfo()) ? 1 : 0;
		StatBuilder.basic().eventName("order_m_click").baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "order_module")).putExtend("bc", (Object) "1").putExtend("type", type).send();
	}

	private void trackOrderStatusClick(int status, int counts) {
		if (PatchProxy.proxy(new Object[]{status, counts}, this, changeQuickRedirect, false, 12279, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		StatBuilder builder = StatBuilder.click("center_click").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "order")).putExtend("status", status).desc("订单模块点击");
		// A count of -1 means no count applies, so the amount field is left out.
		if (counts != -1) {
			builder.putExtend("amount", counts);
		}

		builder.send();
	}

	private void trackLogisticsView(AliLogistics logistics) {
		if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12280, new Class[]{AliLogistics.class}, Void.TYPE).isSupported) {
			return;
		}
		// The amount field holds the counts map as JSON, for example
		// {"2":"1","3":"0","4":"2","5":"2"}.
		StatBuilder.view("center_view").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "order")).putExtend("amount", (Object) JSON.toJSONString(this.buildLogisticsCounts(logistics))).desc("订单模块曝光").send();
	}

	private Map<String, String> buildLogisticsCounts(AliLogistics logistics) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12281, new Class[]{AliLogistics.class}, Map.class);
		if (result.isSupported) {
			return (Map) result.result;
		}
		// Keys match the status codes of trackOrderStatusClick; keys 4 and 5 both use the
		// dispatched count, as the clicks for statuses 4 and 5 do.
		Map<String, String> countMap = new HashMap<>();
		countMap.put("2", String.valueOf(logistics.getPendingPaymendOrderNum()));
		countMap.put("3", String.valueOf(logistics.getPendingOrderNum()));
		countMap.put("4", String.valueOf(logistics.getDispatchedOrderNum()));
		countMap.put("5", String.valueOf(logistics.getDispatchedOrderNum()));
		return countMap;
	}

	@Override
	public void onFirstAction(View view, Object item) {
		if (PatchProxy.proxy(new Object[]{view, item}, this, changeQuickRedirect, false, 12282, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Exposures are sent only while the page is shown; other item types are ignored.
		if (item instanceof Logistics) {
			if (MainNewestUserFra.showingToUser) {
				this.trackLogisticsExposure((Logistics) item);
			}
		} else if (item instanceof AssistList.OrderBean && MainNewestUserFra.showingToUser) {
			this.trackWithdrawExposure();
		}
	}

	private String buildRebateUrl(AssistList.OrderBean bean, String testUrl, String onlineUrl) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{bean, testUrl, onlineUrl}, this, changeQuickRedirect, false, 12283, new Class[]{AssistList.OrderBean.class, String.class, String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Fills the first placeholder with the account's user id and the second with the assist
		// order id, so user 42 and order 7 give ".../rebate/42/7?new_page=1".
		String orderPage = onlineUrl;
		return String.format(orderPage, CpApp.getAccount().getAccount().getUserId(), String.valueOf(bean.getAssistOrderId()));
	}

	@Override
	public void onSecondAction(final View view, Object item) {
		if (PatchProxy.proxy(new Object[]{view, item}, this, changeQuickRedirect, false, 12284, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null item is ignored; types other than the two below do nothing.
		if (item == null) {
			return;
		}
		if (item instanceof Logistics) {
			final Logistics logistics = (Logistics) item;
			// Logistics items open their own order address and send both a logistics click and a
			// module click.
			final PingbackPage page = PingbackPageUtil.copyPageWithChannel(this.pingbackPage, 0);
			AliOrderSubPageAct.start(this.getActivity(), logistics.getOrderUrl(), page);
			this.trackLogisticsClick(logistics);
			this.trackOrderModuleClick();
		} else if (item instanceof AssistList.OrderBean) {
			AssistList.OrderBean bean = (AssistList.OrderBean) item;
			String jumpUrl = bean.getJumpUrl();
			// Without a jump URL the rebate address is built from the user and order ids; the
			// click is tracked as type 1.
			if (StringUtils.isEmpty((CharSequence) jumpUrl)) {
				jumpUrl = buildRebateUrl(bean, "https://m-test5-dev.shop.example/v2/assist/rebate/%1s/%2s?new_page=1", "https://m.shop.example/v2/assist/rebate/%1s/%2s?new_page=1");
			}
			BrowserActivity.startActivity(getContext(), jumpUrl, pingbackPage);
			this.trackWithdrawClick(1);
		}
	}

	@Override
	public void onThirdAction(View view, Object item) {
		if (PatchProxy.proxy(new Object[]{view, item}, this, changeQuickRedirect, false, 12285, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// Shows a toast when WeChat is not installed.
		if (!AppInstallUtils.isWeChatInstalled(this.getContext())) {
			ToastUtils.showToast(this.getContext(), "安装微信后才可以分享哦");
		}
	}

	private int getLogisticsStatus(Logistics logistics) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12290, new Class[]{Logistics.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// A null logistics reports 6.
		if (logistics == null) {
			return 6;
		}
		// nullToEmpty keeps the string switch from throwing on a null state.
		String status = StringUtils.nullToEmpty(logistics.getState());
		int state = -1;
		switch (status) {
			case "已发货":
				state = 0;
				break;
			case "已揽件":
				state = 1;
				break;
			case "已签收":
				state = 4;
				break;
			case "派送中":
				state = 3;
				break;
			case "运输中":
				state = 2;
				break;
			case "未知状态":
				state = 6;
				break;
			case "温馨提示中":
				state = 5;
				break;
			default:
				break;
		}

		// State text that matched no case keeps -1 and ends up as 6, so results stay within 0 to
		// 6.
		switch (state) {
			case 0:
				return 0;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			default:
				return 6;
		}
	}

	private void onCouponClick(Coupon coupon, int pos) {
		if (PatchProxy.proxy(new Object[]{coupon, pos}, this, changeQuickRedirect, false, 12291, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (coupon == null) {
			return;
		}
		// Adapter position minus header count gives the data index, so position 5 with one header
		// becomes 4; the same index goes to the detail page and the click event.
		pos -= this.adapter.getHeaderCount();
		CouponNavigator.openCouponDetailAt(this.getActivity(), coupon, pos, PingbackPageUtil.copyPageWithChannel(this.pingbackPage, 0));
		this.trackRecCouponClick(this.pingbackPage, coupon, pos);
	}

	private void trackOperClick(final Oper noxOper, int index, String oper_title) {
		if (PatchProxy.proxy(new Object[]{noxOper, index, oper_title}, this, changeQuickRedirect, false, 12292, new Class[]{Oper.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// The route's page copy carries the group label as model and the oper's bid; the click
		// event uses the same index and label.
		UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), noxOper, PingbackPageUtil.copyPageWithChannelModelBid(this.pingbackPage, 0, oper_title, noxOper.getBid())));
		OperPingback.buildOperClickAt(this.pingbackPage, noxOper, index, oper_title).send();
	}

	@Override
	public void onOper(int position, ComplextOper noxOper) {
		if (PatchProxy.proxy(new Object[]{position, noxOper}, this, changeQuickRedirect, false, 12295, new Class[]{Integer.TYPE, ComplextOper.class}, Void.TYPE).isSupported) {
			return;
		}
		if (noxOper == null)
			return;
		// Fixed opers with local types 1 to 5 open built-in pages; other fixed types open nothing
		// but are still tracked.
		if (noxOper.isLocalIsFixed()) {
			switch (noxOper.getLocalFixedOperType()) {
				case 1:
					this.openCouponPage();
					break;
				case 2:
					this.openCollectCoupon();
					break;
				case 3:
					this.openCart();
					break;
				case 4:
					this.openServiceChat();
					break;
				case 5:
					this.openSettings();
			}
		} else {
			// Non-fixed opers are routed with auth under the user_center_bottom model.
			UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), noxOper, PingbackPageUtil.copyPageWithChannelModelBid(this.pingbackPage, 0, "user_center_bottom", noxOper.getBid())));
		}

		this.trackBottomClick(noxOper);
	}

	private void openSettings() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12297, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Opens settings with a page copy whose stat model is user_center_bbgj.
		UserSettingAct.start(this.getActivity(), PingbackPageUtil.copyPageWithStatModel(this.pingbackPage, "user_center_bbgj"));
	}

	private void openServiceChat() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12298, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The consult starts from the FAQ address in the online config.
		String kefuUrl = CpApp.getOnlineConfig().getCsChatListFaqUrl();
		QiYuKeFuManager.getInstance().startConsult(this.getActivity(), kefuUrl, "示例应用", null);
	}

	private void onOperGroupClick(OperGroup group) {
		if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 12299, new Class[]{OperGroup.class}, Void.TYPE).isSupported) {
			return;
		}
		if (group == null)
			return;
		// The group's position selects the oper and is also reported as its index.
		int position = group.getPosition();
		Oper noxOper = ListUtils.get(group.getOpers(), position);
		if (noxOper != null) {
			this.trackOperClick(noxOper, position, group.getLabel());
		}
	}

	private void onUserBeanClick(View view, CountBean bean) {
		if (PatchProxy.proxy(new Object[]{view, bean}, this, changeQuickRedirect, false, 12300, new Class[]{View.class, CountBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only count 12 is handled: the close icon dismisses the entry, and any other view in it
		// opens notification settings.
		if (bean.getCount() == 12) {
			if (view.getId() == R.id.ivClose) {
				this.onDismissCoupon();
			} else {
				this.onOpenPushClick();
			}
		}
	}

	private void openRedPacket(String state) {
		if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 12301, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Falls back to a fixed address when the online config has none.
		String url = CpApp.getOnlineConfig().getRedPacketUrl();
		if (StringUtils.isEmpty((CharSequence) url)) {
			url = "https://m.shop.example/redpacket/account?need_bind_mobile=1";
		}
		String realUrl;
		// A non-empty state is appended as current_state, so "2" adds current_state=2; an empty
		// state leaves the address unchanged.
		if (!StringUtils.isEmpty((CharSequence) state)) {
			realUrl = UrlUtils.appendParam(url, "current_state", state);
		} else {
			realUrl = url;
		}
		UrlRouter.routeUrl(PingbackBuilder.create(this.getActivity(), realUrl, this.pingbackPage));
	}

	public void setMessageBadge(int redDot) {
		if (PatchProxy.proxy(new Object[]{redDot}, this, changeQuickRedirect, false, 12302, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Sets the type-2 oper badge; ignored before the adapter exists.
		if (this.adapter != null) {
			this.adapter.setType2OperInfo(redDot);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReadChatMsgEvent(EmptyChatBean event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12303, new Class[]{EmptyChatBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Any read-chat event clears the message badge.
		if (event != null) {
			this.setMessageBadge(0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void invalidateCenterMainTabRedPointIfNeed(FlowEvent event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12304, new Class[]{FlowEvent.class}, Void.TYPE).isSupported) {
			return;
		}
		// The first flow updates the type-2 badge from the first count; the second flow updates
		// the type-4 badge from the second count; other events are ignored.
		if (adapter != null && !this.isFinishing() && event != null) {
			if (event.isFirst()) {
				adapter.setType2OperInfo(FlowCounter.getInstance().getFirstCount());
			} else if (event.isSecond()) {
				adapter.setType4OperInfo(FlowCounter.getInstance().getSecondCount());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAccountBindPhoneEvent(BooleanHolder event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12305, new Class[]{BooleanHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only a true value reloads the header cash.
		if (headerView != null && !this.isFinishing() && event != null) {
			if (event.isValue()) {
				this.reloadHeader();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAccountExpiredCouponEvent(CouponExpireEvent event) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAccountLoginChangedEvent(BooleanFlag event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12306, new Class[]{BooleanFlag.class}, Void.TYPE).isSupported) {
			return;
		}
		// Ignored when finishing, when the event is null or before the header exists.
		if (this.isFinishing() || event == null || this.headerView == null)
			return;

		// While shown, login state, order badge, header and assist list are refreshed at once;
		// otherwise needReloadHeader defers the header update to the next refreshAll.
		if (showingToUser) {
			this.refreshLoginState();
			this.refreshOrderBadge();
			reloadHeader();
			this.loadUserInfo();
		}

		this.needReloadHeader = true;
		this.loadModules();
		// On logout, logistics and assist data are cleared and the badges reset. Later header
		// reloads, such as the one queued through needReloadHeader, apply the empty cash set here.
		if (!event.isValue()) {
			this.reloadHeader();
			this.showLogistics(null);
			this.showAssistList(null);
			this.fanliCash = new UserFanliCash();
			this.setMessageBadge(0);
			this.refreshOrderBadge();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAccountBindWechatChangedEvent(BooleanState event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12307, new Class[]{BooleanState.class}, Void.TYPE).isSupported) {
			return;
		}
		event.isValue();
	}

	@Override
	public void onItemAttached(int pos) {
		if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 12308, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Maps each attached item to its exposure event; types not listed send nothing.
		Object item = this.adapter.getItem(pos);
		if (item instanceof OperGroup) {
			OperGroup operGroup = (OperGroup) item;
			this.trackOperExposure(operGroup, operGroup.getLabel());
		} else if (item instanceof Coupon) {
			// Same header-count adjustment as onCouponClick, so click and exposure report the same
			// index.
			pos -= this.adapter.getHeaderCount();
			this.trackRecCouponExposure((Coupon) item, pos);
		} else if (item instanceof AliLogistics) {
			this.trackLogisticsView((AliLogistics) item);
		} else if (item instanceof CountBean) {
			// Count entries are reported as header exposure position 2.
			this.trackHeaderExposure(2);
		} else if (item instanceof ComplextOperHolder) {
			this.trackBottomExposures((ComplextOperHolder) item);
		}
	}

	private void trackBottomExposures(ComplextOperHolder holder) {
		if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 12309, new Class[]{ComplextOperHolder.class}, Void.TYPE).isSupported) {
			return;
		}
		// Null holders or empty lists send nothing; null opers inside the list are skipped.
		if (holder == null || ListUtils.isEmpty((Collection) holder.getComplextOpers())) {
			return;
		}
		for (int index = 0; index < holder.getComplextOpers().size(); ++index) {
			ComplextOper operView = holder.getComplextOpers().get(index);
			if (operView != null) {
				trackBottomExposure(operView);
			}
		}
	}

	private void trackOperExposure(OperGroup group, String label) {
		if (PatchProxy.proxy(new Object[]{group, label}, this, changeQuickRedirect, false, 12310, new Class[]{OperGroup.class, String.class}, Void.TYPE).isSupported) {
			return;
		}

		// At most the first three opers of a group are reported
		int length = ListUtils.size((Collection) group.getOpers());
		if (length > 3) {
			length = 3;
		}

		for (int index = 0; index < length; ++index) {
			Oper operView = group.getOpers().get(index);
			// The per-oper flag stops repeat sends when the view attaches again: with 5 opers,
			// indexes 0, 1 and 2 are each sent once.
			if (!operView.isPingbackShowed()) {
				operView.setPingbackShowed(true);
				OperPingback.buildOperViewAt(this.pingbackPage, operView, index, label).send();
			}
		}
	}

	@Override
	public void onTipShown() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12311, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Shows the spinner and refreshes data; showCachedUserPage or onLoadFailed stop it again.
		this.setRefreshing4(true);
		if (getPresenter() != null) {
			((NewUserPresenter) getPresenter()).refreshData(false);
		}
	}

	@Override
	public void onTipHidden() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12312, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Scrolls back to the top when the tip hides.
		if (getRecyclerView() != null) {
			getRecyclerView().scrollToPosition(0);
		}
	}

	@Override
	public void onDataCached(CartTipView.Listener2 listener) {
		// Stored for showUserPage to notify.
		this.tabListener = listener;
	}

	// Fades the title bar in as the header scrolls up
	private void updateTitleAlpha() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12313, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// alpha = -(top + 48dp) / 40dp * 255; at density 1, a header top of -68 gives 20 / 40 *
		// 255 = 127, -48 gives 0 and -88 gives 255.
		int alpha = (int) (-((float) this.adapter.getHeader().getItemView().getTop() + DensityUtils.dpToPx(getContext(), 48.0F)) / DensityUtils.dpToPx(getContext(), 40.0F) * 255.0F);
		statusBarHolder.setTitleBgAlpha(alpha);
	}

	// Item types 17 and 21 take half a row, everything else a full row
	private int getSpanSize(int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12314, new Class[]{Integer.TYPE}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		int type = this.adapter.getDataViewType(position);
		// Reads the live span count, so full-row items follow the manager's column count while
		// types 17 and 21 stay at 2 spans.
		return type != 17 && type != 21 ? this.gridLayoutManager.getSpanCount() : 2;
	}

	private void refreshEmptyState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12315, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The push tip entry is shown only while push is off and the user has not closed the tip.
		if (!CpApp.getNotificationStatusManager().isPushEnabled() && !CpApp.getAppSettings().isPushTipClosed()) {
			adapter.addCountEntry();
		} else {
			this.adapter.removeCountEntry();
		}
	}

	public void refreshPage(boolean pageResume) {
		if (PatchProxy.proxy(new Object[]{new Byte(pageResume ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12316, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Each call builds a fresh PingbackPage and hands it to the base viewer with page-view
		// tracking on; click and exposure events read this field, so they use the newest page.
		this.pingbackPage = PingbackPageUtil.createMyPage();
		this.setPingbackPage(pingbackPage);
		this.setPvEnabled(true);
	}

	private void showOpenSuccessToast() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12317, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The flag is always cleared, but the toast and tip removal happen only when push is now
		// enabled.
		if (this.pushClicked) {
			if (CpApp.getNotificationStatusManager().isPushEnabled()) {
				ToastUtils.showToast(this.getContext(), "已成功开启");
				this.adapter.removeCountEntry();
			}

			this.pushClicked = false;
		}
	}

	private void showAlertDecor(int pos) {
		if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 12318, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Requests alerts of type 3 for this tab position, registers this fragment as the callback
		// that onDestroy clears, and sets no bottom widget.
		AlertManager.getInstance().requestAlerts(this.getActivity(), this.getExDecorView(), 3, pos, this.pingbackPage);
		AlertManager.getInstance().setCallback(this);
		AlertManager.getInstance().setBottomWidget((CouponSideActionBar) null);
	}

	private void dismissDecor() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12319, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Removes alert views from this fragment's decor view.
		AlertManager.getInstance().removeAlertViews(this.getExDecorView());
	}

	@Override
	public boolean canShowOtherDialog() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12320, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Answers AlertManager through isBackHandled.
		return this.isBackHandled();
	}

	private boolean isBackHandled() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12321, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (this.isFinishing()) {

		}

		return false;
	}

	public AliLogistics getLogistics() {
		// Null until showLogistics has run.
		return this.logistics;
	}


	@Override
	public void onBannerClick(Oper oper, int pos) {
		if (PatchProxy.proxy(new Object[]{oper, pos}, this, changeQuickRedirect, false, 12322, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (oper == null)
			return;

		// The route page uses the ad channel with model -1 and the oper's bid, and carries the
		// oper's stid and banner position.
		PingbackPage page = PingbackPageUtil.copyPageWithChannelBidModel(this.pingbackPage, "ad", -1, oper.getBid());
		page.setStid(oper.getStid());
		page.setPos(pos);
		UrlRouter.routeWithAuth(PingbackBuilder.create(this.getActivity(), oper, page));
		this.trackAdClick(oper, pos);
	}

	@Override
	public void onBannerSelected(Oper oper, int pos) {
		if (PatchProxy.proxy(new Object[]{oper, pos}, this, changeQuickRedirect, false, 12323, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if (oper == null)
			return;

		// Two checks apply: the base viewer's visibility here, and showingToUser inside
		// trackAdExposure.
		if (this.isSupportShowToUser()) {
			this.trackAdExposure(oper, pos);
		}
	}

	@Override
	public void onLoginViewShown() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12324, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The login view is header exposure position 0.
		this.trackHeaderExposure(0);
	}

	@Override
	public void onCashTipHidden() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12325, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A hidden cash tip is reported as header exposure position 1.
		this.trackHeaderExposure(1);
	}

	@Override
	public void onChildVisible(boolean visible) {
		if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12327, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Whatever the visibility value, the header re-checks its state.
		if (headerView != null) {
			headerView.notifyStateChanged();
		}
	}

	private void trackPushSwitchClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12328, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Click event for the push switch in the user_center_push module.
		StatBuilder.click("common_click").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "user_center_push")).desc("点击个人中心推送开关").send();
	}

	private void trackHeaderClick(int pos) {
		if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 12329, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Positions used across the class: 0 for login, the widget's position for opers, and 6 for
		// the cash tip.
		StatBuilder.click("center_click").desc("头部模块的点击").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "user_center_head")).putExtend("pos", pos).send();
	}

	private void trackWithdrawExposure() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12330, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Withdraw module exposure; only called while the page is shown.
		StatBuilder.view("center_view").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "withdraw")).desc("继续提现模块曝光").send();
	}

	private void trackLogisticsExposure(Logistics logistics) {
		if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12331, new Class[]{Logistics.class}, Void.TYPE).isSupported) {
			return;
		}
		// Carries the status code from getLogisticsStatus, so a null logistics reports 6.
		StatBuilder.view("center_view").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "logistics")).putExtend("status", this.getLogisticsStatus(logistics)).desc("物流模块曝光").send();
	}

	private void trackWithdrawClick(int pos) {
		if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 12332, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The type extend field holds the given value, 1 from onSecondAction.
		StatBuilder.click("center_click").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "withdraw")).desc("继续提现模块点击").putExtend("type", pos).send();
	}

	private void trackLogisticsClick(Logistics logistics) {
		if (PatchProxy.proxy(new Object[]{logistics}, this, changeQuickRedirect, false, 12333, new Class[]{Logistics.class}, Void.TYPE).isSupported) {
			return;
		}
		StatBuilder.click("center_click").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "logistics")).putExtend("status", this.getLogisticsStatus(logistics)).desc("物流模块点击").send();
	}

	private void trackHeaderOperClick(Oper oper) {
		if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 12334, new Class[]{Oper.class}, Void.TYPE).isSupported) {
			return;
		}
		// Header oper click under the user_center_head module.
		OperPingback.buildOperClick(this.pingbackPage, oper, "user_center_head").desc("头部（无返现？）运营位点击").send();
	}

	private void trackBottomClick(ComplextOper noxOper) {
		if (PatchProxy.proxy(new Object[]{noxOper}, this, changeQuickRedirect, false, 12335, new Class[]{ComplextOper.class}, Void.TYPE).isSupported) {
			return;
		}
		// The event index stays zero-based while the pos field is one-based: local position 0
		// sends pos 1.
		OperPingback.buildOperEventTraced("center_click", this.pingbackPage, noxOper, noxOper.getLocalModelPos(), "user_center_bottom").desc("底部模块的点击").putExtend("pos", noxOper.getLocalModelPos() + 1).send();
	}

	private void trackBottomExposure(ComplextOper noxOper) {
		if (PatchProxy.proxy(new Object[]{noxOper}, this, changeQuickRedirect, false, 12336, new Class[]{ComplextOper.class}, Void.TYPE).isSupported) {
			return;
		}
		// Same zero-based index and one-based pos as the bottom click.
		OperPingback.buildOperViewTraced("center_view", this.pingbackPage, noxOper, noxOper.getLocalModelPos(), "user_center_bottom").desc("底部模块的曝光").putExtend("pos", noxOper.getLocalModelPos() + 1).send();
	}

	private void trackRecCouponExposure(Coupon coupon, int pos) {
		if (PatchProxy.proxy(new Object[]{coupon, pos}, this, changeQuickRedirect, false, 12337, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Recommended-coupon exposure under the rec module, using the data index.
		CouponPingback.buildCouponView(this.pingbackPage, coupon, pos, "rec").send();
	}

	private void trackRecCouponClick(PingbackPage page, Coupon coupon, int pos) {
		if (PatchProxy.proxy(new Object[]{page, coupon, pos}, this, changeQuickRedirect, false, 12338, new Class[]{PingbackPage.class, Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Uses the page passed in rather than the field, though onCouponClick passes the field.
		CouponPingback.buildCouponClick(page, coupon, pos, "rec").send();
	}

	private void trackAdClick(Oper oper, int pos) {
		if (PatchProxy.proxy(new Object[]{oper, pos}, this, changeQuickRedirect, false, 12339, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Ad clicks are sent whether or not the page is shown.
		OperPingback.buildOperEventTraced("center_click", this.pingbackPage, oper, pos, "ad").desc("轮播广告位点击").send();
	}

	private void trackAdExposure(Oper oper, int pos) {
		if (PatchProxy.proxy(new Object[]{oper, pos}, this, changeQuickRedirect, false, 12340, new Class[]{Oper.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Ad exposures are sent only while the page is shown.
		if (showingToUser) {
			OperPingback.buildOperViewTraced("center_view", this.pingbackPage, oper, pos, "ad").desc("轮播广告位曝光").send();
		}
	}

	private void trackHeaderExposure(int pos) {
		if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 12343, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Header exposures are sent only while the page is shown.
		if (showingToUser) {
			StatBuilder.view("center_view").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "user_center_head")).putExtend("pos", pos).desc("头部模块的曝光").send();
		}
	}
}
