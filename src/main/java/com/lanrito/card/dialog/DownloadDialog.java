/*
 * Shows a bottom sheet whose progress bar downloads, installs or opens an app and reports view,
 * click and monitor statistics for the given page. On creation it picks a state in order: 打开 when
 * AppInstallUtils.isBlankAppInstalled is true, 安装 when InstallApkManager.getUninatllApkInfo
 * returns true for Constants.APK_SAVE_PATH, otherwise a download callback that fills the bar and
 * installs on completion. While shown it is registered on the event bus, and an install status
 * with state 1 switches the bar to 打开. A click on a finished bar either logs out any session and
 * opens login, or installs the saved apk after a permission check.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.web.download.InstallApkManager;
import com.lanrito.card.page.web.download.bean.InstallApkStatus;
import com.lanrito.card.page.web.download.constans.Constants;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.card.view.progressbar.FlikerProgressBar;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener; onClick filters by view id.
 */
public class DownloadDialog extends BaseDialog implements View.OnClickListener, ScreenConstants {
    /**
     * Log tag used only by the install callbacks, and only when Log2 is enabled.
     */
    private static final String TAG = "com.lanrito.card.dialog.i";
    /**
     * Robust hot-fix redirect that every PatchProxy check in this class passes in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host activity for the install, permission and login calls; each of those paths returns early
     * when it is null.
     */
    private Activity activity;
    /**
     * Page used for statistics and the login request; when null, every track method sends nothing
     * and no login dialog is shown.
     */
    private PingbackPage pingbackPage;
    private FlikerProgressBar progressBar;

    public DownloadDialog(Activity context, PingbackPage pingbackPage) {
        // Uses the push-from-bottom dialog style; onCreate also anchors the window to the bottom
        // edge.
        super(context, R.style.cp_theme_dialog_push_btm);
        this.activity = context;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Robust patch hook: when PatchProxy reports the call as supported, the original body
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5514, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dowload);
        getWindow().setGravity(Gravity.BOTTOM);
        // The sheet fills the width and wraps its height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar must be bound before refreshInstallState, which may call showFinishedText on it.
        initProgressBar();
        refreshInstallState();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // super.show() runs first, so the view event and bus registration are skipped if
            // showing throws; exceptions are printed rather than passed to the caller.
            super.show();
            //事件曝光
            trackDownloadView();
            //注册事件
            EventBusHelper.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Exceptions from dismissing or unregistering are caught and printed.
            super.dismiss();
            //取消注册
            EventBusHelper.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //安装状态回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallApkStatus(InstallApkStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 5517, new Class[]{InstallApkStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        // Events arrive on the main thread, so the bar can be updated directly; only state 1 is
        // acted on, and only when isBlankAppInstalled confirms it, otherwise the bar is left as
        // is.
        if (status == null || activity == null) {
            return;
        } else if (status.getState() == 1 && AppInstallUtils.isBlankAppInstalled(getContext())) {
            showFinishedText("打开");
            //事件监控
            trackDownloadMonitor(3);
        }
    }

    //初始化进度条UI
    private void initProgressBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clicks on the bar are routed to this dialog's onClick.
        progressBar = (FlikerProgressBar) findViewById(R.id.flikerbar);
        progressBar.setOnClickListener(this);
    }

    /**
     * 综合判断下载状态 1-下载状态显示 2-安装状态显示 3-打开状态显示
     **/
    private void refreshInstallState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Checks run in order, so an installed app wins over a saved apk: with both true, the bar
        // shows 打开 and the monitor type is 3.
        if (AppInstallUtils.isBlankAppInstalled(getContext())) {
            showFinishedText("打开");
            //事件监控
            trackDownloadMonitor(3);
        } else if (InstallApkManager.getUninatllApkInfo(activity, Constants.APK_SAVE_PATH)) {
            showFinishedText("安装"); //是否下载已完成
            //事件监控
            trackDownloadMonitor(2);
        } else {
            //事件监控
            trackDownloadMonitor(1);
            //注册下载回调
            registerDownloadCallback();
        }
    }

    //注册回调
    private void registerDownloadCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        InstallApkManager.setDownloadCallBack(new InstallApkManager.DownloadCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5535, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (progressBar != null) {
                    // Resets the bar to 0 when a download starts.
                    progressBar.setProgress(0.0F);
                }
            }

            @Override
            public void onComplete(String filePath) {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 5536, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The downloaded file goes straight into the permission check and install, and the
                // monitor records type 2 as in the saved-apk state.
                checkPermissionAndInstall(filePath);
                //事件监控
                trackDownloadMonitor(2);
            }

            @Override
            public void onLoading(long total, long current) {
                if (PatchProxy.proxy(new Object[]{new Long(total), new Long(current)}, this, changeQuickRedirect, false, 5537, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Whole percentage in long arithmetic: current 512 of total 2048 gives 51200 /
                // 2048 = 25; multiplying before dividing keeps the integer result exact.
                int progress = (int) (current * 100 / total);
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }

            }

            @Override
            public void onFail(Exception ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 5538, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed download only shows a toast; the bar keeps its last progress.
                PlainToast.makeText("下载失败").show();
            }

            @Override
            public void cancle() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5521, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id check keeps clicks from any other view that uses this listener from triggering
        // the download actions.
        if (v.getId() == R.id.flikerbar) {
            onProgressBarClick();
        }
    }

    //点击下载-安装
    private void onProgressBarClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clicks do nothing while progressBar.isFinish() is false; showFinishedText calls
        // finishLoad for the 打开 and 安装 states. A null bar skips this guard.
        if (progressBar != null && !progressBar.isFinish()) {
            return;
        }
        // Same order as refreshInstallState: an installed app gives click type 2 and the login
        // flow, a saved apk gives click type 1 and an install from Constants.APK_SAVE_PATH, and
        // otherwise the click does nothing.
        if (AppInstallUtils.isBlankAppInstalled(getContext())) {
            logoutIfLoggedIn();
            //事件点击
            trackDownloadClick(2);
        } else if (InstallApkManager.getUninatllApkInfo(activity, Constants.APK_SAVE_PATH)) {
            //事件点击
            trackDownloadClick(1);
            checkPermissionAndInstall(Constants.APK_SAVE_PATH);
        }
    }

    //已登录则先退出，再发起登录
    private void logoutIfLoggedIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == activity) {
            return;
        }
        // Any current session is logged out first, so the login dialog opens without the previous
        // session.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            AccountManager.getInstance().getSessionStore().logoutDefault();
        }
        startLoginForDownload();
    }

    //视情况登录拉取
    private void startLoginForDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != activity && pingbackPage != null) {
            // The login request is built from the activity, null and the stat page, and it is
            // skipped when either the activity or the page is null.
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, null, pingbackPage));
        }
    }

    private void installApk(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 5526, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else if (activity == null) {
            return;
        } else {
            // The outcome is reported only by a toast and, when Log2 is enabled, a warning log;
            // the bar's state is not changed.
            InstallApkManager.installAPK(activity, filePath, new InstallApkManager.InstallCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5539, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity != null) {
                        Toast.makeText(activity, "正在安装程序", Toast.LENGTH_SHORT).show();
                    }
                    if (Log2.isEnabled()) {
                        Log2.logWarning(TAG, "installApk onSuccess");
                    }
                }

                @Override
                public void onFail(Exception e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5540, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity != null) {
                        Toast.makeText(activity, "淘宝安装失败，请重新安装", Toast.LENGTH_SHORT).show();
                    }
                    if (Log2.isEnabled()) {
                        Log2.logWarning(TAG, "installApk onFail");
                    }
                }
            });
        }
    }

    private void showFinishedText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5527, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressBar != null) {
            // Marks the bar finished before setting its label; onProgressBarClick relies on the
            // finished state to accept clicks.
            progressBar.finishLoad();
            progressBar.setDowloadFinshText(text);
        }
    }

    //判断权限
    private void checkPermissionAndInstall(final String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 5528, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else if (activity != null && !StringUtils.isEmpty((CharSequence) filePath)) {
            InstallApkManager.checkInstallPermission(activity, new InstallApkManager.InstallPermissionCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onGranted() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5541, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    installApk(filePath);
                }

                @Override
                public void onDenied() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5542, new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else if (activity != null) {
                        // On denial the user only gets a toast asking to allow the install;
                        // nothing is retried.
                        PlainToast.makeText("请允许安装淘宝").show();
                    }
                }
            });
        }
    }

    //事件曝光
    private void trackDownloadView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5529, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (pingbackPage == null) {
            return;
        }

        // All three statistic events carry the h5_picker module info of pingbackPage; this view
        // event is sent after each show that does not throw.
        StatBuilder.view().eventName("download_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "h5_picker"))
                .send();
    }

    //事件点击
    private void trackDownloadClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 5530, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (pingbackPage == null) {
            return;
        }

        // type 1 means the saved apk was installed and 2 that the installed app's login flow was
        // started, matching onProgressBarClick.
        StatBuilder.click().eventName("download_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "h5_picker"))
                .putExtend("type", type)
                .send();
    }

    //事件监控
    private void trackDownloadMonitor(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 5531, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (pingbackPage == null) {
            return;
        }

        // type is the state shown: 1 download, 2 install (also after a download completes), 3 open
        // (also after an install status event).
        StatBuilder.monitor().eventName("download_monitor")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "h5_picker"))
                .putExtend("type", type)
                .send();
    }

}
