/*
 * Loads the recommended-coupon list for the pay-success screen through CouponListLoader and hands
 * the results to the PaySuccessFra view. First load, refresh and load-more all go through loadPage
 * with modes 1, 2 and 3. The mode decides the page that is requested and which view method
 * receives the result or the failure. Only first load and refresh put a GuessLikeTitle ahead of
 * the coupons. The stid is built for each request from pingbackPage, so setPingbackPage must run
 * before loading for its data to be included.
 */
package com.lanrito.card.page.user.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.user.newcart.bean.GuessLikeTitle;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;

/**
 *
 * 描述: 购买成功列表数据展示Presenter
 *
 */
public class PaySuccessPresenter extends ListPresenter<PaySuccessFra, CouponListLoader> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never reassigned here, so first load and refresh always request page 0.
     */
    private int currentPage = 0;
    /**
     * Passed to the loader as the limit of each request.
     */
    private int pageSize = 20;
    /**
     * Starts equal to currentPage, so a load-more before any successful first load or refresh
     * requests page 0.
     */
    private int nextPage = currentPage;
    private PingbackPage pingbackPage;

    public PaySuccessPresenter(PaySuccessFra view) {
        // Each presenter gets its own loader, so the mode-keyed task cancelling in the loader only
        // affects this presenter's requests.
        super(view, new CouponListLoader());
    }

    @Override
    public void loadData(boolean isFirstLoad, Object... args) {
        if(PatchProxy.proxy(new Object[]{new Byte(isFirstLoad ? (byte)1 : (byte)0), args}, this, changeQuickRedirect, false, 17798, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported){
            return;
        }

        loadPage(1, currentPage);
    }

    @Override
    public void refreshData(boolean isManualRefresh, Object... args) {
        if (PatchProxy.proxy(new Object[]{new Byte(isManualRefresh ? (byte)1 : (byte)0), args}, this, changeQuickRedirect, false, 17799, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        // A refresh requests currentPage again and, on success, resets nextPage, so load-more
        // starts over from page 1.
        loadPage(2, currentPage);
    }

    @Override
    public void loadMoreData(boolean isManualRefresh, Object... args) {
        if (PatchProxy.proxy(new Object[]{new Byte(isManualRefresh ? (byte)1 : (byte)0), args}, this, changeQuickRedirect, false, 17800, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        // Load-more is the only path that uses nextPage; handleResult advances it.
        loadPage(3, nextPage);
    }

    // mode: 1 首次加载, 2 刷新, 3 加载更多
    private void loadPage(final int mode, int page) {
        // mode is final so the anonymous callback below can read it when the response arrives.
        if (PatchProxy.proxy(new Object[]{new Integer(mode), new Integer(page)}, this, changeQuickRedirect, false, 17801, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // buildStid runs on every request, so a pingbackPage set between loads applies to the next
        // request.
        getModel().loadCouponList(mode, buildStid(), page, pageSize, new EmptyTaskCallback(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17807, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    handleResult((CouponListResult)obj);
                }
            }

            @Override
            public void onTaskFailed(int opid, String reason) {
                if (PatchProxy.proxy(new Object[]{new Integer(opid), reason}, this, changeQuickRedirect, false, 17806, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    // Each mode reports failure to a different view method; nextPage is not
                    // changed on failure, so the same page is requested again.
                    if (mode == 1) {
                        getView().onLoadError(opid, reason);
                    } else if (mode == 2) {
                        getView().showRefreshError(opid, reason);
                    } else if (mode == 3) {
                        getView().onLoadDataFailed(opid, reason);
                    }
                }
            }

            public void handleResult(CouponListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17805, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    ArrayList<Object> list = new ArrayList<>();
                    PaySuccessResult paySuccessResult = new PaySuccessResult();
                    paySuccessResult.setDatas(list);

                    // On first load, an empty or null result still delivers an empty list, with no
                    // title, to onResultLoaded.
                    if (mode == 1) {
                        GuessLikeTitle title = new GuessLikeTitle();
                        if (hasCoupons(result)){
                            list.add(title);
                            list.addAll(result.getCoupon_list());
                        }

                        getView().onResultLoaded(paySuccessResult);
                        //当已获取初次请求数据时，nextPage更新为下一页
                        nextPage = currentPage + 1;

                    } else if (mode == 2) {
                        GuessLikeTitle title = new GuessLikeTitle();
                        if (hasCoupons(result)){
                            list.add(title);
                            list.addAll(result.getCoupon_list());
                        }

                        getView().onResultRefreshed(paySuccessResult);
                        // A refresh resets paging the same way as a first load, so any earlier
                        // load-more progress is discarded.
                        nextPage = currentPage + 1;

                    } else if (mode == 3) {
                        // nextPage advances only when the page has coupons. For example, after a
                        // first load nextPage is 1; a full page of 20 moves it to 2; an empty page
                        // leaves it at 2, so that page is requested again.
                        if (hasCoupons(result)){
                            list.addAll(result.getCoupon_list());
                            nextPage += 1;
                        }

                        // Called even for an empty list; the title is never added in this mode.
                        getView().onRecommendLoaded(paySuccessResult);

                    }

                }

            }

        } );

    }

    private boolean hasCoupons(CouponListResult result){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17802, new Class[]{CouponListResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // Used by all three modes; a null result counts as no coupons.
        return result != null && !CollectionUtils.isEmpty(result.getCoupon_list());
    }

    private String buildStid(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17803, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // setBusiness is applied to the object returned by copyPage, not to the pingbackPage field
        // itself; the null check skips tagging when copyPage returns null.
        PingbackPage pbPage = PingbackPageUtil.copyPage(pingbackPage);
        if(null!=pbPage){
            pbPage.setBusiness("rec");
        }

        // The JSON string becomes the stid argument of loadCouponList.
        return StidParamsBuilder
                .create(pbPage)
                .toJson();

    }

    /**
     * Affects only stids built after this call.
     */
    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }
}
