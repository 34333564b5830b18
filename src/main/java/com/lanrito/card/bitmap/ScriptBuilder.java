/*
 * Builds JavaScript snippets that append a script element to the page body, so that a remote
 * script loads and then runs caller code. The host and API variants take the script address from
 * the online config, and the others take it from the caller or a fixed address. All of them go
 * through buildLoadScript.
 */
package com.lanrito.card.bitmap;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.sqkb.component.core.font.UrlUtils;

public class ScriptBuilder {

    /**
     * 创建Web页的脚本
     *
     * @param callback 脚本加载完成后执行的代码
     */
    public static String scriptForHost(String callback) {
        return buildLoadScript(CpApp.getOnlineConfig().getPapaUrl(), callback);
    }

    /**
     * 创建Api服务器的脚本
     *
     * @param callback 脚本加载完成后执行的代码
     */
    public static String scriptForApi(String callback) {
        return buildLoadScript(CpApp.getOnlineConfig().getCpcJsUrl(), callback);
    }

    /**
     * 创建加载脚本
     *
     * @param url 脚本地址
     */
    public static String scriptWithoutCallback(String url) {
        return buildLoadScript(url, "");
    }

    /**
     * 创建加载后要执行回调的脚本
     *
     * @param url      脚本地址
     * @param callback 脚本加载完成后执行的代码
     */
    public static String scriptWithCallback(String url, String callback) {
        return buildLoadScript(url, callback);
    }

    /**
     * 创建加载inc.js的脚本
     */
    public static String incScript() {
        return buildLoadScript("https://scripts.example/coupon-client/resource/inc.js", "");
    }

    /**
     * 创建加载脚本，脚本地址附带时间戳参数v
     *
     * @param url      脚本地址，为空时返回空串
     * @param callback 脚本加载完成后执行的代码
     */
    public static String buildLoadScript(String url, String callback) {
        // An empty address gives an empty string rather than a script tag with no source.
        if (StringUtils.isEmpty(url)) return "";

        String es = "var newscript = document.createElement(\"script\");";
        es += "newscript.setAttribute('charset','utf-8');";
        // The current time in milliseconds goes into parameter v, so each snippet built requests a
        // distinct URL.
        es += "newscript.src=\"" + StringUtils.nullToEmpty(UrlUtils.appendParam(url, "v", String.valueOf(System.currentTimeMillis()))) + "\";";
        // The callback becomes the onload function body, so it runs only after the script has
        // loaded; a null callback gives an empty body.
        es += "newscript.onload=function(){" + StringUtils.nullToEmpty(callback) + "};";
        es += "document.body.appendChild(newscript);";
        return es;
    }

}
