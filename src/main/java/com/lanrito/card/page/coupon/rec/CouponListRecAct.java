/*
 * Hosts the recommended-coupon list. start packs the caller's pingback page into the intent under
 * "page". onCreate attaches CouponListRecFra by class name. initTitleView puts a back button and a
 * centred title on the bar. The data and content init hooks stay empty, because this screen's list
 * lives in the fragment.
 */
package com.lanrito.card.page.coupon.rec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CouponListRecAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry point that launches this screen from the given activity. The page travels as an
     * intent extra, and the launch itself goes through ActivityUtils.startActivitySafely.
     */
    public static void start(Activity context, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{context, page}, null, changeQuickRedirect, true, 8810,
                new Class[]{Activity.class, PingbackPage.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, CouponListRecAct.class);
        intent.putExtra("page", page);
        ActivityUtils.startActivitySafely(context, intent);
    }

    @Override
   public void initData() {
   }

    @Override
    public void initContentView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8808,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment is named by class rather than built here, so this method creates no
        // fragment instance and sets no arguments itself.
        setContentFragment(CouponListRecFra.class.getName());
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8809, new Class[0], void.class).isSupported) {
            return;
        }
        // The title text is the Chinese for "guess you like". The default typeface is applied to
        // the text view that the base class returns for the title.
        TextView centerTitle = this.addTitleMiddleTextViewWithBack("猜你喜欢");
        TypefaceHelper.applyDefaultTypeface(centerTitle);
    }

}
