/*
 * Hosts the platform detail page and connects the intent parameters, a per-platform strategy and
 * the presenter. initData reads the params, creates the strategy through ensureModel and derives
 * the pingback page; onCreate then builds the presenter and calls reload, which starts the fetch.
 * The presenter reports back through showContent, showFragment and showError, and showFragment
 * passes the params into the fragment's arguments. The strategy also decides whether back presses
 * are consumed, and onDestroy detaches the presenter.
 */
package com.lanrito.card.page.platformdetail.mvp.entry.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameVFragmentActivity;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailPresenter;
import com.lanrito.card.page.platformdetail.mvp.entry.PlatformDetailView;
import com.lanrito.card.page.platformdetail.mvp.presenter.DetailStrategyFactory;
import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.backpress.BackStackHelper;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 描述：详情页入口的activity。
 */
public class PlatformDetailActivity extends CpHttpFrameVFragmentActivity implements PlatformDetailView {

    /**
     * Created in onCreate before reload, because reload, getCouponDetail and onDestroy all call
     * into it.
     */
    private PlatformDetailPresenter presenter;
    /**
     * Platform strategy from DetailStrategyFactory; stays null if the factory returns null, and
     * the presenter then falls back to its default task.
     */
    private PlatformPresenter model;
    /**
     * Filled by parseParams, or lazily by getDetailParams if asked for before that.
     */
    private ProductDetailParams params;
    private PingbackPage pingbackPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PlatformDetailPresenterImpl(this);
        setContentView(R.layout.product_detail_module_cps_platform_entry);
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void reload() {
        ensureModel();
        presenter.start();
    }

    private void ensureModel(){
        if (model == null) {
            // Dereferences params, so parseParams must have run first; the null check means
            // repeated reloads reuse the same strategy and only retry creation when the factory
            // returned null.
            model = DetailStrategyFactory.createStrategy(params.getPlatformDetailId(), this);
            presenter.setModel(model);
        }
    }

    @Override
    public void initData() {
        //初始化参数
        Intent intent = getIntent();
        // A missing intent is replaced by an empty one so parseParams takes its default branch
        // instead of failing.
        parseParams(intent == null ? new Intent() : intent);
        ensureModel();
        if (model != null) {
            pingbackPage = model.appendPingback(params.getPage());
        } else {
            pingbackPage = PingbackPageUtil.resetFromPage(params.getPage(), "jd_coupon");
            // With no strategy, the empty view appears after 100 ms unless the activity is already
            // finishing.
            getMainHandler().postDelayed(this::showDataLate, 100);
        }
        // Writes the adjusted page back so fragments receiving these params see the same pingback
        // page.
        params.setPage(pingbackPage);
        setCurrentPingbackPage(pingbackPage);
        // 设置后退事件开启
        setPageBackEventEnable(true);
        setPageCommonPvEventEnable(true);
    }

    private void showDataLate() {
        if (!isFinishing()) {
            showEmpty();
        }
    }

    private void parseParams(Intent intent) {
        // The instanceof check also covers an absent extra, since getSerializableExtra then
        // returns null.
        if (intent.getSerializableExtra("productDetailParams") instanceof ProductDetailParams) {
            params = (ProductDetailParams) intent.getSerializableExtra("productDetailParams");
        } else {
            params = new ProductDetailParams()
                    .setCarryCoupon(new Coupon())
                    .setSearchParams(new SearchParams());
        }
    }

    @Override
    public void onPageCommonPvEventPostPre(StatBuilder statBuilder) {
        super.onPageCommonPvEventPostPre(statBuilder);
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
    }

    @Override
    public ProductDetailParams getDetailParams() {
        // This fallback sets only SearchParams, unlike parseParams, which also sets an empty
        // carried Coupon.
        if (params == null) {
            params = new ProductDetailParams().setSearchParams(new SearchParams());
        }
        return params;
    }

    @Override
    public FragmentManager getFragmentManager2() {
        return this.getSupportFragmentManager();
    }

    @Override
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    @Override
    public void setPageState(int pageState, boolean immediate) {
    }

    @Override
    public void refreshPage() {
        // Refreshing closes the page instead of reloading it.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void postOnUi(Runnable runnable, int delay) {
        // Runnables posted while finishing are dropped, so delayed work never touches a closing
        // page.
        if (isFinishing()) {
            return;
        }
        getMainHandler().postDelayed(runnable, delay);
    }

    @Override
    public CouponDetail getCouponDetail() {
        return presenter.getCouponDetail();
    }

    @Override
    public void showContent() {
        resetState();
    }

    @Override
    public void showError() {
        // Shows the empty icon and text set in initContentView in place of the content.
        if (!isFinishing()) {
            showLoading();
            hideLoading();
            hideContent();
            showEmpty();
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // A null fragment is treated as a failed load.
        if (fragment == null || isFinishing()) {
            showError();
            return;
        }
        Bundle bundle = fragment.getArguments();
        // Keeps any arguments the fragment already has and adds the params under the same key the
        // intent uses.
        bundle = bundle != null ? bundle : new Bundle();
        bundle.putSerializable("productDetailParams", params);
        fragment.setArguments(bundle);
        setContentFragment(fragment);
        hideLoading();
        showContent2();
    }

    @Override
    public PlatformPresenter getDetailModel() {
        return model;
    }

    @Override
    public void onBackPressed() {
        // Back is consumed when the strategy reports load-more enabled or BackStackHelper handles
        // it; only otherwise does the activity close.
        if ((model != null && model.isLoadMoreEnabled()) || BackStackHelper.dispatchBackFromActivity(this)) {
            return;
        }
        super.onBackPressed();
    }

    public static void start(Context context, ProductDetailParams params) {
        ActivityUtils.startActivitySafely(context, getStartIntent(context, params));
    }

    /**
     * Counterpart of parseParams: the params go in under the key that parseParams reads.
     */
    public static Intent getStartIntent(Context context, ProductDetailParams params) {
        Intent intent = new Intent();
        intent.putExtra("productDetailParams", params);
        intent.setClass(context, PlatformDetailActivity.class);
        return intent;
    }

}
