/*
 * Adds coupon prompts to Ali order web pages. After each page finishes, a script built from
 * CpApp's order recommendation value runs in the WebView, and the page can report back through the
 * tbHandler JavaScript object. The reported JSON gives item ids and a page value, which feed a
 * coupon request through UserApi.listForGrowth. A non-empty coupon list is serialised and run as a
 * script in the same WebView, while parse errors, request failures and empty results show nothing.
 */
package com.lanrito.card.page.ali.apdk.fra.order;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.card.page.ali.bean.AliPageJsBean;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

/**
 * 淘宝订单网页基类，注入脚本并把领券数据回传给页面
 */

public abstract class AliWebOrderBaseFra extends AliWebBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registers the bridge under the name tbHandler, the name page scripts use to reach
        // tbOrderRecommendData.
        getWebWidget().addJavascriptInterface(new TbHandler(), "tbHandler");
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 7522, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onWebViewPageFinished(view, url);
        //注入脚本
        String recVal = CpApp.getApp().getOrderRecValue();
        String cacheScript = ScriptBuilder.scriptWithoutCallback(recVal);
        if (!StringUtils.isEmpty(cacheScript)) {
            ShareInfoParser.invokeWebScript(getWebWidget(), cacheScript);
        }
    }

    private class TbHandler implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * WebView calls this on its own background thread, not the main thread, passing the JSON
         * text sent by the page.
         */
        @JavascriptInterface
        public void tbOrderRecommendData(String data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7527, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            //领券提示
            try {
                AliPageJsBean aliOrderJsBean = JSON.parseObject(data, AliPageJsBean.class);
                String goodsIdArrayStr = "";
                PingbackPage currentPage = PingbackPageUtil.copyPage(getCurrentPingbackPage());
                // If parsing gives null, the request still goes out with an empty id string and
                // the page left as copyPage returned it.
                if (aliOrderJsBean != null) {
                    //商品id
                    goodsIdArrayStr = CollectionUtils.join(aliOrderJsBean.getItemList(), ",");
                    // The page value from the script replaces curPage, so the stid built below
                    // carries what the script sent.
                    currentPage.setCurPage(aliOrderJsBean.getPage());
                }
                //请求领券
                executeHttpTask(1, UserApi.listForGrowth(goodsIdArrayStr, buildStid(currentPage), 0, 60), new TaskCallback(CouponListResult.class) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTaskResult(Object t) {
                        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7529, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleCouponList((CouponListResult) t);
                    }

                    @Override
                    public void onTaskFailed(int code, String message) {
                    }

                    public void handleCouponList(CouponListResult couponListResult) {
                        if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 7528, new Class[]{CouponListResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (couponListResult != null
                                && !CollectionUtils.isEmpty(couponListResult.getCoupon_list())) {
                            //有提示框数据
                            try {
                                // The coupon list is serialised to JSON and run in the web widget
                                // through ShareInfoParser.invokeWebScript; serialisation or script
                                // errors are swallowed.
                                String toastJson = JSON.toJSONString(couponListResult.getCoupon_list());
                                String script = "" + toastJson + ");";
                                ShareInfoParser.invokeWebScript(getWebWidget(), script);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 构建stid
     *
     * @param curPage 当前PingbackPage对象
     */
    private String buildStid(PingbackPage curPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{curPage}, this, changeQuickRedirect, false, 7523, new Class[]{PingbackPage.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Sets the business to rec on the page returned by copyPage, skipping this when that page
        // is null, then builds the stid JSON from it.
        PingbackPage stidPage = PingbackPageUtil.copyPage(curPage);
        if (stidPage != null) {
            stidPage.setBusiness("rec");
        }
        return StidParamsBuilder.create(stidPage).toJson();

    }
}
