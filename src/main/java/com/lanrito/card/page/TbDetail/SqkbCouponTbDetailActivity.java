/*
 * Hosts the coupon detail screen. onCreate reads the coupon, the page URL and the pingback page
 * from the launching Intent under the keys "coupon", "loadUrl" and "page". It passes them to
 * SqkbCouponTbDetailWebFra.newInstance and shows the returned fragment as its content. The three
 * init hooks are left empty, so all setup of the page happens in the fragment.
 */
package com.lanrito.card.page.TbDetail;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 淘宝优惠券详情页面
 */
public class SqkbCouponTbDetailActivity extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a Robust patch installed through changeQuickRedirect reports that it handles this
        // call, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6930, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        SqkbCouponTbDetailWebFra fra = SqkbCouponTbDetailWebFra.newInstance(this,
                (Coupon) getIntent().getSerializableExtra("coupon"),
                getIntent().getStringExtra("loadUrl"),
                (PingbackPage) getIntent().getSerializableExtra("page"));
        setContentFragment(fra);
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }
}
