/*
 * Hosts the reminder pop-up as a single fragment built from the launching intent's serializable
 * "event" (HseckillEvent) and "page" (PingbackPage) extras. The title, content and data setup
 * hooks are left empty because the fragment supplies the whole screen. finish swaps in its own
 * exit animation.
 */
package com.lanrito.card.page.hseckill.pop;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 横抢提醒浮层
 */
public class HseckillCouponListPopActivity extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10138, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null for a missing extra, and that null is passed straight
        // to newInstance; an extra of another type fails the cast.
        setContentFragment(HSeckillCouponListPopFragment.newInstance(
                this,
                (HseckillEvent) getIntent().getSerializableExtra("event"),
                (PingbackPage) getIntent().getSerializableExtra("page")
        ));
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

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Called right after super.finish() so that closing uses push_exit_stop and alpha_out
        // instead of the default transition.
        overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
    }

}
