/*
 * Connects a coupon detail view to a CouponPurchaseModel: view events start detail loads or
 * free-coupon checks, and the model's results come back as calls on the view. The model comes from
 * DetailPageFactory by purchase type or is passed in, and the two listeners handed to it are
 * created once and reused. Detail loads start from sendPingback or requestCoupon, a tab change
 * starts a free-coupon check under the tab id, and onRefresh cancels the model's work and drops
 * it, after which the model-dependent calls do nothing and getNetworkParams returns null.
 */
package com.lanrito.card.page.balance.purchase;

import androidx.annotation.NonNull;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.delay.DelayUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.page.balance.purchase.util.DetailPageFactory;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.domain.http.CpNetworkParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public class PurchasePresenter implements CouponDetailEvents.PingbackListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Target of all results; every use checks it for null first.
     */
    protected CouponDetailEvents.CouponRelationListener view;
    /**
     * Created on first use by getListener and handed to the model before each detail load.
     */
    private PurchaseListener listener;
    /**
     * Created on first use by getCheckListener and handed to the model before each free-coupon
     * check.
     */
    private CouponCheckListener checkListener;
    /**
     * Set by a constructor and cleared only by onRefresh; no setter exists, so once cleared it
     * stays null.
     */
    private CouponPurchaseModel model;


    /**
     * Picks the model for purchaseType through DetailPageFactory.
     */
    public PurchasePresenter(CouponDetailEvents.CouponRelationListener view, int purchaseType) {
        this.view = view;
        this.model = DetailPageFactory.createPage(purchaseType);
    }

    public PurchasePresenter(CouponDetailEvents.CouponRelationListener view, CouponPurchaseModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void sendPingback(int requestId, String couponId, PingbackPage pingbackPage, String itemLink, String sketchId, String platformId, String feedsId, String argInfo) {
        Object[] args = {new Integer(requestId), couponId, pingbackPage, itemLink, sketchId, platformId, feedsId, argInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        Class stringType = String.class;
        Class[] paramTypes = {intType, stringType, PingbackPage.class, stringType, stringType, stringType, stringType, stringType};
        if (PatchProxy.proxy(args, this, redirect, false, 7859, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        if (this.model != null) {
            this.model.setListener(getListener());
            // pingbackPage must be non-null, as its channel supplies the platform argument; the
            // empty string fills the model's source slot.
            this.model.requestCoupon(requestId, couponId, sketchId, platformId, argInfo, itemLink, "", feedsId, pingbackPage.getChannel());
        }
    }

    /**
     * Same flow as sendPingback, but ten arguments select the model's feed-detail request;
     * extendInfo goes in the extend slot and the brand slot gets an empty string.
     */
    public void requestCoupon(int requestId, String couponId, PingbackPage page, String sketchId, String feedsId, String itemLink, String platformId, String argInfo, String extendInfo) {
        Object[] args = {new Integer(requestId), couponId, page, sketchId, feedsId, itemLink, platformId, argInfo, extendInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        Class stringType = String.class;
        Class[] paramTypes = {intType, stringType, PingbackPage.class, stringType, stringType, stringType, stringType, stringType, stringType};
        if (PatchProxy.proxy(args, this, redirect, false, 7860, paramTypes, Void.TYPE).isSupported) {
            return;
        }
        if (this.model != null) {
            this.model.setListener(getListener());
            this.model.requestCoupon(requestId, couponId, feedsId, itemLink, argInfo, extendInfo, sketchId, "", platformId, page.getChannel());
        }
    }

    @Override
    public void onTabChanged(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 7861, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.model != null) {
            this.model.setCheckListener(getCheckListener());
            this.model.requestFreeCoupon(id);
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.model != null) {
            this.model.cancel();
        }
        this.model = null;
    }

    /**
     * Lazily created and cached, so each call returns the same listener instance once it exists.
     */
    public PurchaseListener getListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7863, new Class[0], PurchaseListener.class);
        if (proxy.isSupported) {
            return (PurchaseListener) proxy.result;
        }
        if (this.listener == null) {
            this.listener = createListener();
        }
        return this.listener;
    }

    /**
     * Lazily created and cached like getListener, so every check reports to one listener.
     */
    public CouponCheckListener getCheckListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7864, new Class[0], CouponCheckListener.class);
        if (proxy.isSupported) {
            return (CouponCheckListener) proxy.result;
        }
        if (this.checkListener == null) {
            this.checkListener = createCheckListener();
        }
        return this.checkListener;
    }

    /**
     * Shows the share link only when status is 1 and tlj_url is non-empty; otherwise the result's
     * message is shown as a tip. Example: status 1 with an empty tlj_url shows the message. A null
     * result or view shows nothing.
     */
    public void onFreeCouponChecked(CheckFreeCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7865, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.view != null && result != null) {
            if (result.getStatus() != 1 || StringUtils.isEmpty(result.getTlj_url())) {
                this.view.onTipShown(result.getMsg());
            } else {
                this.view.onShareUrl(result.getTlj_url());
            }
        }
    }

    /**
     * Maps free-coupon stages onto the view: start calls onLoadSuccess, while both result and
     * error call onLoadFailed before a link or tip is shown.
     */
    private CouponCheckListener createCheckListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7866, new Class[0], CouponCheckListener.class);
        if (proxy.isSupported) {
            return (CouponCheckListener) proxy.result;
        }
        return new CouponCheckListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7870, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (PurchasePresenter.this.view != null) {
                    PurchasePresenter.this.view.onLoadSuccess();
                }
            }

            @Override
            public void onBackgroundResult(CheckFreeCouponResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7871, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on the background thread, so the short wait does not block the UI
                if (AppInstallUtils.isBlankAppInstalled(CardApp.getAppContext())) {
                    // Pauses through DelayUtils.sleepSafely(1200) only when
                    // AppInstallUtils.isBlankAppInstalled reports true for the app context;
                    // otherwise the result passes on without delay.
                    DelayUtils.sleepSafely(1200);
                }
            }

            @Override
            public void onResult(CheckFreeCouponResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 7872, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onLoadFailed is called for every result, before onFreeCouponChecked picks a link
                // or tip.
                if (PurchasePresenter.this.view != null) {
                    PurchasePresenter.this.view.onLoadFailed();
                }
                PurchasePresenter.this.onFreeCouponChecked(result);
            }

            @Override
            public void onError(int requestId, int errorCode, String errorDesc) {
                Object[] args = {new Integer(requestId), new Integer(errorCode), errorDesc};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class intType = Integer.TYPE;
                if (PatchProxy.proxy(args, this, redirect, false, 7873, new Class[]{intType, intType, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PurchasePresenter.this.view != null) {
                    PurchasePresenter.this.view.onLoadFailed();
                    // An empty description is replaced with a built-in default tip, so the user
                    // still sees a message.
                    if (StringUtils.isEmpty(errorDesc)) {
                        PurchasePresenter.this.view.onTipShown("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u60a8\u7a0d\u540e\u91cd\u8bd5");
                    } else {
                        PurchasePresenter.this.view.onTipShown(errorDesc);
                    }
                }
            }
        };
    }

    /**
     * Maps detail-load stages onto the view with the request id passed through: start to
     * onStatusChanged2, success to onRelationResult, error to onCouponUpdated.
     */
    @NonNull
    private PurchaseListener createListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7867, new Class[0], PurchaseListener.class);
        if (proxy.isSupported) {
            return (PurchaseListener) proxy.result;
        }
        return new PurchaseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadStart(int requestId) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 7874, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (PurchasePresenter.this.view != null) {
                    PurchasePresenter.this.view.onStatusChanged2(requestId);
                }
            }

            @Override
            public void onLoadSuccess(int requestId, List<Object> list, CouponRelationResult relation, CouponDetail couponDetail) {
                Object[] args = {new Integer(requestId), list, relation, couponDetail};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class[] paramTypes = new Class[4];
                paramTypes[0] = Integer.TYPE;
                paramTypes[1] = List.class;
                paramTypes[2] = CouponRelationResult.class;
                paramTypes[3] = CouponDetail.class;
                if (PatchProxy.proxy(args, this, redirect, false, 7875, paramTypes, Void.TYPE).isSupported) {
                    return;
                }
                if (PurchasePresenter.this.view != null) {
                    PurchasePresenter.this.view.onRelationResult(requestId, list, relation, couponDetail);
                }
            }

            @Override
            public void onLoadError(int requestId, int errorCode, String errorMsg) {
                Object[] args = {new Integer(requestId), new Integer(errorCode), errorMsg};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class intType = Integer.TYPE;
                if (PatchProxy.proxy(args, this, redirect, false, 7876, new Class[]{intType, intType, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (PurchasePresenter.this.view != null) {
                    PurchasePresenter.this.view.onCouponUpdated(requestId, errorCode, errorMsg);
                }
            }
        };
    }

    /**
     * Null after onRefresh.
     */
    public CouponPurchaseModel getModel() {
        return this.model;
    }

    /**
     * Null when there is no model, such as after onRefresh; otherwise the model's params, created
     * on first read.
     */
    public CpNetworkParams getNetworkParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7868, new Class[0], CpNetworkParams.class);
        return proxy.isSupported ? (CpNetworkParams) proxy.result : this.model != null ? this.model.getNetworkParams() : null;
    }

    /**
     * Ignored when there is no model, so params set after onRefresh are not kept.
     */
    public void setNetworkParams(CpNetworkParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7869, new Class[]{CpNetworkParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.model != null) {
            this.model.setNetworkParams(params);
        }
    }
}
