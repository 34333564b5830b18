/*
 * Routes a click on an ad operation to its target. A CPC coupon ad opens SqkbAdDetailActivity with
 * the ad's CPC id. A CPC image ad sends its jump URL through UrlRouter, wrapped by
 * PingbackBuilder, with an interceptor that turns coupon-ad paths into that same detail activity.
 * Any other kind of ad is ignored.
 */
package com.lanrito.card.page.ad;

import android.app.Activity;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class AdJumper {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 统一跳转广告券详情或链接
     *
     * @param oper        通过这个oper来获取ad对象
     * @param adPramas    附加参数
     */
    public static void jump(final Activity activity, final Oper oper, final AdPramas adPramas, PingbackPage pingbackTag) {
        // When a Robust patch is installed for this method, PatchProxy runs the patch and the body
        // below is skipped; the same guard opens the other methods in these files.
        if (PatchProxy.proxy(new Object[]{activity, oper, adPramas, pingbackTag}, null, changeQuickRedirect, true, 6943, new Class[]{Activity.class, Oper.class, AdPramas.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // oper must be non-null. The coupon check comes first, so an oper that reports both kinds
        // opens the detail screen directly.
        if (oper.isCpcCouponAd()) {
            SqkbAdDetailActivity.start(activity, oper.getCpcAdId(), adPramas, pingbackTag);
        } else if (oper.isCpcImgAd()) {
            UrlRouter.routeUrl(PingbackBuilder.create(activity, oper.getJumpUrl(), true, pingbackTag, new UrlRouter.SchemeUrlInterceptor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Runs while the router handles the jump URL; returning true marks the URL as
                // handled here.
                @Override
                public boolean onCheckSchemeUrlStartActivity(Activity activity, Uri uri, String url, String scheme, String host, String path, PingbackPage pingbackPage) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, uri, url, scheme, host, path, pingbackPage}, this, changeQuickRedirect, false, 6944, new Class[]{Activity.class, Uri.class, String.class, String.class, String.class, String.class, PingbackPage.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    //链接是否命中广告详情
                    if (UrlRouter.isCouponAdPath(path)) {
                        // The ad id comes from the outer oper, not from the URL, while the
                        // pingback page is the one the router hands in.
                        SqkbAdDetailActivity.start(activity, oper.getCpcAdId(), adPramas, pingbackPage);
                        //进行了自行处理
                        return true;
                    }

                    // Every other path is left to the router's own handling.
                    return false;
                }
            }));
        }
    }
}
