/*
 * Shows a splash-ad link in a web page built on CpOperWebBaseFra, with a share button in the title
 * bar. The target address comes from the "url" argument and the pingback page from the "page"
 * argument; once the activity exists the page is loaded through loadInitUrlByAlibc. Tapping the
 * title share button builds share info for that same address and opens a ShareDialog for it.
 * Results from started activities are forwarded to the web widget so the page can react to them.
 */
package com.lanrito.card.page.launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.page.web.apdk.fra.CpOperWebBaseFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class SplashAdBrowserFragment extends CpOperWebBaseFra {
    /**
     * Robust patch hook consulted at the start of every method, including the static ones with a
     * null target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10773, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // Runs the base setup before the content and loading calls that follow, which depend on
        // the fragment being attached to its activity.
        super.onActivityCreated(savedInstanceState);
        setContentWebView(false);
        loadInitUrlByAlibc();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10774, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The title share button is shown only after the base data setup, and tapping it leads to
        // onTitleShareClick.
        super.initData();
        // 显示WebView分享按钮
        showTitleShare();
    }

    @Override
    public String getLoadUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10775, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // A missing "url" argument yields an empty string rather than null, so callers such as
            // onTitleShareClick never get null.
            return StringUtils.nullToEmpty(getArgumentString("url"));
        }
    }

    @Override
    public PingbackPage onInitDataGetPingbackPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10776, new Class[0], PingbackPage.class);
        if (proxy.isSupported) {
            return (PingbackPage) proxy.result;
        } else {
            // The page from the "page" argument is passed through resetFromPage with an empty
            // second argument, then registered as current with page-view and back events on before
            // it is returned.
            PingbackPage pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "");
            setCurrentPingbackPage(pingbackPage);
            setPageCommonPvEventEnable(true);
            setPageBackEventEnable(true);
            return pingbackPage;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 10777, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only while the widget exists and the fragment is attached; otherwise only the
        // base class sees the result.
        if (getWebWidget() != null && getActivity() != null) {
            getWebWidget().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTitleShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10779, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Share info is built from the same address that was loaded; a null result means no dialog
        // is shown.
        ShareDynamicInfo shareDynamicInfo = ShareInfoFactory.simpleShareInfo(getLoadUrl(), "");
        if (shareDynamicInfo == null) {
            return;
        }

        // 构建分享弹窗
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setShareInfo(shareDynamicInfo);
        shareDialog.setShareType(4);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        // The click listener's answer comes from isSupportedSharePlatform and the success listener
        // does nothing, so this dialog takes no action after a share succeeds.
        shareDialog.setShareClickListener(platform -> isSupportedSharePlatform(platform));
        shareDialog.setShareSuccessListener(platform -> onSharePlatformSelected(platform));
        // Cancelling, including a tap outside as allowed above, simply dismisses the dialog.
        shareDialog.setOnCancelListener(dialog -> dialog.dismiss());
        shareDialog.show();
    }

    /**
     * Every input, whether one of the listed platform names or any other, ends at the final return
     * false, so the click listener receives false for all platforms.
     */
    private static boolean isSupportedSharePlatform(String platform) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform}, null, changeQuickRedirect, true, 10780, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        if (!"".equals(platform)
                && !"copy_url".equals(platform)
                && !"qq_friends".equals(platform)
                && !"qq_space".equals(platform)
                && !"weibo".equals(platform)
                && !"weixin_friends".equals(platform)) {
            "browser".equals(platform);
        }
        return false;
    }

    /**
     * Success callback for the share dialog; it takes no action for any platform.
     */
    private static void onSharePlatformSelected(String platform) {
        // 不做处理
    }
}
