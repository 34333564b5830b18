/*
 * Builds, copies and updates PingbackPage records that carry page-flow statistics data: current
 * and previous page names, stat names and models, session signatures, channel, business, bid,
 * stid/pos and spid chains. All five reset methods funnel into resetFromPageFull, which shifts the
 * current page fields into the "from" fields of the same object. The copy methods start from
 * copyPage and then overlay one or more values. appendPageParams writes page_name, entrance,
 * business, bid and from_stid into a URL, and copyPageByUrl reads those same parameters back onto
 * a copy. Every public method first calls PatchProxy.proxy with the shared static
 * changeQuickRedirect and, when isSupported is true, returns that result without running its own
 * body.
 */
package com.lanrito.sqkb.component.core.router;

import android.net.Uri;

import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;
import com.lanrito.sqkb.component.core.analysis.statistics.StatisticsSpids;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.router.stid.bean.StidApp;
import com.lanrito.sqkb.component.core.router.stid.bean.StidFrom;

/**
 * 心跳基础页面数据Util工具类
 */
public class PingbackPageUtil {

    /**
     * Static redirect handle read by every PatchProxy.proxy call in this class. Each call passes
     * its own numeric id, its argument array and its parameter types; when the call is routed, the
     * method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 重置页面
     */
    public static PingbackPage resetFromPage(PingbackPage fromPage, String toPage) {
        // The argument array and the Class array must match the method signature, since the same
        // pair is checked in each method of the class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, toPage}, null, changeQuickRedirect, true, 23412, new Class[]{PingbackPage.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // toPage is used as both curPage and stat page name, and the old business is kept (an
        // empty string when fromPage is null). The session is left unchanged.
        return resetFromPageFull(fromPage, toPage, toPage, getBusinessValue(fromPage), false);
    }

    /**
     * 重置页面(指定统计页面名)
     */
    public static PingbackPage resetFromPageWithStat(PingbackPage fromPage, String newCurPage, String statCurModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, newCurPage, statCurModel}, null, changeQuickRedirect, true, 23413, new Class[]{PingbackPage.class, String.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // Like resetFromPage, but the stat page name may differ from the route page name; the
        // session is kept.
        return resetFromPageFull(fromPage, newCurPage, statCurModel, getBusinessValue(fromPage), false);
    }

    /**
     * 重置页面-重置Session
     */
    public static PingbackPage resetFromPageWithSession(PingbackPage fromPage, String toPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, toPage}, null, changeQuickRedirect, true, 23414, new Class[]{PingbackPage.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // Same as resetFromPage except changedSession is true, so a new session signature is built
        // from toPage.
        return resetFromPageFull(fromPage, toPage, toPage, getBusinessValue(fromPage), true);
    }

    /**
     * 重置页面-重置Session-指定统计页面名
     */
    public static PingbackPage resetFromPageWithSessionStat(PingbackPage fromPage, String curPage, String newCurModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, curPage, newCurModel}, null, changeQuickRedirect, true, 23415, new Class[]{PingbackPage.class, String.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // curPage receives curPage, the stat page name receives newCurModel, and the new session
        // signature is built from newCurModel.
        return resetFromPageFull(fromPage, curPage, newCurModel, getBusinessValue(fromPage), true);
    }

    /**
     * 重置页面-指定业务
     */
    public static PingbackPage resetFromPageWithBusiness(PingbackPage formPage, String toPage, String stateModel, String business) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{formPage, toPage, stateModel, business}, null, changeQuickRedirect, true, 23416, new Class[]{PingbackPage.class, String.class, String.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // Business comes from the caller rather than from formPage, and the session is always
        // regenerated from stateModel.
        return resetFromPageFull(formPage, toPage, stateModel, business, true);
    }

    /**
     * Shared body of all five reset methods. It mutates newFromPage in place and returns the same
     * object, so any caller still holding the old reference sees the shifted fields; call copyPage
     * first if the original must survive. Example: a page with curPage "home", statCurPage "home"
     * and statCurModel "banner", reset with ("detail", "detail_stat"), ends with fromPage "home",
     * statFromPage "home", statFromModel "banner", curPage "detail", statCurPage "detail_stat" and
     * statCurModel null.
     */
    private static PingbackPage resetFromPageFull(PingbackPage newFromPage, String newCurPage, String statCurModel, String business, boolean changedSession) {

        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while its Class entry
        // stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{newFromPage, newCurPage, statCurModel, business, new Byte(changedSession ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 23417, new Class[]{PingbackPage.class, String.class, String.class, String.class, boolean.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        //空值容错
        if (newFromPage == null) {
            // With no previous page there is nothing to shift, so a fresh page is built whose
            // session always comes from statCurModel, whatever changedSession says. Business is
            // still applied.
            PingbackPage newPage = createBasicPage(newCurPage, statCurModel);
            newPage.setBusiness(business);
            return newPage;
        }

        // These three copies must run before the current fields are overwritten below; otherwise
        // the "from" fields would receive the new values.
        newFromPage.setFromPage(newFromPage.getCurPage());
        newFromPage.setStatFromPage(newFromPage.getStatCurPage());
        newFromPage.setStatFromModel(newFromPage.getStatCurModel());

        newFromPage.setCurPage(newCurPage);
        newFromPage.setStatCurPage(statCurModel);
        // The model belonged to the page being left, so it survives only in statFromModel.
        newFromPage.setStatCurModel(null);

        newFromPage.setBusiness(business);

        // The previous from_spid and the leaving page's spid are joined through
        // SpidFormatter.joinSpids into the new from_spid, so the chain grows with each reset.
        newFromPage.setFrom_spid(SpidFormatter.joinSpids(newFromPage.getFrom_spid(), newFromPage.getSpid()));
        // The spid is reset before resolveSpidContent runs, so that call receives the page with
        // the default spid and the already updated page fields, not the previous page's spid.
        newFromPage.setSpid(SpidFormatter.defaultSpidValue());//重置跳转链接spid

        String spidContent = StatisticsSpids.resolveSpidContent(newFromPage, statCurModel);
        newFromPage.setSpid(spidContent);

        // Without this flag the page keeps the session of the page it came from.
        if (changedSession) {
            newFromPage.setSession(StatUtil.buildSignature(statCurModel));
        }

        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbSpm", "PingbackPageUtil resetFromPage fromPage : " + newFromPage);
        }

        return newFromPage;
    }

    /**
     * 创建页面
     *
     * @param stid 当前页面来源，可为空
     */
    public static PingbackPage createPage(String newCurPage, StidApp stid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{newCurPage, stid}, null, changeQuickRedirect, true, 23418, new Class[]{String.class, StidApp.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // The route page name and the stat page name are the same here.
        return createPageWithStat(newCurPage, newCurPage, stid);
    }

    /**
     * 创建页面(附上自定义态)
     */
    public static PingbackPage createPageWithStat(String newCurPage, String statCurModel, StidApp stid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{newCurPage, statCurModel, stid}, null, changeQuickRedirect, true, 23419, new Class[]{String.class, String.class, StidApp.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // The new page has no "from" fields, and its session signature is built from statCurModel.
        PingbackPage newPage = new PingbackPage();
        newPage.setCurPage(newCurPage);
        newPage.setStatCurPage(statCurModel);
        newPage.setSession(StatUtil.buildSignature(statCurModel));

        // A null stid is replaced by an empty StidApp, so the three getters below need no null
        // check. Entrance, business and bid then take whatever a default StidApp returns.
        if (stid == null) {
            stid = new StidApp();
        }

        // null is passed as the page because a new page has no history; only statCurModel is
        // supplied to build the spid.
        String spidContent = StatisticsSpids.resolveSpidContent(null, statCurModel);
        newPage.setSpid(spidContent);

        newPage.setEntrance(stid.getEntrance());
        newPage.setBusiness(stid.getBusiness());
        newPage.setBid(stid.getBid());

        return newPage;
    }

    /**
     * 创建系统自动页面
     *
     * @param pageName 当前页面名称
     */
    public static PingbackPage createSimplePage(String pageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageName}, null, changeQuickRedirect, true, 23420, new Class[]{String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }
        // Unlike createPage, no spid, entrance, business or bid is set; only the page names and
        // the session.
        return createBasicPage(pageName, pageName);
    }

    /**
     * 复制页面(附上bid & channel)
     */
    public static PingbackPage copyPageWithChannelBid(PingbackPage fromPage, int channel, String bid) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, new Integer(channel), bid}, null, changeQuickRedirect, true, 23421, new Class[]{PingbackPage.class, int.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // copyPage returns a new PingbackPage, or an empty one for null input, so fromPage itself
        // is not changed here.
        PingbackPage newPage = copyPage(fromPage);
        if (newPage != null) {
            // channel is applied as given, including 0 or negative values. bid replaces the copied
            // bid only when it is non-empty, so an empty bid keeps fromPage's bid.
            newPage.setChannel(channel);
        }

        if (newPage != null && !StringUtils.isEmpty(bid)) {
            newPage.setBid(bid);
        }

        return newPage;
    }

    /**
     * 复制页面(附上model & channel)
     */
    public static PingbackPage copyPageWithChannelModel(PingbackPage fromPage, int channel, String statCurModel) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, new Integer(channel), statCurModel}, null, changeQuickRedirect, true, 23422, new Class[]{PingbackPage.class, int.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        PingbackPage newPage = copyPage(fromPage);
        if (newPage != null) {
            newPage.setChannel(channel);
        }

        // An empty or null statCurModel keeps the copied model.
        if (newPage != null && !StringUtils.isEmpty(statCurModel)) {
            newPage.setStatCurModel(statCurModel);
        }

        return newPage;
    }

    /**
     * 复制页面(附上model)
     */
    public static PingbackPage copyPageWithModel(PingbackPage fromPage, String statCurModel) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, statCurModel}, null, changeQuickRedirect, true, 23423, new Class[]{PingbackPage.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        PingbackPage newPage = copyPage(fromPage);

        if (newPage != null && !StringUtils.isEmpty(statCurModel)) {
            newPage.setStatCurModel(statCurModel);
        }

        return newPage;
    }

    /**
     * 复制页面(附上model & channel & bid)
     */
    public static PingbackPage copyPageWithChannelBidModel(PingbackPage fromPage, String statCurModel, int channel, String bid) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, statCurModel, new Integer(channel), bid}, null, changeQuickRedirect, true, 23425, new Class[]{PingbackPage.class, String.class, int.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        PingbackPage newPage = copyPage(fromPage);
        if (newPage != null) {
            newPage.setChannel(channel);
        }

        if (newPage != null && !StringUtils.isEmpty(bid)) {
            newPage.setBid(bid);
        }

        if (newPage != null) {
            // Unlike bid, statCurModel is written even when empty or null, which clears the copied
            // model.
            newPage.setStatCurModel(statCurModel);
        }

        return newPage;
    }

    //==================================================================================================================

    /**
     * 创建一个基本页面
     */
    public static PingbackPage createBasicPage(String pageName, String statPageName) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageName, statPageName}, null, changeQuickRedirect, true, 23426, new Class[]{String.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // Only curPage, statCurPage and a session built from statPageName are set; every other
        // field keeps PingbackPage's defaults. Used by createSimplePage and by the null branch of
        // resetFromPageFull.
        PingbackPage newPage = new PingbackPage();
        newPage.setCurPage(pageName);
        newPage.setStatCurPage(statPageName);
        newPage.setSession(StatUtil.buildSignature(statPageName));
        return newPage;
    }

    public static PingbackPage copyPageAsCurPage(PingbackPage fromPage, String newPage) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, newPage}, null, changeQuickRedirect, true, 23427, new Class[]{PingbackPage.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // Keeps the from fields, channel, business, spid and the rest of fromPage's copied values,
        // but renames the current page to newPage for both route and stat names and starts a new
        // session from it.
        PingbackPage targetPage = copyPage(fromPage);
        targetPage.setCurPage(newPage);
        targetPage.setStatCurPage(newPage);
        targetPage.setSession(StatUtil.buildSignature(newPage));

        return targetPage;
    }

    /**
     * 复制页面(附上自定义态)
     */
    public static PingbackPage copyPageWithStatModel(PingbackPage fromPage, String statCurModel) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, statCurModel}, null, changeQuickRedirect, true, 23429, new Class[]{PingbackPage.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        PingbackPage newPage = copyPage(fromPage);
        if (newPage != null) {
            // A null statCurModel is written too, clearing the copied model.
            newPage.setStatCurModel(statCurModel);
        }

        return newPage;
    }

    /**
     * 复制页面(附上channel)
     */
    public static PingbackPage copyPageWithChannel(PingbackPage fromPage, int channel) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, new Integer(channel)}, null, changeQuickRedirect, true, 23430, new Class[]{PingbackPage.class, int.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        PingbackPage newPage = copyPage(fromPage);
        if (newPage != null) {
            // Only channel is overlaid; every other copied field stays as in fromPage.
            newPage.setChannel(channel);
        }

        return newPage;
    }

    /**
     * 复制页面(附上channel & model & bid)
     */
    public static PingbackPage copyPageWithChannelModelBid(PingbackPage fromPage, int channel, String statCurModel, String bid) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, new Integer(channel), statCurModel, bid}, null, changeQuickRedirect, true, 23431, new Class[]{PingbackPage.class, int.class, String.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        PingbackPage newPage = copyPage(fromPage);
        if (newPage != null) {
            newPage.setChannel(channel);
            // Channel and statCurModel are written as given; only bid falls back to the copied
            // value when it is empty.
            newPage.setStatCurModel(statCurModel);
        }

        if (newPage != null && !StringUtils.isEmpty(bid)) {
            newPage.setBid(bid);
        }

        return newPage;
    }

    /**
     * 接入业务标识
     */
    public static PingbackPage withBusiness(PingbackPage fromPage, String business) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, business}, null, changeQuickRedirect, true, 23432, new Class[]{PingbackPage.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // Mutates and returns the same instance rather than a copy; a null page in gives null out.
        if (fromPage != null) {
            fromPage.setBusiness(business);
        }
        return fromPage;
    }

    /**
     * 复制页面并应用spid
     */
    public static PingbackPage copyPageWithStatistics(PingbackPage fromPage, String statCurModel) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage, statCurModel}, null, changeQuickRedirect, true, 23433, new Class[]{PingbackPage.class, String.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // The copy, never fromPage, is handed to StatisticsSpids.applySpid together with
        // statCurModel, and the copy is returned after that call.
        PingbackPage newPage = copyPage(fromPage);

        //应用spid
        StatisticsSpids.applySpid(newPage, statCurModel);

        return newPage;
    }

    /**
     * 复制页面
     */
    public static PingbackPage copyPage(PingbackPage fromPage) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage}, null, changeQuickRedirect, true, 23434, new Class[]{PingbackPage.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        //空值容错
        if (fromPage == null) {
            // Null input gives an empty page rather than null, so the copy helpers above can set
            // fields on the result.
            return new PingbackPage();
        }

        // The fifteen fields set below are assigned from fromPage; the result is a separate
        // PingbackPage, so setters on it do not change fromPage.
        PingbackPage newPage = new PingbackPage();
        newPage.setCurPage(fromPage.getCurPage());
        newPage.setFromPage(fromPage.getFromPage());
        newPage.setSession(fromPage.getSession());
        newPage.setChannel(fromPage.getChannel());
        newPage.setStatCurPage(fromPage.getStatCurPage());
        newPage.setStatCurModel(fromPage.getStatCurModel());
        newPage.setStatFromPage(fromPage.getStatFromPage());
        newPage.setStatFromModel(fromPage.getStatFromModel());
        newPage.setEntrance(fromPage.getEntrance());
        newPage.setBusiness(fromPage.getBusiness());
        newPage.setBid(fromPage.getBid());
        newPage.setStid(fromPage.getStid());
        newPage.setPos(fromPage.getPos());
        newPage.setSpid(fromPage.getSpid());
        newPage.setFrom_spid(fromPage.getFrom_spid());

        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbSpm", "PingbackPageUtil copyPage newPage : " + newPage);
        }

        return newPage;
    }

    /**
     * 复制页面内容（不含stid与pos）
     */
    public static PingbackPage copyPageAll(PingbackPage fromPage) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromPage}, null, changeQuickRedirect, true, 23435, new Class[]{PingbackPage.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        //空值容错
        if (fromPage == null) {
            return new PingbackPage();
        }

        // Same as copyPage minus stid and pos, which keep PingbackPage's defaults in the copy.
        PingbackPage newPage = new PingbackPage();
        newPage.setCurPage(fromPage.getCurPage());
        newPage.setFromPage(fromPage.getFromPage());
        newPage.setSession(fromPage.getSession());
        newPage.setChannel(fromPage.getChannel());
        newPage.setStatCurPage(fromPage.getStatCurPage());
        newPage.setStatCurModel(fromPage.getStatCurModel());
        newPage.setStatFromPage(fromPage.getStatFromPage());
        newPage.setStatFromModel(fromPage.getStatFromModel());
        newPage.setEntrance(fromPage.getEntrance());
        newPage.setBusiness(fromPage.getBusiness());
        newPage.setBid(fromPage.getBid());
        newPage.setSpid(fromPage.getSpid());
        newPage.setFrom_spid(fromPage.getFrom_spid());

        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbSpm", "PingbackPageUtil copyPageAll newPage : " + newPage);
        }

        return newPage;
    }

    /**
     * 刷新Session
     */
    public static void refreshSession(PingbackPage pageBuilder) {

        if (PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23436, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        if (pageBuilder != null) {
            // The session is rebuilt from statCurPage, whereas the create methods at the end build
            // it from curPage. A null page is ignored.
            pageBuilder.setSession(StatUtil.buildSignature(pageBuilder.getStatCurPage()));
        }
    }

    /**
     * 返回PingbackPage的session值
     *
     * @param pageBuilder PingbackPage
     * @return 如果为null，返回空字符串，否则返回#getSession()
     */
    public static String getSessionOrEmpty(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23437, new Class[]{PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The empty string covers only a null page; a page whose session is null still returns
        // null.
        return pageBuilder == null ? "" : pageBuilder.getSession();
    }

    /**
     * 获取渠道号
     *
     * @param pageBuilder PingbackPage
     */
    public static int getChannelValue(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23438, new Class[]{PingbackPage.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Non-positive channels collapse to 0: channel 7 returns 7, channel -1 returns 0, and a
        // null page returns 0. getChannelOrZero below has the same body.
        if (pageBuilder != null && pageBuilder.getChannel() > 0) {
            return pageBuilder.getChannel();
        }
        return 0;
    }

    /**
     * 获取渠道号
     *
     * @param pageBuilder PingbackPage
     */
    public static int getChannelOrZero(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23439, new Class[]{PingbackPage.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        if (pageBuilder != null && pageBuilder.getChannel() > 0) {
            return pageBuilder.getChannel();
        }
        return 0;
    }

    /**
     * 返回PingbackPage的bid值
     *
     * @param pageBuilder PingbackPage
     * @return 如果为null，返回null，否则返回#getBid()
     */
    public static String getBidValue(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23440, new Class[]{PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null page gives null; otherwise the stored bid is returned as is.
        return pageBuilder == null ? null : pageBuilder.getBid();
    }

    /**
     * 返回PingbackPage的stid值
     *
     * @param pageBuilder PingbackPage
     * @return 如果为null，返回null，否则返回#getStid()
     */
    public static String getStidValue(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23441, new Class[]{PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return pageBuilder == null ? null : pageBuilder.getStid();
    }

    /**
     * 返回PingbackPage的pos值
     *
     * @param pageBuilder PingbackPage
     * @return 如果为null，返回-1，否则返回#getPos()
     */
    public static int getPosValue(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23442, new Class[]{PingbackPage.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // -1 marks a null page; otherwise pos is returned as stored, whatever its value.
        return pageBuilder == null ? -1 : pageBuilder.getPos();
    }

    /**
     * 返回PingbackPage的业务标示
     *
     * @param pageBuilder PingbackPage
     * @return 如果为null，返回空字符串，否则返回#getBusiness()
     */
    public static String getBusinessValue(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23443, new Class[]{PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The reset methods use this to carry the old business forward; a null page yields ""
        // instead of null.
        return pageBuilder == null ? "" : pageBuilder.getBusiness();
    }

    /**
     * 获取当前页面统计页面名称
     *
     * @param pageBuilder 页面数据
     * @return 当前页面统计页面名称
     */
    public static String getStatCurPageValue(PingbackPage pageBuilder) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageBuilder}, null, changeQuickRedirect, true, 23444, new Class[]{PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null page yields ""; otherwise the stored statCurPage is returned, which may itself be
        // null.
        if (null == pageBuilder) {
            return "";
        }

        return pageBuilder.getStatCurPage();
    }


    /**
     * 根据URL获取页面参数
     */
    public static PingbackPage copyPageByUrl(Uri uri, PingbackPage fromPage) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, fromPage}, null, changeQuickRedirect, true, 23446, new Class[]{Uri.class, PingbackPage.class}, PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // The copy is made before the URI check, so even a null uri returns a fresh page rather
        // than fromPage.
        PingbackPage newPage = copyPage(fromPage);
        if (uri == null) {
            return newPage;
        }

        // The try covers all parameter reads and the JSON parsing. An exception stops processing
        // at that point, leaving the fields already set and skipping later ones, and the partly
        // filled copy is still returned.
        try {
            String page_name = uri.getQueryParameter("page_name");
            String entrance = uri.getQueryParameter("entrance");
            String business = uri.getQueryParameter("business");
            String bid = uri.getQueryParameter("bid");
            String from_stid = uri.getQueryParameter("from_stid");
            String from_spid = uri.getQueryParameter("from_spid");
            String jump_spid = uri.getQueryParameter("jump_spid");

            if (newPage != null) {
                // page_name and entrance both write entrance. Because entrance is applied second,
                // it wins when both are present: page_name=home&entrance=push gives entrance
                // "push".
                if (!StringUtils.isEmpty(page_name)) {
                    newPage.setEntrance(page_name);
                }
                if (!StringUtils.isEmpty(entrance)) {
                    newPage.setEntrance(entrance);
                }
                if (!StringUtils.isEmpty(business)) {
                    newPage.setBusiness(business);
                }
                if (!StringUtils.isEmpty(bid)) {
                    newPage.setBid(bid);
                }
                if (!StringUtils.isEmpty(from_stid)) {
                    // from_stid is URL-decoded and then parsed as JSON into StidFrom, whose stid
                    // and pos replace the copied values. This reads back the encoded JSON that
                    // appendPageParams writes.
                    from_stid = UrlUtils.decode(from_stid);
                    if (!StringUtils.isEmpty(from_stid)) {
                        StidFrom stidFrom = JsonUtils.parseObject(from_stid, StidFrom.class);
                        if (stidFrom != null) {
                            newPage.setStid(stidFrom.getStid());
                            newPage.setPos(stidFrom.getPos());
                        }
                    }
                }

                if (!StringUtils.isEmpty(from_spid)) {
                    newPage.setFrom_spid(from_spid);
                }

                // jump_spid becomes the page's spid, while from_spid goes to its own field above.
                if (!StringUtils.isEmpty(jump_spid)) {
                    newPage.setSpid(jump_spid);
                }
            }
        } catch (Exception e) {
        }

        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbSpm", "PingbackPageUtil copyNewPageByUrl newPage : " + newPage);
        }

        return newPage;
    }

    /**
     * 追加页面跳转的主要参数
     */
    public static String appendPageParams(String url, PingbackPage fromPage) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, fromPage}, null, changeQuickRedirect, true, 23447, new Class[]{String.class, PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // An empty url or a null page returns url unchanged. Otherwise page_name, entrance,
        // business and bid are passed through UrlUtils.appendParamOnce in that order; page_name
        // carries the stat page name, not curPage.
        if (!StringUtils.isEmpty(url) && fromPage != null) {
            url = UrlUtils.appendParamOnce(url, "page_name", fromPage.getStatCurPage());
            url = UrlUtils.appendParamOnce(url, "entrance", fromPage.getEntrance());
            url = UrlUtils.appendParamOnce(url, "business", fromPage.getBusiness());
            url = UrlUtils.appendParamOnce(url, "bid", fromPage.getBid());
            // from_stid is added only when the page has a stid or a valid pos. The StidApp holds
            // whichever of the two is present, and its from_stid is serialized to JSON and
            // URL-encoded, the form copyPageByUrl decodes.
            if (fromPage.hasStid() || fromPage.isPosValid()) {
                StidApp stidApp = new StidApp();
                if (fromPage.hasStid()) {
                    stidApp.setFromStid(fromPage.getStid());
                }
                if (fromPage.isPosValid()) {
                    stidApp.setFromIncrementPos(fromPage.getPos());
                }
                url = UrlUtils.appendParamOnce(url, "from_stid", UrlUtils.encode(JsonUtils.toJsonString(stidApp.getFrom_stid())));
            }
        }

        return url;
    }

    /**
     * Adds from_spid only to URLs whose host passes isAppHost and that lack a non-empty from_spid
     * query parameter. In those other cases, and for an empty url or a null builder, the url is
     * returned unchanged.
     */
    public static String appendFromSpidToUrl(String url, PingbackPage builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, builder}, null, changeQuickRedirect, true, 23448, new Class[]{String.class, PingbackPage.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (!StringUtils.isEmpty(url) && builder != null) {
            Uri uri = Uri.parse(url);
            // Hosts outside the isAppHost list return early, so from_spid is not attached to them.
            if (!isAppHost(uri.getHost())) {
                if (Log2.isEnabled()) {
                    Log2.logInfo("SqkbSpm", "PingbackPageUtil appendPingbackPageToUrlBeforeLoadIfNeed h5 非示例卡业务！！！");
                }
                return url;
            }
            // A from_spid already in the URL is kept rather than replaced.
            if (!StringUtils.isEmptyString(uri.getQueryParameter("from_spid"))) {
                if (Log2.isEnabled()) {
                    Log2.logInfo("SqkbSpm", "PingbackPageUtil appendPingbackPageToUrlBeforeLoadIfNeed h5 已经含有 from_spid！！！");
                }
                return url;
            }
            url = UrlUtils.appendParamOnce(url, "from_spid", builder.getFrom_spid());
            if (Log2.isEnabled()) {
                Log2.logInfo("SqkbSpm", "PingbackPageUtil appendPingbackPageToUrlBeforeLoadIfNeed h5 append last url : " + url);
            }
        }

        return url;
    }

    /**
     * Uses a substring match, not an exact host comparison: any host containing one of the listed
     * strings, such as a subdomain, returns true. An empty or null host returns false.
     */
    public static boolean isAppHost(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 23449, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (StringUtils.isEmpty(host)) {
            return false;
        } else {
            return host.contains("shoplist.example")
                    || host.contains("dealhub.example")
                    || host.contains("deals.example")
                    || host.contains("card.deals.example")
                    || host.contains("m.deals.example");
        }
    }

    /**
     * 首页活动码位页面
     */
    public static PingbackPage createTabActivityPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23451, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // Fixed page for the tab activity web view, with channel 0 and business "other".
        // statCurPage is not set, and the session signature comes from curPage.
        PingbackPage page = new PingbackPage();
        page.setCurPage("tab_activity_h5");
        page.setFromPage("");
        page.setChannel(0);
        page.setEntrance("main_tab_web");
        page.setBusiness("other");
        page.setSession(StatUtil.buildSignature(page.getCurPage()));
        return page;
    }

    public static PingbackPage createMyPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23452, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // statCurPage "center" differs from curPage "my", and the session is built from curPage
        // "my", not from the stat name.
        PingbackPage page = new PingbackPage();
        page.setCurPage("my");
        page.setStatCurPage("center");
        page.setFromPage("");
        page.setEntrance("main_tab_user");
        page.setBusiness("other");
        page.setChannel(0);
        page.setSession(StatUtil.buildSignature(page.getCurPage()));
        return page;
    }

    public static PingbackPage createMyOrderPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23453, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // Only curPage, an empty fromPage and the session are set; entrance, business and channel
        // keep their defaults.
        PingbackPage page = new PingbackPage();
        page.setCurPage("myorder");
        page.setFromPage("");
        page.setSession(StatUtil.buildSignature(page.getCurPage()));
        return page;
    }

    public static PingbackPage createPushPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23454, new Class[0], PingbackPage.class);
        if (result.isSupported) {
            return (PingbackPage) result.result;
        }

        // Fixed entry page for pushes, with entrance "outside", business "other" and a session
        // built from curPage "push".
        PingbackPage page = new PingbackPage();
        page.setCurPage("push");
        page.setFromPage("");
        page.setEntrance("outside");
        page.setBusiness("other");
        page.setSession(StatUtil.buildSignature(page.getCurPage()));
        return page;
    }
}
