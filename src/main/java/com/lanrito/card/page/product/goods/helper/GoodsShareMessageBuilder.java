/*
 * Turns a server share message into a ShareDynamicInfo for the goods page. buildShareDynamic picks
 * a builder by share_type. Type 1 builds a share restricted to the single channel
 * "weixin_friends". Types 2 and 3 build a plain share from the same title, description, url and
 * picture. Any other type, or a null message, gives null. Every path tags the share with the
 * pingback page's current stat page, or an empty string when no page is given.
 */
package com.lanrito.card.page.product.goods.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.page.product.goods.bean.GoodsShareMsgResult;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;
import java.util.List;

public class GoodsShareMessageBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assumes a non-null message, since buildShareDynamic checks for null before calling.
     */
    private static ShareDynamicInfo buildShareForType2(GoodsShareMsgResult goodsShareMsgResult, PingbackPage pingbackPage) {
        Object[] args = {goodsShareMsgResult, pingbackPage};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13973, new Class[]{GoodsShareMsgResult.class, PingbackPage.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        return ShareInfoFactory.createShareInfo(goodsShareMsgResult.getShare_title(), goodsShareMsgResult.getShare_desc(), goodsShareMsgResult.getShare_url(), goodsShareMsgResult.getShare_pic(), pingbackPage != null ? pingbackPage.getStatCurPage() : "");
    }

    /**
     * Reads the same fields as the type-2 path, so types 2 and 3 yield the same content.
     */
    private static ShareDynamicInfo buildShareForType3(GoodsShareMsgResult goodsShareMsgResult, PingbackPage pingbackPage) {
        Object[] args = {goodsShareMsgResult, pingbackPage};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13972, new Class[]{GoodsShareMsgResult.class, PingbackPage.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        return ShareInfoFactory.createShareInfo(goodsShareMsgResult.getShare_title(), goodsShareMsgResult.getShare_desc(), goodsShareMsgResult.getShare_url(), goodsShareMsgResult.getShare_pic(), pingbackPage != null ? pingbackPage.getStatCurPage() : "");
    }

    private static ShareDynamicInfo buildWeixinShare(GoodsShareMsgResult goodsShareMsgResult, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{goodsShareMsgResult, pingbackPage}, null, changeQuickRedirect, true, 13971, new Class[]{GoodsShareMsgResult.class, PingbackPage.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        if (goodsShareMsgResult == null) {
            return null;
        }
        ShareDynamicInfo info = ShareInfoFactory.createShareInfo(goodsShareMsgResult.getShare_title(), goodsShareMsgResult.getShare_desc(), goodsShareMsgResult.getShare_url(), goodsShareMsgResult.getShare_pic(), pingbackPage != null ? pingbackPage.getStatCurPage() : "");
        // Setting an explicit channel list limits this share to one channel. Types 2 and 3 keep
        // whatever channels createShareInfo sets.
        List<ShareChannelInfo> channels = new ArrayList<>();
        channels.add(ShareInfoFactory.createChannelInfo("weixin_friends"));
        info.setChannels(channels);
        return info;
    }

    public static ShareDynamicInfo buildShareDynamic(GoodsShareMsgResult goodsShareMsgResult, PingbackPage pingbackPage) {
        Object[] args = {goodsShareMsgResult, pingbackPage};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 13970, new Class[]{GoodsShareMsgResult.class, PingbackPage.class}, ShareDynamicInfo.class);
        if (proxyResult.isSupported) {
            return (ShareDynamicInfo) proxyResult.result;
        }
        // A null message means no share info, so callers must handle a null return.
        if (goodsShareMsgResult == null) {
            return null;
        }
        int share_type = goodsShareMsgResult.getShare_type();
        // The nested checks act as a switch. For example, share_type 3 skips the first two tests
        // and goes to buildShareForType3, while 0 or 4 returns null.
        if (share_type != 1) {
            if (share_type != 2) {
                if (share_type != 3) {
                    return null;
                }
                return buildShareForType3(goodsShareMsgResult, pingbackPage);
            }
            return buildShareForType2(goodsShareMsgResult, pingbackPage);
        }
        return buildWeixinShare(goodsShareMsgResult, pingbackPage);
    }
}
