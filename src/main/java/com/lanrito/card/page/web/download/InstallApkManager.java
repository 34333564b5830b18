package com.lanrito.card.page.web.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.web.download.page.ActForResultCallback;
import com.lanrito.card.page.web.download.page.OnActResultEventDispatcherFragment;
import com.lanrito.card.page.web.download.utils.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK offered by a web page into a fixed file, reports the progress to one callback,
 * and hands the file to the system installer (asking for the "install unknown apps" permission
 * first where the system needs it). Other APK links go to the system browser.
 */
public class InstallApkManager {

    /** Authority of {@code DownloadApkFileProvider}, declared in the manifest. */
    public static final String FILE_PROVIDER_SUFFIX = ".download.apkprovider";

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile boolean downloading;
    private static DownloadCallBack downloadCallBack;
    private static OkHttpClient httpClient;

    private final Context context;
    private String apkUrl;
    private String apkPath;

    private InstallApkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstallApkManager with(Context context) {
        return new InstallApkManager(context);
    }

    public InstallApkManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallApkManager setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    /** The download callback of the dialog shown last; it replaces any earlier one. */
    public static void setDownloadCallBack(DownloadCallBack callBack) {
        downloadCallBack = callBack;
    }

    public static boolean isDownloading() {
        return downloading;
    }

    /**
     * Starts the download on a worker thread; does nothing while another download runs or when
     * the url or path is missing.
     */
    public void startDownload() {
        if (StringUtils.isEmpty(apkUrl) || StringUtils.isEmpty(apkPath) || downloading) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        final String path = apkPath;
        postStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, path);
                    downloading = false;
                    postComplete(path);
                } catch (Exception e) {
                    downloading = false;
                    postFail(e);
                }
            }
        }, "apk-download").start();
    }

    private void download(String url, String path) throws IOException {
        File target = new File(path);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The data goes to a temporary file first, so the target only ever holds a whole APK.
        File temp = new File(path + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = getHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed, http code " + response.code());
            }
            long total = body.contentLength();
            long current = 0;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // Progress is reported about every 64 KB, and only with a known length.
                    if (total > 0 && current - lastReport >= 65536) {
                        lastReport = current;
                        postLoading(total, current);
                    }
                }
            }
            if (total > 0) {
                postLoading(total, total);
            }
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + path);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot move the download to " + path);
        }
        DownloadUtils.changeApkFileMode(target);
    }

    private static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    private static void postStart() {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallBack != null) {
                    downloadCallBack.onStart();
                }
            }
        });
    }

    private static void postLoading(final long total, final long current) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallBack != null) {
                    downloadCallBack.onLoading(total, current);
                }
            }
        });
    }

    private static void postComplete(final String path) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallBack != null) {
                    downloadCallBack.onComplete(path);
                }
            }
        });
    }

    private static void postFail(final Exception e) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallBack != null) {
                    downloadCallBack.onFail(e);
                }
            }
        });
    }

    /**
     * Whether a complete APK that has not been installed yet lies at the path: the file must
     * parse as a package, and that package must not be installed already.
     */
    public static boolean getUninatllApkInfo(Context context, String apkPath) {
        if (context == null || StringUtils.isEmpty(apkPath) || downloading) {
            return false;
        }
        File file = new File(apkPath);
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || StringUtils.isEmpty(info.packageName)) {
            return false;
        }
        try {
            pm.getPackageInfo(info.packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** Opens an APK link that the app does not handle itself in the system browser. */
    public static void installAPKWithBrower(Activity activity, String url) {
        if (activity == null || StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no browser on the device
        }
    }

    /** Hands the APK file to the system installer. */
    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        try {
            File file = new File(filePath);
            if (!file.isFile()) {
                throw new IOException("no apk at " + filePath);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + FILE_PROVIDER_SUFFIX, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, APK_MIME_TYPE);
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }

    /**
     * Checks that the app may install packages. Where the system asks the user (Android 8 and
     * later), the settings page is opened and the answer read when the user comes back.
     */
    public static void checkInstallPermission(final Activity activity, final InstallPermissionCallBack callBack) {
        if (activity == null || callBack == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls()) {
            callBack.onGranted();
            return;
        }
        android.app.FragmentManager manager = activity.getFragmentManager();
        OnActResultEventDispatcherFragment dispatcher = (OnActResultEventDispatcherFragment) manager.findFragmentByTag(OnActResultEventDispatcherFragment.TAG);
        if (dispatcher == null) {
            dispatcher = new OnActResultEventDispatcherFragment();
            manager.beginTransaction().add(dispatcher, OnActResultEventDispatcherFragment.TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        try {
            dispatcher.startForResult(intent, new ActForResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (activity.getPackageManager().canRequestPackageInstalls()) {
                        callBack.onGranted();
                    } else {
                        callBack.onDenied();
                    }
                }
            });
        } catch (ActivityNotFoundException e) {
            callBack.onDenied();
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String filePath);

        void onLoading(long total, long current);

        void onFail(Exception ex);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }
}
