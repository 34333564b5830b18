/*
 * Defines what a product detail page exposes to its helpers: the current detail and its statistics
 * page, the activity and fragment manager used for navigation and dialogs, page state and refresh
 * control, activity launching and delayed posting to the UI thread.
 */
package com.lanrito.card.page.platformdetail.host;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.rentalor.view.ExDecorView;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 商品详情页宿主能力提供
 */
public interface DetailHost {

    /**
     * 获取商品详情
     */
    public CouponDetail getCouponDetail();

    /**
     * 获取页面统计
     */
    public PingbackPage getPingbackPage();


    /**
     * 获取FragmentManager
     */
    public FragmentManager getFragmentManager2();


    /**
     * 获取Activity
     */
    public Activity getActivity2();

    /**
     * 页面是否正在结束
     */
    public boolean isFinishing();


    /**
     * 设置页面状态
     */
    public void setPageState(int pageState, boolean showLoading);

    /**
     * 刷新页面
     */
    public void refreshPage();

    /**
     * 获取ExDecorView
     */
    public ExDecorView getExDecorView();


    /**
     * Detail page params; callers read its search params and pass-through data for stats and
     * navigation.
     */
    public ProductDetailParams getDetailParams();

    /**
     * 启动activity
     * @param intent
     */
    public void startActivity(Intent intent);


    /**
     * post runnable
     */
    public void postOnUi(Runnable runnable, int delay);


}
