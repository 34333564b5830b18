/*
 * Shared constants for downloading and installing the Taobao APK: the local save path, Taobao's
 * package name, user-facing tip and status texts, and two plain string values.
 */
package com.lanrito.card.page.web.download.constans;

import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.web.download.utils.DownloadUtils;

/**
 * 常量
 **/

public class Constants {
     /**
      * Evaluated once when the class initialises, so CpApp.getAppContext() must already return a
      * context then; the file name under the cache path is fixed.
      */
     public static final String APK_SAVE_PATH = DownloadUtils.getCachePath(CpApp.getAppContext()) + "/dowload.apk";//apk保存路径
     public static final String TAOBAO_PACKAGE_NAME = "com.taobao.taobao";//淘宝包名
     public static final String DOWNLOAD_APK_FAIL_TIPS_TXT = "下载失败";//下载失败
     public static final String INSTALL_APK_SUCCESS_TIPS_TXT = "安装成功，请打开淘宝";//安装成功
     public static final String INSTALL_APK_FAIL_TIPS_TXT = "淘宝安装失败，请重新安装";//安装失败
     public static final String INSTALL_APK_INSTALLING_TIPS_TXT = "正在安装程序";//正在安装
     public static final String INSTALL_APK_INSTALL_STATUS = "安装";//安装
     public static final String INSTALL_APK_OPEN_STATUS = "打开";//打开
     public static final String INSTALL_REFUSE_TIPS_TXT = "请允许安装淘宝";//请授权淘宝安装权限
     public static final String IS_APP_AWAKEN_STATUS = "isAppAwaken";//唤醒状态
     public static final String APP_AWKEN_AB_GROUP = "abGroup";//abGroup
}
