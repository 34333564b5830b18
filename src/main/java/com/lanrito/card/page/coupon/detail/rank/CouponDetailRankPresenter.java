/*
 * Drives a paged list of recommended coupons for the coupon detail rank view. Load, refresh and
 * load-more each call requestCoupons with a request type and a page index. The model fetches that
 * page, and the callback sends the result or error to the view method for the same request type.
 * Nothing here reassigns pageIndex, so load and refresh always fetch page 0, while nextPageIndex
 * tracks the page that load-more asks for. setPingbackPage and setCouponRecParams should be called
 * before loading, because every request reads both fields.
 */
package com.lanrito.card.page.coupon.detail.rank;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.user.order.PaySuccessResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailRankPresenter
        extends ListPresenter<CouponDetailRankFra, CouponDetailRankModel> {

    /**
     * Patch hook read by each PatchProxy.proxy guard below. When a patch reports a call as
     * supported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PingbackPage pingbackPage;
    private CouponRecParams couponRecParams;
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Page for the next load-more. It starts equal to pageIndex and is reset to pageIndex + 1
     * after each load or refresh result.
     */
    private int nextPageIndex = pageIndex;

    public CouponDetailRankPresenter(CouponDetailRankFra nobodyView) {
        super(nobodyView, new CouponDetailRankModel());
    }

    // request types: 1 = load, 2 = refresh, 3 = load more
    @Override
    public void loadData(boolean isMoreCache, Object... obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMoreCache ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 8593, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 always starts from pageIndex, never from nextPageIndex.
        requestCoupons(1, pageIndex);
    }

    @Override
    public void refreshData(boolean isMoreCache, Object... obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMoreCache ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 8594, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        requestCoupons(2, pageIndex);
    }

    @Override
    public void loadMoreData(boolean isMoreCache, Object... obj) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMoreCache ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 8595, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, after a load of page 0 has returned, nextPageIndex is 1, so this call
        // fetches page 1.
        requestCoupons(3, nextPageIndex);
    }

    private void requestCoupons(int requestType, int pageIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), new Integer(pageIndex)}, this, changeQuickRedirect, false, 8596, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The anonymous callback captures requestType, so a late response is still routed to the
        // view method for its own kind of request. The stid JSON is rebuilt on each request from
        // the current pingbackPage, and pageSize 20 is sent every time.
        getModel().fetchRankCoupons(requestType, this.couponRecParams, buildStidParams(), pageIndex, pageSize,
                new EmptyTaskCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTaskResult(Object object) {
                        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 8602, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        this.handleResult((CouponListResult) object);
                    }

                    @Override
                    public void onTaskFailed(int errCode, String errMsg) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 8601, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A request type other than 1, 2 or 3 reports nothing to the view.
                        if (requestType == 1) {
                            getView().showLoadFailed(errCode, errMsg);
                        } else if (requestType == 2) {
                            getView().showRefreshFailed(errCode, errMsg);
                        } else if (requestType == 3) {
                            getView().showLoadMoreFailed(errCode, errMsg);
                        }
                    }

                    public void handleResult(CouponListResult couponListResult) {
                        if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8600, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The view always receives a PaySuccessResult wrapper. Its data list is
                        // empty when the response is null or has no coupons.
                        List<Object> models = new ArrayList<>();
                        PaySuccessResult ret = new PaySuccessResult();
                        ret.setDatas(models);

                        if (requestType == 1) {
                            if (hasCoupons(couponListResult)) {
                                models.addAll(couponListResult.getCoupon_list());
                            }
                            getView().showLoadResult(ret);
                            // Load and refresh both fetched pageIndex, so the next load-more
                            // starts one page later, e.g. 0 + 1 = 1.
                            nextPageIndex = CouponDetailRankPresenter.this.pageIndex + 1;
                        } else if (requestType == 2) {
                            if (hasCoupons(couponListResult)) {
                                models.addAll(couponListResult.getCoupon_list());
                            }
                            getView().showRefreshResult(ret);
                            nextPageIndex = CouponDetailRankPresenter.this.pageIndex + 1;
                        } else if (requestType == 3) {
                            if (hasCoupons(couponListResult)) {
                                models.addAll(couponListResult.getCoupon_list());
                                // This advances only on a non-empty page. After an empty
                                // load-more, nextPageIndex stays the same, so the next load-more
                                // asks for the same page again.
                                nextPageIndex ++;
                            }
                            getView().showLoadMoreResult(ret);
                        }
                    }
                });
    }

    private boolean hasCoupons(CouponListResult couponListResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8597, new Class[]{CouponListResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns false for a null result, and for a null or empty coupon list as judged by
        // ListUtils.isEmpty.
        return !(couponListResult == null || ListUtils.isEmpty(couponListResult.getCoupon_list()));
    }

    private String buildStidParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8598, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The business tag is set on the page that copyPage returns, not on the stored field. If
        // that result is null, the tag is skipped and null is handed to StidParamsBuilder as is.
        PingbackPage page = PingbackPageUtil.copyPage(this.pingbackPage);
        if (page != null) {
            page.setBusiness("coupon_detail_rec");
        }
        return StidParamsBuilder.create(page).toJson();
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setCouponRecParams(CouponRecParams couponRecParams) {
        this.couponRecParams = couponRecParams;
    }
}
