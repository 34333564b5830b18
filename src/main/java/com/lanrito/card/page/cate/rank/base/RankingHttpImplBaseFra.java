/*
 * Binds the ranking list to the index-rank endpoint and the `RankCouponResult` response type,
 * turning the generic Object callbacks of the raw superclass into typed ones. A request carries a
 * stid JSON built from the pingback page and the current category. Responses are checked,
 * converted to the coupon list and delivered through `onCouponLoaded`, which subclasses can
 * override. Tapping the footprint action opens the cart screen on a fixed tab.
 */
package com.lanrito.card.page.cate.rank.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.cate.rank.bean.RankCouponResult;
import com.lanrito.card.page.cate.rank.index.RankIndexTask;
import com.lanrito.card.page.user.newcart.CpCartAct;
import com.lanrito.card.widget.CouponActionView;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

public abstract class RankingHttpImplBaseFra extends RankingHttpFrameBaseFra implements CouponActionView.FootprintClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isValidResult(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8347, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The cast selects the typed overload below, which rejects null before delegating up the
        // chain; an object of any other type would throw `ClassCastException` here.
        return isValidResult((RankCouponResult) obj);
    }

    @Override
    public List convertResult(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8349, new Class[]{Object.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // List items are taken from the parsed response through the overridable
        // `extractCouponList`.
        return extractCouponList((RankCouponResult) obj);
    }

    @Override
    public void onDataLoaded(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8348, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routed through `onCouponLoaded` so subclasses receive the typed result; by default that
        // method hands it to the frame base's success handling.
        onCouponLoaded((RankCouponResult) obj);
    }

    @Override
    public HttpRequestConfig createRequestConfig(int page, int pageSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(page), new Integer(pageSize)}, this, changeQuickRedirect, false, 8339, new Class[]{Integer.TYPE, Integer.TYPE}, HttpRequestConfig.class);
        if (proxy.isSupported) {
            return (HttpRequestConfig) proxy.result;
        }
        // The category id and name come from fields set in `onActivityCreated`, so this must run
        // after that. The JSON goes to `RankIndexTask`, which omits it when empty.
        String stidParams = StidParamsBuilder.of(getPingbackPage()).withExtend(StidHelper.createCategory(getCateId(), getCateName())).toJson();
        // Pairs the request with `RankCouponResult` as the response type, which matches the casts
        // in the Object overrides above.
        return new HttpRequestConfig(RankIndexTask.buildIndexTask(stidParams, page, pageSize), RankCouponResult.class);
    }

    public boolean isValidResult(RankCouponResult couponResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponResult}, this, changeQuickRedirect, false, 8341, new Class[]{RankCouponResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (couponResult == null) {
            return false;
        }
        return isCouponValid(couponResult, true);
    }

    private boolean isCouponValid(RankCouponResult couponResult, boolean shouldCheckNend) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{couponResult, new Byte(shouldCheckNend ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8342, new Class[]{RankCouponResult.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Calls the frame base's `isValidResult`, which leads to the list UI base, where the
        // scroll offsets are reset before the parent's check.
        return super.isValidResult(couponResult);
    }

    public void onCouponLoaded(RankCouponResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8343, new Class[]{RankCouponResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without this super call the content view would stay hidden and the refresh spinner would
        // keep running, since the frame base handles both on success.
        super.onDataLoaded(result);
    }

    public List<?> extractCouponList(RankCouponResult result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8344, new Class[]{RankCouponResult.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (result == null) {
            return null;
        }
        return result.getCouponList();
    }

    @Override
    public void onFootprintClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tab index 2 and the current pingback page are passed to the cart screen.
        CpCartAct.startWithTab(getActivity(), 2, getPingbackPage());
    }
}
