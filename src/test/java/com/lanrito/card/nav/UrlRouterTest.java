package com.lanrito.card.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanrito.card.R;
import com.lanrito.card.page.cate.keyword.CateKwCouponListAct;
import com.lanrito.card.page.hotel.main.view.HotelMainActivity;
import com.lanrito.card.page.setting.UserSettingAct;
import com.lanrito.card.page.user.login.UserActiveAct;
import com.lanrito.card.page.user.login.bean.UserActiveParams;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The router opens the app's pages for its own links, as the scheme forward page hands them over. */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PingbackPage page = PingbackPageUtil.createPage("sqkb_scheme", null);

    @Test
    public void appSchemeLinkOpensTheCardActivationPage() {
        String url = "nanjika://m.coupon.example/nj/active/?name=%E5%BC%A0%E4%B8%89&mobile=13800000000&card_num=C-7&card_pass=P-9";

        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, url, false, page)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserActiveAct.class.getName(), started.getComponent().getClassName());
        UserActiveParams params = (UserActiveParams) started.getSerializableExtra("params");
        assertEquals("张三", params.getName());
        assertEquals("13800000000", params.getMoblie());
        assertEquals("C-7", params.getCardNum());
        assertEquals("P-9", params.getCardPass());
    }

    @Test
    public void httpLinksGoToTheAppPageOrToTheBrowser() {
        // An http link on the app's own host, and one without a scheme, open the page of its path.
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "https://m.coupon.example/setting/", false, page)));
        assertEquals(UserSettingAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "m.coupon.example/dp/setting/", false, page)));
        assertEquals(UserSettingAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Another host opens in the app's browser page when tracked ...
        String other = "https://shop.example.org/item?id=5";
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, other, true, page)));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(other, browser.getStringExtra("url"));

        // ... and is not opened at all when not.
        assertFalse(UrlRouter.routeUrl(PingbackBuilder.create(activity, other, false, page)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void categoryAndHotelLinksOpenTheirPages() {
        // A category search link (scene 1) opens the category list with its sub category row.
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "nanjika://m.coupon.example/dp/zhekou/search/?scene=1&cate_ids=1&q=", false, page)));
        Intent cate = shadowOf(activity).getNextStartedActivity();
        assertEquals(CateKwCouponListAct.class.getName(), cate.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(CateKwCouponListAct.class, cate).setup().get().findViewById(R.id.rvTag));

        // The hotel compare link opens the hotel home as a page of its own, with a way back.
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, "nanjika://m.coupon.example/hotelm/compare/", false, page)));
        Intent hotel = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelMainActivity.class.getName(), hotel.getComponent().getClassName());
        Activity hotelPage = Robolectric.buildActivity(HotelMainActivity.class, hotel).setup().visible().get();
        assertTrue(hotelPage.findViewById(R.id.hotel_main_back).isShown());
    }
}
