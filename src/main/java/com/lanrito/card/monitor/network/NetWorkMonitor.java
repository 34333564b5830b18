/*
 * Watches connectivity for the whole app and posts a NetWorkState event on each change through
 * EventBusHelper. A single lazily created instance picks how to watch by platform level. From
 * Android 8.0 it uses a default-network callback, from 5.0 a callback on a plain NetworkRequest,
 * and below that a CONNECTIVITY_ACTION broadcast receiver. The callbacks and the receiver ask
 * NetworkTypeHelper for an int code and fold it into three states. init stores the Application and
 * registers, unregisterNetworkListener clears the registration fields, and start reads the fields
 * application, registered and networkCallback to decide whether to register again.
 */
package com.lanrito.card.monitor.network;

import com.lanrito.card.acontext.CpApp;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.RequiresApi;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.events.EventBusHelper;

/**
 * 网络状态监控实现
 * NetWorkMonitor
 *
 */

public class NetWorkMonitor {

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static NetWorkMonitor instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by init; the callbacks use it as the Context for NetworkTypeHelper, and registering
     * and unregistering use it to reach the system services.
     */
    private Application application;
    /**
     * True only while the receiver used below 5.0 is registered; never set on newer versions.
     */
    private boolean registered;
    /**
     * Holds the callback registered on 5.0 and above. It is null before registration and after
     * unregistering, and start reads null as not watching.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public static NetWorkMonitor getInstance() {
        PatchProxyResult applicableProxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6559, new Class[0], NetWorkMonitor.class);
        if (applicableProxy.isSupported) {
            return (NetWorkMonitor) applicableProxy.result;
        } else {
            // Every call takes the class lock, so two threads racing on first use still get the
            // same instance.
            synchronized (NetWorkMonitor.class) {
                if (instance == null) {
                    instance = new NetWorkMonitor();
                }
            }
            return instance;
        }
    }

    private NetWorkMonitor() {
    }

    public void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 6560, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        } else if (application == null) {
            return;
        } else {
            this.application = application;
            registerNetworkListener();
        }
    }

    private void registerNetworkListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6561, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    this.application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Android8.0以上
                NetworkStateCallback callback = new NetworkStateCallback();
                // On 8.0 and above only the system default network is followed, so callbacks fire
                // when the default connection changes.
                connectivityManager.registerDefaultNetworkCallback(callback);
                networkCallback = callback;
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Android5.0以上
                NetworkStateCallback callback = new NetworkStateCallback();
                // A request built with no extra settings; callbacks can fire for any network that
                // matches it, not only the default one.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                        .build(), callback);
                networkCallback = callback;
            } else {
                // Android5.0以下
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                try {
                    // registered becomes true only if this call does not throw; a failure is
                    // swallowed and printed only when Log2 is enabled.
                    this.application.registerReceiver(connectivityReceiver, intentFilter);
                    registered = true;
                } catch (Throwable e) {
                    if (Log2.isEnabled()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Unregisters the receiver used below 5.0, or the network callback registered on newer
     * versions.
     */
    public void unregisterNetworkListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6562, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            try {
                // The same level test as in registration decides which record to undo, and each
                // record is cleared once undone, so a second call does nothing.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // 低于Android5.0需要动态注销网络连接广播
                    if (registered) {
                        this.application.unregisterReceiver(connectivityReceiver);
                        registered = false;
                    }
                } else if (networkCallback != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            this.application.getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    networkCallback = null;
                }
            } catch (Throwable e) {
                if (Log2.isEnabled()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyNetworkState(NetWorkState netType) {
        if (PatchProxy.proxy(new Object[]{netType}, this, changeQuickRedirect, false, 6563, new Class[]{NetWorkState.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Posts the enum value itself as the event, so subscribers receive a NetWorkState.
            EventBusHelper.postEvent(netType);
        }
    }

    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6565, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            } else {
                // Only CONNECTIVITY_ACTION intents are handled, and the action is compared without
                // regard to case.
                if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    int networkType = NetworkTypeHelper.getNetworkType(context);
                    NetWorkState netType = null;
                    // Code 1 gives WIFI, 0 gives NONE, and any other value, whether 2 to 5 or
                    // unknown, gives GPRS; for example, 4 for LTE is posted as GPRS. The case 0
                    // label placed after default still matches 0, because the order of labels does
                    // not affect matching.
                    switch (networkType) {
                        case 1:
                            netType = NetWorkState.WIFI;
                            break;
                        case 2:
                            netType = NetWorkState.GPRS;
                            break;
                        case 3:
                            netType = NetWorkState.GPRS;
                            break;
                        case 4:
                            netType = NetWorkState.GPRS;
                            break;
                        case 5:
                        default:
                            netType = NetWorkState.GPRS;
                            break;
                        case 0:
                            netType = NetWorkState.NONE;
                            break;
                    }
                    notifyNetworkState(netType);
                }
            }
        }
    };

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        NetworkStateCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            if (PatchProxy.proxy(new Object[]{network}, this, changeQuickRedirect, false, 6566, new Class[]{Network.class}, Void.TYPE).isSupported) {
                return;
            } else {
                super.onAvailable(network);
                // Classifies whatever network is active at the time of the call, read through the
                // Application rather than the Network passed in, and uses the same mapping as the
                // receiver.
                int networkType = NetworkTypeHelper.getNetworkType(application);
                NetWorkState netType = null;
                switch (networkType) {
                    case 1:
                        netType = NetWorkState.WIFI;
                        break;
                    case 2:
                        netType = NetWorkState.GPRS;
                        break;
                    case 3:
                        netType = NetWorkState.GPRS;
                        break;
                    case 4:
                        netType = NetWorkState.GPRS;
                        break;
                    case 5:
                    default:
                        netType = NetWorkState.GPRS;
                        break;
                    case 0:
                        netType = NetWorkState.NONE;
                        break;
                }
                notifyNetworkState(netType);
            }
        }

        @Override
        public void onLost(Network network) {
            if (PatchProxy.proxy(new Object[]{network}, this, changeQuickRedirect, false, 6567, new Class[]{Network.class}, Void.TYPE).isSupported) {
                return;
            } else {
                super.onLost(network);
                // Below 8.0 every network is watched, so the state of the active network is
                // reported; otherwise the default network was lost and NONE is reported.
                NetWorkState netType = NetWorkState.NONE;
                // For example, below 8.0, losing mobile data while Wi-Fi is still active gives
                // code 1, so WIFI is posted.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    int networkType = NetworkTypeHelper.getNetworkType(application);
                    if (networkType == 1) {
                        netType = NetWorkState.WIFI;
                    } else if (networkType != 0) {
                        netType = NetWorkState.GPRS;
                    }
                }
                notifyNetworkState(netType);
            }
        }

        /**
         * onLosing and the overrides below it only call super and post nothing.
         */
        @Override
        public void onLosing(Network network, int maxMsToLive) {
            if (PatchProxy.proxy(new Object[]{network, new Integer(maxMsToLive)}, this, changeQuickRedirect, false, 6568, new Class[]{Network.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                super.onLosing(network, maxMsToLive);
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            if (PatchProxy.proxy(new Object[]{network, networkCapabilities}, this, changeQuickRedirect, false, 6569, new Class[]{Network.class, NetworkCapabilities.class}, Void.TYPE).isSupported) {
                return;
            } else {
                super.onCapabilitiesChanged(network, networkCapabilities);
            }
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            if (PatchProxy.proxy(new Object[]{network, linkProperties}, this, changeQuickRedirect, false, 6570, new Class[]{Network.class, LinkProperties.class}, Void.TYPE).isSupported) {
                return;
            } else {
                super.onLinkPropertiesChanged(network, linkProperties);
            }
        }

        @Override
        public void onUnavailable() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6571, new Class[0], Void.TYPE).isSupported) {
                return;
            } else {
                super.onUnavailable();
            }
        }
    }

    /** Starts watching the network, unless it is watched already; again after the app quit. */
    public void start() {
        // The first branch runs when init was never called, taking the app from CpApp; if CpApp
        // has none, nothing happens. The second branch registers again when init ran but nothing
        // is registered, as after unregisterNetworkListener. Below 5.0 networkCallback stays null,
        // so registered alone decides.
        if (application == null && CpApp.getApp() != null) {
            init(CpApp.getApp());
        } else if (application != null && networkCallback == null && !registered) {
            registerNetworkListener();
        }
    }
}
