/*
 * Collects the data behind a page-jump statistic: the activity, an Oper, a PingbackPage, an
 * interceptor callback, and several flags and strings, set through chained setters that return the
 * builder. The create overloads fill in defaults and pass on to two full overloads, one driven by
 * an Oper and one by a raw extend string. setOper derives extend, title and apiTraceId from the
 * Oper, so it must run before any explicit setExtend, setTitle or setApiTraceId that is meant to
 * win. buildSpidContent then combines oper, page and positionKey through PingbackHelper and
 * SpidBuilder into the spid text.
 */
package com.lanrito.card.nav;

import android.app.Activity;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.SpidBuilder;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 页面跳转统计参数构造器
 */
public class PingbackBuilder {
    /**
     * Passed to each PatchProxy.proxy call here; when the proxy result reports isSupported, the
     * method returns that result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private Uri uri;
    private String extend;
    private String referrer;
    private String source;
    private String title;
    private String apiTraceId;
    /**
     * Holds whatever PingbackPageUtil.copyPage returned for the page given to setPage;
     * buildSpidContent reads the position and spids from it.
     */
    private PingbackPage page;
    private UrlRouter.SchemeUrlInterceptor callback;
    /**
     * Set by setOper; while it is null, buildSpidContent returns an empty string.
     */
    private Oper oper;
    /**
     * Turned on by setOper and by the Oper-based create; the extend-based creates take it from
     * their argument.
     */
    private boolean autoTrack;
    /**
     * Only stored and returned in this class; the first create overload sets it from its tracked
     * argument.
     */
    private boolean tracked;
    /**
     * Only set and read through setPingbackSent and isPingbackSent in this class.
     */
    private boolean pingbackSent;
    /**
     * Handed, together with page, to PingbackHelper.getModelSpid when the spid is built.
     */
    private String positionKey;

    public static PingbackBuilder create(Activity activity, Oper oper, PingbackPage page, UrlRouter.SchemeUrlInterceptor callback, boolean tracked) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, oper, page, callback, new Byte(tracked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21839, new Class[]{Activity.class, Oper.class, PingbackPage.class, UrlRouter.SchemeUrlInterceptor.class, Boolean.TYPE}, PingbackBuilder.class);
        // Order matters here: setOper runs first and forces autoTrack to true, then page, callback
        // and tracked are applied on top.
        return result.isSupported ? (PingbackBuilder) result.result : new PingbackBuilder().setActivity(activity).setOper(oper).setAutoTrack(true).setPage(page).setCallback(callback).setTracked(tracked);
    }

    public static PingbackBuilder create(Activity activity, Oper oper, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, oper, page}, null, changeQuickRedirect, true, 21840, new Class[]{Activity.class, Oper.class, PingbackPage.class}, PingbackBuilder.class);
        // Defaults to no callback and tracked false.
        return result.isSupported ? (PingbackBuilder) result.result : create(activity, oper, page, null, false);
    }

    public static PingbackBuilder create(Activity activity, Oper oper, PingbackPage page, boolean tracked) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, oper, page, new Byte(tracked ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21841, new Class[]{Activity.class, Oper.class, PingbackPage.class, Boolean.TYPE}, PingbackBuilder.class);
        // Same as the three-argument Oper overload, but with the caller's tracked flag.
        return result.isSupported ? (PingbackBuilder) result.result : create(activity, oper, page, null, tracked);
    }

    public static PingbackBuilder create(Activity activity, String extend, String title, boolean autoTrack, String apiTraceId, PingbackPage page, UrlRouter.SchemeUrlInterceptor callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, extend, title, new Byte(autoTrack ? (byte) 1 : (byte) 0), apiTraceId, page, callback}, null, changeQuickRedirect, true, 21842, new Class[]{Activity.class, String.class, String.class, Boolean.TYPE, String.class, PingbackPage.class, UrlRouter.SchemeUrlInterceptor.class}, PingbackBuilder.class);
        // No Oper is set here, so oper stays null and buildSpidContent on such a builder returns
        // an empty string; tracked keeps its default of false.
        return result.isSupported ? (PingbackBuilder) result.result : new PingbackBuilder().setActivity(activity).setExtend(extend).setTitle(title).setAutoTrack(autoTrack).setApiTraceId(apiTraceId).setPage(page).setCallback(callback);
    }

    public static PingbackBuilder create(Activity activity, String extend, boolean autoTrack, PingbackPage page, UrlRouter.SchemeUrlInterceptor callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, extend, new Byte(autoTrack ? (byte) 1 : (byte) 0), page, callback}, null, changeQuickRedirect, true, 21843, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class, UrlRouter.SchemeUrlInterceptor.class}, PingbackBuilder.class);
        // Passes empty strings for title and apiTraceId.
        return result.isSupported ? (PingbackBuilder) result.result : create(activity, extend, "", autoTrack, "", page, callback);
    }

    public static PingbackBuilder create(Activity activity, String extend, boolean autoTrack, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, extend, new Byte(autoTrack ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 21844, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class}, PingbackBuilder.class);
        // Like the callback overload, with callback null.
        return result.isSupported ? (PingbackBuilder) result.result : create(activity, extend, "", autoTrack, "", page, null);
    }

    public static PingbackBuilder create(Activity activity, String extend, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, extend, page}, null, changeQuickRedirect, true, 21845, new Class[]{Activity.class, String.class, PingbackPage.class}, PingbackBuilder.class);
        // Defaults autoTrack to true, with an empty title and apiTraceId and no callback.
        return result.isSupported ? (PingbackBuilder) result.result : create(activity, extend, "", true, "", page, null);
    }

    public Activity getActivity() {
        return this.activity;
    }

    public PingbackBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public Uri getUri() {
        return this.uri;
    }

    public PingbackBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public String getExtend() {
        return this.extend;
    }

    public PingbackBuilder setExtend(String extend) {
        this.extend = extend;
        return this;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public PingbackBuilder setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public String getSource() {
        return this.source;
    }

    public PingbackBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public PingbackBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getApiTraceId() {
        return this.apiTraceId;
    }

    public PingbackBuilder setApiTraceId(String apiTraceId) {
        this.apiTraceId = apiTraceId;
        return this;
    }

    public PingbackPage getPage() {
        return this.page;
    }

    public PingbackBuilder setPage(PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 21847, new Class[]{PingbackPage.class}, PingbackBuilder.class);
        if (result.isSupported) {
            return (PingbackBuilder) result.result;
        }
        this.page = PingbackPageUtil.copyPage(page);
        return this;
    }

    public UrlRouter.SchemeUrlInterceptor getCallback() {
        return this.callback;
    }

    public PingbackBuilder setCallback(UrlRouter.SchemeUrlInterceptor callback) {
        this.callback = callback;
        return this;
    }

    public Oper getOper() {
        return this.oper;
    }

    public PingbackBuilder setOper(Oper oper) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 21848, new Class[]{Oper.class}, PingbackBuilder.class);
        if (result.isSupported) {
            return (PingbackBuilder) result.result;
        }
        this.oper = oper;
        // Any Oper, even null, turns autoTrack on; a later setAutoTrack(false) is needed to turn
        // it off.
        setAutoTrack(true);
        // A null oper clears extend, title and apiTraceId to empty strings, and any oper
        // overwrites earlier setExtend, setTitle or setApiTraceId values.
        setExtend(oper == null ? "" : oper.getExtend());
        setTitle(oper == null ? "" : oper.getTitle());
        setApiTraceId(oper == null ? "" : oper.getLocalApiTraceId());
        return this;
    }

    public boolean isAutoTrack() {
        return this.autoTrack;
    }

    public PingbackBuilder setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
        return this;
    }

    public boolean isTracked() {
        return this.tracked;
    }

    public PingbackBuilder setTracked(boolean tracked) {
        this.tracked = tracked;
        return this;
    }

    public String getPositionKey() {
        return this.positionKey;
    }

    public PingbackBuilder setPositionKey(String positionKey) {
        this.positionKey = positionKey;
        return this;
    }

    public String buildSpidContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21849, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without an Oper, an empty string is returned and page is never read.
        if (this.oper == null) {
            return "";
        }
        // The page spid comes from the Oper, the model spid from page and positionKey, and the
        // fallback spid from page alone. page must be set whenever oper is, because it is
        // dereferenced here and on the next line.
        Spid spid = SpidBuilder.newBuilder().setPageSpid(PingbackHelper.getPageSpid(this.oper)).setModelSpid(PingbackHelper.getModelSpid(this.page, this.positionKey)).setFallbackSpid(PingbackHelper.getFallbackSpid(this.page)).toSpid();
        int posInt = this.page.getPos();
        // Any negative position collapses to -1: a pos of -5 yields -1, while 0 or 3 pass through
        // unchanged.
        return spid.setPosition(posInt < 0 ? -1 : posInt).toSpidContent();
    }

    public boolean isPingbackSent() {
        return this.pingbackSent;
    }

    public PingbackBuilder setPingbackSent(boolean pingbackSent) {
        this.pingbackSent = pingbackSent;
        return this;
    }
}
