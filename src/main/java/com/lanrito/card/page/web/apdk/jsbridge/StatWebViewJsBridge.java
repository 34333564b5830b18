/*
 * Lets page script report pv, view and click statistics through three named JS handlers on the web
 * view, each bound to one stat type. A call from the page passes a JSON payload, which the
 * callback reposts onto the main looper. postStatEvent then parses the payload into a WebStat,
 * stores the current page and module on the shared PingbackPage, and sends one event through
 * StatBuilder. The web view, page and main-thread Handler all come from the base class. Handlers
 * exist only after registerWebViewJsBridge has run.
 */
package com.lanrito.card.page.web.apdk.jsbridge;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rentalor.view.ExWebView;
import com.rentalor.view.webview.WVJBWebView;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.web.apdk.StatInterception;
import com.lanrito.card.page.web.apdk.bean.WebStat;
import com.lanrito.card.page.web.apdk.jsbridge.base.BaseWebViewJsBridge;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

/**
 * @describe 统计模块jsBridge注册
 */
public class StatWebViewJsBridge extends BaseWebViewJsBridge implements IKeepSource {

    /**
     * Robust patch hook: when a patch is installed and supports a method's index, PatchProxy
     * returns the patch's result and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StatWebViewJsBridge(FragmentActivity activity, ExWebView exWebView, PingbackPage page) {
        super(activity, exWebView, page);
    }

    @Override
    public void registerWebViewJsBridge() {
        // If a Robust patch handles this method, its version runs instead and nothing below
        // executes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registration is skipped entirely when there is no web view or the weakly held activity
        // has been cleared.
        if (getWebView() == null || getActivity() == null) {
            return;
        }
        // One try block covers all three calls, so an exception in one skips the rest, e.g. a
        // failure on h5CommView leaves h5CommClick unregistered, and the error is only printed,
        // not rethrown.
        try {
            // h5 统计
            registerCommonH5PvJsBridge();
            registerCommonH5ViewJsBridge();
            registerCommonH5ClickJsBridge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************************************
     * *********************** 注册h5上报原生统计jsBridge ***********************
     *************************************************************************/

    public static StatWebViewJsBridge getInstance(FragmentActivity activity, ExWebView exWebView, PingbackPage page) {
        // Unless a patch supplies one, each call builds a new instance and nothing is cached or
        // reused.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, exWebView, page}, null, changeQuickRedirect, true, 18416, new Class[]{FragmentActivity.class, ExWebView.class, PingbackPage.class}, StatWebViewJsBridge.class);
        return proxy.isSupported ? (StatWebViewJsBridge) proxy.result : new StatWebViewJsBridge(activity, exWebView, page);
    }

    private void registerCommonH5PvJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // "h5Pv" is the name page script calls, and the callback carries STAT_PV so postStatEvent
        // builds a pv event.
        getWebView().registerHandler("h5Pv", new CommonH5JsBridgeCallback(StatInterception.StatType.STAT_PV));
    }

    private void registerCommonH5ViewJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebView().registerHandler("h5CommView", new CommonH5JsBridgeCallback(StatInterception.StatType.STAT_VIEW));
    }

    private void registerCommonH5ClickJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebView().registerHandler("h5CommClick", new CommonH5JsBridgeCallback(StatInterception.StatType.STAT_CLICK));
    }

    /**
     * Runs on the main looper, posted by CommonH5JsBridgeCallback, with data being the raw payload
     * text from the page.
     */
    private void postStatEvent(StatInterception.StatType statType, String data) {
        if (PatchProxy.proxy(new Object[]{statType, data}, this, changeQuickRedirect, false, 18420, new Class[]{StatInterception.StatType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a page there is nowhere to store the current page or module and no session id,
        // so the event is dropped.
        if (getPage() == null) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.d("webviewLog", "StatWebViewJsBridge postStatEvent statType : " + statType + ", data : " + data);
        }
        try {
            // Malformed JSON throws and is swallowed by the catch below, and a null result also
            // drops the event.
            WebStat webStat = JSON.parseObject(data, WebStat.class);
            if (webStat == null) {
                return;
            }
            HashMap<String, Object> objectInfo = null;
            // obj and extend are copied into plain HashMaps by round-tripping through JSON text,
            // and stay null when the payload omits them.
            JSONObject obj = webStat.getObj();
            if (obj != null) {
                objectInfo = JSON.parseObject(obj.toJSONString(), new TypeReference<HashMap<String, Object>>() {
                });
            }
            HashMap<String, Object> extend = null;
            JSONObject jsonObject = webStat.getExtend();
            if (jsonObject != null) {
                extend = JSON.parseObject(jsonObject.toJSONString(), new TypeReference<HashMap<String, Object>>() {
                });
            }

            StatBuilder statBuilder = null;
            // A null statType makes this switch throw NullPointerException, which the catch below
            // absorbs.
            switch (statType) {
                case STAT_VIEW:
                    statBuilder = StatBuilder.view();
                    break;
                case STAT_CLICK:
                    statBuilder = StatBuilder.click();
                    // Click events store cur_model on the page even when it is empty, before the
                    // non-empty check further down.
                    getPage().setStatCurModel(webStat.getCur_model());
                    break;
                case STAT_PV:
                    statBuilder = StatBuilder.pv();
                    break;
            }
            if (statBuilder == null) {
                return;
            }
            // Empty values leave the page's previously stored page and module untouched.
            if (!StringUtils.isEmpty((CharSequence) webStat.getCur_page())) {
                getPage().setStatCurPage(webStat.getCur_page());
            }
            if (!StringUtils.isEmpty((CharSequence) webStat.getCur_model())) {
                getPage().setStatCurModel(webStat.getCur_model());
            }
            // baseInfo is derived from the page and cur_model, then spid and from_spid from the
            // payload override it. The session comes from the page, and platform is always
            // "android-h5".
            statBuilder.eventName(webStat.getEvent_name())
                    .desc(webStat.getEvent_id_desc())
                    .platform("android-h5")
                    .baseInfo(StatUtil.getBaseInfoForModule(getPage(), webStat.getCur_model()).setSpid(webStat.getSpid()).setFrom_spid(webStat.getFrom_spid()))
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(getPage()))
                    .traceId(webStat.getTrace_id())
                    .objectInfo(objectInfo)
                    .extend(extend)
                    .send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner class, so each handler reaches the outer bridge's getMainThread and
     * postStatEvent. One class serves all three handlers, told apart by the stat type given at
     * construction.
     */
    public class CommonH5JsBridgeCallback implements WVJBWebView.JsHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        StatInterception.StatType mCurSatTtpe = null;

        public CommonH5JsBridgeCallback(StatInterception.StatType statType) {
            mCurSatTtpe = statType;
        }

        @Override
        public void handler(Object data, WVJBWebView.ResponseCallback responseCallback) {
            if (PatchProxy.proxy(new Object[]{data, responseCallback}, this, changeQuickRedirect, false, 18423, new Class[]{Object.class, WVJBWebView.ResponseCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or empty payload is ignored, and responseCallback is never invoked on any
            // path.
            if (data == null || StringUtils.isEmpty(data.toString())) {
                return;
            }
            // postStatEvent runs later on the main looper, after this handler has returned, and
            // receives the payload as a string.
            getMainThread().post(() -> {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18424, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                postStatEvent(mCurSatTtpe, data.toString());
            });
        }
    }

    public enum StatType {
        STAT_VIEW,
        STAT_CLICK,
        STAT_PV;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
