/*
 * Fragment showing the user's collected coupons in a two-column grid, followed by recommended
 * coupons after a guess-like title row. Its presenter is a CollectListPresenter built in
 * createPresenter; it holds the model, paging state and Ali data handling that this class reads or
 * forwards to. onRefreshData, onReloadData and appendData take lists of loaded items, toggle the
 * header, footer and empty view, and reset pageIndex so analytics offsets are recomputed. Clicks
 * and item attaches become navigation plus click or view stats. newInstance stores the pingback
 * page and cache id that initData and getVersion read back.
 */
package com.lanrito.card.page.user.newcart.collect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.adapter.cacheadapter.CacheEntry;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.bu.user.login2.LoginHelper;
import com.lanrito.card.cache.TimeRangeChecker;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.ali.background.AliData;
import com.lanrito.card.page.ali.background.GrabAliDataFra;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.similar.SimilarCouponListAct;
import com.lanrito.card.page.main.user.placeholder.EmptyUserPlaceholder;
import com.lanrito.card.page.user.newcart.base.CpCollectBaseListFra;
import com.lanrito.card.page.user.newcart.bean.CartCacheEntry;
import com.lanrito.card.page.user.newcart.bean.CartDataEmpty;
import com.lanrito.card.page.user.newcart.bean.TaobaoCartFavEmpty;
import com.lanrito.card.page.user.newcart.widget.LoginWidget;
import com.lanrito.card.page.user.newcart.widget.NoCouponFoundWidget;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

/**
 * Desc: 收藏列表页面
 */

public class CpCollectListFra extends CpCollectBaseListFra implements ItemClickListener, GrabAliDataFra.FavTaskListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private GridLayoutManager layoutManager;
  /**
   * Created in initContentView; getEntry, getSpanSize and the click and attach handlers all use
   * it, so they depend on that having run first.
   */
  private CpCollectAdapter collectAdapter;

  @Override
  public ListPresenter createPresenter() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17538, new Class[0], ListPresenter.class);
    if (proxyResult.isSupported) {
      return (ListPresenter) proxyResult.result;
    }

    // Every later cast of getPresenter() to CollectListPresenter holds only because the presenter
    // comes from bindAdapter here.
    return bindAdapter();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17513, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onActivityCreated(savedInstanceState);
    showLoadingCheck();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17514, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onDestroy();
    // Passing null unregisters this fragment as the fav task listener once it is destroyed.
    GrabAliDataFra.setFavTaskListener(null);
  }

  @Override
  public CacheEntry getEntry() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17515, new Class[0], CacheEntry.class);
    if (proxyResult.isSupported) {
      return (CacheEntry) proxyResult.result;
    }
    // Snapshot for the cache: the current adapter items, plus the presenter's model, both paging
    // indexes, the loaded, no-more-data and guess-like-added flags, and the header view.
    CartCacheEntry cartItemState = new CartCacheEntry();
    cartItemState.setItems(collectAdapter.getItems());
    cartItemState.setModel(((CollectListPresenter) getPresenter()).getModel());
    cartItemState.setPageIndex(((CollectListPresenter) getPresenter()).getPageIndex());
    cartItemState.setRecPageIndex(((CollectListPresenter) getPresenter()).getRecPageIndex());
    cartItemState.setHeader(headerView);
    cartItemState.setDataLoaded(((CollectListPresenter) getPresenter()).isDataLoaded());
    cartItemState.setNoMoreData(((CollectListPresenter) getPresenter()).isNoMoreData());
    cartItemState.setGuessLikeAdded(((CollectListPresenter) getPresenter()).isGuessLikeAdded());

    return cartItemState;
  }

  public CollectListPresenter bindAdapter() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17516, new Class[0], CollectListPresenter.class);
    if (proxyResult.isSupported) {
      return (CollectListPresenter) proxyResult.result;
    }
    return new CollectListPresenter(this);
  }

  @Override
  public int getVersion() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17517, new Class[0], Integer.TYPE);
    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }
    // Returns the cacheId argument stored by newInstance.
    return getArgumentInt("cacheId");
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17518, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Copies the page passed by newInstance, resets its from-page to "collect" and sets channel 0,
    // then hands the same object to the presenter and to this fragment.
    pingbackPage = PingbackPageUtil.resetFromPage(
        PingbackPageUtil.copyPage((PingbackPage) getArgumentSerializable("page")),
        "collect");
    pingbackPage.setChannel(0);
    ((CollectListPresenter) getPresenter()).setPingbackPage(pingbackPage);
    setPullRefreshEnabled(true);
    setLoadMoreEnabled(true);
    setPingbackPage(pingbackPage);
    setAutoLoadMoreEnabled(true);
    setPageTag("collect_click");
    setStatPageName("collect_view");
  }

  @Override
  public void initTitleView() {

  }

  @Override
  public void initContentView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17519, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    collectAdapter = new CpCollectAdapter();
    collectAdapter.setClickListener(this);
    // Two spans per row; getSpanSize widens full-width rows to both spans. The lookup is a method
    // reference, so it reads collectAdapter at the time it is called.
    layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
    getRecyclerView().setGridSpanSizeLookUp(CpCollectListFra.this::getSpanSize);
    getRecyclerView().setLayoutManager(layoutManager);
    getRecyclerView().setAdapter(collectAdapter);
    getRecyclerView().addItemDecoration(new CollectItemDecoration());
  }

  /**
   * Types 1 (collect coupon), 3 (guess-like title) and 4 (empty favourites) fill both columns.
   * Type 5 recommended coupons and any unknown type take one column each, giving two per row. The
   * numbers come from CpCollectAdapter.getDataViewType.
   */
  private int getSpanSize(int pos) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 17520, new Class[]{Integer.TYPE}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }

    int viewType = collectAdapter.getDataViewType(pos);
    if (viewType == 1 || viewType == 3 || viewType == 4) {
      return 2;
    } else {
      return 1;
    }
  }

  @Override
  public void onFavTask(int type, AliData bean) {
    // Hands the type and AliData straight to the presenter.
    if (PatchProxy.proxy(new Object[]{type, bean}, this, changeQuickRedirect, false, 17521, new Class[]{Integer.TYPE, AliData.class}, Void.TYPE).isSupported) {
      return;
    }
    ((CollectListPresenter) getPresenter()).handleAliData(type, bean);
  }

  @Override
  public void onFooterViewCreated(NoCouponFoundWidget footerView) {
    if (PatchProxy.proxy(new Object[]{footerView}, this, changeQuickRedirect, false, 17522, new Class[]{NoCouponFoundWidget.class}, Void.TYPE).isSupported) {
      return;
    }
    footerView.setExpanded(false);
  }

  @Override
  public void onNoLoginViewCreated(LoginWidget noLoginView) {
    if (PatchProxy.proxy(new Object[]{noLoginView}, this, changeQuickRedirect, false, 17523, new Class[]{LoginWidget.class}, Void.TYPE).isSupported) {
      return;
    }
    noLoginView.updateLoginTip(false);
  } //购物车优惠券刷新完成

  public void onRefreshData(List<Object> data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17524, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    // Results that arrive while the fragment is finishing are dropped.
    if (isFinishing()) return;
    // Reset so that the next tracking call recomputes the title position from the new item list
    // instead of using the old offset.
    pageIndex = -1;
    if (getRefreshLayout() != null) {
      getRefreshLayout().setRefreshing(false);
    }

    // If invalidateContent returns false, the header is hidden through onLogout and the empty view
    // is shown; otherwise the header and footer are shown.
    if (!invalidateContent(data)) {
      onLogout();
      showEmptyView();
    } else {
      initLoadingView();
      showFooterView();
      // With no favourite the empty row at the top holds the tip; the footer doesn't show it again.
      if (data.get(0) instanceof TaobaoCartFavEmpty) hideFooterView();
    }
  }


  //购物车优惠券刷新下一页完成
  public void appendData(List<Object> data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17525, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    if (isFinishing()) return;
    // Appending a page leaves pageIndex and the header alone; only refresh and reload reset them.
    super.appendData(data);

  }

  //购物车优惠券全部数据
  public void onReloadData(List<Object> data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17526, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    if (isFinishing()) return;
    // Runs the same steps as onRefreshData.
    pageIndex = -1;
    if (getRefreshLayout() != null) {
      getRefreshLayout().setRefreshing(false);
    }
    if (!invalidateContent(data)) {
      onLogout();
      showEmptyView();
    } else {
      initLoadingView();
      showFooterView();
      // With no favourite the empty row at the top holds the tip; the footer doesn't show it again.
      if (data.get(0) instanceof TaobaoCartFavEmpty) hideFooterView();
    }
  }

  @Override
  public void onExRvItemViewClick(View view, int pos) {
    if (PatchProxy.proxy(new Object[]{view, new Integer(pos)}, this, changeQuickRedirect, false, 17527, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    Object item = collectAdapter.getItem(pos);
    if (item == null) return;

    if (item instanceof Coupon) {

      Coupon coupon = (Coupon) item;
      // "rec" or "list" goes into both the copied pingback page and the click stat.
      String type = coupon.isLocalIsRec() ? "rec" : "list";

      int strategy = 1;
      int status = 1;

      // Valid coupons open the detail page, with strategy 1 for a coupon-type item and 2
      // otherwise, and status 1. Invalid ones open the similar-coupon list with strategy 3 and
      // status 2. Both values are sent with the click stat as "type" and "status".
      if (coupon.isCartCouponValid()) {
        strategy = coupon.isCouponType() ? 1 : 2;
        status = 1;
        CouponNavigator.openCouponDetailAt(getActivity(), coupon, coupon.getLocalModelPos(), PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 0, type));
      } else {
        strategy = 3;
        status = 2;
        SimilarCouponListAct.start(getActivity(), coupon.getCouponIdStr(), PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 0, type));
      }

      trackCouponClick(coupon.getLocalModelPos(), coupon, type, strategy, status);

    } else if (item instanceof CartDataEmpty) {
      // Clicking the not-logged-in placeholder starts login, and a successful login reloads the
      // list through reloadAfterLogin. The click stat is sent right after login starts, without
      // waiting for the result.
      LoginHelper.login(getActivity(), pingbackPage, new LoginCallback2() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoginSucceed() {
          if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17540, new Class[0], Void.TYPE).isSupported) {
            return;
          }
          reloadAfterLogin();
        }
      });
      StatBuilder.click(pageTag)
          .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "login_taobao")).send();
    }
  }

  @Override
  public void onItemAttached(int pos) {
    if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 17528, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    Object item = collectAdapter.getItem(pos);
    if (item == null) return;
    if (item instanceof Coupon) {
      Coupon coupon = (Coupon) item;
      // Status is 1 for a valid cart coupon and 2 otherwise, matching the click stat. Here the
      // adapter position is passed as localModelPos.
      int status = coupon.isCartCouponValid() ? 1 : 2;
      trackCouponStatus(pos, coupon, status);
    }
  }

  private void showLoadingCheck() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17529, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Outside the start period defined by TimeRangeChecker, posts an EmptyUserPlaceholder event
    // and stores the current time as the last loading show time.
    if (!TimeRangeChecker.isInStartPeriod()) {
      EventBusHelper.postEvent(new EmptyUserPlaceholder());
      CpApp.getAppSettings().setLastLoadingShowTime(System.currentTimeMillis());
    }
  }

  private void trackCouponClick(int localModelPos, Coupon coupon, String type, int strategy, int status) {
    if (PatchProxy.proxy(new Object[]{new Integer(localModelPos), coupon, type, new Integer(strategy), new Integer(status)}, this, changeQuickRedirect, false, 17530, new Class[]{Integer.TYPE, Coupon.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // pageIndex is -1 after each refresh, so the first tracking call caches the position of the
    // type 3 guess-like title row. Recommended coupons are counted from just after it: a title at
    // 4 and localModelPos 7 give 7 - 4 - 1 = 2. Listed coupons keep their own position.
    if (pageIndex == -1) {
      pageIndex = collectAdapter.findPositionByType(3);
    }
    int position;
    if (coupon.isLocalIsRec()) {
      position = localModelPos - pageIndex - 1;
    } else {
      position = localModelPos;
    }
    CouponPingback.buildCouponClick(pingbackPage, coupon, position, type)
        .objectInfo(CouponPingback.couponToMap(coupon))
        .putExtend("type", strategy)
        .putExtend("status", status)
        .send();
  }

  private void trackCouponStatus(int localModelPos, Coupon coupon, int status) {
    if (PatchProxy.proxy(new Object[]{new Integer(localModelPos), coupon, new Integer(status)}, this, changeQuickRedirect, false, 17531, new Class[]{Integer.TYPE, Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Same lazy lookup and numbering as trackCouponClick; "rec" or "list" is chosen from the
    // coupon's own flag.
    if (pageIndex == -1) {
      pageIndex = collectAdapter.findPositionByType(3);
    }
    String type;
    int position;
    if (coupon.isLocalIsRec()) {
      type = "rec";
      position = localModelPos - pageIndex - 1;
    } else {
      type = "list";
      position = localModelPos;
    }
    CouponPingback.buildCouponView(pingbackPage, coupon, position, type)
        .objectInfo(CouponPingback.couponToMap(coupon))
        .putExtend("status", status)
        .send();
  }

  private void initLoadingView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17532, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Shows the header only if the base class has created it.
    if (headerView != null) headerView.show();
  }

  public void onLogout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17533, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Hides the header, if present, for the logged-out or empty state.
    if (headerView != null) headerView.hide();
  }

  public static CpCollectListFra newInstance(Context context, int cacheId, PingbackPage pingbackPage) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(cacheId), pingbackPage}, null, changeQuickRedirect, true, 17534, new Class[]{Context.class, Integer.TYPE, PingbackPage.class}, CpCollectListFra.class);
    if (proxyResult.isSupported) {
      return (CpCollectListFra) proxyResult.result;
    }
    // Stores the pingback page under "page" and the cache id under "cacheId". initData and
    // getVersion read these keys back, so renaming one side breaks the other.
    Bundle args = new Bundle();
    args.putSerializable("page", pingbackPage);
    args.putInt("cacheId", cacheId);
    return (CpCollectListFra) instantiate(context, CpCollectListFra.class.getName(), args);
  }
}
