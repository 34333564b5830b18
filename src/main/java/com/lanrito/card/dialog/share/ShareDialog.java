/*
 * Shows a bottom dialog with a grid of share channels taken from a ShareDynamicInfo, and runs the
 * matching share routine when one is tapped. Most routines build a tracked link from the info's
 * link URL by rewriting it with the loaded channel host result and adding source, channel-tag,
 * mkid and invite parameters. They then hand the link, title, summary and image to the WeChatShare
 * or QqShare helpers, or to the clipboard; the browser route opens the untouched link URL. QQ
 * results return through IUiListener callbacks and WeChat results through onResp, and both lead to
 * notifyShareSuccess and reportShare. The setters must run before the dialog is created, because
 * onCreate reads shareInfo and title once. onCreate starts a ShareChannelLoader and dismiss
 * releases it.
 */
package com.lanrito.card.dialog.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.share.QqShare;
import com.rentalor.share.WeChatShare;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.umeng.UmengAnalytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.QrCodeShareHelper;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.share.bean.ShareChannelHostResult;
import com.lanrito.card.dialog.share.channel.ShareChannelLoader;
import com.lanrito.card.page.sns.WXEventListner;
import com.lanrito.card.page.sns.WXManagerHandler;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.sqkb.component.core.font.UrlUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog that is also its own grid click listener, its channel loader callback and its WeChat
 * response listener, so every result lands back in this instance. Nearly every method with logic
 * first calls PatchProxy.proxy with its arguments, their types and a fixed number; when the
 * returned result isSupported, the method returns at once, returning the proxy's result if it has
 * one, and the body below is skipped.
 */
public class ShareDialog extends BaseDialog implements ItemClickListener, ScreenConstants, ShareChannelLoader.ShareChannelCallback, WXEventListner {
    /**
     * Static hook that each PatchProxy.proxy guard in this class receives; it is not assigned
     * anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept apart from getContext() because the QqShare calls take an Activity.
     */
    private Activity activity;
    private ShareDialogAdapter adapter;
    private ShareChannelLoader shareHelper;
    /**
     * Source of channels, title, content, link URL and images; the share routines return without
     * effect while it is null.
     */
    private ShareDynamicInfo shareInfo;
    /**
     * Read only in initViews, so calling setTitle after the dialog is created does not change the
     * shown title.
     */
    private String title;
    private TextView titleView;
    private String shareUrl = "";
    private int shareType;
    private String pendingText = "";
    /**
     * Each share routine resets this to empty before sharing; it is later handed to the success
     * listener, used as the analytics type in onResp and checked by the click analytics.
     */
    private String shareMessage = "";
    /**
     * Analytics event id for the click event in onExRvItemViewClick; an empty value turns that
     * event off.
     */
    private String umengTag = "";
    /**
     * Analytics event id used by reportShare; an empty value turns reporting off.
     */
    private String umengEvent = "";
    /**
     * Only gates the success toast in onResp for WeChat results; the QQ callbacks show their
     * toasts whatever this holds.
     */
    private boolean showToast = false;
    private String couponId = "";
    private int shareScene;

    // 分享的回调接口
    private ShareClickListener shareClickListener;  // 分享按钮的点击回调
    private ShareSuccessListener shareSuccessListener;  // 分享是否成功回调
    /**
     * Delivered by ShareChannelLoader through setChannelHostResult and passed into every
     * rewriteShareUrl call; it stays null until the loader reports, so shares started earlier
     * rewrite with null.
     */
    private ShareChannelHostResult channelHostResult;

    /**
     * Called with the current shareMessage once a channel reports success.
     */
    public interface ShareSuccessListener {
        void onShareSuccessListener(String shareMsg);
    }

    /**
     * Return true to take over a channel: the built-in routine for that type is then skipped,
     * though the dialog is still dismissed.
     */
    public interface ShareClickListener {
        boolean onShareClick(String type);
    }

    /**
     * Only stores the activity; views, grid and channel loader are not built until onCreate.
     */
    public ShareDialog(Activity activity) {
        super(activity, R.style.cp_theme_dialog_push_btm);
        this.activity = activity;
    }

    public void setShareInfo(ShareDynamicInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public ShareDynamicInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setShareSuccessListener(ShareSuccessListener shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * The coupon being shared, if a coupon is.
     */
    public void setCouponId(String couponId) {
        // A null id becomes "", so getCouponId never returns null.
        this.couponId = StringUtils.nullToEmpty(couponId);
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * Where the share started (which page or button), for the share counts.
     */
    public void setShareScene(int shareScene) {
        this.shareScene = shareScene;
    }

    public int getShareScene() {
        return shareScene;
    }

    public void setShareUrl(String shareUrl) {
        // When the proxy reports isSupported, the store below is skipped.
        if (PatchProxy.proxy(new Object[]{shareUrl}, this, changeQuickRedirect, false, 5846, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null becomes "", so the field never holds null.
        this.shareUrl = StringUtils.nullToEmpty(shareUrl);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5848, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content view must be set before initViews, whose findViewById calls look up views in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Pins the window to the bottom edge at full width, with height following the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reads shareInfo and title at this moment; later changes to them need refreshAdapter or
        // do not show.
        initViews();
        // Started after the views exist, so the loader callback can store a host result for later
        // shares.
        initShareHelper();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Super runs first so the dialog closes even if releasing the loader fails.
        super.dismiss();
        // The loader is null when dismiss runs before onCreate ever created it.
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<ShareChannelInfo> shareData;
        // With no shareInfo the adapter is built on a null list and the grid gets one column.
        if (shareInfo == null) {
            shareData = null;
        } else {
            shareData = shareInfo.getChannels();
        }
        if (!ListUtils.isEmpty(shareData)) {
            // Entries are removed through the iterator, so any entry whose isSinaWeibo is true
            // never reaches the adapter; null entries are left in place.
            Iterator it = shareData.iterator();
            while (it.hasNext()) {
                ShareChannelInfo bean = (ShareChannelInfo) it.next();
                if (bean != null && bean.isSinaWeibo()) {
                    it.remove();
                }
            }
        }
        adapter = new ShareDialogAdapter(shareData);
        adapter.setClickListener(this);
        titleView = (TextView) findViewById(R.id.tvDialogTitle);
        // A null or empty title shows as empty text.
        titleView.setText(StringUtils.isEmpty((CharSequence) title) ? "" : title);
        ExRecyclerView rvPromoteSelect = (ExRecyclerView) findViewById(R.id.xrv);
        // Column count is the channel count held between 1 and 4: 0 channels gives 1
        // (GridLayoutManager needs a span of at least 1), 3 gives 3, and 6 gives 4 columns over
        // two rows.
        int size = ListUtils.size(shareData);
        if (size < 4) {
            size = Math.max(size, 1);
        } else {
            size = 4;
        }
        rvPromoteSelect.setLayoutManager(new GridLayoutManager(getContext(), size));
        rvPromoteSelect.setAdapter(adapter);
    }

    /**
     * Creates the loader with this dialog as callback and starts loading; the host result comes
     * back later through setChannelHostResult.
     */
    public void initShareHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        shareHelper = new ShareChannelLoader();
        shareHelper.setCallback(this);
        shareHelper.load();
    }

    /**
     * An overload taking String, so a String argument picks this over
     * Dialog.setTitle(CharSequence); it only stores the text for initViews and sets no window
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Maps the tapped item's type string to a routine; each branch first offers the type to
     * handleShareClick and runs the built-in routine only when that returns false.
     */
    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 5853, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ShareChannelInfo bean = adapter.getItem(position);
        // A missing item closes the dialog without any analytics.
        if (bean == null) {
            dismiss();
            return;
        }

        // "weixin_friends" goes to a WeChat session share and "weixin" below to a timeline share.
        if ("weixin_friends".equals(bean.getType())) {
            if (!handleShareClick(bean.getType())) {
                shareToWeixinFriends();
            }
        } else if ("weixin".equals(bean.getType())) {
            if (!handleShareClick(bean.getType())) {
                shareToWeixinCircle();
            }
        } else if ("qq_friends".equals(bean.getType())) {
            if (!handleShareClick(bean.getType())) {
                shareToQq();
            }
        } else if ("qq_space".equals(bean.getType())) {
            if (!handleShareClick(bean.getType())) {
                shareToQZone();
            }
        } else if ("browser".equals(bean.getType())) {
            if (!handleShareClick(bean.getType())) {
                openInBrowser();
            }
        } else if ("".equals(bean.getType())) {
            shareMessage = "";
            handleShareClick(bean.getType());
        } else if ("copy_url".equals(bean.getType())) {
            if (!handleShareClick(bean.getType())) {
                copyLink();
            }
        }
        // Sent only when shareMessage and umengTag are both non-empty here, after the chosen
        // routine has run; unknown types also reach this point.
        if (!StringUtils.isEmpty(shareMessage) && !StringUtils.isEmpty(umengTag)) {
            UmengAnalytics.onEventWithInfo(getContext(), umengTag, shareMessage);
        }
        // Closes after every tap, even when the listener handled it; share results arrive later
        // through the callbacks registered on the way.
        dismiss();
    }

    /**
     * Builds the same tracked link as the share routines but for the clipboard: rewrite for
     * COPYURL, add source=copy_url, set the channel tag, add mkid and the invite id, then ref and
     * cate through appendShareParams.
     */
    private void copyLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5854, new Class[0], Void.TYPE).isSupported || shareInfo == null) {
            return;
        }
        String url;
        shareMessage = "";
        url = ShareDialogHelper.rewriteShareUrl(shareInfo.getLinkUrl(), ShareChannel.COPYURL, channelHostResult);
        // The tag is C_copylink with "_" and channelExtend added when that is non-empty; for an
        // extend of "x" it becomes C_copylink_x.
        url = UrlUtils.replaceParamValue(
                appendSource(url, "copy_url"),
                "", "C_copylink" + (StringUtils.isEmpty(shareInfo.getChannelExtend()) ? "" : "_" + shareInfo.getChannelExtend()));
        // mkid comes from the online config value for copy-link shares.
        url = ShareDialogHelper.appendInviteId(UrlUtils.appendParam(url, "mkid", CpApp.getOnlineConfig().getShareMkidCopyLink()));
        ClipboardHelper.setText(getContext(), appendShareParams(url, "copy_url"));
        // The toast follows the clipboard write straight away; nothing is checked in between.
        ToastUtils.showToast(getContext(), "");
    }

    /**
     * Adds ref=appshare, then cate set to way; a null url or way is treated as empty first, so the
     * result is never built from null.
     */
    private String appendShareParams(String url, String way) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url, way}, this, changeQuickRedirect, false, 5855, new Class[]{String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return UrlUtils.appendParam(UrlUtils.appendParam(StringUtils.nullToEmpty(url), "ref", "appshare"), "cate", StringUtils.nullToEmpty(way));
    }

    /**
     * Builds the tracked link (WEIXIN rewrite, tag C_weixinfriends, WeChat-friend mkid), then
     * picks an image mode: a big picture when isWeixinFriendImage or isSharePic, a QR-code
     * composite when isShareQRCode, otherwise a webpage card. Only the webpage card carries the
     * tracked link.
     */
    public void shareToWeixinFriends() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5856, new Class[0], Void.TYPE).isSupported || shareInfo == null) {
            return;
        }
        shareMessage = "";
        String title = shareInfo.getTitle();
        String summary = shareInfo.getContent();
        String url = shareInfo.getLinkUrl();
        url = ShareDialogHelper.rewriteShareUrl(url, ShareChannel.WEIXIN, channelHostResult);
        url = UrlUtils.replaceParamValue(appendSource(url, "weixin_friends"), "",
                "C_weixinfriends" + (StringUtils.isEmpty(shareInfo.getChannelExtend()) ? "" : "_" + shareInfo.getChannelExtend()));
        url = ShareDialogHelper.appendInviteId(UrlUtils.appendParam(url, "mkid", CpApp.getOnlineConfig().getShareMkidWxFriend()));
        String imageUrl = shareInfo.getPicUrl();
        if (shareInfo.isWeixinFriendImage() || shareInfo.isSharePic()) {  // 分享大图
            // Any picture URL starting with "http" (so https too) is downloaded first; other
            // values are handed to WeChatShare as a local path.
            if (imageUrl.startsWith("http")) {
                ShareImageLoader shareImageLoader = new ShareImageLoader();
                shareImageLoader.setListener(new ShareImageLoader.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url, String localPath) {
                        if (PatchProxy.proxy(new Object[]{url, localPath}, this, changeQuickRedirect, false, 5876, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WeChatShare.shareImageToSession(ShareDialog.this.getContext(), "", localPath);
                    }

                    @Override
                    public void onFailure(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5877, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(ShareDialog.this.getContext(), "");
                    }
                });
                // The download runs asynchronously, and the share happens in onSuccess with the
                // downloaded local path.
                shareImageLoader.loadImage(imageUrl);
            } else {
                WeChatShare.shareImageToSession(getContext(), "", imageUrl);
            }
        } else { // 分享小图
            if (shareInfo.isShareQRCode()) {
                ShareImageLoader shareImageLoader = new ShareImageLoader();
                shareImageLoader.setListener(new ShareImageLoader.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url, String localPath) {
                        if (PatchProxy.proxy(new Object[]{url, localPath}, this, changeQuickRedirect, false, 5880, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Combines the QR content, the downloaded share_pic and share_desc into
                        // one image file; a null file is routed to onFailure so the user gets the
                        // same toast as a failed download.
                        File localFile = QrCodeShareHelper.createShareImageFile(ShareDialog.this.getContext(), shareInfo.getShare_qrcode(), localPath, shareInfo.getShare_desc());
                        if (localFile != null) {
                            WeChatShare.shareImageToSession(ShareDialog.this.getContext(), "", localFile.getAbsolutePath());
                        } else {
                            onFailure(url);
                        }
                    }

                    @Override
                    public void onFailure(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5881, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(ShareDialog.this.getContext(), "");
                    }
                });
                shareImageLoader.loadImage(shareInfo.getShare_pic());
            } else {
                // The webpage card carries imageUrl as its thumbnail and the tracked url as its
                // link.
                WeChatShare.shareWebpageToSession(getContext(), "", imageUrl, url, title, summary);
            }
        }
        // Registration happens at once, even while an image download is still pending, so onResp
        // receives WeChat's answer for this share.
        WXManagerHandler.getInstance().register(this);
        ToastUtils.showToast(getContext(), R.string.toast_share_ing);
    }

    /**
     * Same flow as shareToWeixinFriends but posts to the timeline with tag C_friendscircle and the
     * timeline mkid; the big-picture test here is isSharePic or isWeixinQuanBigImage.
     */
    public void shareToWeixinCircle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5857, new Class[0], Void.TYPE).isSupported || shareInfo == null) {
            return;
        }
        shareMessage = "";
        String title = shareInfo.getTitle();
        String summary = shareInfo.getContent();
        String url = shareInfo.getLinkUrl();
        url = ShareDialogHelper.rewriteShareUrl(url, ShareChannel.WEIXIN, channelHostResult);
        url = UrlUtils.replaceParamValue(appendSource(url, "weixin"), "",
                "C_friendscircle" + (StringUtils.isEmpty(shareInfo.getChannelExtend()) ? "" : "_" + shareInfo.getChannelExtend()));
        url = ShareDialogHelper.appendInviteId(UrlUtils.appendParam(url, "mkid", CpApp.getOnlineConfig().getShareMkidWxFriendQuan()));
        String imageUrl = shareInfo.getPicUrl();
        // 分享大图
        if (shareInfo.isSharePic() || shareInfo.isWeixinQuanBigImage()) {
            if (imageUrl.startsWith("http")) {
                ShareImageLoader shareImageLoader = new ShareImageLoader();
                shareImageLoader.setListener(new ShareImageLoader.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url, String localPath) {
                        if (PatchProxy.proxy(new Object[]{url, localPath}, this, changeQuickRedirect, false, 5882, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WeChatShare.shareImageToTimeline(ShareDialog.this.getContext(), "", localPath);
                    }

                    @Override
                    public void onFailure(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5883, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(ShareDialog.this.getContext(), "");
                    }
                });
                shareImageLoader.loadImage(imageUrl);
            } else {
                WeChatShare.shareImageToTimeline(getContext(), "", imageUrl);
            }
        } else { // 分享小图
            if (shareInfo.isShareQRCode()) {
                ShareImageLoader shareImageLoader = new ShareImageLoader();
                shareImageLoader.setListener(new ShareImageLoader.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String url, String localPath) {
                        if (PatchProxy.proxy(new Object[]{url, localPath}, this, changeQuickRedirect, false, 5884, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        File localFile = QrCodeShareHelper.createShareImageFile(ShareDialog.this.getContext(), shareInfo.getShare_qrcode(), localPath, shareInfo.getShare_desc());
                        if (localFile != null) {
                            WeChatShare.shareImageToTimeline(ShareDialog.this.getContext(), "", localFile.getAbsolutePath());
                        } else {
                            onFailure(url);
                        }
                    }

                    @Override
                    public void onFailure(String url) {
                        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5885, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showToast(ShareDialog.this.getContext(), "");
                    }
                });
                shareImageLoader.loadImage(shareInfo.getShare_pic());
            } else {
                WeChatShare.shareWebpageToTimeline(getContext(), "", imageUrl, url, title, summary);
            }
        }
        WXManagerHandler.getInstance().register(this);
        ToastUtils.showToast(getContext(), R.string.toast_share_ing);
    }

    /**
     * Opens the plain link URL with ACTION_VIEW, with no tracking parameters and without touching
     * shareMessage.
     */
    private void openInBrowser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5858, new Class[0], Void.TYPE).isSupported || shareInfo == null) {
            return;
        }
        String shareUrl = shareInfo.getLinkUrl();
        // Exceptions here, such as no activity able to view the URI, are caught and printed, so
        // the tap still ends in dismiss.
        try {
            getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(shareUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three cases: no picture shares a link card with the launcher icon (isInternalPic true);
     * isSharePic shares the image itself, downloading it first when it starts with "http";
     * otherwise a link card uses the picture URL. The title falls back to the app name when empty.
     */
    public void shareToQq() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5859, new Class[0], Void.TYPE).isSupported || shareInfo == null) {
            return;
        }
        shareMessage = "";
        String appName = CpApp.getApp().getResources().getString(R.string.app_name);
        String title = StringUtils.isEmpty(shareInfo.getTitle()) ? appName : shareInfo.getTitle();
        String summary = shareInfo.getContent();
        if (StringUtils.isEmpty(shareInfo.getPicUrl())) { // 分享无大图
            String appIconUrl = ShareDialogHelper.getLauncherIconPath(getContext());
            doShareQqFriends(title, summary, true, appIconUrl);
        } else { // 分享有大图
            String imageUrl = shareInfo.getPicUrl();
            if (shareInfo.isSharePic()) { // 分享大图
                if (imageUrl.startsWith("http")) {
                    ShareImageLoader shareImageLoader = new ShareImageLoader();
                    shareImageLoader.setListener(new ShareImageLoader.Callback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String url, String localPath) {
                            if (PatchProxy.proxy(new Object[]{url, localPath}, this, changeQuickRedirect, false, 5886, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The downloaded local file is shared with the app name in place of
                            // the share title.
                            shareImageToQqFriends(localPath, appName);
                        }

                        @Override
                        public void onFailure(String url) {
                            if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5887, new Class[]{String.class}, Void.TYPE).isSupported) {
                                ToastUtils.showToast(ShareDialog.this.getContext(), "");
                            }
                        }
                    });
                    shareImageLoader.loadImage(imageUrl);
                } else {
                    shareImageToQqFriends(imageUrl, appName);
                }
            } else { // 分享小图
                doShareQqFriends(title, summary, false, imageUrl);
            }
        }
    }

    /**
     * Builds the tracked link (QQ rewrite, source and tag C_qqfriends, QQ-friend mkid, invite id)
     * and shares it as a link card. The final statUrl is captured so the completion callback
     * reports the exact link that was shared. Errors only toast and cancels do nothing.
     */
    private void doShareQqFriends(String title, String message, boolean isInternalPic, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{title, message, new Byte(isInternalPic ? (byte) 1 : (byte) 0), imageUrl}, this, changeQuickRedirect, false, 5860, new Class[]{String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        shareMessage = "";
        String url = shareInfo.getLinkUrl();
        url = ShareDialogHelper.rewriteShareUrl(url, ShareChannel.QQ, channelHostResult);
        url = UrlUtils.replaceParamValue(appendSource(url, "qq_friends"), "",
                "C_qqfriends" + (StringUtils.isEmpty(shareInfo.getChannelExtend()) ? "" : "_" + shareInfo.getChannelExtend()));
        url = ShareDialogHelper.appendInviteId(UrlUtils.appendParam(url, "mkid", CpApp.getOnlineConfig().getShareMkidQqFriend()));
        final String statUrl = url;
        QqShare.shareToQq(activity, "", title, message, statUrl, imageUrl, isInternalPic, new IUiListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(UiError uiError) {
                if (!PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 5888, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                    ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_failed);
                }
            }

            @Override
            public void onComplete(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5889, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_success);
                ShareDialog.this.notifyShareSuccess();
                ShareDialog.this.reportShare("qq_friends", statUrl);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Shares a picture at localPath with appName and no tracked link; on completion localPath is
     * what goes to reportShare.
     */
    private void shareImageToQqFriends(final String localPath, final String appName) {
        if (!PatchProxy.proxy(new Object[]{localPath, appName}, this, changeQuickRedirect, false, 5861, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            QqShare.shareAppToQq(this.activity, "", appName, localPath, "", new IUiListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(Object response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5890, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_success);
                    ShareDialog.this.notifyShareSuccess();
                    ShareDialog.this.reportShare("qq_friends", localPath);
                }

                @Override
                public void onError(UiError uiError) {
                    if (!PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 5891, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                        ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_failed);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Mirrors shareToQq for Qzone: launcher icon when there is no picture, an image share when
     * isSharePic (downloaded first for "http" URLs), otherwise a link card with the picture URL.
     */
    public void shareToQZone() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5862, new Class[0], Void.TYPE).isSupported && shareInfo != null) {
            shareMessage = "";
            String appName = CpApp.getApp().getResources().getString(R.string.app_name);
            String title = StringUtils.isEmpty(shareInfo.getTitle()) ? CpApp.getApp().getResources().getString(R.string.app_name) : shareInfo.getTitle();
            String summary = shareInfo.getContent();
            if (StringUtils.isEmpty(shareInfo.getPicUrl())) { // 没有大图
                String appIconUrl = ShareDialogHelper.getLauncherIconPath(getContext());
                doShareQZone(title, summary, true, appIconUrl);
            } else { // 有大图
                final String imageUrl = shareInfo.getPicUrl();
                if (shareInfo.isSharePic()) { // 分享大图
                    if (imageUrl.startsWith("http")) {
                        ShareImageLoader shareImageLoader = new ShareImageLoader();
                        shareImageLoader.setListener(new ShareImageLoader.Callback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(String url, String localPath) {
                                if (PatchProxy.proxy(new Object[]{url, localPath}, this, changeQuickRedirect, false, 5892, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                shareImageToQZone(appName, localPath);
                            }

                            @Override
                            public void onFailure(String url) {
                                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5893, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ToastUtils.showToast(ShareDialog.this.getContext(), "");
                            }
                        });
                        shareImageLoader.loadImage(imageUrl);
                    } else {
                        shareImageToQZone(appName, imageUrl);
                    }
                } else { // 分享小图
                    doShareQZone(title, summary, false, imageUrl);
                }
            }
        }
    }

    /**
     * Same link building as doShareQqFriends but with source qq_space, tag C_qqzone and the Qzone
     * mkid, shared through shareToQzone.
     */
    private void doShareQZone(String title, String message, boolean isInternalPic, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{title, message, new Byte(isInternalPic ? (byte) 1 : (byte) 0), imageUrl}, this, changeQuickRedirect, false, 5863, new Class[]{String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        shareMessage = "";
        String url = shareInfo.getLinkUrl();
        url = ShareDialogHelper.rewriteShareUrl(url, ShareChannel.QQ, channelHostResult);
        url = UrlUtils.replaceParamValue(appendSource(url, "qq_space"), "",
                "C_qqzone" + (StringUtils.isEmpty(shareInfo.getChannelExtend()) ? "" : "_" + shareInfo.getChannelExtend()));
        url = ShareDialogHelper.appendInviteId(UrlUtils.appendParam(url, "mkid", CpApp.getOnlineConfig().getShareMkidQqZone()));
        final String statUrl = url;
        QqShare.shareToQzone(this.activity, "", title, message, statUrl, imageUrl, isInternalPic, new IUiListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5895, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_success);
                ShareDialog.this.notifyShareSuccess();
                ShareDialog.this.reportShare("qq_space", statUrl);
            }

            @Override
            public void onError(UiError uiError) {
                if (!PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 5894, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                    ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_failed);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Builds the tracked Qzone link only for reportShare; the shareAppToQzone call itself receives
     * just appName and localPath.
     */
    private void shareImageToQZone(String appName, final String localPath) {
        if (PatchProxy.proxy(new Object[]{appName, localPath}, this, changeQuickRedirect, false, 5864, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = shareInfo.getLinkUrl();
        url = ShareDialogHelper.rewriteShareUrl(url, ShareChannel.QQ, channelHostResult);
        url = UrlUtils.replaceParamValue(appendSource(url, "qq_space"), "",
                "C_qqzone" + (StringUtils.isEmpty(shareInfo.getChannelExtend()) ? "" : "_" + shareInfo.getChannelExtend()));
        url = ShareDialogHelper.appendInviteId(UrlUtils.appendParam(url, "mkid", CpApp.getOnlineConfig().getShareMkidQqZone()));
        final String statUrl = url;
        QqShare.shareAppToQzone(this.activity, "", appName, localPath, "", new IUiListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5879, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_success);
                ShareDialog.this.notifyShareSuccess();
                ShareDialog.this.reportShare("qq_space", statUrl);
            }

            @Override
            public void onError(UiError uiError) {
                if (!PatchProxy.proxy(new Object[]{uiError}, this, changeQuickRedirect, false, 5878, new Class[]{UiError.class}, Void.TYPE).isSupported) {
                    ToastUtils.showToast(ShareDialog.this.getContext(), R.string.toast_share_failed);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Required by WXEventListner; requests from WeChat are not handled here.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Only a non-null response with errCode 0, WeChat's success code, counts; other codes are
     * ignored without a toast. It reports shareMessage as the type, with the raw link URL or ""
     * when shareInfo is null.
     */
    @Override
    public void onResp(BaseResp response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5865, new Class[]{BaseResp.class}, Void.TYPE).isSupported && response != null && response.errCode == 0) {
            if (showToast) {
                ToastUtils.showToast(getContext(), R.string.toast_share_success);
            }
            reportShare(shareMessage, shareInfo != null ? shareInfo.getLinkUrl() : "");
            notifyShareSuccess();
        }
    }

    /**
     * Does nothing without a listener; otherwise passes the shareMessage value held at that
     * moment.
     */
    private void notifyShareSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5866, new Class[0], Void.TYPE).isSupported && shareSuccessListener != null) {
            shareSuccessListener.onShareSuccessListener(shareMessage);
        }
    }

    /**
     * Sends only type as the event info under umengEvent; nothing is sent while umengEvent is
     * empty.
     */
    private void reportShare(String type, String ext) {
        if (!PatchProxy.proxy(new Object[]{type, ext}, this, changeQuickRedirect, false, 5867, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !StringUtils.isEmpty(umengEvent)) {
            UmengAnalytics.onEventWithInfo(getContext(), umengEvent, type);
        }
    }

    /**
     * Adds source set to channel; a null or empty url gives "", so the later parameter steps start
     * from an empty string rather than null.
     */
    private String appendSource(String url, String channel) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url, channel}, this, changeQuickRedirect, false, 5868, new Class[]{String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        } else if (StringUtils.isEmpty(url)) {
            return "";
        } else {
            return UrlUtils.appendParam(url, "source", channel);
        }
    }

    /**
     * Without a listener this returns false, so the built-in routine for the channel runs.
     */
    private boolean handleShareClick(String channel) {
        PatchProxyResult patchProxySelf = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 5870, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxySelf.isSupported) {
            return ((Boolean) patchProxySelf.result).booleanValue();
        } else if (shareClickListener == null) {
            return false;
        } else {
            return shareClickListener.onShareClick(channel);
        }
    }

    /**
     * Required by ShareChannelLoader.ShareChannelCallback; cancellations are ignored.
     */
    @Override
    public void onShareCancel() {
    }

    /**
     * Required by the loader callback; progress updates are ignored.
     */
    @Override
    public void onShareProgress(int state, String msg) {
    }

    /**
     * Stored and read at the next link build; a share already under way keeps the value it read.
     */
    @Override
    public void setChannelHostResult(ShareChannelHostResult channelHostResult) {
        this.channelHostResult = channelHostResult;
    }

    /**
     * Rebinds the grid from the adapter's current list; before onCreate the adapter is null and
     * this does nothing.
     */
    public void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Affects only the WeChat success toast in onResp.
     */
    public void setShowToast(boolean canShow) {
        showToast = canShow;
    }
}
