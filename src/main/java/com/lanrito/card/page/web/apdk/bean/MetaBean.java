/*
 * Stores a page's meta settings as raw strings: a right-hand button (title, URL, colour, picture
 * URL, changed colour), a show flag, a login flag, the current page and a native back-button
 * callback. The getters and setters store and return each value unchanged. Only isShouldBeLogin
 * interprets a value, turning the login flag text into a boolean. Callers must do their own
 * parsing for the other flags, such as can_be_show.
 */
package com.lanrito.card.page.web.apdk.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 页面meta属性值（头部标题以及分享右按钮的相关信息）
 */

public class MetaBean implements IKeepSource {
    /**
     * Patch redirect that isShouldBeLogin checks before its own logic; when the proxy result
     * reports support, the patched result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //原生返回键的回调监听
    private String nativeNavBackButtonCallBack;

    private String can_be_show;

    private String right_title;
    private String right_url;
    private String right_color;
    /**
     * Login requirement is kept as text and is read as a boolean through isShouldBeLogin.
     */
    private String should_be_login;

    private String right_pic_url;
    private String right_color_changed;
    private String curPage;

    public String getNativeNavBackButtonCallBack() {
        return nativeNavBackButtonCallBack;
    }

    public void setNativeNavBackButtonCallBack(String nativeNavBackButtonCallBack) {
        this.nativeNavBackButtonCallBack = nativeNavBackButtonCallBack;
    }

    public String getCan_be_show() {
        return can_be_show;
    }

    public void setCan_be_show(String can_be_show) {
        this.can_be_show = can_be_show;
    }

    public String getRight_title() {
        return right_title;
    }

    public void setRight_title(String right_title) {
        this.right_title = right_title;
    }

    public String getRight_url() {
        return right_url;
    }

    public void setRight_url(String right_url) {
        this.right_url = right_url;
    }

    public String getRight_color() {
        return right_color;
    }

    public void setRight_color(String right_color) {
        this.right_color = right_color;
    }

    public String getShould_be_login() {
        return should_be_login;
    }

    public void setShould_be_login(String should_be_login) {
        this.should_be_login = should_be_login;
    }

    /**
     * Returns true only when should_be_login equals "1", ignoring case. For example, "1" gives
     * true, while "0", "true", "yes" and null all give false, because equalsIgnoreCase returns
     * false for a null argument.
     */
    public boolean isShouldBeLogin(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17996, new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return "1".equalsIgnoreCase(should_be_login);
        }

}

    public String getRight_pic_url() {
        return right_pic_url;
    }

    public void setRight_pic_url(String right_pic_url) {
        this.right_pic_url = right_pic_url;
    }

    public String getRight_color_changed() {
        return right_color_changed;
    }

    public void setRight_color_changed(String right_color_changed) {
        this.right_color_changed = right_color_changed;
    }

    public String getCurPage() {
        return curPage;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }
}
