/*
 * Lists the user's recently browsed coupons a page at a time: stored browse history is read on a
 * background task, then the server is asked for current coupon data for those ids. Control runs
 * loadLocalCoupons, applyLocalCoupons, requestRemoteCoupons, mergeRemoteResult and then
 * appendOrSetCoupons. The append flag is carried through every step to tell a first load that
 * replaces the list from a further page that extends it. pageIndex, the id lists and resultCount
 * are shared across these steps and across pages, and appendOrSetCoupons must advance pageIndex
 * before the next page is read. Paging stops at about 80 items, and a footer is shown instead.
 */
package com.lanrito.card.page.cs.chat.entry.browse;

import com.ex.android.http.request.HttpRequest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.cs.chat.entry.BaseEntryFragment;
import com.lanrito.card.page.cs.chat.entry.BaseEntryRvAdapter;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

import java.util.ArrayList;
import java.util.List;

public class RecentBrowseFragment extends BaseEntryFragment<Coupon, List<Coupon>> {
    /**
     * Passed to PatchProxy.proxy at the top of each method; when that call reports isSupported,
     * the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows read from history per page, and also the threshold that hasMoreData and needsFooter
     * compare resultCount against.
     */
    private int pageSize = 20;
    /**
     * History page to read next: 0 before the first load, 1 after a replacing load, then plus one
     * for each appended page.
     */
    private int pageIndex = 0;
    /**
     * Row count of the latest history read, written even when the fragment is finishing and the
     * rows are dropped.
     */
    private int resultCount;
    /**
     * Ids of the current page only, cleared before each server request and again after a replacing
     * load.
     */
    private List<String> couponIdList = new ArrayList();
    private List<String> itemIdList = new ArrayList();
    private String couponIdsJoined = "";
    private String itemIdsJoined = "";
    private final int firstPage = 1;
    /**
     * Icon and text for the no-network tip, shown when a first load's server request fails without
     * a connection.
     */
    private int emptyIconRes;
    private int emptyTextRes;

    public RecentBrowseFragment() {
    }

    @Override
    public void initContentView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8877, new Class[0], Void.TYPE).isSupported) {
            super.initContentView();
            this.setupList();
            this.setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
            this.setEmptyText(R.string.common_data_browse_none);
            this.emptyIconRes = R.drawable.core_ic_page_tip_network_none;
            this.emptyTextRes = R.string.page_tip_network_none;
        }

    }

    private void setupList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8878, new Class[0], Void.TYPE).isSupported) {
            // Content is shown before any data arrives; appendOrSetCoupons switches to the empty
            // state if the first page turns out empty.
            this.showContent();
            this.refresh();
        }

    }

    private void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8879, new Class[0], Void.TYPE).isSupported) {
            // Returns to the first history page and loads without append, so the adapter's items
            // are replaced rather than extended.
            this.pageIndex = 0;
            this.loadLocalCoupons(false);
        }

    }

    @Override
    public BaseEntryRvAdapter<Coupon> createAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8880, new Class[0], BaseEntryRvAdapter.class);
        if (proxy.isSupported) {
            return (BaseEntryRvAdapter) proxy.result;
        } else {
            ChatBrowseRvAdapter adapter = new ChatBrowseRvAdapter();
            return adapter;
        }
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageNo, int pageSize) {
        // Returns null because loadMoreData loads pages through loadLocalCoupons instead of a page
        // request.
        return null;
    }

    @Override
    public TaskCallback<?> createTaskCallback(HttpRequestConfig config) {
        // Returns null for the same reason: no page request is built, so no callback for it is
        // needed either.
        return null;
    }

    @Override
    public boolean loadMoreData(boolean reload) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte((byte)(reload ? 1 : 0))}, this, changeQuickRedirect, false, 8881, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            // Without a network nothing is loaded and false is returned; otherwise the next page
            // starts loading and true is returned before it finishes. The reload flag is not read.
            if (NetworkUtils.isNetworkAvailable(this.getContext())) {
                this.loadFirstPage();
            } else {
                return false;
            }

            return true;
        }
    }

    private void loadFirstPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8882, new Class[0], Void.TYPE).isSupported) {
            // This appends the page at the current pageIndex, which is 1 after the first load, so
            // the first call here reads the second history page.
            this.loadLocalCoupons(true);
        }

    }

    public static RecentBrowseFragment newInstance(Context context, Bundle args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, args}, null, changeQuickRedirect, true, 8883, new Class[]{Context.class, Bundle.class}, RecentBrowseFragment.class);
        // Builds the fragment through Fragment.instantiate so that args become its arguments.
        return proxy.isSupported ? (RecentBrowseFragment)proxy.result : (RecentBrowseFragment)Fragment.instantiate(context, RecentBrowseFragment.class.getName(), args);
    }

    @SuppressLint({"StaticFieldLeak"})
    private void loadLocalCoupons(final boolean append) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(append ? 1 : 0))}, this, changeQuickRedirect, false, 8884, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            (new AsyncTask<Boolean, Object, List<Coupon>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                protected void onPreExecute() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8899, new Class[0], Void.TYPE).isSupported) {
                        super.onPreExecute();
                    }
                }

                @Override
                protected List<Coupon> doInBackground(Boolean... params) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8900, new Class[]{Boolean[].class}, List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    } else {
                        // pageIndex and pageSize are read when the background task runs, not when
                        // loadLocalCoupons was called.
                        List<Coupon> coupons = CpApp.getCouponHisDao().queryHistory(RecentBrowseFragment.this.pageIndex, RecentBrowseFragment.this.pageSize);
                        // Positions start at pageIndex * pageSize, so they continue across pages:
                        // page 2 with 20 rows starts at 40.
                        CouponHelper.setModelPositions(coupons, RecentBrowseFragment.this.pageIndex * RecentBrowseFragment.this.pageSize);
                        return coupons;
                    }
                }

                @Override
                protected void onPostExecute(final List<Coupon> result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8901, new Class[]{List.class}, Void.TYPE).isSupported) {
                        // A null result counts as zero rows, which makes hasMoreData turn
                        // load-more off.
                        int size = result != null ? result.size() : 0;
                        RecentBrowseFragment.this.resultCount = size;
                        // Results are dropped if the fragment is finishing or detached; the
                        // Runnable checks finishing again before it applies them.
                        if (!RecentBrowseFragment.this.isFinishing() && RecentBrowseFragment.this.getActivity() != null) {
                            RecentBrowseFragment.this.getActivity().runOnUiThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8904, new Class[0], Void.TYPE).isSupported) {
                                        if (!RecentBrowseFragment.this.isFinishing()) {
                                            RecentBrowseFragment.this.applyLocalCoupons(result, append);
                                        }

                                    }
                                }
                            });
                        }

                    }
                }
            }).execute(new Boolean[0]);
        }

    }

    private void applyLocalCoupons(final List<Coupon> result, boolean append) {
        if (!PatchProxy.proxy(new Object[]{result, new Byte((byte)(append ? 1 : 0))}, this, changeQuickRedirect, false, 8885, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Ids from the previous page are cleared so that the request carries only this page's
            // ids.
            this.clearIdCache();
            // An empty page skips the server request and goes straight to the list update.
            if (ListUtils.isEmpty(result)) {
                this.appendOrSetCoupons(result, append);
            } else {
                for(int i = 0; i < result.size(); ++i) {
                    String couponId = result.get(i).getCouponIdStr();
                    String itemId = result.get(i).getItemId();
                    this.couponIdList.add(couponId);
                    this.itemIdList.add(itemId);
                }

                // Ids are joined with commas in page order, so ids 11 and 12 become "11,12".
                this.couponIdsJoined = ListUtils.join(this.couponIdList, ",");
                this.itemIdsJoined = ListUtils.join(this.itemIdList, ",");
                this.requestRemoteCoupons(result, append);
            }
        }

    }

    private void clearIdCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8886, new Class[0], Void.TYPE).isSupported) {
            this.couponIdsJoined = "";
            this.itemIdsJoined = "";
            this.couponIdList.clear();
            this.itemIdList.clear();
        }

    }

    public void appendOrSetCoupons(List<Coupon> coupons, boolean append) {
        if (!PatchProxy.proxy(new Object[]{coupons, new Byte((byte)(append ? 1 : 0))}, this, changeQuickRedirect, false, 8887, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Append adds the items and moves to the next page. A replace sets the items,
            // reattaches the adapter and sets pageIndex to 1, because page 0 is now shown.
            if (append) {
                this.adapter.addItems(coupons);
                ++this.pageIndex;
            } else {
                if (ListUtils.isEmpty(coupons)) {
                    this.showEmpty();
                } else {
                    this.showContent();
                }

                this.adapter.setItems(coupons);
                this.getRecyclerView().setAdapter(this.adapter);
                this.pageIndex = 1;
                this.clearIdCache();
            }

            // The footer and load-more state are worked out again after every update from
            // resultCount and the item total.
            if (this.needsFooter()) {
                this.addFooterView();
            }

            this.getRecyclerView().setLoadMoreEnable(this.hasMoreData());
            this.adapter.notifyDataSetChanged();
            this.getRecyclerView().stopLoadMore();
            this.finishLoadMore();
        }

    }

    // More pages only while the last page was full and at most 80 items are shown.
    private boolean hasMoreData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8888, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            // With pageSize 20, a full page of 20 rows and 80 items shown allows more; a full page
            // with 100 items shown, or a page of 15 rows, does not.
            return this.adapter != null && this.adapter.getItems() != null && this.resultCount >= this.pageSize && this.adapter.getItems().size() <= 80;
        }
    }

    private boolean needsFooter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8889, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            // A footer is added when a short last page ends a non-empty list or when the list
            // passes 80 items: 15 rows read with 55 shown, or 100 shown, both add one.
            return this.adapter != null && this.adapter.getItems() != null && (this.resultCount < this.pageSize && this.adapter.getItems().size() > 0 || this.adapter.getItems().size() > 80);
        }
    }

    private void requestRemoteCoupons(final List<Coupon> localCoupons, final boolean append) {
        if (!PatchProxy.proxy(new Object[]{localCoupons, new Byte((byte)(append ? 1 : 0))}, this, changeQuickRedirect, false, 8890, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The first argument is passed empty; coupon and item ids go as the comma-joined
            // strings built in applyLocalCoupons.
            HttpRequest config = UserApi.getCouponListById("", this.couponIdsJoined, this.itemIdsJoined);
            // The local page and the append flag are captured, so the reply is merged against the
            // same rows that were requested.
            this.executeHttpTask(1, config, new TaskCallback<CouponListResult>(CouponListResult.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(CouponListResult result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8907, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        this.handleResult(result);
                    }

                }

                public void handleResult(CouponListResult couponListResult) {
                    if (!PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8905, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                        RecentBrowseFragment.this.hideLoading();
                        RecentBrowseFragment.this.mergeRemoteResult(couponListResult, localCoupons, append);
                    }

                }

                @Override
                public void onTaskFailed(int errno, String message) {
                    if (!PatchProxy.proxy(new Object[]{errno, message}, this, changeQuickRedirect, false, 8906, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        RecentBrowseFragment.this.hideLoading();
                        RecentBrowseFragment.this.finishLoadMore();
                        // When an append fails, the shown list stays as it is. Only a first load
                        // switches to a tip: the empty state with a connection, or the no-network
                        // icon and text without one.
                        if (!append) {
                            if (!NetworkUtils.isNetworkUnavailable(RecentBrowseFragment.this.getContext())) {
                                RecentBrowseFragment.this.showEmpty();
                            } else {
                                RecentBrowseFragment.this.showTip(RecentBrowseFragment.this.emptyIconRes, RecentBrowseFragment.this.emptyTextRes);
                            }
                        }

                    }
                }
            });
        }

    }

    // Carries the locally stored browse time over to the coupons returned by the server.
    private void mergeRemoteResult(CouponListResult result, List<Coupon> localCoupons, boolean append) {
        if (!PatchProxy.proxy(new Object[]{result, localCoupons, new Byte((byte)(append ? 1 : 0))}, this, changeQuickRedirect, false, 8891, new Class[]{CouponListResult.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (result != null && !ListUtils.isEmpty(result.getCoupon_list())) {
                List<Coupon> list = result.getCoupon_list();
                if (list.size() > 0) {
                    for(int i = 0; i < list.size(); ++i) {
                        // The local coupon is paired by an exact coupon id or item id match, so the
                        // server's order and omissions do not matter.
                        Coupon remoteCoupon = list.get(i);
                        for (Coupon localCoupon : localCoupons) {
                            if (localCoupon != null && (sameId(remoteCoupon.getCouponIdStr(), localCoupon.getCouponIdStr()) || sameId(remoteCoupon.getItemId(), localCoupon.getItemId()))) {
                                remoteCoupon.setLocalTimes(localCoupon.getLocalTimes());
                                break;
                            }
                        }
                    }
                }

                // The server's list, not the local one, becomes the shown page, so its count and
                // order decide what appears.
                this.appendOrSetCoupons(list, append);
            } else {
                // A null or empty reply is passed on as null, and a replacing load then shows the
                // empty state.
                this.appendOrSetCoupons((List)null, append);
            }

        }
    }

    private static boolean sameId(String a, String b) {
        // Null or empty ids never match, so two coupons that both lack an id are not paired:
        // sameId("", "") is false.
        return a != null && a.length() > 0 && a.equals(b);
    }

    private void addFooterView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8892, new Class[0], Void.TYPE).isSupported) {
            // Nothing is added while the list view is missing.
            if (this.getRecyclerView() != null) {
                // The footer layout is inflated without a parent and given its fixed text before
                // it is attached to the list.
                View footView = this.getLayoutInflater().inflate(R.layout.page_chat_browse_fotter, null);
                TextView textView = (TextView)footView.findViewById(R.id.footText);
                textView.setText("只展示最近100条足迹");
                this.getRecyclerView().addFooterView(footView);
            }

        }
    }
}
