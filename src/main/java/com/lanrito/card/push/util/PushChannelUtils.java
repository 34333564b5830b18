/*
 * Answers, for each push channel, whether the app should use it on this device. Each check first
 * lets a PatchProxy patch supply the answer, and otherwise asks BrandUtils. isOppoSupported and
 * isVivoSupported add a second test from that channel's own SDK wrapper, and that test runs only
 * when the brand test passes. PushReceiverUtils calls isHuaweiSupported, isMeizuSupported and
 * isMiSupported to decide which receivers to register.
 */
package com.lanrito.card.push.util;

import android.content.Context;

import com.ex.sdk.android.utils.device.BrandUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.push.oppo.OppoPush;
import com.lanrito.card.push.vivo.VivoPushManager;

/**
 * 厂商推送
 */
public class PushChannelUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否接入华为推送
     */
    public static boolean isHuaweiSupported() {
        // If a loaded patch handles the call, its boxed Boolean is returned as-is; otherwise the
        // answer comes only from BrandUtils.isHonor().
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19116, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return BrandUtils.isHonor();
    }

    /**
     * 是否接入魅族推送
     */
    public static boolean isMeizuSupported(Context c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 19117, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The answer comes only from BrandUtils.isDefaultBrand(); the Context argument is not
        // consulted here.
        return BrandUtils.isDefaultBrand();
    }

    /**
     * 是否接入小米推送
     */
    public static boolean isMiSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19118, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The answer comes only from BrandUtils.isBlankBrand().
        return BrandUtils.isBlankBrand();
    }

    /**
     * 是否接入oppo推送
     */
    public static boolean isOppoSupported(Context c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 19119, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Short-circuits, so OppoPush.isPushSupported(c) is called only when isOppo() is true and
        // other brands never reach that SDK check.
        return !BrandUtils.isOppo() ? false : OppoPush.isPushSupported(c);
    }

    /**
     * 是否接入Vivo推送
     */
    public static boolean isVivoSupported(Context c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 19120, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same pattern: VivoPushManager.isSupported(c) runs only when isVivo() is true.
        return !BrandUtils.isVivo() ? false : VivoPushManager.isSupported(c);
    }
}
