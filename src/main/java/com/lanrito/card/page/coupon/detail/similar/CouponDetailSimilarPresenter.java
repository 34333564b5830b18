/*
 * Pages the recommended coupon list for the coupon detail page and routes each answer back to the
 * list fragment. The view's loadData, refreshData and loadMoreData all go through requestPage with
 * a request type. The model fetches the page, and the callback copies the coupons into a result
 * the view accepts, calling the matching success or failure method. The recParams and pingbackPage
 * setters must run before the first request, because every request reads them.
 */
package com.lanrito.card.page.coupon.detail.similar;

import com.ex.sdk.util.CollectionUtils;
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

/**
 * 猜你喜欢-presenter层
 */

public class CouponDetailSimilarPresenter extends ListPresenter<CouponDetailSimilarFra, CouponRecListModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Paging state: load and refresh always ask for startPage, and currentPage holds the page that
     * the next load-more will request.
     */
    private int startPage = 0;
    private int pageSize = 20;
    private int currentPage = startPage;

    /**
     * Identifies the coupon the recommendations are for; the model reads every request field from
     * it.
     */
    private CouponRecParams recParams;
    private PingbackPage pingbackPage;

    @Override
    public void loadData(boolean showTipView, Object... params) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTipView ? (byte) 1 : (byte) 0), params}, this, changeQuickRedirect, false, 8666, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 (first load) starts from page 0.
        requestPage(1, startPage);
    }

    @Override
    public void refreshData(boolean showTipView, Object... params) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTipView ? (byte) 1 : (byte) 0), params}, this, changeQuickRedirect, false, 8667, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        requestPage(2, startPage);
    }

    @Override
    public void loadMoreData(boolean showTipView, Object... params) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTipView ? (byte) 1 : (byte) 0), params}, this, changeQuickRedirect, false, 8668, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Load more uses the field, so after a first load it asks for page 1.
        requestPage(3, currentPage);
    }

    // requestType: 1 = load, 2 = refresh, 3 = load more
    private void requestPage(final int requestType, int currentPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), new Integer(currentPage)}, this, changeQuickRedirect, false, 8669, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parameter currentPage shadows the field, so the callback below writes the field
        // through CouponDetailSimilarPresenter.this.
        getModel().requestCouponList(requestType, recParams, buildPingbackStid(), currentPage, pageSize, new EmptyTaskCallback() {
            @Override
            public void onTaskResult(Object couponListResult) {
                if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8675, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                dispatchResult((CouponListResult) couponListResult);
            }

            public void dispatchResult(CouponListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8673, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The view receives a PaySuccessResult whose data list holds the coupons, or
                // nothing when the result was null or empty.
                List<Object> collection = new ArrayList<>();
                PaySuccessResult payResult = new PaySuccessResult();
                payResult.setDatas(collection);
                switch (requestType) {
                    case 1:
                        if (hasCouponList(result)) {
                            collection.addAll(result.getCoupon_list());
                        }
                        getView().onLoadSuccess(payResult);
                        // Load and refresh reset paging even when the list came back empty: page 0
                        // is requested and currentPage becomes 1.
                        CouponDetailSimilarPresenter.this.currentPage = startPage + 1;
                        break;
                    case 2:
                        if (hasCouponList(result)) {
                            collection.addAll(result.getCoupon_list());
                        }
                        getView().onRefreshSuccess(payResult);
                        CouponDetailSimilarPresenter.this.currentPage = startPage + 1;
                        break;
                    case 3:
                        if (hasCouponList(result)) {
                            collection.addAll(result.getCoupon_list());
                            // The page advances only when coupons arrived, so an empty load-more
                            // leaves currentPage as it was and the next load-more asks for the
                            // same page again.
                            CouponDetailSimilarPresenter.this.currentPage += 1;
                        }
                        getView().onLoadMoreSuccess(payResult);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 8674, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Failures go to the fail method that matches the request type; unknown types are
                // ignored.
                switch (requestType) {
                    case 1:
                        getView().onLoadFailed(errCode, errMsg);
                        break;
                    case 2:
                        getView().onRefreshFailed(errCode, errMsg);
                        break;
                    case 3:
                        getView().onLoadMoreFailed(errCode, errMsg);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private boolean hasCouponList(CouponListResult listResult) {
        // PatchProxy check: when a redirect handles this call, its result is returned and the body
        // below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listResult}, this, changeQuickRedirect, false, 8670, new Class[]{CouponListResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only for a non-null result whose coupon list has at least one element.
        return listResult != null && !CollectionUtils.isEmpty(listResult.getCoupon_list());
    }

    private String buildPingbackStid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8671, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The stid is built from a copy of the page, so tagging its business as coupon_detail_rec
        // does not change the shared pingbackPage; if the copy is null, the business tag is not
        // set.
        PingbackPage copyPage = PingbackPageUtil.copyPage(pingbackPage);
        if (copyPage != null) {
            copyPage.setBusiness("coupon_detail_rec");
        }
        return StidParamsBuilder
                .create(copyPage)
                .toJson();
    }

    public CouponDetailSimilarPresenter(CouponDetailSimilarFra view) {
        // Each presenter creates its own model.
        super(view, new CouponRecListModel());
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setRecParams(CouponRecParams recParams) {
        this.recParams = recParams;
    }
}
