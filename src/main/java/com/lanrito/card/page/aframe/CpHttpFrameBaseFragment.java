/*
 * Loads data over HTTP for a fragment, one request at a time, and switches between its loading,
 * empty, error and content views based on the result. Subclasses build the request in
 * createRequest, judge results with hasData and implement the show and hide view methods. The
 * three inner callbacks turn task events into calls on the fragment's handlers. load and reload
 * send one request through ReloadTask. loadQuietly sends a cache-enabled request through
 * RequestLoadTask, which may chain a second request through loadRequest and FragmentLoadTask. All
 * paths share loadTask, which blocks a new start while it runs, and the loading flag.
 */
package com.lanrito.card.page.aframe;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;

/**
 * T is the parsed response type passed to hasData, processInBackground and the result handlers.
 * Most methods first ask PatchProxy, with changeQuickRedirect, whether a patch replaces them, and
 * return the patched result if so. The steps described below run only when no patch applies.
 */
public abstract class CpHttpFrameBaseFragment<T> extends CpFragment {
    /**
     * Static hook that PatchProxy checks at the top of this class's methods; each inner callback
     * class has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Task of the current load chain. While it is set and running, startLoad and startQuietLoad
     * refuse to start another. Callbacks set it to null when their chain ends.
     */
    private HttpRequestTask loadTask;
    /**
     * startLoad sets it from isReload, so it is false only after a plain load. startQuietLoad and
     * loadRequest always set it to true.
     */
    private boolean loading;

    /**
     * Builds the request and response class from the arguments passed to load, reload or
     * loadQuietly. Returning null still starts a task, with a null request and a null response
     * class.
     */
    public abstract HttpRequestConfig createRequest(Object... objArr);

    /**
     * Decides between the content and empty views. In the cache-first path it also decides whether
     * cached content counts as shown.
     */
    public abstract boolean hasData(T t);

    public abstract void hideContent();

    public abstract void hideEmpty();

    public abstract void hideError();

    public abstract void hideLoading();

    /**
     * Called for a failed non-silent load after the loading view is hidden, with the task's error
     * code and message passed through unchanged.
     */
    public abstract void onError2(int i, String msg);

    public abstract void showContent();

    public abstract void showEmpty();

    public abstract void showLoading();

    /**
     * Cancels any running request once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        cancelTask();
    }

    /**
     * Does nothing when there is no task or it is no longer running. Otherwise it cancels the task
     * and drops the reference, so isTaskRunning becomes false and a later load can start.
     */
    public void cancelTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7130, new Class[0], Void.TYPE).isSupported || this.loadTask == null || !this.loadTask.isRunning()) {
            return;
        }
        this.loadTask.cancelRequest();
        this.loadTask = null;
    }

    /**
     * True only while loadTask is set and reports itself running. Both start paths use this check
     * as their busy guard.
     */
    public boolean isTaskRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7131, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.loadTask != null && this.loadTask.isRunning();
    }

    /**
     * Starts a normal load. Returns false and does nothing when the fragment is finishing or a
     * task is already running.
     */
    public boolean load(Object... objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 7132, new Class[]{Object[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return startLoad(false, objArr);
    }

    /**
     * Same as load, but passes isReload true. This sets loading to true and makes ReloadTask
     * decide cache saving through isResultValid.
     */
    public boolean reload(Object... objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 7133, new Class[]{Object[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return startLoad(true, objArr);
    }

    /**
     * The guard runs before createRequest, so a busy or finishing fragment never builds a request.
     * The callback is attached before execute so the task has it from the start.
     */
    private boolean startLoad(boolean isReload, Object... objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isReload ? (byte) 1 : (byte) 0), objArr}, this, changeQuickRedirect, false, 7134, new Class[]{Boolean.TYPE, Object[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (isFinishing() || isTaskRunning()) {
            return false;
        }
        HttpRequestConfig createRequest = createRequest(objArr);
        this.loading = isReload;
        if (createRequest == null) {
            this.loadTask = new HttpRequestTask(null);
            this.loadTask.setCallback(new ReloadTask(null, isReload));
        } else {
            this.loadTask = new HttpRequestTask(createRequest.request);
            this.loadTask.setCallback(new ReloadTask(createRequest.responseClass, isReload));
        }
        this.loadTask.execute();
        return true;
    }

    /**
     * Shows the loading view and hides the other three. ReloadTask calls it before the request
     * runs.
     */
    public void prepareLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        hideEmpty();
        hideError();
        hideContent();
    }

    /**
     * Ends a ReloadTask load: hides loading, then shows content if hasData accepts the result,
     * otherwise shows empty. The error view stays as prepareLoad left it.
     */
    public void onLoadSuccess(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7136, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        if (hasData(t)) {
            showContent();
        } else {
            showEmpty();
        }
    }

    /**
     * Ends a failed ReloadTask load: hides loading, then hands the code and message to onError2.
     */
    public void onLoadFailed(int i, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), msg}, this, changeQuickRedirect, false, 7137, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        onError2(i, msg);
    }

    /**
     * Starts the cache-first path with refresh true, returning false when finishing or busy.
     * Example: the cached result has data, so handleResult shows content and returns true;
     * shouldRetry(true) returns false by default; loadRequest then sends a silent network request.
     */
    public boolean loadQuietly(Object... objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 7139, new Class[]{Object[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return startQuietLoad(true, objArr);
    }

    // Runs the request against the cache first; the callback may follow up with a network load.
    private boolean startQuietLoad(boolean refresh, Object... objArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0), objArr}, this, changeQuickRedirect, false, 7140, new Class[]{Boolean.TYPE, Object[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (isFinishing() || isTaskRunning()) {
            return false;
        }
        HttpRequestConfig createRequest = createRequest(objArr);
        this.loading = true;
        if (createRequest == null) {
            this.loadTask = new HttpRequestTask(null);
            // With a null config the callback also gets a null request, so any follow-up
            // loadRequest reuses that null request.
            this.loadTask.setCallback(new RequestLoadTask(null, null, refresh));
        } else {
            this.loadTask = new HttpRequestTask(createRequest.request);
            this.loadTask.setCallback(new RequestLoadTask(createRequest.request, createRequest.responseClass, refresh));
        }
        // Only this path turns cache use on; startLoad and loadRequest never call setUseCache.
        this.loadTask.setUseCache(true);
        this.loadTask.execute();
        return true;
    }

    /**
     * Makes the same view changes as prepareLoad. RequestLoadTask calls it before the cache-first
     * task runs.
     */
    public void prepareReload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        hideEmpty();
        hideError();
        hideContent();
    }

    /**
     * Handles the cache-first result and returns whether content is now shown; RequestLoadTask
     * passes that value on as the follow-up's silent flag. With refresh true and no data, it
     * changes no view and returns false, so loading stays visible until the network step. With
     * refresh false, no data ends in the empty view.
     */
    public boolean handleResult(T t, boolean refresh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7142, new Class[]{Object.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (hasData(t)) {
            hideLoading();
            showContent();
            return true;
        } else if (refresh) {
            return false;
        } else {
            hideLoading();
            showEmpty();
            return false;
        }
    }

    /**
     * With refresh true, an error changes no view, because RequestLoadTask may follow with a
     * network request. With refresh false, it hides loading and shows the empty view, not the
     * error view.
     */
    public void handleError(int i, String msg, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), msg, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7143, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (refresh) {
            return;
        }
        hideLoading();
        showEmpty();
    }

    /**
     * Runs when shouldRetry stops the chain after the cached step. true leaves the views as
     * handleResult set them. false hides loading and shows content even though the cache gave no
     * data.
     */
    public void onLoadComplete(boolean hasCachedData) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasCachedData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7144, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasCachedData) {
            return;
        }
        hideLoading();
        showContent();
    }

    /**
     * Second step of the cache-first chain. It replaces loadTask with a new task for the same
     * request and result class, skipping the busy check because the previous task is in its last
     * callback. silent is true when the cache already showed content.
     */
    private void loadRequest(HttpRequest httpRequest, Class<?> cls, boolean silent) {
        if (PatchProxy.proxy(new Object[]{httpRequest, cls, new Byte(silent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7145, new Class[]{HttpRequest.class, Class.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.loading = true;
        this.loadTask = new HttpRequestTask(httpRequest);
        this.loadTask.setCallback(new FragmentLoadTask(cls, silent));
        this.loadTask.execute();
    }

    public void handleSuccessResult(T t, boolean silent) {
        if (PatchProxy.proxy(new Object[]{t, new Byte(silent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7146, new Class[]{Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When silent, content already shown from the cache is kept if the new result has data. If
        // it has none, loading is hidden and the empty view is shown.
        if (silent) {
            if (!hasData(t)) {
                hideLoading();
                showEmpty();
            }
        } else {
            // Non-silent results follow the same rule as onLoadSuccess: hide loading, then show
            // content or empty.
            hideLoading();
            if (hasData(t)) {
                showContent();
            } else {
                showEmpty();
            }
        }
    }

    /**
     * A silent follow-up that fails changes nothing, so content from the cache stays. Otherwise
     * loading is hidden and onError2 reports the error.
     */
    public void handleFailureResult(int i, String msg, boolean silent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), msg, new Byte(silent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7147, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported || silent) {
            return;
        }
        hideLoading();
        onError2(i, msg);
    }

    /**
     * Hook that each callback's onTaskResultDoInBackground calls with the parsed result; it is
     * empty by default.
     */
    public void processInBackground(T t) {
    }

    /**
     * Hook for RequestLoadTask's success, called before the superclass handling.
     */
    public void onDataLoaded(TaskResult<T> taskResult) {
    }

    /**
     * Hook for FragmentLoadTask's success, called before the superclass handling.
     */
    public void onDataRefreshed(TaskResult<T> taskResult) {
    }

    /**
     * Hook for ReloadTask's success, called before the superclass handling.
     */
    public void onDataCached(TaskResult<T> taskResult) {
    }

    /**
     * Shows content and hides the loading, empty and error views.
     */
    public void resetLoadState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showContent();
        hideLoading();
        hideEmpty();
        hideError();
    }

    /**
     * Ends with the loading and empty views shown and the error view hidden; content is left as it
     * was.
     */
    public void showLoadingState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideLoading();
        showLoading();
        hideError();
        showEmpty();
    }

    /**
     * Runs before the follow-up request with its silent flag, in place of the view reset the other
     * two callbacks do.
     */
    public void onPreLoad(boolean silent) {
    }

    /**
     * Returning true stops the cache-first chain after the cached step and calls onLoadComplete
     * instead of loadRequest. The argument says whether cached content is shown. The default false
     * always goes on to the network.
     */
    public boolean shouldRetry(boolean hasCachedData) {
        return false;
    }

    /**
     * Decides cache saving for FragmentLoadTask and for ReloadTask on reload: a null result or an
     * unsuccessful one is rejected.
     */
    public boolean isResultValid(TaskResult<T> taskResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 7151, new Class[]{TaskResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return taskResult != null && taskResult.isSuccess();
    }

    public boolean getLoading() {
        return this.loading;
    }

    /**
     * Callback for load and reload. It calls prepareLoad before the request and onLoadSuccess or
     * onLoadFailed after it, skipping each when the fragment is finishing. loadTask is cleared in
     * both end cases so a new load can start.
     */
    private final class ReloadTask extends TaskCallback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set from isReload; chooses whether isResultValid or the superclass decides cache saving.
         */
        private boolean useCache;

        @Override
        public boolean onTaskSaveCache(TaskResult<T> taskResult) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 7171, new Class[]{TaskResult.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // A finishing fragment never saves to the cache.
            if (CpHttpFrameBaseFragment.this.isFinishing()) {
                return false;
            }
            return this.useCache ? CpHttpFrameBaseFragment.this.isResultValid(taskResult) : super.onTaskSaveCache(taskResult);
        }

        public ReloadTask(Class<?> cls, boolean useCache) {
            super(cls);
            this.useCache = useCache;
        }

        @Override
        public void onTaskPre() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7167, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.prepareLoad();
            }
        }

        @Override
        public void onTaskResultDoInBackground(T t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7168, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            CpHttpFrameBaseFragment.this.processInBackground(t);
        }

        @Override
        public void onTaskSuccess(TaskResult<T> taskResult) {
            if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 7169, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                return;
            }
            CpHttpFrameBaseFragment.this.onDataCached(taskResult);
            super.onTaskSuccess(taskResult);
        }

        @Override
        public void onTaskResult(T t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7170, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.onLoadSuccess(t);
            }
            // Cleared even when finishing, so the finished task is not kept and isTaskRunning
            // turns false.
            CpHttpFrameBaseFragment.this.loadTask = null;
        }

        @Override
        public void onTaskFailed(int i, String errorMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 7172, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.onLoadFailed(i, errorMsg);
            }
            CpHttpFrameBaseFragment.this.loadTask = null;
        }
    }

    /**
     * Callback for the network step chained by loadRequest; silent tells the handlers whether
     * cached content is already on screen.
     */
    private final class FragmentLoadTask extends TaskCallback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean silent;

        @Override
        public void onTaskPre() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7159, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.onPreLoad(this.silent);
            }
        }

        @Override
        public void onTaskResultDoInBackground(T t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7160, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            CpHttpFrameBaseFragment.this.processInBackground(t);
        }

        @Override
        public void onTaskSuccess(TaskResult<T> taskResult) {
            if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 7161, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                return;
            }
            CpHttpFrameBaseFragment.this.onDataRefreshed(taskResult);
            super.onTaskSuccess(taskResult);
        }

        @Override
        public void onTaskResult(T t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7162, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.handleSuccessResult(t, this.silent);
            }
            CpHttpFrameBaseFragment.this.loadTask = null;
        }

        @Override
        public boolean onTaskSaveCache(TaskResult<T> taskResult) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 7163, new Class[]{TaskResult.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Saves only results that isResultValid accepts, and never while finishing, whatever
            // the superclass would decide.
            return !CpHttpFrameBaseFragment.this.isFinishing() && CpHttpFrameBaseFragment.this.isResultValid(taskResult);
        }

        public FragmentLoadTask(Class<?> cls, boolean silent) {
            super(cls);
            this.silent = silent;
        }

        @Override
        public void onTaskFailed(int i, String errorMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 7164, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.handleFailureResult(i, errorMsg, this.silent);
            }
            // Cleared whether or not the fragment is finishing; this ends the two-step chain.
            CpHttpFrameBaseFragment.this.loadTask = null;
        }
    }

    /**
     * Callback for the cache-first task. It keeps the request so the same request can be sent
     * again as the network step.
     */
    private final class RequestLoadTask extends TaskCallback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HttpRequest request;
        private boolean refresh;

        private RequestLoadTask(HttpRequest httpRequest, Class<?> cls, boolean refresh) {
            super(cls);
            this.request = httpRequest;
            this.refresh = refresh;
        }

        @Override
        public void onTaskPre() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7153, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.prepareReload();
            }
        }

        @Override
        public void onTaskResultDoInBackground(T t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7154, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            CpHttpFrameBaseFragment.this.processInBackground(t);
        }

        @Override
        public void onTaskSuccess(TaskResult<T> taskResult) {
            if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 7155, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                return;
            }
            CpHttpFrameBaseFragment.this.onDataLoaded(taskResult);
            super.onTaskSuccess(taskResult);
        }

        @Override
        public void onTaskResult(T t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7156, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // A finishing fragment ends the chain here with no view change and no follow-up
            // request.
            if (CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.loadTask = null;
                return;
            }
            boolean handleResult = CpHttpFrameBaseFragment.this.handleResult(t, this.refresh);
            // After the cached result, go on with a network request unless the subclass stops here.
            if (!this.refresh) {
                CpHttpFrameBaseFragment.this.loadTask = null;
            } else if (CpHttpFrameBaseFragment.this.shouldRetry(handleResult)) {
                CpHttpFrameBaseFragment.this.onLoadComplete(handleResult);
                CpHttpFrameBaseFragment.this.loadTask = null;
            } else {
                // loadTask is not cleared on this branch because loadRequest replaces it with the
                // follow-up task.
                CpHttpFrameBaseFragment.this.loadRequest(this.request, getResultClass(), handleResult);
            }
        }

        @Override
        public void onTaskFailed(int i, String errorMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), errorMsg}, this, changeQuickRedirect, false, 7157, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (CpHttpFrameBaseFragment.this.isFinishing()) {
                CpHttpFrameBaseFragment.this.loadTask = null;
                return;
            }
            // With refresh true, handleError leaves the views alone and the follow-up runs with
            // silent false, so its outcome decides the views. Example: the cache read fails,
            // shouldRetry(false) returns false by default, loadRequest runs non-silent, and a
            // later failure reaches onError2 through handleFailureResult.
            CpHttpFrameBaseFragment.this.handleError(i, errorMsg, this.refresh);
            if (!this.refresh) {
                CpHttpFrameBaseFragment.this.loadTask = null;
            } else if (CpHttpFrameBaseFragment.this.shouldRetry(false)) {
                CpHttpFrameBaseFragment.this.onLoadComplete(false);
                CpHttpFrameBaseFragment.this.loadTask = null;
            } else {
                CpHttpFrameBaseFragment.this.loadRequest(this.request, getResultClass(), false);
            }
        }
    }
}
