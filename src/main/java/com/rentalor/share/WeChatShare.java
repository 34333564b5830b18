/*
 * Shares web pages and images through the WeChat Open SDK and starts WeChat login. A web page
 * share goes to the chat (session) scene or the moments (timeline) scene. First the image at
 * imgUrl is loaded and scaled to 150x150 on an AsyncTask; then sendWebpage builds a
 * WXWebpageObject message once the task finishes. Image shares send a file path directly. Each
 * send stops with a toast when WeChat is not installed. Timeline pages and all images also stop
 * when the reported API level is below 0x21020001. Each request's transaction id is a type prefix
 * plus the current milliseconds.
 */
package com.rentalor.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.rentalor.R;
import com.ex.sdk.android.utils.bitmap.BitmapUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShare {

    /**
     * Scope and state sent unchanged with every login request.
     */
    private static String wechatScope = "snsapi_userinfo";
    private static String wechatState = "wechat_sdk_example";

    public static void shareWebpageToSession(Context context, String appId, String imgUrl,
                                             String weblink, String title, String description) {
        shareWebpageWithThumb(context, appId, SendMessageToWX.Req.WXSceneSession,
                imgUrl, weblink, title, description);
    }

    public static void shareWebpageToTimeline(Context context, String appId, String imgUrl,
                                              String weblink, String title, String description) {
        shareWebpageWithThumb(context, appId, SendMessageToWX.Req.WXSceneTimeline,
                imgUrl, weblink, title, description);
    }

    public static void shareImageToSession(Context context, String appId, String imgUrl) {
        sendImage(context, appId, imgUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareImageToTimeline(Context context, String appId, String imgUrl) {
        sendImage(context, appId, imgUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Returns silently when weblink is null; imgUrl, title and description may be null.
     */
    private static void shareWebpageWithThumb(final Context context, final String appId, final int scene,
                                              final String imgUrl, final String weblink, final String title,
                                              final String description) {

        if (weblink == null) {
            return;
        }

        // doInBackground runs off the main thread and onPostExecute on it. execute() passes no
        // arguments, and decodeThumbnail uses the captured imgUrl, not its varargs.
        AsyncTask<String, Integer, Bitmap> task = new AsyncTask<String, Integer, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                return decodeThumbnail(params);
            }

            @Override
            protected void onPostExecute(Bitmap thumb) {
                sendThumbnail(thumb);
            }

            protected Bitmap decodeThumbnail(String... values) {
                try {
                    // Loads the image bounded at 150x150, then scales it. If scaling returns a new
                    // bitmap, the source is recycled. Any exception gives a null thumbnail, and
                    // the page is still sent, just without one.
                    Bitmap thumb = BitmapUtils.loadBitmapFromPathSized(imgUrl, 150, 150);
                    Bitmap thumbBmp = BitmapUtils.scaleBitmap(thumb, 150, 150, true);

                    if (thumb != null && thumb != thumbBmp) {
                        BitmapUtils.recycleBitmap(thumb);
                    }

                    return thumbBmp;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            protected void sendThumbnail(Bitmap thumb) {
                sendWebpage(context, appId, scene, thumb, weblink, title, description);
            }

        };
        task.execute();
    }

    private static void sendWebpage(Context context, String appId, int scene, Bitmap thumb,
                                    String weblink, String title, String description) {
        // A null title or description becomes "", so the message fields are never null.
        if (title == null) {
            title = "";
        }
        if (description == null) {
            description = "";
        }

        if (!AppInstallUtils.isWeChatInstalled(context)) {
            ToastUtils.showToast(context, R.string.toast_share_weixin_not_install);
            return;
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);

        // Only the timeline scene checks the API level. Apart from that gate, both branches build
        // and send the same request.
        if (scene == SendMessageToWX.Req.WXSceneTimeline) {
            int wxSdkVersion = wxApi.getWXAppSupportAPI();
            if (wxSdkVersion < 0x21020001) {
                ToastUtils.showToast(context, R.string.toast_share_weixin_version_lower);
                return;
            }
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = weblink;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                if (thumb != null) {
                    // The thumbnail is encoded as PNG bytes with the value 90, then recycled
                    // because the message now holds its bytes.
                    msg.thumbData = BitmapUtils.toPngBytes(thumb, 90);
                    BitmapUtils.recycleBitmap(thumb);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = scene;
                wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = weblink;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                if (thumb != null) {
                    msg.thumbData = BitmapUtils.toPngBytes(thumb, 90);
                    BitmapUtils.recycleBitmap(thumb);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = scene;
                wxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void sendImage(Context context, String appId, String imgUrl, int scene) {
        if (!AppInstallUtils.isWeChatInstalled(context)) {
            ToastUtils.showToast(context, R.string.toast_share_weixin_not_install);
            return;
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);

        // Images are gated by the API level for both scenes, unlike web pages.
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        if (wxSdkVersion < 0x21020001) {
            ToastUtils.showToast(context, R.string.toast_share_weixin_version_lower);
            return;
        }

        try {
            WXImageObject imageObj = new WXImageObject();
            // imgUrl is used as a local file path, not downloaded.
            imageObj.imagePath = imgUrl;
            WXMediaMessage msg = new WXMediaMessage(imageObj);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("image");
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String buildTransaction(final String type) {
        // A null type gives just the milliseconds; otherwise the type is followed by the
        // milliseconds, such as "image" and then the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Ignores a null context, then sends an auth request with the fixed scope and state.
     */
    public static void loginWithWeChat(Context context, String appId) {
        if (context == null) {
            return;
        }

        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, false);
        wxApi.registerApp(appId);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = wechatScope;
        req.state = wechatState;
        wxApi.sendReq(req);
    }
}
