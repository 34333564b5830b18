package com.lanrito.card.page.coupon.detail.similar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.coupon.apdk.adapter.CouponTopicDcCardAdapter;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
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
 * 猜你喜欢（同款/相似推荐）：双列商品卡片，点击打开商品详情
 */
public class CouponDetailSimilarFra extends CpHttpFrameXrvFragmentViewer implements ItemClickListener, StatRecyclerViewNewAttacher.AttachCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponTopicDcCardAdapter adapter;
    private StatRecyclerViewNewAttacher statAttacher;

    @Override
    public ListPresenter createPresenter() {
        return new CouponDetailSimilarPresenter(this);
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
        page = PingbackPageUtil.resetFromPage(page, "coupon_detail_similar");
        setPingbackPage(page);
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);

        CouponDetailSimilarPresenter presenter = (CouponDetailSimilarPresenter) getPresenter();
        presenter.setPingbackPage(page);
        presenter.setRecParams((CouponRecParams) getArgumentSerializable("params"));
    }

    @Override
    public void initTitleView() {
        CouponRecParams params = (CouponRecParams) getArgumentSerializable("params");
        String title = params == null ? null : params.getTitle();
        addTitleMiddleTextViewWithBack(StringUtils.isEmpty(title) ? "猜你喜欢" : title);
    }

    @Override
    public void initContentView() {
        setLoadMoreFooterEnabled(true);
        adapter = new CouponTopicDcCardAdapter();
        // the cards fill the columns that CouponDetailSimilarItemDecoration leaves (10dp edges, a 7dp gap)
        adapter.setPageSource(CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        adapter.setClickListener(this);
        getRecyclerView().addItemDecoration(new CouponDetailSimilarItemDecoration());
        getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        getRecyclerView().setAdapter(adapter);

        statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // 在ViewPager中只有选中时才统计曝光
        statAttacher.setEnabled(!isSupportViewPagerMode() || isSupportPageSelected());
        statAttacher.setAttachCallback(this);
        getRecyclerView().addOnChildAttachStateChangeListener(statAttacher);
    }

    public void onLoadSuccess(PaySuccessResult result) {
        if (isFinishing()) {
            return;
        }
        // The presenter's first page shows the list, or the empty tip when it has no coupons.
        invalidateContent(result);
        hideLoading();
    }

    public void onRefreshSuccess(PaySuccessResult result) {
        if (isFinishing()) {
            return;
        }
        invalidateContent(result);
    }

    public void onLoadMoreSuccess(PaySuccessResult result) {
        if (isFinishing()) {
            return;
        }
        appendData(result);
    }

    @Override
    public void onLoadFailed(int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }
        onFailed(errCode, errMsg);
    }

    public void onRefreshFailed(int errCode, String errMsg) {
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToast(getContext(), StringUtils.isEmpty(errMsg) ? "刷新失败" : errMsg);
    }

    public void onLoadMoreFailed(int errCode, String errMsg) {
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
                .desc("点击推荐商品").send();
    }

    @Override
    public void onItemAttached(int position) {
        Object item = adapter.getItem(position);
        if (item instanceof Coupon) {
            Coupon coupon = (Coupon) item;
            CouponPingback.buildCouponView(getPingbackPage(), coupon, position, "list")
                    .objectInfo(CouponPingback.couponToMap(coupon))
                    .desc("推荐商品的曝光").send();
        }
    }

    public static CouponDetailSimilarFra newInstance(Context context, CouponRecParams params, PingbackPage page) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putSerializable("page", page);
        return (CouponDetailSimilarFra) Fragment.instantiate(context, CouponDetailSimilarFra.class.getName(), bundle);
    }
}
