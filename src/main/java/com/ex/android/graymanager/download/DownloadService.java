package com.ex.android.graymanager.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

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
 * 下载升级安装包：在通知栏显示进度，下载完成后打开系统安装界面（点击通知也可安装）。
 * 同一时间只下载一个安装包，下载中再次启动会被忽略。
 * Manifest 中需要声明此 Service；安装 Android 7.0 以上需要 authority 为 "包名.fileprovider" 的 FileProvider。
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    private static final String EXTRA_URL = "DownloadService:url";
    private static final String EXTRA_SAVE_DIR = "DownloadService:saveDir";
    private static final String EXTRA_ICON = "DownloadService:icon";
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x7f0a1001;

    private volatile boolean downloading;

    /**
     * 开始下载
     *
     * @param url     安装包地址
     * @param saveDir 保存目录
     * @param iconRes 通知栏图标
     */
    public static void startDownload(Context context, String url, String saveDir, int iconRes) {
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDir)) {
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SAVE_DIR, saveDir);
        intent.putExtra(EXTRA_ICON, iconRes);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || downloading) {
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra(EXTRA_URL);
        final String saveDir = intent.getStringExtra(EXTRA_SAVE_DIR);
        final int iconRes = intent.getIntExtra(EXTRA_ICON, android.R.drawable.stat_sys_download);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(saveDir)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File apk = download(url, new File(saveDir), iconRes);
                    notifyFinished(apk, iconRes);
                    install(apk);
                } catch (Exception e) {
                    Log.w(TAG, "download failed: " + e.getMessage());
                    notifyFailed(iconRes);
                } finally {
                    downloading = false;
                    stopSelf();
                }
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    private File download(String url, File dir, int iconRes) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, fileName(url));
        File temp = new File(dir, target.getName() + ".tmp");
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("http status " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress(percent, iconRes);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("cannot rename " + temp);
        }
        return target;
    }

    /**
     * 取地址最后一段作为文件名，不是 .apk 结尾时补上
     */
    static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null) {
            path = new File(path).getName();
        }
        if (TextUtils.isEmpty(path)) {
            path = "update";
        }
        return path.endsWith(".apk") ? path : path + ".apk";
    }

    private NotificationCompat.Builder builder(int iconRes) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "App update",
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setOnlyAlertOnce(true);
    }

    private void show(NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    private void notifyProgress(int percent, int iconRes) {
        show(builder(iconRes)
                .setOngoing(true)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(percent >= 0 ? percent + "%" : "")
                .setProgress(100, Math.max(percent, 0), percent < 0));
    }

    private void notifyFinished(File apk, int iconRes) {
        Intent install = installIntent(apk);
        NotificationCompat.Builder builder = builder(iconRes)
                .setAutoCancel(true)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("100%");
        if (install != null) {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(this, 0, install, flags));
        }
        show(builder);
    }

    private void notifyFailed(int iconRes) {
        show(builder(iconRes)
                .setAutoCancel(true)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("Download failed"));
    }

    private void install(File apk) {
        Intent intent = installIntent(apk);
        if (intent == null) {
            return;
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot open installer: " + e.getMessage());
        }
    }

    private Intent installIntent(File apk) {
        Uri uri;
        try {
            uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk)
                    : Uri.fromFile(apk);
        } catch (Exception e) {
            // No FileProvider configured for this file: the package stays in the download folder.
            Log.w(TAG, "no file provider: " + e.getMessage());
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
