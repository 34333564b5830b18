/*
 * Routes a tapped coupon to its detail or purchase page. The four openCouponDetail entries wrap
 * their arguments in a CouponParamsBuilder and pass it to dispatchCouponClick. That method sends
 * the coupon pingback, then either starts the pre-buy track flow through CouponBuyTrackMgr or
 * calls openDetailFallback. The track result comes back through handleTrackResult, which can also
 * fall back. openDetailFallback picks a platform, search or plain coupon detail page from the
 * coupon's flags, and the other static methods open specific detail pages from loose arguments.
 * Most methods first ask Robust's PatchProxy, with the shared changeQuickRedirect, whether a
 * replacement handles the call, and if so they return without running their own body.
 */
package com.lanrito.card.page.coupon.apdk.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.CouponBuyTrackMgr;
import com.lanrito.card.bu.buy.CouponRouter;
import com.lanrito.card.bu.buy.LogInfoUtil;
import com.lanrito.card.bu.buy.LoginTrackInfo;
import com.lanrito.card.page.ali.AliWebPageAct;
import com.lanrito.card.page.balance.purchase.util.DetailIntents;
import com.lanrito.card.page.hseckill.detail.HSeckillCouponDetailAct;
import com.lanrito.card.page.knock.knockv3.view.KnockV3CouponDetailActivity;
import com.lanrito.card.page.newfeed.NewFeedCouponDetailActivity;
import com.lanrito.card.page.platformdetail.mvp.entry.impl.PlatformDetailActivity;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.search.coupondetail.page.SuperSearchDetailAct;
import com.lanrito.card.page.search.coupondetail.page.TBExcludeDetailAct;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.TrackResult;
import com.lanrito.card.page.shop.page.CouponDetailAct;
import com.lanrito.card.page.user.jpdetail.page.JPCouponDetailAct;
import com.lanrito.card.page.user.jpdetail.params.JPDetailParams;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 优惠券点击跳转统一入口。
 */
public class CouponNavigator {

    /**
     * Handed to every PatchProxy.proxy call in this class, including the one inside the anonymous
     * LoginTrackInfo, so a single value decides redirection for all gated methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // ==================== 公开入口方法 ====================

    public static void openCouponDetail(Activity activity, Coupon coupon, PingbackPage page) {
        // The four public entries differ only in which CouponParamsBuilder factory packs their
        // arguments. None has its own PatchProxy gate, so the gate and null check in
        // dispatchCouponClick are the first ones applied.
        CouponParamsBuilder builder = CouponParamsBuilder.createForPage(activity, coupon, page);
        dispatchCouponClick(builder);
    }

    public static void openCouponDetailAt(Activity activity, Coupon coupon, int pos, PingbackPage page) {
        // pos is handed to createAtPosition; trackCouponClick uses the same factory with its from
        // value.
        CouponParamsBuilder builder = CouponParamsBuilder.createAtPosition(activity, coupon, pos, page);
        dispatchCouponClick(builder);
    }

    public static void openCouponDetailWithPos(Activity activity, Coupon coupon, int count, int limit, int index, PingbackPage page) {
        // count, limit and index travel in the builder and are read back by openDetailFallback for
        // the search and plain detail pages.
        CouponParamsBuilder builder = CouponParamsBuilder.createWithCounts(activity, coupon, count, limit, index, page);
        dispatchCouponClick(builder);
    }

    public static void openCouponDetailWithParams(Activity activity, Coupon coupon, SearchParams searchParams, int actType, int isSearch, int position, PingbackPage page) {
        // The search variant is the only entry that supplies SearchParams, actType and isSearch
        // explicitly.
        CouponParamsBuilder builder = CouponParamsBuilder.createForSearch(activity, coupon, searchParams, actType, isSearch, position, page);
        dispatchCouponClick(builder);
    }

    // ==================== 核心分发逻辑 ====================

    public static void dispatchCouponClick(CouponParamsBuilder builder) {
        // When PatchProxy reports this call as supported, a replacement has already handled it and
        // the rest of the body is skipped. Every later gate in the class follows the same pattern
        // with its own signature.
        if(PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 8400, new Class[]{CouponParamsBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null builder turns the click into a no-op, before any pingback is sent.
        if (builder == null) return;

        // 1. 发送统一打点
        PingbackHelper.sendCouponModel(builder);

        // 2. 从builder提取参数
        Activity activity = builder.getActivity();
        // The coupon, search params, position and page are captured here because the anonymous
        // log-info class and the track callback below read them later, after this method has
        // returned.
        Coupon coupon = builder.getCoupon();
        SearchParams searchParams = builder.getSearchParams();
        // The builder's position is what LogInfoUtil receives as the action-type argument when the
        // log JSON is built.
        int actType = builder.getPosition();
        builder.getKeyword();
        builder.getCount();
        builder.getLimit();
        builder.getIndex();
        // page is shared by the log info, the buy start call and the track callback, so all three
        // report against the same pingback page.
        PingbackPage page = builder.getPage();
        builder.getDepth();
        builder.getLevel();
        builder.isEnabled();

        // 3. 优先走预购流程
        if (isPreBuyCoupon(coupon)) {
            // Supplies the log payload for the buy flow. prepare does nothing, and getLogInfo
            // builds the JSON each time it is called.
            LoginTrackInfo loginTrackInfo = new LoginTrackInfo() {
                @Override
                public void prepare() {}
                @Override
                public String getLogInfo() {
                    // Gated separately from the outer method. If the proxy supports it, its String
                    // result is used as the log info unchanged.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8420, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Converts the boolean Taobao-source flag to the int LogInfoUtil expects, for
                    // example true gives 1 and false gives 0.
                    int isFromTb = coupon.is_from_tb() ? 1 : 0;
                    // The index is fixed at -1 and the event name at h5_tb_coupon, so pre-buy log
                    // entries can be told apart from list clicks that carry a real index.
                    String json = LogInfoUtil.buildCouponLogInfo(coupon, -1, searchParams, isFromTb, actType, page).setEventName("h5_tb_coupon").build().toJsonString();
                    // The formatted trace line is written only when Log2 logging is enabled, but
                    // the JSON is returned either way.
                    if (com.ex.sdk.common.util.log.Log2.isEnabled()) {
                        com.ex.sdk.common.util.log.Log2.logInfo(CouponNavigator.getTag(), com.lanrito.card.stat.StatTraceLog.formatCouponDetailUpLog(page, json));
                    }
                    return json;
                }
            };

            // Captures the builder so that, if the track result cannot open a page,
            // handleTrackResult can still fall back to the ordinary detail page with the original
            // parameters.
            BuyTaskBuilder.OnTrackSuccessCallback trackListener = trackResult -> {
                handleTrackResult(coupon, activity, page, builder, trackResult);
            };

            // The BuyTaskBuilder carries both the log-info source and the track callback, which is
            // how CouponBuyTrackMgr reports back into this class.
            BuyTaskBuilder buyTask = new BuyTaskBuilder(activity)
                    .setSuccessCallback(loginTrackInfo)
                    .setTrackListener(trackListener)
                    .build();

            // Starts the purchase flow with the coupon's mid and activity type. The pingback was
            // already sent above, so the pre-buy path and the fallback path are counted the same
            // way.
            CouponBuyTrackMgr.getInstance().startBuyCoupon(activity, coupon, page, buyTask, coupon.getMid(), coupon.getActivityType());
        } else {
            // Non pre-buy coupons, including null ones, go straight to the detail fallback.
            // openDetailFallback reads the coupon from the builder again rather than taking it
            // from here.
            openDetailFallback(builder);
        }
    }

    /**
     * Decides where to go once the buy flow returns a track result. Pre coupons open through
     * CouponRouter with that result. Otherwise a non-empty track URL opens the web page with its
     * pid. If neither applies, the normal detail fallback runs.
     */
    private static void handleTrackResult(Coupon coupon, Activity activity, PingbackPage page, CouponParamsBuilder builder, TrackResult trackResult) {
        if(PatchProxy.proxy(new Object[]{coupon, activity, page, builder, trackResult}, null, changeQuickRedirect, true, 8419, new Class[]{Coupon.class, Activity.class, PingbackPage.class, CouponParamsBuilder.class, TrackResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check keeps a missing coupon from throwing here and sends it on to the later
        // branches instead.
        if (coupon != null && coupon.isPreCoupon()) {
            CouponRouter.openCoupon(activity, coupon, trackResult, page);
        } else if (trackResult != null && !StringUtils.isEmpty(trackResult.getTrack_url())) {
            // Both the URL and the pid come from the same TrackResult, and the URL has already
            // been checked as non-empty.
            AliWebPageAct.openWithPid(activity, trackResult.getTrack_url(), trackResult.getPid(), page);
        } else {
            // This branch also covers a null trackResult, so a failed track still ends on a detail
            // page.
            openDetailFallback(builder);
        }
    }

    // ==================== Fallback 跳转（从 builder 获取参数） ====================

    private static void openDetailFallback(CouponParamsBuilder builder) {
        // Same PatchProxy gate pattern as in dispatchCouponClick.
        if(PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 8401, new Class[]{CouponParamsBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards direct calls from handleTrackResult and dispatchCouponClick alike.
        if (builder == null) return;

        // All page arguments are read back from the builder, so callers that reach here through
        // the track callback get the same values as a direct fallback.
        Activity activity = builder.getActivity();
        Coupon coupon = builder.getCoupon();
        SearchParams searchParams = builder.getSearchParams();
        // actType is the builder's position. It becomes the position field of ProductDetailParams
        // and the actType argument of the search and plain detail pages.
        int actType = builder.getPosition();
        String keyword = builder.getKeyword();
        int count = builder.getCount();
        int limit = builder.getLimit();
        int index = builder.getIndex();
        PingbackPage page = builder.getPage();
        // depth is used as the platform type for the platform detail page and passed unchanged as
        // depth to the other two detail pages.
        int depth = builder.getDepth();
        // The builder's level value is what the detail pages receive as isSearch, while isEnabled
        // becomes the separate boolean enabled.
        int isSearch = builder.getLevel();
        builder.getSpmKey();
        // enabled is passed only to the Taobao search detail and the plain coupon detail; the
        // platform detail and TBExclude pages do not receive it.
        boolean enabled = builder.isEnabled();

        // JD, PDD, Koala, VipShop, Tao cash and either Tao-gift flag all route to the shared
        // platform detail page, and every other coupon takes the else branch.
        if (coupon.isJD() || coupon.isPDD() || coupon.isKoala() || coupon.isVipShop() || coupon.isTaoCash() || (coupon.isTljFreeBuy() | coupon.isTljRebate())) {
            // The platform id set here is the coupon's own, and it is overwritten just below for
            // Tao cash and Tao-gift rebate coupons.
            ProductDetailParams productDetailParams = new ProductDetailParams()
                    .setCarryCoupon(coupon)
                    .setPlatformDetailId(coupon.getPlatformId())
                    .setSearchParams(searchParams)
                    .setPosition(actType)
                    .setChannelId(page.getChannel())
                    .setPlatformType(depth)
                    .setDynamicUi(coupon.isNewRebateCardStyle())
                    .setPage(page);

            // If the coupon carries no pass-through object, the builder's module string is sent in
            // its place.
            if (coupon.getPassThrough() == null) {
                productDetailParams.setPassThrough(builder.getModule());
            } else {
                // A coupon that does carry one is serialized with fastjson, so the detail page
                // always receives a JSON string.
                productDetailParams.setPassThrough(JSON.toJSONString(coupon.getPassThrough()));
            }

            // 淘现金、淘礼金返利使用固定的平台详情 id
            if (coupon.isTaoCash()) {
                // Tao cash is tested first, so a coupon flagged both Tao cash and Tao-gift rebate
                // gets -100.
                productDetailParams.setPlatformDetailId(-100);
            } else if (coupon.isTljRebate()) {
                productDetailParams.setPlatformDetailId(-105);
            }
            // Opened from the builder's activity with the fully filled params object.
            PlatformDetailActivity.start(activity, productDetailParams);
        } else {
            if (coupon.is_from_tb()) {
                // Taobao-sourced coupons get the super-search detail with the full list context:
                // keyword, count, limit, index, enabled, depth and isSearch.
                SuperSearchDetailAct.startCouponDetail(activity, coupon, searchParams, actType, keyword, count, limit, index, enabled, depth, isSearch, page);
            } else if (CouponHelper.isFromSearchSource(coupon)) {
                // Search-source coupons that are not from Taobao get the exclude detail, which
                // receives only the coupon, keyword and page.
                TBExcludeDetailAct.startDetail(activity, coupon, keyword, page);
            } else {
                // Every remaining coupon opens the plain coupon detail with the same argument list
                // as the super-search page.
                CouponDetailAct.startFromCoupon(activity, coupon, searchParams, actType, keyword, count, limit, index, enabled, depth, isSearch, page);
                // Logs whether the coupon was locally operated, together with its API trace id,
                // under the class tag, and only when logging is enabled.
                if (com.ex.sdk.common.util.log.Log2.isEnabled()) {
                    com.ex.sdk.common.util.log.Log2.logInfo(getTag(), "handleClick coupon is oper = " + coupon.isLocalOper() + ", api trace id = " + coupon.getLocalApiTraceId());
                }
            }
        }
    }

    // ==================== 特殊类型跳转方法 ====================

    public static void openHSeckillDetail(Activity activity, Coupon coupon, HseckillEvent hseckillEvent, int cutPriceType, PingbackPage page, int recType) {
        if(PatchProxy.proxy(new Object[]{activity, coupon, hseckillEvent, new Integer(cutPriceType), page, new Integer(recType)}, null, changeQuickRedirect, true, 8403, new Class[]{Activity.class, Coupon.class, HseckillEvent.class, Integer.TYPE, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shifts the arguments into the fragment variant: cutPriceType goes in as from, recType as
        // position, and depth and index are 0. With no fragment and no search params, the activity
        // launch is used.
        openHSeckillDetailInFragment(activity, null, coupon, hseckillEvent, cutPriceType, page, recType, 0, 0, null);
    }

    public static void openHSeckillDetailWithParams(Activity activity, Coupon coupon, HseckillEvent hseckillEvent, int cutPriceType, PingbackPage page, int from, int recType, int position, SearchParams searchParams) {
        // Same gate pattern. Every int is boxed to match the proxy's Object array.
        if(PatchProxy.proxy(new Object[]{activity, coupon, hseckillEvent, new Integer(cutPriceType), page, new Integer(from), new Integer(recType), new Integer(position), searchParams}, null, changeQuickRedirect, true, 8404, new Class[]{Activity.class, Coupon.class, HseckillEvent.class, Integer.TYPE, PingbackPage.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, SearchParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The slots move by name. For example, cutPriceType=2, from=5, recType=1 and position=7
        // arrive as from=2, position=5, depth=1 and index=7.
        openHSeckillDetailInFragment(activity, null, coupon, hseckillEvent, cutPriceType, page, from, recType, position, searchParams);
    }

    /**
     * Opens the flash-sale detail for a result. Everything except the passed-through ints comes
     * from the coupon and the event: the coupon id, stid, trace id, rec type and flash-sale type,
     * with the activity type and event id converted to strings.
     */
    public static void openHSeckillDetailInFragment(Activity activity, Fragment fragment, Coupon coupon, HseckillEvent hseckillEvent, int from, PingbackPage page, int position, int depth, int index, SearchParams searchParams) {
        if(PatchProxy.proxy(new Object[]{activity, fragment, coupon, hseckillEvent, new Integer(from), page, new Integer(position), new Integer(depth), new Integer(index), searchParams}, null, changeQuickRedirect, true, 8405, new Class[]{Activity.class, Fragment.class, Coupon.class, HseckillEvent.class, Integer.TYPE, PingbackPage.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, SearchParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing coupon or event returns silently without opening anything.
        if (coupon == null || hseckillEvent == null) {
            return;
        }
        if (fragment == null) {
            // With no fragment, the activity starts the detail for a result.
            HSeckillCouponDetailAct.launchForResult(activity, coupon.getCouponIdStr(), String.valueOf(coupon.getActivityType()), coupon.getStid(), coupon.getLocalApiTraceId(), String.valueOf(hseckillEvent.getEventId()), from, coupon.getRecType(), coupon.getHseckillCouponType(), page, position, depth, index, searchParams);
        } else {
            // With a fragment, the launch goes through it, so the result is delivered to the
            // fragment rather than to the activity.
            HSeckillCouponDetailAct.launchFromFragment(activity, fragment, coupon.getCouponIdStr(), String.valueOf(coupon.getActivityType()), coupon.getStid(), coupon.getLocalApiTraceId(), String.valueOf(hseckillEvent.getEventId()), from, coupon.getRecType(), coupon.getHseckillCouponType(), page, position, depth, index, searchParams);
        }
    }

    public static void openNewFeedCouponDetail(Activity activity, long couponId, String stid, String apiTraceId, String eventId, int cutPriceType, int from, int position, int depth, PingbackPage page) {
        if(PatchProxy.proxy(new Object[]{activity, new Long(couponId), stid, apiTraceId, eventId, new Integer(cutPriceType), new Integer(from), new Integer(position), new Integer(depth), page}, null, changeQuickRedirect, true, 8406, new Class[]{Activity.class, Long.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The numeric couponId, cutPriceType and from are converted to strings for the feed
        // detail, while position and depth stay ints.
        NewFeedCouponDetailActivity.start(activity, String.valueOf(couponId), stid, apiTraceId, page, eventId, String.valueOf(cutPriceType), String.valueOf(from), position, depth);
    }

    /**
     * Opens the knock detail from loose ids and fills the fuller overload's extra string slots
     * with defaults.
     */
    public static void openKnockDetail(Activity activity, String couponId, String stid, PingbackPage page, String apiTraceId, String spmKey, int from, int position, int depth, SearchParams searchParams) {
        if(PatchProxy.proxy(new Object[]{activity, couponId, stid, page, apiTraceId, spmKey, new Integer(from), new Integer(position), new Integer(depth), searchParams}, null, changeQuickRedirect, true, 8407, new Class[]{Activity.class, String.class, String.class, PingbackPage.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, SearchParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // couponId is reused as couponStid. cid, apiTraceId and passThrough are empty strings, and
        // the caller's apiTraceId goes into the activityType slot.
        openKnockDetailFull(activity, couponId, stid, couponId, page, "", apiTraceId, "", spmKey, from, searchParams, "", position, depth);
    }

    public static void openKnockDetailFull(Activity activity, String couponId, String stid, String couponStid, PingbackPage page, String cid, String activityType, String apiTraceId, String spmKey, int from, SearchParams searchParams, String passThrough, int position, int depth) {
        if(PatchProxy.proxy(new Object[]{activity, couponId, stid, couponStid, page, cid, activityType, apiTraceId, spmKey, new Integer(from), searchParams, passThrough, new Integer(position), new Integer(depth)}, null, changeQuickRedirect, true, 8408, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes all fourteen arguments to KnockV3CouponDetailActivity in the same order they were
        // received.
        KnockV3CouponDetailActivity.start(activity, couponId, stid, couponStid, page, cid, activityType, apiTraceId, spmKey, from, searchParams, passThrough, position, depth);
    }

    /**
     * Sends the coupon pingback, then opens the knock V4 detail for the coupon. from goes both
     * into the builder's position and into the position slot of openKnockV3DetailFull.
     */
    public static void trackCouponClick(Activity activity, Coupon coupon, int from, String spmKey, int platType, int platSub, PingbackPage page) {
        if(PatchProxy.proxy(new Object[]{activity, coupon, new Integer(from), spmKey, new Integer(platType), new Integer(platSub), page}, null, changeQuickRedirect, true, 8409, new Class[]{Activity.class, Coupon.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // createAtPosition stores from as the position, the same value dispatchCouponClick later
        // reads as actType.
        CouponParamsBuilder builder = CouponParamsBuilder.createAtPosition(activity, coupon, from, page);
        // The result is checked before use, so a null builder means no pingback and no navigation.
        if (builder != null) {
            PingbackHelper.sendCouponModel(builder);
            // platType and platSub fill the last two int slots, depth and extendDepth. The slots
            // follow buildKnockV4Intent: the activity type goes in activity_type, spmKey in type.
            openKnockV3DetailFull(builder.getActivity(), coupon.getCouponIdStr(), "", coupon.getStid(), builder.getPage(), "", String.valueOf(coupon.getActivityType()), "", spmKey, from, null, "", platType, platSub);
        }
    }

    /**
     * Opens the knock V4 detail from loose arguments, passing spmKey where openKnockV3DetailFull
     * takes its from string and from where it takes its int position.
     */
    public static void openKnockV3Detail(Activity activity, String couponId, String stid, PingbackPage page, String apiTraceId, String spmKey, int from, int position, int depth, SearchParams searchParams) {
        if(PatchProxy.proxy(new Object[]{activity, couponId, stid, page, apiTraceId, spmKey, new Integer(from), new Integer(position), new Integer(depth), searchParams}, null, changeQuickRedirect, true, 8410, new Class[]{Activity.class, String.class, String.class, PingbackPage.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, SearchParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // cid, mid and passThrough are empty. The caller's position and depth fill the last two
        // int slots.
        openKnockV3DetailFull(activity, couponId, "", stid, page, "", apiTraceId, "", spmKey, from, searchParams, "", position, depth);
    }

    public static void openKnockV3DetailFull(Activity activity, String couponId, String cid, String stid, PingbackPage page, String mid, String apiTraceId, String spmKey, String from, int position, SearchParams searchParams, String passThrough, int depth, int extendDepth) {
        if(PatchProxy.proxy(new Object[]{activity, couponId, cid, stid, page, mid, apiTraceId, spmKey, from, new Integer(position), searchParams, passThrough, new Integer(depth), new Integer(extendDepth)}, null, changeQuickRedirect, true, 8411, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The intent is built by DetailIntents and started through
        // ActivityUtils.startActivitySafely, with arguments in the order received.
        ActivityUtils.startActivitySafely(activity, DetailIntents.buildKnockV4Intent(activity, couponId, cid, stid, page, mid, apiTraceId, spmKey, from, position, searchParams, passThrough, depth, extendDepth));
    }

    public static void openHiddenDetail(Activity activity, String couponId, String cid, String stid, PingbackPage page, String apiTraceId, String spmKey, String from, int position, SearchParams searchParams, String passThrough, String topCid) {
        if(PatchProxy.proxy(new Object[]{activity, couponId, cid, stid, page, apiTraceId, spmKey, from, new Integer(position), searchParams, passThrough, topCid}, null, changeQuickRedirect, true, 8412, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Like openKnockV3DetailFull, but the hidden-coupon intent also carries topCid and has no
        // mid or extendDepth.
        ActivityUtils.startActivitySafely(activity, DetailIntents.buildHiddenIntent(activity, couponId, cid, stid, page, apiTraceId, spmKey, from, position, searchParams, passThrough, topCid));
    }

    public static void openBrandDetail(Activity activity, String couponId, String cid, String stid, PingbackPage page, String apiTraceId, String spmKey, String from, int position, SearchParams searchParams, String passThrough, String topCid) {
        if(PatchProxy.proxy(new Object[]{activity, couponId, cid, stid, page, apiTraceId, spmKey, from, new Integer(position), searchParams, passThrough, topCid}, null, changeQuickRedirect, true, 8413, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, Integer.TYPE, SearchParams.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same argument list as the hidden detail, but it builds the brand intent.
        ActivityUtils.startActivitySafely(activity, DetailIntents.buildBrandIntent(activity, couponId, cid, stid, page, apiTraceId, spmKey, from, position, searchParams, passThrough, topCid));
    }

    public static void openJPCouponDetail(Activity activity, Coupon coupon, int count, int limit, PingbackPage page, int depth, SearchParams searchParams, String passThrough, int searchType) {
        if(PatchProxy.proxy(new Object[]{activity, coupon, new Integer(count), new Integer(limit), page, new Integer(depth), searchParams, passThrough, new Integer(searchType)}, null, changeQuickRedirect, true, 8414, new Class[]{Activity.class, Coupon.class, Integer.TYPE, Integer.TYPE, PingbackPage.class, Integer.TYPE, SearchParams.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Before the shared launcher runs, the page is replaced by
        // PingbackPageUtil.copyPageWithChannel(page, depth), so depth reaches the detail both as
        // its channel id and through the page.
        startJPCouponDetail((Context) activity, coupon, count, limit, PingbackPageUtil.copyPageWithChannel(page, depth), depth, searchParams, passThrough, searchType);
    }

    /**
     * Opens the coupon's detail from a route link's parameters: JD/PDD coupons open their detail
     * with position, page, search params and pass-through from the builder; other platforms go
     * through the coupon click dispatch (Taobao's detail pages).
     */
    public static void openJPCouponDetail(CouponParamsBuilder params) {
        // A missing builder, activity or coupon makes the call a no-op. This overload has no
        // PatchProxy gate of its own.
        if (params == null || params.getActivity() == null || params.getCoupon() == null) {
            return;
        }
        // Only platform ids 3 and 4 take the direct path. Any other id goes through full dispatch,
        // including the pingback and the pre-buy check.
        if (params.getCoupon().getPlatformId() != 3 && params.getCoupon().getPlatformId() != 4) {
            dispatchCouponClick(params);
            return;
        }
        // The builder's position fills the limit slot, which later becomes the detail's pos, and
        // the page is passed unchanged without a channel copy.
        startJPCouponDetail((Context) params.getActivity(), params.getCoupon(), params.getCount(), params.getPosition(),
                params.getPage(), params.getDepth(), params.getSearchParams(), params.getPassThrough(), params.getQueryRecType());
    }

    public static void openJPCouponDetailRouted(Activity activity, Coupon coupon, int count, int limit, PingbackPage page, int depth, SearchParams searchParams, String passThrough, int searchType) {
        if(PatchProxy.proxy(new Object[]{activity, coupon, new Integer(count), new Integer(limit), page, new Integer(depth), searchParams, passThrough, new Integer(searchType)}, null, changeQuickRedirect, true, 8415, new Class[]{Activity.class, Coupon.class, Integer.TYPE, Integer.TYPE, PingbackPage.class, Integer.TYPE, SearchParams.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same launch as the first openJPCouponDetail overload, with its own proxy signature.
        startJPCouponDetail((Context) activity, coupon, count, limit, PingbackPageUtil.copyPageWithChannel(page, depth), depth, searchParams, passThrough, searchType);
    }

    /**
     * Shared launcher for all three JP entry points. It fills a JPDetailParams from the coupon's
     * own ids and the caller's context.
     */
    private static void startJPCouponDetail(Context activity, Coupon coupon, int count, int limit, PingbackPage page, int depth, SearchParams searchParams, String passThrough, int searchType) {
        if(PatchProxy.proxy(new Object[]{activity, coupon, new Integer(count), new Integer(limit), page, new Integer(depth), searchParams, passThrough, new Integer(searchType)}, null, changeQuickRedirect, true, 8416, new Class[]{Context.class, Coupon.class, Integer.TYPE, Integer.TYPE, PingbackPage.class, Integer.TYPE, SearchParams.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon does nothing, so callers need no check of their own.
        if (coupon == null) {
            return;
        }
        // Any platform id other than 3 or 4 falls through without opening a page.
        if (coupon.getPlatformId() == 3 || coupon.getPlatformId() == 4) {
            // The slot names differ from the arguments. For example, count=2, limit=9 and depth=6
            // become fromPlatform=2, pos=9 and channelId=6, and searchType becomes queryRecType.
            JPCouponDetailAct.start(activity, new JPDetailParams()
                    .setPage(page)
                    .setPos(limit)
                    .setItemId(coupon.getItemId())
                    .setStid(coupon.getStid())
                    .setSearchParams(searchParams)
                    .setChannelId(depth)
                    .setFromPlatform(count)
                    .setFid(coupon.getFid())
                    .setItemPlatform(coupon.getPlatformId())
                    .setCoupon(coupon)
                    .setPassThrough(passThrough)
                    .setQueryRecType(searchType));
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 判断是否为预购类型
     */
    private static boolean isPreBuyCoupon(Coupon coupon) {
        // When supported, the proxy's Boolean result replaces the whole check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 8417, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // dispatchCouponClick relies on this null guard to send a null coupon to the fallback.
        if (coupon == null) return false;
        // Only pre coupons enter the buy flow, and handleTrackResult checks the same flag to
        // choose CouponRouter.
        if (coupon.isPreCoupon()) {
            return true;
        }
        // 券类型暂不走预购流程
        if (coupon.isCouponType()) {
        }
        // Every coupon that is not a pre coupon reaches this line, coupon-type ones included, and
        // returns false.
        return false;
    }

    public static String getTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8418, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The simple class name, "CouponNavigator", serves as the Log2 tag for both log calls in
        // this class.
        return CouponNavigator.class.getSimpleName();
    }
}
