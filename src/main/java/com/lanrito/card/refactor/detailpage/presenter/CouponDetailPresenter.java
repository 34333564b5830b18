/*
 * Base presenter for the coupon detail page that turns CouponDetailContract.Presenter calls into
 * requests on a lazily created CouponDetailPresenter2 and hands the results to the bound view.
 * Each loader calls initProductTask first, then passes an anonymous callback that checks the view
 * is still set, and most also check the activity, before calling a View2 method. setPingbackPage
 * must run before the first load, since initProductTask captures pingbackPage only when it creates
 * productTask. onDestroy stops the task, cancels the HTTP queue and clears view, so late callbacks
 * return early. Most methods first consult PatchProxy and return its result when it is supported.
 */
package com.lanrito.card.refactor.detailpage.presenter;

import android.app.Activity;

import com.ex.sdk.text.StringUtils;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.bean.TaocmdResult;
import com.lanrito.card.page.product.detail.CouponDetailPresenter2;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.detailpage.contract.CouponDetailContract;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public abstract class CouponDetailPresenter<V extends CouponDetailContract.View2>
        implements CouponDetailContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built on demand by initHttpClient; onDestroy cancels all of its requests when it exists.
     */
    protected HttpRequestQueue httpClient;
    /**
     * Built on first use by initProductTask with the pingbackPage current at that moment, then
     * shared by every loader and stopped in onDestroy.
     */
    protected CouponDetailPresenter2 productTask;
    /**
     * Set by the constructor and nulled by onDestroy; every callback checks it, because results
     * can arrive after destroy.
     */
    protected V view;
    protected CouponInfo couponInfo; //优惠券信息
    protected PingbackPage pingbackPage; //平台页参数
    /**
     * Read only by isActivityFinished, where null counts as finished.
     */
    protected Activity activity;

    /**
     * Neither productTask nor httpClient is built here; both are created lazily, so
     * setPingbackPage can still run after construction and reach productTask.
     */
    public CouponDetailPresenter(Activity activity, V view) {
        this.view = view;
        this.activity = activity;
    }

    public void initHttpClient() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeated calls keep the existing queue.
        if (httpClient == null) {
            httpClient = new HttpRequestQueue();
        }
    }

    public void initProductTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the first call builds the task, so a pingbackPage set after that never reaches it.
        if (productTask == null) {
            productTask = new CouponDetailPresenter2(pingbackPage);
        }
    }

    /**
     * 加载淘口令
     */
    @Override
    public void loadTaokl(int resultWhat, CouponDetail couponDetailObj) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultWhat), couponDetailObj}, this, changeQuickRedirect, false, 20208, new Class[]{Integer.TYPE, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without coupon detail there is no coupon id to ask for, so no request is sent and the
        // view gets no callback.
        if (couponDetailObj == null) {
            return;
        }

        initProductTask();
        // The callback is built with TaocmdResult.class, and onTaskResult casts its argument to
        // that type before handing it on.
        productTask.loadTaocmd(resultWhat, couponDetailObj.getCouponIdStr(), new TaskCallback(TaocmdResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20216, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onTaocmdLoaded((TaocmdResult) obj);
            }

            public void onTaocmdLoaded(TaocmdResult taocmdResult) {
                if (PatchProxy.proxy(new Object[]{taocmdResult}, this, changeQuickRedirect, false, 20215, new Class[]{TaocmdResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A destroyed presenter, an empty result or a finishing activity each drop the
                // taokouling without telling the view.
                if (view == null || taocmdResult == null || isActivityFinished()) {
                    return;
                }

                view.showTaokouling(taocmdResult.getTaokl());
            }

            @Override
            public void onTaskFailed(int taskId, String msg) {
            }
        });
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (productTask != null) {
            productTask.stop();
        }
        if (httpClient != null) {
            httpClient.cancelAll();
        }
        // With view cleared, the null check in each pending callback returns early, so nothing is
        // drawn on a torn-down page.
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void setPingbackPage(PingbackPage pingbackPage) {
        // Only stored; it reaches productTask only if set before initProductTask first runs.
        this.pingbackPage = pingbackPage;
    }

    /**
     * 最新下单用户
     */
    @Override
    public void loadBuyUsers(int resultWhat, String couponId, String skuId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultWhat), couponId, skuId}, this, changeQuickRedirect, false, 20210, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // resultWhat, couponId and skuId go to the task unchanged.
        initProductTask();
        productTask.onBuyUsers(resultWhat, couponId, skuId, new TaskCallback(BuyUsers.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20219, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBuyUsersLoaded((BuyUsers) obj);
            }

            @Override
            public void onTaskSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20220, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Casts the untyped success object to TaskResult and routes it to the typed
                // overload below, which defers to the superclass.
                onTaskSuccess((TaskResult) obj);
            }

            @Override
            public void onTaskSuccess(TaskResult taskResult) {
                if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 20217, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTaskSuccess(taskResult);
            }

            public void onBuyUsersLoaded(BuyUsers buyUsers) {
                if (PatchProxy.proxy(new Object[]{buyUsers}, this, changeQuickRedirect, false, 20218, new Class[]{BuyUsers.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The same guard as the taokouling path: a null result, a destroyed presenter or a
                // finishing activity means nothing is shown.
                if (buyUsers == null || view == null || isActivityFinished()) {
                    return;
                }
                view.showBuyUsers(buyUsers);
            }

            @Override
            public void onTaskFailed(int taskId, String msg) {
            }
        });
    }

    @Override
    public void loadShareGold() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initProductTask();
        productTask.loadShareGold(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20222, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onShareGoldLoaded((ShareGoldResult) obj);
            }

            public void onShareGoldLoaded(ShareGoldResult shareGoldResult) {
                if (PatchProxy.proxy(new Object[]{shareGoldResult}, this, changeQuickRedirect, false, 20221, new Class[]{ShareGoldResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the view is checked here, not the activity, and a null shareGoldResult is
                // still passed to showShareGold.
                if (view != null) {
                    view.showShareGold(shareGoldResult);
                }
            }
        });
    }

    @Override
    public void checkCouponStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initProductTask();

        productTask.loadPromotionText(new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20225, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onStatusLoaded((String) obj);
            }

            public void onStatusLoaded(String promotionText) {
                if (PatchProxy.proxy(new Object[]{promotionText}, this, changeQuickRedirect, false, 20223, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Once the activity is live, the view is told first that the status was refreshed,
                // and then loadShareGold starts a second request; share gold is reloaded even when
                // view is already null.
                if (isActivityFinished()) {
                    return;
                }
                if (view != null) {
                    view.onCouponStatusRefreshed();
                }
                loadShareGold();
            }

            @Override
            public void onTaskFailed(int taskId, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(taskId), msg}, this, changeQuickRedirect, false, 20224, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null or empty message gives no toast; any other message is shown as it came.
                if (!StringUtils.isEmpty((CharSequence) msg)) {
                    PlainToast.makeText(msg).show();
                }
            }
        });
    }


    public boolean isActivityFinished() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20213, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null activity counts as finished, so every guard that uses this skips the view when no
        // activity was given.
        return activity == null || activity.isFinishing();
    }

    public boolean isViewAttached() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20214, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only with a bound view and a live activity; after onDestroy view is null, so this
        // returns false even while the activity is still running.
        return view != null && !isActivityFinished();
    }

}
