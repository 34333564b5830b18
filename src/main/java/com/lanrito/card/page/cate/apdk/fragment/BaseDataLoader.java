/*
 * Base for loaders that run one request at a time. load cancels any running HttpRequestTask,
 * records the request type and hands over to the subclass's doLoad. The subclass registers its
 * task through setHttpTask and reports back through the notify methods, which forward to the
 * single Callback when one is set. Only notifySuccess and notifyError drop the task reference, so
 * status, progress and item notices leave isLoading unchanged. The page settings are plain values
 * with getters.
 */
package com.lanrito.card.page.cate.apdk.fragment;

import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public abstract class BaseDataLoader<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request type of the load in progress; load sets it, and clearTask puts back -1 for none.
     */
    private int activeType = -1;
    /**
     * The only task that cancel and isLoading know of; a request started without setHttpTask
     * cannot be cancelled here.
     */
    private HttpRequestTask httpTask;

    private Callback<T> callback;

    private String pageTag, pageName;
    private int loadType;
    private PingbackPage pingbackPage;
    private int pageSize;
    /**
     * Starts as an empty string rather than null, so getTag returns null only after setTag(null).
     */
    private String tag = "";

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public boolean isLoading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7891, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False both when no task is registered and when a registered task has stopped running.
        return httpTask != null && httpTask.isRunning();
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7893, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a running task is cancelled, but clearTask runs either way, so a finished task's
        // reference is dropped too.
        if (isLoading()) {
            httpTask.cancelRequest();
        }
        clearTask();
    }

    public void clearTask() {
        httpTask = null;
        activeType = -1;
    }

    public void load(int whichNotify, int sortWay, int subCateId) {
        if (PatchProxy.proxy(new Object[]{new Integer(whichNotify), new Integer(sortWay), new Integer(subCateId)}, this, changeQuickRedirect, false, 7894, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cancel();//取消并清空httpTask
        // Set after cancel, because cancel's clearTask resets the type to -1; in the other order
        // the type would be lost.
        activeType = whichNotify;
        doLoad(whichNotify, sortWay, subCateId);
    }

    public abstract void doLoad(int whichNotify, int sortWay, int subCateId);

    public void notifyStatus(int requestType) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType)}, this, changeQuickRedirect, false, 7895, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a callback every notice is dropped silently, while the request itself keeps
        // running.
        if (callback != null) {
            callback.onStatus(requestType);
        }
    }

    public void notifySuccess(int requestType, T data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), data}, this, changeQuickRedirect, false, 7896, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(requestType, data);
        }
        // Dropping the task after a result means the next load has nothing to cancel.
        httpTask = null;
    }

    public void notifyError(int requestType, int errorCode, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), new Integer(errorCode), msg}, this, changeQuickRedirect, false, 7897, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onError(requestType, errorCode, msg);
        }
        httpTask = null;
    }

    public void notifyProgress(int requestType, int totalLength, String data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), new Integer(totalLength), data}, this, changeQuickRedirect, false, 7898, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onProgress(requestType, totalLength, data);
        }
    }

    public void notifyItem(T item, int requestType) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(requestType)}, this, changeQuickRedirect, false, 7899, new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onItem(item, requestType);
        }
    }

    public void setHttpTask(HttpRequestTask httpTask) {
        this.httpTask = httpTask;
    }

    public int getLoadType() {
        return loadType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPageTag() {
        return pageTag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Receiver of a loader's notices; requestType is whatever value the subclass passes to each
     * notify call, and CateDataListBaseHttpTaskFra compares it with its own load types.
     */
    public interface Callback<T> {
        void onStatus(int requestType);

        void onError(int requestType, int errorCode, String msg);

        void onSuccess(int requestType, T data);

        void onItem(T wrapItem, int requestType);

        void onProgress(int requestType, int totalLength, String data);
    }
}
