/*
 * Singleton entry point for opening trade pages, either as a plain URL in the in-app web page or
 * as an item detail page or arbitrary URL through the AlibcTrade SDK. The SDK paths share two
 * builders. buildShowParams takes the caller's display settings or assembles defaults.
 * buildTaokeParams takes the caller's taoke params or builds them from the pid, and both routes
 * pass the pid through the static PidResolver. SDK callbacks are mapped onto TradeResultListener:
 * success goes to onTradeResult, failure to onTradeStep, and a null builder to onParamsMissing.
 */
package com.lanrito.card.bu.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.trade.callback.TradeCallback;
import com.lanrito.card.bu.trade.callback.TradeResultListener;
import com.lanrito.card.page.ali.AliWebPageAct;
import com.lanrito.sqkb.component.core.app.AppConfig;

public class TradeLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Static, but assigned in the private constructor, which runs once when instance is created
     * during class initialization; it always holds a TaokeParamsListener.
     */
    private static PidResolver pidResolver;

    private static final TradeLauncher instance = new TradeLauncher();

    private TradeLauncher() {
        pidResolver = new TaokeParamsListener();
    }

    public static TradeLauncher getInstance() {
        return instance;
    }

    public void openTarget(TradeTarget target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 5146, new Class[]{TradeTarget.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with no callback, so a missing target or URL is ignored without any
        // notification.
        openTargetWithFallback(target, null);
    }

    /**
     * 打开淘内webview
     */
    public void openTargetWithFallback(TradeTarget target, TradeCallback callback) {
        if (PatchProxy.proxy(new Object[]{target, callback}, this, changeQuickRedirect, false, 5147, new Class[]{TradeTarget.class, TradeCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null target or empty URL opens nothing; the callback, if present, receives only
        // onTradeStart.
        if (target == null || StringUtils.isEmpty(target.getUrl())) {
            if (callback != null) {
                callback.onTradeStart();
            }
            return;
        }
        // Opens the in-app web page directly, bypassing the SDK and both parameter builders.
        AliWebPageAct.open(target.getActivity(), target.getUrl(), target.getPingbackPage());
    }

    /**
     * 打开淘内webview
     */
    public boolean openUrl(TradeParamsBuilder params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5148, new Class[]{TradeParamsBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The result is false only when params is null; otherwise it is true.
        return openUrlWithCallback(params, null);
    }

    /**
     * 打开商品详情页
     */
    public void openItemDetailFromActivity(Activity activity, String degradeUrl, String itemId, String pid, TradeResultListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, degradeUrl, itemId, pid, callback}, this, changeQuickRedirect, false, 5149, new Class[]{Activity.class, String.class, String.class, String.class, TradeResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps activity, degrade URL and pid in a fresh builder; the item id travels to
        // openItemDetail as a separate argument.
        TradeParamsBuilder params = TradeParamsBuilder.create(activity, degradeUrl).setPid(pid);
        openItemDetail(params, itemId, callback);
    }

    /**
     * 打开商品详情页
     */
    public void openItemDetail(TradeParamsBuilder params, String itemId, TradeResultListener callback) {
        if (PatchProxy.proxy(new Object[]{params, itemId, callback}, this, changeQuickRedirect, false, 5150, new Class[]{TradeParamsBuilder.class, String.class, TradeResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a builder there is no activity to open from, so the listener gets
        // onParamsMissing and nothing opens.
        if (params == null) {
            if (callback != null) {
                callback.onParamsMissing();
            }
            return;
        }

        // The detail page uses the itemId argument, whereas buildTaokeParams reads the builder's
        // own item id when resolving the pid.
        AlibcDetailPage detailPage = new AlibcDetailPage(itemId);
        // "detail" is the biz code passed for this open; display and taoke params are both
        // computed before the SDK call is made.
        AlibcTrade.openByBizCode(params.getActivity(), detailPage,
                params.getWebView(),
                params.getWebViewClient(),
                params.getWebChromeClient(),
                "detail",
                buildShowParams(params),
                buildTaokeParams(params),
                params.getExtraParams(),
                new AlibcTradeCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        if (PatchProxy.proxy(new Object[]{alibcTradeResult}, this, changeQuickRedirect, false, 5155, new Class[]{AlibcTradeResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The captured listener is optional, so each SDK callback checks it for
                        // null before forwarding.
                        if (callback != null) {
                            callback.onTradeResult(alibcTradeResult);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 5156, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            // SDK failures are forwarded as a step carrying the SDK's code and
                            // message, not as a trade result.
                            callback.onTradeStep(code, msg);
                        }
                    }
                });
    }

    /**
     * 打开淘宝网页
     *
     * @param callback 开启淘内webview的结果
     * @return boolean true 使用开启淘内webview方案，false 使用回退方案
     */
    public boolean openUrlWithCallback(TradeParamsBuilder params, TradeResultListener callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 5151, new Class[]{TradeParamsBuilder.class, TradeResultListener.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same as openItemDetail: a null builder reports onParamsMissing, and the method returns
        // false.
        if (params == null) {
            if (callback != null) {
                callback.onParamsMissing();
            }
            return false;
        }

        // Passes both the builder's URL and its degrade URL to the SDK, along with any WebView and
        // clients set on the builder.
        AlibcTrade.openByUrl(params.getActivity(), params.getUrl(), params.getDegradeUrl(),
                params.getWebView(),
                params.getWebViewClient(), params.getWebChromeClient(),
                buildShowParams(params),
                buildTaokeParams(params),
                params.getExtraParams(),
                new AlibcTradeCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        if (PatchProxy.proxy(new Object[]{alibcTradeResult}, this, changeQuickRedirect, false, 5157, new Class[]{AlibcTradeResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onTradeResult(alibcTradeResult);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 5158, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onTradeStep(code, msg);
                        }
                    }
                });
        // True means the SDK path was taken, not that the page opened; the actual outcome arrives
        // later through the listener.
        return true;
    }

    private AlibcShowParams buildShowParams(TradeParamsBuilder params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5152, new Class[]{TradeParamsBuilder.class}, AlibcShowParams.class);
        if (result.isSupported) {
            return (AlibcShowParams) result.result;
        }
        // Show params set on the builder are used as they are, with none of the defaults below
        // merged in.
        if (params != null && params.getShowParams() != null) {
            return params.getShowParams();
        }

        // Defaults are an automatic open type, a visible title bar, page close enabled and a fixed
        // back URL.
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setShowTitleBar(true);
        showParams.setPageClose(true);
        showParams.setBackUrl("nanjika://");

        // Without a degrade URL no fail mode is set, which leaves the SDK's own behaviour in place
        // when a native open fails.
        if (params == null || StringUtils.isEmpty(params.getDegradeUrl())) {
            return showParams;
        }

        // With a degrade URL, a failed native open jumps to it as H5. For example,
        // create(activity, url) with a non-empty url takes this branch.
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        showParams.setDegradeUrl(params.getDegradeUrl());
        return showParams;
    }

    private AlibcTaokeParams buildTaokeParams(TradeParamsBuilder params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5153, new Class[]{TradeParamsBuilder.class}, AlibcTaokeParams.class);
        if (result.isSupported) {
            return (AlibcTaokeParams) result.result;
        }
        // Taoke params the caller supplied are used, with the pid passed through the resolver.
        if (params != null && params.getTaokeParams() != null) {
            // The supplied object is modified in place, so its pid stays resolved after the call.
            // Unlike createTaokeParams, this path has no fallback for an empty pid.
            AlibcTaokeParams taokeParams = params.getTaokeParams();
            if (pidResolver != null) {
                taokeParams.pid = pidResolver.resolvePid(taokeParams.pid, params.getItemId());
            }
            return taokeParams;
        }

        // A null builder falls back to AppConfig.adPositionId with an empty item id; otherwise the
        // builder's pid, which may be null, is passed on.
        String pid = params == null ? AppConfig.adPositionId : params.getPid();
        String itemId = params == null ? "" : params.getItemId();
        return createTaokeParams(pid, itemId);
    }


    private AlibcTaokeParams createTaokeParams(String pid, String itemId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pid, itemId}, this, changeQuickRedirect, false, 5154, new Class[]{String.class, String.class}, AlibcTaokeParams.class);
        if (result.isSupported) {
            return (AlibcTaokeParams) result.result;
        }
        // The pid is logged both before and after resolution, so any change made by the resolver
        // shows up in the log.
        if (Log2.isEnabled()) {
            Log2.logInfo("AlibcTradeUtil", "AlibcTradeUtil newTaokeParams pid = " + pid);
        }

        if (pidResolver != null) {
            pid = pidResolver.resolvePid(pid, itemId);
        }

        if (Log2.isEnabled()) {
            Log2.logInfo("AlibcTradeUtil", "after newTaokeParams pid = " + pid);
        }

        // A null or empty pid after resolution falls back to AppConfig.adPositionId. For example,
        // a builder from create(activity) has a null pid and ends up with that id.
        if (StringUtils.isEmpty(pid)) {
            pid = AppConfig.adPositionId;
        }

        // Only the pid is meaningful here; the other two constructor arguments are empty strings.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams(pid, "", "");
        return taokeParams;
    }

    /**
     * Lets a pid be rewritten for a given item before it goes into taoke params. On the
     * createTaokeParams path, a null or empty answer is replaced with AppConfig.adPositionId.
     */
    public interface PidResolver {

        String resolvePid(String pid, String itemId);
    }
}
