/*
 * Shows a small draggable floating back view when handleSchemaIntent receives a URI with a backurl
 * parameter, and opens that URL when the view is tapped. handleSchemaIntent decodes the parameter,
 * maps it to a SchemaFromSource by scheme text, and showBackDialog either builds the single
 * FloatWindow tagged schema_back_dialog or refreshes the one that exists. As a lifecycle listener,
 * the manager hides the window when the app goes to the background and shows it again on the first
 * started activity, unless dismissedByUser is set. A tap sets that flag, destroys the window and
 * launches backUrl with an ACTION_VIEW intent. backUrl, backView and dismissedByUser are shared by
 * all of these paths on the one instance.
 */
package com.lanrito.card.mgr.schema;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.debug.tool.floatwindow.FloatWindow;
import com.ex.sdk.android.debug.tool.floatwindow.FloatWindowCallback;
import com.ex.sdk.android.debug.tool.floatwindow.FloatWindowHandle;
import com.ex.sdk.android.debug.tool.floatwindow.ResultListener;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;

/**
 * Desc: Schema跳转拦截返回管理器
 */
public class SchemaInterceptBackManager implements LifecycleDispatcher.LifecycleListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = SchemaInterceptBackManager.class.getName();

    /**
     * Set only by getInstance and cleared by release. InstanceHolder still holds the same object,
     * so a later getInstance returns it again with backView null and the old backUrl and
     * dismissedByUser values.
     */
    private static SchemaInterceptBackManager instance;
    /**
     * Overwritten by each handleSchemaIntent call with a non-null URI, and read at tap time by
     * jumpToSource.
     */
    private String backUrl;
    /**
     * The tvBack view inside the floating window, kept so that a later link can update its text
     * without inflating the layout again.
     */
    private TextView backView;
    /**
     * True after a tap, and reset by a new non-empty backurl. While it is true,
     * onFirstActivityStarted and onAppBackground leave the window alone.
     */
    private boolean dismissedByUser;


    /**
     * Schema来源App
     */
    private enum SchemaFromSource {
        /**
         * Each constant pairs a display title with a scheme string that parseSchemaSource looks
         * for in backUrl.
         */
        JRTT("今日头条", "snssdk143://"),
        JRTT_LITE("今日头条_Lite", "snssdk35://"),
        XGSP("西瓜视频", "snssdk32://"),
        DYSP("抖音短视频", "snssdk1128://"),
        HSSP("火山小视频", "snssdk1112://"),
        /**
         * OTHER has an empty title, so its back label is just "返回", two characters, which picks
         * the wider padding in setBackAppText.
         */
        OTHER("", "");
        public static ChangeQuickRedirect changeQuickRedirect;
        private SchemaFromSource(String title, String schema) {
            this.title = title;
            this.schema = schema;
        }

        private String title;
        private String schema;

        public String getBackAppName() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6327, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // The title is appended to "返回", so a four-character title gives a six-character
            // label.
            return String.format("返回%s", title);
        }

        public String getTitle() {
            return title;
        }

        public String getSchema() {
            return schema;
        }

        /**
         * Returns silently on an empty URL or a null context. NEW_TASK is needed because callers
         * pass the application context, and the platform requires that flag to start an activity
         * from a non-activity context.
         */
        public void startToOutSideActivity(Context context, String backUrl) {
            if (PatchProxy.proxy(new Object[]{context, backUrl}, this, changeQuickRedirect, false, 6328, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (StringUtils.isEmpty(backUrl) || context == null) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivitySafely(context, intent);
            } catch (Exception e) {
            }
        }
    }

    public static SchemaInterceptBackManager getInstance() {
        // The holder class is initialised on the first call, so creation is lazy and thread-safe
        // through class loading. Storing the object in instance lets release find it.
        instance = InstanceHolder.INSTANCE;
        return instance;
    }

    private static class InstanceHolder {
        public static final SchemaInterceptBackManager INSTANCE = new SchemaInterceptBackManager();
    }

    private SchemaInterceptBackManager() {
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6301, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Re-shows a window that was hidden by onAppBackground when the app returns to the
        // foreground. A null handle is treated as no window.
        FloatWindowHandle dialog = FloatWindow.get("schema_back_dialog");
        if (dialog != null && !dialog.isShowing() && !dismissedByUser) {
            dialog.show();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
    }

    @Override
    public void onAppQuit() {
    }

    @Override
    public void onAppBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FloatWindowHandle dialog = FloatWindow.get("schema_back_dialog");
        // hide keeps the window so onFirstActivityStarted can show it again, unlike destroy, which
        // removes it.
        if (dialog == null || !dialog.isShowing() || dismissedByUser) {
            return;
        }
        dialog.hide();
    }

    public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops the view reference and destroys the window. backUrl and dismissedByUser are left
        // as they were on the instance.
        SchemaInterceptBackManager manager = instance;
        if (manager != null) {
            manager.backView = null;
            manager.dismissDialog();
            instance = null;
        }
    }

    private void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeDialog();
    }

    public void handleSchemaIntent(Context context, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 6305, new Class[]{Context.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        if (uri == null) {
            return;
        }
        try {
            backUrl = Uri.decode(StringUtils.orDefault(uri.getQueryParameter("backurl"), ""));
        } catch (Exception e) {
        }
        if (StringUtils.isEmpty(backUrl)) {
            return;
        }
        // A fresh link re-enables the lifecycle show and hide, even after the user tapped an
        // earlier window.
        dismissedByUser = false;
        showBackDialog(context, parseSchemaSource(backUrl));
    }

    private boolean isDialogShowing() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6306, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // True whenever the tagged window exists, even while it is hidden. It does not check
        // whether the window is visible.
        return FloatWindow.get("schema_back_dialog") != null;
    }

    private void showBackDialog(Context context, final SchemaFromSource fromSource) {
        if (PatchProxy.proxy(new Object[]{context, fromSource}, this, changeQuickRedirect, false, 6307, new Class[]{Context.class, SchemaFromSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the window exists, only its text is refreshed. The click lambda keeps the
        // fromSource from when the window was built, but the jump reads the current backUrl field,
        // so it opens the latest link.
        if (isDialogShowing()) {
            setBackAppText(fromSource, backView);
            showDialog();
            return;
        }
        // The layout is inflated with the caller's context, while the window itself is built on
        // the application context.
        View dialogView = ViewUtils.inflateView(context, R.layout.dialog_suspension_back);
        bindBackView(fromSource, dialogView);
        // The tag is the only key that get and destroy use elsewhere, so it must match the literal
        // in every other method. Both listeners only log.
        FloatWindow.with(getContext())
                .setTag("schema_back_dialog")
                .setView(dialogView)
                .setHeight(DensityUtils.dpToPx(context, 26f))
                .setX(0)
                .setY(1, 0.75f)
                .setMoveType(5, 0, 0)
                .setMoveStyle(500L, new BounceInterpolator())
                .setCallback(positionListener)
                .setResultListener(dialogListener)
                .setShowOnDesktop(true)
                .setDraggable(true)
                .build();
        // build alone is followed by an explicit show, which is guarded against showing twice.
        showDialog();
    }

    private void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FloatWindowHandle dialog = FloatWindow.get("schema_back_dialog");
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void bindBackView(SchemaFromSource fromSource, View dialogView) {
        if (PatchProxy.proxy(new Object[]{fromSource, dialogView}, this, changeQuickRedirect, false, 6309, new Class[]{SchemaFromSource.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        backView = dialogView.findViewById(R.id.tvBack);
        setBackAppText(fromSource, backView);
        // The lambda captures fromSource, so each built window is tied to the source it was
        // created for.
        backView.setOnClickListener(v -> onBackClicked(fromSource, v));
    }

    private void onBackClicked(SchemaFromSource fromSource, View v) {
        if (PatchProxy.proxy(new Object[]{fromSource, v}, this, changeQuickRedirect, false, 6315, new Class[]{SchemaFromSource.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        jumpToSource(fromSource);
    }

    /**
     * Only logs position and state changes when Log2 is enabled. It holds no state and changes
     * nothing.
     */
    private FloatWindowCallback positionListener = new FloatWindowCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void updatePosition(int x, int y) {
            if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 6318, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onPositionUpdate: x=" + x + " y=" + y);
            }
        }

        @Override
        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6319, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onShow");
            }
        }

        @Override
        public void hide() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6320, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onHide");
            }
        }

        @Override
        public void dismiss() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6321, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onDismiss");
            }
        }

        @Override
        public void lock() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6322, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onMoveAnimStart");
            }
        }

        @Override
        public void unlock() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6323, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onMoveAnimEnd");
            }
        }

        @Override
        public void release() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6324, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onBackToDesktop");
            }
        }
    };

    /**
     * Logs the window's success or failure result when Log2 is enabled and changes no state.
     */
    private ResultListener dialogListener = new ResultListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6316, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onSuccess");
            }
        }

        @Override
        public void onFail() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6317, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "onFail");
            }
        }
    };

    private void setBackAppText(SchemaFromSource fromSource, TextView backText) {
        if (PatchProxy.proxy(new Object[]{fromSource, backText}, this, changeQuickRedirect, false, 6310, new Class[]{SchemaFromSource.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fromSource == null || backText == null) {
            return;
        }
        String backTitle = fromSource.getBackAppName();
        // Labels of two characters or fewer, which only OTHER produces, get 12 dp left and 16 dp
        // right padding. Longer labels get 6 dp and 8 dp, and both get 3 dp bottom padding.
        boolean isExpand = backTitle.length() <= 2;
        if (isExpand) {
            backText.setPadding(DensityUtils.dpToPx(backText.getContext(), 12f), 0, DensityUtils.dpToPx(backText.getContext(), 16f), DensityUtils.dpToPx(backText.getContext(), 3f));
            backText.setGravity(Gravity.CENTER);
        } else {
            backText.setPadding(DensityUtils.dpToPx(backText.getContext(), 6f), 0, DensityUtils.dpToPx(backText.getContext(), 8f), DensityUtils.dpToPx(backText.getContext(), 3f));
            backText.setGravity(Gravity.CENTER);
        }
        backText.setText(backTitle);
    }

    private void jumpToSource(SchemaFromSource fromSource) {
        if (PatchProxy.proxy(new Object[]{fromSource}, this, changeQuickRedirect, false, 6311, new Class[]{SchemaFromSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set and the window destroyed before the checks below, so a tap always
        // removes the window even when backUrl is empty or fromSource is null.
        dismissedByUser = true;
        removeDialog();
        if (StringUtils.isEmpty(backUrl)) {
            return;
        }
        if (fromSource == null) {
            return;
        }
        fromSource.startToOutSideActivity(getContext(), backUrl);
    }

    /**
     * Checks run in a fixed order and the first match wins. contains matches the scheme anywhere
     * in the URL, not only at the start, and a URL containing none of the five schemes gives
     * OTHER.
     */
    private SchemaFromSource parseSchemaSource(String backUrl) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{backUrl}, this, changeQuickRedirect, false, 6312, new Class[]{String.class}, SchemaFromSource.class);
        if (patchProxyResult.isSupported) {
            return (SchemaFromSource) patchProxyResult.result;
        }
        SchemaFromSource result = SchemaFromSource.OTHER;
        if (StringUtils.isEmpty(backUrl)) {
            return result;
        }
        if (backUrl.contains(SchemaFromSource.JRTT.getSchema())) {
            return SchemaFromSource.JRTT;
        }
        if (backUrl.contains(SchemaFromSource.JRTT_LITE.getSchema())) {
            return SchemaFromSource.JRTT_LITE;
        }
        if (backUrl.contains(SchemaFromSource.XGSP.getSchema())) {
            return SchemaFromSource.XGSP;
        }
        if (backUrl.contains(SchemaFromSource.DYSP.getSchema())) {
            return SchemaFromSource.DYSP;
        }
        if (backUrl.contains(SchemaFromSource.HSSP.getSchema())) {
            return SchemaFromSource.HSSP;
        }
        return result;
    }

    private void removeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Destroys the window only if one exists; any exception from FloatWindow is swallowed
            // so that release and taps never throw.
            if (isDialogShowing()) {
                FloatWindow.destroy("schema_back_dialog");
            }
        } catch (Exception e) {
        }
    }

    private Context getContext() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6314, new Class[0], Context.class);
        if (patchProxyResult.isSupported) {
            return (Context) patchProxyResult.result;
        }
        // Uses the application context rather than an activity, so the window and intents do not
        // depend on any single activity's lifetime.
        return CpApp.getApp();
    }
}
