/*
 * Loads one page of a second-level category through two chained HTTP requests. The first request
 * fetches operation data for the page; its timeline list is filtered, given domain details and
 * sorted in the callback's background hook. The second request fetches the coupon list, then
 * passes the timeline list and coupon list together to removeDuplicateItems. The two results are
 * wrapped in a CateCouponResult and handed to notifySuccess. The loadType, page and cateId passed
 * to doLoad are captured by both callbacks, so each callback reports against the same loadType.
 */
package com.lanrito.card.page.cate.level2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.page.cate.apdk.fragment.BaseDataLoader;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;
import com.lanrito.card.page.cate.level2.state.CateCouponResult;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

/**
 * BaseDataLoader is typed on CateCouponResult, so every notifySuccess from this loader carries
 * both the operation result and the coupon result.
 */
public class CateListPresenter extends BaseDataLoader<CateCouponResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void doLoad(final int loadType, final int page, final int cateId) {
        // When PatchProxy reports the call as supported, the body is skipped and the patched
        // version handles the load instead.
        if (PatchProxy.proxy(new Object[]{new Integer(loadType), new Integer(page), new Integer(cateId)}, this, changeQuickRedirect, false, 8298, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only starts the operation request; the coupon request is chained from that request's
        // callbacks.
        loadCateData(loadType, page, cateId);
    }

    private void loadCateData(final int loadType, final int page, final int cateId) {
        if (PatchProxy.proxy(new Object[]{new Integer(loadType), new Integer(page), new Integer(cateId)}, this, changeQuickRedirect, false, 8299, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Callback for the operation request. It never calls notifySuccess itself; on success, and
        // on most failures, it hands control on to loadCouponList.
        TaskCallback taskCallback = new TaskCallback(CateDataListOperResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8311, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                deliverResult((CateDataListOperResult) obj);
            }

            @Override
            public void onTaskResultDoInBackground(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8312, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                prepareTimeline((CateDataListOperResult) obj);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8307, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Fires on the start of each of the two requests, so a single load reports its
                // status twice with the same loadType.
                CateListPresenter.this.notifyStatus(loadType);
            }

            public void prepareTimeline(CateDataListOperResult cateDataListOperResult) {
                // A null result has no timeline to process, so this returns early and the null
                // result is passed on by deliverResult unchanged.
                if (PatchProxy.proxy(new Object[]{cateDataListOperResult}, this, changeQuickRedirect, false, 8308, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported || cateDataListOperResult == null) {
                    return;
                }
                // The three helpers all work on the same list from getTimelineList, in this order:
                // filter, attach domain details, then sort by index weight.
                OperTimelineHelper.filterInvalidTimelineItems(cateDataListOperResult.getTimelineList());
                OperTimelineHelper.attachDomainDetails(cateDataListOperResult.getTimelineList());
                OperTimelineHelper.sortByIndexWeight(cateDataListOperResult.getTimelineList());
            }

            public void deliverResult(CateDataListOperResult cateDataListOperResult) {
                if (PatchProxy.proxy(new Object[]{cateDataListOperResult}, this, changeQuickRedirect, false, 8309, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Chains into the coupon request, passing the operation result (possibly null) for
                // the coupon callback to merge and wrap.
                CateListPresenter.this.loadCouponList(loadType, page, cateId, cateDataListOperResult);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 8310, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only error code -2 stops the load. For example, -2 calls notifyError and no
                // coupon request is sent, while any other code, such as 500, still loads coupons
                // with a null operation result.
                if (errorCode == -2) {
                    CateListPresenter.this.notifyError(loadType, errorCode, errorMsg);
                } else {
                    CateListPresenter.this.loadCouponList(loadType, page, cateId, null);
                }
            }
        };
        HttpRequestTask httpRequestTask = new HttpRequestTask();
        // The operation request is keyed by page only; cateId is used only by the coupon request.
        httpRequestTask.setRequest(OperateApi.getCateRequest(page));
        httpRequestTask.setCallback(taskCallback);
        httpRequestTask.execute();
        // Registers the running task with BaseDataLoader; loadCouponList later registers its own
        // task the same way.
        setHttpTask(httpRequestTask);
    }

    /**
     * cateDataListOperResult is final so the coupon callback can read it later. It is null when
     * the operation request failed with a code other than -2.
     */
    private void loadCouponList(final int loadType, int page, int cateId, final CateDataListOperResult cateDataListOperResult) {
        if (PatchProxy.proxy(new Object[]{new Integer(loadType), new Integer(page), new Integer(cateId), cateDataListOperResult}, this, changeQuickRedirect, false, 8300, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, CateDataListOperResult.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback taskCallback = new TaskCallback(CouponListResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8317, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                deliverCouponResult((CouponListResult) obj);
            }

            @Override
            public void onTaskResultDoInBackground(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8318, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                mergeCoupons((CouponListResult) obj);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8313, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CateListPresenter.this.notifyStatus(loadType);
            }

            public void mergeCoupons(CouponListResult couponListResult) {
                // Merging needs both lists, so it is skipped when either result is null, for
                // example after a failed operation request.
                if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8314, new Class[]{CouponListResult.class}, Void.TYPE).isSupported || couponListResult == null || cateDataListOperResult == null) {
                    return;
                }
                OperTimelineHelper.removeDuplicateItems(cateDataListOperResult.getTimelineList(), couponListResult.getCoupon_list());
            }

            public void deliverCouponResult(CouponListResult couponListResult) {
                if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8315, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Wraps both results even if one is null; the consumer of notifySuccess must check
                // each part.
                CateCouponResult cateCouponResult = new CateCouponResult();
                cateCouponResult.setCateResult(cateDataListOperResult);
                cateCouponResult.setCouponResult(couponListResult);
                CateListPresenter.this.notifySuccess(loadType, cateCouponResult);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 8316, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any coupon failure ends the load with an error, and operation data already
                // fetched is not delivered.
                CateListPresenter.this.notifyError(loadType, errorCode, errorMsg);
            }
        };
        HttpRequestTask httpRequestTask = new HttpRequestTask();
        // Passes the loader's own getLoadType() rather than the loadType argument, along with
        // getPageSize(). The last argument is a JSON stat string built from the pingback page, a
        // category extend made from page and page name, and an alias_title taken from getTag().
        httpRequestTask.setRequest(CouponRequest.getCateCollectionCoupons(page, cateId, getLoadType(), getPageSize(), StidParamsBuilder.create(getPingbackPage()).withExtend(StidHelper.createCategory(page, getPageName())).putExtend("alias_title", getTag()).toJson()));
        httpRequestTask.setCallback(taskCallback);
        httpRequestTask.execute();
        setHttpTask(httpRequestTask);
    }
}
