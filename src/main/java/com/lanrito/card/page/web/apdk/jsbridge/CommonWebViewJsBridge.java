/*
 * Gives H5 pages in an ExWebView access to native features by registering named JavaScript
 * handlers on the web view, each backed by a small WVJBWebView.JsHandler. registerWebViewJsBridge
 * installs the handlers in a fixed order. When a page calls a handler name, its handler queues the
 * real work through getMainThread().post or postRunInMainThread, then answers through the
 * ResponseCallback it was given, usually with a number, a string or a JSON string. The handlers
 * share the activity, web view and pingback page held by BaseWebViewJsBridge, plus the optional
 * listener set here. Nearly every method and queued task first asks PatchProxy.isSupport; if it
 * answers true, the call goes to PatchProxy instead of running its own body.
 */
package com.lanrito.card.page.web.apdk.jsbridge;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.view.ExWebView;
import com.rentalor.view.webview.WVJBWebView;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.notification.NotificationUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.bean.Account;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.launcher.card.CardLauncherFragment;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.util.market.MarketJumpManager;
import com.lanrito.card.page.web.apdk.jsbridge.base.BaseWebViewJsBridge;
import com.lanrito.card.page.web.apdk.jsbridge.impl.CommonWebViewJsBridgeListener;
import com.lanrito.card.widget.web.util.ImageSaver;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：Common Web页面JsBridge方法类
 */
public class CommonWebViewJsBridge extends BaseWebViewJsBridge implements IKeepSource {
    /**
     * Shared by the methods of this class: each PatchProxy.isSupport and accessDispatch call below
     * receives it along with the arguments, the receiver, and the declared parameter and return
     * types. The inner handler classes declare their own field of the same name, which shadows
     * this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional receiver for page events. Only the webviewLoadingEnd handler reads it, and it reads
     * it when the page calls, so a listener set after registration still gets the event. While it
     * is null, that event is dropped.
     */
    private CommonWebViewJsBridgeListener mListener;

    /**
     * Only hands the three objects to BaseWebViewJsBridge; no handler exists until
     * registerWebViewJsBridge is called.
     */
    public CommonWebViewJsBridge(FragmentActivity activity, ExWebView webView, PingbackPage page) {
        super(activity, webView, page);
    }

    /**
     * Replaces any earlier listener; passing null stops webviewLoadingEndCallback from being
     * delivered.
     */
    public void setListener(CommonWebViewJsBridgeListener listener) {
        this.mListener = listener;
    }

    /**
     * Factory that builds a new bridge on every call. Nothing is cached or shared between
     * instances, so each web page setup gets its own handlers and its own listener slot.
     */
    public static CommonWebViewJsBridge getInstance(FragmentActivity activity, ExWebView webView, PingbackPage page) {
        // When PatchProxy reports that it handles this static method, the bridge it returns is
        // used as is and the constructor below is never reached; otherwise the method goes on to
        // its normal body. The same guard opens the other methods and posted tasks in this class.
        if (PatchProxy.isSupport(new Object[]{activity, webView, page}, null, changeQuickRedirect, true, 18272, new Class[]{FragmentActivity.class, ExWebView.class, PingbackPage.class}, CommonWebViewJsBridge.class)) {
            return (CommonWebViewJsBridge) PatchProxy.accessDispatch(new Object[]{activity, webView, page}, null, changeQuickRedirect, true, 18272, new Class[]{FragmentActivity.class, ExWebView.class, PingbackPage.class}, CommonWebViewJsBridge.class);
        }
        return new CommonWebViewJsBridge(activity, webView, page);
    }

    /**
     * Installs every handler the page can call. It must run after the web view and activity are
     * available, because it returns without registering anything while either is null.
     */
    @Override
    public void registerWebViewJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18269, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18269, new Class[0], Void.TYPE);
            return;
        }
        // The register methods below call getWebView() without checking it, so this guard is what
        // keeps them from throwing.
        if (getWebView() == null || getActivity() == null) {
            return;
        }
        // All registrations share one try block. An exception from any of them skips every
        // registration listed after it; only the stack trace is printed, and the page simply lacks
        // those handler names.
        try {
            // Both test names are bound to the same JsBridgeCallback class, which echoes its input
            // back.
            registerJsBridgeTest();//用于测试
            registerJsBridgeTestCb();//用于测试
            registerOpenHomeJsBridge();
            registerCheckHasAppJsBridge();
            registerCheckAppsInstallJsBridge();
            registerGetPasteboardTextJsBridge();
            registerCopyToPasteboardJsBridge();
            registerGotoAppReviewJsBridge();
            registerGetUserInfoJsBridge();
            registerNativeOpenUrlJsBridge();
            registerWebviewLoadingEndJsBridge();
            registerNativeBackJsBridge();
            registerOpenSystemNotificationJsBridge();
            registerPerformAppCheckSysNotifyEnableJsBridge();
            registerJumpToMainTabJsBridge();
            // saveImageToLocal and doJdLogin are the only handlers here that go through
            // postRunInMainThread, which also drops the work once the activity is finishing.
            registerSaveImgToDcim();//保存图片到相册

            registerJdLogin();//京东登录
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers doJdLogin. The page asks for the app's login flow and receives true when that flow
     * reports success, false otherwise.
     */
    private void registerJdLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18270, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18270, new Class[0], Void.TYPE);
            return;
        }
        // An anonymous subclass of the test JsBridgeCallback. Overriding handler means the
        // parent's toast and echo never run for this name.
        getWebView().registerHandler("doJdLogin", new JsBridgeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handler(Object data, WVJBWebView.ResponseCallback callback) {
                if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18320, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18320, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                // Runs through postRunInMainThread, so if the activity is already finishing when
                // the task runs, no login starts and the page is never answered.
                postRunInMainThread(() -> {
                    if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 18321, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{callback}, this, changeQuickRedirect, false, 18321, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE);
                        return;
                    }

                    // getActivity() is read inside the posted task, at the moment it runs. The
                    // result callback handed to runLoginTask is what eventually answers the page,
                    // once the login task reports its outcome.
                    AccountManager.getInstance().getProfileStore().runLoginTask(new LoginRequestBuilder()
                            .setActivity(getActivity())
                            .setResultCallback(new EmptyTaskCallback<Boolean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onTaskResult(Boolean result) {
                                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 18322, new Class[]{Boolean.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 18322, new Class[]{Boolean.class}, Void.TYPE);
                                        return;
                                    }
                                    // A null result counts as failure: null and false both answer
                                    // false, and only true answers true.
                                    if (result != null && result) {
                                        callback.onResult(true);
                                    } else {
                                        callback.onResult(false);
                                    }
                                }
                            }));
                });
            }
        });
    }

    //保存图片到相册
    private void registerSaveImgToDcim() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18271, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18271, new Class[0], Void.TYPE);
            return;
        }
        // Binds the page name saveImageToLocal to a SaveImageToDicm instance; the Java class name
        // and the page-facing name differ.
        getWebView().registerHandler("saveImageToLocal", new SaveImageToDicm());
    }

    /**
     * 保存图片到相册，参数：{"url": ""}
     */
    public class SaveImageToDicm implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Expects data whose toString is a JSON object with a url field, for example {"url":
         * "<image address>"}. It answers with the JSON string {"code":1} when ImageSaver reports
         * the image saved, and {"code":0} otherwise.
         */
        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18349, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18349, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }

            // Uses postRunInMainThread, so a finishing activity drops the request without any
            // reply to the page.
            postRunInMainThread(() -> {
                if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18350, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18350, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                try {
                    //解析图片地址
                    JSONObject object = JSON.parseObject(data.toString());

                    // The activity is passed to ImageSaver along with the address. The reply is
                    // sent from the lambda that ImageSaver calls with the outcome, not from this
                    // task directly.
                    ImageSaver.saveImage(getActivity(), object.getString("url"), isSave -> {
                        if (PatchProxy.isSupport(new Object[]{callback, isSave}, null, changeQuickRedirect, true, 18351, new Class[]{WVJBWebView.ResponseCallback.class, boolean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{callback, isSave}, null, changeQuickRedirect, true, 18351, new Class[]{WVJBWebView.ResponseCallback.class, boolean.class}, Void.TYPE);
                            return;
                        }
                        JSONObject objectRes = new JSONObject();
                        // isSave true maps to code 1 and false to code 0. The page gets the object
                        // serialized as a string, not as a structured value.
                        if (isSave) {
                            objectRes.put("code", 1);
                        } else {
                            objectRes.put("code", 0);
                        }
                        callback.onResult(objectRes.toString());
                    });
                } catch (Exception e) {
                    // Any exception while parsing or starting the save gives the same answer as a
                    // failed save, {"code":0}. This includes null data, where data.toString()
                    // throws, and text that fastjson cannot parse as an object.
                    JSONObject objectRes = new JSONObject();
                    objectRes.put("code", 0);
                    callback.onResult(objectRes.toString());
                }

            });
        }
    }

    /**
     * 用于测试
     */
    private void registerJsBridgeTest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18273, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18273, new Class[0], Void.TYPE);
            return;
        }
        // Test handler: it shows the raw input in a toast and returns it unchanged.
        getWebView().registerHandler("JSBridgeTest", new JsBridgeCallback());
    }

    /**
     * 用于测试
     */
    public class JsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Shows String.valueOf(data), so a null input shows the text null, then echoes the same
         * object back. Unlike most handlers here, it acts directly when called, with no post to
         * the main thread.
         */
        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18336, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18336, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }

            Toast.makeText(getActivity(), String.valueOf(data), Toast.LENGTH_SHORT).show();
            // A null callback means the page wanted no reply; the toast is still shown.
            if (callback != null) {
                callback.onResult(data);
            }
        }
    }

    /**
     * 用于测试
     */
    private void registerJsBridgeTestCb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18274, new Class[0], Void.TYPE);
            return;
        }
        // Uses the same class as JSBridgeTest, so both names behave identically.
        getWebView().registerHandler("JSBridgeTestWithCb", new JsBridgeCallback());
    }

    /**
     * openHome
     * 回到首页
     */
    private void registerOpenHomeJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18275, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18275, new Class[0], Void.TYPE);
            return;
        }
        // Binds openHome. It ignores the page's data and sends no reply.
        getWebView().registerHandler("openHome", new OpenHomeJsBridgeCallback());
    }

    /**
     * openHome
     * 回到首页
     */
    public class OpenHomeJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18343, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18343, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            // The routing decision is made when the posted task runs, so it sees the login state
            // at that moment.
            getMainThread().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18344, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18344, new Class[0], Void.TYPE);
                        return;
                    }
                    if (Log2.isEnabled()) {
                        Log2.logInfo("webviewLog", "sqHandler openHome isLogin: " + AccountManager.getInstance().getSessionStore().isLoggedIn());
                    }

                    // Logged-out users go to CardLauncherFragment with this bridge's pingback
                    // page; logged-in users go to MainAct. Both are started from the application
                    // context, not from the current activity, and neither closes the web page.
                    if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                        CardLauncherFragment.start(CpApp.getAppContext(), getPage());
                    } else {
                        MainAct.start(CpApp.getAppContext());
                    }

                }
            });

        }
    }

    /**
     * 新用户签到信息
     */
    private void registerNewUserSignMetaJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18276, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18276, new Class[0], Void.TYPE);
            return;
        }
        getWebView().registerHandler("getNewUserSignMeta", new NewUserSignMetaJsBridgeCallback());
    }

    /**
     * 新用户签到信息
     */
    public class NewUserSignMetaJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
        }
    }

    /**
     * 检查应用是否安装
     */
    private void registerCheckHasAppJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18277, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18277, new Class[0], Void.TYPE);
            return;
        }
        // Binds checkHasApp, whose data is a single package name as text.
        getWebView().registerHandler("checkHasApp", new CheckHashAppJsBridgeCallback());
    }

    /**
     * 检查应用是否安装
     */
    public class CheckHashAppJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18324, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18324, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            // Answers with an int: 1 if AppInstallUtils finds the package installed, 0 if not.
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{data, callback}, null, changeQuickRedirect, true, 18325, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data, callback}, null, changeQuickRedirect, true, 18325, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                // Null data becomes an empty package name rather than an error.
                String s = data == null ? "" : data.toString();

                // With no callback, the install lookup is skipped entirely.
                if (callback != null) {
                    callback.onResult(AppInstallUtils.isPackageInstalled(CardApp.getAppContext(), s) ? 1 : 0);
                }
            });
        }
    }

    /**
     * 检查多个应用是否安装
     */
    private void registerCheckAppsInstallJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18278, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18278, new Class[0], Void.TYPE);
            return;
        }
        // Binds checkAppsInstall. Its data is a JSON array of package names, and it is answered
        // with a JSON array of booleans in the same order.
        getWebView().registerHandler("checkAppsInstall", new CheckHashAppsInstallJsBridgeCallback());
    }

    /**
     * 检查多个应用是否安装
     */
    public class CheckHashAppsInstallJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18326, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18326, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{data, callback}, null, changeQuickRedirect, true, 18327, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data, callback}, null, changeQuickRedirect, true, 18327, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                // Handles null the same way as checkHasApp; the resulting empty string then
                // reaches JSON.parseArray.
                String s = data == null ? "" : data.toString();
                List<Boolean> list = new ArrayList<>();
                try {
                    // Worked example: data ["a.pkg","b.pkg"] with only the first installed gives
                    // the reply string [true,false]. Duplicate names are checked again and kept,
                    // so ["a.pkg","a.pkg"] gives two entries.
                    List<String> strings = JSON.parseArray(s, String.class);
                    for (String pkg : strings) {
                        boolean packageInstalled = AppInstallUtils.isPackageInstalled(CardApp.getAppContext(), pkg);
                        list.add(packageInstalled);
                    }

                    if (callback != null) {
                        callback.onResult(JSON.toJSONString(list));
                    }
                } catch (Exception e) {
                    // On any exception, whether from bad JSON or from a null list that the loop
                    // cannot iterate, the page gets its own input string back instead of an array.
                    // Callers must therefore tell the two reply shapes apart.
                    if (callback != null) {
                        callback.onResult(s);
                    }
                }

            });
        }
    }

    /**
     * 获取剪切板内容
     */
    private void registerGetPasteboardTextJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18279, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18279, new Class[0], Void.TYPE);
            return;
        }
        // Binds getPasteboardText; the page's data is ignored.
        getWebView().registerHandler("getPasteboardText", new GetPastboadTextJsBridgeCallback());
    }

    /**
     * 获取剪切板内容
     */
    public class GetPastboadTextJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18330, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18330, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 18331, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 18331, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                // Reads the clipboard through the application context. The reply is what
                // StringUtils.toText returns for the value ClipboardHelper.getText2 read, and it
                // is skipped when there is no callback.
                String textResult = ClipboardHelper.getText2(CardApp.getAppContext());
                textResult = StringUtils.toText(textResult);
                if (callback != null) {
                    callback.onResult(textResult);
                }
            });
        }
    }

    /**
     * 复制文字到剪切板
     */
    private void registerCopyToPasteboardJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18280, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18280, new Class[0], Void.TYPE);
            return;
        }
        // Binds copyToPasteboard, whose data's toString is the text to copy.
        getWebView().registerHandler("copyToPasteboard", new CopyToPasteboardJsBridgeCallback());
    }

    /**
     * 复制文字到剪切板
     */
    public class CopyToPasteboardJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18328, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18328, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{data, callback}, null, changeQuickRedirect, true, 18329, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data, callback}, null, changeQuickRedirect, true, 18329, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                // Null data does nothing at all: nothing is copied and no reply is sent, even when
                // a callback exists.
                if (data != null) {
                    String msg = data.toString();
                    ClipboardHelper.setText(CardApp.getAppContext(), msg);
                    if (callback != null) {
                        // The reply is read back from the clipboard after setText, through the
                        // same getText2 and toText path as getPasteboardText. The page therefore
                        // sees what the clipboard now holds rather than an echo of its input.
                        String textResult = ClipboardHelper.getText2(CardApp.getAppContext());
                        textResult = StringUtils.toText(textResult);
                        callback.onResult(textResult);
                    }
                }
            });
        }
    }

    /**
     * 跳转应用市场评价
     */
    private void registerGotoAppReviewJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18281, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18281, new Class[0], Void.TYPE);
            return;
        }
        // Binds gotoAppReview; data is ignored and no reply is sent.
        getWebView().registerHandler("gotoAppReview", new GotoAppReviewJsBridgeCallback());
    }

    /**
     * 跳转应用市场评价
     */
    public class GotoAppReviewJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18334, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18334, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18335, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18335, new Class[0], Void.TYPE);
                    return;
                }
                // MarketJumpManager receives the current activity as read when the task runs.
                MarketJumpManager.getInstance().openMarket(getActivity());
            });
        }
    }

    /**
     * 获取用户信息（含推送开关状态）
     */
    private void registerGetUserInfoJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18282, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18282, new Class[0], Void.TYPE);
            return;
        }
        // Binds the page name sqUserInfo, which differs from the method name.
        getWebView().registerHandler("sqUserInfo", new GetUserInfoJsBridgeCallback());
    }

    /**
     * 获取用户信息（含推送开关状态）
     */
    public class GetUserInfoJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18332, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18332, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 18333, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 18333, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                // The account is read when the task runs, so a login completed since the page
                // loaded is reflected.
                final Account acc = AccountUtil.getAccount();
                final JSONObject object = new JSONObject();

                // Fields are put one by one inside a single try. If one getter throws, for example
                // when getAccount returns null, the stack trace is printed and the page still
                // receives the fields put so far, possibly an empty object {}.
                try {
                    object.put("userId", acc.getUserId());
                    object.put("nickName", acc.getUsername());//昵称
                    object.put("mobile", acc.getMobile());//手机号
                    // avatarUrl and wxAvatar both take getWxAvatar, so the two keys always hold
                    // the same value.
                    object.put("avatarUrl", acc.getWxAvatar());
                    object.put("accessToken", acc.getToken());
                    object.put("wxAvatar", acc.getWxAvatar());
                    object.put("wxNickname", acc.getWxUsername());
                    object.put("wxUnionId", acc.getWxUnionId());
                    // Uses the same notification test that performAppCheckSysNotifyEnable answers
                    // with.
                    object.put("isOpenPushSwitch", CpApp.getNotificationStatusManager().isNotifyEnabled() ? 1 : 0);//是否打开推送开关：1：是；0：否
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The object is serialized with toString, so the page receives a JSON string.
                if (callback != null) {
                    callback.onResult(object.toString());
                }
            });

        }
    }

    /**
     * 由native打开url
     */
    private void registerNativeOpenUrlJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18283, new Class[0], Void.TYPE);
            return;
        }
        // Binds nativeOpenUrl. Its data's toString is the address handed to native routing, and no
        // reply is sent.
        getWebView().registerHandler("nativeOpenUrl", new NativeOpenUrlJsBridgeCallback());
    }

    /**
     * 由native打开url
     */
    public class NativeOpenUrlJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18341, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18341, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 18342, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 18342, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                // Nothing is routed when data is null or the activity is already finishing at the
                // time the task runs.
                if (data != null && !getActivity().isFinishing()) {
                    String url = data.toString();
                    // PingbackBuilder bundles the activity, the address and this bridge's page,
                    // and UrlRouter decides where that address leads.
                    UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), url, getPage()));
                }
            });
        }
    }

    /**
     * H5通知webview加载完成
     */
    private void registerWebviewLoadingEndJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18284, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18284, new Class[0], Void.TYPE);
            return;
        }
        // Logs under the SqkbUserLoginManager tag only when Log2 is enabled; registration happens
        // either way.
        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbUserLoginManager", "CpOperWebBaseFra registerWebviewLoadingEndJsBridge !!!");
        }
        // Binds webviewLoadingEnd, which the page calls once it has finished loading. Data is
        // ignored and no reply is sent.
        getWebView().registerHandler("webviewLoadingEnd", new WebviewLoadingEndJsBridgeCallback());
    }

    /**
     * H5通知webview加载完成
     */
    public class WebviewLoadingEndJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18352, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18352, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18353, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18353, new Class[0], Void.TYPE);
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("SqkbUserLoginManager", "CpOperWebBaseFra WebviewLoadingEndJsBridgeCallback !!!");
                }
                // The event reaches whichever listener is set when this task runs; with none set,
                // it is silently dropped.
                if (mListener != null) {
                    mListener.webviewLoadingEndCallback();
                }
            });
        }
    }

    /**
     * Native返回，关闭当前页面
     */
    private void registerNativeBackJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18285, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18285, new Class[0], Void.TYPE);
            return;
        }
        // Binds nativeBack; data is ignored and no reply is sent.
        getWebView().registerHandler("nativeBack", new NativeBackJsBridgeCallback());
    }

    /**
     * Native返回，关闭当前页面
     */
    public class NativeBackJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18339, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18339, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18340, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18340, new Class[0], Void.TYPE);
                    return;
                }
                // The flag is set before the finishing check, so it becomes true even when there
                // is no activity to close.
                AppStateFlags.setStateG(true);
                // Finishes the hosting activity itself, which closes the whole page; a missing or
                // already finishing activity is left alone.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * 调起系统通知设置页面
     */
    private void registerOpenSystemNotificationJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18286, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18286, new Class[0], Void.TYPE);
            return;
        }
        // Binds openSystemNotification; no data is read and no reply is sent.
        getWebView().registerHandler("openSystemNotification", new OpenSystemNotificationJsBridgeCallback());
    }

    /**
     * 调起系统通知设置页面
     */
    public class OpenSystemNotificationJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18345, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18345, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18346, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18346, new Class[0], Void.TYPE);
                    return;
                }
                // NotificationUtils needs the activity as its context, so a null activity skips
                // the request.
                if (getActivity() != null) {
                    NotificationUtils.openNotificationSettings(getActivity());
                }
            });
        }
    }

    /**
     * 查询系统通知是否开启
     */
    private void registerPerformAppCheckSysNotifyEnableJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18287, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18287, new Class[0], Void.TYPE);
            return;
        }
        // Binds performAppCheckSysNotifyEnable; data is ignored.
        getWebView().registerHandler("performAppCheckSysNotifyEnable", new PerformAppCheckSysNotifyEnableJsBridgeCallback());
    }

    /**
     * 查询系统通知是否开启
     */
    public class PerformAppCheckSysNotifyEnableJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18347, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18347, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 18348, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 18348, new Class[]{WVJBWebView.ResponseCallback.class}, Void.TYPE);
                    return;
                }
                if (callback != null) {
                    // Answers with an int, 1 when notifications are enabled and 0 when not. The
                    // value is read when the task runs, so a change made in system settings shows
                    // up on the next call.
                    callback.onResult(CpApp.getNotificationStatusManager().isNotifyEnabled() ? 1 : 0);
                }
            });
        }
    }

    /**
     * 跳转首页指定tab
     */
    private void registerJumpToMainTabJsBridge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18288, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 18288, new Class[0], Void.TYPE);
            return;
        }
        // Binds jumpToMainTab. Its data's text names the tab; null or empty data opens the home
        // instead.
        getWebView().registerHandler("jumpToMainTab", new JumpToMainTabJsBridgeCallback());
    }

    /**
     * 跳转首页指定tab
     */
    public class JumpToMainTabJsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback callback) {
            if (PatchProxy.isSupport(new Object[]{data, callback}, this, changeQuickRedirect, false, 18337, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{data, callback}, this, changeQuickRedirect, false, 18337, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE);
                return;
            }
            getMainThread().post(() -> {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 18338, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 18338, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                // A finishing activity stops the jump before data is looked at.
                if (isActivityFinish()) {
                    return;
                }
                // Example: data null or "" calls MainAct.startHome with the activity. Any other
                // text, such as "mine", goes to startTab below.
                if (data == null || StringUtils.isEmpty(data.toString())) {
                    MainAct.startHome(getActivity());
                    return;
                }

                // startTab gets the activity, false for its second argument, the tab name and this
                // bridge's page.
                String tabName = StringUtils.nullToEmpty(data.toString());
                MainAct.startTab(getActivity(), false, tabName, getPage());
            });
        }
    }

    /**
     * 在主线程中执行，页面已结束时不执行
     *
     * @param runMainThread 可传空
     */
    public void postRunInMainThread(OnRunMainThread runMainThread) {
        if (PatchProxy.isSupport(new Object[]{runMainThread}, this, changeQuickRedirect, false, 18289, new Class[]{OnRunMainThread.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{runMainThread}, this, changeQuickRedirect, false, 18289, new Class[]{OnRunMainThread.class}, Void.TYPE);
            return;
        }
        // Queues the task through getMainThread().post, so the caller returns before the task
        // runs. The finishing check is made when the task runs, not when it is posted.
        getMainThread().post(() -> {
            if (PatchProxy.isSupport(new Object[]{runMainThread}, this, changeQuickRedirect, false, 18290, new Class[]{OnRunMainThread.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{runMainThread}, this, changeQuickRedirect, false, 18290, new Class[]{OnRunMainThread.class}, Void.TYPE);
                return;
            }
            // A finishing activity or a null task makes this a no-op. Callers such as doJdLogin
            // and saveImageToLocal then send no reply to the page.
            if (!isActivityFinish()) {
                if (runMainThread != null) {
                    runMainThread.onRunMainThread();
                }
            }
        });
    }

    /**
     * Work item for postRunInMainThread. It runs at most once per post, and only while the
     * activity is not finishing.
     */
    public interface OnRunMainThread {
        void onRunMainThread();
    }
}
