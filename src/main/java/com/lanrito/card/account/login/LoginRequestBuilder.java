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

/**
 * Mutable parameter holder for one login request. The static factories differ only in which
 * optional field they fill in.
 */
public class LoginRequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private AlibcLoginCallback alibcCallback;
    private Context context;
    private WXEventListner listener;
    /**
     * Zero is the default login type when none is given.
     */
    private int loginType = 0;
    private LoginCallback2 loginCallback;
    private PingbackPage pingbackPage;
    private EmptyTaskCallback<Boolean> resultCallback;
    private String source;

    public static LoginRequestBuilder create(Context context2, PingbackPage pingbackPage2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context2, pingbackPage2}, (Object) null, changeQuickRedirect, true, 3907, new Class[]{Context.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return new LoginRequestBuilder().setContext(context2).setPingbackPage(pingbackPage2);
    }

    /**
     * Sets the same object as both context and activity, so both getters return the caller's
     * Activity.
     */
    public static LoginRequestBuilder createForActivity(Activity activity2, PingbackPage pingbackPage2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity2, pingbackPage2}, (Object) null, changeQuickRedirect, true, 3908, new Class[]{Activity.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        // The extra setContext call repeats what create already did with the same argument.
        return create(activity2, pingbackPage2).setContext(activity2).setActivity(activity2);
    }

    /**
     * Called with an Activity, create also keeps it as the activity, over which the login dialogs
     * show.
     */
    public static LoginRequestBuilder create(Activity activity2, PingbackPage pingbackPage2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity2, pingbackPage2}, (Object) null, changeQuickRedirect, true, 3909, new Class[]{Activity.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return create((Context) activity2, pingbackPage2).setActivity(activity2);
    }

    /**
     * Context-only builders leave activity null, so code that needs an Activity must use one of
     * the Activity factories.
     */
    public static LoginRequestBuilder createWithListener(Context context2, PingbackPage pingbackPage2, WXEventListner wxEventListner) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context2, pingbackPage2, wxEventListner}, (Object) null, changeQuickRedirect, true, 3910, new Class[]{Context.class, PingbackPage.class, WXEventListner.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return create(context2, pingbackPage2).setListener(wxEventListner);
    }

    public static LoginRequestBuilder createWithSource(Context context2, PingbackPage pingbackPage2, String source2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context2, pingbackPage2, source2}, (Object) null, changeQuickRedirect, true, 3911, new Class[]{Context.class, PingbackPage.class, String.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return create(context2, pingbackPage2).setSource(source2);
    }

    /**
     * Builds on createForActivity, so activity and context are both set before the login type.
     */
    public static LoginRequestBuilder createWithLoginType(Activity activity2, PingbackPage pingbackPage2, int loginType2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity2, pingbackPage2, new Integer(loginType2)}, (Object) null, changeQuickRedirect, true, 3912, new Class[]{Activity.class, PingbackPage.class, Integer.TYPE}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return createForActivity(activity2, pingbackPage2).setLoginType(loginType2);
    }

    /**
     * Same result as createForActivity; it exists as a second entry point with its own patch id.
     */
    public static LoginRequestBuilder obtainForActivity(Activity activity2, PingbackPage pingbackPage2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity2, pingbackPage2}, (Object) null, changeQuickRedirect, true, 3913, new Class[]{Activity.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return createForActivity(activity2, pingbackPage2);
    }

    /**
     * Note that the callback argument comes before the page here, unlike in the other factories.
     */
    public static LoginRequestBuilder createWithLoginCallback(Activity activity2, LoginCallback2 loginCallback2, PingbackPage pingbackPage2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity2, loginCallback2, pingbackPage2}, (Object) null, changeQuickRedirect, true, 3914, new Class[]{Activity.class, LoginCallback2.class, PingbackPage.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return createForActivity(activity2, pingbackPage2).setLoginCallback(loginCallback2);
    }

    /**
     * Fills only alibcCallback; loginCallback and listener remain null.
     */
    public static LoginRequestBuilder createWithAlibcCallback(Activity activity2, PingbackPage pingbackPage2, AlibcLoginCallback alibcLoginCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity2, pingbackPage2, alibcLoginCallback}, (Object) null, changeQuickRedirect, true, 3916, new Class[]{Activity.class, PingbackPage.class, AlibcLoginCallback.class}, LoginRequestBuilder.class);
        if (proxy.isSupported) {
            return (LoginRequestBuilder) proxy.result;
        }
        return createForActivity(activity2, pingbackPage2).setAlibcCallback(alibcLoginCallback);
    }

    public PingbackPage getPingbackPage() {
        return this.pingbackPage;
    }

    public LoginRequestBuilder setPingbackPage(PingbackPage pingbackPage2) {
        this.pingbackPage = pingbackPage2;
        return this;
    }

    public Context getContext() {
        return this.context;
    }

    public LoginRequestBuilder setContext(Context context2) {
        this.context = context2;
        return this;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public LoginRequestBuilder setActivity(Activity activity2) {
        this.activity = activity2;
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

    public LoginRequestBuilder setSource(String source2) {
        this.source = source2;
        return this;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public LoginRequestBuilder setLoginType(int loginType2) {
        this.loginType = loginType2;
        return this;
    }

    public EmptyTaskCallback<Boolean> getResultCallback() {
        return this.resultCallback;
    }

    /**
     * No factory sets this; callers must set it themselves when they want a Boolean result.
     */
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

    public LoginRequestBuilder setAlibcCallback(AlibcLoginCallback alibcCallback2) {
        this.alibcCallback = alibcCallback2;
        return this;
    }
}
