/*
 * Shows the user's locally stored coupons in a two-column list, refreshes them with server data,
 * and follows them with a block of recommended coupons. On start, the page request fetches up to
 * 50 recommendations. When its result arrives, handleResult caches them and reloads local page 0,
 * which is read off the main thread; that page's coupon and item IDs go out in one HTTP request,
 * and the returned list is handed to showList. Load-more repeats the same chain with pageNo
 * advanced, appending instead of replacing. A long press deletes a coupon after confirmation, and
 * each method first asks PatchProxy whether a patch replaces its body.
 */
package com.lanrito.card.page.main.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.offset.listener.ItemLongClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.coupon.storage.CouponAsyncHelper;
import com.lanrito.card.bu.coupon.vh.BaseUserScViewHolder;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.similar.SimilarCouponListAct;
import com.lanrito.card.page.shop.bean.CouponHolder;
import com.lanrito.card.page.user.notify.NotifyTipView;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCouponFra extends CpHttpFrameXrvFragment implements ItemClickListener,
        ItemLongClickListener, BaseUserScViewHolder.Callback, StatRecyclerViewNewAttacher.AttachCallback {
    /**
     * Every PatchProxy.proxy call in this class reads this field; when a call reports isSupported,
     * its result is returned and the rest of the method is skipped. The anonymous classes below
     * each declare their own field for the same purpose.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by showEmptyTip and kept, so its view is added to the adapter as a header
     * only once.
     */
    private NotifyTipView presenter;

    private UserCouponAdapter adapter;
    private ExRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private PingbackPage pingbackPage;

    /**
     * Holds the most recent local query task so that onDestroy can cancel it.
     */
    private AsyncTask loadTask;
    /**
     * Null until a non-empty recommendation result arrives. Then it holds a title String followed
     * by the recommended coupons, which showList appends after the last local page; the mixed
     * contents are why the type is List<Object>.
     */
    private List<Object> recommendList;
    /**
     * Set once the recommend block has been appended to the adapter; hasMoreData then leaves those
     * items out of the adapter count.
     */
    private boolean hasRecommend;
    private StatRecyclerViewNewAttacher statAttacher;

    @Override
    public void initTitleView() {

    }

    private final int TASK_ID_ASSIST = 1;
    /**
     * Local page size. A server result with at least this many coupons is taken to mean more local
     * pages may exist.
     */
    private int pageSize = 20;
    /**
     * Index of the next local page to query. It is reset to 0 before a first-page load, set to 1
     * after that page is shown, and incremented after each appended page.
     */
    private int pageNo = 0;
    /**
     * Comma-joined IDs of the current page's coupons. prepareRequest rebuilds it from the lists
     * below, and it is cleared after a first page is shown and on destroy.
     */
    private String couponIds = "";
    private String itemIds = "";
    private java.util.List<String> couponIdList = new ArrayList<>();
    private java.util.List<String> itemIdList = new ArrayList<>();

    @Override
    public boolean isValidResult(Object result) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12152,
                new Class[]{Object.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Always reports the result as valid, null included, because handleResult returns true
        // after starting the local load.
        return handleResult((CouponListResult) result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12127,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Registers for coupon events after frame setup, then starts the framework's first-page
        // request.
        super.onActivityCreated(savedInstanceState);
        this.initFrameView();
        EventBusHelper.register(this);
        requestFirstPage(new Object[0]);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12128, new Class[0],
                void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // A pending local query is cancelled so that its onPostExecute does not run against a
        // destroyed fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        EventBusHelper.unregister(this);
        clearCouponIds();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12129, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The page passed under the "page" argument is reset with this screen's stat names. It may
        // be null, in which case business and bid stay unset.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable(
                "page"), "apply", "user_apply");
        if (pingbackPage != null) {
            pingbackPage.setBusiness("other");
            pingbackPage.setBid("");
        }

        setPingbackPage(pingbackPage);
        setPullRefreshEnabled(true);
        setAutoLoadMoreEnabled(true);

        adapter = new UserCouponAdapter();
        // The casts pick the two setClickListener overloads, registering this fragment both as the
        // item click listener and as the view-holder callback.
        adapter.setClickListener((ItemClickListener) this);
        adapter.setClickListener((BaseUserScViewHolder.Callback) this);
        adapter.setLongClickListener(this);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12130, new Class[0],
                void.class).isSupported) {
            return;
        }
        setEmptyIcon(R.mipmap.page_similar_data_empty);
        setEmptyText(R.string.tip_user_coupon_result_null);
        recyclerView = getRecyclerView();

        // stat
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // The attacher watches child attach events and calls back onItemAttached, which sends the
        // view pingbacks.
        statAttacher.setAttachCallback(this);
        recyclerView.addOnChildAttachStateChangeListener(statAttacher);

        recyclerView.addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        // Two columns; getSpanSize lets some view types fill the whole row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setGridSpanSizeLookUp(new SpanCountProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanCount(int itemViewType) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(itemViewType)}, this,
                        changeQuickRedirect, false, 12159, new Class[]{int.class}, int.class);
                if (patchResult.isSupported) {
                    return (Integer) patchResult.result;
                }
                return getSpanSize(itemViewType);
            }
        });
        recyclerView.setAdapter(adapter);
        // Load-more stays off until showList receives a full page.
        recyclerView.setLoadMoreEnable(false);
    }

    @Override
    public void onSupportShowToUserChanged(boolean fragmentVisible, int userVisibleFirst) {
        if (PatchProxy.proxy(new Object[]{new Byte(fragmentVisible ? (byte) 1 : (byte) 0),
                new Integer(userVisibleFirst)}, this, changeQuickRedirect, false, 12131,
                new Class[]{boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(fragmentVisible, userVisibleFirst);

        if (statAttacher != null) {
            statAttacher.setUserVisible(fragmentVisible);

            // When the page becomes visible and isSupportOnCreateLifecycle() is false, the
            // attacher re-checks the items already on screen.
            if (fragmentVisible && !isSupportOnCreateLifecycle()) {
                statAttacher.checkVisibleItems();
            }
        }
    }


    @Override
    public HttpRequestConfig createPageRequest(int taskId, int pageNo) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(taskId), new Integer(pageNo)}, this,
                changeQuickRedirect, false, 12132, new Class[]{int.class, int.class}, HttpRequestConfig.class);
        if (patchResult.isSupported) {
            return (HttpRequestConfig) patchResult.result;
        }
        // The request ignores taskId and pageNo and always passes 0 and 50. Its stat params come
        // from a page whose business is set to "rec" when the page is not null.
        PingbackPage page = PingbackPageUtil.copyPage(pingbackPage);
        if (page != null) {
            page.setBusiness("rec");
        }
        return new HttpRequestConfig(CouponRequest.getDeviceCouponList(0, 50,
                StidParamsBuilder.create(page).toJson()), CouponListResult.class);
    }

    public boolean handleResult(CouponListResult result) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12133,
                new Class[]{CouponListResult.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Caching comes before the reload so that showList can append the recommendations once the
        // local page comes up short.
        cacheRecommend(result);
        reloadFirstPage();
        return true;
    }

    private void cacheRecommend(CouponListResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12134,
                new Class[]{CouponListResult.class}, void.class).isSupported) {
            return;
        }
        if (result == null) {
            return;
        }

        List<Coupon> couponList = result.getCoupon_list();
        if (CollectionUtils.isEmpty(couponList)) {
            return;
        }

        // Each recommended coupon is flagged as a recommendation and given its index in the
        // result, so the third gets 2. Click and view pingbacks report that index instead of the
        // adapter position.
        for (int i = 0; i < CollectionUtils.size(couponList); i++) {
            Coupon coupon = couponList.get(i);
            coupon.setLocalIsRec(true);
            coupon.setLocalModelPos(i);
        }

        // Replaced on each non-empty result, so a new result drops the earlier recommendations.
        recommendList = new ArrayList<>();
        recommendList.add("猜你喜欢");
        recommendList.addAll(result.getCoupon_list());
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12135, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Continues from the current pageNo, and showList appends the result.
        loadCoupons(true);
    }

    private void reloadFirstPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12136, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Restarting at page 0 makes the load replace the adapter contents instead of appending.
        pageNo = 0;
        loadCoupons(false);
    }

    /**
     * 本地默认查询
     */
    private void loadCoupons(final boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                12137, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The local query runs on a background thread through AsyncTask, and only onPostExecute,
        // on the main thread, continues to the list. hasMore is captured by the callbacks.
        loadTask = new AsyncTask<Boolean, Void, List<Coupon>>() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPreExecute() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12160, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                super.onPreExecute();
            }

            public List<Coupon> queryCoupons(Boolean... booleans) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{booleans}, this, changeQuickRedirect,
                        false, 12161, new Class[]{Boolean[].class}, List.class);
                if (patchResult.isSupported) {
                    return (List) patchResult.result;
                }
                // Model positions continue across pages: with pageNo 1 and pageSize 20, the
                // coupons are numbered from 20.
                List<Coupon> coupons = CpApp.getUserCouponDao().queryCoupons(pageNo, pageSize);
                CouponHelper.setModelPositions(coupons, pageNo * pageSize);
                return coupons;
            }
            @Override
            public List<Coupon> doInBackground(Boolean... params) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect,
                        false, 12164, new Class[]{Object[].class}, Object.class);
                if (patchResult.isSupported) {
                    return (List) patchResult.result;
                }
                return queryCoupons(params);
            }

            public void onCouponsLoaded(List<Coupon> coupons) {
                if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 12162,
                        new Class[]{List.class}, void.class).isSupported) {
                    return;
                }

                // Results that arrive after the fragment has started finishing are dropped.
                if (isFinishing()) {
                    return;
                }

                prepareRequest(coupons, hasMore);
            }
            @Override
            public void onPostExecute(List<Coupon> coupons) {
                if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 12163,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                onCouponsLoaded(coupons);
            }

        }.execute();
    }

    private void prepareRequest(List<Coupon> coupons, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{coupons, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 12138, new Class[]{List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Clears the previous page's IDs so the request carries only this page's coupons.
        clearCouponIds();

        // An empty local page skips the network and goes straight to showList, which can still
        // show the recommendations.
        if (CollectionUtils.isEmpty(coupons)) {
            showList(coupons, hasMore);
            return;
        }

        for (int i = 0; i < coupons.size(); i++) {
            String couponId = coupons.get(i).getCouponIdStr();
            String itemId = coupons.get(i).getItemId();
            couponIdList.add(couponId);
            itemIdList.add(itemId);
        }

        // Two coupons with IDs 11 and 12 give couponIds "11,12"; itemIds is built the same way, in
        // the same order.
        couponIds = CollectionUtils.join(couponIdList, ",");
        itemIds = CollectionUtils.join(itemIdList, ",");
        requestCouponList(hasMore);
    }

    private void requestCouponList(final boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                12139, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        executeHttpTask(TASK_ID_ASSIST, UserApi.getCouponListById(StidParamsBuilder.create(pingbackPage).toJson(),
                couponIds, itemIds), new TaskCallback(CouponListResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;


            public void onResult(CouponListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 12165,
                        new Class[]{CouponListResult.class}, void.class).isSupported) {
                    return;
                }

                if (isFinishing()) {
                    return;
                }

                applyResult(result, hasMore);
            }
            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false,
                        12166, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }

                // A failed load-more is ignored and the current list stays. A failed first page
                // shows the empty tip inside the list.
                if (isFinishing() || hasMore) {
                    return;
                }


                showEmptyTip();
            }
            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12167,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }

                // Results arrive here and are forwarded, cast to CouponListResult, to onResult,
                // which checks the fragment state.
                onResult((CouponListResult) data);
            }

        });
    }

    private void applyResult(CouponListResult result, boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{result, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 12140, new Class[]{CouponListResult.class, boolean.class},
                void.class).isSupported) {
            return;
        }

        // A null result becomes a null list. showList treats it like an empty one but does not
        // append recommendations to it.
        List<Coupon> list = result == null ? null : result.getCoupon_list();
        showList(list, hasMore);
    }

    public void showList(List list, boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 12141, new Class[]{List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "mpage " + pageNo + "  -  " + isLoadMore);
        }

        // Both flags use the server list's size before recommendations are appended: 20 coupons
        // enable load-more, 7 disable it and add the recommend block, and 0 marks the page empty.
        boolean isLoadMoreEnable = CollectionUtils.size(list) >= pageSize;
        boolean isEmpty = CollectionUtils.size(list) == 0;

        // The recommend block follows only a short page, and only when the list exists and
        // recommendations are cached. The finish tip is set at the same time.
        if (!isLoadMoreEnable && list != null && !CollectionUtils.isEmpty(recommendList)) {
            list.addAll(recommendList);
            hasRecommend = true;

            setLoadMoreFinishTip("已看完，明日会有更多惊喜！", R.mipmap.ic_brand_index_list_item_title_pop_left,
                    R.mipmap.ic_brand_index_list_item_title_pop_right);
        }

        if (isLoadMore) {
            adapter.addItems(list);
            pageNo++;
        } else {
            // An empty first page with recommendations still lists them under the in-list empty
            // tip; with none, the frame's empty view is shown.
            if (isEmpty) {
                int size = CollectionUtils.size(recommendList);
                if (size > 0) {
                    showEmptyTip();
                } else {
                    showEmpty();
                }
            } else {
                showContent();
            }

            // The adapter is set again after its items are replaced. pageNo becomes 1 so the next
            // load-more reads the second local page.
            adapter.setItems(list);
            recyclerView.setAdapter(adapter);
            pageNo = 1;
            clearCouponIds();
        }

        // Load-more is left on only when this page was full, and the footer's loading state is
        // stopped either way.
        recyclerView.setLoadMoreEnable(isLoadMoreEnable);
        recyclerView.stopLoadMore();
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets both joined strings and both ID lists. It is called before building a request, after
     * a first page is shown, and on destroy.
     */
    private void clearCouponIds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12142, new Class[0],
                void.class).isSupported) {
            return;
        }
        couponIds = "";
        itemIds = "";
        couponIdList.clear();
        itemIdList.clear();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 12143,
                new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        Coupon coupon = (Coupon) adapter.getItem(position);
        if (coupon == null) {
            return;
        }

        String currentChannelModel = "list";
        // Invalid coupons open the similar-coupon list. Valid ones open the detail page:
        // recommended ones with channel model "related_rec", business "rec" and their
        // recommendation index, others with "list" and their adapter position.
        if (!coupon.isValidCoupon()) {
            SimilarCouponListAct.start(getActivity(), coupon.getCouponIdStr(),
                    PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 0, currentChannelModel));

        } else {
            if (coupon.isLocalIsRec()) {
                currentChannelModel = "related_rec";
                PingbackPage pingbackPage = PingbackPageUtil.copyPageWithChannelModel(this.pingbackPage, 0,
                        "related_rec");
                if (pingbackPage != null) {
                    pingbackPage.setBusiness("rec");
                }

                CouponNavigator.openCouponDetailAt(getActivity(), coupon, coupon.getLocalModelPos(), pingbackPage);

            } else {
                CouponNavigator.openCouponDetailAt(getActivity(), coupon, position,
                        PingbackPageUtil.copyPageWithChannelModel(pingbackPage, 0, currentChannelModel));
            }
        }

        // The click pingback uses the fragment's page, the same position rule as onItemAttached,
        // and the channel model chosen above.
        CouponPingback.buildCouponClick(pingbackPage, coupon, coupon.isLocalIsRec() ? coupon.getLocalModelPos() : position, currentChannelModel)
                .putExtend("coupon_status", coupon.getStatus()).send();
    }

    @Override
    public boolean onItemLongClick(final View view, int position) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view, new Integer(position)}, this,
                changeQuickRedirect, false, 12144, new Class[]{View.class, int.class}, boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Only Coupon items get the dialog; other items still consume the long press, since true
        // is always returned.
        final Object o = adapter.getItem(position);

        if (o instanceof Coupon) {
            final Coupon coupon = (Coupon) o;

            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage((CharSequence) "是否要删除此项？");
            dialog.setLeftText("否");
            dialog.setLeftListener(new BaseDialog.DialogClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(BaseDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12168,
                            new Class[]{BaseDialog.class}, void.class).isSupported) {
                        return;
                    }
                    dialog.dismiss();
                }

            });
            dialog.setRightText("是");
            dialog.setRightListener(new BaseDialog.DialogClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(BaseDialog dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 12169,
                            new Class[]{BaseDialog.class}, void.class).isSupported) {
                        return;
                    }
                    // After the coupon is deleted from storage, hasMoreData decides what happens
                    // next. If it returns true, the list reloads from local page 0; otherwise the
                    // coupon is removed in place from the adapter and the ID lists.
                    CouponAsyncHelper.removeUserCoupon(coupon);
                    if (hasMoreData()) {
                        reloadFirstPage();
                    } else {
                        if (!CollectionUtils.isEmpty(couponIdList)) {
                            couponIdList.remove(coupon.getCouponIdStr());
                        }

                        if (!CollectionUtils.isEmpty(itemIdList)) {
                            itemIdList.remove(coupon.getItemId());
                        }

                        adapter.removeItem(coupon);
                        adapter.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }

            });

            dialog.show();
        }

        return true;
    }


    private boolean hasMoreData() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12145,
                new Class[0], boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // With a recommend block of 11 items the threshold is 20, so 18 adapter items trigger a
        // reload on delete and 25 do not. Without appended recommendations the threshold is 9.
        int adapterCount = adapter.getDataCount();
        int fixDataCount = hasRecommend ? CollectionUtils.size(recommendList) : 0;
        // fewer than 9 own items left besides the appended recommend block
        return adapterCount < fixDataCount + 9;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyCouponEvent(CouponHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 12147,
                new Class[]{CouponHolder.class}, void.class).isSupported) {
            return;
        }
        // Events without a holder or coupon are ignored. Otherwise the coupon's adapter entry is
        // updated and the empty tip is hidden.
        if (holder == null || holder.getCoupon() == null) {
            return;
        }
        hideEmptyTip();
        adapter.updateCoupon(holder.getCoupon(), true);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onItemAttached(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12148,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // Recommended coupons are reported by their index in the recommendation result with
        // channel model "related_rec", others by adapter position with "list".
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            String currentChannelModel = coupon.isLocalIsRec() ? "related_rec" : "list";
            CouponPingback.buildCouponView(pingbackPage, coupon, coupon.isLocalIsRec() ? coupon.getLocalModelPos() : position, currentChannelModel)
                    .putExtend("coupon_status", coupon.getStatus()).send();
        }
    }

    private int getSpanSize(int itemViewType) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(itemViewType)}, this,
                changeQuickRedirect, false, 12149, new Class[]{int.class}, int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        // Maps the view type to a data type. Types 1 and 2 take the whole row (2 spans), and every
        // other type takes one column.
        int itemType = adapter.getDataViewType(itemViewType);
        if (itemType == 1 || itemType == 2) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }

    private void showEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12150, new Class[0],
                void.class).isSupported) {
            return;
        }
        // The tip view is created and added as the last header only once. Later calls just show it
        // again, and hideEmptyTip hides it without removing it.
        if (presenter == null) {
            presenter = new NotifyTipView(getActivity());
            presenter.setIconRes(R.mipmap.page_similar_data_empty);
            presenter.setTextRes(R.string.tip_user_coupon_result_null);
            adapter.addHeaderLast(presenter.getContentView());
        }
        presenter.show();
    }

    private void hideEmptyTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12151, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.gone();
        }
    }

}
