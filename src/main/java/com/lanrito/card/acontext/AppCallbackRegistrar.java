/*
 * Installs the app's implementations of the provider interfaces on the ServiceLocator singleton,
 * so code that sees only ServiceLocator can read the signed-in account's numeric user id, the user
 * id held by AliAuthHelper, the channel, the app name and version, and the AB-test data map, and
 * can start the push SDK. Each provider reads its value when it is called, not when it is
 * registered, so it reflects state at call time. Marker, Hook and Observer2 get empty anonymous
 * implementations. None of these slots is filled until registerCallbacks has run.
 */
package com.lanrito.card.acontext;

import android.content.Context;

import com.ex.sdk.common.util.number.SafeParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.abtest.ABTestManager;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.push.util.PushUtils;
import com.lanrito.sqkb.component.core.provider.CodeProvider;
import com.lanrito.sqkb.component.core.provider.Hook;
import com.lanrito.sqkb.component.core.provider.InfoProvider;
import com.lanrito.sqkb.component.core.provider.Marker;
import com.lanrito.sqkb.component.core.provider.Observer2;
import com.lanrito.sqkb.component.core.provider.ParamsProvider;
import com.lanrito.sqkb.component.core.provider.ServiceLocator;
import com.lanrito.sqkb.component.core.provider.TextProvider;

import java.util.Map;

/**
 * 各种回调注册
 */
public class AppCallbackRegistrar {

    /**
     * Used by the PatchProxy.proxy checks in the two static methods; each anonymous class declares
     * its own field of the same name, which shadows this one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerCallbacks() {
        // When PatchProxy reports isSupported, the proxied call has handled the method and none of
        // the providers below are set.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ServiceLocator.getInstance().setCodeProvider(new CodeProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getCode() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4082, new Class[0], Integer.TYPE);
                // Reads the account's user id string and parses it as an int, with 0 passed to
                // SafeParser as the fallback value; the account chain is walked again on every
                // call.
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : SafeParser.parseIntOrDefault(AccountManager.getInstance().getSessionStore().getAccount().getUserId(), 0);
            }

            @Override
            public String getMessage() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4083, new Class[0], String.class);
                // The message slot returns the user id held by AliAuthHelper.
                return proxy.isSupported ? (String) proxy.result : AliAuthHelper.getUserId();
            }
        });

        ServiceLocator.getInstance().setTextProvider(new TextProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getText() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4085, new Class[0], String.class);
                // The text slot returns the app's channel from CpApp.
                return proxy.isSupported ? (String) proxy.result : CpApp.getChannel();
            }
        });

        // The info slot exposes the app name, taken from the CpApp application instance, and the
        // version from a static CpApp call.
        ServiceLocator.getInstance().setInfoProvider(new InfoProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getName() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4089, new Class[0], String.class);
                return proxy.isSupported ? (String) proxy.result : CpApp.getApp().getName();
            }

            @Override
            public String getVersion() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4090, new Class[0], String.class);
                return proxy.isSupported ? (String) proxy.result : CpApp.getVersion();
            }
        });

        ServiceLocator.getInstance().setParamsProvider(new ParamsProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<String, String> getParams() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4092, new Class[0], Map.class);
                // Passes through the map from ABTestManager's method mapper, read again on every
                // call.
                return proxy.isSupported ? (Map) proxy.result : ABTestManager.getInstance().getMethodMapper().getDataMap();
            }
        });

        // The initializer is a method reference matching initPush's (Context, boolean) signature;
        // it starts the push SDK whenever ServiceLocator invokes it.
        ServiceLocator.getInstance().setInitializer(AppCallbackRegistrar::initPush);

        // These anonymous classes override nothing, so the objects act only through whatever
        // default behaviour their interfaces give them.
        ServiceLocator.getInstance().setMarker(new Marker() {
            public static ChangeQuickRedirect changeQuickRedirect;
        });
        ServiceLocator.getInstance().setHook(new Hook() {
            public static ChangeQuickRedirect changeQuickRedirect;
        });
        ServiceLocator.getInstance().setObserver(new Observer2() {
            public static ChangeQuickRedirect changeQuickRedirect;
        });
    }

    /**
     * The boolean argument is handed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
     */
    private static void initPush(Context context, boolean isTestServer) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(isTestServer ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4081, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PushUtils.initPushSdk(context);
    }
}
