/*
 * Shows the user's recently viewed coupons under a coupon detail page. It pages through a local
 * history store and refreshes each page from the server. A page is read from the history DAO on an
 * AsyncTask, its coupon and item ids are joined into comma lists, and those lists are sent to the
 * coupon-by-id API. The response is sorted by each coupon's local time and filtered to drop the
 * coupon being viewed and invalid coupons, then it either replaces the list (first page) or is
 * appended (load more). pageIndex, the joined id strings and the current loadTask are shared
 * across these steps, and the ids are cleared after each page is shown. Item clicks open the
 * coupon's detail and notify an optional callback, and both clicks and item attachments send stat
 * events.
 */
package com.lanrito.card.page.coupon.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.LoadMoreFooter;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.shop.adapter.CouponDetailFootprintsAdapter;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CouponDetailFootprintsFra extends CpHttpFrameVFragment implements ItemClickListener,
        ExRvItemViewHolderFooter.LoadMoreListener, StatRecyclerViewNewAttacher.AttachCallback {
    /**
     * Robust hot-patch hook. Any method whose PatchProxy.proxy result isSupported returns the
     * patch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PingbackPage pingbackPage;
    private ExRecyclerView recyclerView;
    private CouponDetailFootprintsAdapter adapter;
    private LoadTask loadTask;

    /**
     * The value pageIndex takes once the first page is shown; loadFirstPage queries with startPage
     * - 1, that is 0.
     */
    private final int startPage = 1;
    /**
     * Rows per history query, and also the threshold that hasMore compares a page's size against.
     */
    private int pageSize = 20;
    /**
     * Index of the next history page to read: 0 for the first load, 1 after it is shown, then one
     * more per appended page.
     */
    private int pageIndex = 0;
    /**
     * Comma-joined ids of the current batch, built by collectCouponIds and sent by
     * requestFootprints; clearIds resets it to "".
     */
    private String couponIds = "";
    private String itemIds = "";
    private List<String> couponIdList = new ArrayList<>();
    private List<String> itemIdList = new ArrayList<>();

    /**
     * Read from the "couponId" argument. filterCoupons removes coupons with this id, and the id is
     * attached to click and view stats.
     */
    private long couponId;//当前券id  用于过滤

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8466, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.page_coupon_detail_footprints_fra);
        prepareLoad();
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops the joined id strings and lists when the fragment is destroyed.
        clearIds();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page passed as the "page" argument is reset with this page's stat names and tagged
        // with business "other". The null check below guards setBid against a null result.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"),
                "history", "coupon_history");
        PingbackPageUtil.withBusiness(pingbackPage, "other");
        if (pingbackPage != null) {
            pingbackPage.setBid("");
        }
        // Same key that newInstance writes.
        couponId = getArgumentLong("couponId");

        adapter = new CouponDetailFootprintsAdapter();
        // The fragment itself receives item clicks, so navigation and click stats stay in
        // onExRvItemViewClick.
        adapter.setClickListener(this);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.tip_coupon_detail_footprints_null);
        // The cast expects the tip view to sit in a FrameLayout. The empty tip is pinned
        // top-centre, 80dp from the top.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getTipView().getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dpToPx(getContext(), 80.0F);
        getExDecorView().setBackgroundColor(Color.WHITE);

        recyclerView = (ExRecyclerView) findViewById(R.id.rvContent);
        LoadMoreFooter footer = new LoadMoreFooter(getContext());
        TypefaceHelper.applyDefaultTypeface(footer.getLoadText());
        TypefaceHelper.applyDefaultTypeface(footer.getNoDataText());
        footer.getProgressWheel().setBarColor(-1289646);
        // This fragment is registered as the footer's LoadMoreListener, whose callback is
        // onLoadMore.
        recyclerView.setLoadMoreFooter(footer, this);
        recyclerView.setLoadMoreEnable(true);

        // Child attach events are forwarded to onItemAttached, which sends one view stat per
        // attached item.
        StatRecyclerViewNewAttacher mStatCallBack = new StatRecyclerViewNewAttacher(recyclerView);
        mStatCallBack.setAttachCallback(this);
        recyclerView.addOnChildAttachStateChangeListener(mStatCallBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A 10dp blank footer view leaves space below the last item.
        recyclerView.addFooterView(ViewUtils.createEmptyView(getActivity(), DensityUtils.dpToPx(getContext(), 10.0F)));
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void retry() {

    }

    @Override
    public HttpRequestConfig createRequest(Object... objects) {
        // Loading does not go through this framework hook; data comes from LoadTask and
        // requestFootprints instead.
        return null;
    }

    @Override
    public boolean hasData(Object obj) {
        return false;
    }

    @Override
    public boolean onLoadMore(boolean isLoadMore) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8470, new Class[]{boolean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A load-more starts only when the network is available and then returns true; without
        // network it returns false and no history is read.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            refreshData();
            return true;
        }
        return false;
    }

    private void loadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets to 0 so the history query reads the first page; showCoupons later sets it to
        // startPage.
        pageIndex = startPage - 1;
        // Only an earlier first-page task is cancelled, leaving a running load-more task alone;
        // refreshData does the reverse and cancels only earlier load-more tasks.
        if (loadTask != null && !loadTask.isRefresh()) {
            loadTask.cancel(true);
        }
        // false marks a first-page load, so its results replace the list rather than being
        // appended.
        loadTask = new LoadTask(false);
        loadTask.execute(new Boolean[0]);
    }

    private void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadTask != null && loadTask.isRefresh()) {
            loadTask.cancel(true);
        }
        // true marks a load-more, so showCoupons appends its results and advances pageIndex.
        loadTask = new LoadTask(true);
        loadTask.execute(new Boolean[0]);
    }

    /**
     * Reads one page of local history off the UI thread. refresh is true for load-more and false
     * for the first page, and that flag travels with the batch to showCoupons.
     */
    private class LoadTask extends AsyncTask {
        private boolean refresh;

        public LoadTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8492, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8496, new Class[]{Object[].class}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            return loadCoupons((Boolean[]) params);
        }

        public boolean isRefresh() {
            return refresh;
        }

        public List<Coupon> loadCoupons(Boolean... isNeedHttp) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{isNeedHttp}, this, changeQuickRedirect, false, 8493, new Class[]{Boolean[].class}, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
            // pageIndex is read when the task runs, not when it is created. setModelPositions is
            // given pageIndex * pageSize, for example 1 * 20 = 20 for the second page.
            List<Coupon> coupons = CpApp.getCouponHisDao().queryHistory(pageIndex, pageSize);
            CouponHelper.setModelPositions(coupons, pageIndex * pageSize);
            return coupons;
        }

        @Override
        public void onPostExecute(Object coupons) {
            if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 8495, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // The unchecked cast matches doInBackground, which returns the List<Coupon> from
            // loadCoupons.
            deliverCoupons((List<Coupon>) coupons);
        }

        public void deliverCoupons(List<Coupon> coupons) {
            if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 8494, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Nothing is delivered once the fragment is finishing. The check repeats inside the
            // Runnable because the fragment can start finishing before the Runnable runs.
            if (isFinishing()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8497, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (isFinishing()) {
                        return;
                    }
                    // isRefresh() is this task's flag, so the batch keeps its first-page or
                    // load-more role through the HTTP round trip.
                    collectCouponIds(coupons, isRefresh());
                }
            });
        }


    }

    private void collectCouponIds(List<Coupon> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8473, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ids from any earlier batch are dropped so that only this page's ids are joined.
        clearIds();
        if (ListUtils.isEmpty(list)) {
            // An empty history page skips the server request and goes straight to showCoupons,
            // where hasMore sees fewer than pageSize coupons.
            showCoupons(list, isRefresh);
        } else {
            for (int i = 0; i < list.size(); i++) {
                Coupon coupon = list.get(i);
                String id = coupon.getCouponIdStr();
                String itemId = coupon.getItemId();
                couponIdList.add(id);
                itemIdList.add(itemId);
            }
            // Both lists are filled in the same order, so the n-th coupon id pairs with the n-th
            // item id. For example, coupons (id 11, item 7) and (id 12, item 9) give "11,12" and
            // "7,9".
            couponIds = ListUtils.join(couponIdList, ",");
            itemIds = ListUtils.join(itemIdList, ",");
            requestFootprints(isRefresh);
        }
    }

    private void clearIds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        couponIds = "";
        itemIds = "";
        couponIdList.clear();
        itemIdList.clear();
    }

    private void requestFootprints(final boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8475, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sends pingbackPage's stat params as JSON together with the two joined id lists. The
        // callback parses the response as CouponListResult.
        executeHttpTask(1,
                UserApi.getCouponListById(StidParamsBuilder.create(pingbackPage).toJson(), couponIds, itemIds),
                new TaskCallback(CouponListResult.class) {
                    @Override
                    public void onTaskResult(Object result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8491, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onResult((CouponListResult) result);
                    }

                    public void onResult(CouponListResult rsp) {
                        if (PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 8489, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleResult(rsp, isRefresh);
                    }

                    @Override
                    public void onTaskFailed(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 8490, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A failed first-page request switches to the loading/tip state; a failed
                        // load-more request stops the footer so another page can be requested.
                        if (!isRefresh) {
                            showLoadingState();
                        } else {
                            recyclerView.stopLoadMore();
                        }
                    }
                });
    }

    private void handleResult(CouponListResult rsp, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{rsp, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8476, new Class[]{CouponListResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null response becomes a null list, which sortByLocalTimes skips and showCoupons
        // receives unchanged.
        List<Coupon> list = rsp == null ? null : rsp.getCoupon_list();
        sortByLocalTimes(list);
        showCoupons(list, isRefresh);
    }

    private static int compareByLocalTimes(Coupon lhs, Coupon rhs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lhs, rhs}, null, changeQuickRedirect, true, 8485, new Class[]{Coupon.class, Coupon.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Sorts by local time, oldest first.
        return Long.compare(lhs.getLocalTimes(), rhs.getLocalTimes());
    }

    private void sortByLocalTimes(List<Coupon> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8477, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            return;
        }
        // Collections.sort is stable, so coupons with equal local times keep the order the server
        // returned.
        Collections.sort(list, (lhs, rhs) -> compareByLocalTimes(lhs, rhs));
    }

    public void showCoupons(List<Coupon> coupons, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{coupons, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8478, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // hasMore is measured before filtering, so removed coupons still count: a full page of 20
        // with 3 removed still enables load-more.
        boolean hasMore = hasMore(coupons);
        if (isRefresh) {
            // Load-more: the filtered coupons are appended, and pageIndex moves on to the next
            // history page.
            adapter.addItems(filterCoupons(coupons));
            pageIndex++;
        } else {
            // First page: filterCoupons removes entries from coupons in place, so setItems below
            // receives the filtered list. An empty result switches to showLoadingState, and any
            // other result goes to resetLoadState.
            if (ListUtils.isEmpty(filterCoupons(coupons)))
                showLoadingState();
            else
                resetLoadState();
            adapter.setItems(coupons);
            recyclerView.setAdapter(adapter);
            pageIndex = startPage;
        }

        // Ids are cleared after every page so the next batch starts empty.
        clearIds();
        recyclerView.setLoadMoreEnable(hasMore);
        adapter.notifyDataSetChanged();
        // Stops the footer's loading indicator after every page, whether or not more is available.
        recyclerView.stopLoadMore();
    }

    public List<Coupon> filterCoupons(List<Coupon> coupons) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 8479, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null or empty input returns null instead of the list.
        if (ListUtils.isEmpty(coupons)) {
            return null;
        }
        // Removal goes through the iterator, which edits the caller's list in place without a
        // ConcurrentModificationException. It drops the coupon matching couponId and every coupon
        // that is not valid.
        Iterator<Coupon> iterator = coupons.iterator();
        while (iterator.hasNext()) {
            Coupon tempcoupon = iterator.next();
            if (tempcoupon.getCouponId() == couponId) {
                iterator.remove();
            } else {
                if (!tempcoupon.isValidCoupon()) {
                    iterator.remove();
                }
            }
        }
        return coupons;
    }

    private boolean hasMore(List coupons) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 8480, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Any page of at least pageSize coupons allows another load. For example, 20 coupons give
        // true and 19 give false.
        return ListUtils.size(coupons) >= pageSize;
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 8481, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = adapter.getItem(position);
        // A null item is ignored, so no navigation or stat is sent for it.
        if (coupon != null) {
            // Navigation comes first, then the optional callback, then the click stat carrying the
            // current couponId.
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, position, PingbackPageUtil.copyPageWithChannel(pingbackPage, 0));
            invokeClickCallback();
            CouponPingback.buildCouponClick(pingbackPage, coupon, position, "list").putExtend("coupon_id", Long.valueOf(couponId)).send();
        }
    }

    private void invokeClickCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8482, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (clickCallback != null) {
            clickCallback.onItemClicked();
        }
    }

    /**
     * Optional listener called after each coupon click opens a detail page; when it is null, no
     * one is notified.
     */
    private OnItemClickCallback clickCallback;

    public interface OnItemClickCallback {
        void onItemClicked();
    }

    public void setClickCallback(OnItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8483, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Attach events that arrive while the fragment is finishing, or before the adapter exists,
        // send no view stat.
        if (!isFinishing() && adapter != null) {
            Coupon coupon = adapter.getItem(position);
            CouponPingback.buildCouponView(pingbackPage, coupon, position, "list").putExtend("coupon_id", Long.valueOf(couponId)).send();
        }
    }

    public static CouponDetailFootprintsFra newInstance(Context context, long couponId, PingbackPage page) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Long(couponId), page}, null, changeQuickRedirect, true, 8484, new Class[]{Context.class, Long.TYPE, PingbackPage.class}, CouponDetailFootprintsFra.class);
        if (proxy.isSupported) {
            return (CouponDetailFootprintsFra) proxy.result;
        }
        // The keys "couponId" and "page" must match the ones initData reads.
        Bundle args = new Bundle();
        args.putLong("couponId", couponId);
        args.putSerializable("page", page);
        return (CouponDetailFootprintsFra) Fragment.instantiate(context, CouponDetailFootprintsFra.class.getName(), args);
    }
}
