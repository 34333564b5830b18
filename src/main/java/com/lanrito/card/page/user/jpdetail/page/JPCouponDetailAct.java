/*
 * Loads a coupon's detail through CouponDetailPresenter and then shows either an in-app detail
 * fragment or a page specific to item platform 3 or 4. initData reads the JPDetailParams passed by
 * start, derives the pingback page and creates the presenter. reload then requests the detail with
 * request type 1, and onResult or onError handle the answer. applyCouponData stores the list and
 * detail that JPCouponDetailFra reads back through the provider methods. Platform 3 hosts a web
 * view fragment with a bottom tap overlay that starts a purchase, while platform 4 requires login
 * and then opens a tracking link externally or in a browser fragment.
 */
package com.lanrito.card.page.user.jpdetail.page;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.text.StringUtils;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.sdk.h;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyManager;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.aframe.CpHttpFrameVFragmentActivity;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.search.main.pdd.bean.PddTrack;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.user.jpdetail.params.JPDetailParams;
import com.lanrito.card.page.user.jpdetail.presenter.CouponDetailPresenter;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description：京东和拼多多公共页面
 */
public class JPCouponDetailAct extends CpHttpFrameVFragmentActivity implements CouponDetailPresenter.DetailListener, JPCouponDetailFra.CouponDetailProvider {

    /**
     * Robust patch redirect shared by the whole class; every PatchProxy.proxy call below passes it
     * together with a distinct method index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 参数
     */
    private JPDetailParams params;
    /**
     * Set in initData only for item platform 3 or 4 and null otherwise, so reportBuyDetail guards
     * it, while startTrackedBuy, reached only on the platform-4 path, dereferences it directly.
     */
    private PingbackPage pingbackPage;
    private CouponDetailPresenter presenter;
    /**
     * Filled by applyCouponData together with couponDetail and handed to JPCouponDetailFra through
     * getItems; null until the first non-null detail arrives.
     */
    private List<Object> dataList;
    private CouponDetail couponDetail;

    /**
     * Each result takes one content path, which assigns one of these three fragments;
     * onBackPressed, onKeyDown and onActivityResult check them by identity or for null before
     * forwarding.
     */
    private JPCouponDetailFra couponDetailFragment;
    private PDDDirectBrowserFra directBrowserFragment;
    private CpJDWebviewFragment webviewFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch reports the call as supported, the patched code has already run and
        // the original body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16944, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_jp_act);
        // reload reads params and presenter, which initData assigns, so that setup must have
        // happened by the time this line runs.
        reload();
    }

    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Request type 1 marks the initial load, and onResult and onError give type 1 special
        // handling. The 0 passed to buildCouponJson maps to source type 0 in mapSourceType.
        presenter.loadDetail(1, buildCouponJson(0, params.getCoupon()), params.getChannelId(), params.getPassThrough());
    }

    /**
     * Builds the log-info JSON sent with the detail request; type goes through mapSourceType, so 0
     * gives source type 0, 1 gives 1 and 2 gives 3.
     */
    private String buildCouponJson(int type, Coupon coupon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type), coupon}, this, changeQuickRedirect, false, 16946, new Class[]{Integer.TYPE, Coupon.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return LogInfoUtil.buildCouponLogInfo(coupon, mapSourceType(type), params.getSearchParams(), 0, params.getPos(), pingbackPage)
                .setPlatformType(params.getItemPlatform())
                .setQueryRecType(params.getQueryRecType())
                .build().toJsonString();
    }

    /**
     * Creates the fragment with the activity's current intent extras as its arguments, which is
     * why openDirectBrowser and openJdPage write their values into the intent before calling this.
     */
    @Override
    public Fragment setContentFragment(Class fragmentClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fragmentClass}, this, changeQuickRedirect, false, 16947, new Class[]{Class.class}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        return setContentFragment(Fragment.instantiate(this, fragmentClass.getName(), getIntent().getExtras()));
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16948, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        // A missing extra, or one of another type, falls back to an empty JPDetailParams, so later
        // getters run on defaults instead of failing on null.
        if (intent.getSerializableExtra("jpDetailParams") instanceof JPDetailParams) {
            params = (JPDetailParams) intent.getSerializableExtra("jpDetailParams");
        } else {
            params = new JPDetailParams();
        }
        // Only item platform 3 ("jd_coupon") and 4 ("pdd_coupon") get a renamed pingback page; any
        // other value leaves pingbackPage null, and that null is what setCurrentPingbackPage
        // receives.
        if (params.getItemPlatform() == 3) {
            pingbackPage = PingbackPageUtil.resetFromPage(params.getPage(), "jd_coupon");
        } else if (params.getItemPlatform() == 4) {
            pingbackPage = PingbackPageUtil.resetFromPage(params.getPage(), "pdd_coupon");
        }
        setCurrentPingbackPage(pingbackPage);
        setPageBackEventEnable(true);
        setPageCommonPvEventEnable(true);

        // The presenter gets the same params object and reports back to this activity through the
        // DetailListener callbacks below.
        presenter = new CouponDetailPresenter(params);
        presenter.setListener(this);
    }

    /**
     * Adds the search parameters (a null map when there are none), the item id and the originating
     * platform to the page-view event; this uses getFromPlatform, not getItemPlatform.
     */
    @Override
    public void onPageCommonPvEventPostPre(StatBuilder statBuilder) {
        if (PatchProxy.proxy(new Object[]{statBuilder}, this, changeQuickRedirect, false, 16949, new Class[]{StatBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageCommonPvEventPostPre(statBuilder);
        statBuilder.extend(buildPingbackParams(params.getSearchParams()))
                .putExtend("coupon_id", (Object) params.getItemId())
                .putExtend("platform_type", params.getFromPlatform());
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Icon and text shown whenever onResult falls back to showEmpty.
        this.setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        this.setEmptyText(R.string.common_data_none);
    }

    @Override
    public void onLoading(int requestType) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType)}, this, changeQuickRedirect, false, 16951, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clears any earlier empty or error state so the next result starts from a neutral view.
        this.resetState();
    }

    @Override
    public void onResult(int requestType, List<Object> list, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), list, couponDetail}, this, changeQuickRedirect, false, 16952, new Class[]{Integer.TYPE, List.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results that arrive after the activity has begun finishing are dropped, so no content is
        // applied to it.
        if (this.isFinishing()) {
            return;
        }
        // A null detail goes straight to the empty view without the explicit hideLoading call
        // below.
        if (couponDetail == null) {
            showEmpty();
            return;
        }
        // Only the initial load (type 1, issued by reload) hides the loading indicator here.
        if (requestType == 1) {
            this.hideLoading();
        }
        // Because of the null check above, applyCouponData returns false here only on the
        // platform-page path for an item platform other than 3 or 4, which ends in the empty view.
        if (applyCouponData(list, couponDetail)) {
            this.showContent2();
        } else {
            this.showEmpty();
        }
    }

    @Override
    public void onError(int requestType, int code, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), new Integer(code), errMsg}, this, changeQuickRedirect, false, 16953, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isFinishing()) {
            return;
        }

        // Loading is hidden for every request type, but only a failed initial load replaces the
        // page with the error view; failures reported with other types leave the current content
        // in place.
        this.hideLoading();
        if (requestType == 1) {
            this.showError(code, errMsg);
        }

    }

    /**
     * Stores the result, then chooses the content path: a missing couponInfo or isOpenByH5() true
     * selects the platform page, otherwise JPCouponDetailFra. Example: couponInfo present and
     * isOpenByH5() false leads to showCouponFragment, which returns true, so onResult calls
     * showContent2.
     */
    private boolean applyCouponData(List<Object> list, CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, couponDetail}, this, changeQuickRedirect, false, 16954, new Class[]{List.class, CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (couponDetail == null) {
            return false;
        }
        this.dataList = list;
        this.couponDetail = couponDetail;
        // The coupon passed in through params supplies the search source for the fetched coupon
        // info; this is skipped when either side is null.
        if (this.couponDetail.getCouponInfo() != null && params.getCoupon() != null) {
            this.couponDetail.getCouponInfo().setSearchSource(params.getCoupon().getSearchSource());
        }
        boolean isH5 = couponDetail.getCouponInfo() == null || couponDetail.isOpenByH5();
        if (isH5) {
            notifyPresenter(couponDetail);
            return showPlatformContent();
        } else {
            return showCouponFragment();
        }

    }

    /**
     * Asks the presenter for description pictures, with request type 2 and a null third argument,
     * only when the fetched coupon info has platform id 3; with no couponInfo nothing is
     * requested.
     */
    private void notifyPresenter(CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 16955, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponDetail != null && couponDetail.getCouponInfo() != null) {
            if (couponDetail.getCouponInfo().getPlatformId() == 3) {
                if (presenter != null) {
                    presenter.requestDescPics(2, couponDetail, null);
                }
            }
        }
    }

    private boolean showCouponFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16956, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The fragment is created first and then given this activity as its provider, so getItems
        // and getCouponDetail return the values applyCouponData has just stored.
        couponDetailFragment = (JPCouponDetailFra) setContentFragment(JPCouponDetailFra.class);
        couponDetailFragment.setDataProvider(this);
        return true;
    }

    /**
     * Item platform 3 opens the hosted web page and 4 starts the login-gated flow; both return
     * true at once, even though platform-4 content only appears after login and the buy callback.
     * Any other platform returns false.
     */
    private boolean showPlatformContent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16957, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (params.getItemPlatform() == 3) {
            openJdPage();
            return true;
        } else if (params.getItemPlatform() == 4) {
            openPddPage();
            return true;
        }
        return false;
    }

    private void openPddPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logged-out users get a login dialog: cancelling it finishes the activity, and success
        // goes through continueAfterLogin, which re-checks the session. Logged-in users go
        // straight to startTrackedBuy.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(this, new LoginCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16980, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    continueAfterLogin();
                }

                @Override
                public void onCanceled() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16981, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    JPCouponDetailAct.this.finish();
                }
            }, pingbackPage));
        } else {
            startTrackedBuy();
        }
    }

    /**
     * 跳转拼多多
     */
    private void openUrl(String url) {
        // An empty url does nothing. On success the jump is reported as type 1 and the activity
        // finishes; if startActivity throws, for example ActivityNotFoundException when nothing
        // handles the URI, type 2 is reported and the activity stays open.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 16959, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                reportPddJump(1);
                finish();
            } catch (Exception e) {
                reportPddJump(2);
            }
        }
    }

    /**
     * Sends a "goto_pdd_page" monitor event; the types used in this class are 1 when the launch
     * succeeded, 2 when it threw, and 3 when the target app is not installed.
     */
    private static void reportPddJump(int type) {
        if (PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 16960, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder.monitor()
                .eventName("goto_pdd_page")
                .putExtend("type", type)
                .send();
    }

    /**
     * 打开拼多多M站页面
     */
    private void openDirectBrowser(String url, String schemaUrl) {
        // Writes the search params, pingback page, coupon, track url and scheme into the intent
        // extras, which setContentFragment then passes to PDDDirectBrowserFra as arguments; the
        // extras must be written before the fragment is created.
        if (PatchProxy.proxy(new Object[]{url, schemaUrl}, this, changeQuickRedirect, false, 16961, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }

        Bundle args = intent.getExtras();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable("params", params.getSearchParams());
        args.putSerializable("page", pingbackPage);
        args.putSerializable("coupon", params.getCoupon());
        args.putString("url", params.getUrl());
        args.putString("url", url);
        args.putString("schemaUrl", schemaUrl);
        intent.putExtras(args);
        directBrowserFragment = (PDDDirectBrowserFra) setContentFragment(PDDDirectBrowserFra.class);
    }

    /**
     * 跳转京东H5
     */
    private void openJdPage() {
        // Builds the web view fragment's arguments from the coupon, then attaches
        // CpJDWebviewFragment and the bottom purchase overlay.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!h.a().i()) {
            finish();
        }
        Intent intent = getIntent();
        if (null == intent) {
            intent = new Intent();
        }
        Bundle args = intent.getExtras();
        if (args == null) {
            args = new Bundle();
        }
        try {
            // A null coupon skips argument building entirely; the fragment is still created with
            // whatever extras the intent already holds.
            Coupon coupon = params.getCoupon();
            if (coupon != null) {
                // Stat info from the fetched detail, when present, overrides the coupon's own so
                // the later purchase logs carry it.
                if (null != couponDetail
                        && couponDetail.getCouponInfo() != null
                        && couponDetail.getCouponInfo().getStat_info() != null) {
                    coupon.setStat_info(couponDetail.getCouponInfo().getStat_info());
                }
                // The ticket url wins whenever it is non-null, even if it is empty; only a null
                // ticket url falls back to getUrl.
                String url = coupon.getTicket_url() == null ? coupon.getUrl() : coupon.getTicket_url();
                String paramsJson = null;
                // A non-empty item id takes priority and yields a product-detail payload keyed by
                // sku; otherwise a non-empty url yields an outer-link payload with url and
                // finalurl set to the same value; with neither, the activity finishes.
                if (!StringUtils.isEmpty(coupon.getItemId())) {
                    paramsJson = new JSONObject()
                            .put("type", "-1")
                            .put("urlflag", "PRODUCTDETAIL")
                            .put("sku", StringUtils.isEmpty(coupon.getItemId()) ? "" : coupon.getItemId())
                            .toString();
                } else if (!StringUtils.isEmpty(url)) {
                    paramsJson = new JSONObject()
                            .put("type", "-1")
                            .put("urlflag", "OUTERLINK")
                            .put("url", url)
                            .put("finalurl", url)
                            .toString();
                }
                if (null != paramsJson) {
                    // An empty attach parameter, the JSON payload and a false token-finish flag
                    // become the web view fragment's arguments.
                    args.putSerializable("additive", new KeplerAttachParameter());
                    args.putString("params", paramsJson);
                    args.putBoolean("param_isGetTokenAcFinish", false);
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            // Any failure while building the payload, such as a JSONException from put, shows the
            // exception text in a toast and finishes the activity.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            finish();
        }
        intent.putExtras(args);
        webviewFragment = (CpJDWebviewFragment) setContentFragment(CpJDWebviewFragment.class);
        addBottomOverlay();
    }

    private void addBottomOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Adds a transparent strip, 8% of SCREEN_HEIGHT tall and docked at the bottom of the decor
        // view, that catches taps over that area and sends them to onTipClick. Example: with
        // SCREEN_HEIGHT 2000 the strip is 160 pixels; the int cast truncates any fraction. Inside
        // this method, params is the local LayoutParams, which shadows the JPDetailParams field.
        FrameLayout layout = new FrameLayout(this);
        int h = (int) (ScreenConstants.SCREEN_HEIGHT * 0.08f);
        layout.setBackgroundColor(0x00000000);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        params.gravity = Gravity.BOTTOM;

        layout.setOnClickListener(v -> onTipClick(v)
        );

        this.getExDecorView().addView(layout, params);
    }

    private void onTipClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16974, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged-in users buy at once; otherwise a login dialog is shown, and only its success
        // callback, which also calls startBuy, is overridden here.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            startBuy();
        } else {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(this, new LoginCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16982, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    startBuy();
                }
            }, pingbackPage));
        }
    }

    private void startBuy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Source type -1 goes to buildCouponLogInfo directly rather than through mapSourceType,
        // and the platform type is overridden only when fromPlatform is positive. The coupon is
        // dereferenced for getMid, so it must be non-null.
        Coupon coupon = params.getCoupon();
        SearchParams searchParams = params.getSearchParams();
        int sourceType = -1;
        CouponLogInfo.Builder builder = LogInfoUtil.buildCouponLogInfo(coupon, sourceType, searchParams, 0, params.getPos(), pingbackPage);
        if (params.getFromPlatform() > 0) {
            builder.setPlatformType(params.getFromPlatform());
        }
        String extraJson = builder.setQueryRecType(params.getQueryRecType()).build().toJsonString();
        // The purchase runs through JdBuyTrackManager with a style-3 tip dialog and a minimum
        // duration of 1200 set on the task builder; the buy_detail click is reported right after
        // this call.
        BuyTaskBuilder taskBuilder = new BuyTaskBuilder(this).setDialog(new TipDialogBuilder(this, 3)).setMinDuration(1200).build();
        JdBuyTrackManager.getInstance().checkLoginAndBuy(this, coupon, extraJson, pingbackPage, coupon.getMid(), params.getFid(), params.getChannelId(), taskBuilder);

        reportBuyDetail(coupon, searchParams);
    }

    private void reportBuyDetail(Coupon coupon, SearchParams searchParams) {
        if (PatchProxy.proxy(new Object[]{coupon, searchParams}, this, changeQuickRedirect, false, 16965, new Class[]{Coupon.class, SearchParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is sent when pingbackPage is null. The event uses a copy of the page renamed
        // "coupon_h5_jd"; coupon fields become the object info, and search params go into extend
        // only when the map is non-empty.
        HashMap<String, Object> extMap = new HashMap<>();
        if (searchParams != null) {
            extMap.putAll(searchParams.paramsToExtendMap());
        }
        if (pingbackPage != null) {
            PingbackPage page = PingbackPageUtil.resetFromPage(pingbackPage, "coupon_h5_jd");
            StatBuilder statBuilder = StatBuilder.click()
                    .eventName("buy_detail")
                    .baseInfo(StatUtil.getBaseInfo(page));
            if (coupon != null) {
                statBuilder.objectInfo(CouponPingback.couponToMap(coupon));
            }
            if (!MapUtils.isEmpty(extMap)) {
                statBuilder.extend(extMap);
            }
            statBuilder.send();
        }
    }

    /**
     * Returns the list stored by applyCouponData; null before the first non-null result.
     */
    @Override
    public List<Object> getItems() {
        return dataList;
    }

    /**
     * Returns the detail stored by applyCouponData; null before the first non-null result.
     */
    @Override
    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    private void continueAfterLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-checks that the session really is logged in and that the activity is still alive
        // before buying; otherwise the activity finishes.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn() || isFinishing()) {
            finish();
        } else {
            startTrackedBuy();
        }
    }

    /**
     * 调接口跳转拼多多
     */
    private void startTrackedBuy() {
        // Copies the fetched stat info onto the coupon and builds log info with source type -1 and
        // the coupon's local model position, not params.getPos() as startBuy uses. It then asks
        // CouponBuyManager to buy on the pingback page's channel and expects the callback result
        // to be a PddTrack. The coupon must be non-null, and pingbackPage is set because only the
        // platform-4 path reaches this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Coupon coupon = params.getCoupon();
        if (null != couponDetail
                && couponDetail.getCouponInfo() != null
                && couponDetail.getCouponInfo().getStat_info() != null) {
            coupon.setStat_info(couponDetail.getCouponInfo().getStat_info());
        }
        int sourceType = -1;
        SearchParams searchParams = params.getSearchParams();
        CouponLogInfo.Builder builder = LogInfoUtil.buildCouponLogInfo(coupon, sourceType, searchParams, 0, coupon.getLocalModelPos(), pingbackPage);
        builder.setPlatformType(params.getFromPlatform()).setQueryRecType(params.getQueryRecType());
        String extraJson = builder.build().toJsonString();
        CouponBuyManager.getInstance().buy(this, coupon, extraJson, pingbackPage.getChannel(), null, new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16984, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleTrack((PddTrack) obj);
            }

            public void handleTrack(PddTrack track) {
                if (PatchProxy.proxy(new Object[]{track}, this, changeQuickRedirect, false, 16983, new Class[]{PddTrack.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A track that arrives after the activity has begun finishing is ignored.
                if (JPCouponDetailAct.this.isFinishing()) {
                    return;
                }
                // With the app installed, a non-empty scheme is launched through openUrl, and only
                // when the scheme is empty does a non-empty url open in the browser fragment.
                // Without the app, a non-empty url opens in the browser fragment and type 3 is
                // reported either way. If both are empty, nothing opens.
                if (AppInstallUtils.isPddInstalled(JPCouponDetailAct.this)) {
                    if (!StringUtils.isEmpty(track.getTrackScheme())) {
                        openUrl(track.getTrackScheme());
                    } else if (!StringUtils.isEmpty(track.getTrackUrl())) {
                        openDirectBrowser(track.getTrackUrl(), track.getTrackScheme());
                    }
                } else {
                    if (!StringUtils.isEmpty(track.getTrackUrl())) {
                        openDirectBrowser(track.getTrackUrl(), track.getTrackScheme());
                    }
                    reportPddJump(3);
                }
            }
        });
    }

    /**
     * Copies the search params into a new HashMap for the stat builder; returns null when
     * searchParams is null.
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, Object> buildPingbackParams(SearchParams searchParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchParams}, this, changeQuickRedirect, false, 16968, new Class[]{SearchParams.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        return searchParams != null ? new HashMap<>(searchParams.paramsToExtendMap()) : null;
    }

    /**
     * Back goes to the browser fragment's web history only while that fragment is the current
     * content; if handleWebBack returns false, or another fragment is shown, default back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean handled = false;
        Fragment fragment = getContentFragment();
        if (fragment != null) {
            if (fragment == directBrowserFragment) {
                handled = directBrowserFragment.handleWebBack();
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    /**
     * Key events go to the hosted web view fragment when one exists; true consumes the event,
     * while false or an ActivityNotFoundException thrown during handling falls back to default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 16970, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result;
        if (webviewFragment != null) {
            try {
                result = webviewFragment.onKeyDown(keyCode, event);
                if (result) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } catch (ActivityNotFoundException e) {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Results are forwarded to the hosted web view fragment after the default handling, and only
     * when that fragment exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16971, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (webviewFragment != null) {
            webviewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Packs detailParams under "jpDetailParams", the key initData reads, and launches through
     * startActivitySafely.
     */
    public static void start(Context context, JPDetailParams detailParams) {
        if (PatchProxy.proxy(new Object[]{context, detailParams}, null, changeQuickRedirect, true, 16973, new Class[]{Context.class, JPDetailParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("jpDetailParams", detailParams);
        intent.setClass(context, JPCouponDetailAct.class);
        ActivityUtils.startActivitySafely(context, intent);

    }

    /**
     * Maps 1 to 1 and 2 to 3; every other value, including the 0 passed from reload, gives 0.
     */
    private int mapSourceType(int platType) {
        int sourceType = 0;
        if (platType == 1) {
            sourceType = 1;
        } else if (platType == 2) {
            sourceType = 3;
        }
        return sourceType;

    }
}
