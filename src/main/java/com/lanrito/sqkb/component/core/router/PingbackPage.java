/*
 * Holds the statistics fields a page carries (source and current page, session, channel, stid and
 * position, the spid pair and the stat page/model fields) and is Serializable so it can travel
 * with the page. Setters return the same instance for chaining. The methods guarded by PatchProxy
 * return the hook's result instead of running their body whenever it reports isSupported.
 * StidParamsBuilder reads entrance, statCurPage, business, bid, stid and pos from it to build a
 * StidApp.
 */
package com.lanrito.sqkb.component.core.router;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;

import java.io.Serializable;

/**
 * 页面携带的统计字段
 */
public class PingbackPage implements  Serializable {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; it is shared by all
     * instances and, being static, is not part of Java serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields start as empty strings rather than null, while the stat, entrance, business and
     * bid fields declared further down have no initializer and stay null until set.
     */
    private String fromPage = "";
    private String curPage = "";

    private String session = "";
    private int channel = 0;

    private String stid = "";
    /**
     * The -2 default is below zero, so isPosValid reports false until a position of 0 or more is
     * set, and StidParamsBuilder then leaves fromIncrementPos unset.
     */
    private int pos = -2;

    /**
     * Both spid defaults are evaluated through SpidFormatter each time an instance is created.
     */
    private String from_spid = SpidFormatter.blankSpid();
    private String spid = SpidFormatter.defaultSpidValue();
    /**
     * The full constructor does not take this field and toString leaves it out, so it changes only
     * through setAlertTraceId.
     */
    private String alertTraceId = "";

    public PingbackPage() {
    }

    /**
     * Assigns every argument as given, without the null-to-empty conversion some setters apply, so
     * a null passed here stays null; alertTraceId keeps its empty default.
     */
    public PingbackPage(String fromPage, String curPage, String statFromPage, String statFromModel, String statCurPage, String statCurModel, String session, int channel, String entrance, String business, String bid, String stid, int pos, String from_spid, String spid) {
        this.fromPage = fromPage;
        this.curPage = curPage;
        this.statFromPage = statFromPage;
        this.statFromModel = statFromModel;
        this.statCurPage = statCurPage;
        this.statCurModel = statCurModel;
        this.session = session;
        this.channel = channel;
        this.entrance = entrance;
        this.business = business;
        this.bid = bid;
        this.stid = stid;
        this.pos = pos;
        this.from_spid = from_spid;
        this.spid = spid;
    }

    public String getFromPage() {
        return fromPage;
    }

    public PingbackPage setFromPage(String fromPage) {
        // If the PatchProxy hook reports isSupported, its result is returned and the body is
        // skipped; the same pattern guards the other proxied methods in these files.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromPage}, this, changeQuickRedirect, false, 23407, new Class[]{String.class}, PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }
        // nullToEmpty keeps fromPage non-null, e.g. setFromPage(null) stores "".
        this.fromPage = StringUtils.nullToEmpty(fromPage);
        return this;
    }

    public String getCurPage() {
        return curPage;
    }

    public PingbackPage setCurPage(String curPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{curPage}, this, changeQuickRedirect, false, 23408, new Class[]{String.class}, PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }
        this.curPage = StringUtils.nullToEmpty(curPage);
        // curPage and statCurPage are kept in step here, so buildApp, which reads statCurPage,
        // sees the new page; a later setStatCurPage alone can still make the two differ.
        this.statCurPage = StringUtils.nullToEmpty(curPage);
        return this;
    }

    public String getSession() {
        return session;
    }

    public PingbackPage setSession(String session) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 23409, new Class[]{String.class}, PingbackPage.class);
        if (proxyResult.isSupported) {
            return (PingbackPage) proxyResult.result;
        }
        this.session = StringUtils.nullToEmpty(session);
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public PingbackPage setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Declared without initializers, so these default to null, and their setters store the
     * argument unchanged, null included.
     */
    private String statFromModel;
    private String statCurModel;
    private String statFromPage;
    private String statCurPage;
    private String entrance;
    private String business;
    private String bid;

    public String getStatFromModel() {
        return statFromModel;
    }

    public PingbackPage setStatFromModel(String statFromModel) {
        this.statFromModel = statFromModel;
        return this;
    }

    public String getStatCurModel() {
        return statCurModel;
    }

    public PingbackPage setStatCurModel(String statCurModel) {
        this.statCurModel = statCurModel;
        return this;
    }

    public String getStatFromPage() {
        return statFromPage;
    }

    public PingbackPage setStatFromPage(String statFromPage) {
        this.statFromPage = statFromPage;
        return this;
    }

    public String getStatCurPage() {
        return statCurPage;
    }

    public PingbackPage setStatCurPage(String statCurPage) {
        this.statCurPage = statCurPage;
        return this;
    }

    public String getEntrance() {
        return entrance;
    }

    public PingbackPage setEntrance(String entrance) {
        this.entrance = entrance;
        return this;
    }

    public String getBusiness() {
        return business;
    }

    public PingbackPage setBusiness(String business) {
        this.business = business;
        return this;
    }

    public String getBid() {
        return bid;
    }

    public PingbackPage setBid(String bid) {
        this.bid = bid;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public PingbackPage setStid(String stid) {
        this.stid = stid;
        return this;
    }

    public int getPos() {
        return pos;
    }

    public PingbackPage setPos(int pos) {
        this.pos = pos;
        return this;
    }

    /**
     * True only when stid is non-empty according to StringUtils.isEmpty; the "" default gives
     * false.
     */
    public boolean hasStid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23410, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !StringUtils.isEmpty((CharSequence) stid);
    }

    /**
     * Zero counts as valid; the -2 default and any other negative value do not.
     */
    public boolean isPosValid() {
        return pos >= 0;
    }

    public String getFrom_spid() {
        return from_spid;
    }

    public PingbackPage setFrom_spid(String from_spid) {
        this.from_spid = from_spid;
        return this;
    }

    public String getSpid() {
        return spid;
    }

    public PingbackPage setSpid(String spid) {
        this.spid = spid;
        return this;
    }

    public String getAlertTraceId() {
        return alertTraceId;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setAlertTraceId(String alertTraceId) {
        this.alertTraceId = alertTraceId;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23411, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lists every field except alertTraceId; fields still null print as the text null.
        return "PingbackPage{" +
                "fromPage='" + fromPage + '\'' +
                ", curPage='" + curPage + '\'' +
                ", statFromPage='" + statFromPage + '\'' +
                ", statFromModel='" + statFromModel + '\'' +
                ", statCurPage='" + statCurPage + '\'' +
                ", statCurModel='" + statCurModel + '\'' +
                ", session='" + session + '\'' +
                ", channel=" + channel +
                ", entrance='" + entrance + '\'' +
                ", business='" + business + '\'' +
                ", bid='" + bid + '\'' +
                ", stid='" + stid + '\'' +
                ", pos=" + pos +
                ", from_spid='" + from_spid + '\'' +
                ", spid='" + spid + '\'' +
                '}';
    }
}
