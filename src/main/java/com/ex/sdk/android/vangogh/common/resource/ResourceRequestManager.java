/*
 * Deduplicates and caches resource loads keyed by uri. obtainTask either returns the task already
 * loading a uri or builds a new one. For a new task it registers this manager as the first
 * callback, starts the task on its executor and records it in tasks. When the task reports back on
 * the main thread, onSuccess or onFailure drops it from tasks, and a success is put into
 * memoryCache. loadAndCache is the blocking path: it loads on the calling thread with a fresh,
 * unregistered task and caches a non-null result, while getCachedResult only reads memoryCache.
 */
package com.ex.sdk.android.vangogh.common.resource;

import android.content.Context;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源请求管理器（有缓存）
 */
public class ResourceRequestManager<RESOURCE> extends BaseResource implements ResourceTask.ResourceCallback<RESOURCE> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * In-flight tasks keyed by uri with null folded to the empty string, so null and "" share one
     * entry; an entry lives from obtainTask until the task's callback fires.
     */
    private Map<String, ResourceTask<RESOURCE>> tasks = new HashMap<>();
    /**
     * Finished results keyed by the exact non-null uri; failures are never stored here.
     */
    private MemoryCache<RESOURCE> memoryCache = new MemoryCache<>();
    private ResourceFetcher pathResolver;
    // 资源加载者
    private ResourceLoader<RESOURCE> localLoader;


    public ResourceRequestManager(final ResourceConfig config) {
        super(config);

        // This one resolver is handed to every task this manager creates.
        pathResolver = new ResourceFetcher(config);
    }

    /**
     * Only tasks created after this call get the new loader; tasks already created keep the one
     * they were given, and with no loader every load yields null and is reported as failure.
     */
    public void setLocalLoader(ResourceLoader<RESOURCE> localLoader) {
        this.localLoader = localLoader;
    }

    /**
     * 获取HTTP资源
     *
     * @param context 上下文
     * @param uri http uri
     * @return 资源任务
     */
    public ResourceTask<RESOURCE> obtainTask(Context context, String uri) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; the same guard opens every method in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 2861, new Class[]{Context.class, String.class}, ResourceTask.class);
        if (result.isSupported) {
            return (ResourceTask) result.result;
        }

        // A second request for a uri still loading gets the same task, so the caller can add its
        // own callback instead of starting a duplicate load; memoryCache is not consulted here.
        ResourceTask<RESOURCE> task = findTask(uri);
        if (task == null) {
            task = createTask();
            // Registered before the task is returned, so this manager is notified ahead of
            // callbacks the caller adds, and the result is already in memoryCache when theirs run.
            task.addCallback(this);
            task.start(context, uri);

            // Stored after start; when obtainTask runs on the main thread the posted result cannot
            // arrive before this put, so the later removeTask finds the entry.
            cacheTask(uri, task);
        }
        return task;
    }

    public RESOURCE loadAndCache(Context context, String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 2862, new Class[]{Context.class, String.class}, Object.class);
        if (result.isSupported) {
            return (RESOURCE) result.result;
        }

        // A new task every call, never entered in tasks and given no callbacks, so it shares
        // nothing with obtainTask requests for the same uri.
        ResourceTask<RESOURCE> task = createTask();
        RESOURCE resource = task.load(context, uri);
        // A null result is not cached, so the next call loads again.
        if (resource != null) {
            cacheResult(uri, resource);
        }

        return resource;
    }

    @Override
    public void onSuccess(ResourceTask<RESOURCE> task, String uri, RESOURCE resource) {
        if (PatchProxy.proxy(new Object[]{task, uri, resource}, this, changeQuickRedirect, false, 2863, new Class[]{ResourceTask.class, String.class, Object.class}, Void.TYPE).isSupported)
            return;

        // With the entry gone, a later obtainTask for this uri starts a new task instead of
        // reusing this finished one.
        removeTask(uri);
        cacheResult(uri, resource);
    }

    @Override
    public void onFailure(ResourceTask<RESOURCE> task, String uri) {
        if (PatchProxy.proxy(new Object[]{task, uri}, this, changeQuickRedirect, false, 2864, new Class[]{ResourceTask.class, String.class}, Void.TYPE).isSupported)
            return;

        // Nothing is cached on failure, so the same uri can simply be requested again.
        removeTask(uri);
    }

    private ResourceTask<RESOURCE> findTask(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2865, new Class[]{String.class}, ResourceTask.class);
        if (result.isSupported) {
            return (ResourceTask) result.result;
        }

        uri = StringUtils.nullToEmpty(uri);
        return tasks.get(uri);
    }

    private void cacheTask(String uri, ResourceTask<RESOURCE> task) {
        if (PatchProxy.proxy(new Object[]{uri, task}, this, changeQuickRedirect, false, 2866, new Class[]{String.class, ResourceTask.class}, Void.TYPE).isSupported)
            return;

        uri = StringUtils.nullToEmpty(uri);
        if (task != null) {
            tasks.put(uri, task);
        }
    }

    private void removeTask(String uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2867, new Class[]{String.class}, Void.TYPE).isSupported)
            return;

        uri = StringUtils.nullToEmpty(uri);
        tasks.remove(uri);
    }


    private ResourceTask<RESOURCE> createTask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2868, new Class[0], ResourceTask.class);
        if (result.isSupported) {
            return (ResourceTask) result.result;
        }

        final ResourceTask<RESOURCE> task = new ResourceTask<>(getConfig());
        task.setPathResolver(pathResolver);
        task.setLocalLoader(localLoader);
        return task;
    }

    private void cacheResult(String uri, RESOURCE resource) {
        if (PatchProxy.proxy(new Object[]{uri, resource}, this, changeQuickRedirect, false, 2869, new Class[]{String.class, Object.class}, Void.TYPE).isSupported)
            return;

        // A null uri is skipped here, although the task map stores it under the empty string.
        if (uri != null && resource != null) {
            memoryCache.put(uri, resource);
        }
    }

    public RESOURCE getCachedResult(String uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 2870, new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return (RESOURCE) result.result;
        }

        if (uri == null)
            return null;

        return memoryCache.get(uri);
    }
}
