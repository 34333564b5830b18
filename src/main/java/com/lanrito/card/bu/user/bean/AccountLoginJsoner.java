/*
 * Wraps a login response: a User object plus a token string, and gives flattened views of the
 * user's fields. Every delegating getter returns "" or false when no User is set, so callers don't
 * need their own null check. Most methods first ask the Robust PatchProxy whether a loaded hot
 * patch handles the call; when isSupported is true, the patched result (or a no-op) replaces the
 * method body. The two local Taobao setters write through to the User, so they only take effect
 * once setUser has been called.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccountLoginJsoner implements IKeepSource {

    /**
     * Robust patch hook read by every PatchProxy check below; it is static, so one patch applies
     * to all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setUser runs; every delegating getter and setter tests it before use.
     */
    private User user;
    /**
     * Initialised to an empty string, so getToken returns a non-null value before setToken is ever
     * called.
     */
    private String token = "";

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    /**
     * The patch check runs first, so a supported patch skips the assignment entirely; otherwise
     * the input goes through StringUtils.nullToEmpty before it is stored.
     */
    public void setToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 5162, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.token = StringUtils.nullToEmpty(token);
    }

    /**
     * With no User yet this returns "" rather than null, the same fallback every String getter
     * below uses.
     */
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5163, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getUser_id();
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5164, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getNickname();
    }

    public String getMobile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5165, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getMobile();
    }

    public String getWechatUnionId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5166, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getWechat_union_id();
    }

    public String getWechatNickname() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5167, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getWechat_nickname();
    }

    public String getWechatAvatar() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5168, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getWechat_avatar();
    }

    /**
     * The boolean getters short-circuit on a null User, so a response without user data reads as
     * false for the red-bag, bound-mobile and dirty flags.
     */
    public boolean isShowRedBag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5169, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return this.user != null && this.user.is_show_red_bag();
    }

    public boolean isBindMobile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5170, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return this.user != null && this.user.is_bind_mobile();
    }

    public boolean isDirty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5171, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return this.user != null && this.user.isIs_dirty();
    }

    /**
     * Returns "" for every instance; it consults neither the User nor any patch.
     */
    public String getAvatar() {
        return "";
    }

    public String getLocalTaobaoOpenId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5172, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getLocalTaobaoOpenId();
    }

    /**
     * Writes through to the wrapped User only; with no User yet the value is dropped, and
     * getLocalTaobaoOpenId keeps returning "".
     */
    public void setLocalTaobaoOpenId(String localTaobaoOpenId) {
        if (PatchProxy.proxy(new Object[]{localTaobaoOpenId}, this, changeQuickRedirect, false, 5173, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        User user = this.user;
        if (user != null) {
            user.setLocalTaobaoOpenId(localTaobaoOpenId);
        }
    }

    public String getLocalTaobaoUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5174, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getLocalTaobaoUserId();
    }

    /**
     * Same write-through rule as the open-id setter: with a null User the call does nothing.
     */
    public void setLocalTaobaoUserId(String localTaobaoUserId) {
        if (PatchProxy.proxy(new Object[]{localTaobaoUserId}, this, changeQuickRedirect, false, 5175, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        User user = this.user;
        if (user != null) {
            user.setLocalTaobaoUserId(localTaobaoUserId);
        }
    }

    public String getSid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5176, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.user == null ? "" : this.user.getSid();
    }

    /**
     * Computed rather than stored: true only when a User exists and StringUtils.isEmpty reports
     * its wechat union id as non-empty.
     */
    public boolean isWxBind() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5177, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return this.user != null && !StringUtils.isEmpty((CharSequence) this.user.getWechat_union_id());
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5178, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Built from the raw fields, so user prints through User.toString and the token prints
        // quoted, exactly as stored.
        return "AccountLoginJsoner{user=" + this.user + ", token='" + this.token + '\'' + '}';
    }
}
