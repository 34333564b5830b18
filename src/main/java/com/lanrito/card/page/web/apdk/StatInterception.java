/*
 * Receives analytics reports from page script and sends them as app stat events. The three stat
 * entry points drop empty data, tag it with a StatType and post it to the UI thread through the
 * activity. postStatEvent parses the JSON into a WebStat, copies its obj and extend objects into
 * maps, picks a click, pv or view builder, updates the page's current page and model, and sends. A
 * null activity or page given to the constructor makes every report a no-op.
 */
package com.lanrito.card.page.web.apdk;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.web.apdk.bean.WebStat;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

/**
 * @describe 页面打点事件
 **/

public class StatInterception {
    /**
     * Hook checked at the top of each method through PatchProxy.proxy; a supported result makes
     * the method return without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to post work to the UI thread; when null, reports are dropped before parsing.
     */
    private Activity mActivity;
    /**
     * Receives the reported current page and model and is the source of each event's base info;
     * when null, postStatEvent returns before parsing.
     */
    private PingbackPage mPage;

    public StatInterception(Activity activity, PingbackPage page) {
        this.mActivity = activity;
        this.mPage = page;
    }

    /**
     * Chooses which StatBuilder postStatEvent starts from; only STAT_CLICK also forces the page's
     * current model.
     */
    public enum StatType {
        STAT_VIEW, STAT_CLICK, STAT_PV;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @JavascriptInterface
    public void h5Pv(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17986, new Class[]{String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(data)) {
            return;
        }
        postStatEventOnUiThread(StatType.STAT_PV, data);
    }

    @JavascriptInterface
    public void h5CommView(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17987, new Class[]{String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(data)) {
            return;
        }
        postStatEventOnUiThread(StatType.STAT_VIEW, data);
    }

    @JavascriptInterface
    public void h5CommClick(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17988, new Class[]{String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(data)) {
            return;
        }
        postStatEventOnUiThread(StatType.STAT_CLICK, data);
    }

    /**
     * Unlike the stat entry points, this one has no empty-data check; it returns only when the
     * activity is null.
     */
    @JavascriptInterface
    public void h5LoginSuccessUmengEvent(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17989, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mActivity == null) {
            return;
        }
        this.mActivity.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
            }
        });
    }

    /**
     * JavascriptInterface methods run off the main thread, so stat building and changes to mPage
     * are moved to the UI thread, in the order the reports arrive.
     */
    private void postStatEventOnUiThread(final StatType statType, final String data) {
        if (PatchProxy.proxy(new Object[]{statType, data}, this, changeQuickRedirect, false, 17990, new Class[]{StatType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mActivity == null) {
            return;
        }
        this.mActivity.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17993, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                StatInterception.this.postStatEvent(statType, data);
            }
        });
    }

    /**
     * Parse errors are caught and printed, so one bad report does not affect later ones.
     */
    private void postStatEvent(StatType statType, String data) {
        if (PatchProxy.proxy(new Object[]{statType, data}, this, changeQuickRedirect, false, 17991, new Class[]{StatType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mPage == null) {
            return;
        }
        if (Log2.isEnabled()) {
            Log.d("", "StatInterception postStatEvent statType : " + statType + ", data : " + data);
        }
        try {
            WebStat webStat = JSON.parseObject(data, WebStat.class);
            if (webStat == null) {
                return;
            }
            StatBuilder statBuilder;
            JSONObject obj = webStat.getObj();
            // Reserializes the obj object into a HashMap; a missing obj gives a null map, passed
            // on as-is to objectInfo.
            final HashMap<String, Object> map = obj != null ? JSON.parseObject(obj.toJSONString(), new TypeReference<HashMap<String, Object>>() {
            }) : null;
            obj = webStat.getExtend();
            final HashMap<String, Object> extendMap = obj != null ? JSON.parseObject(obj.toJSONString(), new TypeReference<HashMap<String, Object>>() {
            }) : null;
            switch (statType) {
                case STAT_CLICK:
                    statBuilder = StatBuilder.click();
                    // Clicks set the current model even when cur_model is empty or null, before
                    // the non-empty check below.
                    this.mPage.setStatCurModel(webStat.getCur_model());
                    break;
                case STAT_PV:
                    statBuilder = StatBuilder.pv();
                    break;
                case STAT_VIEW:
                    statBuilder = StatBuilder.view();
                    break;
                default:
                    statBuilder = null;
                    break;
            }
            // Always non-null for the three StatType values; the default branch only keeps
            // statBuilder assigned.
            if (statBuilder != null) {
                // Only non-empty values overwrite the page's current page and model, so a report
                // without them keeps the previous ones.
                if (!StringUtils.isEmpty(webStat.getCur_page())) {
                    this.mPage.setStatCurPage(webStat.getCur_page());
                }
                if (!StringUtils.isEmpty(webStat.getCur_model())) {
                    this.mPage.setStatCurModel(webStat.getCur_model());
                }
                // Base info is read from mPage after the updates above, so it reflects this
                // report's page and model; platform is fixed to "android-h5".
                statBuilder.eventName(webStat.getEvent_name()).desc(webStat.getEvent_id_desc()).platform("android-h5").baseInfo(StatUtil.getBaseInfoForModule(this.mPage, webStat.getCur_model()).setSpid(webStat.getSpid()).setFrom_spid(webStat.getFrom_spid())).traceId(webStat.getTrace_id()).objectInfo(map).extend(extendMap).send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
