/*
 * Enumerates the share targets; the constants carry no fields or behavior.
 */
package com.lanrito.card.dialog.share;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 分享渠道
 */
public enum ShareChannel {
    WEIXIN,
    QQ,
    WEIBO,
    COPYURL,
    BROWSER;

    public static ChangeQuickRedirect changeQuickRedirect;
}
