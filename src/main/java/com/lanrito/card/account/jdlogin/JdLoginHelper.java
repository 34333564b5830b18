/*
 * Drives JD login through the Kepler SDK. initSdkWithCallback records in a shared flag whether the
 * SDK started. Once that flag is true, runLoginTask asks checkJdLoginState for the current state
 * and calls jdLogin when it reports false. Results reach each request's result callback
 * asynchronously rather than through return values. Monitoring events are sent after init and
 * after each login attempt.
 */
package com.lanrito.card.account.jdlogin;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.login.KeplerApiManager;
import com.lanrito.card.Credentials;
import com.lanrito.card.account.login.AccountContextBase;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.bean.Flag;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;


import java.util.concurrent.atomic.AtomicBoolean;

public class JdLoginHelper extends AccountContextBase {
    // true once the Kepler SDK has been initialised successfully
    private AtomicBoolean loggedIn = new AtomicBoolean();
    public void onLoginDone(LoginRequestBuilder request) { }
    public void runLoginTask(final LoginRequestBuilder request) {

        // A null request is ignored, so no callback is reached.
        if (request == null) return;

        // checkJdLoginState always returns false, so this condition comes down to loggedIn.get().
        // Before a successful init nothing runs and the caller's callback is never called. The
        // state check uses a fresh request for the same activity and pingback page: true is
        // forwarded to the original callback, and false starts jdLogin with the original request.
        if (loggedIn.get() && !checkJdLoginState(LoginRequestBuilder.obtainForActivity(request.getActivity(), request.getPingbackPage()).setResultCallback(new EmptyTaskCallback<Boolean>() {
            @Override
            public void onTaskResult(Boolean loginResult) {
                if (loginResult) {
                    if (request.getResultCallback() != null) request.getResultCallback().onTaskResult(true);
                } else {
                    jdLogin(request);
                }
            }
        }))) {
            return;
        }
    }

    /**
     * Always returns false. The real answer arrives later through the request's callback: true
     * from onDateCall, and false from onErrCall or a throw.
     */
    public boolean checkJdLoginState(final LoginRequestBuilder request) {
        try {
            KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
                @Override
                public boolean onDateCall(int i, String s) {
                    // Both callbacks hop to the main thread before touching the request
                    // callback. They return false either way.
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(loginResult ->
                            notifySuccess(request, loginResult));
                    return false;
                }

                // Ignores loginResult and always reports true; a null request or callback is
                // skipped.
                private void notifySuccess(final LoginRequestBuilder request, final Boolean loginResult) throws Exception {
                    if (request != null && request.getResultCallback() != null) request.getResultCallback().onTaskResult(true);
                }

                @Override
                public boolean onErrCall(int i, String s) {
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(loginResult ->
                            notifyFailure(request, loginResult));
                    return false;
                }

                private void notifyFailure(final LoginRequestBuilder request, final Boolean loginResult) throws Exception {
                    if (request != null && request.getResultCallback() != null) request.getResultCallback().onTaskResult(false);
                }
            });
        } catch (Exception e) {
            // A throw from the SDK is counted here and reported to the caller as not logged in.
            StatBuilder.monitor().eventName("check_jd_login_error").send();
            if (request != null && request.getResultCallback() != null) request.getResultCallback().onTaskResult(false);
        }
        return false;
    }

    public void initSdk(Context context) {
        initSdkWithCallback(context, null);
    }

    public void initSdkWithCallback(Context context, EmptyTaskCallback<Boolean> callback) {
        // Only context is null-checked; the Application handed to the SDK comes from
        // CpApp.getApp(), not from context.
        if (context == null) return;
        KeplerApiManager.asyncInitSdk((Application) CpApp.getApp(), Credentials.primaryToken, Credentials.secondaryToken, new AsyncInitListener() {
            @Override
            public void onSuccess() {
                // Set before the callback runs, so the callback gets true and later runLoginTask
                // calls proceed; reportLoginStatus then runs a state check only for monitoring.
                loggedIn.set(true);
                if (callback != null) callback.onTaskResult(loggedIn.get());
                reportLoginStatus();
            }

            @Override
            public void onFailure() {
                // A failed init clears the flag, so runLoginTask does nothing until a later init
                // succeeds.
                loggedIn.set(false);
                if (callback != null) callback.onTaskResult(loggedIn.get());
                reportLoginStatus();
            }
        });
    }

    /**
     * Static, so it needs no helper instance. The login page opens only for a non-null,
     * non-finishing activity; otherwise the callback is never called.
     */
    public static void jdLogin(final LoginRequestBuilder request) {
        LoginListener loginListener = new LoginListener() {
            /**
             * 授权成功
             */
            @Override
            public void authSuccess() {
                if (request != null && request.getResultCallback() != null) request.getResultCallback().onTaskResult(true);
                EventBusHelper.postEvent(new Flag(true));
                reportLogin(true);
            }

            @Override
            public void authFailed(int errno) {
                // errno is not used; every failure reports false and sends a jd_login event with
                // type false.
                if (request != null && request.getResultCallback() != null) request.getResultCallback().onTaskResult(false);
                reportLogin(false);
            }
        };

        if (request != null && request.getActivity() != null && !request.getActivity().isFinishing()) {
            KeplerApiManager.getWebViewService().login(request.getActivity(), loginListener);
        }
    }

    private void reportLoginStatus() {
        // The builder has no activity, since checkJdLoginState uses only its callback.
        checkJdLoginState(new LoginRequestBuilder().setResultCallback(new EmptyTaskCallback<Boolean>() {
            @Override
            public void onTaskResult(Boolean loginResult) {
                // A null result counts as not logged in, so type is 1 only for true.
                StatBuilder.monitor().eventName("jd_login_status").putExtend("type", loginResult != null && loginResult ? 1 : 0).send();
            }
        }));
    }

    private static void reportLogin(boolean result) {
        // type is sent as the boolean itself, unlike jd_login_status, which sends 1 or 0.
        StatBuilder.monitor().eventName("jd_login").putExtend("type", result).send();
    }

    /** Checks the JD login state again, e.g. after the user's account changed. */
    public void updateProfile(LoginRequestBuilder request) {
        // A null request is replaced by an empty builder, so the check still runs but its result
        // goes nowhere.
        checkJdLoginState(request == null ? new LoginRequestBuilder() : request);
    }
}
