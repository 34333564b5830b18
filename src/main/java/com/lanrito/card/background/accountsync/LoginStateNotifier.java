/*
 * Broadcasts Ali account login and logout to AliAccountListener instances through the StateSyncer
 * base class, using one lazily created shared instance. notifyLogin hands a "login" action to
 * StateSyncer.dispatchState. notifyListeners is the base-class hook; it forwards the listener
 * list, action and message to dispatchAccountChange, which turns the action prefix into a boolean
 * for each listener. releaseInstance calls cancelAll and drops the instance. Each method except
 * the constructor first lets a Robust patch supply the result when one applies.
 */
package com.lanrito.card.background.accountsync;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.statesyncer.StateSyncer;
import com.lanrito.card.statesyncer.SyncMsg;

import java.util.Collection;
import java.util.List;

public class LoginStateNotifier extends StateSyncer {
    /**
     * Robust patch hook read by every PatchProxy.proxy call in this class; while it is unset, the
     * original method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared instance, created on the first getInstance call and cleared by releaseInstance.
     */
    private static LoginStateNotifier instance;
    private final String loginAction;
    private final String logoutAction;

    public LoginStateNotifier() {
        this.loginAction = "login";
        this.logoutAction = "logout";
    }

    @Override // com.lanrito.card.statesyncer.StateSyncer
    public void notifyListeners(List list, String action, Object msg) {
        if (PatchProxy.proxy(new Object[]{list, action, msg}, this, changeQuickRedirect, false, 4304, new Class[]{List.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // msg must be a SyncMsg or null, otherwise this cast throws ClassCastException.
        dispatchAccountChange(list, action, (SyncMsg) msg);
    }

    public static LoginStateNotifier getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4299, new Class[0], LoginStateNotifier.class);
        if (proxy.isSupported) {
            return (LoginStateNotifier) proxy.result;
        }
        if (instance == null) {
            instance = new LoginStateNotifier();
        }
        return instance;
    }

    public static void releaseInstance() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // cancelAll() runs before the reference is cleared, so the next getInstance() builds a fresh
        // notifier.
        if (instance != null) {
            instance.cancelAll();
        }
        instance = null;
    }

    public void notifyLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes true, the "login" action and no message to the base class; dispatchAccountChange
        // ignores the message and looks only at the action prefix.
        dispatchState(true, "login", null);
    }

    public void dispatchAccountChange(List<AliAccountListener> list, String action, SyncMsg syncMsg) {
        // An empty listener list ends the call without notifying anyone.
        if (PatchProxy.proxy(new Object[]{list, action, syncMsg}, this, changeQuickRedirect, false, 4303, new Class[]{List.class, String.class, SyncMsg.class}, Void.TYPE).isSupported || ListUtils.isEmpty((Collection) list)) {
            return;
        }
        // This is a prefix match, so "login" and "loginX" both count as login, and "logout" counts
        // as logout. "logout" cannot take the first branch because it differs from "login" at the
        // fourth letter. Any other action reaches no listener.
        if (action.startsWith("login")) {
            for (int i = 0; i < list.size(); i++) {
                AliAccountListener aliAccountListener = list.get(i);
                // Null entries are skipped, so a gap in the list does not stop later listeners
                // from being called.
                if (aliAccountListener != null) {
                    aliAccountListener.onAliAccountChanged(true);
                }
            }
        } else if (action.startsWith("logout")) {
            for (int i = 0; i < list.size(); i++) {
                AliAccountListener aliAccountListener = list.get(i);
                if (aliAccountListener != null) {
                    aliAccountListener.onAliAccountChanged(false);
                }
            }
        }
    }
}
