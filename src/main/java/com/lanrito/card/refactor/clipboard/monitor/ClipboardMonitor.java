/*
 * Process-wide singleton that follows activity lifecycle callbacks to remember the current
 * foreground activity, and reads the clipboard while its working flag is set. A read first runs a
 * ClipboardPrepareTask, and only in that task's prepared callback is the trimmed clipboard text
 * fetched. The text goes first to ClipboardHandler and then to TitleSearchManager; if neither
 * accepts it, an idle event with enabled false is posted on RxBus. When the flag is off, or the
 * app goes to the background while it is on, the prompts and the pending task are dismissed.
 * getInstance must run before anything else, because it builds both controllers, and release
 * clears the activity, the flag and the title search state.
 */
package com.lanrito.card.refactor.clipboard.monitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bitmap.ClipboardUtil;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.mgr.tbt.clipboard.ClipboardPrepareTask;
import com.lanrito.card.refactor.clipboard.handler.ClipboardHandler;
import com.lanrito.card.refactor.clipboard.host.ClipboardHost;
import com.lanrito.card.refactor.clipboard.popup.ClipboardIdleNotifier;
import com.lanrito.card.refactor.clipboard.titlesearch.manager.TitleSearchManager;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl.TitleSearchTeachActivity;
import com.lanrito.card.refactor.common.rxbus.RxBus;

public class ClipboardMonitor implements LifecycleDispatcher.LifecycleListener, ClipboardHost {
    /**
     * Every method first calls PatchProxy.proxy with this field and its own id, and when the
     * returned result is supported, that result is returned (or the method simply returns) instead
     * of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and kept afterwards; release resets its state but does
     * not clear this reference.
     */
    private static ClipboardMonitor instance;

    private ClipboardHandler clipboardController;
    private TitleSearchManager titleSearchController;
    /**
     * Stays null until the first clipboard read creates it, which is why dismissTip checks it for
     * null.
     */
    private ClipboardPrepareTask tbtTipManager;

    /**
     * Set only through setWorking and reset; notifyWorking posts an event but leaves this field
     * unchanged.
     */
    private boolean working;
    /**
     * Last activity seen by onActivityStarted or onActivityResumed; it is cleared when that same
     * activity is destroyed, and by reset.
     */
    private Activity activity;

    private ClipboardMonitor() {
    }

    public static ClipboardMonitor getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19215, new Class[0], ClipboardMonitor.class);
        if (patchProxyResult.isSupported) {
            return (ClipboardMonitor) patchProxyResult.result;
        }
        // init runs right after construction, so both controllers exist before the instance is
        // first returned.
        if (instance == null) {
            instance = new ClipboardMonitor();
            instance.init();
        }
        return instance;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The handler receives this monitor as its host, so it sees whichever activity is tracked
        // at the moment it asks.
        clipboardController = new ClipboardHandler(this);
        titleSearchController = TitleSearchManager.getInstance();
        titleSearchController.initHost();
    }

    public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19217, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Reads the static field without creating it, so calling release before any getInstance
        // does nothing.
        ClipboardMonitor instance = ClipboardMonitor.instance;
        if (instance != null) {
            instance.reset();
        }
    }

    // ****************** ClipboardHost ****************** //

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // The tracked activity doubles as the context, so this is null whenever no activity is
        // tracked.
        return activity;
    }

    @Override
    public boolean isFinishing2() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19218, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Treats "no tracked activity" the same as a finishing one, so callers need no separate
        // null check.
        return getActivity() == null || getActivity().isFinishing();
    }

    public boolean isWorking() {
        return working;
    }

    @Override
    public void notifyWorking(boolean working) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(working ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19219, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The event's enabled flag equals the argument, for example notifyWorking(false) posts an
        // idle event with enabled false.
        RxBus.INSTANCE.postEvent(new ClipboardIdleNotifier().setEnabled(working));
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public void checkClipboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19220, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Uses the tracked activity, so this is a no-op while no activity is tracked.
        processActivity(activity);
    }

    public void processActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19221, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (activity == null) {
            return;
        }

        // With working true the clipboard is read; with it false any open prompt and the pending
        // prepare task are dismissed instead.
        if (working) {
            readClipboard(activity);
        } else {
            dismissTip();
        }
    }

    public void attachTip(Activity activity, ClipboardPrepareTask.OnClipBoardPreparedListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 19222, new Class[]{Activity.class, ClipboardPrepareTask.OnClipBoardPreparedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Precondition: tbtTipManager is non-null; readClipboard creates it before calling here.
        tbtTipManager.prepare(activity, listener);
    }

    /**
     * 读取粘贴板信息
     */
    private void readClipboard(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19223, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same task is reused for every read, so the cancel call in dismissTip reaches the
        // task that was last prepared.
        if (tbtTipManager == null) {
            tbtTipManager = new ClipboardPrepareTask();
        }
        attachTip(activity, new ClipboardPrepareTask.OnClipBoardPreparedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClipBoardPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19236, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Whitespace-only clipboard text trims to empty and is ignored, so it never
                // reaches either controller.
                String text = StringUtils.trimToEmpty(StringUtils.toText(ClipboardUtil.getClipboardText()));
                if (!StringUtils.isEmpty((CharSequence) text)) {
                    handleClipboardText(text);
                }
            }
        });
    }

    private void handleClipboardText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19224, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: text matched by the clipboard handler never reaches title search, and the
        // idle event is posted only when both decline or are absent.
        if (clipboardController == null || !clipboardController.matchesText(text)) {
            if (titleSearchController == null || !titleSearchController.search(text)) {
                // 两个处理器都未处理该文本时，通知已停止工作
                notifyWorking(false);
            }
        }
    }

    private void dismissTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19225, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Title search and handler prompts are closed before the prepare task is cancelled, so
        // both prompts close even when no task was ever created.
        clearTitleSearch();

        if (tbtTipManager != null) {
            tbtTipManager.cancel();
        }
    }

    private void clearTitleSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19226, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (titleSearchController != null) {
            titleSearchController.release();
        }

        if (clipboardController != null) {
            clipboardController.dismiss();
        }
    }

    /**
     * 重置对象状态
     */
    private void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19227, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Clearing the activity and the flag first makes later checkClipboard calls return early,
        // because no activity is tracked.
        activity = null;
        setWorking(false);
        dismissTip();
        releaseController();
    }

    private void releaseController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19228, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (titleSearchController != null) {
            // Runs after dismissTip has already released title search, resetting the manager's
            // remaining state as well.
            titleSearchController.clearState();
        }
    }

    /**
     * 托管的弹窗是否正在显示
     */
    public boolean isShowing() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19229, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Dereferences both controllers without checks; init sets them, so this holds for any
        // instance obtained through getInstance.
        return titleSearchController.hasPendingPopup() || clipboardController.isActive();
    }

    // ****************** Listener ****************** //

    @Override
    public void onAppStart() {
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19230, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getClass().getName(), "onAppResumeForeground working state=" + working);
        }
        // 标题搜索引导页不读取剪贴板
        if (working && !isTeachActivity(activity)) {
            readClipboard(this.activity);
        } else {
            notifyWorking(false);
        }
    }

    /**
     * 是否是标题搜索引导页
     */
    private boolean isTeachActivity(Activity activity) {
        return activity instanceof TitleSearchTeachActivity;
    }

    @Override
    public void onAppQuit() {
    }

    @Override
    public void onAppBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getClass().getName(), "onAppExitForeground working state=" + working);
        }
        // Prompts are dismissed on background only while working; with the flag off,
        // processActivity has already dismissed them.
        if (working) {
            dismissTip();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19232, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getClass().getName(), "onActivityStarted : " + activity.toString());
        }
        // Both started and resumed overwrite the tracked activity, so the most recent of either
        // callback wins.
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19233, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getClass().getName(), "onActivityResumed : " + activity.toString());
        }
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19234, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getClass().getName(), "onActivityDestroyed : " + activity.toString() + " des :" + this.activity);
        }
        // Only the currently tracked activity is cleared, so destroying an older activity leaves a
        // newer tracked one in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
