/*
 * Handles download requests from a web widget for APK files. onDownload sends each URL either to
 * showDownLoadDialog or straight to a browser download. showDownLoadDialog checks storage read
 * permission, shows a cancelable DownloadDialog and may start a download through
 * InstallApkManager. Each method first asks the patch proxy whether a patch handles the call and
 * returns early if so. The activity and page passed to the constructor are used by every step, and
 * mPage may be replaced with a reset copy before the dialog receives it.
 */
package com.lanrito.card.page.web.download;

import android.app.Activity;
import android.text.TextUtils;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.dialog.DownloadDialog;
import com.lanrito.card.page.web.download.constans.Constants;
import com.lanrito.card.page.web.download.permission.PermissionUtils;
import com.lanrito.card.widget.web.WebWidget.DownloadListener;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 描述：通过浏览器下载apk文件
 */
public class BrowserDownloader implements DownloadListener {
    private static final String TAG = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity mContext;
    private PingbackPage mPage;
    private static final String TAOBAO_PATH_MATCH = "";


    public BrowserDownloader(Activity context, PingbackPage page) {
        mContext = context;
        mPage = page;
    }

    @Override
    public void onDownload(final String url, final String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if( PatchProxy.proxy(new Object[]{url,userAgent,contentDisposition,mimetype,contentLength}, this, changeQuickRedirect,false,18450,new Class[]{String.class,String.class,String.class,String.class,long.class},Void.TYPE).isSupported){
            return;
        }
        // An empty URL or a missing activity ends the call with nothing started and nothing
        // logged.
        if (TextUtils.isEmpty(url) || mContext == null) {
            return;
        }
        // URLs that contain the match string take the dialog flow, and all other URLs are handed
        // to the browser.
        if (url.contains(TAOBAO_PATH_MATCH)) { //匹配的链接，需要另起弹层
            showDownLoadDialog(url);
        } else {
            //其他APK下载，直接浏览器下载
            InstallApkManager.installAPKWithBrower(mContext, url);
        }

        // Logging runs after the routing, and only when logging is enabled.
        if (Log2.isEnabled()) {
            Log2.logWarning(TAG, String.format("", url, userAgent, contentDisposition, mimetype, contentLength));
        }
    }


    /**
     * 弹出下载等待层，并在需要时启动apk下载
     *
     * @param url
     */
    private void showDownLoadDialog(String url) {
        if( PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect,false,18451,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        if (StringUtils.isEmpty(url) || mContext == null) {
            return;
        }

        // mPage is reassigned here, so the dialog built below and any later call receive the
        // result of resetFromPageWithStat.
        if (mPage != null)
            mPage = PingbackPageUtil.resetFromPageWithStat(mPage, "", "");

        //1. 检测读存储卡权限
        if (!PermissionUtils.isGrantSDCardReadPermission(mContext)) {
            // When permission is missing, this call only requests it with code 100, and it shows
            // no dialog and starts no download.
            PermissionUtils.requestSDCardReadPermission(mContext, 100);
        } else {
        	//2. 弹出下载等待层
            DownloadDialog dialog = new DownloadDialog(mContext, mPage);
            dialog.setCancelable(true);
            dialog.show();

            // The download steps run only when isBlankAppInstalled returns false, and otherwise
            // the dialog is shown on its own.
            if(!AppInstallUtils.isBlankAppInstalled(CardApp.getAppContext())){
            	 //3. 本地已存在安装文件时，不再下载
            	if(InstallApkManager.getUninatllApkInfo(mContext, Constants.APK_SAVE_PATH)){
            		return;
            		
            	}
            	//4. 下载任务已存在的情况下, 不再重复创建下载任务
            	if (InstallApkManager.isDownloading()) {
                    return;
                }
            	//5. 下载任务
            	downloadApkTask(mContext, url);
            	
            }
            
            
        }
    }

    /**
     * 下载任务
     */
    private void downloadApkTask(Activity context, String url) {
        if( PatchProxy.proxy(new Object[]{context,url}, this, changeQuickRedirect,false,18452,new Class[]{Activity.class,String.class},Void.TYPE).isSupported){
            return;
        }
        if (StringUtils.isEmpty(url) || context == null) {
            return;
        }

        // The builder sets the URL and the same save path that step 3 checked, and both are set
        // before startDownload is called.
        InstallApkManager.with(context)
                .setApkUrl(url)
                .setApkPath(Constants.APK_SAVE_PATH)
                .startDownload();
    }
}
