/*
 * Static helpers that judge binding data held in WxBind. One turns its relative lifetime into an
 * absolute expiry time, and another checks whether the binding is usable. The conversion adds the
 * lifetime to the current clock, so its result depends on when it is called.
 */
package com.lanrito.card.page.sns.model;

import androidx.annotation.Nullable;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.bu.user.bean.Account;
import com.lanrito.card.page.sns.bean.WxBind;

import java.util.concurrent.TimeUnit;

/**
 * Description: 微信绑定模型.
 */

public class WxBindModel {
    public static final long INVALID_WX_BIND_TIME_MILLIS = -1;

    /**
     * 判断微信绑定信息是否过期
     *
     * @deprecated 已废弃
     * @param user 用户对象
     * @return 是否过期
     */
    @Deprecated
    public static boolean isWeChatBindInfoExpired(@Nullable Account user) {
        // A missing user counts as expired.
        if (user == null) {
            return true;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long expireTimeMillis = 0;


        if (Log2.isEnabled()) {
            Log2.logInfo("wx_bind", "WxBindModel isWeChatBindInfoExpired currentTimeMillis : " + currentTimeMillis + ", expireTimeMillis : " + expireTimeMillis);
        }

        return currentTimeMillis > expireTimeMillis;
    }

    /**
     * 从wxBind获取到期时间（毫秒）
     *
     * @param wxBind 微信绑定对象的信息
     */
    public static long getWechatBindExpireTimeMillisFromWxBind(WxBind wxBind) {
        if (Log2.isEnabled()) {
            Log2.logInfo("wx_bind", "WxBindModel getWechatBindExpireTimeMillisFromWxBind WxBind : " + wxBind);
        }

        // Null input or a negative lifetime yields -1, while a lifetime of 0 passes and gives the
        // current time.
        if (wxBind == null || wxBind.getExpire_seconds() < 0) {
            return INVALID_WX_BIND_TIME_MILLIS;
        }

        // Example: an expire_seconds of 7200 adds 7,200,000 ms to the current time in
        // milliseconds.
        return System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(wxBind.getExpire_seconds());
    }

    /**
     * 判断微信绑定信息是否有效
     *
     * @param wxBind WxBind类型的微信绑定对象
     * @return 返回是否有效
     */
    public static boolean isWxBindInfoValid(WxBind wxBind) {
        if (wxBind == null) {
            return false;
        }
        // Validity needs a non-empty unionId and a positive lifetime, so both the default -1 and 0
        // fail here.
        return !(StringUtils.isEmpty(wxBind.getUnionId()) || wxBind.getExpire_seconds() <= 0);
    }
}
