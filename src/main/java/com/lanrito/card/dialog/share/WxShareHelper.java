/*
 * Shares and opens WeChat mini programs from a WxSmallBean, and routes links that WeChat sends
 * back into the app. shareMiniProgram builds the mini-program message on the calling thread. An
 * AsyncTask then loads and scales the thumbnail in the background and sends the request from
 * onPostExecute, but only once a thumbnail exists. launchMiniProgram maps the bean's type to
 * WeChat's numbering and asks WeChat to open the program. The two handle methods read a JSON extra
 * from a WeChat message or launch response and route its URL along with page-flow data.
 */
package com.lanrito.card.dialog.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.android.utils.bitmap.BitmapUtils;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.sqkb.component.core.domain.coupon.WxSmallBean;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class WxShareHelper {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; when a Robust patch claims a
     * call, the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 分享小程序
     */
    public static void shareMiniProgram(final Activity activity, final WxSmallBean bean) {
        // Returns without sharing when a patch handles the call or when the activity or the bean
        // is null.
        if (PatchProxy.proxy(new Object[]{activity, bean}, null, changeQuickRedirect, true, 5918, new Class[]{Activity.class, WxSmallBean.class}, Void.TYPE).isSupported || activity == null || bean == null) {
            return;
        }

        final IWXAPI api = WXAPIFactory.createWXAPI(activity, "");
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.miniprogramType = bean.getMiniprogramType();
        miniProgram.userName = !StringUtils.isEmpty(bean.getUserName()) ? bean.getUserName() : "";
        miniProgram.path = bean.getPath();
        miniProgram.webpageUrl = bean.getWebPageUrl();

        // The message and the api are final so the anonymous task can still reach them after this
        // method returns; title and description are set now, but thumbData is set only once the
        // thumbnail is ready.
        final WXMediaMessage mediaMessage = new WXMediaMessage(miniProgram);
        mediaMessage.title = bean.getTitle();
        mediaMessage.description = bean.getDescription();
        // Thumbnail loading runs off the main thread and the share is sent from onPostExecute, so
        // the send happens after shareMiniProgram has already returned.
        new AsyncTask<String, Integer, Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Bitmap doInBackground(String... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5930, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return (Bitmap) result.result;
                }
                // The params array is empty, because execute passes new String[0], and
                // loadThumbnail ignores it, taking the image path from the captured bean instead.
                return loadThumbnail(params);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 5929, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // onPostExecute runs on the main thread, so the WeChat request is built and sent
                // there.
                sendToWx(bitmap);
            }

            public Bitmap loadThumbnail(String... params) {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 5927, new Class[]{String[].class}, Bitmap.class);
                if (patchResult.isSupported) {
                    return (Bitmap) patchResult.result;
                }

                // Stays null if loading fails; if loading succeeds but scaling throws, the
                // unscaled image is returned.
                Bitmap result = null;
                try {
                    result = BitmapUtils.loadBitmapFromPath(bean.getHeadImg());
                    // Scales to 300 by 240; when a scaled copy is produced the source bitmap is
                    // recycled and replaced, otherwise the original is kept.
                    Bitmap bitmap = BitmapUtils.scaleBitmap(result, 300, 240, true);

                    if (bitmap != null) {
                        BitmapUtils.recycleBitmap(result);
                        result = bitmap;
                    }

                } catch (Throwable e) {
                    // Failures are only logged, so a missing or unreadable image yields null, and
                    // sendToWx then sends nothing.
                    if (Log2.isEnabled()) {
                        Log2.logException(e);
                    }
                }

                return result;
            }

            public void sendToWx(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 5928, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A finishing activity or a null thumbnail drops the share without any message to
                // the user.
                if (activity == null || activity.isFinishing() || mediaMessage == null || api == null || bitmap == null) return;

                try {
                    // The thumbnail bytes come from BitmapCompressor.compressToSize; an exception
                    // here or in sendReq is printed and the share is dropped.
                    mediaMessage.thumbData = BitmapCompressor.compressToSize(bitmap, 128, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is built from the current time in milliseconds, so
                    // successive shares get distinct ids unless two fall in the same millisecond.
                    req.transaction = appendTimestamp("");
                    req.message = mediaMessage;
                    // WXSceneSession sends the card to a WeChat chat rather than to Moments or
                    // favourites.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute(new String[0]);
    }

    /**
     * 调起小程序
     */
    public static void launchMiniProgram(Activity activity, WxSmallBean bean) {
        // Does nothing when a patch handles the call or when the activity or the bean is null.
        if (PatchProxy.proxy(new Object[]{activity, bean}, null, changeQuickRedirect, true, 5919, new Class[]{Activity.class, WxSmallBean.class}, Void.TYPE).isSupported || activity == null || bean == null)
            return;

        IWXAPI api = WXAPIFactory.createWXAPI(activity, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = !StringUtils.isEmpty(bean.getUserName()) ? bean.getUserName() : "";
        req.path = bean == null ? "" : bean.getPath();

        // bean type 0 -> WeChat type 1, bean type 1 -> WeChat type 2, anything else -> 0
        int wxType = 0;
        if (bean != null) {
            switch (bean.getMiniprogramType()) {
                case 0:
                    wxType = 1;
                    break;
                case 1:
                    wxType = 2;
                    break;
            }
        }
        req.miniprogramType = wxType;
        api.sendReq(req);
    }

    /**
     * Returns the prefix followed by System.currentTimeMillis(); a null prefix yields the
     * timestamp alone, and a prefix "a" yields "a" followed by the millisecond count.
     */
    private static String appendTimestamp(String prefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix}, null, changeQuickRedirect, true, 5920, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * 处理微信的代理事件
     *
     * @param pingbackPage 页面流信息
     */
    public static boolean handleShowMessage(Activity activity, ShowMessageFromWX.Req req, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, req, pingbackPage}, null, changeQuickRedirect, true, 5921, new Class[]{Activity.class, ShowMessageFromWX.Req.class, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Returns false when the request, the activity or the message is missing; true is returned
        // only after a URL has been routed.
        if (req == null || activity == null || req.message == null) return false;
        try {
            String ext = req.message.messageExt;
            if (!StringUtils.isEmpty(ext)) {
                // messageExt must be a JSON object containing a "url" key; malformed JSON throws
                // here and is caught below, which gives false.
                JSONObject json = JSONObject.parseObject(ext);
                if (json != null && json.containsKey("url")) {
                    String scheme = JsonUtils.getStringValue(json, "");
                    if (!StringUtils.isEmpty(scheme)) {
                        // Routing goes through PingbackBuilder so the page-flow info from
                        // pingbackPage travels with the route.
                        UrlRouter.routeUrl(PingbackBuilder.create(activity, scheme, pingbackPage));
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or routing exception is swallowed and reported as not handled.
            return false;
        }
        return false;
    }

    /**
     * Mirrors handleShowMessage but takes the JSON from the launch response's extMsg; returns true
     * only when a URL was routed, and false on a null response or activity, on missing data, or on
     * any exception.
     */
    public static boolean handleLaunchResp(Activity activity, WXLaunchMiniProgram.Resp resp, PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, resp, pingbackPage}, null, changeQuickRedirect, true, 5922, new Class[]{Activity.class, WXLaunchMiniProgram.Resp.class, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (resp == null || activity == null) return false;
        try {
            String ext = resp.extMsg;
            if (!StringUtils.isEmpty(ext)) {
                JSONObject json = JSONObject.parseObject(ext);
                if (json != null && json.containsKey("url")) {
                    String scheme = JsonUtils.getStringValue(json, "");
                    if (!StringUtils.isEmpty(scheme)) {
                        UrlRouter.routeUrl(PingbackBuilder.create(activity, scheme, pingbackPage));
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
