/*
 * Runs a two-column, paged grid of recommended coupons that is fed by the device coupon list
 * request. initData prepares the pingback page and adapter, and initContentView wires the grid.
 * onActivityCreated then builds the frame, shows loading and asks for the first page. Each page is
 * built by createPageRequest, checked by isValidResult and turned into items by convertResult. In
 * onDataLoaded its coupons get list positions before the base class takes them. Those positions
 * and the re-tagged page go with a tapped coupon into its detail page.
 */
package com.lanrito.card.page.coupon.rec;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.adapter.CouponTopicDcCardAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListRecFra extends CpHttpFrameXrvFragment implements ItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initData and attached in initContentView, so initData has to run first or the
     * grid gets a null adapter. Item counts and clicked items are also read from it.
     */
    private CouponTopicDcCardAdapter adapter;
    /**
     * Holds the source page re-tagged as "guessLike". It is read when building each request's stat
     * params and when opening a coupon's detail.
     */
    private PingbackPage pingbackPage;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8812, new Class[0], void.class).isSupported) {
            return;
        }
        // Pull-to-refresh is turned off, so no pull gesture triggers a reload; pages arrive
        // through the first request and load-more.
        super.setPullRefreshEnabled(false);
        // The list frame keeps no cache, so every open loads fresh: nothing to turn off here.
        // The incoming page is re-tagged with "guessLike", so stat params sent with requests and
        // coupon clicks carry this list as their source.
        this.pingbackPage = PingbackPageUtil.resetFromPage(((PingbackPage) this.getArgumentSerializable("page")), "guessLike");
        adapter = new CouponTopicDcCardAdapter();
        // The adapter receives the static itemWidth of the same decoration class that
        // initContentView adds to the grid.
        adapter.setPageSource(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        adapter.setClickListener(this);
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8813, new Class[0], void.class).isSupported) {
            return;
        }
        // Page size is 20, and load-more is switched on right after, so later pages are fetched as
        // the user reaches the end.
        super.setPageLimit(20);
        super.setLoadMoreEnabled(true);
        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        // Two spans, so coupons fill each row left then right, and the decoration added above
        // spaces them.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        getRecyclerView().setAdapter(adapter);
        // Adds a 90 dp space below the load-more footer, converted for the screen density; at
        // density 3 that is 270 px.
        getLoadMoreView().setBottomSpace(true, DensityUtils.dpToPx(getContext(), 90f));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8811,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // super runs first; only then are the frame built, the loading view shown and the first
        // page requested. That request reads pingbackPage, which initData must already have set.
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        showLoading();
        requestFirstPage();
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageNum, int pageSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pageNum), new Integer(pageSize)}, this,
                changeQuickRedirect, false, 8814, new Class[]{int.class, int.class}, HttpRequestConfig.class);
        if (result.isSupported) {
            return (HttpRequestConfig) result.result;
        }
        // The re-tagged page is serialised to JSON and sent with every page request, so each one
        // carries the "guessLike" source.
        String statParams = StidParamsBuilder.create(pingbackPage).toJson();
        // Pairs the request with the class the response is parsed into. isValidResult,
        // convertResult and onDataLoaded later cast the data to that CouponListResult type.
        HttpRequestConfig config = new HttpRequestConfig(
                CouponRequest.getDeviceCouponList(pageNum, pageSize, statParams),
                CouponListResult.class
        );
        return config;
    }

    public void onDataRefreshed(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8823, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // Refresh numbers coupon positions from zero, as the refreshed page replaces the listed
        // items; load-more continues from the adapter's current item count. Example: with 20 items
        // shown, the next page would be numbered from 20.
        reportCouponExposureOnRefresh((CouponListResult) data);
    }

    public void reportCouponExposureOnRefresh(CouponListResult couponListResult) {
        if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8815,
                new Class[]{CouponListResult.class}, void.class).isSupported) {
            return;
        }
        // A null result is skipped; otherwise the coupon list's positions are set from a start of
        // 0.
        if (couponListResult != null) {
            CouponHelper.setModelPositions(couponListResult.getCoupon_list(), 0);
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8820, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        // Positions are assigned before super.onDataLoaded adds the new items, so
        // adapter.getItemCount still counts only the earlier pages.
        reportCouponExposure((CouponListResult) data);
        super.onDataLoaded(data);
    }

    public void reportCouponExposure(CouponListResult couponListResult) {
        if (PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false, 8816,
                new Class[]{CouponListResult.class}, void.class).isSupported) {
            return;
        }
        // A first page, refreshed too, is numbered from zero: the adapter still holds the old items here.
        if (couponListResult != null) {
            // With a first index of 1, a next index of 2 means the first page was just loaded, so
            // the start is 0. On a later page with 40 coupons already shown, the start is 40, so
            // positions continue from there.
            CouponHelper.setModelPositions(couponListResult.getCoupon_list(),
                    getNextPageIndex() == getFirstPageIndex() + 1 ? 0 : adapter.getItemCount());
        }
    }

    @Override
    public boolean isValidResult(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8821,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Defers to checkHasData, which hands the decision to the base class's check.
        return checkHasData((CouponListResult) data);
    }


    public boolean checkHasData(CouponListResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8817,
                new Class[]{CouponListResult.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return super.isValidResult(result);
    }

    @Override
    public List<?> convertResult(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8822,
                new Class[]{Object.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        CouponListResult couponListResult = (CouponListResult) data;
        // data is expected non-null here, because getCouponList reads from it directly.
        return getCouponList(couponListResult);
    }

    public List<?> getCouponList(CouponListResult couponListResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponListResult}, this, changeQuickRedirect, false,
                8818, new Class[]{CouponListResult.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Items come only from the response's coupon list; no other part of the response is used
        // to build the page.
        return couponListResult.getCoupon_list();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 8819,
                new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        // A position with no item ends the click with nothing done.
        Object item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        Map<String, Object> pingbackMap = new HashMap<>();
        // Only Coupon items open a detail page. The list position stored on the coupon and the
        // "guessLike" page are passed along with it.
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            pingbackMap.put("scid", coupon.getSubcateId());
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, coupon.getLocalModelPos(), pingbackPage);
        }
    }
}
