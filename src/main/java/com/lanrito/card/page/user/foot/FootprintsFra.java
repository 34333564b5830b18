/*
 * Shows the user's coupon browsing history as a paged list grouped by date, with pull-to-refresh,
 * load-more, long-press delete and click-through. Each page is read from the local history DAO in
 * an AsyncTask. Its coupon and item ids are then sent to UserApi, so the server's coupon data
 * replaces the local rows, carrying over each local view time and sorted newest first. showCoupons
 * inserts month-day header strings, keeping lastDateTitle across pages, and advances pageIndex.
 * trackBackClick restarts from page 0, while loadNextPage continues from the current pageIndex.
 */
package com.lanrito.card.page.user.foot;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.adapter.cacheadapter.CacheEntry;
import com.rentalor.adapter.cacheadapter.CacheItem;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.offset.listener.ItemLongClickListener;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.LoadMoreFooter;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.storage.CouponAsyncHelper;
import com.lanrito.card.bu.coupon.vh.BaseUserScViewHolder;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.similar.SimilarCouponListAct;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeChildScrollChecker;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 足迹页面Frament。
 */
public class FootprintsFra extends CpHttpFrameVFragment implements CacheItem, ItemClickListener, ItemLongClickListener, ExRvItemViewHolderFooter.LoadMoreListener, BaseUserScViewHolder.Callback, StatRecyclerViewNewAttacher.AttachCallback, SqkbSwipeRefreshLayout.OnRefreshListener, SqkbSwipeRefreshLayout.OnRefreshCompletedListener {

    /**
     * Static hook read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value pageIndex takes after page 0 has been shown, so the next load-more queries page 1.
     */
    private final int firstPageIndex;
    private PingbackPage pingbackPage;
    private FootprintsListAdapter listAdapter;
    private ExRecyclerView recyclerView;
    private SqkbSwipeRefreshLayout refreshLayout;
    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Rows per local history query, and the size threshold hasMoreData uses to keep load-more
     * enabled.
     */
    private int pageSize;
    /**
     * Index of the next page to query; doInBackground reads it, and only showCoupons advances it
     * once results are displayed.
     */
    private int pageIndex;
    /**
     * Month-day text of the last header emitted, kept across load-more pages so a date spanning
     * two pages gets only one header.
     */
    private String lastDateTitle;
    /**
     * Comma-joined ids of the current batch, passed to UserApi.getCouponListById; emptied by
     * clearPendingIds.
     */
    private String couponIds;
    private String itemIds;
    /**
     * Per-batch id lists that couponIds and itemIds are joined from; handleCouponList clears them
     * before refilling, so ids never pile up across pages.
     */
    private List<String> couponIdList;
    private List<String> itemIdList;

    public FootprintsFra() {
        firstPageIndex = 1;
        pageSize = 20;
        pageIndex = 0;
        lastDateTitle = "";
        couponIds = "";
        itemIds = "";
        couponIdList = new ArrayList<>();
        itemIdList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16839, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // View-pager mode is set before super.onActivityCreated runs; initContentView reads it
        // through isSupportViewPagerMode to choose the initial visibility for statistics.
        setSupportViewPagerMode(true);
        super.onActivityCreated(savedInstanceState);
        // createContentView creates recyclerView, so it must run before setRootView uses that
        // view; reloadData comes last because loading ends by writing into recyclerView and
        // listAdapter.
        setContentView(createContentView());
        setRootView(recyclerView);
        reloadData();
    }

    private View createContentView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16840, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The recycler sits inside the swipe layout, and the swipe layout is the returned content
        // view.
        recyclerView = new ExRecyclerView(getActivity());
        refreshLayout = new SqkbSwipeRefreshLayout(getActivity());
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshCompletedListener(this);
        refreshLayout.setColorSchemeColors(-1289646);
        // The child scroll checker decides whether the list can still scroll up, which keeps the
        // swipe layout from starting a refresh mid-list.
        refreshLayout.setOnChildScrollUpCallback(new SqkbSwipeChildScrollChecker());
        refreshLayout.addView(recyclerView, LayoutParamsUtils.createMatchParams());

        // 顶部padding
        int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(getActivity());
        // Only the top gets the status bar height as padding, so the list starts below the status
        // bar; with a zero height no padding is set.
        if (statusBarHeight != 0)
            refreshLayout.setPadding(DensityUtils.dpToPx(getContext(), 0.0F), statusBarHeight,
                    DensityUtils.dpToPx(getContext(), 0.0F), DensityUtils.dpToPx(getContext(), 0.0F));
        return refreshLayout;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops any id batch still pending, so none is kept after the fragment is destroyed.
        clearPendingIds();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pingback page is built from the "page" argument that newInstance stores, then tagged
        // for the history page.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(PingbackPageUtil.copyPage((PingbackPage) getArgumentSerializable("page")), "history", "user_history");
        pingbackPage.setChannel(0);
        pingbackPage.setBusiness("history");
        pingbackPage.setBid("");
        setPingbackPage(pingbackPage);
        setPvEnabled(true);
        setBackEventEnabled(true);
        // The fragment itself handles the adapter's item callbacks, clicks and long-clicks.
        listAdapter = new FootprintsListAdapter();
        listAdapter.setCallback((BaseUserScViewHolder.Callback) this);
        listAdapter.setClickListener((ItemClickListener) this);
        listAdapter.setLongClickListener((ItemLongClickListener) this);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setEmptyIcon(R.mipmap.ic_page_footprints_data_empty);
        setEmptyText(R.string.tip_footprints_result_null);
        statAttacher = new StatRecyclerViewNewAttacher(recyclerView);
        // Statistics count as visible right away outside view-pager mode; inside it, only when the
        // page is already selected.
        statAttacher.setUserVisible(!isSupportViewPagerMode() || isSupportPageSelected());
        statAttacher.setAttachCallback(this);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter(getContext());
        TypefaceHelper.applyDefaultTypeface(loadMoreFooter.getLoadText());
        TypefaceHelper.applyDefaultTypeface(loadMoreFooter.getNoDataText());
        loadMoreFooter.getProgressWheel().setBarColor(-1289646);
        recyclerView.setLoadMoreFooter(loadMoreFooter, this);
        recyclerView.setLoadMoreEnable(true);
        // The attacher reports each attached child through onItemAttached, which sends the view
        // pingback.
        recyclerView.addOnChildAttachStateChangeListener(statAttacher);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter);
        // A 10dp empty footer leaves space below the last row.
        recyclerView.addFooterView(ViewUtils.createEmptyView(getContext(), DensityUtils.dpToPx(getContext(), 10.0F)));
    }

    @Override
    public void onSupportShowToUserChanged(boolean showToUser, int showCause) {
        if (PatchProxy.proxy(new Object[]{new Byte(showToUser ? (byte) 1 : (byte) 0), new Integer(showCause)}, this, changeQuickRedirect, false, 16844, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(showToUser, showCause);
        if (statAttacher != null) {
            statAttacher.setUserVisible(showToUser);
        }
        // Reacts only to becoming visible when the fragment is not handling the create lifecycle
        // itself.
        boolean onChanged = showToUser && !isSupportOnCreateLifecycle();
        if (onChanged && statAttacher != null && showCause != 2) {
            // Rows already on screen are re-reported for view statistics, except when showCause is
            // 2.
            statAttacher.checkVisibleItems();
        }
        // An empty list is reloaded each time the page is shown, for example after a failed first
        // load.
        if (onChanged && listAdapter != null && ListUtils.isEmpty(listAdapter.getItems())) {
            reloadData();
        }
    }

    private void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // prepareLoad runs before the first page is requested; trackBackClick then resets paging
        // and loads page 0.
        prepareLoad();
        trackBackClick();
    }

    @Override
    public boolean onLoadMore(boolean canLoadMore) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(canLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16846, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadNextPage();
            return true;
        } else {
            return false;
        }
    }

    private void trackBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Page 0 and an empty lastDateTitle make the first-page load start from the newest history
        // with fresh date headers.
        pageIndex = 0;
        lastDateTitle = "";
        loadCoupons(false);
    }

    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the current pageIndex; for example, after the first page it is 1, so history rows
        // 20 to 39 are queried.
        loadCoupons(true);
    }

    private void loadCoupons(final boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16849, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The local history query runs off the main thread; pageIndex is read when doInBackground
        // runs, not when the task is created.
        new AsyncTask<Boolean, Void, List<Coupon>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPreExecute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16874, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPreExecute();
            }

            @Override
            public List<Coupon> doInBackground(Boolean... params) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16875, new Class[]{Boolean[].class}, List.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                } else {
                    List<Coupon> coupons = CpApp.getCouponHisDao().queryHistory(pageIndex, pageSize);
                    // Positions continue across pages: page 2 with pageSize 20 numbers its coupons
                    // from 40, so pingback positions don't restart at zero.
                    CouponHelper.setModelPositions(coupons, pageIndex * pageSize);
                    return coupons;
                }
            }

            @Override
            public void onPostExecute(List<Coupon> coupons) {
                if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 16877, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                onCouponsLoaded(coupons);
            }

            public void onCouponsLoaded(final List<Coupon> coupons) {
                if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 16876, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // isFinishing is checked before posting and again inside the Runnable, because the
                // fragment can finish between the two points.
                if (!isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16879, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            if (!isFinishing()) {
                                handleCouponList(coupons, loadMore);
                            }
                        }
                    });
                }
            }
        }.execute(new Boolean[0]);
    }

    private void handleCouponList(List<Coupon> couponList, boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{couponList, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16850, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the previous batch's ids first, so the request below carries only this page's
        // coupons.
        clearPendingIds();
        // Ends a pull-to-refresh spinner as soon as local results are back, whether or not the
        // server call follows.
        if (refreshLayout != null && refreshLayout.isInRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // An empty local page is shown right away without any server request.
        if (ListUtils.isEmpty(couponList)) {
            showCoupons(couponList, loadMore);
        } else {
            for (int i = 0; i < couponList.size(); i++) {
                String couponIdStr = couponList.get(i).getCouponIdStr();
                String itemId = couponList.get(i).getItemId();
                couponIdList.add(couponIdStr);
                itemIdList.add(itemId);
            }
            // For example, coupon ids "a" and "b" become "a,b"; itemIds is joined the same way and
            // in the same order.
            couponIds = ListUtils.join(couponIdList, ",");
            itemIds = ListUtils.join(itemIdList, ",");
            requestCouponList(couponList, loadMore);
        }
    }

    private void requestCouponList(final List<Coupon> couponList, final boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{couponList, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16851, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Task id 1 is the same id that abortAndReset aborts, so a refresh can cancel a request in
        // flight.
        executeHttpTask(1, UserApi.getCouponListById(trackPageView(), couponIds, itemIds), new TaskCallback(CouponListResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 16882, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onCouponListResult((CouponListResult) resultData);
            }

            public void onCouponListResult(CouponListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 16880, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyServerResult(result, couponList, loadMore);
            }

            @Override
            public void onTaskFailed(int what, String error) {
                if (PatchProxy.proxy(new Object[]{new Integer(what), error}, this, changeQuickRedirect, false, 16881, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed first-page load shows the loading or empty state. A failed load-more
                // leaves the current list in place and stops the footer, so another page can be asked.
                if (!loadMore) {
                    showLoadingState();
                } else {
                    recyclerView.stopLoadMore();
                }
            }
        });
    }

    private String trackPageView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16852, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // Works on a copy so that setting the business here does not change this.pingbackPage. If
            // the copy is null, the builder is given null.
            PingbackPage pingbackPage = PingbackPageUtil.copyPage(this.pingbackPage);
            if (pingbackPage != null) pingbackPage.setBusiness("history");
            return StidParamsBuilder.create(pingbackPage).toJson();
        }
    }

    /**
     * Server coupons replace the local ones for display; a null result or empty list goes to
     * showCoupons as null.
     */
    private void applyServerResult(CouponListResult result, List<Coupon> couponList, boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{result, couponList, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16853, new Class[]{CouponListResult.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null || ListUtils.isEmpty(result.getCoupon_list())) {
            showCoupons(null, loadMore);
        } else {
            List<Coupon> coupons = result.getCoupon_list();
            if (coupons.size() > 0) {
                for (int i = 0; i < coupons.size(); i++) {
                    // Local view times are copied onto each server coupon from the local coupon
                    // with the same coupon id or item id, whatever the server's order and omissions.
                    for (Coupon coupon : couponList) {
                        if (coupon != null && (sameId(coupons.get(i).getCouponIdStr(), coupon.getCouponIdStr()) || sameId(coupons.get(i).getItemId(), coupon.getItemId()))) {
                            coupons.get(i).setLocalTimes(coupon.getLocalTimes());
                            break;
                        }
                    }
                }
                sortByLocalTimes(coupons);
            }
            showCoupons(coupons, loadMore);
        }
    }

    private static boolean sameId(String a, String b) {
        // A null or empty id never matches, so coupons without that id are only paired by the
        // other id.
        return a != null && a.length() > 0 && a.equals(b);
    }

    private static int compareByLocalTimes(Coupon c1, Coupon c2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{c1, c2}, null, changeQuickRedirect, true, 16868, new Class[]{Coupon.class, Coupon.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            // Arguments are swapped to sort descending: local times 100, 300, 200 come out as 300,
            // 200, 100.
            return Long.compare(c2.getLocalTimes(), c1.getLocalTimes());
        }
    }

    private void sortByLocalTimes(List<Coupon> coupons) {
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 16854, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sorts the server list in place, newest view first, so the date headers added later
        // follow that order.
        Collections.sort(coupons, (c1, c2) -> compareByLocalTimes(c1, c2));
    }

    public void showCoupons(List<Coupon> coupons, boolean loadMore) {
        if (PatchProxy.proxy(new Object[]{coupons, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16855, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Load-more appends to the existing rows and moves to the next page; a first load replaces
        // the rows and sets pageIndex to 1.
        if (loadMore) {
            listAdapter.addItems(buildItemsWithDateHeaders(coupons));
            ++pageIndex;
        } else {

            // buildItemsWithDateHeaders updates lastDateTitle as it runs, so it is called only once
            // here and its result is reused.
            List<Object> items = buildItemsWithDateHeaders(coupons);
            if (ListUtils.isEmpty(items)) {
                // An empty first page shows the base state view instead of an empty list.
                showLoadingState();
            } else {
                resetLoadState();
            }
            listAdapter.setItems(items);
            // The adapter is set again after replacing its items on a reload.
            recyclerView.setAdapter(listAdapter);
            pageIndex = firstPageIndex;
            clearPendingIds();
        }
        // Load-more stays on only if this batch is a full page: 20 coupons keep it on, 13 turn it
        // off.
        recyclerView.setLoadMoreEnable(hasMoreData(coupons));
        listAdapter.notifyDataSetChanged();
        // Any load-more footer is stopped after either path.
        recyclerView.stopLoadMore();
    }

    private void clearPendingIds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called before each batch, after a first page is shown, and on destroy.
        couponIds = "";
        itemIds = "";
        couponIdList.clear();
        itemIdList.clear();
    }

    private boolean hasMoreData(List couponList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponList}, this, changeQuickRedirect, false, 16857, new Class[]{List.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            return ListUtils.size(couponList) >= pageSize;
        }
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 16859, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The clicked row is cast to Coupon, so this path expects a coupon row.
        Coupon coupon = (Coupon) listAdapter.getItem(position);
        PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModel(this.pingbackPage, 0, "list");
        if (coupon != null) {
            String couponPrice = coupon.getCoupon_price();
            // Invalid coupons open a list of similar coupons by coupon id; valid ones open detail.
            if (!coupon.isValidCoupon()) {
                SimilarCouponListAct.start(getActivity(), coupon.getCouponIdStr(), pingbackPage);
            } else if (!StringUtils.isEmpty(couponPrice) && !"0".equals(couponPrice)) {
                CouponNavigator.openCouponDetailAt(getActivity(), coupon, position, pingbackPage);
            } else {
                // A valid coupon whose price is empty or "0" gets product type 2 before opening
                // detail.
                coupon.setProductType(2);
                CouponNavigator.openCouponDetailAt(getActivity(), coupon, position, pingbackPage);
            }
            // The click pingback is sent for every non-null coupon, whichever screen was opened.
            CouponPingback.buildCouponClick(pingbackPage, coupon, position, "list").putExtend("coupon_status", coupon.getStatus()).send();
        }
    }

    @Override
    public boolean onItemLongClick(View view, final int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 16860, new Class[]{View.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Only coupon rows offer deletion; date header strings are ignored, but the long press is
        // still reported as handled by returning true.
        Object item = listAdapter.getItem(position);
        if (item instanceof Coupon) {
            final Coupon coupon = (Coupon) item;
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCancelable(true);
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.setMessage("是否要删除此项？");
            confirmDialog.setLeftText("否");
            confirmDialog.setLeftListener(new BaseDialog.DialogClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(BaseDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 16883, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }
            });
            confirmDialog.setRightText("是");
            confirmDialog.setRightListener(new BaseDialog.DialogClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(BaseDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 16884, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The coupon is removed from local history storage before the list is updated.
                    CouponAsyncHelper.removeCoupon(coupon);
                    // With fewer than 19 data rows, the whole list is reloaded from page 0 rather
                    // than edited in place.
                    if (listAdapter.getDataCount() < 19) {
                        trackBackClick();
                    } else {
                        // If the row above is a date header and the row below is another header or
                        // nothing, that header would be left with no coupons, so it is removed
                        // too. The coupon itself is removed by object, so the index shift does not
                        // matter.
                        if (isStringItem(position - 1) && (isStringItem(position + 1)
                                || listAdapter.getItem(position + 1) == null))
                            listAdapter.removeItemAt(position - 1);
                        if (ListUtils.isEmpty(couponIdList)) couponIdList.remove(coupon.getCouponIdStr());
                        if (ListUtils.isEmpty(itemIdList)) itemIdList.remove(coupon.getItemId());
                        listAdapter.removeItem(coupon);
                        listAdapter.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }
            });
            confirmDialog.show();
        }
        return true;
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16861, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // View pingbacks are sent only for coupon rows, not for date header strings.
        if (!isFinishing() && listAdapter != null) {
            Object item = listAdapter.getItem(position);
            if (item instanceof Coupon) {
                Coupon coupon = (Coupon) item;
                CouponPingback.buildCouponView(pingbackPage, coupon, position, "list").putExtend("coupon_status", coupon.getStatus()).send();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // A refresh with network aborts any running request and reloads from page 0; without
            // network, a toast is shown and the spinner stops at once.
            abortAndReset();
        } else {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        }
    }

    private boolean isStringItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16862, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Date headers are the only String rows, since buildItemsWithDateHeaders adds nothing
            // else as a String.
            return listAdapter.getItem(position) instanceof String;
        }
    }

    /**
     * Inserts a header before each coupon whose padded month-day differs from lastDateTitle. For
     * example, dates 05-03, 05-03 and 05-02 give [05-03, c1, c2, 05-02, c3].
     */
    private List<Object> buildItemsWithDateHeaders(List<Coupon> dataList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 16863, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        List<Object> items = new ArrayList<>();
        for (int i = 0; i < ListUtils.size(dataList); i++) {
            Coupon coupon = dataList.get(i);
            String monthDay = DateFormatUtils.formatMonthDayPadded(coupon.getLocalTimes());
            if (!this.lastDateTitle.equals(monthDay)) {
                items.add(monthDay);
                // The field is updated as the loop runs, so the next page's first coupon is
                // compared against the last date of this page.
                this.lastDateTitle = monthDay;
            }
            items.add(coupon);
        }
        return items;
    }


    private void abortAndReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is aborted or reloaded once the fragment is finishing.
        if (isFinishing())
            return;

        if (isHttpTaskRunning(1))
            abortHttpTask(1);
        trackBackClick();
    }

    public static FootprintsFra newInstance(Context context, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 16866, new Class[]{Context.class, PingbackPage.class}, FootprintsFra.class);
        if (proxyResult.isSupported) {
            return (FootprintsFra) proxyResult.result;
        } else {
            // A cacheId of -1 is used when none is given.
            return newInstance(context, -1, pingbackPage);
        }
    }

    /**
     * @param context      上下文
     * @param cacheId      页面缓存索引
     * @param pingbackPage 页面核心埋点
     * @return {@link FootprintsFra} instance
     */
    public static FootprintsFra newInstance(Context context, int cacheId, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(cacheId), pingbackPage}, null, changeQuickRedirect, true, 16867, new Class[]{Context.class, Integer.TYPE, PingbackPage.class}, FootprintsFra.class);
        if (proxyResult.isSupported) {
            return (FootprintsFra) proxyResult.result;
        } else {
            Bundle bundle = new Bundle();
            // initData reads the "page" entry back through getArgumentSerializable.
            bundle.putSerializable("page", pingbackPage);
            bundle.putInt("cacheId", cacheId);
            return (FootprintsFra) Fragment.instantiate(context, FootprintsFra.class.getName(), bundle);
        }
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void retry() {

    }

    /**
     * No cache entry is kept; getEntry returns null and hasData returns false for any cache
     * object.
     */
    @Override
    public CacheEntry getEntry() {
        return null;
    }

    @Override
    public void setEntry(CacheEntry entry) {

    }

    @Override
    public boolean hasData(Object cache) {
        return false;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public HttpRequestConfig createRequest(Object... params) {
        // No base request config is built; data comes from loadCoupons and requestCouponList.
        return null;
    }

    @Override
    public Object getFragment() {
        // The cache item's fragment is this instance.
        return this;
    }

    @Override
    public void onRefreshCompleted() {

    }
}
