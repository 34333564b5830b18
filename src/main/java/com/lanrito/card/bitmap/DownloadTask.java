package com.lanrito.card.bitmap;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files (pictures to save) on a worker thread into the temporary folder. The listener
 * hears the start, each finished file as progress, and at the end the local paths in the order of
 * the urls (null for a file that failed), all on the main thread.
 */
public class DownloadTask {

    private static final int TIMEOUT_MS = 15000;

    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    public void execute(final String... urls) {
        final String[] targets = urls == null ? new String[0] : urls;
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] paths = new String[targets.length];
                for (int i = 0; i < targets.length; i++) {
                    paths[i] = download(targets[i]);
                    final int current = i + 1;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onProgress(current, targets.length);
                            }
                        }
                    });
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(paths);
                        }
                    }
                });
            }
        }, "DownloadTask").start();
    }

    private static String download(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File dir = new File(System.getProperty("java.io.tmpdir", "/tmp"));
            File file = File.createTempFile("download_", fileSuffix(url), dir);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String fileSuffix(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot > slash && path.length() - dot <= 5) {
            return path.substring(dot);
        }
        return ".jpg";
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int current, int total);

        /**
         * @param resultList the local paths, in the order of the urls; null for a failed one
         */
        void onSuccess(String[] resultList);
    }
}
