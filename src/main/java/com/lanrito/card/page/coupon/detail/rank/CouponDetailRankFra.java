package com.lanrito.card.page.coupon.detail.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.card.page.user.order.PaySuccessResult;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

/**
 * 优惠券详情，排行榜：单列的商品排行，点击打开商品详情
 */
public class CouponDetailRankFra extends CpHttpFrameXrvFragmentViewer implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponDetailRankAdapter adapter;
    private StatRecyclerViewNewAttacher statAttacher;

    @Override
    public ListPresenter createPresenter() {
        return new CouponDetailRankPresenter(this);
    }

    @Override
    public List<?> convertResult(Object data) {
        return extractList((PaySuccessResult) data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFrameView();
        load();
    }

    @Override
    public void initData() {
        PingbackPage page = (PingbackPage) getArgumentSerializable("page");
        page = PingbackPageUtil.resetFromPage(page, "coupon_detail_rank");
        setPingbackPage(page);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);

        CouponDetailRankPresenter presenter = (CouponDetailRankPresenter) getPresenter();
        presenter.setPingbackPage(page);
        presenter.setCouponRecParams((CouponRecParams) getArgumentSerializable("params"));
    }

    @Override
    public void initTitleView() {
        CouponRecParams params = (CouponRecParams) getArgumentSerializable("params");
        String title = params == null ? null : params.getTitle();
        addTitleMiddleTextViewWithBack(StringUtils.isEmpty(title) ? "排行榜" : title);
    }

    @Override
    public void initContentView() {
        setLoadMoreFooterEnabled(true);
        adapter = new CouponDetailRankAdapter();
        adapter.setClickListener(this);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        getRecyclerView().setAdapter(adapter);

        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // 在ViewPager中只有选中时才统计曝光
        statAttacher.setEnabled(!isSupportViewPagerMode() || isSupportPageSelected());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    public void showLoadResult(PaySuccessResult result) {
        if (isFinishing()) {
            return;
        }
        // The presenter's first page shows the list, or the empty tip when it has no coupons.
        invalidateContent(result);
        hideLoading();
    }

    public void showRefreshResult(PaySuccessResult result) {
        if (isFinishing()) {
            return;
        }
        invalidateContent(result);
    }

    public void showLoadMoreResult(PaySuccessResult result) {
        if (isFinishing()) {
            return;
        }
        appendData(result);
    }

    public void showLoadFailed(int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }
        onFailed(errCode, errMsg);
    }

    public void showRefreshFailed(int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToast(getContext(), StringUtils.isEmpty(errMsg) ? "刷新失败" : errMsg);
    }

    public void showLoadMoreFailed(int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }
        onLoadDataFailed(errCode, errMsg);
    }

    public List<?> extractList(PaySuccessResult result) {
        return result == null ? null : result.getDatas();
    }

    @Override
    public void onExRvItemViewClick(View v, int position) {
        Object item = adapter.getItem(position);
        if (!(item instanceof Coupon)) {
            return;
        }
        Coupon coupon = (Coupon) item;
        PingbackPage page = PingbackPageUtil.copyPageWithModel(getPingbackPage(), "list");
        CouponNavigator.openCouponDetailAt(getActivity(), coupon, position, page);
        CouponPingback.buildCouponClick(getPingbackPage(), coupon, position, "list")
                .objectInfo(CouponPingback.couponToMap(coupon))
                .desc("点击排行榜商品").send();
    }

    @Override
    public void onItemAttached(int position) {
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            CouponPingback.buildCouponView(getPingbackPage(), coupon, position, "list")
                    .objectInfo(CouponPingback.couponToMap(coupon))
                    .desc("排行榜商品的曝光").send();
        }
    }

    public static CouponDetailRankFra newInstance(Context context, CouponRecParams params, PingbackPage page) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putSerializable("page", page);
        return (CouponDetailRankFra) Fragment.instantiate(context, CouponDetailRankFra.class.getName(), bundle);
    }
}
