/*
 * Extends Oper with hot-word type checks and client-side context. Each typeIsX method compares the
 * element type inherited from Oper with one of seven lowercase keys, ignoring case, so "WebView"
 * still counts as webview. The local fields are filled in by the app: where a click came from, the
 * search and statistic modules, and whether the word is a default keyword or a new-user operation.
 * Three of their setters return this so calls can be chained. Each type check is guarded by
 * Robust's PatchProxy.
 */
package com.lanrito.card.bu.oper.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;

/**
 * 热词  服务器返回的热词数据信息，可能是常规热词，可能是默认热词
 *
 */
public class HotWord extends Oper implements IKeepSource, Serializable {
    /**
     * localClickFrom defaults to 1, so a word that is never tagged is counted as clicked from
     * search home.
     */
    public static final int CLICK_FROM_SEARCH_HOME_CARRY = 1;  //点击来源是搜索界
    public static final int CLICK_FROM_SEARCH_DISCOVER = 2;  //点击来源是搜索界发现页
    public static ChangeQuickRedirect changeQuickRedirect;
    //非载体中字段
    private int localClickFrom = CLICK_FROM_SEARCH_HOME_CARRY;  //点击来源是搜索界
    /**
     * Stays null until setLocalSearchModule is called.
     */
    private SearchModule localSearchModule;
    private String localStatisticModule;
    private boolean localKeyWord;  //标示是默认关键词
    private boolean localIsNewUserOper;  //标示新老用户

    public boolean typeIsWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4868, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Calling equalsIgnoreCase on the constant means a null element type gives false instead
        // of throwing.
        return KEY_TYPE_WEBVIEW.equalsIgnoreCase(getElementType());
    }

    public boolean typeIsTaoBao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4869, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return KEY_TYPE_TAOBAO.equalsIgnoreCase(getElementType());
    }

    public boolean typeIsCommon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4870, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return KEY_TYPE_COMMON.equalsIgnoreCase(getElementType());
    }

    public boolean typeIsText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4871, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return KEY_TYPE_TEXT.equalsIgnoreCase(getElementType());
    }

    public boolean typeIsRecommend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4872, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return KEY_TYPE_RECOMMEND.equalsIgnoreCase(getElementType());
    }

    /**
     * This flag is set by the app and is separate from typeIsDefault, which reads the server's
     * element type, so the two can disagree.
     */
    public boolean isLocalKeyWord() {
        return localKeyWord;
    }

    public void setLocalKeyWord(boolean localKeyWord) {
        this.localKeyWord = localKeyWord;
    }

    public boolean isLocalIsNewUserOper() {
        return localIsNewUserOper;
    }

    public void setLocalIsNewUserOper(boolean localIsNewUserOper) {
        this.localIsNewUserOper = localIsNewUserOper;
    }

    public boolean typeIsDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4873, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return KEY_TYPE_DEFAULT.equalsIgnoreCase(getElementType());
    }

    public boolean typeIsNewUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4874, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return KEY_TYPE_NEWUSER.equalsIgnoreCase(getElementType());
    }

    public String getLocalStatisticModule() {
        return localStatisticModule;
    }

    /**
     * Returns this for chaining, e.g.
     * hotWord.setLocalSearchModule(m).setLocalClickFrom(CLICK_FROM_SEARCH_DISCOVER).
     */
    public HotWord setLocalStatisticModule(String localStatisticModule) {
        this.localStatisticModule = localStatisticModule;
        return this;
    }

    public SearchModule getLocalSearchModule() {
        return localSearchModule;
    }

    public HotWord setLocalSearchModule(SearchModule localSearchModule) {
        this.localSearchModule = localSearchModule;
        return this;
    }

    public int getLocalClickFrom() {
        return localClickFrom;
    }

    /**
     * Any int is accepted; only 1 and 2 have named constants here.
     */
    public HotWord setLocalClickFrom(int localClickFrom) {
        this.localClickFrom = localClickFrom;
        return this;
    }

    //--------------------- 载体类型 Start
    private static final String KEY_TYPE_WEBVIEW = "webview";  //webview
    /**
     * These are compile-time constants, so the type checks above can use them even though they are
     * declared below.
     */
    private static final String KEY_TYPE_TAOBAO = "taobao";  //淘宝webview
    private static final String KEY_TYPE_RECOMMEND = "recommend";  //搜券
    private static final String KEY_TYPE_TEXT = "text";  //不跳转
    private static final String KEY_TYPE_COMMON = "common";  //内部跳转
    private static final String KEY_TYPE_DEFAULT = "default";  //默认关键字
    private static final String KEY_TYPE_NEWUSER = "newuser";  //新老用户
    //---------------------- 载体类型 End
}
