/*
 * Process-wide singleton on top of StateSyncer that broadcasts coupon login and logout to
 * CouponAccountListener instances and fetches coupon expiry data. onLogin and onLogout pass the
 * event names coupon_login and coupon_logout to dispatchState, and notifyListeners matches those
 * names by prefix, telling each listener true or false. requestExpireInfo runs an HTTP task whose
 * callback stores expireResult, posts a CouponExpireEvent and updates a FlowCounter count. destroy
 * calls cancelAll and drops the instance, so the next getInstance builds a new one with no stored
 * result.
 */
package com.lanrito.card.bu.user.coupon;

import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.bu.user.bean.UserCouponExpireResult;
import com.lanrito.card.cache.TimeRangeChecker;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.statesyncer.StateSyncer;
import com.lanrito.card.statesyncer.SyncMsg;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.Collection;
import java.util.List;

public class CouponAccountManager extends StateSyncer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily on the first getInstance call and reset to null by destroy.
     */
    private static CouponAccountManager instance = null;

    private final String loginEvent = "coupon_login";
    private final String logoutEvent = "coupon_logout";
    private final int syncType = 1;

    /**
     * Latest callback result: a successful response that parses to null overwrites it with null,
     * and failures leave it unchanged.
     */
    private UserCouponExpireResult expireResult;

    // Forwards the synced state to the typed listener dispatch
    @Override
    public void notifyListeners(List list, String evt, Object msg) {
        if (PatchProxy.proxy(new Object[]{list, evt, msg}, this, changeQuickRedirect, false, 5307, new Class[]{List.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The SyncMsg cast makes Java pick the typed overload instead of calling this method
        // again; null passes through, but any other non-SyncMsg object throws ClassCastException.
        notifyListeners(list, evt, (SyncMsg) msg);
    }

    public static CouponAccountManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5300, new Class[0], CouponAccountManager.class);
        if (proxy.isSupported) {
            return (CouponAccountManager) proxy.result;
        }
        if (instance == null) {
            instance = new CouponAccountManager();
        }
        return instance;
    }

    /**
     * The reference is cleared even when it was already null, so calling destroy twice is
     * harmless.
     */
    public static void destroy() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (instance != null) {
            instance.cancelAll();
        }
        instance = null;
    }

    public void onLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event text must keep the coupon_login prefix that notifyListeners tests with
        // startsWith; onLogout follows the same rule for coupon_logout.
        dispatchState(true, "coupon_login", null);
    }

    public void onLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dispatchState(true, "coupon_logout", null);
    }

    public void refreshExpireInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same request with an empty source tag, which the resulting CouponExpireEvent carries.
        requestExpireInfo("");
    }

    public void requestExpireInfo(final String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 5305, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // source is captured by the anonymous callback and copied onto each event it posts.
        executeHttpTask(1, UserApi.collectLastCouponCount(), new TaskCallback(UserCouponExpireResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(final Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5310, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleExpireResult((UserCouponExpireResult) result);
            }

            public void handleExpireResult(final UserCouponExpireResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5308, new Class[]{UserCouponExpireResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Assigned before the null check, so a null result clears the previous value.
                CouponAccountManager.this.expireResult = result;
                if (result != null) {
                    final CouponExpireEvent event = new CouponExpireEvent();
                    event.setSource(source);
                    event.setExpireResult(result);
                    EventBusHelper.postEvent(event);
                    // Inside TimeRangeChecker's start period the count is forced to 0; outside it,
                    // the response's last_coupon_count is used, and both branches update the same
                    // FlowCounter entry.
                    if (!TimeRangeChecker.isInStartPeriod()) {
                        FlowCounter.getInstance().updateCount(2, result.getLast_coupon_count());
                    } else {
                        FlowCounter.getInstance().updateCount(2, 0);
                    }
                }
            }

            @Override
            public void onTaskFailed(final int errCode, final String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 5309, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only this error code gets a reaction: the session store is cleared and a toast
                // is shown. Every other failure is ignored.
                if (errCode == 90003) {
                    AccountManager.getInstance().getSessionStore().clear();
                    ToastUtils.showToast(CardApp.getAppContext(), "");
                }
            }
        });
    }

    public UserCouponExpireResult getExpireResult() {
        return expireResult;
    }

    public void notifyListeners(final List<CouponAccountListener> listeners, final String evt, final SyncMsg msg) {
        if (PatchProxy.proxy(new Object[]{listeners, evt, msg}, this, changeQuickRedirect, false, 5306, new Class[]{List.class, String.class, SyncMsg.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early on an empty list, before evt is read.
        if (CollectionUtils.isEmpty((Collection) listeners)) {
            return;
        }
        // Prefix match: any event starting with coupon_login counts as a login. coupon_logout
        // differs from it at its tenth character, so this check never catches logouts, and names
        // matching neither prefix notify nobody. A null evt throws NullPointerException here.
        if (evt.startsWith("coupon_login")) {
            for (int i = 0; i < listeners.size(); ++i) {
                final CouponAccountListener listener = listeners.get(i);
                // Null entries are skipped, and size() is read again on every pass.
                if (listener != null) {
                    listener.onCouponAccountChanged(true);
                }
            }
        } else if (evt.startsWith("coupon_logout")) {
            for (int i = 0; i < listeners.size(); ++i) {
                final CouponAccountListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onCouponAccountChanged(false);
                }
            }
        }
    }
}
