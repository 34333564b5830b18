/*
 * Static helpers that fill a Bundle with share parameters and pass it to the Tencent QQ SDK, for
 * sharing to QQ chat or Qzone. Each call creates a Tencent instance from the given app id and
 * activity and sets keys for the chosen share type. It passes the IUiListener through, so results
 * come back to the caller. Link shares pick a local-path key or a remote-URL key for the thumbnail
 * based on isLocal. App shares send a local image with a custom app name and summary.
 */
package com.rentalor.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.ex.sdk.text.StringUtils;

import java.util.ArrayList;

public class QqShare {

    public static void shareToQq(Activity activity, String appId, String title, String text,
                                 String weblink, String thumb, boolean isLocal, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(appId, activity);
        QQShare share = new QQShare(activity, tencent.getQQToken());

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, text);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, weblink);
        // With isLocal true the thumbnail goes under the local-file key, otherwise under the URL
        // key. A null thumb becomes "".
        params.putString(isLocal ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL,
                StringUtils.nullToEmpty(thumb));

        share.shareToQQ(activity, params, listener);
    }

    /**
     * Image-type share to QQ chat. localImgLink is passed as given, while a null appName or text
     * becomes "".
     */
    public static void shareAppToQq(Activity activity, String appId, String appName,
                                    String localImgLink, String text, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(appId, activity);
        QQShare share = new QQShare(activity, tencent.getQQToken());

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localImgLink);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, StringUtils.nullToEmpty(appName));
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, StringUtils.nullToEmpty(text));

        share.shareToQQ(activity, params, listener);
    }

    public static void shareToQzone(Activity activity, String appId, String title, String text,
                                    String weblink, String thumb, boolean isLocal, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(appId, activity);
        QzoneShare share = new QzoneShare(activity, tencent.getQQToken());

        Bundle params = new Bundle();
        // Qzone uses the image-plus-text type, which carries a title, summary, target link and
        // image list.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, text);
        // The thumbnail goes under the local key or the URL key depending on isLocal, and null
        // becomes "".
        if (isLocal) {
            params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, StringUtils.nullToEmpty(thumb));
        } else {
            params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, StringUtils.nullToEmpty(thumb));
        }
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, weblink);
        ArrayList<String> images = new ArrayList<>();
        images.add(thumb);
        // Bundle keys are unique, so when isLocal is false this list replaces the string stored
        // under the same key above. The list holds thumb unchanged.
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);

        share.shareToQzone(activity, params, listener);
    }

    /**
     * Builds the same image share as shareAppToQq through QQShare.shareToQQ, and adds the Qzone
     * auto-open flag in the extra int.
     */
    public static void shareAppToQzone(Activity activity, String appId, String appName,
                                       String localImgLink, String text, IUiListener listener) {
        Tencent tencent = Tencent.createInstance(appId, activity);
        QQShare share = new QQShare(activity, tencent.getQQToken());

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localImgLink);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, StringUtils.nullToEmpty(appName)); //使用定制应用名称
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, StringUtils.nullToEmpty(text));
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);

        share.shareToQQ(activity, params, listener);
    }
}
