/*
 * Shows a product page in the base web fragment and turns an add-to-cart signal from that page
 * into a free-coupon request. initData copies the fragment arguments into fields, and
 * initContentView registers SqHandler under the script name sqHandler. onActivityCreated covers
 * the page with a transparent overlay and then loads url. Each finished page load injects the
 * app's detail script. A later addCartSucc call from the page runs requestFreeCoupon, whose result
 * opens the cart, shows a CouponBuyDialog, or closes the page. Network failures are retried up to
 * three times before a toast and finish.
 */
package com.lanrito.card.page.user.newcart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.dialog.CouponBuyDialog;
import com.lanrito.card.page.ali.apdk.fra.base.AliWebBaseFra;
import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 商品详情页
 */

public class AliWebDetailFra extends AliWebBaseFra {

    /**
     * Patch hook for this fragment's own methods; the anonymous classes and SqHandler each carry
     * their own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set from arguments in initData, loaded in onActivityCreated and returned by getOriginUrl.
     */
    private String url;
    private String itemId;
    /**
     * couponId and cateId are sent unchanged to ShopCouponApi.addZeroCartCoupon.
     */
    private String couponId;
    private String cateId;
    /**
     * Holds at most one dialog; showCouponDialog dismisses the old one before replacing it.
     */
    private CouponBuyDialog couponDialog;
    /**
     * Created in onActivityCreated, so it is null before then; onWebViewPageFinished checks for
     * that before scheduling the hide.
     */
    private FrameLayout overlayView;

    private PingbackPage pingbackPage;

    public AliWebDetailFra() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17405, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);
        this.setContentWebView(false);
        // Transparent overlay on top of the page, hidden shortly after the page has finished loading
        overlayView = new FrameLayout(this.getActivity());
        FrameLayout.LayoutParams overlayLayoutParams = LayoutParamsUtils.createFrameMatchParams();
        overlayView.setBackgroundColor(Color.TRANSPARENT);
        // Giving the overlay a click listener makes it clickable, so it takes taps meant for the
        // page until it is hidden; the handler itself does nothing.
        overlayView.setOnClickListener(view -> onOverlayClicked(view));
        this.getExDecorView().addView(overlayView, overlayLayoutParams);

        // Relies on initData having already filled url; a null url would be passed straight to the
        // web widget.
        this.loadUrl(this.url);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17406, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        this.url = this.getArgumentString("url");
        this.itemId = this.getArgumentString("itemId");
        this.couponId = this.getArgumentString("couponId");
        this.cateId = this.getArgumentString("cateId");
        // The incoming page is relabelled item_product. This same object is later passed to
        // CpCartAct from both the dialog and the result path.
        this.pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) this.getArgumentSerializable("page"), "item_product");
        this.setCurrentPingbackPage(this.pingbackPage);
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17407, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The interface has to be registered before the loadUrl in onActivityCreated for the first
        // page to be able to call sqHandler.addCartSucc.
        this.getWebWidget().addJavascriptInterface(new SqHandler(), "sqHandler");
    }

    private void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17408, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        this.getWebWidget().loadUrl(url);
    }

    @Override
    public void onWebViewPageFinished(WebView webView, String url) {
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 17409, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onWebViewPageFinished(webView, url);
        // Runs on every finished load, so the detail script is injected again after each
        // navigation or reload inside the WebView.
        ShareInfoParser.invokeWebScript(this.getWebWidget(), ScriptBuilder.scriptWithoutCallback(CpApp.getApp().getDetailScript()));
        if (overlayView != null) {
            // The overlay stays up for 1000 ms after a load finishes; several finished loads each
            // post their own delayed hide.
            overlayView.postDelayed(() -> hideOverlay(), 1000);
        }
    }

    private void hideOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17413, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The delayed hide can fire after the page has begun closing, so it returns without
        // touching the view.
        if (this.isFinishing()) {
            return;
        }

        ViewUtils.setInvisible(this.overlayView);
    }

    @Override
    public String getOriginUrl() {
        return this.url;
    }

    @Override
    public boolean hasTitleBack() {
        return true;
    }

    @Override
    public boolean isFromBackground() {
        return false;
    }

    @Override
    public boolean supportThirdPartIntent() {
        return false;
    }

    /**
     * Replaces any open dialog with a new CouponBuyDialog for result and ignores a null result.
     * Each button closes the dialog, and only confirm also leaves this page for the cart.
     */
    public void showCouponDialog(CheckFreeCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17410, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            return;
        }
        if (this.couponDialog != null) {
            this.couponDialog.dismiss();
        }
        this.couponDialog = new CouponBuyDialog(this.getActivity(), result, new CouponBuyDialog.CouponBuyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17419, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Dismissal is skipped once the hosting activity is gone or finishing.
                if (AliWebDetailFra.this.getActivity() != null && !AliWebDetailFra.this.getActivity().isFinishing()) {
                    AliWebDetailFra.this.couponDialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17420, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (AliWebDetailFra.this.getActivity() != null && !AliWebDetailFra.this.getActivity().isFinishing() && AliWebDetailFra.this.couponDialog != null && result != null) {
                    AliWebDetailFra.this.couponDialog.dismiss();
                    // This page is finished first, and then the cart is started with the same
                    // activity as context. The cart opens on tab 0 and carries the pingback page
                    // set in initData.
                    AliWebDetailFra.this.finishActivity();
                    CpCartAct.start(AliWebDetailFra.this.getActivity(), AliWebDetailFra.this.pingbackPage);
                }
            }

            @Override
            public void onKnow() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17421, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (AliWebDetailFra.this.getActivity() != null && !AliWebDetailFra.this.getActivity().isFinishing() && AliWebDetailFra.this.couponDialog != null && result != null) {
                    AliWebDetailFra.this.couponDialog.dismiss();
                }
            }
        });
        this.couponDialog.show();
    }

    /**
     * Counts failed coupon requests. Only this class can touch it and nothing here resets it, so
     * the retry limit applies across every add-to-cart signal the page sends.
     */
    private int retryCount;

    private void requestFreeCoupon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17411, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The callback is given CheckFreeCouponResult.class, and onTaskResult casts the delivered
        // data to that type.
        this.executeHttpTask(0, ShopCouponApi.addZeroCartCoupon(this.couponId, this.cateId), new TaskCallback(CheckFreeCouponResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17425, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                postResult((CheckFreeCouponResult) data);
            }

            @Override
            public boolean onTaskSaveCache(Object object) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 17426, new Class[]{Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    Boolean result = (Boolean) proxyResult.result;
                    return result;
                }

                // The Object overload only casts and delegates, so any caching decision is made by
                // the TaskResult overload, which defers to the base callback.
                return this.onTaskSaveCache((TaskResult) object);
            }

            @Override
            public boolean onTaskSaveCache(TaskResult taskResult) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 17422, new Class[]{TaskResult.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    Boolean result = (Boolean) proxyResult.result;
                    return result;
                }

                return super.onTaskSaveCache(taskResult);
            }

            public void postResult(CheckFreeCouponResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17423, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (AliWebDetailFra.this.getActivity() == null) {
                    return;
                }

                // The result is moved to the UI thread before it touches views; if the activity is
                // already gone, the result is dropped.
                AliWebDetailFra.this.getActivity().runOnUiThread(() -> handleResult(result));
            }

            private void handleResult(CheckFreeCouponResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17427, new Class[]{CheckFreeCouponResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (AliWebDetailFra.this.isFinishing()) {
                    return;
                }

                // Worked cases: status 1 finishes this page and opens the cart on tab 0. Any other
                // status with a non-empty msg shows the dialog, with status forced to 0 first. Any
                // other status with an empty msg just finishes the page.
                if (result.getStatus() == 1) {
                    AliWebDetailFra.this.finishActivity();
                    CpCartAct.start(AliWebDetailFra.this.getActivity(), AliWebDetailFra.this.pingbackPage);
                } else {
                    if (result != null && !StringUtils.isEmpty(result.getMsg())) {
                        result.setStatus(0);
                        AliWebDetailFra.this.showCouponDialog(result);
                    } else {
                        if (AliWebDetailFra.this.isFinishing()) {
                            return;
                        }
                        AliWebDetailFra.this.finishActivity();
                    }
                }
            }

            @Override
            public void onTaskFailed(int resultCode, String error) {
                if (PatchProxy.proxy(new Object[]{resultCode, error}, this, changeQuickRedirect, false, 17424, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: the first three failures each raise retryCount (to 1, 2, then 3) and
                // resend the same request. The fourth failure finds retryCount at 3, so it shows
                // the toast and closes the page, giving at most four attempts in total.
                if (retryCount < 3) {
                    retryCount++;
                    requestFreeCoupon();
                } else {
                    ToastUtils.showToast(AliWebDetailFra.this.getContext(), "网络问题，请重试添加");
                    if (AliWebDetailFra.this.isFinishing()) {
                        return;
                    }
                    AliWebDetailFra.this.finishActivity();
                }
            }
        });
    }

    /**
     * Packs the launch values into fragment arguments under the keys initData reads. Because they
     * travel as arguments, they are still available if the fragment is re-created.
     */
    public static AliWebDetailFra newInstance(Context context, String itemId, String url, boolean loadAliSdk,String couponId, String cateId,PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, itemId, url, new Byte(loadAliSdk ? (byte) 1 : (byte) 0), couponId,cateId, pingbackPage}, (Object)null, changeQuickRedirect, true, 17412, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, String.class,String.class, PingbackPage.class}, AliWebDetailFra.class);
        if (proxyResult.isSupported) {
            return (AliWebDetailFra) proxyResult.result;
        }

        Bundle arguments = new Bundle();
        arguments.putString("itemId", itemId);
        arguments.putString("url", url);
        arguments.putBoolean("loadAliSdk", loadAliSdk);
        arguments.putString("couponId",couponId);
        arguments.putString("cateId",cateId);
        arguments.putSerializable("page",pingbackPage);
        return (AliWebDetailFra) Fragment.instantiate(context, AliWebDetailFra.class.getName(), arguments);
    }

    /**
     * Bridge object exposed to page scripts as sqHandler by initContentView.
     */
    private class SqHandler implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SqHandler() {
        }

        /**
         * Page scripts call this on the WebView's script thread, not the UI thread; results only
         * touch the UI after postResult moves them there.
         */
        @JavascriptInterface
        public void addCartSucc() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17428, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // Signals that arrive after the page starts closing are ignored, so no request is
            // sent.
            if (AliWebDetailFra.this.isFinishing()) {
                return;
            }

            AliWebDetailFra.this.requestFreeCoupon();
        }
    }

    private static void onOverlayClicked(View view) {

    }
}
