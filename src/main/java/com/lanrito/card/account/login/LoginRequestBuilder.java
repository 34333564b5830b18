/*
 * Collects the inputs for a login request. These are the calling context, the activity that login
 * dialogs show over when there is one, and the pingback page. Optional inputs are a WeChat
 * listener, a source tag, a login type and callbacks. Each static factory starts from
 * create(Context, PingbackPage) and chains one setter for its extra input. Every setter returns
 * the same builder so calls can be chained. Nothing is validated or acted on here: the getters
 * hand the stored values, null when unset, to the code that runs the login.
 */
package com.lanrito.card.account.login;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.sns.WXEventListner;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class LoginRequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null unless an Activity factory or setActivity stored it; the Context-only factories leave
     * it unset.
     */
    private Activity activity;
    private AlibcLoginCallback alibcCallback;
    private Context context;
    private WXEventListner listener;
    /**
     * Defaults to 0 when no login type is given; only createWithLoginType and setLoginType change
     * it.
     */
    private int loginType = 0;
    private LoginCallback2 loginCallback;
    private PingbackPage pingbackPage;
    /**
     * No factory sets this; it is filled only through setResultCallback.
     */
    private EmptyTaskCallback<Boolean> resultCallback;
    private String source;

    /**
     * An Activity passed through a Context-typed variable lands in this overload, and the activity
     * field is then left null.
     */
    public static LoginRequestBuilder create(Context context, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pingbackPage}, (Object) null, changeQuickRedirect, true, 3907, new Class[]{Context.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // Base of every factory: a fresh builder with context and pingback page set, and all other
        // fields at their defaults.
        return new LoginRequestBuilder().setContext(context).setPingbackPage(pingbackPage);
    }

    public static LoginRequestBuilder createForActivity(Activity activity, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, pingbackPage}, (Object) null, changeQuickRedirect, true, 3908, new Class[]{Activity.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // Java picks the create(Activity, PingbackPage) overload here, which already stores both
        // context and activity, so the two setters that follow write the same values again.
        return create(activity, pingbackPage).setContext(activity).setActivity(activity);
    }

    /**
     * Called with an Activity, create also keeps it as the activity, over which the login dialogs
     * show.
     */
    public static LoginRequestBuilder create(Activity activity, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, pingbackPage}, (Object) null, changeQuickRedirect, true, 3909, new Class[]{Activity.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // The cast to Context selects the Context overload. Without it, this call would resolve to
        // this same method and recurse until the stack overflows.
        return create((Context) activity, pingbackPage).setActivity(activity);
    }

    public static LoginRequestBuilder createWithListener(Context context, PingbackPage pingbackPage, WXEventListner wxEventListner) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pingbackPage, wxEventListner}, (Object) null, changeQuickRedirect, true, 3910, new Class[]{Context.class, PingbackPage.class, WXEventListner.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // Goes through the Context-only path, so the activity stays null even when the context is
        // an Activity.
        return create(context, pingbackPage).setListener(wxEventListner);
    }

    public static LoginRequestBuilder createWithSource(Context context, PingbackPage pingbackPage, String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pingbackPage, source}, (Object) null, changeQuickRedirect, true, 3911, new Class[]{Context.class, PingbackPage.class, String.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return create(context, pingbackPage).setSource(source);
    }

    public static LoginRequestBuilder createWithLoginType(Activity activity, PingbackPage pingbackPage, int loginType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, pingbackPage, new Integer(loginType)}, (Object) null, changeQuickRedirect, true, 3912, new Class[]{Activity.class, PingbackPage.class, Integer.TYPE}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // Built on the Activity path, so the returned builder has context, activity and the given
        // login type all set.
        return createForActivity(activity, pingbackPage).setLoginType(loginType);
    }

    public static LoginRequestBuilder obtainForActivity(Activity activity, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, pingbackPage}, (Object) null, changeQuickRedirect, true, 3913, new Class[]{Activity.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // Identical to createForActivity and adds no setting of its own.
        return createForActivity(activity, pingbackPage);
    }

    public static LoginRequestBuilder createWithLoginCallback(Activity activity, LoginCallback2 loginCallback, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, loginCallback, pingbackPage}, (Object) null, changeQuickRedirect, true, 3914, new Class[]{Activity.class, LoginCallback2.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // The LoginCallback2 is only stored here; the builder never calls it.
        return createForActivity(activity, pingbackPage).setLoginCallback(loginCallback);
    }

    public static LoginRequestBuilder createWithAlibcCallback(Activity activity, PingbackPage pingbackPage, AlibcLoginCallback alibcLoginCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, pingbackPage, alibcLoginCallback}, (Object) null, changeQuickRedirect, true, 3916, new Class[]{Activity.class, PingbackPage.class, AlibcLoginCallback.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return createForActivity(activity, pingbackPage).setAlibcCallback(alibcLoginCallback);
    }

    public PingbackPage getPingbackPage() {
        return this.pingbackPage;
    }

    /**
     * Setters overwrite without checks, and a null argument simply clears the field.
     */
    public LoginRequestBuilder setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
        return this;
    }

    public Context getContext() {
        return this.context;
    }

    public LoginRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public LoginRequestBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public WXEventListner getListener() {
        return this.listener;
    }

    public LoginRequestBuilder setListener(WXEventListner wxEventListner) {
        this.listener = wxEventListner;
        return this;
    }

    public String getSource() {
        return this.source;
    }

    public LoginRequestBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public LoginRequestBuilder setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public EmptyTaskCallback<Boolean> getResultCallback() {
        return this.resultCallback;
    }

    public LoginRequestBuilder setResultCallback(EmptyTaskCallback<Boolean> emptyTaskCallback) {
        this.resultCallback = emptyTaskCallback;
        return this;
    }

    public LoginCallback2 getLoginCallback() {
        return this.loginCallback;
    }

    public LoginRequestBuilder setLoginCallback(LoginCallback2 callback) {
        this.loginCallback = callback;
        return this;
    }

    public AlibcLoginCallback getAlibcCallback() {
        return this.alibcCallback;
    }

    public LoginRequestBuilder setAlibcCallback(AlibcLoginCallback alibcCallback) {
        this.alibcCallback = alibcCallback;
        return this;
    }
}
