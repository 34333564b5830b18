/*
 * Hosts the coupon detail ranking page. launch packs a CouponRecParams and a PingbackPage into an
 * Intent under the keys "params" and "page". onCreate reads them back and installs a
 * CouponDetailRankFra as the content fragment. The title, content and data hooks are empty, which
 * leaves all layout and loading to that fragment.
 */
package com.lanrito.card.page.coupon.detail.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.coupon.detail.bean.CouponRecParams;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 优惠券详情，排行榜
 */
public class CouponDetailRankAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8562, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Either extra may be null if the activity was started by some route other than launch,
        // and the values reach the fragment unchecked.
        CouponRecParams params = (CouponRecParams) intent.getSerializableExtra("params");
        PingbackPage pageCode = (PingbackPage) intent.getSerializableExtra("page");

        setContentFragment(CouponDetailRankFra.newInstance(this, params, pageCode));
    }

    @Override
    public void initData() {
    }

    public static void launch(Activity activity, CouponRecParams params, PingbackPage pageCode) {
        if (PatchProxy.proxy(new Object[]{activity, params, pageCode}, null, changeQuickRedirect, true, 8563, new Class[]{Activity.class, CouponRecParams.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, CouponDetailRankAct.class);
        // These keys must match the ones read in onCreate, because renaming one side silently
        // hands the fragment null.
        intent.putExtra("params", params);
        intent.putExtra("page", pageCode);
        activity.startActivity(intent);
    }
}
