/*
 * Attaches four bridge groups to one web view in a fixed order: common, business, stat, then
 * remind. Each group is a new instance built from the same activity, web view and page. The
 * fragment is passed as listener to the common and business groups. The stat and remind groups are
 * given none.
 */
package com.lanrito.card.page.web.apdk.jsbridge.util;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.view.ExWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.card.page.web.apdk.jsbridge.BusinessWebViewJsBridge;
import com.lanrito.card.page.web.apdk.jsbridge.CommonWebViewJsBridge;
import com.lanrito.card.page.web.apdk.jsbridge.RemindWebViewJsBridge;
import com.lanrito.card.page.web.apdk.jsbridge.StatWebViewJsBridge;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class RegisterWebViewJsBridgeUtil {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public static void registerWebViewJsBridge(CpOperWebBaseFra fra, FragmentActivity activity, ExWebView exWebView, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{fra, activity, exWebView, page}, null, changeQuickRedirect, true, 18429, new Class[]{CpOperWebBaseFra.class, FragmentActivity.class, ExWebView.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // 注册CommonWebViewJsBridge 通用jsBridge
        CommonWebViewJsBridge commonJsBridge = CommonWebViewJsBridge.getInstance(activity, exWebView, page);
        // The listener is set before registerWebViewJsBridge, so it is already in place when that
        // group's handlers are attached.
        commonJsBridge.setListener(fra);
        commonJsBridge.registerWebViewJsBridge();

        // 注册BusinessWebViewJsBridge 业务相关jsBridge
        BusinessWebViewJsBridge businessJsBridge = BusinessWebViewJsBridge.getInstance(activity, exWebView, page);
        businessJsBridge.setListener(fra);
        businessJsBridge.registerWebViewJsBridge();

        // 注册StatWebViewJsBridge 统计相关jsBridge
        StatWebViewJsBridge statJsBridge = StatWebViewJsBridge.getInstance(activity, exWebView, page);
        // The stat group takes no listener because its handlers send events straight through
        // StatBuilder. Its registration also catches and prints its own exceptions.
        statJsBridge.registerWebViewJsBridge();


        // 注册RemindWebViewJsBridge 提醒相关jsBridge
        RemindWebViewJsBridge mRemindWebViewJsBridge = RemindWebViewJsBridge.getInstance(activity, exWebView, page);
        mRemindWebViewJsBridge.registerWebViewJsBridge();
    }
}
