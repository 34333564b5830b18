/*
 * Runs an operations-banner request before the inherited coupon callback. createCouponCallback
 * starts that request with the platform id. Whether it succeeds or fails, resetThenLoad clears the
 * fetch text props and then hands the saved position to the base class. On success, the first
 * banner entry is stored on couponDetail before that hand-off. The check and collect requests are
 * replaced with UserApi.checkTljZero and CouponRequest.collectCoupon calls.
 */
package com.lanrito.card.page.knock.newman.detail;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.page.knock.knockv3.detail.KnockDetailPresenter;
import com.lanrito.card.page.knock.newman.bean.KNMOper;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public class KnockNewManPresenter extends KnockDetailPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Listener2 shopUrlCallback;

    public void setShopUrlCallback(Listener2 l) {
        shopUrlCallback = l;
    }


    @Override
    public HttpRequest buildCheckRequest(String params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10606, new Class[]{String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }

        // Pairs the caller's params with the activity type supplied by the base presenter.
        return UserApi.checkTljZero(params, getActivityType2());
    }

    @Override
    public HttpRequest createRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10607, new Class[0], HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }

        // The coupon id comes from the current network params.
        return CouponRequest.collectCoupon("", getNetworkParams().getCouponId());
    }

    @Override
    public void createCouponCallback(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10608, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The base coupon callback is deferred: it runs from resetThenLoad only after the banner
        // request completes, with the position captured by the callback.
        loadOper(position, getPlatformId2());
    }

    private void resetThenLoad(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10609, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Clearing comes before super.createCouponCallback, so the base class sees the fetch text
        // without props.
        clearFetchText();
        super.createCouponCallback(position);
    }

    private void clearFetchText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10610, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Nothing changes when couponDetail or its fetch text is null.
        if (couponDetail != null && couponDetail.getFetchText() != null) {
            couponDetail.getFetchText().setProps(null);
        }
    }

    public void loadOper(final int position, final String apiKEY) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), apiKEY}, this, changeQuickRedirect, false, 10611, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The callback is built with KNMOper.class as the response type. Both the result and the
        // failure paths end in resetThenLoad, so the base callback runs on either outcome.
        TaskCallback callback = new TaskCallback(KNMOper.class) {
            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10615, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                handleOper((KNMOper) result);
            }

            public void handleOper(KNMOper result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10613, new Class[]{KNMOper.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null result or a missing couponDetail skips storing the oper but still
                // continues to resetThenLoad.
                if (result != null && couponDetail != null) {
                    couponDetail.setOper(ListUtils.get(result.getOpers(), 0));
                }

                resetThenLoad(position);
            }

            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskFailed(int errcode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errcode), errMsg}, this, changeQuickRedirect, false, 10614, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                resetThenLoad(position);
            }
        };
        // The banner endpoint is keyed by apiKEY, which createCouponCallback fills with the
        // platform id.
        httpManager.executeHttpTask(1000, OperateApi.getPddCustomerBanner(apiKEY), 5000, callback);
    }

    public interface Listener2 {
    }

    /**
     * KnockNewManCallback forwards operation results here; the body is empty, so they have no
     * effect.
     */
    public void onOperResult(int taskType, String name, String taskFinishStatus) {
    }
}
