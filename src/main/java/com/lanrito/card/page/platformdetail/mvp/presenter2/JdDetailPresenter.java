/*
 * Runs the JD product detail page. Once coupon detail loads, it either opens an embedded JD web
 * page with a transparent tap strip over the page's bottom buy area, or swaps in the native detail
 * fragment. Purchases go through JdBuyTrackManager.checkLoginAndBuy by two routes: startBuy runs
 * when a platform is picked, and attemptPurchase runs on a tap on the strip or right after load
 * when the coupon asks for a direct app call. Before buying, attemptPurchase initialises the
 * account SDK if the buy manager reports no success, then calls itself again.
 */
package com.lanrito.card.page.platformdetail.mvp.presenter2;

import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.text.StringUtils;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.JdBuyTrackManager;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.TipDialogBuilder;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.platformdetail.descpic.DescPicLoader;
import com.lanrito.card.page.platformdetail.model.coupon.CouponDetailTask;
import com.lanrito.card.page.platformdetail.model.coupon.JdCouponDetailTask;
import com.lanrito.card.page.platformdetail.model.local.ProductPlatform;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.local.impl.PlatformNativeDetailFragment;
import com.lanrito.card.page.platformdetail.mvp.presenter.BasePlatformPresenter;
import com.lanrito.card.page.platformdetail.pingback.PingbackHelper;
import com.lanrito.card.page.product.common.CouponLogInfoCustomizer;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.product.model.detail.CouponHighlightModel;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponLogInfo;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.user.jpdetail.page.CpJDWebviewFragment;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.base.fetch.RxFetcher;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class JdDetailPresenter extends BasePlatformPresenter {
    /**
     * Runs the highlight and description-picture tasks started by requestProductInfo.
     */
    private final RxFetcher<FetchTask> taskRunner = new RxFetcher<>();
    /**
     * Collects the subscription made in requestProductInfo.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public JdDetailPresenter(PlatformDetailView component) {
        super(component);
    }

    @Override
    public ProductPlatform getPlatform() {
        return ProductPlatform.JD;
    }

    @Override
    public void onCouponDetailLoaded(FetchTask task, CouponDetail couponDetail) {
        // The web view is chosen when the detail has no coupon info or is flagged to open by H5.
        // For example, coupon info present and isOpenByH5 false gives the native fragment. The
        // direct-call check below runs after either branch, so a purchase can start whichever view
        // is shown.
        boolean enableCoupon = ensureCouponDetail().getCouponInfo() == null || ensureCouponDetail().isOpenByH5();
        if (enableCoupon) {
            requestProductInfo();
            openJdWebview();
        } else {
            switchFragment(PlatformNativeDetailFragment.class, null);
        }
        if (isDirectCallApp2()) {
            attemptPurchase();
        }
    }

    private boolean isDirectCallApp2() {
        return ensureCouponDetail().isDirectCallApp();
    }

    @Override
    public boolean isAppInstalled() {
        return AppInstallUtils.isJdInstalled(getEntry().getActivity2());
    }

    @Override
    public void onPlatformSelected(int platformType, boolean enableCoupon, CouponDetail couponDetail) {
        startBuy(platformType, enableCoupon, couponDetail);
    }

    @Override
    public CouponDetailTask createModel(ProductDetailParams params) {
        // Supplies the JD-specific task that loads coupon detail for these params.
        return new JdCouponDetailTask(params);
    }

    /**
     * 直接跳转外跳购买
     */
    private void startBuy(int platformType, boolean enableCoupon, CouponDetail couponDetail) {
        // A null detail leaves nothing to buy, so no purchase starts and no pingback is sent.
        if (couponDetail == null) {
            return;
        }
        Coupon coupon = couponDetail.getCoupon();

        // platformType -> platform
        int platform = PingbackHelper.toBizType(platformType);
        String tabKey = PingbackHelper.getTabKey(platformType);
        int tabType = PingbackHelper.getTabType(platformType);

        // The customizer leaves the builder untouched, so the log info is the default one built
        // for this coupon and mapped platform.
        String logInfo = getEntry().getDetailParams().getLogInfo(coupon, platform, new CouponLogInfoCustomizer() {
            @Override
            public void customize(CouponLogInfo.Builder builder) {
            }
        });

        // The tip dialog is attached only when canRebate(1, coupon) is true. The builder also gets
        // 1200 as its minimum duration.
        BuyTaskBuilder buyTask = new BuyTaskBuilder(getEntry().getActivity2())
                .setDialog(canRebate(1, coupon) ? new TipDialogBuilder(getEntry().getActivity2(), 3) : null)
                .setMinDuration(1200)
                .build();

        JdBuyTrackManager.getInstance().checkLoginAndBuy(getEntry().getActivity2(), coupon,
                logInfo, getEntry().getPingbackPage(), coupon.getMid(), coupon.getFid(),
                getEntry().getDetailParams().getChannelId(), buyTask);
        // The coupon-operation pingback is sent only for enabled coupons. The search extras are
        // copied into a new HashMap, so adding platform_type does not touch the map returned by
        // paramsToExtendMap.
        if (enableCoupon) {
            HashMap<String, Object> extMap = new HashMap<>(getEntry().getDetailParams().getSearchParams().paramsToExtendMap());
            extMap.put("platform_type", getEntry().getDetailParams().getPlatformType());
            PingbackHelper.trackCouponOperation(getEntry().getPingbackPage(),
                    couponDetail, tabKey, tabType, extMap);
        }
    }

    /**
     * 京东商品详情接口请求
     */
    private void requestProductInfo() {
        // Fetches only when a detail with coupon info exists and its platform id maps to JD. The
        // web-view branch reached because coupon info is null therefore fetches nothing here.
        if (ensureCouponDetail() == null || ensureCouponDetail().getCouponInfo() == null
                || ProductPlatform.transport(ensureCouponDetail().getPlatformId()) != ProductPlatform.JD) {
            return;
        }
        // Both tasks run through the shared fetcher. handleData ignores the result, so any effect
        // comes from the tasks themselves, and the disposable is kept in the composite.
        taskRunner.fetchWithCallback(new CouponHighlightModel(), new DescPicLoader().setCouponDetail
                (ensureCouponDetail())).subscribe(new BaseViewObserver<FetchTask>() {
            @Override
            public void handleSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void handleData(FetchTask task) {

            }
        });
    }

    /**
     * 打开内部优惠券浏览器
     */
    private void openJdWebview() {
        // If the Kepler check fails the page is closed and nothing below runs.
        if (!com.kepler.sdk.h.a().i()) {
            getEntry().getActivity2().finish();
            return;
        }
        // With no carried coupon the bundle stays empty, and the web fragment still opens with no
        // arguments.
        Bundle bundle = new Bundle();
        try {
            Coupon coupon = getEntry().getDetailParams().getCarryCoupon();
            if (null != coupon) {
                // A non-null ticket URL is preferred over the coupon's plain URL.
                String url = coupon.getTicket_url() == null ? coupon.getUrl() : coupon.getTicket_url();
                String params = null;
                // A non-empty item id wins and builds a PRODUCTDETAIL request carrying the sku.
                // Otherwise a usable URL builds an OUTERLINK request. For example, an empty item
                // id and a set ticket URL give url and finalurl both equal to that ticket URL.
                if (!StringUtils.isEmpty(coupon.getItemId())) {
                    params = new JSONObject().put("type", "-1").put("urlflag", "PRODUCTDETAIL").put
                            ("sku", StringUtils.isEmpty(coupon.getItemId()) ? "" : coupon.getItemId()).toString();
                } else if (!StringUtils.isEmpty(url)) {
                    params = new JSONObject().put("type", "-1").put("urlflag", "OUTERLINK").put("url",
                            url).put("finalurl", url).toString();
                }

                if (params != null) {
                    KeplerAttachParameter attachParam = new KeplerAttachParameter();
                    bundle.putSerializable("additive", attachParam);
                    bundle.putString("params", params);
                    bundle.putBoolean("param_isGetTokenAcFinish", false);
                } else {
                    getEntry().getActivity2().finish();
                    return;
                }
            }
            switchFragment(CpJDWebviewFragment.class, bundle);
            // The strip is added after the fragment switch. As the decor view's last child, it is
            // drawn above the page.
            addBottomMask();// 底部遮罩
        } catch (Exception e) {
            getEntry().getActivity2().finish();
        }
    }

    private void addBottomMask() {
        FrameLayout mask = new FrameLayout(getEntry().getActivity2());
        // The strip height is 8% of the screen height; a 2000 px tall screen gives a 200 * 0.8 =
        // 160 px strip. It is transparent but clickable, so taps in that band reach
        // attemptPurchase instead of the web content below.
        int buyAreaSize = (int) (ScreenConstants.SCREEN_HEIGHT * 0.08f);
        mask.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, buyAreaSize);
        params.gravity = Gravity.BOTTOM;
        mask.setOnClickListener(this::onMaskClick);
        getEntry().getExDecorView().addView(mask, params);
    }

    private void onMaskClick(View view) {
        attemptPurchase();
    }

    private void attemptPurchase() {
        // This guard also protects re-entry from the asynchronous login callback, which may arrive
        // after the page has begun closing.
        if (getEntry().isFinishing()) {// 判断当前页面是否已经关闭
            return;
        }
        // When the login result is true, the method calls itself, so needsLogin is checked again
        // before any purchase. A false result shows a network-error toast.
        if (needsLogin()) {
            ensureLogin(new EmptyTaskCallback<Boolean>() {
                @Override
                public void onTaskResult(Boolean taskResult) {
                    if (getEntry().isFinishing()) {// 判断当前页面是否已经关闭
                        return;
                    }
                    if (taskResult) {
                        attemptPurchase();
                    } else {
                        Toast.makeText(getEntry().getActivity2(), "网络错误，请稍后重试", Toast
                                .LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // The click-position JSON is built from the carried coupon and the list position, with
            // fixed arguments -1 and 0 and the current pingback page.
            ProductDetailParams detailParams = getEntry().getDetailParams();
            Coupon coupon = detailParams.getCarryCoupon();
            SearchParams searchParams = detailParams.getSearchParams();
            CouponLogInfo.Builder logInfo = LogInfoUtil.buildCouponLogInfo(coupon,
                    -1, searchParams, 0, detailParams.getPosition(),
                    getEntry().getPingbackPage());
            // The platform type overrides the log info only when it is positive; zero or negative
            // keeps the builder's value.
            if (detailParams.getPlatformType() > 0) {
                logInfo.setPlatformType(detailParams.getPlatformType());
            }
            String clickPosition = logInfo.build().toJsonString();

            BuyTaskBuilder buyTask = new BuyTaskBuilder(getEntry().getActivity2())
                    .setDialog(canRebate(1, coupon) ? new TipDialogBuilder(getEntry().getActivity2(), 3) : null)
                    .setMinDuration(1200)
                    .build();
            JdBuyTrackManager.getInstance().checkLoginAndBuy(getEntry().getActivity2(), coupon, clickPosition,
                    getEntry().getPingbackPage(), detailParams.getCarryCoupon().getMid(), detailParams.getCarryCoupon().getFid(),
                    detailParams.getChannelId(), buyTask);
            // The buy_detail click is sent as soon as the request is handed to the buy manager,
            // not when the purchase completes.
            trackBuyDetail(coupon, searchParams);
        }
    }

    private void trackBuyDetail(Coupon coupon, SearchParams searchParams) {
        HashMap<String, Object> ext = new HashMap<>();
        if (searchParams != null) {
            ext.putAll(searchParams.paramsToExtendMap());
        }
        // Reports the click from the current page reset with "coupon_h5_jd". Coupon object info
        // and search extras are attached only when present.
        PingbackPage page = PingbackPageUtil.resetFromPage(getEntry().getPingbackPage(), "coupon_h5_jd");
        StatBuilder statBuilder = StatBuilder.click().eventName("buy_detail")
                .baseInfo(StatUtil.getBaseInfo(page));
        if (coupon != null) {
            statBuilder.objectInfo(CouponPingback.couponToMap(coupon));
        }
        if (!MapUtils.isEmpty(ext)) {
            statBuilder.extend(ext);
        }
        statBuilder.send();
    }

    private boolean needsLogin() {
        // Login is needed whenever the JD buy manager has not reported success.
        return !JdBuyTrackManager.getInstance().isSucceeded();
    }

    private void ensureLogin(EmptyTaskCallback<Boolean> callback) {
        // Initialises the profile SDK with the application context and passes its result through
        // unchanged. A null callback is allowed and simply drops the result.
        AccountManager.getInstance().getProfileStore().initSdkWithCallback((Application)
                CpApp.getAppContext(), new EmptyTaskCallback<Boolean>() {
            @Override
            public void onTaskResult(Boolean taskResult) {
                if (callback != null) {
                    callback.onTaskResult(taskResult);
                }
            }
        });
    }

    @Override
    public boolean isHeaderFixed() {
        // This page keeps its header fixed and, below, always shows the bottom bar.
        return true;
    }

    @Override
    public boolean isBottomBarShown() {
        return true;
    }

}
