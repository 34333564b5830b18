/*
 * Turns a url taken from an Oper, a push message or a caller-made PingbackBuilder into the app
 * page that should show it. routeWithAuth first meets the login or authorization that the Oper's
 * flags ask for, and routeUrl does the same for need_* query flags in the url; mostly they start
 * the login and call themselves again from its success callback. routeScheme then adds a scheme
 * and sends urls on other hosts to the Taobao trade flow or the in-app browser. For app hosts it
 * splits the path into a source segment and a referrer path, stores both on the builder, and
 * routeByPath matches the referrer against the is*Path tests to pick an activity, passing query
 * parameters on as page arguments. Urls that routeByPath declines end in openWebPage, which opens
 * only http(s) urls with tracking on. Most methods begin by asking PatchProxy whether a redirect
 * installed in changeQuickRedirect should answer instead.
 */
package com.lanrito.card.nav;

import com.ex.sdk.android.utils.notification.NotificationUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.bu.user.login.AlTipsParams;
import com.lanrito.card.dialog.share.ShareDialogHelper;
import com.lanrito.card.mgr.cookie.CookieHelper;
import com.lanrito.card.deeplink.UriLauncher;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.ad.SqkbAdDetailActivity;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.ali.AliTmallMarketAct;
import com.lanrito.card.page.ali.authorize.AliAuthorizeAct;
import com.lanrito.card.page.balance.purchase.util.DetailIntents;
import com.lanrito.card.page.cate.collection.CateCollectionAct;
import com.lanrito.card.page.cate.keyword.CateKwCouponListAct;
import com.lanrito.card.page.cate.level1.CateLevel1DataListAct;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.navigation.CouponParamsBuilder;
import com.lanrito.card.page.coupon.collection.CouponCollectionAct;
import com.lanrito.card.page.coupon.rec.CouponListRecAct;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.gift.view.NewGiftDetailActivity;
import com.lanrito.card.page.hotel.main.view.HotelMainFragment;
import com.lanrito.card.page.hseckill.detail.HSeckillCouponDetailAct;
import com.lanrito.card.page.knock.view.KnockCouponDetailActivity;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.act.MainTipManager;
import com.lanrito.card.page.main.home.guide.TitleSearchGuideActivity;
import com.lanrito.card.page.main.user.UserCouponAct;
import com.lanrito.card.page.mentor.MentorDetailActivity;
import com.lanrito.card.page.platformdetail.mvp.entry.impl.PlatformDetailActivity;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.goods.view.GoodsActiveUserProductDetailFragment;
import com.lanrito.card.page.search.coupondetail.page.SuperSearchDetailAct;
import com.lanrito.card.page.setting.UserSettingAct;
import com.lanrito.card.page.shop.page.ShopDetailAct;
import com.lanrito.card.page.user.follow.model.bean.FpParams;
import com.lanrito.card.page.user.follow.ui.FollowProductAct;
import com.lanrito.card.page.user.login.UserActiveAct;
import com.lanrito.card.page.user.login.bean.UserActiveParams;
import com.lanrito.card.page.user.newcart.AliWebDetailAct;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.page.user.order.AliOrderSubPageAct;
import com.lanrito.card.page.user.order.UserOrderAct;
import com.lanrito.card.page.user.rec.UserRecAct;
import com.lanrito.card.page.user.willexpire.UserFavoriteWillExpireAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebate;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.font.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * Routes scheme urls to pages, running any login or authorization the url or the oper asks for first.
 */
public class UrlRouter {

    /**
     * Robust redirect slot read by the static methods of this class. When a redirect is installed
     * here, PatchProxy.proxy reports isSupported. The method then returns the redirect's result,
     * or simply returns for void methods, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void appendSceneParam(Oper oper) {
        // A null Oper or an empty extend url leaves everything as it is.
        if (PatchProxy.proxy(new Object[]{oper}, null, changeQuickRedirect, true, 21715, new Class[]{Oper.class}, Void.TYPE).isSupported || oper == null || StringUtils.isEmpty(oper.getExtend())) {
            return;
        }

        String url = oper.getExtend();
        // contains is a plain substring test. Any url that already holds the text scene=1
        // anywhere, including inside a longer value such as scene=12, is left unchanged.
        if (isZhekouSearchPathUrl(url) && !url.contains("scene=1")) {
            String newUrl;
            // An explicit scene=0 is swapped in place, so the url keeps a single scene parameter
            // instead of gaining a second one.
            if (url.contains("scene=0")) {
                newUrl = url.replace("scene=0", "scene=1");
            } else {
                newUrl = UrlUtils.appendParam(url, "scene", "1");
            }
            oper.setExtend(newUrl);
        }
    }

    /**
     * Entry point for a jump driven by an Oper. It checks the Oper's flags in a fixed order:
     * Taobao sid, Taobao auth, JD login, Wx auth, Sqkb auth. For the first flag whose condition is
     * not yet met, it starts that login and returns true at once. The login callbacks call
     * routeWithAuth again, so the flags are checked again until every requirement is met and the
     * url reaches routeUrl. A true result means the request was accepted, possibly still waiting
     * on the user. False means the builder, its activity or its Oper was null.
     */
    public static boolean routeWithAuth(final PingbackBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 21716, new Class[]{PingbackBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (builder == null) {
            return false;
        }
        // The stat model is sent on every entry, so each re-entry from a login callback sends it
        // again, and routeUrl below sends it once more.
        PingbackHelper.sendStatModel(builder);

        Activity activity = builder.getActivity();
        final Oper oper = builder.getOper();
        final PingbackPage page = builder.getPage();
        final SchemeUrlInterceptor cb = builder.getCallback();
        final boolean tracked = builder.isTracked();
        final boolean pingbackSent = builder.isPingbackSent();
        if (activity == null || oper == null) {
            return false;
        }

        // A sid requirement takes over the whole jump. The extend url goes straight to
        // loginThenOpen, which opens it in the Taobao trade flow or the browser, and this Oper
        // never reaches routeUrl.
        if (oper.isNeedTaobaoSid()) {
            // isTaobaoSidUrl decides whether the trade flow (true) or the in-app browser (false)
            // opens the url once a sid exists.
            loginThenOpen(activity, oper.getExtend(), isTaobaoSidUrl(oper.getExtend()), page);
            return true;
        }
        // Asks the binding store whether Taobao login is already enabled for this activity. The
        // Alibc login runs only when it is not.
        if (oper.isNeedTaobaoAuth() && !AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create((Context) activity, (PingbackPage) null))) {
            AliAuthHelper.login(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), s, s1}, this, changeQuickRedirect, false, 21811, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // After a successful Alibc login, the whole check chain restarts with a
                    // builder made from the same activity, Oper, page and tracked flag. A failed
                    // login is dropped silently and nothing opens.
                    PingbackBuilder builder = PingbackBuilder.create(activity, oper, page, tracked);
                    routeWithAuth(builder);
                }

                @Override
                public void onFailure(int i, String s) {
                }
            });
            return true;
        }
        // The JD check runs only when the JD app is installed and pingbackSent is still false.
        // Every re-entry from this branch sets pingbackSent to true, and that flag is what stops
        // the JD check from repeating. The other flag checks above it still run again on each
        // re-entry.
        if (!pingbackSent && oper.isNeedJDLogin() && AppInstallUtils.isJdInstalled(CardApp.getApp())) {
            AccountManager.getInstance().getProfileStore().checkJdLoginState(LoginRequestBuilder.obtainForActivity(activity, page).setResultCallback(new EmptyTaskCallback() {
                @Override
                public void onTaskResult(Object data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21821, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    handleLoginResult((Boolean) data);
                }

                public void handleLoginResult(Boolean isConfigDone) {
                    if (PatchProxy.proxy(new Object[]{isConfigDone}, this, changeQuickRedirect, false, 21820, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The callback data is cast to Boolean. Null and false both mean the JD side
                    // is not ready, so the login task is started.
                    if (isConfigDone != null && isConfigDone) {
                        routeWithAuth(PingbackBuilder.create(activity, oper, page, tracked).setPingbackSent(true));
                    } else {
                        // Once the login task reports back, the jump continues whatever its
                        // result, with pingbackSent set so that this branch is skipped next time.
                        AccountManager.getInstance().getProfileStore().runLoginTask(LoginRequestBuilder.obtainForActivity(activity, page).setResultCallback(new EmptyTaskCallback() {
                            @Override
                            public void onTaskResult(Object data) {
                                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21823, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                handleLoginResult((Boolean) data);
                            }

                            public void handleLoginResult(Boolean isConfigDone) {
                                if (PatchProxy.proxy(new Object[]{isConfigDone}, this, changeQuickRedirect, false, 21822, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                routeWithAuth(PingbackBuilder.create(activity, oper, page, tracked).setPingbackSent(true));
                            }
                        }));
                    }
                }
            }));
            return true;
        }
        // Wx auth is judged by the session store's isLoggedIn, while the Sqkb check below uses
        // AccountUtil.isLogin. Both open the same login dialog, and only onLoginSucceed re-enters
        // routeWithAuth.
        if (oper.isNeedWxAuth() && !AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21824, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    PingbackBuilder builder = PingbackBuilder.create(activity, oper, page, tracked);
                    routeWithAuth(builder);
                }
            }, page));
            return true;
        }
        if (oper.isNeedSqkbAuth() && !AccountUtil.isLogin()) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21825, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    PingbackBuilder builder = PingbackBuilder.create(activity, oper, page, tracked);
                    routeWithAuth(builder);
                }
            }, page));
            return true;
        }
        // All Oper flags are satisfied, so the url's own need_* query flags are checked next and
        // the url is routed.
        return routeUrl(builder);
    }

    /**
     * Routes the schema carried by a push message, using its title. It goes straight to routeUrl,
     * so only the need_* query flags inside the schema can start a login; Oper flags play no part.
     * Returns false for a null activity or message, otherwise routeUrl's result.
     */
    public static boolean handlePushMessage(Activity activity, BasePushMessage message, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, message, page}, null, changeQuickRedirect, true, 21718, new Class[]{Activity.class, BasePushMessage.class, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (activity == null || message == null) {
            return false;
        }
        return routeUrl(PingbackBuilder.create(activity, message.getSchema(), message.getTitle(), true, "", page, null));
    }

    /**
     * Second stage of routing. It reads the need_taobao_auth, need_login and need_jd_login query
     * parameters of the builder's url and starts at most one login, for the first unmet flag in
     * that order. Once that login succeeds, it calls itself again with the same builder. When no
     * flag applies, a main_tab_key that the main screen already has ends the jump, and anything
     * else goes to routeScheme. Returns true while a login is pending, routeScheme's result when
     * routing happened, and false when the builder or its activity is null.
     */
    public static boolean routeUrl(final PingbackBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 21719, new Class[]{PingbackBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (builder != null && builder.getActivity() != null) {
            boolean pingbackSent = builder.isPingbackSent();
            // Like routeWithAuth, each call sends the stat model, retries from login callbacks
            // included. A call coming from routeWithAuth therefore sends it twice.
            PingbackHelper.sendStatModel(builder);

            Uri uri = null;
            // Uri.parse throws on a null url. The exception is swallowed, uri stays null and all
            // three flags read as empty, so the url passes on to routeScheme, which rejects an
            // empty url.
            try {
                uri = Uri.parse(builder.getExtend());
            } catch (Exception e) {
            }
            // Only a value of 1 turns a flag on. An absent parameter, or any other value, leaves
            // it off.
            String strNeedTaobaoAuth = (uri == null) ? "" : uri.getQueryParameter("need_taobao_auth");
            String strNeedLoginAuth = (uri == null) ? "" : uri.getQueryParameter("need_jd_login");
            String strNeedLogin = (uri == null) ? "" : uri.getQueryParameter("need_login");
            // Order matters: Taobao auth wins over need_login, and need_login wins over JD. A url
            // with several flags clears them one per round, and each retry reads all three again
            // from the url.
            if (StringUtils.sameText(strNeedTaobaoAuth, "1") && !AccountManager.getInstance().getBindingStore().isLoginEnabled(LoginRequestBuilder.create((Context) builder.getActivity(), (PingbackPage) null))) {
                AliAuthHelper.login(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i), s, s1}, this, changeQuickRedirect, false, 21827, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // The retry reuses the same builder object, so its page, callback and
                        // flags carry over unchanged. A failed Alibc login drops the jump.
                        UrlRouter.routeUrl(builder);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }
                });
            } else if (StringUtils.sameText(strNeedLogin, "1") && !AccountManager.getInstance().getSessionStore().hasToken(LoginRequestBuilder.create((Context) builder.getActivity(), (PingbackPage) null))) {
                AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(builder.getActivity(), new LoginCallback2() {
                    @Override
                    public void onLoginSucceed() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21828, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // The login dialog can outlive the page that asked for it. If that
                        // activity is gone or finishing, the jump is dropped instead of being
                        // started from a dead activity.
                        if (builder.getActivity() == null || builder.getActivity().isFinishing()) {
                            return;
                        }

                        UrlRouter.routeUrl(builder);
                    }
                }, builder.getPage()));
            } else if (!pingbackSent && StringUtils.sameText(strNeedLoginAuth, "1") && AppInstallUtils.isJdInstalled(CardApp.getApp())) {
                // JD login is checked only when the JD app is installed and the builder has not
                // yet been marked with setPingbackSent(true). Both retries below set that mark on
                // this same builder, which keeps the next round from checking JD again.
                AccountManager.getInstance().getProfileStore().checkJdLoginState(LoginRequestBuilder.create((Context) builder.getActivity(), (PingbackPage) null).setResultCallback(new EmptyTaskCallback() {
                    @Override
                    public void onTaskResult(Object data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21830, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        handleLoginResult((Boolean) data);
                    }

                    public void handleLoginResult(Boolean isConfigDone) {
                        if (PatchProxy.proxy(new Object[]{isConfigDone}, this, changeQuickRedirect, false, 21829, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A true answer means the JD side is ready, so routing resumes at once.
                        if (isConfigDone) {
                            UrlRouter.routeUrl(builder.setPingbackSent(true));
                        } else {
                            // Otherwise the JD login task runs, and routing resumes when it
                            // reports back, whatever it reports.
                            AccountManager.getInstance().getProfileStore().runLoginTask(LoginRequestBuilder.obtainForActivity(builder.getActivity(), builder.getPage()).setResultCallback(new EmptyTaskCallback() {
                                @Override
                                public void onTaskResult(Object data) {
                                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21832, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    handleLoginResult((Boolean) data);
                                }

                                public void handleLoginResult(Boolean isConfigDone) {
                                    if (PatchProxy.proxy(new Object[]{isConfigDone}, this, changeQuickRedirect, false, 21831, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                        return;
                                    }

                                    UrlRouter.routeUrl(builder.setPingbackSent(true));
                                }
                            }));
                        }
                    }
                }));
            } else {
                // With no login pending, a main_tab_key parameter is looked up in the tab
                // controller of the running MainAct. If MainAct is not alive, has no controller,
                // or does not know the key, hasTab stays false and normal routing follows.
                String mainTabKey = (uri == null) ? "" : uri.getQueryParameter("main_tab_key");
                if (!StringUtils.isEmpty(mainTabKey)) {
                    boolean hasTab = false;
                    if (MainAct.getInstance() != null) {
                        MainTipManager mainTipManager = MainAct.getInstance().getTabController();
                        if (mainTipManager != null) {
                            hasTab = mainTipManager.hasTab(mainTabKey);
                        }
                    }
                    // A tab that the main screen already has ends the jump here with true, and
                    // routeScheme is not called.
                    if (hasTab) {
                        return true;
                    }
                }
                return routeScheme(builder);
            }
            // Reached only by the three login branches, which all hand the jump to a callback and
            // report it as taken.
            return true;
        }
        return false;
    }

    /**
     * Turns the builder's url into a page, or returns false for an empty url. Hosts that fail
     * isSqkbHost go to the Taobao trade flow when its flags and app allow, otherwise to
     * openWebPage. App hosts are split into source and referrer, stored on the builder, and
     * offered to routeByPath. Whatever routeByPath declines, except the mentor task list, is
     * opened in the browser with page parameters appended. Any exception along the way is logged
     * and yields false.
     */
    private static boolean routeScheme(final PingbackBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 21720, new Class[]{PingbackBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Activity activity = builder.getActivity();
        String url = builder.getExtend();
        String title = builder.getTitle();
        boolean tracked = builder.isAutoTrack();
        String apiTraceId = builder.getApiTraceId();
        PingbackPage page = builder.getPage();
        final SchemeUrlInterceptor cb = builder.getCallback();

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "startActivityBySchemeUrl url = " + url);
        }

        if (StringUtils.isEmpty(url)) {
            return false;
        }
        try {
            url = addHttpScheme(StringUtils.trimToEmpty(url));
            Uri uri = Uri.parse(url);
            if (Log2.isEnabled()) {
                Log2.logInfo(getLogTag(), "startActivityBySchemeUrl scheme=" + uri.getScheme() + ", host=" + uri.getHost() + ", path=" + uri.getPath() + ", lastsegment=" + uri.getLastPathSegment());
            }
            // A null host becomes an empty string here, which no domain matches, so such urls take
            // the outside-host path.
            if (!isSqkbHost(StringUtils.nullToEmpty(uri.getHost()))) {
                // For an outside host, openTaobaoTrade gets the first chance. When it declines,
                // openWebPage opens the url only if it is http(s) and tracking is on, and its
                // result becomes this method's result.
                if (!openTaobaoTrade(activity, url, page)) {
                    return openWebPage(activity, url, tracked, page);
                }
                return true;
            }

            // The last path segment becomes the source, and the full path is the starting point of
            // the referrer.
            String source = uri.getLastPathSegment();
            String refferer = uri.getPath();

            // Example: for path /zhekou/12345 the source is 12345 and the referrer is /zhekou/.
            // For /zhekou/search the source is search and the referrer is /zhekou/search/, because
            // only a numeric last segment is removed.
            refferer = stripLastSegment(refferer, source);
            // routeByPath and any SchemeUrlInterceptor read uri, source and referrer back from the
            // builder, so these setters must run before routeByPath.
            builder.setUri(uri);
            builder.setSource(source);
            builder.setReferrer(refferer);
            if (routeByPath(builder)) {
                return true;
            }
            // A mentor task-list path that routeByPath did not finish is not sent on to the
            // browser. The method then falls through to false.
            if (!isMentorTaskListPath(refferer)) {
                return openWebPage(activity, PingbackPageUtil.appendPageParams(url, page), tracked, page);
            }
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logVerbose(getLogTag(), "parse scheme url error = " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Binds the cached Alibc value to the account on the server. Once that succeeds, it opens the
     * url through openTradeOrBrowser and stores the value on the account. The request runs through
     * HttpRequestTask, so the page opens only when its callback fires. On failure a toast shows
     * the server message, or a generic retry-later message when that message is empty.
     */
    private static void fetchSidThenOpen(final Activity activity, final String url, final boolean isJumpToTrade, final PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, url, Byte.valueOf(isJumpToTrade ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 21721, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // Whatever getCachedUserName returns is used twice: as the argument to UserApi.bindSid,
        // and as the sid and token saved afterwards. An empty value stops the flow with the
        // generic error toast.
        final String token = AliAuthHelper.getCachedUserName();
        if (!StringUtils.isEmpty(token)) {
            HttpRequestTask task = new HttpRequestTask(UserApi.bindSid(token));
            task.setCallback(new TaskCallback<Object>(Object.class) {
                @Override
                public void onTaskResult(Object data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21833, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The page is opened first and the sid and token are stored right after. A
                    // null activity skips the opening, but the values are still stored.
                    if (activity != null) {
                        openTradeOrBrowser(activity, url, isJumpToTrade, page);
                    }
                    AccountUtil.getAccount().setSid(token);
                    AccountUtil.saveToken(token);
                }

                @Override
                public void onTaskFailed(int what, String message) {
                    if (PatchProxy.proxy(new Object[]{new Integer(what), message}, this, changeQuickRedirect, false, 21834, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    String msg = message;
                    if (StringUtils.isEmpty(msg)) {
                        msg = "系统异常，稍后重试";
                    }
                    ToastUtils.showToast(activity, msg);
                }
            });
            task.execute();
        } else {
            ToastUtils.showToast(activity, "系统异常，稍后重试");
        }
    }

    /**
     * Callback that loginThenCallback runs once the Ali authorization page reports result 3, 4 or
     * 5.
     */
    public interface LoginSuccessListener {
        void loginSuccess();
    }

    /**
     * Takes the user through Alibc login and then the Ali authorization page, calling cb only when
     * authorization succeeds. If the app checked by AppInstallUtils.isBlankAppInstalled is
     * present, AliAuthHelper.login runs first. The authorization page then follows on success and
     * on most failures. Without that app, the authorization page opens directly.
     */
    private static void loginThenCallback(final Activity activity, final LoginSuccessListener cb, final PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, cb, page}, null, changeQuickRedirect, true, 21722, new Class[]{Activity.class, LoginSuccessListener.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), s, s1}, this, changeQuickRedirect, false, 21812, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                openAliAuthorize(activity, page, cb);
            }

            @Override
            public void onFailure(int i, String s) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), s}, this, changeQuickRedirect, false, 21813, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Failure code 10004, or a message equal to the user-cancelled-login text, ends
                // the flow here: no authorization page opens and cb is not called. Any other
                // failure still opens the authorization page below.
                if (i == 10004 || StringUtils.sameText((CharSequence) s, (CharSequence) "用户取消登录")) {
                    return;
                }
                openAliAuthorize(activity, page, cb);
            }
        };
        if (AppInstallUtils.isBlankAppInstalled(activity)) {
            AliAuthHelper.login(loginCallback);
        } else {
            openAliAuthorize(activity, page, cb);
        }
    }

    /**
     * Opens AliAuthorizeAct and passes its result to handleAuthorizeResult, which is the only
     * place cb is used.
     */
    private static void openAliAuthorize(final Activity activity, PingbackPage page, final LoginSuccessListener cb) {
        if (PatchProxy.proxy(new Object[]{activity, page, cb}, null, changeQuickRedirect, true, 21723, new Class[]{Activity.class, PingbackPage.class, LoginSuccessListener.class}, Void.TYPE).isSupported) {
            return;
        }

        AliAuthorizeAct.startAuthorize(activity, "", 1, null, page, (authModel, authorResult, authReason) -> handleAuthorizeResult(cb, activity, authModel, authorResult, authReason));
    }

    /**
     * Maps the authorization page's result code. 1 ends quietly; 3, 4 and 5 call cb when it is
     * set; any other value shows the generic retry-later toast.
     */
    private static void handleAuthorizeResult(LoginSuccessListener cb, Activity activity, AlTipsParams authModel, int authorResult, String authReason) {
        if (PatchProxy.proxy(new Object[]{cb, activity, authModel, new Integer(authorResult), authReason}, null, changeQuickRedirect, true, 21803, new Class[]{LoginSuccessListener.class, Activity.class, AlTipsParams.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (authorResult == 1) {
            return;
        }
        if (authorResult == 3 || authorResult == 4 || authorResult == 5) {
            if (cb != null) {
                cb.loginSuccess();
            }
        } else {
            ToastUtils.showToast(activity, "系统异常，稍后重试");
        }
    }

    /**
     * Opens the url in the Taobao trade flow through TradeLauncher and reports true. This happens
     * when the url carries coupon_double11_url=1 or sq_open_tb=1 and the app checked by
     * isBlankAppInstalled is present. Otherwise it returns false so the caller can try the
     * browser. The flag tests are substring matches on the whole url.
     */
    private static boolean openTaobaoTrade(Activity activity, String url, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url, page}, null, changeQuickRedirect, true, 21724, new Class[]{Activity.class, String.class, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // url is non-null here because routeScheme rejects an empty url before calling.
        boolean needTaobaoBlankAuth = url.contains("coupon_double11_url=1");
        boolean needOpenTaobao = url.contains("sq_open_tb=1");
        if (!StringUtils.isEmpty(url) && (needTaobaoBlankAuth || needOpenTaobao) && AppInstallUtils.isBlankAppInstalled(activity)) {
            TradeLauncher.getInstance().openUrlWithCallback(TradeParamsBuilder.create(activity, url), null);
            return true;
        }
        return false;
    }

    private static boolean openWebPage(Activity activity, String url, boolean tracked, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url, Byte.valueOf(tracked ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 21725, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (isHttpUrl(url) && tracked) {
            BrowserActivity.startActivity(activity, url, page);
            return true;
        }
        return false;
    }

    /**
     * Matches the referrer path against the app's route table, and a SchemeUrlInterceptor, when
     * present, gets the first say. Three routes are tested first: user activation, category
     * collection and search. Any referrer that is not a coupon or dp root then goes through the
     * long chain of is*Path tests. Each test opens its page and usually returns true; false tells
     * routeScheme to fall back to the browser. Root paths end in the coupon-detail section at the
     * bottom.
     */
    private static boolean routeByPath(final PingbackBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 21726, new Class[]{PingbackBuilder.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        final Activity activity = builder.getActivity();
        Uri uri = builder.getUri();
        final String url = builder.getExtend();
        String refferer = builder.getReferrer();
        String source = builder.getSource();
        String title = builder.getTitle();
        builder.isAutoTrack();
        String apiTraceId = builder.getApiTraceId();
        final PingbackPage page = builder.getPage();
        final SchemeUrlInterceptor cb = builder.getCallback();

        // The interceptor receives the parsed uri, the raw url, referrer, source, title and page.
        // Returning true stops routing here, and routeScheme then reports true.
        if (cb != null && cb.onCheckSchemeUrlStartActivity(activity, uri, url, refferer, source, title, page)) {
            return true;
        }

        // /nj/active/ opens user activation with name, mobile, card_num and card_pass taken from
        // the query. A name that fails to decode stays empty, and missing parameters become empty
        // strings.
        if (isNjActivePath(refferer)) {
            String name = "";
            try {
                name = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("name")), "utf-8");
            } catch (Exception e) {
            }
            UserActiveParams activeParams = new UserActiveParams(name, StringUtils.nullToEmpty(uri.getQueryParameter("mobile")), StringUtils.nullToEmpty(uri.getQueryParameter("card_num")), StringUtils.nullToEmpty(uri.getQueryParameter("card_pass")));
            UserActiveAct.launchWithParams(activity, activeParams, page);
            return true;
        } else if (isZhekouGPath(refferer)) {
            boolean isWaterfall = false;
            try {
                isWaterfall = "1".equals(uri.getQueryParameter("waterfall"));
            } catch (Exception e) {
            }

            String ids = null;
            String collectionTitle = null;
            try {
                ids = uri.getQueryParameter("ids");
                collectionTitle = uri.getQueryParameter("title");
            } catch (Exception e) {
                e.printStackTrace();
            }
            PingbackPage collectionPage = PingbackPageUtil.copyPageByUrl(uri, page);
            CateCollectionAct.launch(activity, ids, SafeParser.parseIntOrDefault(source, 0), collectionTitle, isWaterfall, title, collectionPage);
            return true;
        } else if (isZhekouSearchPath(refferer)) {
            String query = "";
            String cids = "";
            String scene = "";
            String brands = "";
            int wordType = 0;
            int wordModule = 0;
            String showWord = "";
            String sid = "";
            int qrecType = 0;
            int platformId = 1;
            // All search parameters are read inside one try. The first URLDecoder.decode that
            // fails on a malformed escape aborts the rest, leaving every later field at its
            // default; for example, platformId stays 1.
            try {
                // getQueryParameter already returns the value decoded once, and URLDecoder decodes
                // it again, turning + into a space as well. A value sent as %2520 therefore
                // arrives here as %20 and ends up as a space.
                query = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("q")), "utf-8");
                cids = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("cate_ids")), "utf-8");
                scene = StringUtils.nullToEmpty(uri.getQueryParameter("scene"));
                brands = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("brand_ids")), "utf-8");
                wordType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("wordType")), 0);
                wordModule = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("wordModule")), 0);
                sid = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                showWord = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("show_word")), "utf-8");
                qrecType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("rec_type")), 0);
                platformId = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), 1);
            } catch (Exception e) {
            }
            SearchWord searchWord = null;
            // A SearchWord is built only when show_word is present. Without it, SearchActivity
            // gets only the plain query through SearchKeyword.
            if (!StringUtils.isEmpty(showWord)) {
                searchWord = new SearchWord();
                searchWord.setShowWord(showWord);
                searchWord.setSearchWord(query);
                searchWord.setStid(sid);
                searchWord.setQueryRecType(qrecType);
            }

            PingbackPage searchPage = PingbackPageUtil.copyPageByUrl(uri, page);
            // The url's stid is set on the copied page, as an empty string when the url has none.
            searchPage.setStid(sid);
            // scene=1, which appendSceneParam can force, opens the keyword coupon list with query,
            // category ids and brand ids. Any other scene opens the search screen, with word type,
            // module and platform tab mapped through their transport methods.
            if ("1".equals(scene)) {
                CateKwCouponListAct.start(activity, title, query, cids, brands, searchPage);
            } else {
                SearchActivity.start(activity, new SearchEntranceConfig()
                        .setSearchWord(searchWord)
                        .setSearchKeyword(SearchKeyword.buildSearchKeyword(query))
                        .setSearchWordType(SearchWordType.transport(wordType))
                        .setSearchModule(SearchModule.transport(wordModule))
                        .setTargetPlatformTab(PlatformTab.transport(platformId))
                        .setPage(searchPage));
            }
            return true;
        }

        // Root paths /zhekou/, /dp/zhekou/, /coupon/, /dp/coupon/ and /dp/ skip this whole chain
        // and go to the coupon-detail section at the bottom. Every other referrer is matched here
        // in order, and the first matching test decides.
        if (!isZhekouPath(refferer) && !isDpPath(refferer)) {
            // /zhekou/t/g/<id> opens the level-1 category list for the numeric source, or for 0
            // when the source is not a number.
            if (isZhekouTGroupPath(refferer)) {
                PingbackPage teamPage = PingbackPageUtil.copyPageByUrl(uri, page);
                CateLevel1DataListAct.launch(activity, SafeParser.parseIntOrDefault(source, 0), title, teamPage);
                return true;
            }
            if (isZhekouCenterPath(refferer)) {
                MainAct.openMainPage(activity);
                return true;
            }
            if (isZhekouCollectionPath(refferer)) {
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "checkSchemeUrlStartActivity 合集 ");
                }
                PingbackPage collectionPage = PingbackPageUtil.copyPageByUrl(uri, page);
                CouponCollectionAct.start(activity, source, collectionPage);
                return true;
            }
            // The expiring-favorites page opens only for a logged-in user, but the url is reported
            // handled either way. A logged-out user sees nothing, and no browser fallback happens.
            if (isCollectLastPath(refferer)) {
                if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                    PingbackPage favoritePage = PingbackPageUtil.copyPageByUrl(uri, page);
                    UserFavoriteWillExpireAct.start(activity, favoritePage);
                }
                return true;
            }
            if (isZhekouUserRecPath(refferer)) {
                PingbackPage recPage = PingbackPageUtil.copyPageByUrl(uri, page);
                CouponListRecAct.start(activity, recPage);
                return true;
            }
            if (isCouponUserRecPath(refferer)) {
                PingbackPage recPage = PingbackPageUtil.copyPageByUrl(uri, page);
                UserRecAct.start(activity, recPage);
                return true;
            }
            // The consult screen opens with null for all three of its extra arguments.
            if (isCustomerServicePath(refferer)) {
                PingbackPage csPage = PingbackPageUtil.copyPageByUrl(uri, page);
                QiYuKeFuManager.getInstance().startConsult(activity, null, null, null);
                return true;
            }
            if (isCouponShopPath(refferer)) {
                PingbackPage shopPage = PingbackPageUtil.copyPageByUrl(uri, page);
                ShopDetailAct.start(activity, source, null, shopPage);
                return true;
            }
            // Red-bag and topic urls are app-host web pages. They open in the browser with page
            // parameters appended and tracking forced on, whatever the builder's own setting; a
            // non-http scheme still gives false.
            if (isRedbagPath(refferer)) {
                return openWebPage(activity, PingbackPageUtil.appendPageParams(url, page), true, page);
            }
            if (isSpecialTopicPath(refferer)) {
                return openWebPage(activity, PingbackPageUtil.appendPageParams(url, page), true, page);
            }
            // Taobao detail starts from the channel, bid, stid and position stored on the page.
            // Url parameters override them only when present and valid: a non-empty bid or stid, a
            // pos other than -1, a channel_id above 0.
            if (isAliTaobaoDetailPath(refferer)) {
                int pagechannel = PingbackPageUtil.getChannelValue(page);
                String pagebid = PingbackPageUtil.getBidValue(page);
                String pagestid = PingbackPageUtil.getStidValue(page);
                int pagepos = PingbackPageUtil.getPosValue(page);
                String decodeTrackUrl = "";
                String decodeTicketUrl = "";
                String itemId = "";
                int productType = 2;
                String fid = "";
                String passThrough = "";
                int recType = 0;
                try {
                    itemId = StringUtils.nullToEmpty(uri.getQueryParameter("item_id"));
                    // product_type defaults to 2 here, while the coupon-detail section at the
                    // bottom defaults it to 0.
                    productType = SafeParser.parseIntOrDefault(uri.getQueryParameter("product_type"), 2);
                    decodeTrackUrl = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("track_url")), "utf-8");
                    decodeTicketUrl = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("ticket_url")), "utf-8");
                    String channel = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                    String _bid = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("bid")), "utf-8");
                    if (!StringUtils.isEmpty(_bid)) {
                        pagebid = _bid;
                    }
                    String _stid = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    if (!StringUtils.isEmpty(_stid)) {
                        pagestid = _stid;
                    }
                    fid = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("fid")), "utf-8");

                    // Example: a page at position 4 with pos=-1 in the url keeps 4, because -1 is
                    // also the missing-value default. pos=0 replaces it with 0.
                    int pos = SafeParser.parseIntOrDefault(uri.getQueryParameter("pos"), -1);
                    if (pos != -1) {
                        pagepos = pos;
                    }
                    recType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("rec_type")), 0);
                    passThrough = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("pass_through")), "utf-8");

                    // Example: page channel 7 with channel_id=0 keeps 7, while channel_id=12 gives
                    // 12.
                    if (!StringUtils.isEmpty(channel)) {
                        int channelValue = SafeParser.parseIntOrDefault(channel, 0);
                        if (channelValue > 0) {
                            pagechannel = channelValue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PingbackPage detailPage = PingbackPageUtil.copyPageByUrl(uri, page);
                // The copy of the detail page gets the overriding channel and bid. stid and
                // position travel as separate arguments instead.
                detailPage = PingbackPageUtil.copyPageWithChannelBid(detailPage, pagechannel, pagebid);
                SuperSearchDetailAct.startDetail(activity, itemId, pagestid, fid, decodeTrackUrl, decodeTicketUrl, productType, passThrough, pagepos, recType, 0, detailPage);
                return true;
            }
            // Shared by the branches below. Each branch that reads pos sets it from the url, with
            // -1 when missing; the other branches leave it at -1.
            int pos = -1;
            if (isAccountLoginPath(refferer)) {
                StringUtils.isEmpty(StringUtils.nullToEmpty(uri.getQueryParameter("need_bind_mobile")));
                // Opens the login dialog with no follow-up action; the url is reported handled
                // whatever the user does.
                AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createForActivity(activity, page));
                return true;
            }
            if (isH5SharePath(refferer)) {
                ShareDialogHelper.showShareFromUri(activity, uri, PingbackPageUtil.copyPageByUrl(uri, page));
                return true;
            }
            if (isAppliedCouponPath(refferer)) {
                UserCouponAct.start(activity, PingbackPageUtil.copyPageByUrl(uri, page));
                return true;
            }
            // The collect-coupon list opens as tab 1 of the cart. It opens inside the main screen
            // when MainAct is alive and has its cart tab enabled, otherwise as a standalone
            // CpCartAct.
            if (isCollectCouponPath(refferer)) {
                PingbackPage cartPage = PingbackPageUtil.copyPageByUrl(uri, page);
                if (MainAct.getInstance() != null && MainAct.getInstance().isCartTabEnabled()) {
                    MainAct.openCartTab(activity, 1);
                } else {
                    CpCartAct.startWithTab(activity, 1, cartPage);
                }
                return true;
            }
            if (isSettingPath(refferer)) {
                UserSettingAct.start(activity, page);
                return true;
            }
            if (isSysNotifySettingPath(refferer)) {
                NotificationUtils.openNotificationSettings(activity);
                return true;
            }
            if (isTaobaoAuthPath(refferer)) {
                // Only hands a login request for this activity to the binding store; no page is
                // started here.
                AccountManager.getInstance().getBindingStore().setParams(LoginRequestBuilder.createForActivity(activity, page));
                return true;
            }
            if (isTaobaoOrderPath(refferer)) {
                // tab_index selects the order tab, or 0 when it is missing or not a number.
                UserOrderAct.startWithTab(activity, SafeParser.parseIntOrDefault(uri.getQueryParameter("tab_index"), 0), page);
                return true;
            }
            if (isTaobaoCartPath(refferer)) {
                // The cart opens inside the main screen on tab 0, unless new_page=1 asks for a
                // standalone page or MainAct cannot show a cart tab. A missing new_page counts as
                // 0.
                if (!"1".equals(StringUtils.defaultIfEmpty(uri.getQueryParameter("new_page"), "0")) && MainAct.getInstance() != null
                        && MainAct.getInstance().isCartTabEnabled()) {
                    MainAct.openCartTab(activity, 0);
                } else {
                    CpCartAct.start(activity, page);
                }
                return true;
            }
            // Free-coupon detail: channel starts from the page, and a channel_id above 0 overrides
            // it. stid, mid, activity type, the seckill fields, rec type and platform come from
            // the url in one try, so a bad escape leaves the later fields at their defaults.
            if (isFreeCouponPath(refferer)) {
                int channel = PingbackPageUtil.getChannelValue(page);
                String stid = "";
                String platformId = "";
                String mid = "";
                String activityType = "";
                String seckillEventId = "";
                int recType = 0;
                int seckillCouponType = 0;
                try {
                    String channelId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                    stid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    mid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("mid")), "utf-8");
                    activityType = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("activity_type")), "utf-8");
                    seckillEventId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("seckill_event_id")), "utf-8");
                    recType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("rec_type")), 0);
                    seckillCouponType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("seckill_coupon_type")), 0);
                    pos = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("pos")), -1);
                    SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("material_type")), 0);
                    platformId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), "utf-8");
                    if (!StringUtils.isEmpty(channelId)) {
                        int channelValue = SafeParser.parseIntOrDefault(channelId, 0);
                        if (channelValue > 0) {
                            channel = channelValue;
                        }
                    }
                } catch (Exception e) {
                }
                PingbackPage seckillPage = PingbackPageUtil.copyPageByUrl(uri, page);
                // activity_type 5, 14, 15 or 16 opens the seckill detail, and 45 opens the
                // platform detail built from a carried Coupon. Any other value, including a
                // missing one, shows a sold-out toast and opens nothing.
                if (!String.valueOf(5).equals(activityType) && !String.valueOf(14).equals(activityType) && !String.valueOf(15).equals(activityType)
                        && !String.valueOf(16).equals(activityType)) {
                    if (String.valueOf(45).equals(activityType)) {
                        PingbackPage detailPage = PingbackPageUtil.copyPageWithChannel(seckillPage, channel);
                        Coupon coupon = new Coupon();
                        coupon.setCouponIdStr(source);
                        coupon.setItemId(source);
                        coupon.setLocalApiTraceId(apiTraceId);
                        coupon.setStid(stid);
                        coupon.setMid(mid);
                        // activityType is known to be 45 here, so the parse cannot fail.
                        coupon.setActivityType(StringUtils.isEmpty(activityType) ? 0 : Integer.parseInt(activityType));
                        coupon.setJumpUrl("");
                        coupon.setCateId(0);
                        coupon.setLocalListPos(pos);
                        coupon.setPlatformId(SafeParser.parseIntOrDefault(platformId, 0));
                        ProductDetailParams params = new ProductDetailParams().setCarryCoupon(coupon)
                                .setSearchParams(null).setPosition(pos).setChannelId(detailPage.getChannel())
                                .setDynamicUi(coupon.isNewRebateCardStyle()).setPage(detailPage);
                        // The platform detail id is set after the builder chain: -101 here, while
                        // the balance-buy branch below sets -106.
                        params.setPlatformDetailId(-101);
                        PlatformDetailActivity.start(activity, params);
                    } else {
                        ToastUtils.showToast(activity, "这个商品抢光了，去买其他商品吧");
                    }
                } else {
                    HSeckillCouponDetailAct.start(activity, source, activityType, stid, apiTraceId, seckillEventId, pos, recType, seckillCouponType,
                            PingbackPageUtil.copyPageWithChannel(seckillPage, channel));
                }
                // Every free-coupon outcome, the toast included, counts as handled.
                return true;
            }
            if (isCouponAdPath(refferer)) {
                String adId = StringUtils.nullToEmpty(uri.getQueryParameter("ad_id"));
                PingbackPage adPage = PingbackPageUtil.copyPageByUrl(uri, page);
                // ad_id is parsed as a long, 0 when missing or not numeric, and the ad detail
                // opens with empty AdPramas.
                SqkbAdDetailActivity.start(activity, SafeParser.parseLongOrDefault(adId, 0L), new AdPramas(), adPage);
                return true;
            }
            if (isBindMobilePath(refferer)) {
                // The url is consumed with nothing opened, so it never falls back to the browser.
                return true;
            }
            // The mentor task list needs MainAct to choose between its web tab and the browser.
            // When MainAct does not exist yet, one delayed attempt runs after 500 ms, and the url
            // is reported handled at once. That attempt uses a Handler bound to the calling
            // thread's Looper, so this code must run on a Looper thread.
            if (isMentorTaskListPath(refferer)) {
                if (MainAct.getInstance() == null) {
                    // the main page is not ready yet, try again a little later
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21814, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // If MainAct is still missing at this point, openInBrowserOrMain falls
                            // back to the browser; there is no second retry.
                            openInBrowserOrMain(activity, url, page);
                        }
                    }, 500L);
                    return true;
                }
                // Its result is returned as is. A false here, from a parse error, also stops
                // routeScheme's browser fallback for this path.
                return openInBrowserOrMain(activity, url, page);
            }
            // Balance-buy detail copies the page with the url's channel_id alone, 0 when missing.
            // It carries a Coupon into PlatformDetailActivity with platform detail id -106.
            if (isBalanceBuyDetailPath(refferer)) {
                String activityType = "";
                String stid = "";
                String mid = "";
                int channel = 0;
                String platformId = "";
                try {
                    stid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    mid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("mid")), "utf-8");
                    activityType = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("activity_type")), "utf-8");
                    URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("jumpUrl")), "utf-8");
                    URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("cate_ids")), "utf-8");
                    channel = SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8"), 0);
                    pos = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("pos")), -1);
                    platformId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PingbackPage detailPage = PingbackPageUtil.copyPageWithChannel(page, channel);
                // A missing activity_type defaults to 47, so the empty-check in setActivityType
                // below cannot pick 0.
                if (StringUtils.isEmpty(activityType)) {
                    activityType = String.valueOf(47);
                }
                Coupon coupon = new Coupon();
                coupon.setCouponIdStr(source);
                coupon.setItemId(source);
                coupon.setLocalApiTraceId(apiTraceId);
                coupon.setStid(stid);
                coupon.setMid(mid);
                // Integer.parseInt throws on a non-numeric activity_type such as abc. The
                // exception escapes to routeScheme's catch, which returns false and opens nothing.
                coupon.setActivityType(StringUtils.isEmpty(activityType) ? 0 : Integer.parseInt(activityType));
                coupon.setJumpUrl("");
                coupon.setCateId(0);
                coupon.setLocalListPos(pos);
                coupon.setPlatformId(SafeParser.parseIntOrDefault(platformId, 0));
                ProductDetailParams params = new ProductDetailParams().setCarryCoupon(coupon).setSearchParams(null)
                        .setPosition(pos).setChannelId(detailPage.getChannel()).setDynamicUi(coupon.isNewRebateCardStyle())
                        .setPage(detailPage);
                params.setPlatformDetailId(-106);
                PlatformDetailActivity.start(activity, params);
                return true;
            }
            // Red-packet subsidy: activity_type, defaulting to 24, picks the detail screen. 32
            // uses buildNewManIntent, 28 the gift detail, 24 the knock detail and 35 the knock v3
            // detail; anything else opens the generic coupon detail. channel comes only from the
            // url and stays 0 unless channel_id is above 0.
            if (isRedpacketSubsidyPath(refferer)) {
                String type = "";
                String fid = "";
                String activityType = "";
                String jumpUrl = "";
                int actId = 0;
                String platformId = "";
                int channel = 0;
                String stid = "";
                String mid = "";
                String passThrough = "";
                try {
                    String channelId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                    stid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    mid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("mid")), "utf-8");
                    fid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("fid")), "utf-8");
                    activityType = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("activity_type")), "utf-8");
                    jumpUrl = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("jumpUrl")), "utf-8");
                    type = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("type")), "utf-8");
                    pos = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("pos")), -1);
                    actId = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("act_id")), 0);
                    platformId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), "utf-8");
                    passThrough = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("pass_through")), "utf-8");
                    if (!StringUtils.isEmpty(channelId)) {
                        int channelValue = SafeParser.parseIntOrDefault(channelId, 0);
                        if (channelValue > 0) {
                            channel = channelValue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (StringUtils.isEmpty(activityType)) {
                    activityType = String.valueOf(24);
                }
                PingbackPage detailPage = PingbackPageUtil.copyPageByUrl(uri, page);
                if (String.valueOf(32).equals(activityType)) {
                    ActivityUtils.startActivitySafely(activity, DetailIntents.buildNewManIntent(activity, source, apiTraceId, stid,
                            PingbackPageUtil.copyPageWithChannel(detailPage, channel), mid, activityType, jumpUrl, type, pos, null, platformId));
                } else if (String.valueOf(28).equals(activityType)) {
                    NewGiftDetailActivity.start(activity, source, apiTraceId, stid,
                            PingbackPageUtil.copyPageWithChannel(detailPage, channel), mid, activityType, jumpUrl, type, pos);
                } else if (String.valueOf(24).equals(activityType)) {
                    KnockCouponDetailActivity.launch(activity, source, apiTraceId, stid,
                            PingbackPageUtil.copyPageWithChannel(detailPage, channel), mid, activityType, jumpUrl, type, pos);
                } else if (String.valueOf(35).equals(activityType)) {
                    CouponNavigator.openKnockV3DetailFull(activity, source, apiTraceId, stid,
                            PingbackPageUtil.copyPageWithChannel(detailPage, channel), mid, activityType, jumpUrl, type, pos,
                            null, String.valueOf(actId), 0, 0);
                } else {
                    // The generic fallback builds a Coupon whose id is the source parsed as a
                    // long, 0 when not numeric. The same values are then passed through
                    // CouponParamsBuilder.
                    Coupon coupon = new Coupon();
                    coupon.setItemId(source);
                    coupon.setStid(stid);
                    coupon.setCouponId(SafeParser.parseLongOrDefault(source, 0L));
                    coupon.setCouponIdStr(source);
                    coupon.setPlatformId(SafeParser.parseIntOrDefault(platformId, 0));
                    coupon.setMid(mid);
                    coupon.setFid(fid);
                    coupon.setLocalApiTraceId(apiTraceId);
                    coupon.setActId(actId);
                    coupon.setActivityType(SafeParser.parseIntOrDefault(activityType, 0));
                    CouponParamsBuilder params = new CouponParamsBuilder();
                    params.setCoupon(coupon).setPosition(pos).setActivityType(SafeParser.parseIntOrDefault(activityType, 0)).setMid(mid).setStid(stid).setFid(fid).setPassThrough(passThrough)
                            .setPlatformId(SafeParser.parseIntOrDefault(platformId, 0)).setActId(String.valueOf(actId))
                            .setPage(PingbackPageUtil.copyPageWithChannel(detailPage, channel)).setActivity(activity);
                    CouponNavigator.openJPCouponDetail(params);
                }
                return true;
            }
            // Hidden-coupon detail: channel is channel_id parsed with 0 as the default, with no
            // fallback to the page channel.
            if (isHideCouponPath(refferer)) {
                String platformId = "";
                String activityType = "";
                String subsidyActivityId = "";
                String mid = "";
                int channel = 0;
                String stid = "";
                String type = "";
                try {
                    String channelId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                    stid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    mid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("mid")), "utf-8");
                    activityType = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("activity_type")), "utf-8");
                    type = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("type")), "utf-8");
                    pos = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("pos")), -1);
                    platformId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), "utf-8");
                    subsidyActivityId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("subsidy_activity_id")), "utf-8");
                    channel = SafeParser.parseIntOrDefault(channelId, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CouponNavigator.openHiddenDetail(activity, source, apiTraceId, stid,
                        PingbackPageUtil.copyPageWithChannel(PingbackPageUtil.copyPageByUrl(uri, page), channel),
                        mid, activityType, type, pos, null, subsidyActivityId, platformId);
                return true;
            }
            // Brand-subsidy detail reads the same fields as the hidden-coupon route except type,
            // which is passed as an empty string.
            if (isBrandSubsidyPath(refferer)) {
                String stid = "";
                String platformId = "";
                String subsidyActivityId = "";
                String mid = "";
                int channel = 0;
                String activityType = "";
                try {
                    String channelId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                    stid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    mid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("mid")), "utf-8");
                    activityType = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("activity_type")), "utf-8");
                    pos = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("pos")), -1);
                    platformId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), "utf-8");
                    subsidyActivityId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("subsidy_activity_id")), "utf-8");
                    channel = SafeParser.parseIntOrDefault(channelId, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CouponNavigator.openBrandDetail(activity, source, apiTraceId, stid,
                        PingbackPageUtil.copyPageWithChannel(PingbackPageUtil.copyPageByUrl(uri, page), channel),
                        mid, activityType, "", pos, null, subsidyActivityId, platformId);
                return true;
            }
            // The cart detail opens only when coupon_id, item_id and cate_id are all present.
            // Otherwise nothing opens, but the url is still reported handled.
            if (isFreeCouponCartPath(refferer)) {
                String couponId = StringUtils.nullToEmpty(uri.getQueryParameter("coupon_id"));
                String itemId = StringUtils.nullToEmpty(uri.getQueryParameter("item_id"));
                String cateId = StringUtils.nullToEmpty(uri.getQueryParameter("cate_id"));
                if (!StringUtils.isEmpty(couponId) && !StringUtils.isEmpty(itemId)
                        && !StringUtils.isEmpty(cateId)) {
                    AliWebDetailAct.start(activity, itemId, "", page, couponId, cateId);
                    return true;
                }
                return true;
            }
            if (isAliOrderListPath(refferer)) {
                // tab is passed as a code string, empty when missing.
                UserOrderAct.startWithCode(activity, StringUtils.nullToEmpty(uri.getQueryParameter("tab")), page);
                return true;
            }
            // targetUrl is decoded and shown in the Ali order sub-page. A decode failure opens
            // nothing but still reports true.
            if (isAliOrderDetailPath(refferer)) {
                try {
                    AliOrderSubPageAct.start(activity,
                            URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("targetUrl")), "utf-8"), page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The tmall chaoshi and tmall import paths open the same market screen with the
            // decoded targetUrl and index 0. Decode failures are swallowed without a page.
            if (isTmallChaoshiPath(refferer)) {
                try {
                    AliTmallMarketAct.open(activity,
                            URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("targetUrl")), "utf-8"), 0, page);
                } catch (Exception e) {
                }
                return true;
            }
            if (isTmallImportPath(refferer)) {
                try {
                    AliTmallMarketAct.open(activity,
                            URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("targetUrl")), "utf-8"), 0, page);
                } catch (Exception e) {
                }
                return true;
            }
            if (isCouponFollowPath(refferer)) {
                // The followed-products screen gets FpParams with only the page set.
                FpParams params = new FpParams();
                params.setPage(page);
                FollowProductAct.start(activity, params);
                return true;
            }
            // Distribute coupon detail: channel starts from the page, and a channel_id above 0
            // overrides it. source is passed as the first detail argument, with the url's stid
            // last.
            if (isDistributeCouponPath(refferer)) {
                int channel = PingbackPageUtil.getChannelValue(page);
                String stid = "";
                try {
                    stid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    String channelId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                    if (!StringUtils.isEmpty(channelId)) {
                        int channelValue = SafeParser.parseIntOrDefault(channelId, 0);
                        if (channelValue > 0) {
                            channel = channelValue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MentorDetailActivity.start(activity, source,
                        PingbackPageUtil.copyPageWithChannel(PingbackPageUtil.copyPageByUrl(uri, page), channel),
                        stid);
                return true;
            }
            // Reported handled; only an install check runs.
            if (isPickupTaobaoPath(refferer)) {
                AppInstallUtils.isBlankPackageInstalled(activity);
                return true;
            }
            // Opens the title search guide with the page as an extra. back_from is added only when
            // the url has a non-empty value for it.
            if (isTitleGuidePath(refferer)) {
                String backFrom = StringUtils.nullToEmpty(uri.getQueryParameter("back_from"));
                Intent intent = new Intent();
                intent.putExtra("page", page);
                if (!StringUtils.isEmpty(backFrom)) {
                    intent.putExtra("back_from", backFrom);
                }
                intent.setClass(activity, TitleSearchGuideActivity.class);
                ActivityUtils.startActivitySafely(activity, intent);
                return true;
            }
            // Builds the product detail intent from the url. stid starts from the page and is
            // replaced when the url has one; pos defaults to 0 here, not -1. Any exception, a bad
            // escape included, skips the launch, yet the url still counts as handled.
            if (isWulaxinDetailPath(refferer)) {
                PingbackPageUtil.getChannelValue(page);
                PingbackPageUtil.getBidValue(page);
                String stid = PingbackPageUtil.getStidValue(page);
                try {
                    String channelId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                    StringUtils.isEmpty(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("bid")), "utf-8"));
                    String stidParam = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                    if (!StringUtils.isEmpty(stidParam)) {
                        stid = stidParam;
                    }
                    String fid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("fid")), "utf-8");
                    String mid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("mid")), "utf-8");
                    int activityType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("activity_type")), 0);
                    int recType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("rec_type")), 0);
                    String eventId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("event_id")), "utf-8");
                    String passThrough = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("pass_through")), "utf-8");
                    URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("ac_id")), "utf-8");
                    String actId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("act_id")), "utf-8");
                    int position = SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("pos")), "utf-8"), 0);
                    int sourceType = SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("source_type")), "utf-8"), 0);
                    SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("coupon_promo_type")), "utf-8"), 0);
                    SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), 1);
                    URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("url")), "utf-8");
                    URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("ticket_url")), "utf-8");
                    SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("product_type")), "utf-8"), 0);
                    if (!StringUtils.isEmpty(channelId)) {
                        SafeParser.parseIntOrDefault(channelId, 0);
                    }
                    // The intent from buildDetailIntent receives the original page object, not a
                    // copy made from the url.
                    ActivityUtils.startActivitySafely(activity,
                            GoodsActiveUserProductDetailFragment.buildDetailIntent(activity, source, apiTraceId, stid, fid, position, mid, activityType, passThrough, recType,
                                    eventId, actId, false, sourceType, page));
                } catch (Exception e) {
                }
                return true;
            }
            // Hands the uri to launchOutsideApp and reports the url handled whatever that does.
            if (isOutsiteLaunchPath(refferer)) {
                launchOutsideApp(activity, uri);
                return true;
            }
            // Starts the price-compare guide and returns false, so routeScheme also opens the url
            // in the browser when it is http(s) and tracking is on. This path and /outsite/launch/
            // are compared case-sensitively, unlike most other tests.
            if (isPriceCompareCoursePath(refferer)) {
                CookieHelper.getInstance().startPriceCompareGuide();
                return false;
            }
            // Opens the decoded targetUrl, not the scheme url, in the browser.
            if (isOilPath(refferer)) {
                try {
                    BrowserActivity.startActivity(activity,
                            URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("targetUrl")), "utf-8"), page);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Member center follows the mentor pattern: one 500 ms retry when MainAct is missing,
            // then openWebOrMain. openWebOrMain picks the main screen's pending tab or the
            // browser.
            if (isMemberCenterPath(refferer)) {
                if (MainAct.getInstance() == null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21815, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            openWebOrMain(activity, url, page);
                        }
                    }, 500L);
                    return true;
                }
                return openWebOrMain(activity, url, page);
            }
            // /equityMarket/ opens main tab index 11 when MainAct has the nj_vip tab, otherwise
            // the browser. It waits 500 ms in the same way when MainAct is missing.
            if (equalsPath("/equityMarket/", refferer)) {
                if (MainAct.getInstance() == null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21816, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            openTabPage(activity, "nj_vip", 11, url, page);
                        }
                    }, 500L);
                    return true;
                }
                return openTabPage(activity, "nj_vip", 11, url, page);
            }
            // The url counts as handled even when the hotel screen throws while launching.
            if (isHotelComparePath(refferer)) {
                try {
                    HotelMainFragment.launch(activity, page);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            // Any referrer that begins with /nj_mall/, matched case-sensitively (for example
            // /nj_mall/list/), opens main tab index 12 when MainAct has the mall tab, otherwise
            // the browser.
            if (startsWithPrefix("/nj_mall/", refferer)) {
                if (MainAct.getInstance() == null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21817, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            openTabPage(activity, "mall", 12, url, page);
                        }
                    }, 500L);
                    return true;
                }
                return openTabPage(activity, "mall", 12, url, page);
            }
            // Sid paths open their decoded targetUrl through loginThenOpen. The choice between
            // trade flow and browser comes from isTaobaoSidUrl applied to the outer scheme url,
            // not to targetUrl.
            if (isTaobaoSidPath(refferer)) {
                try {
                    loginThenOpen(activity, URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("targetUrl")), "utf-8"),
                            isTaobaoSidUrl(uri.toString()), page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The launch page is a copy whose from_spid has the current spid joined on; url
            // parameters are then copied into it. With a null page, UriLauncher gets null.
            if (isPlatformLaunchPath(refferer)) {
                PingbackPage launchPage;
                if (page != null) {
                    launchPage = PingbackPageUtil.copyPage(page);
                    launchPage.setFrom_spid(SpidFormatter.joinSpids(launchPage.getFrom_spid(), launchPage.getSpid()));
                } else {
                    launchPage = null;
                }
                PingbackPage targetPage = launchPage != null ? PingbackPageUtil.copyPageByUrl(uri, launchPage) : launchPage;
                new UriLauncher().launch(uri, activity, targetPage);
                return true;
            }
            // No test matched, so routeScheme opens the url in the browser when it can.
            return false;
        }

        // zhekou / dp paths: a numeric last segment is a coupon id, anything else opens the home page
        if (StringUtils.isDigits(source)) {
            // Coupon-detail section for root paths with a numeric source. bid, stid and channel
            // start from the page, and url values replace them when present; a channel_id of 0 or
            // below keeps the page channel. Example: page channel 7 with channel_id=-3 gives 7.
            int pageChannel = PingbackPageUtil.getChannelValue(page);
            String bid = PingbackPageUtil.getBidValue(page);
            String stid = PingbackPageUtil.getStidValue(page);
            String mid = "";
            int recType = 0;
            int couponPromoType = 0;
            int channel = pageChannel;
            int productType = 0;
            String trackUrl = "";
            String acId = "";
            String ticketUrl = "";
            String fid = "";
            String passThrough = "";
            int position = 0;
            int activityType = 0;
            int sourceType = 0;
            int platformId = 1;
            // A single try reads every field, so a malformed escape stops at that field and leaves
            // the rest at their defaults, for example platformId 1.
            try {
                String channelId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("channel_id")), "utf-8");
                String bidParam = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("bid")), "utf-8");
                if (!StringUtils.isEmpty(bidParam)) {
                    bid = bidParam;
                }
                String stidParam = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("stid")), "utf-8");
                if (!StringUtils.isEmpty(stidParam)) {
                    stid = stidParam;
                }
                fid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("fid")), "utf-8");
                mid = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("mid")), "utf-8");
                activityType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("activity_type")), 0);
                recType = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("rec_type")), 0);
                URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("event_id")), "utf-8");
                passThrough = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("pass_through")), "utf-8");
                acId = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("ac_id")), "utf-8");
                position = SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("pos")), "utf-8"), 0);
                sourceType = SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("source_type")), "utf-8"), 0);
                couponPromoType = SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("coupon_promo_type")), "utf-8"), 0);
                platformId = SafeParser.parseIntOrDefault(StringUtils.nullToEmpty(uri.getQueryParameter("platform_id")), 1);
                trackUrl = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("url")), "utf-8");
                ticketUrl = URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("ticket_url")), "utf-8");
                productType = SafeParser.parseIntOrDefault(URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("product_type")), "utf-8"), 0);
                if (!StringUtils.isEmpty(channelId)) {
                    channel = SafeParser.parseIntOrDefault(channelId, 0);
                    if (channel <= 0) {
                        channel = pageChannel;
                    }
                }
            } catch (Exception e) {
            }
            PingbackPage detailPage = PingbackPageUtil.copyPageByUrl(uri, page);
            // coupon_promo_type=1 takes precedence over the platform and opens the coupon detail
            // with only the id and promo fields. Otherwise platform_id 3 and 4 use their own
            // helpers. Any other value, including the default 1, builds the full Coupon below.
            if (couponPromoType == 1) {
                Coupon coupon = new Coupon();
                // The source is all digits here, but a digit string too long for a long makes
                // Long.valueOf throw, which ends in routeScheme's catch.
                coupon.setCouponId(Long.valueOf(source));
                coupon.setStid(stid);
                coupon.setFid(fid);
                coupon.setMid(mid);
                coupon.setActivityType(activityType);
                coupon.setRecType(recType);
                coupon.setProductType(productType);
                coupon.setCouponPromoType(couponPromoType);
                CouponNavigator.openJPCouponDetail(CouponParamsBuilder.createAtPosition(activity, coupon, position,
                        PingbackPageUtil.copyPageWithChannelBid(detailPage, channel, bid)));
            } else if (platformId == 3) {
                openCouponDetail(activity, source, page, channel, fid, trackUrl, ticketUrl, platformId, position, passThrough);
            } else if (platformId == 4) {
                openCouponBuyDetail(activity, source, page, channel, fid, trackUrl, ticketUrl, platformId, position, passThrough);
            } else {
                Coupon coupon = new Coupon();
                coupon.setUrl(trackUrl);
                coupon.setInternalTicket_url(ticketUrl);
                // A non-empty fid marks the coupon as rebated with an empty CouponRebate. Without
                // fid, the rebate fields are left as they are.
                if (!StringUtils.isEmpty(fid)) {
                    CouponRebate couponRebate = new CouponRebate();
                    coupon.setRebate(true);
                    coupon.setRebate(couponRebate);
                    coupon.setFid(fid);
                }
                coupon.setItemId(source);
                coupon.setStid(stid);
                coupon.setCouponId(SafeParser.parseLongOrDefault(source, 0L));
                coupon.setCouponIdStr(source);
                coupon.setPlatformId(platformId);
                coupon.setMid(mid);
                coupon.setLocalApiTraceId(apiTraceId);
                coupon.setActivityType(activityType);
                coupon.setRecType(recType);
                CouponParamsBuilder params = new CouponParamsBuilder();
                params.setCoupon(coupon).setPosition(position).setActivityType(activityType).setFid(fid).setMid(mid).setSourceType(sourceType).setActId(acId).setRecType(recType)
                        .setPage(PingbackPageUtil.copyPageWithChannelBid(detailPage, channel, bid)).setPassThrough(passThrough).setActivity(activity);
                CouponNavigator.openJPCouponDetail(params);
            }
        } else {
            // A root path whose last segment is not a number, such as /zhekou/ itself, opens the
            // home page.
            MainAct.openHomePage(activity);
        }
        // Both outcomes of the root section report the url handled.
        return true;
    }

    /**
     * Opens url once the user has both an app login and a sid. A logged-in user with a sid goes
     * straight to openTradeOrBrowser, and one without a sid goes through loginThenCallback and
     * then fetchSidThenOpen. A logged-out user sees the login dialog first, and on success the
     * same two checks run again. isJumpApp then picks the trade flow over the browser.
     */
    private static void loginThenOpen(final Activity activity, final String url, final boolean isJumpApp, final PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, url, Byte.valueOf(isJumpApp ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 21727, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AccountUtil.isLogin()) {
            if (!StringUtils.isEmpty(AccountUtil.getSid2())) {
                openTradeOrBrowser(activity, url, isJumpApp, page);
            } else {
                loginThenCallback(activity, () -> {
                    openSidPage(activity, url, isJumpApp, page);
                }, page);
            }
        } else {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21818, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    // The login state is checked again after the dialog; if the user is still not
                    // logged in, nothing happens.
                    if (AccountUtil.isLogin()) {
                        if (!StringUtils.isEmpty(AccountUtil.getSid2())) {
                            openTradeOrBrowser(activity, url, isJumpApp, page);
                        } else {
                            loginThenCallback(activity, () -> {
                                fetchSidOnLogin(activity, url, isJumpApp, page);
                            }, page);
                        }
                    }
                }

                // Forwards to fetchSidThenOpen with the same arguments.
                private void fetchSidOnLogin(final Activity activity, final String url, final boolean isJumpApp, final PingbackPage page) {
                    if (PatchProxy.proxy(new Object[]{activity, url, Byte.valueOf(isJumpApp ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 21819, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    fetchSidThenOpen(activity, url, isJumpApp, page);
                }
            }, page));
        }
    }

    /**
     * Used by the logged-in path and has the same effect as fetchSidOnLogin: it forwards to
     * fetchSidThenOpen.
     */
    private static void openSidPage(Activity activity, String url, boolean isJumpApp, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, url, Byte.valueOf(isJumpApp ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 21802, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        fetchSidThenOpen(activity, url, isJumpApp, page);
    }

    /**
     * true hands the url to TradeLauncher with no callback; false opens BrowserActivity with the
     * page.
     */
    private static void openTradeOrBrowser(Activity activity, String url, boolean isJumpApp, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, url, Byte.valueOf(isJumpApp ? (byte) 1 : (byte) 0), page}, null, changeQuickRedirect, true, 21728, new Class[]{Activity.class, String.class, Boolean.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isJumpApp) {
            TradeLauncher.getInstance().openUrlWithCallback(TradeParamsBuilder.create(activity, url), null);
        } else {
            BrowserActivity.startActivity(activity, url, page);
        }
    }

    /**
     * True only when the url is non-empty, the app checked by isBlankAppInstalled is present, and
     * the url contains coupon_double11_url=1 or sq_open_tb=1. These are the same flags
     * openTaobaoTrade tests, but the install check here uses the application context.
     */
    private static boolean isTaobaoSidUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 21729, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (StringUtils.isEmpty(url) || !AppInstallUtils.isBlankAppInstalled(CardApp.getApp())) {
            return false;
        }
        boolean needTaobaoBlankAuth = url.contains("coupon_double11_url=1");
        boolean needOpenTaobao = url.contains("sq_open_tb=1");
        return needTaobaoBlankAuth || needOpenTaobao;
    }

    /**
     * Starts another app from launch_scheme and pkg_name. out_action_type 0, the default, fires an
     * ACTION_VIEW intent for launch_scheme only if pkg_name is installed. Type 1 hands
     * launch_scheme to JdBuyTrackManager only for the JD mall package, and other types do nothing.
     * Exceptions are printed and swallowed.
     */
    private static void launchOutsideApp(Activity activity, Uri uri) {
        if (PatchProxy.proxy(new Object[]{activity, uri}, null, changeQuickRedirect, true, 21730, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            String launchScheme = "";
            // need_decode defaults to 1, which decodes launch_scheme a second time. Any other
            // value uses it as getQueryParameter returned it.
            int needDecode = SafeParser.parseIntOrDefault(java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("need_decode")), "utf-8"), 1);
            if (needDecode == 1) {
                launchScheme = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("launch_scheme")), "utf-8");
            } else {
                launchScheme = StringUtils.nullToEmpty(uri.getQueryParameter("launch_scheme"));
            }

            int actionType = SafeParser.parseIntOrDefault(java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("out_action_type")), "utf-8"), 0);
            String pkgName = java.net.URLDecoder.decode(StringUtils.nullToEmpty(uri.getQueryParameter("pkg_name")), "utf-8");
            if (actionType == 0) {
                if (!StringUtils.isEmpty(launchScheme)) {
                    if (AppInstallUtils.isPackageInstalled(activity, pkgName)) {
                        ActivityUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(launchScheme)));
                    } else {
                        return;
                    }
                } else if (StringUtils.sameText(pkgName, "com.taobao.taobao")) {
                    AppInstallUtils.isBlankPackageInstalled(activity);
                }
            } else if (actionType == 1) {
                // pkgName comes through nullToEmpty, so equals cannot meet null.
                if (pkgName.equals("com.jingdong.app.mall")) {
                    JdBuyTrackManager.getInstance().openJdUrl(activity, launchScheme);
                } else {
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Platform-3 coupon detail. It builds a Coupon with tracking url, ticket url, optional rebate,
     * item id, numeric id (0 when not numeric) and platform. That Coupon is opened through
     * openJPCouponDetail on a copy of the page with the resolved channel.
     */
    private static void openCouponDetail(Activity activity, String itemId, PingbackPage page, int channel, String fid, String trackUrl, String ticketUrl, int platformId, int pos, String passThrough) {
        if (PatchProxy.proxy(new Object[]{activity, itemId, page, Integer.valueOf(channel), fid, trackUrl, ticketUrl, Integer.valueOf(platformId), Integer.valueOf(pos), passThrough}, null, changeQuickRedirect, true, 21731, new Class[]{Activity.class, String.class, PingbackPage.class, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = new Coupon();
        coupon.setUrl(trackUrl);
        coupon.setInternalTicket_url(ticketUrl);
        if (!StringUtils.isEmpty(fid)) {
            CouponRebate couponRebate = new CouponRebate();
            coupon.setRebate(true);
            coupon.setRebate(couponRebate);
            coupon.setFid(fid);
        }
        coupon.setItemId(itemId);
        coupon.setCouponId(SafeParser.parseLongOrDefault(itemId, 0L));
        coupon.setPlatformId(platformId);
        CouponNavigator.openJPCouponDetail(activity, coupon, 0, pos, PingbackPageUtil.copyPageWithChannel(page, channel), channel, null, StringUtils.nullToEmpty(passThrough), 0);
    }

    /**
     * Builds the same Coupon as openCouponDetail but opens it through openJPCouponDetailRouted;
     * used for platform 4.
     */
    private static void openCouponBuyDetail(Activity activity, String itemId, PingbackPage page, int channel, String fid, String trackUrl, String ticketUrl, int platformId, int pos, String passThrough) {
        if (PatchProxy.proxy(new Object[]{activity, itemId, page, Integer.valueOf(channel), fid, trackUrl, ticketUrl, Integer.valueOf(platformId), Integer.valueOf(pos), passThrough}, null, changeQuickRedirect, true, 21732, new Class[]{Activity.class, String.class, PingbackPage.class, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = new Coupon();
        coupon.setUrl(trackUrl);
        coupon.setInternalTicket_url(ticketUrl);
        if (!StringUtils.isEmpty(fid)) {
            CouponRebate couponRebate = new CouponRebate();
            coupon.setRebate(true);
            coupon.setRebate(couponRebate);
            coupon.setFid(fid);
        }

        coupon.setCouponId(SafeParser.parseLongOrDefault(itemId, 0L));
        coupon.setItemId(itemId);
        coupon.setPlatformId(platformId);
        CouponNavigator.openJPCouponDetailRouted(activity, coupon, 0, pos, PingbackPageUtil.copyPageWithChannel(page, channel), channel, null, StringUtils.nullToEmpty(passThrough), 0);
    }

    /**
     * Shows the main screen's web tab when MainAct exists, isTabSelected is true and the url lacks
     * open_web=1; otherwise opens the url in BrowserActivity. Returns true after either, and false
     * only if parsing or opening throws.
     */
    private static boolean openInBrowserOrMain(Activity activity, String url, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url, page}, null, changeQuickRedirect, true, 21733, new Class[]{Activity.class, String.class, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            Uri uri = Uri.parse(url);
            if (MainAct.getInstance() != null && MainAct.getInstance().isTabSelected() && !"1".equals(uri.getQueryParameter("open_web"))) {
                MainAct.openWebTab(activity);
            } else {
                BrowserActivity.startActivity(activity, url, page);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Same shape as openInBrowserOrMain, but it checks isTabVisible and opens the pending tab.
     */
    private static boolean openWebOrMain(Activity activity, String url, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, url, page}, null, changeQuickRedirect, true, 21734, new Class[]{Activity.class, String.class, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            Uri uri = Uri.parse(url);
            if (MainAct.getInstance() != null && MainAct.getInstance().isTabVisible() && !"1".equals(uri.getQueryParameter("open_web"))) {
                MainAct.openPendingTab(activity);
            } else {
                BrowserActivity.startActivity(activity, url, page);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Opens main-screen tab subIndex when MainAct has the tab named tabKey and the url lacks
     * open_web=1, otherwise the browser. open_web=1 forces the browser even when the tab exists.
     */
    private static boolean openTabPage(Activity activity, final String tabKey, int subIndex, String url, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, tabKey, Integer.valueOf(subIndex), url, page}, null, changeQuickRedirect, true, 21735, new Class[]{Activity.class, String.class, Integer.TYPE, String.class, PingbackPage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            Uri uri = Uri.parse(url);
            if (MainAct.getInstance() != null && MainAct.getInstance().hasTab(tabKey) && !"1".equals(uri.getQueryParameter("open_web"))) {
                MainAct.openTabIndex(activity, subIndex);
            } else {
                BrowserActivity.startActivity(activity, url, page);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * The is*Path tests compare against a referrer from stripLastSegment, which ends with '/' and
     * has any numeric last segment removed, so /nj/active/123 matches here. Case is ignored.
     */
    public static boolean isNjActivePath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 21736, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/nj/active/".equalsIgnoreCase(url);
    }

    /**
     * Matches both the plain and the /dp/ form of the free-coupon path.
     */
    public static boolean isFreeCouponPath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 21737, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/newuser/freecoupon/".equalsIgnoreCase(url) || "/dp/newuser/freecoupon/".equalsIgnoreCase(url);
    }

    /**
     * The four coupon root paths. Together with isDpPath, they decide whether routeByPath skips to
     * its coupon-detail section.
     */
    public static boolean isZhekouPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21739, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/".equalsIgnoreCase(path) || "/dp/zhekou/".equalsIgnoreCase(path) || "/coupon/".equalsIgnoreCase(path)
                || "/dp/coupon/".equalsIgnoreCase(path);
    }

    /**
     * Compared with equals, so the case must match exactly.
     */
    public static boolean isOutsiteLaunchPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21740, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/outsite/launch/".equals(path);
    }

    private static boolean isPriceCompareCoursePath(String activePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activePath}, null, changeQuickRedirect, true, 21741, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/v2/guide/priceCompareCourse/".equals(activePath);
    }

    /**
     * Shares /zhekou/ and /dp/zhekou/ with isZhekouPath and adds the bare /dp/ root.
     */
    private static boolean isDpPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21742, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/".equalsIgnoreCase(path) || "/dp/zhekou/".equalsIgnoreCase(path) || "/dp/".equalsIgnoreCase(path);
    }

    private static boolean isZhekouCenterPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21744, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/center/".equalsIgnoreCase(path) || "/dp/zhekou/center/".equalsIgnoreCase(path);
    }

    /**
     * Also used through isZhekouSearchPathUrl by appendSceneParam.
     */
    private static boolean isZhekouSearchPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21745, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/search/".equalsIgnoreCase(path) || "/dp/zhekou/search/".equalsIgnoreCase(path);
    }

    private static boolean isCustomerServicePath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21746, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/customerService/".equalsIgnoreCase(path);
    }

    private static boolean isZhekouUserRecPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21747, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/userRec/".equalsIgnoreCase(path) || "/dp/zhekou/userRec/".equalsIgnoreCase(path);
    }

    private static boolean isZhekouCollectionPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21748, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/collection/".equalsIgnoreCase(path) || "/dp/zhekou/collection/".equalsIgnoreCase(path);
    }

    private static boolean isZhekouTGroupPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21750, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/t/g/".equalsIgnoreCase(path) || "/dp/zhekou/t/g/".equalsIgnoreCase(path);
    }

    public static boolean isZhekouGPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21751, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/g/".equalsIgnoreCase(path) || "/dp/zhekou/g/".equalsIgnoreCase(path);
    }

    private static boolean isCollectLastPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21752, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/zhekou/collectlast/".equalsIgnoreCase(path) || "/dp/zhekou/collectlast/".equalsIgnoreCase(path);
    }

    private static boolean isSpecialTopicPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21753, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/specialSubject/topic/".equalsIgnoreCase(path) || "/dp/specialSubject/topic/".equalsIgnoreCase(path);
    }

    /**
     * Accepts forms with and without the trailing slash. Referrers from stripLastSegment always
     * end in '/', so inside routeByPath only the slash forms can match.
     */
    public static boolean isRedbagPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21754, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/redbag".equalsIgnoreCase(path) || "/dp/redbag".equalsIgnoreCase(path)
                || "/redbag/".equalsIgnoreCase(path) || "/dp/redbag/".equalsIgnoreCase(path);
    }

    private static boolean isCouponShopPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21756, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/coupon/shop/".equalsIgnoreCase(path) || "/dp/coupon/shop/".equalsIgnoreCase(path);
    }

    private static boolean isAliTaobaoDetailPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21757, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/alitaobao/detail/".equalsIgnoreCase(path) || "/dp/alitaobao/detail/".equalsIgnoreCase(path);
    }

    private static boolean isAccountLoginPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21758, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/account/login/".equalsIgnoreCase(path) || "/dp/account/login/".equalsIgnoreCase(path);
    }

    public static boolean isH5SharePath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21759, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/h5/share/".equalsIgnoreCase(path) || "/dp/h5/share/".equalsIgnoreCase(path);
    }

    public static boolean isAppliedCouponPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21760, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/user/appliedCoupon/".equalsIgnoreCase(path) || "/dp/user/appliedCoupon/".equalsIgnoreCase(path);
    }

    public static boolean isCollectCouponPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21761, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/user/collectCoupon/".equalsIgnoreCase(path) || "/dp/user/collectCoupon/".equalsIgnoreCase(path);
    }

    public static boolean isSettingPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21762, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/setting/".equalsIgnoreCase(path) || "/dp/setting/".equalsIgnoreCase(path);
    }

    public static boolean isTaobaoOrderPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21763, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/taobao/order/".equalsIgnoreCase(path) || "/dp/taobao/order/".equalsIgnoreCase(path);
    }

    /**
     * Only the plain form is accepted, with no /dp/ variant.
     */
    public static boolean isTaobaoAuthPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21764, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/taobao/auth/".equalsIgnoreCase(path);
    }

    public static boolean isTaobaoCartPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21765, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/taobao/cart/".equalsIgnoreCase(path);
    }

    public static boolean isSysNotifySettingPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21766, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/sysNotifySetting/".equalsIgnoreCase(path);
    }

    public static boolean isCouponUserRecPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21767, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/coupon/userRec/".equalsIgnoreCase(path) || "/dp/coupon/userRec/".equalsIgnoreCase(path);
    }

    public static boolean isCouponAdPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21768, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/coupon/ad/".equalsIgnoreCase(path);
    }

    public static boolean isBindMobilePath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21769, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/account/bindMobile/".equalsIgnoreCase(path);
    }

    /**
     * Two spellings of the mentor task list. routeScheme also checks this to keep such urls out of
     * its browser fallback.
     */
    public static boolean isMentorTaskListPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21770, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "/mentorTask/taskList/".equalsIgnoreCase(path) || "/v2/mentor/taskList/".equalsIgnoreCase(path);
    }

    public static boolean isFreeCouponCartPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21771, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/cart/free/coupon/".equalsIgnoreCase(path);
    }

    public static boolean isAliOrderListPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21772, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/ali/order/list/".equalsIgnoreCase(path);
    }

    public static boolean isAliOrderDetailPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21773, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/ali/order/detail/".equalsIgnoreCase(path);
    }

    public static boolean isCouponFollowPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21774, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/coupon/follow/".equalsIgnoreCase(path);
    }

    private static String addHttpScheme(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 21775, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("shopapp://") && !url.startsWith("cardapp://") && !url.startsWith("nanjika://")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Builds the referrer path. It appends '/' when missing, then, when lastSegment is all digits,
     * removes lastSegment + '/' from the path. Example: /coupon/shop/88 with 88 gives
     * /coupon/shop/, and /setting with setting gives /setting/. String.replace removes every
     * occurrence, so /5/x/5 with 5 gives /x/. An empty path returns empty.
     */
    public static String stripLastSegment(String path, String lastSegment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, lastSegment}, null, changeQuickRedirect, true, 21776, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        if (path.charAt(path.length() - 1) != '/') {
            path = path + "/";
        }

        if (StringUtils.isDigits(lastSegment)) {
            path = path.replace((lastSegment + "/"), "");
        }
        return path;
    }

    /**
     * null counts as empty and returns false; the scheme test is case-sensitive.
     */
    private static boolean isHttpUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 21777, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        url = StringUtils.nullToEmpty(url);
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Lower-cases the host with Locale.ROOT and accepts the five app domains or any subdomain of
     * them. host must not be null: callers pass it through nullToEmpty, and an empty host matches
     * nothing.
     */
    public static boolean isSqkbHost(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 21778, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String normalized = host.toLowerCase(Locale.ROOT);
        return isHostOrSubdomain(normalized, "ishop.example") || isHostOrSubdomain(normalized, "51coupon.example")
                || isHostOrSubdomain(normalized, "coupon.example") || isHostOrSubdomain(normalized, "card.coupon.example")
                || isHostOrSubdomain(normalized, "m.coupon.example");
    }

    /**
     * Requires an exact match or a dot before the domain. m.coupon.example matches coupon.example,
     * while mcoupon.example does not.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * True only for app-host urls whose referrer path is a search path; extractPath yields empty
     * for anything else.
     */
    private static boolean isZhekouSearchPathUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 21781, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String path = extractPath(url);
        return isZhekouSearchPath(path);
    }

    public static boolean isTmallChaoshiPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21783, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/tmall/chaoshi/".equalsIgnoreCase(path);
    }

    public static boolean isTmallImportPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21784, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/tmall/import/".equalsIgnoreCase(path);
    }

    public static boolean isRedpacketSubsidyPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21785, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/coupon/redpacketSubsidy/".equalsIgnoreCase(path);
    }

    public static boolean isDistributeCouponPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21786, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/distribute/couponDetail/".equalsIgnoreCase(path);
    }

    public static boolean isPickupTaobaoPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21787, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/pickup/taobao/".equalsIgnoreCase(path);
    }

    public static boolean isTitleGuidePath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21788, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/search/titleGuide/".equalsIgnoreCase(path);
    }

    public static boolean isWulaxinDetailPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21789, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/coupon/wulaxinDetail/".equalsIgnoreCase(path);
    }

    public static boolean isHideCouponPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21790, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/coupon/hideCoupon/".equalsIgnoreCase(path);
    }

    public static boolean isBrandSubsidyPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21791, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/coupon/brandSubsidy/".equalsIgnoreCase(path);
    }

    public static boolean isOilPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21792, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/czb/oil/".equalsIgnoreCase(path);
    }

    public static boolean isTaobaoSidPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21793, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/taobao/sid/".equalsIgnoreCase(path);
    }

    public static boolean isBalanceBuyDetailPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21794, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/coupon/balanceBuyDetail/".equalsIgnoreCase(path);
    }

    public static boolean isMemberCenterPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21795, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/v2/memberCenter/home/".equalsIgnoreCase(path);
    }

    /**
     * Case-insensitive comparison that returns false for an empty orginalPath. A null targetPath
     * also gives false, through String.equalsIgnoreCase.
     */
    public static boolean equalsPath(@NonNull String orginalPath, String targetPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orginalPath, targetPath}, null, changeQuickRedirect, true, 21796, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (StringUtils.isEmpty(orginalPath)) {
            return false;
        }

        return orginalPath.equalsIgnoreCase(targetPath);
    }

    /**
     * Case-sensitive prefix test; an empty target gives false.
     */
    public static boolean startsWithPrefix(@NonNull String prefix, String target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix, target}, null, changeQuickRedirect, true, 21797, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (StringUtils.isEmpty(target)) {
            return false;
        }

        return target.startsWith(prefix);
    }

    public static boolean isHotelComparePath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21798, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/hotelm/compare/".equalsIgnoreCase(path);
    }

    private static boolean isPlatformLaunchPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 21799, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return "/platform/client/launch/".equalsIgnoreCase(path);
    }

    /**
     * Returns the referrer-style path (see stripLastSegment) for urls on app hosts. It returns
     * empty for empty input, other hosts or parse errors.
     */
    private static String extractPath(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 21800, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (StringUtils.isEmpty(url)) {
            return "";
        }

        try {
            Uri uri = Uri.parse(url);
            if (isSqkbHost(StringUtils.nullToEmpty(uri.getHost()))) {
                String source = uri.getLastPathSegment();
                return stripLastSegment(uri.getPath(), source);
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns the class's simple name, UrlRouter, as the log tag.
     */
    private static String getLogTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21801, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return UrlRouter.class.getSimpleName();
    }

    /**
     * Hook a caller can put on the builder to take over a url before routeByPath's own table.
     * Returning true marks the url handled and stops all further routing.
     */
    public static interface SchemeUrlInterceptor {
        boolean onCheckSchemeUrlStartActivity(Activity pageActivity, Uri uri, String url, String refferer, String source, String title, PingbackPage page);
    }
}
