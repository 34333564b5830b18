/*
 * Loads one resource for a uri, either synchronously through load or in the background through
 * start, which queues run on a shared executor. Both paths go through loadResource. A uri
 * beginning with http is first replaced by the string the ResourceFetcher returns, and then the
 * ResourceLoader loads it, with any exception turned into null. After a background load,
 * deliverResult posts to the main thread, where null is reported to the registered callbacks as
 * failure and anything else as success, and the callback list is then emptied. Context and uri are
 * stored by setRequest and read later by run and the notify methods.
 */
package com.ex.sdk.android.vangogh.common.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 资源抓取任务
 */
public class ResourceTask<RESOURCE> extends BaseResource implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all tasks; with an unbounded queue ThreadPoolExecutor never adds threads beyond
     * its core size of one, so queued tasks run one after another, and the zero keep-alive does
     * not apply to that core thread.
     */
    private static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Bound to the main looper, whatever thread loads this class; results are posted back to the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by setRequest before any loading, then read on the executor thread by run and on the
     * main thread by the notify methods.
     */
    private Context context;
    private String uri;
    /**
     * May be null, in which case http uris resolve to null and the load fails.
     */
    private ResourceFetcher pathResolver;
    // 本地文件加载者
    private ResourceLoader<RESOURCE> localLoader;

    // 临时缓存：job完成通知回调
    private List<ResourceCallback> callbacks = new ArrayList<>();

    public ResourceTask(final ResourceConfig config) {
        super(config);
    }

    /**
     * Returns at once and the outcome arrives later on the main thread; callbacks must be added
     * before delivery, because delivery clears the list and none added afterwards are called.
     */
    public void start(Context context, String uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 2846, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
            return;

        setRequest(context, uri);
        executor.execute(this);
    }

    /**
     * Blocks the calling thread and notifies no callbacks; the result, possibly null, is only
     * returned.
     */
    public RESOURCE load(Context context, String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 2847, new Class[]{Context.class, String.class}, Object.class);
        if (result.isSupported) {
            return (RESOURCE) result.result;
        }

        setRequest(context, uri);
        return loadResource(uri);
    }

    private void setRequest(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    public boolean addCallback(ResourceCallback<RESOURCE> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 2848, new Class[]{ResourceCallback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Null callbacks are rejected; duplicates are accepted and each copy would be called.
        if (callback == null)
            return false;

        return callbacks.add(callback);
    }

    public boolean removeCallback(ResourceCallback<RESOURCE> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 2849, new Class[]{ResourceCallback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // List.remove drops only the first matching entry.
        if (callback == null)
            return false;

        return callbacks.remove(callback);
    }

    public void setLocalLoader(ResourceLoader<RESOURCE> localLoader) {
        this.localLoader = localLoader;
    }

    public void setPathResolver(ResourceFetcher pathResolver) {
        this.pathResolver = pathResolver;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2850, new Class[0], Void.TYPE).isSupported)
            return;

        // Runs on the executor thread, so the loader and resolver work off the main thread here.
        RESOURCE resource = loadResource(uri);
        if (isDebugEnabled()) {
            logInfo("StarryResourceTask run loadResourceUri completed = " + resource);
        }

        deliverResult(resource);
    }

    private RESOURCE loadResource(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2851, new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return (RESOURCE) result.result;
        }

        // A uri that startsWithText matches against "http" goes through resolveUri first; any
        // other uri goes to the loader unchanged, and a null or empty string reaching
        // loadLocalFile gives null either way.
        if (StringUtils.startsWithText(uri, "http")) {
            // Only the local parameter changes; the field keeps the original uri, which is what
            // callbacks receive and what the manager's maps are keyed by.
            uri = resolveUri(uri);
            return loadLocalFile(uri);
        } else {
            return loadLocalFile(uri);
        }
    }

    private String resolveUri(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2852, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Without a resolver the result is null, which loadLocalFile turns into a failed load.
        if (pathResolver == null)
            return null;

        return pathResolver.fetch(uri);
    }

    private RESOURCE loadLocalFile(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2853, new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return (RESOURCE) result.result;
        }

        RESOURCE resource = null;
        // Any Exception from the loader is swallowed and logged only when debug is on, so a
        // throwing load looks to callers the same as one returning null.
        try {
            if (localLoader == null)
                return null;

            if (StringUtils.isEmpty(uri))
                return null;

            resource = localLoader.load(context, uri);
        } catch (Exception e) {
            if (isDebugEnabled()) {
                logDebug("loadResourceLocalFile error uri = " + uri + ", msg = " + e.getMessage());
                logError(e);
                e.printStackTrace();
            }
        }

        return resource;
    }

    private void deliverResult(final RESOURCE resource) {
        if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 2854, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;

        // Posting to the main looper makes each callback run on the main thread, matching the
        // @MainThread contract of ResourceCallback.
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2860, new Class[0], Void.TYPE).isSupported)
                    return;

                // Null always means failure; a loader has no way to report a successful null
                // resource.
                if (resource == null) {
                    notifyFailure();
                } else {
                    notifySuccess(resource);
                }
            }
        });
    }


    private void notifySuccess(RESOURCE resource) {
        if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 2855, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;

        if (ListUtils.isEmpty(callbacks))
            return;

        // Callbacks run in the order they were added, so the manager registered in obtainTask goes
        // first; null entries are skipped.
        for (int i = 0; i < callbacks.size(); i++) {
            ResourceCallback callback = callbacks.get(i);
            if (callback == null)
                continue;

            callback.onSuccess(this, uri, resource);
        }
        // Clearing after notifying means each registered callback hears about this load once and
        // the task keeps no references to them.
        clearCallbacks();
    }


    private void notifyFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2856, new Class[0], Void.TYPE).isSupported)
            return;

        // With no callbacks the notification does nothing and there is nothing to clear.
        if (ListUtils.isEmpty(callbacks))
            return;

        for (int i = 0; i < callbacks.size(); i++) {
            ResourceCallback callback = callbacks.get(i);
            if (callback == null)
                continue;

            callback.onFailure(this, uri);
        }
        clearCallbacks();
    }

    private void clearCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2857, new Class[0], Void.TYPE).isSupported)
            return;

        if (!ListUtils.isEmpty(callbacks)) {
            callbacks.clear();
        }
    }


    /**
     * 资源请求完成回调
     */
    public interface ResourceCallback<RESOURCE> {

        /**
         * Both methods are invoked through mainHandler, so implementations may touch views; uri is
         * the one the request was made with, not the resolved string.
         */
        @MainThread
        void onSuccess(ResourceTask<RESOURCE> task, String uri, RESOURCE resource);

        @MainThread
        void onFailure(ResourceTask<RESOURCE> task, String uri);
    }
}
