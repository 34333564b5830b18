package com.ex.sdk.android.network.http.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.ex.sdk.crypto.Md5Hasher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Keeps response bodies by cache key: the recent ones in memory, all of them as files in the app's
 * cache folder, so they outlive the process.
 */
public class CacheStore {
    private static final String DIR_NAME = "ex_network_cache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static volatile CacheStore instance;

    private final LruCache<String, String> memory = new LruCache<>(32);
    private File dir;

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore();
                }
            }
        }
        return instance;
    }

    /**
     * Gives the store its folder; until then it keeps bodies in memory only.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File cacheDir = context.getApplicationContext() != null
                ? context.getApplicationContext().getCacheDir() : context.getCacheDir();
        getInstance().dir = new File(cacheDir, DIR_NAME);
    }

    public synchronized void put(String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        memory.put(key, value);
        File file = fileOf(key);
        if (file == null) {
            return;
        }
        OutputStream out = null;
        try {
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                return;
            }
            out = new FileOutputStream(file);
            out.write(value.getBytes(UTF_8));
        } catch (Exception e) {
            file.delete();
        } finally {
            close(out);
        }
    }

    /**
     * The body kept for the key, or null.
     */
    public synchronized String get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String value = memory.get(key);
        if (value != null) {
            return value;
        }
        File file = fileOf(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            value = new String(bytes.toByteArray(), UTF_8);
            memory.put(key, value);
            return value;
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        memory.remove(key);
        File file = fileOf(key);
        if (file != null) {
            file.delete();
        }
    }

    public synchronized void clear() {
        memory.evictAll();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        String name = dir == null ? null : Md5Hasher.md5(key);
        return name == null ? null : new File(dir, name);
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
