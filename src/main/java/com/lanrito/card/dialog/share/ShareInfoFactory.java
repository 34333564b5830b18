/*
 * Builds the ShareDynamicInfo objects that the share flow uses. Each public builder takes source
 * data such as a coupon, a collection or a bare link and fills title, content, link and picture
 * through createShareInfo. It then attaches a channel list from one of the private list builders,
 * each with its own fixed channel order. Every channel entry comes from createChannelInfo, which
 * maps a type string to a display name and icon and returns null for types it does not know. Every
 * method first passes its call to PatchProxy through changeQuickRedirect and returns that result
 * when isSupported is true.
 */
package com.lanrito.card.dialog.share;

import androidx.annotation.Nullable;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.coupon.collection.bean.CollectionResult;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoFactory {
    /**
     * Passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Generic builder for callers that already have the text fields. Its channel list puts the two
     * Weixin entries ahead of Weibo and the QQ entries.
     */
    public static ShareDynamicInfo buildShareInfo(String title, String content, String shareUrl, String picUrl, String launchSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, shareUrl, picUrl, launchSource}, null, changeQuickRedirect, true, 5828, new Class[]{String.class, String.class, String.class, String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        ShareDynamicInfo shareInfo = createShareInfo(title, content, shareUrl, picUrl, launchSource);
        shareInfo.setChannels(weixinFirstChannels());
        return shareInfo;
    }


    /**
     * 构建商品分享信息
     */
    @Nullable
    public static ShareDynamicInfo productShareInfo(CouponInfo info, String commissionRate, String launchSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, commissionRate, launchSource}, null, changeQuickRedirect, true, 5829, new Class[]{CouponInfo.class, String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        // A null coupon yields null, as the Nullable annotation warns, so callers must check
        // before showing anything.
        if (info == null) {
            return null;
        }
        // Title, link and picture come straight from the coupon, and the content is a fixed
        // sentence; none of them is checked for emptiness.
        String title = info.getTitle();
        String content = "我在南极卡发现了一个不错的商品，快来看看~";
        String shareUrl = info.getShareUrl();
        String picUrl = info.getThumbnailPic();

        //构建分享内容
        ShareDynamicInfo shareInfo = createShareInfo(title, content, shareUrl, picUrl, launchSource);
        // The list starts with qq_friends. This matters to ShareDialogHelper.showDirectShare,
        // which acts only on the first channel.
        shareInfo.setChannels(buildChannels(info.isProductType(), false));
        return shareInfo;
    }

    /**
     * Gives the same title, fixed content, link, picture and channel order as productShareInfo. It
     * has no Nullable annotation but also returns null for a null coupon.
     */
    public static ShareDynamicInfo productShareInfoCompact(CouponInfo info, String commissionRate, String launchSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, commissionRate, launchSource}, null, changeQuickRedirect, true, 5830, new Class[]{CouponInfo.class, String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        if (info == null) {
            return null;
        }
        String title = info.getTitle();
        String content = "我在南极卡发现了一个不错的商品，快来看看~";
        String shareUrl = info.getShareUrl();
        String picUrl = info.getThumbnailPic();

        //构建分享内容
        ShareDynamicInfo shareInfo = createShareInfo(title, content, shareUrl, picUrl, launchSource);
        shareInfo.setChannels(buildChannels(info.isProductType(), true));
        return shareInfo;
    }

    @Nullable
    public static ShareDynamicInfo flashSaleShareInfo(CouponInfo info, String commissionRate, String launchSource, String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, commissionRate, launchSource, channelId}, null, changeQuickRedirect, true, 5831, new Class[]{CouponInfo.class, String.class, String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        if (info == null) {
            return null;
        }

        //标题
        String title = StringUtils.isEmpty((CharSequence) info.getHseckillShortTitle()) ? info.getTitle() : info.getHseckillShortTitle();
        // The short flash-sale title is preferred, and the full title is used only when the short
        // one is empty. For example, final price 9.9, short title T and quota 50 give the title
        // 9.9元 T，限量50件 马上抢~. The content puts the original and sale prices on its first line and a
        // fixed slogan after a line break. Values are concatenated as returned, so a null value
        // appears as the text null.
        ShareDynamicInfo shareInfo = createShareInfo(info.getFinalPrice() + "元 " + title
                + "，限量" + info.getHseckillQuota() + "件 马上抢~",
                "原价" + info.getOriginPrice() + "，秒杀价" + info.getFinalPrice() + "\n" + "正品特惠，限量秒杀，快来抢购~",
                info.getShareUrl(),
                info.getThumbnailPic(),
                launchSource);
        // channelId is stored as the channel extension. The list holds four channels with
        // qq_friends first, and has no Weixin circle or Weibo entry.
        shareInfo.setChannelExtend(channelId);
        shareInfo.setChannels(flashSaleChannels());
        return shareInfo;
    }

    public static ShareDynamicInfo priceSupplementShareInfo(CouponInfo info, String commissionRate, String launchSource, String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, commissionRate, launchSource, channelId}, null, changeQuickRedirect, true, 5832, new Class[]{CouponInfo.class, String.class, String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        if (info == null) {
            return null;
        }
        String content;
        // An empty final price falls back to the generic product sentence. Otherwise, for an
        // original price of 20 and a final price of 15, the content reads 原价20，补贴价15, then a
        // space, a line break and a fixed slogan.
        if (StringUtils.isEmpty((CharSequence) info.getFinalPrice())) {
            content = "我在南极卡发现了一个不错的商品，快来看看~";
        } else {
            content = "原价" + info.getOriginPrice() + "，补贴价" + info.getFinalPrice() + " " + "\n1亿补贴，一降到底，快来抢购～";
        }
        //构建分享内容
        ShareDynamicInfo shareInfo = createShareInfo(info.getTitle(), content, info.getShareUrl(), info.getThumbnailPic(), launchSource);
        // As in flashSaleShareInfo, channelId becomes the channel extension; the six channels come
        // from priceSupplementChannels.
        shareInfo.setChannelExtend(channelId);
        shareInfo.setChannels(priceSupplementChannels());
        return shareInfo;
    }

    /**
     * 收藏夹分享信息
     */
    public static ShareDynamicInfo collectionShareInfo(CollectionResult collectionResult, String commissionRate, String launchSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{collectionResult, commissionRate, launchSource}, null, changeQuickRedirect, true, 5834, new Class[]{CollectionResult.class, String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        // A null collection gives null and nothing is built.
        if (collectionResult == null) {
            return null;
        }

        // The collection's title, url and pic fill the share fields as returned, next to a fixed
        // promotional sentence.
        String title = collectionResult.getTitle();
        String content = "南极卡里好多便宜的好商品，领券享优惠，1折起！";
        String shareUrl = collectionResult.getUrl();
        String picUrl = collectionResult.getPic();

        ShareDynamicInfo shareInfo = createShareInfo(title, content, shareUrl, picUrl, launchSource);
        // Six channels in the order qq_friends, weixin_friends, weixin, qq_space, weibo, copy_url.
        shareInfo.setChannels(defaultChannels());
        return shareInfo;
    }

    /**
     * 简单的url分享
     */
    public static ShareDynamicInfo simpleShareInfo(String shareUrl, String launchSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shareUrl, launchSource}, null, changeQuickRedirect, true, 5835, new Class[]{String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }

        // Title, content and picture are empty strings, so only the link carries information, and
        // the channels are just browser and copy_url.
        ShareDynamicInfo shareInfo = createShareInfo("", "", shareUrl, "", launchSource);
        shareInfo.setChannels(browserChannels());
        return shareInfo;
    }

    /**
     * 创建分享信息
     */
    public static ShareDynamicInfo createShareInfo(String title, String content, String linkUrl, String picUrl, String launchSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title, content, linkUrl, picUrl, launchSource}, null, changeQuickRedirect, true, 5837, new Class[]{String.class, String.class, String.class, String.class, String.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }

        // Builds a new object with launchSource passed to its constructor. No field is validated,
        // so nulls are stored as given. Channels are not set here; every builder in this class
        // sets them right after this call.
        ShareDynamicInfo shareInfo = new ShareDynamicInfo(launchSource);
        //标题
        shareInfo.setTitle(title);
        //内容
        shareInfo.setContent(content);
        shareInfo.setLinkUrl(linkUrl);
        //图片地址
        shareInfo.setPicUrl(picUrl);
        return shareInfo;
    }


    /**
     * Returns six channels in the order qq_friends, weixin_friends, weixin, qq_space, weibo,
     * copy_url, each added only if createChannelInfo returns an entry for its type.
     */
    private static List<ShareChannelInfo> buildChannels(boolean isProduct, boolean isChannel) {
        // The two booleans are boxed as Byte values 1 or 0 for the proxy's argument array,
        // matching the boolean.class entries of the signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isProduct ? (byte) 1 : (byte) 0), new Byte(isChannel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5838, new Class[]{boolean.class, boolean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<ShareChannelInfo>) proxyResult.result;
        }

        ArrayList<ShareChannelInfo> channels = new ArrayList<>();

        //QQ好友
        ShareChannelInfo channelInfo1 = createChannelInfo("qq_friends");
        // Every type asked for here is handled by createChannelInfo, so each check passes and the
        // list ends with six entries; a type that createChannelInfo stopped handling would simply
        // drop out.
        if (channelInfo1 != null) {
            channels.add(channelInfo1);
        }

        //微信好友
        ShareChannelInfo channelInfo2 = createChannelInfo("weixin_friends");
        if (channelInfo2 != null) {
            channels.add(channelInfo2);
        }

        //微信朋友圈
        ShareChannelInfo channelInfo3 = createChannelInfo("weixin");
        if (channelInfo3 != null) {
            channels.add(channelInfo3);
        }

        //QQ空间
        ShareChannelInfo channelInfo4 = createChannelInfo("qq_space");
        if (channelInfo4 != null) {
            channels.add(channelInfo4);
        }

        //新浪微博
        ShareChannelInfo channelInfo5 = createChannelInfo("weibo");
        if (channelInfo5 != null) {
            channels.add(channelInfo5);
        }

        //复制连接
        ShareChannelInfo channelInfo6 = createChannelInfo("copy_url");
        if (channelInfo6 != null) {
            channels.add(channelInfo6);
        }
        return channels;
    }

    /**
     * The channels for a bare link: open in the browser first, then copy the link.
     */
    private static List<ShareChannelInfo> browserChannels() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5839, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<ShareChannelInfo>) proxyResult.result;
        }

        ArrayList<ShareChannelInfo> channels = new ArrayList<>();
        //浏览器打开
        ShareChannelInfo urlChannle = createChannelInfo("browser");
        if (null != urlChannle) {
            channels.add(urlChannle);
        }

        //复制连接
        ShareChannelInfo channelInfo6 = createChannelInfo("copy_url");
        if (channelInfo6 != null) {
            channels.add(channelInfo6);
        }
        return channels;
    }

    /**
     * Entries are added without null checks, so every type listed must be one that
     * createChannelInfo handles; the four used here all are.
     */
    private static List<ShareChannelInfo> flashSaleChannels() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5840, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<ShareChannelInfo>) proxyResult.result;
        }

        ArrayList<ShareChannelInfo> shareChannelInfos = new ArrayList<>();
        shareChannelInfos.add(createChannelInfo("qq_friends"));
        shareChannelInfos.add(createChannelInfo("weixin_friends"));
        shareChannelInfos.add(createChannelInfo("qq_space"));
        shareChannelInfos.add(createChannelInfo("copy_url"));
        return shareChannelInfos;
    }

    /**
     * Same six channels and order as buildChannels, but added without null checks, so only types
     * known to createChannelInfo may be listed.
     */
    private static List<ShareChannelInfo> defaultChannels() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5841, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<ShareChannelInfo>) proxyResult.result;
        }

        ArrayList<ShareChannelInfo> shareChannelInfos = new ArrayList<>();
        shareChannelInfos.add(createChannelInfo("qq_friends"));
        shareChannelInfos.add(createChannelInfo("weixin_friends"));
        shareChannelInfos.add(createChannelInfo("weixin"));
        shareChannelInfos.add(createChannelInfo("qq_space"));
        shareChannelInfos.add(createChannelInfo("weibo"));
        shareChannelInfos.add(createChannelInfo("copy_url"));
        return shareChannelInfos;
    }

    /**
     * Weixin friends and Weixin circle come first, then weibo, qq_friends, qq_space and copy_url.
     * There are no null checks, so only known types may be listed.
     */
    private static List<ShareChannelInfo> weixinFirstChannels() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5842, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<ShareChannelInfo>) proxyResult.result;
        }

        ArrayList<ShareChannelInfo> shareChannelInfos = new ArrayList<>();
        shareChannelInfos.add(createChannelInfo("weixin_friends"));
        shareChannelInfos.add(createChannelInfo("weixin"));
        shareChannelInfos.add(createChannelInfo("weibo"));
        shareChannelInfos.add(createChannelInfo("qq_friends"));
        shareChannelInfos.add(createChannelInfo("qq_space"));
        shareChannelInfos.add(createChannelInfo("copy_url"));

        return shareChannelInfos;
    }

    /**
     * 价格补贴分享渠道
     */
    private static List<ShareChannelInfo> priceSupplementChannels() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5843, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<ShareChannelInfo>) proxyResult.result;
        }

        // Produces the same six entries in the same order as buildChannels, with the same
        // null-checked additions.
        ArrayList<ShareChannelInfo> channels = new ArrayList<>();
        //QQ好友
        ShareChannelInfo channelInfo1 = createChannelInfo("qq_friends");
        if (channelInfo1 != null) {
            channels.add(channelInfo1);
        }

        //微信好友
        ShareChannelInfo channelInfo2 = createChannelInfo("weixin_friends");
        if (channelInfo2 != null) {
            channels.add(channelInfo2);
        }

        //微信朋友圈
        ShareChannelInfo channelInfo3 = createChannelInfo("weixin");
        if (channelInfo3 != null) {
            channels.add(channelInfo3);
        }

        //QQ空间
        ShareChannelInfo channelInfo4 = createChannelInfo("qq_space");
        if (channelInfo4 != null) {
            channels.add(channelInfo4);
        }

        //新浪微博
        ShareChannelInfo channelInfo5 = createChannelInfo("weibo");
        if (channelInfo5 != null) {
            channels.add(channelInfo5);
        }

        //复制连接
        ShareChannelInfo channelInfo6 = createChannelInfo("copy_url");
        if (channelInfo6 != null) {
            channels.add(channelInfo6);
        }
        return channels;
    }

    /**
     * Maps a type string to a new ShareChannelInfo that keeps the same string as its type, plus a
     * display name and icon. Each call builds a fresh object, so lists never share entries.
     */
    public static ShareChannelInfo createChannelInfo(String channelType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelType}, null, changeQuickRedirect, true, 5845, new Class[]{String.class}, ShareChannelInfo.class);
        if (proxyResult.isSupported) {
            return (ShareChannelInfo) proxyResult.result;
        }

        ShareChannelInfo channelInfo = null;
        // Matching is exact and case-sensitive, with the literal on the left, so a null or
        // unrecognized type falls through every branch and returns null.
        if ("weixin_friends".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("微信好友");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_weixin);

        } else if ("weixin".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("朋友圈");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_weixin_quan);

        } else if ("weibo".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("新浪微博");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_weibo_sina);

        } else if ("qq_friends".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("QQ好友");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_qq);

        } else if ("qq_space".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("QQ空间");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_qzone);

        } else if ("tkl".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("生成淘口令");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_tkl);

        } else if ("copy_url".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("复制链接");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_copy_link);

        } else if ("browser".equals(channelType)) {
            channelInfo = new ShareChannelInfo();
            channelInfo.setType(channelType);
            channelInfo.setName("浏览器打开");
            channelInfo.setIconRes(R.mipmap.ic_share_dialog_browser);

        }
        return channelInfo;
    }
}
