/*
 * Mutable parameter object for a tracking step: it carries the activity, dialog, coupon, log text,
 * page and HTTP request, timing and auto-dismiss options, and the callbacks for before-track,
 * finish and error. Setters return the same instance so calls chain, for example new
 * TrackParams().setActivity(a).setCoupon(c).setAutoDialogDismiss(false). Getters return the stored
 * references as they are, and toString prints every field for logging.
 */
package com.lanrito.card.refactor.track;

import android.app.Activity;
import android.content.DialogInterface;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.refactor.callback.FinishCallback;
import com.lanrito.card.refactor.callback.ResultCallback;
import com.lanrito.card.refactor.callback.TrackCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class TrackParams {
    /**
     * When the PatchProxy call in toString reports a supported result, that string is returned
     * instead of the built one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private BaseDialog dialog;
    private Coupon coupon;
    private String logInfo;
    private PingbackPage page;

    private HttpRequest trackTaskParams;
    private FinishCallback sqkbTrackPreCallback;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Stored and returned exactly as set, with no range check; it defaults to 0.
     */
    private long dialogShowLessTime;
    /**
     * Defaults to true, so the flag is false only after an explicit setAutoDialogDismiss(false).
     */
    private boolean autoDialogDismiss = true;
    /**
     * Receives the TrackResult through onTrack, as defined by TrackCallback.
     */
    private TrackCallback sqkbTrackFinishCallback;
    private String insertJsWhenTrackFinish;
    /**
     * Receives an integer error code and message through onResult.
     */
    private ResultCallback sqkbTrackErrorCallback;

    public Activity getActivity() {
        return activity;
    }

    public TrackParams setActivity(Activity activity) {
        // Each setter stores the reference and returns this, so a null argument is accepted and
        // simply clears the field.
        this.activity = activity;
        return this;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public TrackParams setDialog(BaseDialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public TrackParams setCoupon(Coupon coupon) {
        this.coupon = coupon;
        return this;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public TrackParams setLogInfo(String logInfo) {
        this.logInfo = logInfo;
        return this;
    }

    public PingbackPage getPage() {
        return page;
    }

    public TrackParams setPage(PingbackPage page) {
        this.page = page;
        return this;
    }

    public HttpRequest getTrackTaskParams() {
        return trackTaskParams;
    }

    public TrackParams setTrackTaskParams(HttpRequest trackTaskParams) {
        this.trackTaskParams = trackTaskParams;
        return this;
    }

    public FinishCallback getSqkbTrackPreCallback() {
        return sqkbTrackPreCallback;
    }

    public TrackParams setSqkbTrackPreCallback(FinishCallback sqkbTrackPreCallback) {
        this.sqkbTrackPreCallback = sqkbTrackPreCallback;
        return this;
    }

    public DialogInterface.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }


    public long getDialogShowLessTime() {
        return dialogShowLessTime;
    }

    public TrackParams setDialogShowLessTime(long dialogShowLessTime) {
        this.dialogShowLessTime = dialogShowLessTime;
        return this;
    }

    public boolean isAutoDialogDismiss() {
        return autoDialogDismiss;
    }

    public TrackParams setAutoDialogDismiss(boolean autoDialogDismiss) {
        this.autoDialogDismiss = autoDialogDismiss;
        return this;
    }

    public TrackCallback getSqkbTrackFinishCallback() {
        return sqkbTrackFinishCallback;
    }

    public TrackParams setSqkbTrackFinishCallback(TrackCallback sqkbTrackFinishCallback) {
        this.sqkbTrackFinishCallback = sqkbTrackFinishCallback;
        return this;
    }

    public String getInsertJsWhenTrackFinish() {
        return insertJsWhenTrackFinish;
    }

    public ResultCallback getSqkbTrackErrorCallback() {
        return sqkbTrackErrorCallback;
    }

    public TrackParams setSqkbTrackErrorCallback(ResultCallback sqkbTrackErrorCallback) {
        this.sqkbTrackErrorCallback = sqkbTrackErrorCallback;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21516, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Builds the string by plain concatenation, so a null field prints as null, and the two
        // string fields are wrapped in single quotes, for example logInfo "x" appears as
        // logInfo='x'. The label is SqkbTrackParams, not the class name.
        return "SqkbTrackParams{"
                + "activity=" + activity
                + ", dialog=" + dialog
                + ", coupon=" + coupon
                + ", logInfo='" + logInfo + '\''
                + ", page=" + page
                + ", trackTaskParams=" + trackTaskParams
                + ", sqkbTrackPreCallback=" + sqkbTrackPreCallback
                + ", onDismissListener=" + onDismissListener
                + ", dialogShowLessTime=" + dialogShowLessTime
                + ", autoDialogDismiss=" + autoDialogDismiss
                + ", sqkbTrackFinishCallback=" + sqkbTrackFinishCallback
                + ", insertJsWhenTrackFinish='" + insertJsWhenTrackFinish + '\''
                + ", sqkbTrackErrorCallback=" + sqkbTrackErrorCallback
                + '}';
    }
}
