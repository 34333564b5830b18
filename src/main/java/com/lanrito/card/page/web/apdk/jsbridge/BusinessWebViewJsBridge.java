/*
 * Exposes native features to the page in an ExWebView through named JS handlers: starting a
 * payment, copying text for search, checking and requesting location permission, opening settings
 * screens, reading location service state and location data, picking a map app for navigation, and
 * showing a rewarded ad. registerWebViewJsBridge must run once the activity and web view exist. It
 * binds each handler name to an inner JsHandler class or a lambda. Each handler reads the page's
 * data, usually moves the work to the main thread, and answers through its ResponseCallback or by
 * calling a JS handler back (payOrderCb, adVideoPlayEnd). All handlers share the activity, web
 * view and page held by BaseWebViewJsBridge. Most methods first offer the call to PatchProxy, and
 * when a loaded patch claims it, the body is skipped.
 */
package com.lanrito.card.page.web.apdk.jsbridge;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.location.LocationTracker;
import com.rentalor.view.ExWebView;
import com.rentalor.view.webview.WVJBWebView;
import com.ex.android.wxalipayclient.pay.AliPayRequest;
import com.ex.android.wxalipayclient.pay.PayResult;
import com.ex.android.wxalipayclient.pay.WxPayRequest;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.expermissions.ExDebugUtils;
import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.activity.AppSettingsUtils;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.ad.RewardAdPresenter;
import com.lanrito.card.bu.ad.bean.RewardResult;
import com.lanrito.card.page.hotel.common.HotelPermissionHelper;
import com.lanrito.card.page.hotel.common.schema.AppSchemaUtil;
import com.lanrito.card.page.hotel.common.view.map.bean.MapAddressIntent;
import com.lanrito.card.page.hotel.common.view.map.dialog.SelectMapAppDialog;
import com.lanrito.card.page.web.apdk.jsbridge.base.BaseWebViewJsBridge;
import com.lanrito.card.page.web.apdk.jsbridge.bean.LocationJsBridge;
import com.lanrito.card.page.web.apdk.jsbridge.impl.BusinessWebViewJsBridgeListener;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.refactor.clipboard.titlesearch.manager.TitleSearchManager;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclass of BaseWebViewJsBridge that fills in registerWebViewJsBridge; a bridge is built either
 * directly or through getInstance, and does nothing for the page until registration runs.
 */
public class BusinessWebViewJsBridge extends BaseWebViewJsBridge implements IKeepSource {

    /**
     * The constant changeQuickRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The M listener.
     */
    private BusinessWebViewJsBridgeListener mListener;

    /**
     * Instantiates a new Business web view js bridge.
     *
     * @param activity the activity
     * @param webView  the webView
     * @param page     the page
     */
    public BusinessWebViewJsBridge(FragmentActivity activity, ExWebView webView, PingbackPage page) {
        // Hands the activity, web view and page to BaseWebViewJsBridge; no handler is registered
        // here, so a bridge that never gets registerWebViewJsBridge called answers no JS calls.
        super(activity, webView, page);
    }

    /**
     * Entry point that wires every JS handler name to its callback; the register helpers call
     * getWebView() with no null check of their own, so they rely on the guard below.
     */
    @Override
    public void registerWebViewJsBridge() {
        // When a patch supports this method, PatchProxy runs it instead and none of the handlers
        // below are registered by this body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /**
         * 注册JS桥接方法
         */
        if (getWebView() == null || getActivity() == null) {
            // Without both a web view and an activity, nothing is registered and the page gets no
            // native handlers at all.
            return;
        }
        // One try covers every registration, so an exception from one helper stops the helpers
        // after it; it is only printed, and the handlers registered before it stay in place.
        try {
            /**
             * 唤醒支付宝、微信支付
             */
            registerPayOrderJsBridge();

            /**
             * 复制搜索
             */
            registerRequestSearchTitleJsBridge();

            /**
             * 获取位置权限
             */
            registerGetAuthorationLocationJsBridge();

            /**
             * 请求位置权限
             */
            registerOpenAuthorationLocationJsBridge();

            /**
             * 打开权限设置页面
             */
            registerOpenAuthorationSettingPageJsBridge();

            /**
             * 获取定位服务开关状态
             */
            registerGetLocationServiceEnableJsBridge();

            /**
             * 打开定位服务设置页面
             */
            registerOpenLocationServiceJsBridge();

            /**
             * 获取位置数据
             */
            registerGetLocationDataJsBridge();

            /**
             * 打开导航
             */
            registerOpenMapAppJsBridge();

            /**
             * 激励广告
             */
            registerRewardAdBrige();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers openAdVideo: the page sends JSON carrying ad_rewardvideo_identify,
     * RewardAdPresenter shows the ad for that identify on the current activity and page, and the
     * outcome goes back to the page's adVideoPlayEnd handler, not through the response callback.
     */
    private void registerRewardAdBrige() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebView().registerHandler("openAdVideo", (data, function) -> {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18204, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // A call with no data shows no ad and leads to no adVideoPlayEnd call.
            if (data == null) {
                return;
            }
            // The data is turned to text and parsed as a JSON object; if the key is absent,
            // getString yields null and that null identify is passed on as is.
            String identify = JSON.parseObject(data.toString()).getString("ad_rewardvideo_identify");
            RewardAdPresenter.showRewardAd(getActivity(), identify, rewardResult -> {
                if (PatchProxy.proxy(new Object[]{rewardResult}, this, changeQuickRedirect, false, 18205, new Class[]{RewardResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The ad ends some time after it was shown, so the web view is checked again
                // before calling into JS; the RewardResult is sent serialized as JSON text.
                if (getWebView() != null) {
                    getWebView().callHandler("adVideoPlayEnd", JSON.toJSONString(rewardResult));
                }
            }, getPage());
        });
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(BusinessWebViewJsBridgeListener listener) {
        // Stores the listener; a later call replaces any earlier one, and passing null clears it.
        mListener = listener;
    }

    /**
     * Gets instance.
     *
     * @param activity the activity
     * @param webView  the webView
     * @return the instance
     */
    public static BusinessWebViewJsBridge getInstance(FragmentActivity activity, ExWebView webView, PingbackPage page) {
        // A patch that supports this method may return its own instance; otherwise each call
        // builds a new bridge, so two calls never share one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, webView, page}, null, changeQuickRedirect, true, 18193, new Class[]{FragmentActivity.class, ExWebView.class, PingbackPage.class}, BusinessWebViewJsBridge.class);
        if (result.isSupported) {
            return (BusinessWebViewJsBridge) result.result;
        }
        return new BusinessWebViewJsBridge(activity, webView, page);
    }

    /**
     * 注册JS桥接方法
     */
    private void registerPayOrderJsBridge() {
        // Binds the page's payOrder call to PayOrderJsBridgeCallback, which parses the order and
        // starts payment on the main thread.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /**
         * 唤醒微信、支付宝
         */
        getWebView().registerHandler("payOrder", new PayOrderJsBridgeCallback());
    }

    /**
     * 注册 jsbridge requestSearchTitle
     */
    private void registerRequestSearchTitleJsBridge() {
        // Binds requestSearchTitle to equestSearchTitleJsBridgeCallback, which copies the page's
        // text to the clipboard and then notifies the title search and clipboard monitor.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /**
         * 搜索
         */
        getWebView().registerHandler("requestSearchTitle", new equestSearchTitleJsBridgeCallback());
    }

    /**
     * 位置权限
     */
    private void registerGetAuthorationLocationJsBridge() {
        // Binds getAuthorationLocation, which only reports whether location permission is held and
        // never prompts the user.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This log line is written once at registration time, not each time the page calls the
        // handler.
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "getAuthorationLocation start");
        }
        getWebView().registerHandler("getAuthorationLocation", new GetAuthorationLocationJsBridgeCallback());
    }

    /**
     * 注册 jsbridge openAuthorationLocation
     */
    private void registerOpenAuthorationLocationJsBridge() {
        // Binds openAuthorationLocation, the handler that actually runs the location permission
        // request flow and replies with the outcome.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "openAuthorationLocation");
        }
        getWebView().registerHandler("openAuthorationLocation", new OpenAuthorationLocationJsBridgeCallback());
    }

    /**
     * 注册 jsbridge openAuthorationSettingPage
     */
    private void registerOpenAuthorationSettingPageJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "openAuthorationSettingLocation");
        }
        // The JS name is openAuthorationSettingLocation, which differs from this method's name;
        // the page must call the name passed to registerHandler.
        getWebView().registerHandler("openAuthorationSettingLocation", new OpenAuthorationSettingLocationCallback());
    }

    /**
     * 注册 jsbridge getLocationServiceEnable
     */
    private void registerGetLocationServiceEnableJsBridge() {
        // Binds getLocationServiceEnable, which replies with whether the GPS and network location
        // providers are on.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebView().registerHandler("getLocationServiceEnable", new GetLocationServiceEnableCallback());
    }

    /**
     * 注册 jsbridge openLocationService
     */
    private void registerOpenLocationServiceJsBridge() {
        // Binds openLocationService, which opens the system location settings screen and sends
        // nothing back to the page.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebView().registerHandler("openLocationService", new OpenLocationServiceCallback());
    }

    /**
     * 注册 jsbridge getLocationData
     */
    private void registerGetLocationDataJsBridge() {
        // Binds getLocationData, which replies with the app's last known location or, if there is
        // none, a freshly requested one.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "getLocationData start");
        }
        // The start log fires here at registration, before any getLocationData call arrives from
        // the page.
        getWebView().registerHandler("getLocationData", new GetLocationDataJsBridgeCallback());
    }

    /**
     * 注册 jsbridge openMapApp
     */
    private void registerOpenMapAppJsBridge() {
        // Binds openMapApp, which lists the installed map apps and launches the chosen one with a
        // route to the page's destination.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18202, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebView().registerHandler("openMapApp", new OpenMapAppJsBridgeCallback());
    }

    /**
     * Simple tag string.
     *
     * @return the string
     */
    final String simpleTag() {
        // A patch that supports this method may supply the tag instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18203, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getSimpleName reads the runtime class, so a subclass logs under its own name rather than
        // BusinessWebViewJsBridge.
        return getClass().getSimpleName();
    }

    /**
     * Turns any value into text and percent-encodes it for a URI query; a null value becomes the
     * literal text null, and an address such as A&B becomes A%26B so it can't split the query.
     */
    private static String encodeUriParam(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    /**
     * Handler for openMapApp; it builds one launch URL per installed map app, replies to the page
     * whether any exists, and opens a SelectMapAppDialog to let the user choose.
     */
    public class OpenMapAppJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18260, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }

            // All work runs in a task posted through getMainThread(), because it ends by showing a
            // dialog, which Android requires on the UI thread.
            getMainThread().post(() -> {
                String json;
                MapAddressIntent model;
                SelectMapAppDialog selectMapAppDialog;
                if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18261, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A finishing activity or null data ends the call here with no reply to the page.
                if (isActivityFinish() || data == null) {
                    return;
                }
                try {
                    json = data.toString();
                    if (StringUtils.isEmpty((CharSequence) json)) {
                        return;
                    }
                    // Maps the page's JSON onto LocationJsBridge; only endLat, endLng and address
                    // are read from it, and a null parse result ends the call without a reply.
                    LocationJsBridge stringData = JSON.parseObject(json, LocationJsBridge.class);
                    if (stringData == null) {
                        return;
                    }

                    // Each value is encoded before being formatted into a URL, so a space in the
                    // address becomes %20 and can't break the query string.
                    String endLat = encodeUriParam(stringData.getEndLat());
                    String endLng = encodeUriParam(stringData.getEndLng());
                    String address = encodeUriParam(stringData.getAddress());
                    // Candidates are added in a fixed order with mapType 1, 2 and 3, one per
                    // installed app, so the dialog lists only apps present on the device.
                    List<MapAddressIntent> itemIntents = new ArrayList<>();
                    if (AppSchemaUtil.isInstallGDMapApp()) {
                        model = new MapAddressIntent();
                        model.setAppName("");
                        // The three %s slots take endLat, endLng and address in that order,
                        // filling dlat, dlon and dname.
                        model.setDataUrl(String.format("amapuri://route/plan/?sourceApplication=\u5357\u6781\u5361&dlat=%s&dlon=%s&dname=%s&dev=0&t=0", endLat, endLng, address));
                        model.setMapType(1);
                        itemIntents.add(model);
                    }
                    if (AppSchemaUtil.isInstallBDMapApp()) {
                        model = new MapAddressIntent();
                        model.setAppName("");
                        // This entry is an intent: URI that names its own scheme and package;
                        // Intent.getIntent in the dialog listener parses that form into an Intent.
                        model.setDataUrl(String.format("intent://map/direction?destination=latlng:%s,%s|name:%s&mode=driving&src=\u5357\u6781\u5361#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", endLat, endLng, address));
                        model.setMapType(2);
                        itemIntents.add(model);
                    }
                    if (AppSchemaUtil.isInstallTTMapApp()) {
                        model = new MapAddressIntent();
                        model.setAppName("");
                        // The argument order differs here: address fills the to value first, then
                        // endLat and endLng fill tocoord as lat,lng.
                        model.setDataUrl(String.format("qqmap://map/routeplan?type=bus&from=\u6211\u7684\u4f4d\u7f6e&fromcoord=0,0&to=%s&tocoord=%s,%s&policy=1&referer=myapp", address, endLat, endLng));
                        model.setMapType(3);
                        itemIntents.add(model);
                    }
                    // With no map app installed the page gets false and no dialog opens; true is
                    // sent before the user picks, so it only means a choice is offered.
                    if (CollectionUtils.size((Collection) itemIntents) == 0) {
                        if (function != null) {
                            function.onResult(false);
                        }
                        return;
                    }
                    if (function != null) {
                        function.onResult(true);
                    }
                    selectMapAppDialog = new SelectMapAppDialog(getActivity(), itemIntents);
                    selectMapAppDialog.setListener((mapAddressIntent, type) -> {
                        // The listener ignores a null entry or one without a dataUrl; otherwise it
                        // rebuilds an Intent from the chosen entry's dataUrl.
                        if (PatchProxy.proxy(new Object[]{mapAddressIntent, new Integer(type)}, this, changeQuickRedirect, false, 18262, new Class[]{MapAddressIntent.class, Integer.TYPE}, Void.TYPE).isSupported || mapAddressIntent == null || StringUtils.isEmpty((CharSequence) mapAddressIntent.getDataUrl())) {
                            return;
                        }
                        Intent intent = null;
                        try {
                            // Intent.getIntent parses both the plain scheme URLs and the intent:
                            // form; a URISyntaxException is printed and intent stays unset.
                            intent = Intent.getIntent(mapAddressIntent.getDataUrl());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        AppSchemaUtil.startOpenSchema(getActivity(), intent);
                    });
                    selectMapAppDialog.show();
                } catch (Exception e) {
                    // Any exception while parsing the data or building the dialog is answered with
                    // false.
                    if (function != null) {
                        function.onResult(false);
                    }
                }
            });
        }
    }

    /**
     * Handler for getLocationData; it answers with a JSON object of string lng and lat, taken from
     * the cached location when present and otherwise from a one-off LocationTracker request.
     */
    public class GetLocationDataJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18242, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // The lookup is posted to the main thread; any reply, synchronous or from the tracker,
            // goes through the same function callback.
            getMainThread().post(() -> {
                if (PatchProxy.proxy(new Object[]{function}, this, changeQuickRedirect, false, 18243, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a callback there is nobody to answer, so no location is read or
                // requested.
                if (function == null) {
                    return;
                }
                if (ActivityUtils.isNullOrFinishing(getActivity())) {
                    return;
                }
                try {
                    // CpApp's cached location wins; LocationTracker is only asked when this
                    // returns null.
                    Location lastLoc = CpApp.getApp().getLastKnownLocation();
                    if (Log2.isEnabled()) {
                        Log2.logInfo(simpleTag(), "getLocationData result getLastKnownLocation loc = " + lastLoc);
                    }
                    if (lastLoc != null) {
                        // Both values are stored as strings, so longitude 116.4 and latitude 39.9
                        // are sent as "116.4" and "39.9", not as JSON numbers.
                        Map<String, String> locDataMap = new HashMap<>();
                        locDataMap.put("lng", String.valueOf(lastLoc.getLongitude()));
                        locDataMap.put("lat", String.valueOf(lastLoc.getLatitude()));
                        String locDataJson = JSON.toJSONString(locDataMap);
                        function.onResult(locDataJson);
                    } else {
                        // The tracker answers later through this callback, so the reply reaches
                        // the page asynchronously, after this task has returned.
                        LocationTracker.getInstance(getActivity()).requestLocation(new LocationTracker.LocationCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLocationChanged(double lng, double lat) {
                                if (PatchProxy.proxy(new Object[]{new Double(lng), new Double(lat)}, this, changeQuickRedirect, false, 18244, new Class[]{Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (Log2.isEnabled()) {
                                    Log2.logInfo(simpleTag(), "getLocationData result request location updates lng = " + lng + ", lat = " + lat);
                                }
                                // If the activity finished while waiting for a fix, the fix is
                                // dropped and the page gets no reply.
                                if (ActivityUtils.isNullOrFinishing(getActivity())) {
                                    return;
                                }
                                try {
                                    Map<String, String> locDataMap = new HashMap<>();
                                    locDataMap.put("lng", String.valueOf(lng));
                                    locDataMap.put("lat", String.valueOf(lat));
                                    String locDataJson = JSON.toJSONString(locDataMap);
                                    function.onResult(locDataJson);
                                } catch (Exception e) {
                                    // A serialization failure still answers, with an empty string.
                                    function.onResult("");
                                }
                            }

                            @Override
                            public void onLocationUpdateFailed() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18245, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                if (Log2.isEnabled()) {
                                    Log2.logInfo(simpleTag(), "getLocationData result request location update failed");
                                }
                                // A failed update after the activity has finished also sends no
                                // reply.
                                if (ActivityUtils.isNullOrFinishing(getActivity())) {
                                    return;
                                }
                                function.onResult("");
                            }
                        });
                    }
                } catch (Throwable t) {
                    // Throwable, not only Exception, is caught, so any error during the lookup
                    // replies with an empty string; the stack trace is printed only while Log2 is
                    // enabled.
                    function.onResult("");
                    if (Log2.isEnabled()) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Handler for openLocationService; it opens the system location source settings screen.
     */
    public class OpenLocationServiceCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18258, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // The activity is checked here and again inside the Runnable, since it can finish
            // between posting and running.
            if (isActivityFinish()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18259, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (isActivityFinish()) {
                        return;
                    }
                    try {
                        // Started with startActivityForResult and request code 111 as given; any
                        // launch exception is swallowed, and in no case is anything sent back
                        // through function.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getActivity().startActivityForResult(intent, 111);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Handler for getLocationServiceEnable; it reads the GPS and network provider states from
     * LocationTracker and sends them as one JSON object.
     */
    public class GetLocationServiceEnableCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 18246, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isActivityFinish()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18247, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (isActivityFinish()) {
                        return;
                    }
                    try {
                        // Example reply: GPS on and network off give gps_enable true and
                        // network_enable false, as JSON booleans.
                        Map<String, Boolean> stateMap = new HashMap<>();
                        boolean isGpsEnabled = LocationTracker.getInstance(getActivity()).isGpsEnabled();
                        stateMap.put("gps_enable", isGpsEnabled);
                        boolean isNetworkEnabled = LocationTracker.getInstance(getActivity()).isNetworkEnabled();
                        stateMap.put("network_enable", isNetworkEnabled);
                        // Both states are read even without a callback, but sent only when one was
                        // given; an exception from LocationTracker is swallowed, leaving the page
                        // without an answer.
                        if (callback != null) {
                            String stateJson = JsonUtils.toJsonString(stateMap);
                            callback.onResult(stateJson);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Handler for openAuthorationSettingLocation; it opens the app's own settings screen on the UI
     * thread and replies nothing.
     */
    public class OpenAuthorationSettingLocationCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18256, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isActivityFinish()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18257, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Checked again inside the Runnable because the activity may finish between
                    // posting and running.
                    if (!isActivityFinish()) {
                        AppSettingsUtils.openAppSettings(getActivity());
                    }
                }
            });
        }
    }

    /**
     * Handler for openAuthorationLocation; it runs the location permission request through
     * HotelPermissionHelper, replies true or false to the page, and logs pingbacks for each dialog
     * shown or answered.
     */
    public class OpenAuthorationLocationJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18248, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.proxy(new Object[]{function}, this, changeQuickRedirect, false, 18249, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityFinish()) {
                    return;
                }
                // The callbacks below split the work: two of them reply to the page, the rest only
                // log pingbacks, each with a fresh copy of the page.
                HotelPermissionHelper.requestLocationPermission(getActivity(), new ExEasyPermissions.ExPermissionCallbacks() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean alreadyHas) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms, new Byte(alreadyHas ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18250, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (Log2.isEnabled()) {
                            Log2.logInfo(simpleTag(), "openAuthorationLocation granted = true");
                        }
                        if (function != null) {
                            function.onResult(true);
                        }
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 18251, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PermissionsPingback.logAlertClick(5, 1, PingbackPageUtil.copyPage(getPage()));
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 18252, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        PermissionsPingback.logAlertClick(5, 0, PingbackPageUtil.copyPage(getPage()));
                        if (Log2.isEnabled()) {
                            Log2.logInfo(simpleTag(), "openAuthorationLocation granted = false");
                        }
                        if (function != null) {
                            function.onResult(false);
                        }
                    }

                    @Override
                    public void onAlertSystemPermissionDialogStat(int requestCode, @NonNull List<String> perms) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 18253, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAlertSystemPermissionDialogStat(requestCode, perms);
                        PermissionsPingback.logAlertView(5, 1, PingbackPageUtil.copyPage(getPage()));
                    }

                    @Override
                    public void onAlertRationaleDialogStat(int requestCode, @NonNull List<String> perms) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 18254, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAlertRationaleDialogStat(requestCode, perms);
                        PermissionsPingback.logAlertView(5, 2, PingbackPageUtil.copyPage(getPage()));
                    }

                    @Override
                    public void onAlertAppSettingsDialogStat(int requestCode, @NonNull List<String> perms) {
                        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 18255, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAlertAppSettingsDialogStat(requestCode, perms);
                        PermissionsPingback.logAlertView(5, 3, PingbackPageUtil.copyPage(getPage()));
                    }
                });
            });
        }
    }

    /**
     * Handler for getAuthorationLocation; it checks location permission without prompting and
     * replies with the result.
     */
    public class GetAuthorationLocationJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18240, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }

            getMainThread().post(() -> {
                if (PatchProxy.proxy(new Object[]{function}, this, changeQuickRedirect, false, 18241, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isActivityFinish()) {
                    return;
                }

                // Coarse and fine location are checked in one call, and the page gets that single
                // boolean, not one per permission.
                boolean isHasPermission = ExEasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                if (Log2.isEnabled()) {
                    Log2.logInfo(simpleTag(), "getAuthorationLocation result has permission = " + isHasPermission);
                }
                if (function != null) {
                    function.onResult(isHasPermission);
                }
            });
        }
    }

    /**
     * Handler for requestSearchTitle; it puts the page's text on the system clipboard, then
     * notifies TitleSearchManager and ClipboardMonitor.
     */
    public class equestSearchTitleJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18267, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }

            // Null data is dropped before posting, and empty text is dropped inside the task;
            // neither gets any reply, since this handler never answers.
            if (data == null) {
                return;
            }

            getMainThread().post(() -> {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18268, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                String text = data.toString();
                if (StringUtils.isEmpty((CharSequence) text)) {
                    return;
                }
                // The app context is used for the clipboard write, so it doesn't depend on the
                // activity.
                ClipboardHelper.setText(CardApp.getAppContext(), text);

                // Both steps below run after the clipboard write, so anything they read from the
                // clipboard sees the new text.
                TitleSearchManager.getInstance().updatePage(1);

                // Monitor clipboard
                ClipboardMonitor.getInstance().processActivity(getActivity());
            });
        }
    }

    /**
     * Handler for payOrder; it parses the order, starts a payment of the requested type on the
     * main thread, and reports results through payOrderCb or a toast.
     */
    public class PayOrderJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback function) {
            if (PatchProxy.proxy(new Object[]{data, function}, this, changeQuickRedirect, false, 18263, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }

            getMainThread().post(() -> {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18264, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject json;
                    // The data must be a JSON object with an integer type and an orderInfo string;
                    // a missing type is a null Integer that throws on unboxing, which lands in the
                    // catch below.
                    json = JSON.parseObject(data.toString());
                    int type = json.getInteger("type");
                    String orderInfoContent = json.getString("orderInfo");
                    // The parsed order is logged only while debug is enabled.
                    if (ExDebugUtils.isDebugEnabled()) {
                        Log2.logInfo("", "CpOperWebBaseFra json : " + json + ", type : " + type + ", orderInfoContent : " + orderInfoContent);
                    }
                    // Type 1 parses orderInfo as a JSON object of payment fields; type 2 passes
                    // orderInfo as raw text to AliPayRequest; any other type starts nothing and
                    // sends nothing.
                    if (type == 1) {
                        //微信
                        JSONObject object = JSON.parseObject(orderInfoContent);
                        WxPayRequest request = new WxPayRequest();
                        // Each JSON key feeds one setter, for example package fills
                        // setPackageValue; pay starts with the given activity, and its result
                        // comes back through the lambda.
                        request.setAppId(object.getString("appId")).
                                setPartnerId(object.getString("partnerId")).
                                setPrepayId(object.getString("prepayId")).
                                setNonceStr(object.getString("nonceStr")).
                                setTimeStamp(object.getString("timeStamp")).
                                setPackageValue(object.getString("package")).
                                setPaySign(object.getString("paySign")).
                                setActivity(getActivity()).
                                pay(payResult -> {
                                    // This type 1 result is only logged and may show a toast;
                                    // unlike type 2, it never calls payOrderCb.
                                    if (PatchProxy.proxy(new Object[]{payResult}, null, changeQuickRedirect, true, 18266, new Class[]{PayResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (ExDebugUtils.isDebugEnabled()) {
                                        Log2.logInfo("", "CpOperWebBaseFra wxPay result : " + payResult);
                                    }
                                    if (payResult.getCode() == 2) {
                                        ToastUtils.showToast(CardApp.getAppContext(), "");
                                    }
                                });
                    } else if (type == 2) {
                        //支付宝
                        AliPayRequest request = new AliPayRequest(orderInfoContent);
                        request.setActivity(getActivity()).
                                pay(payResult -> {
                                    if (PatchProxy.proxy(new Object[]{payResult}, this, changeQuickRedirect, false, 18265, new Class[]{PayResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (ExDebugUtils.isDebugEnabled()) {
                                        Log2.logInfo("", "CpOperWebBaseFra aliPay result : " + payResult);
                                    }
                                    // A null result is sent as an empty string, so payOrderCb is
                                    // called with some value whenever the web view still exists.
                                    String resultJson = payResult == null ? "" : payResult.getResult();
                                    if (getWebView() != null) {
                                        getWebView().callHandler("payOrderCb", resultJson);
                                    }
                                    // The code is checked only on a non-null result.
                                    if (payResult != null && payResult.getCode() == 2) {
                                        ToastUtils.showToast(CardApp.getAppContext(), "");
                                    }
                                });
                    }
                } catch (Exception e) {
                    // A failure to parse the order or start payment prints the trace, shows a
                    // toast and calls payOrderCb with an empty string, the same value a null
                    // payment result gives.
                    e.printStackTrace();
                    ToastUtils.showToast(CardApp.getAppContext(), "");
                    if (getWebView() != null) {
                        getWebView().callHandler("payOrderCb", "");
                    }
                }
            });
        }
    }
}
