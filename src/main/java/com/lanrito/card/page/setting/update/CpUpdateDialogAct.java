/*
 * Shows the app update prompt as an activity and starts the download when the user accepts.
 * Callers go through startUpdateDialog or startUpdateDialogForResult, which pass the force flag
 * and whether a result is wanted. initData reads the stored AppUpdate and those flags, which
 * initContentView needs to build the buttons and text; onClick then handles update, ignore and
 * close. In force mode the ignore and close controls are hidden, back is blocked, and finish
 * closes only when there is no update info. A broadcast receiver turns the update button back on
 * when a download-complete broadcast arrives, and AppStateFlags marks the dialog as showing until
 * finish.
 */
package com.lanrito.card.page.setting.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ex.android.graymanager.bean.AppUpdate;
import com.ex.android.graymanager.bean.TowerGrayLog;
import com.ex.android.graymanager.sp.GrayAppInfoPrefs;
import com.ex.android.graymanager.download.DownloadService;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.android.utils.device.DirUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.httptask.tower.TowerMonitorManager;
import com.lanrito.card.page.aframe.CpActivity;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

/**
 * 版本更新对话框
 */

public class CpUpdateDialogAct extends CpActivity implements View.OnClickListener {
    /**
     * Redirect hook; a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView contentText;
    private TextView leftBtn;
    private TextView rightBtn;
    /**
     * Read from GrayAppInfoPrefs in initData; null makes onCreate close the dialog.
     */
    private AppUpdate appUpdate;
    /**
     * True hides ignore and close, blocks back, keeps the result unset and keeps the activity open
     * in finish.
     */
    private boolean forceUpdate;
    /**
     * Set when the dialog was opened through startUpdateDialogForResult.
     */
    private boolean fromMain;
    private DownloadReciver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16039, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Disables swipe-to-dismiss so the prompt closes only through its own controls or back.
        setSwipeBackEnabled(false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.umeng_update_dialog);

        // Registered here and unregistered in onDestroy.
        registerDownloadReceiver();

        AppStateFlags.setUpdateDialogShowing(true);

        // Without update info the dialog closes, and finish then runs super.finish even in force
        // mode because appUpdate is null.
        if (appUpdate == null) {
            finish();
        }

        trackAlertView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
        // Clipboard monitoring is switched back on whenever the dialog is destroyed, on top of the
        // ignore and close paths.
        ClipboardMonitor.getInstance().setWorking(true);
    }

    private void registerDownloadReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception during registration is printed and the dialog carries on.
        try {
            downloadReceiver = new DownloadReciver();
            IntentFilter intFilter = new IntentFilter();
            intFilter.addAction("com.jzyd.bt.download.complete");
            intFilter.addAction("");
            registerReceiver(downloadReceiver, intFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16042, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Update info comes from stored preferences rather than the intent; only the two flags
        // travel in the intent.
        appUpdate = GrayAppInfoPrefs.getInstance(CardApp.getApp()).getAppUpdate();
        forceUpdate = getIntent().getBooleanExtra("forceUpdate", false);
        fromMain = getIntent().getBooleanExtra("isFromMain", false);

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        contentText = (TextView) findViewById(R.id.tvContent);
        rightBtn = (TextView) findViewById(R.id.tvBtnRight);
        rightBtn.setOnClickListener(this);

        leftBtn = (TextView) findViewById(R.id.tvBtnLeft);
        leftBtn.setOnClickListener(this);

        // In force mode the ignore button and close icon are hidden, and the close icon gets no
        // listener, so update is the only action left.
        if (forceUpdate) {
            ViewUtils.setGone(leftBtn);
            ViewUtils.setGone(findViewById(R.id.ivClose));
        } else {
            findViewById(R.id.ivClose).setOnClickListener(this);
        }
        if (appUpdate != null) {
            String contentTemp = String.format("", appUpdate.getUpdate_version(), appUpdate.getUpdate_message());
            contentText.setText(contentTemp);
        }
        // reportShow does nothing when appUpdate is null.
        reportShow();

    }

    @Override
    public void initTitleView() {}

    @Override
    public boolean isTranslucentStatusBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16044, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            //立即更新
            case R.id.tvBtnRight: {
                // The download goes into the device download directory, and the launcher icon is
                // passed to the download service.
                String savePath = FileUtils.getAbsolutePath(DirUtils.getDownloadDir());
                DownloadService.startDownload(this, appUpdate.getUpdate_url(), savePath, R.mipmap.ic_launcher);
                reportDownloadClick();
                ToastUtils.showToast(this, "");
                // Disabled against a second tap. In force mode the finish below leaves the
                // activity open, so the button stays off until the receiver sees a
                // download-complete broadcast.
                rightBtn.setEnabled(false);
                // Operation 1 is update, 2 is ignore, and 3 is close.
                trackAlertClick(1);
                setUpdateResult();
                finish();
                break;
            }
            //忽略
            case R.id.tvBtnLeft:
                // Records the offered version in GrayAppInfoPrefs before closing.
                GrayAppInfoPrefs.getInstance(CardApp.getApp()).saveUpdateAppVersion(appUpdate.getUpdate_version());
                trackAlertClick(2);
                setUpdateResult();
                ClipboardMonitor.getInstance().setWorking(true);
                finish();
                break;
            case R.id.ivClose:
                trackAlertClick(3);
                setUpdateResult();
                ClipboardMonitor.getInstance().setWorking(true);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 上传show统计
     */
    private void reportShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (appUpdate == null) {
            return;
        }
        TowerGrayLog towerGrayLog = new TowerGrayLog(appUpdate, DeviceIdManager.getInstance().getDeviceId());
        towerGrayLog.setApp_name("pole");
        towerGrayLog.setShow(1);
        TowerMonitorManager.upload(towerGrayLog);
    }

    /**
     * 上传点击下载统计
     */
    private void reportDownloadClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (appUpdate == null) {
            return;
        }
        TowerGrayLog towerGrayLog = new TowerGrayLog(appUpdate, DeviceIdManager.getInstance().getDeviceId());
        towerGrayLog.setApp_name("pole");
        towerGrayLog.setClick_download(1);
        TowerMonitorManager.upload(towerGrayLog);
    }

    private void setUpdateResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only non-forced dialogs return RESULT_OK; forced ones keep the activity's default
        // result, RESULT_CANCELED.
        if (!forceUpdate) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The showing flag is cleared on every call, even when the activity stays open below.
        AppStateFlags.setUpdateDialogShowing(false);

        // Not forced: the activity closes. Forced with no update info: it closes. Forced with
        // update info: it stays open, for example after tapping update in force mode, when the
        // prompt remains with its button disabled.
        if (!forceUpdate || appUpdate == null) {
            super.finish();
            // This exit animation pairs with the enter animation that launch sets on the caller.
            overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back is swallowed in force mode.
        if (forceUpdate) {
            return;
        }
        super.onBackPressed();
    }

    public static void startUpdateDialog(Activity activity, boolean isForce) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isForce ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16050, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        launch(activity, isForce, false);
    }

    public static void startUpdateDialogForResult(Activity activity, boolean isForce) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isForce ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16051, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        launch(activity, isForce, true);
    }

    private static void launch(Activity activity, boolean isForce, boolean isFromMain) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isForce ? (byte) 1 : (byte) 0), new Byte(isFromMain ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16052, new Class[]{Activity.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, CpUpdateDialogAct.class);
        intent.putExtra("forceUpdate", isForce);
        intent.putExtra("isFromMain", isFromMain);

        if (isFromMain) {
            // Request code 100 identifies this dialog in the caller's onActivityResult.
            activity.startActivityForResult(intent, 100);
        } else {
            activity.startActivity(intent);
        }
        // Applied on the calling activity right after the start call, so the transition uses
        // alpha_in.
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);
    }

    // alert页面view事件
    private void trackAlertView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16053, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatEventInfo.BaseInfo baseInfo = new StatEventInfo.BaseInfo();
        baseInfo.setCurPage("app_upgrade_alert");
        baseInfo.setCurModule("alert");
        baseInfo.setSpid(Spid.newSpid("54731")
                .setPosition(-1)
                .toSpidContent());
        // Type 2 marks a forced prompt and 1 a normal one, matching trackAlertClick.
        StatBuilder.view("alert_view").baseInfo(baseInfo)
                .putExtend("type", forceUpdate ? 2 : 1)
                .send();
    }

    /**
     * type    2:强制更新1:弹框更新')
     * operation    integer    (1:升级 2:稍后更新,取消')
     */
    private void trackAlertClick(int operation) {
        if (PatchProxy.proxy(new Object[]{new Integer(operation)}, this, changeQuickRedirect, false, 16054, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatEventInfo.BaseInfo baseInfo = new StatEventInfo.BaseInfo();
        baseInfo.setCurPage("app_upgrade_alert");
        baseInfo.setCurModule("alert");
        baseInfo.setSpid(Spid.newSpid("54731")
                .setPosition(-1)
                .toSpidContent());
        // Operation 3 is sent by the close icon, beyond the two values listed in the comment
        // above.
        StatBuilder.click("alert_click").baseInfo(baseInfo)
                .putExtend("type", forceUpdate ? 2 : 1)
                .putExtend("operation", operation)
                .send();
    }

    /**
     * Inner class so it can reach rightBtn; it only ever enables the button and never disables it.
     */
    public class DownloadReciver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 16055, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // A matching download-complete action turns the update button back on, so the user can
            // tap update again.
            if ("com.jzyd.bt.download.complete".equals(intent.getAction())) {
                rightBtn.setEnabled(true);
            } else if ("".equals(intent.getAction())) {
                rightBtn.setEnabled(true);
            }
        }
    }
}
