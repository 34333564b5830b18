/*
 * Classifies the reply of a WeChat login exchange. isWxBound accepts only a result with status 1
 * whose data and wechat part are both present. isWxBindConflict matches one specific status code.
 */
package com.lanrito.card.account.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.bean.WxBindLoginInfo;

/**
 * @description 判断微信登录之后的数据是否绑定微信
 */
public class WxBindChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isWxBound(WxBindLoginInfo wxBindLoginInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wxBindLoginInfo}, null, changeQuickRedirect, true, 3952, new Class[]{WxBindLoginInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The checks run in order so nulls are caught first. Status 1 with a null wechat part
        // counts as not bound, and the login dialog then handles it as the generic type-1 case.
        return wxBindLoginInfo != null && wxBindLoginInfo.getData() != null && wxBindLoginInfo.getStatus_code() == 1 && wxBindLoginInfo.getData().getWechat() != null;
    }

    public static boolean isWxBindConflict(WxBindLoginInfo wxBindLoginInfo) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{wxBindLoginInfo}, null, changeQuickRedirect, true, 3953, new Class[]{WxBindLoginInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A null result is neither bound nor a conflict.
        if (wxBindLoginInfo == null) {
            return false;
        }
        return wxBindLoginInfo.getStatus_code() == 1143006;
    }
}
