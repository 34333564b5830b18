package com.lanrito.card.page.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * Hosts the collected-coupon screen: it sets UserCouponFra as its content fragment and shows a
 * title with a back button. Other code opens it through start, which passes the statistics page
 * along in the intent.
 */
public class UserCouponAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Left empty because the screen's content comes from the fragment set in onCreate.
     */
    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12118, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base activity's setup runs first, and the content fragment is attached after it.
        super.onCreate(bundle);
        setContentFragment(UserCouponFra.class.getName());
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("已领优惠券"));
    }

    public static void start(Activity activity, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, pingbackPage}, null, changeQuickRedirect, true, 12120, new Class[]{Activity.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, UserCouponAct.class);
        // Whatever reads this page from the intent has to use the same "page" key.
        intent.putExtra("page", pingbackPage);
        activity.startActivity(intent);
    }
}
