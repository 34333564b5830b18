package com.lanrito.card.page.user.rec.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.lanrito.card.bu.coupon.bean.CouponListResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.adapter.CouponTopicDcCardAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

/**
 * The coupons recommended to the user, in a two-column grid loaded page by page. A subclass
 * prepares the page it reports under (prepareRecPage) before the first load.
 */
public abstract class UserRecBaseFra extends CpHttpFrameXrvFragment<CouponListResult> implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    private CouponTopicDcCardAdapter adapter;
    private StatRecyclerViewNewAttacher statAttacher;
    private PingbackPage pingbackPage;
    private boolean statEnabled;

    /** Creates or refreshes the page that requests and reports go under. */
    public abstract void prepareRecPage();

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    /** Whether the coupons shown are reported as viewed. */
    public void setStatEnabled(boolean enabled) {
        this.statEnabled = enabled;
        if (statAttacher != null) {
            statAttacher.setEnabled(enabled);
        }
    }

    @Override
    public void initData() {
        adapter = new CouponTopicDcCardAdapter();
        adapter.setPageSource(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        adapter.setClickListener(this);
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
        setPageLimit(20);
        getRecyclerView().addItemDecoration(new CateLevelCouponTopicDcCardGridDecoration());
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        getRecyclerView().setAdapter(adapter);
        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        statAttacher.setEnabled(statEnabled);
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareRecPage();
        initFrameView();
        requestFirstPage();
    }

    @Override
    public HttpRequestConfig createPageRequest(int pageIndex, int pageSize) {
        String stid = StidParamsBuilder.create(getPingbackPage()).toJson();
        return new HttpRequestConfig(CouponRequest.getUserCouponList(stid, pageIndex, pageSize), CouponListResult.class);
    }

    @Override
    public List<?> convertResult(CouponListResult result) {
        if (result == null) {
            return null;
        }
        // Positions continue across pages, so the next page is numbered after the items shown.
        CouponHelper.setModelPositions(result.getCoupon_list(), adapter.getItemCount());
        return result.getCoupon_list();
    }

    public void scrollTop() {
        if (getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(0);
        }
    }

    public boolean isRefreshing() {
        return getRefreshLayout() != null && getRefreshLayout().isRefreshing();
    }

    /** Shows the pull-down spinner and loads the first page again. */
    public void startRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onExRvItemViewClick(View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, coupon.getLocalModelPos(), getPingbackPage());
            CouponPingback.buildCouponClick(getPingbackPage(), coupon, coupon.getLocalModelPos(), "list").send();
        }
    }

    @Override
    public void onItemAttached(int position) {
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            CouponPingback.buildCouponView(getPingbackPage(), coupon, coupon.getLocalModelPos(), "list").send();
        }
    }
}
