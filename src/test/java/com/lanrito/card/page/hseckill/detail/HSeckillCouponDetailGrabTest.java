package com.lanrito.card.page.hseckill.detail;

import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home grid's flash sale against the server stand-in: its detail shows the sale's price and
 * countdown, and 马上抢 grabs one of the quota and asks for the grab's buy link with its token; the header's
 * 立即抢 grabs too and its 分享 opens the share dialog. A sale to come sets its remind, which tells its discount.
 */
@RunWith(RobolectricTestRunner.class)
public class HSeckillCouponDetailGrabTest {

    @Test
    public void theFlashSaleShowsItsPriceAndCountdownItsBuysGrabAndItsRemindTellsTheDiscount() throws Exception {
        CardServer server = CardServer.start();
        String link = null;
        for (Object grid : server.data().section("operate").getJSONArray("nj_home_fixed_grid_opr")) {
            link = "限时秒杀".equals(((JSONObject) grid).getString("title")) ? ((JSONObject) grid).getString("extend") : link;
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from, link, false, PingbackPageUtil.createPage("home", null))));
        Activity page = openNext(from, HSeckillCouponDetailAct.class);
        String couponId = Uri.parse(link).getLastPathSegment();
        View root = page.getWindow().getDecorView();
        idleUntil(() -> findText(root, "马上抢") != null);
        String price = server.data().coupon(Long.parseLong(couponId)).getJSONObject("flash_sale").getString("price");
        assertNotNull("the flash price shows", findText(root, price));
        View countdown = page.findViewById(R.id.cv_count_down_view);
        assertTrue("the countdown to the sale's end shows", countdown != null && countdown.isShown());

        ((View) findText(root, "马上抢").getParent()).performClick();
        idleUntil(() -> server.requests.toString().contains("v2/rebate/super/getSeckillResultInfo?"));
        String asked = server.requests.toString();
        assertTrue(asked, asked.matches("(?s).*v2/rebate/super/check\\?[^,]*&event_id=" + couponId + "&.*"));
        assertTrue("the grab's token asks for its buy link",
                asked.matches("(?s).*v2/rebate/super/getSeckillResultInfo\\?[^,]*&seckill_token=[0-9a-f]+&event_id=" + couponId + "&.*"));
        assertNull("no refusal or failure is shown", ShadowToast.getTextOfLatestToast());

        ((View) findText(root, "立即抢").getParent()).performClick();
        assertTrue("the header's 立即抢 grabs too",
                idleUntil(() -> server.requests.stream().filter(r -> r.contains("v2/rebate/super/check?")).count() == 2));
        findText(root, "分享").performClick();
        waitForDialog(ShareDialog.class);

        // a sale that starts over 5 minutes from now (a remind is set only then)
        int minute = LocalTime.now().toSecondOfDay() / 60;
        JSONObject soon = null;
        for (JSONObject c : server.data().coupons()) {
            JSONObject sale = c.getJSONObject("flash_sale");
            soon = sale != null && (sale.getIntValue("hour") * 60 > minute + 5 || sale.getIntValue("hour") * 60 + sale.getIntValue("minutes") <= minute) ? c : soon;
        }
        Robolectric.setupContentProvider(HSeckillCouponDetailOpenTest.Calendar.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from, link.replace(couponId, soon.getString("coupon_id")), false, PingbackPageUtil.createPage("home", null))));
        View later = openNext(from, HSeckillCouponDetailAct.class).getWindow().getDecorView();
        idleUntil(() -> findText(later, "预约抢购") != null);
        tap((View) findText(later, "预约抢购").getParent());
        Matcher discount = Pattern.compile("【([0-9.]+)折】").matcher(HSeckillCouponDetailOpenTest.Calendar.described.toString());
        assertTrue("the remind tells the discount: " + HSeckillCouponDetailOpenTest.Calendar.described, discount.find());
        assertEquals(soon.getJSONObject("flash_sale").getDoubleValue("price") * 10 / soon.getDoubleValue("raw_price"), Double.parseDouble(discount.group(1)), 0.05);
    }
}
