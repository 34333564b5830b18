package com.lanrito.card.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrito.card.page.setting.UserSettingAct;
import com.lanrito.card.page.user.login.UserActiveAct;
import com.lanrito.card.page.user.login.bean.UserActiveParams;
import com.lanrito.card.page.user.order.UserOrderAct;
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
    public void taobaoOrderLinkOpensTheOrderListOnItsTab() {
        String url = "nanjika://m.coupon.example/taobao/order/?tab_index=2";

        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(activity, url, false, page)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderAct.class.getName(), started.getComponent().getClassName());
        UserOrderAct orders = Robolectric.buildActivity(UserOrderAct.class, started).setup().get();
        WebView web = findWeb(orders.getWindow().getDecorView());
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html?tabCode=waitSend", shadowOf(web).getLastLoadedUrl());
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

    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
