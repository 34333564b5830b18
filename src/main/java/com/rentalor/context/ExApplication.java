/*
 * Keeps one app-wide Context, captured in onCreate or set through setContext, and offers static
 * helpers for cache directories and thread pools that are shared by name. The cache helpers call
 * getContext(), so they only work after onCreate or setContext has run. Pools are stored in a
 * static map that every lookup reads and fills while holding the map's lock.
 */
package com.rentalor.context;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExApplication extends Application {

    private static Context context;
    private static final Map<String, ExecutorService> threadPools = new HashMap<String, ExecutorService>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static void setContext(Context cxt) {
        context = cxt;
    }

    public static Context getContext() {
        return context;
    }

    public static File getCacheRoot() {
        return getContext().getCacheDir();
    }

    /**
     * Returns the named folder under the cache root and creates it, with any missing parents, when
     * it is absent.
     */
    public static File getCacheSubDir(String name) {
        File dir = new File(getCacheRoot(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 按名称共享的线程池（按需创建线程，空闲线程会回收），同一名称总是同一个线程池
     */
    public static ExecutorService getThreadPool(final String name) {
        // Locking the map makes the lookup and the insert one step, so two threads asking for the
        // same new name get the same pool.
        synchronized (threadPools) {
            ExecutorService pool = threadPools.get(name);
            if (pool == null) {
                pool = Executors.newCachedThreadPool(new ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        // The counter belongs to each pool and starts at 1, so threads are named
                        // like "io-1", "io-2". They are daemon threads, so they do not keep the
                        // process alive.
                        Thread thread = new Thread(r, name + "-" + count.getAndIncrement());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
                threadPools.put(name, pool);
            }
            return pool;
        }
    }
}
