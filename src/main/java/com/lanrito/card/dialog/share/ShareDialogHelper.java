/*
 * Turns share requests into share actions and builds the pieces a share needs. A link's JSON
 * payload is parsed into a ShareDynamicInfo and sent either to a dialog that lists the channels or
 * to a direct share on the first channel. Both paths first reject a missing or finishing Activity.
 * The other helpers rewrite a link's host per channel, add a hashed invite code to a link, and
 * keep a file copy of the launcher icon. Every method first passes its call to PatchProxy with the
 * shared changeQuickRedirect field, and returns the proxy's result instead of running its body
 * when isSupported is true.
 */
package com.lanrito.card.dialog.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ex.sdk.android.utils.assets.AssetUtils;
import com.ex.sdk.android.utils.device.DirUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.crypto.Md5Hasher;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ShareInfoParser;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.dialog.share.bean.ShareChannelHostResult;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collection;

public class ShareDialogHelper {
    /**
     * Passed to every PatchProxy.proxy call in this class; the proxy's answer decides whether a
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showShareFromUri(Activity activity, Uri uri, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, uri, pingbackPage}, null, changeQuickRedirect, true, 5902, new Class[]{Activity.class, Uri.class, PingbackPage.class}, void.class).isSupported) {
            return;
        }

        // A null uri or a null or finishing Activity ends the call silently, before any parsing.
        if (uri == null || isActivityUnavailable(activity)) {
            return;
        }

        try {
            // The share_json query value, or an empty string when it is absent, is URL-decoded as
            // UTF-8 and parsed together with the statistics value of pingbackPage; a null parse
            // result stops the flow.
            ShareDynamicInfo shareInfo = ShareInfoParser.parseShareResult(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("share_json")), "utf-8"), PingbackPageUtil.getStatCurPageValue(pingbackPage));
            if (shareInfo == null) {
                return;
            }

            // isShareDialogStyle picks the path: true shows the picker dialog, false shares at
            // once to the first channel.
            if (shareInfo.isShareDialogStyle()) {
                showShareDialog(activity, shareInfo);
            } else {
                showDirectShare(activity, shareInfo);
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // URLDecoder throws IllegalArgumentException on a malformed percent escape; catching
            // it here means a bad link only prints a stack trace and shows nothing.
            e.printStackTrace();
        }
    }


    /**
     * 显示分享弹框
     */
    public static void showShareDialog(Activity activity, ShareDynamicInfo shareInfo) {
        if (PatchProxy.proxy(new Object[]{activity, shareInfo}, null, changeQuickRedirect, true, 5903, new Class[]{Activity.class, ShareDynamicInfo.class}, void.class).isSupported) {
            return;
        }

        // The guard is repeated because this public method can be called directly, not only from
        // showShareFromUri.
        if (isActivityUnavailable(activity) || shareInfo == null) {
            return;
        }

        // A new dialog is built on each call. It closes on an outside touch or the Back key, and
        // its title comes from the info's pick title rather than its share title.
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShareType(4);
        //标题
        shareDialog.setTitle(shareInfo.getPickTitle());
        //分享
        shareDialog.setShareInfo(shareInfo);
        //事件
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        //显示
        shareDialog.show();
    }

    /**
     * 直接分享到第一个渠道
     */
    public static void showDirectShare(Activity activity, ShareDynamicInfo shareInfo) {
        if (PatchProxy.proxy(new Object[]{activity, shareInfo}, null, changeQuickRedirect, true, 5904, new Class[]{Activity.class, ShareDynamicInfo.class}, void.class).isSupported) {
            return;
        }

        if (isActivityUnavailable(activity) || shareInfo == null) {
            return;
        }

        // This dialog gets the share info but is never shown; it only serves to run one of its
        // share actions.
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setShareType(4);
        //分享
        shareDialog.setShareInfo(shareInfo);
        //执行直接分享
        if (ListUtils.isEmpty((Collection) shareInfo.getChannels())) {
            return;
        }
        // An empty or null channel list returned above. Only the first entry is used, and a null
        // first entry also ends the call with nothing shared.
        ShareChannelInfo channelInfo = shareInfo.getChannels().get(0);

        if (channelInfo == null) {
            return;
        }
        // The first channel is tested against four kinds in this order; a channel matching none of
        // them leads to no share at all.
        if (channelInfo.isWeixinQuan()) {
            shareDialog.shareToWeixinCircle();
        } else if (channelInfo.isWeixinFriends()) {
            shareDialog.shareToWeixinFriends();
        } else if (channelInfo.isQQFriends()) {
            shareDialog.shareToQq();
        } else if (channelInfo.isQQZone()) {
            shareDialog.shareToQZone();
        }
    }

    /**
     * True when there is no Activity or it is already finishing, so no dialog is created for a
     * window that is going away.
     */
    private static boolean isActivityUnavailable(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 5905, new Class[]{Activity.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return activity == null || activity.isFinishing();
    }

    /**
     * 按渠道替换分享链接的域名
     *
     * @param channel 当前请求的渠道
     */
    public static String rewriteShareUrl(String shareUrl, ShareChannel channel, ShareChannelHostResult shareDomainInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareUrl, channel, shareDomainInfo}, null, changeQuickRedirect, true, 5906, new Class[]{String.class, ShareChannel.class, ShareChannelHostResult.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Without a channel, a non-empty link or host info, or with no configured share hosts, the
        // link comes back unchanged.
        if (channel == null || StringUtils.isEmpty((CharSequence) shareUrl) || shareDomainInfo == null) {
            return shareUrl;
        }

        String[] shareDomains = getShareDomains();
        if (shareDomains == null) {
            return shareUrl;
        }

        // Only the first configured host that the link's origin starts with is acted on. For
        // example, with hosts A and B and a link on B sent to QQ, the origin becomes
        // shareDomainInfo.getQq(). A channel outside the four cases reaches the break, and the
        // link is returned unchanged.
        for (String domain : shareDomains) {
            if (UrlUtils.originStartsWith(shareUrl, domain)) {
                switch (channel) {
                    case WEIXIN:
                        return UrlUtils.replaceOrigin(shareUrl, shareDomainInfo.getWeixin());
                    case QQ:
                        return UrlUtils.replaceOrigin(shareUrl, shareDomainInfo.getQq());
                    case WEIBO:
                        return UrlUtils.replaceOrigin(shareUrl, shareDomainInfo.getWeibo());
                    case COPYURL:
                        return UrlUtils.replaceOrigin(shareUrl, shareDomainInfo.getCopy_link());
                }
                break;
            }
        }
        return shareUrl;
    }

    /**
     * Reads the comma-separated share host list from the online config and returns null when the
     * setting is empty.
     */
    public static String[] getShareDomains() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5907, new Class[0], String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }

        String domainStr = CpApp.getOnlineConfig().getAppShareHost();
        if (StringUtils.isEmpty((CharSequence) domainStr)) {
            return null;
        }
        // Entries are not trimmed, so a space after a comma stays part of the next host.
        // String.split also drops trailing empty entries, so a list ending in a comma gives no
        // empty last host.
        return domainStr.split(",");
    }

    /**
     * 追加邀请码
     */
    public static String appendInviteId(String shareUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareUrl}, null, changeQuickRedirect, true, 5908, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // An empty link is returned as is, and no statistics event is sent.
        if (StringUtils.isEmpty((CharSequence) shareUrl)) {
            return shareUrl;
        }

        //邀请码参数规则
        String clientId = CardConstants.appVersion;
        String deviceId = DeviceIdManager.getInstance().getDeviceId();
        String userId = AccountManager.getInstance().getSessionStore().getAccount().getUserId();

        //邀请码
        String keyword = String.format("%s:%s:%s", clientId, deviceId, userId);
        // The invite code is the MD5 of app version, device id and user id joined by colons, so
        // the same three values always give the same code.
        String inviteId = Md5Hasher.md5(keyword);
        // The code is written into the link's invite_id parameter through
        // UrlUtils.replaceParamValue.
        String inviteIdUrl = UrlUtils.replaceParamValue(shareUrl, "invite_id", inviteId);

        // An event is sent on every call that gets this far, so calling appendInviteId twice for
        // one share reports it twice.
        logInviteStatistics(inviteId, clientId, deviceId, userId);
        return inviteIdUrl;
    }

    /**
     * 记录邀请码分享行为
     */
    private static void logInviteStatistics(String inviteId, String clientId, String deviceId, String userId) {
        if (PatchProxy.proxy(new Object[]{inviteId, clientId, deviceId, userId}, null, changeQuickRedirect, true, 5909, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        // Sends a monitor event named share_md5 that carries the code together with the three
        // values it was hashed from.
        StatBuilder.monitor()
                .eventName("share_md5")
                .putExtend("invite_id", (Object) inviteId)
                .putExtend("client_id", (Object) clientId)
                .putExtend("device_id", (Object) deviceId)
                .putExtend("user_id", (Object) userId)
                .send();
    }

    /**
     * 获取应用图标的本地路径
     */
    public static String getLauncherIconPath(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5910, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The icon is copied once and then reused: an existing file with this name is returned
        // without checking its contents.
        final String fileName = "ic_launcher.png";
        File file = DirUtils.getFileByName(fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }

        String tfile = file.getAbsolutePath();
        // Otherwise the asset of the same name is copied to that path, and the path is returned
        // when the copy succeeds.
        if (AssetUtils.copyAssetToFile(context, fileName, tfile)) {
            return tfile;
        }

        //拷贝失败
        FileUtils.deleteDir(file);
        // Reached only after a failed copy: any partial file has just been removed, and callers
        // must treat the empty string as no icon.
        return "";
    }

}
