/*
 * Application subclass that prepares the process at startup: it keeps the application in a static
 * field, gives each non-main process its own WebView data directory, switches off SDK logging and
 * debug flags, and wires up device-id handling. attachBaseContext hands the base context to
 * MiitManager before onCreate runs. onCreate steps run in a fixed order, because
 * setupWebViewDataDirectory reads the static context set just before it. Framework initialization
 * through ServiceLocator waits until DeviceIdManager calls back the listener registered in
 * initDeviceId.
 */
package com.lanrito.sqkb.component.core.app;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.webkit.WebView;

import com.ex.sdk.android.app.context.ExApplication;
import com.ex.sdk.android.app.page.container.PageListenerHolder;
import com.ex.sdk.android.miit.MiitManager;
import com.ex.sdk.android.utils.process.ProcessUtils;
import com.ex.sdk.android.utils.flags.FeatureSwitch;
import com.ex.sdk.android.utils.logging.LogBuilder;
import com.ex.sdk.android.debug.DebugSwitch;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.bootstrap.Starter;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.container.ContainerAdapter;
import com.lanrito.sqkb.component.core.env.DeviceEnv;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;
import com.lanrito.sqkb.component.core.provider.ServiceLocator;

public class SqkbCoreApp extends ExApplication {

    /**
     * Null until onCreate runs, so getAppContext returns null to anything that calls it during
     * attachBaseContext.
     */
    private static Context appContext;
    /**
     * Read by every PatchProxy.proxy call in this class; when a Robust patch reports isSupported,
     * the method returns early or returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 22971, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachBaseContext(base);
        // MiitManager gets the base context here, before onCreate and before any other setup in
        // this class.
        MiitManager.getInstance().attach(base);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Must come before setupWebViewDataDirectory, which calls getAppContext().getPackageName()
        // and would fail on a null context.
        setAppContext(this);
        setupWebViewDataDirectory();
        initLog();
        initHook();
        // Runs last because it registers the listener that starts framework initialization.
        initDeviceId();

    }

    /**
     * SqkbCoreApp 静态创建获取
     *
     * @param context
     */
    private static void setAppContext(Context context) {
        appContext = context;
    }


    public void initLog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 初始化SDK基础配置, 日志与调试开关均关闭
        Starter.setEnabled(false);
        // The logger is built with enabled false and then handed to Starter.
        Starter.dispatch(new LogBuilder().setTag("SqkbApp").setEnabled(false).getLogger());
        FeatureSwitch.setEnabled(false);
        DebugSwitch.setEnabled(false);
    }

    /**
     * Empty, but onCreate still calls it between initLog and initDeviceId, so an override runs at
     * that point.
     */
    public void initHook() {
    }


    /**
     * 设备码框架初始化
     */
    public void initDeviceId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page listener is set before DeviceIdManager attaches.
        PageListenerHolder.setPageListener(new ContainerAdapter());
        DeviceIdManager.getInstance().attach(this);
        DeviceEnv.init(this);
        // Framework init is deferred to this listener; the boolean DeviceIdManager passes reaches
        // initSqkbFramework.
        DeviceIdManager.getInstance().addListener(SqkbCoreApp::initSqkbFramework);
    }

    /**
     * 提供外部组件初始化工作
     *
     * @param aleadyHasAllPermissions
     */
    private static void initSqkbFramework(boolean aleadyHasAllPermissions) {
        // The boolean is passed to the patch as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(aleadyHasAllPermissions ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22977, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getTag(), "SqkbCoreApp initSqkbFramework onSqkbDeviceIdStateChanged aleadyHasAllPermissions : " + aleadyHasAllPermissions);
        }
        // The initializer always gets the static context and false; the permission flag is only
        // logged above.
        ServiceLocator.getInstance().getInitializer().init(SqkbCoreApp.getAppContext(), false);
    }

    /**
     * @return APP实例
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static String getTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22975, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Gives "SqkbCoreApp" unless a patch supplies the tag.
        return SqkbCoreApp.class.getSimpleName();
    }

    /**
     * 解决 Android P WebView多进程data数据问题
     */
    private void setupWebViewDataDirectory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        // Only on API 28 and up, where WebView.setDataDirectorySuffix exists.
        if (sdk >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getProcessName(this.getApplicationContext(), Process.myPid());
            String packageName = getAppContext().getPackageName();

            if (StringUtils.isEmpty(processName)) {
                // If the process name cannot be read, the pid is used instead, so pid 4321 gives
                // the suffix "4321".
                processName = String.valueOf(Process.myPid());
            }

            // The main process, whose name equals the package name, keeps the default directory; a
            // process named like "<package>:remote" gets its own suffix.
            if (!StringUtils.sameText(packageName, processName)) {
                // set webView data path
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
