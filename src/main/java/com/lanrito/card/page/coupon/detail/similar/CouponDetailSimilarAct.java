package com.lanrito.card.page.coupon.detail.similar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 优惠券详情，猜你喜欢（相似推荐）
 */
public class CouponDetailSimilarAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CouponRecParams params = (CouponRecParams) intent.getSerializableExtra("params");
        PingbackPage page = (PingbackPage) intent.getSerializableExtra("page");
        setContentFragment(CouponDetailSimilarFra.newInstance(this, params, page));
    }

    @Override
    public void initData() {
    }

    public static void launch(Activity activity, CouponRecParams params, PingbackPage page) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, CouponDetailSimilarAct.class);
        intent.putExtra("params", params);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }

    public static void open(Activity activity, CouponRecParams params, PingbackPage page) {
        launch(activity, params, page);
    }

    public static void start(Activity activity, CouponRecParams params, PingbackPage page) {
        launch(activity, params, page);
    }
}
