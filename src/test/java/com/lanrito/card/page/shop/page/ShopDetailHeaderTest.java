package com.lanrito.card.page.shop.page;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.titleButton;
import static com.lanrito.card.Screens.waitForStart;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.rentalor.imageloader.fresco.FrescoImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A shop's page against the server stand-in: its header shows the shop's logo (the server's
 * picture) with a size and each score's level icon beside it, and a tap on it opens the shop's own page (in
 * the app's browser when the online config's Baichuan open type is 1, else through the trade
 * launcher) at the shop's link; a finger on the title's back, which stands above the header,
 * closes the page. The logo stands beside the shop's name; a Taobao shop shows its rank, not the Tmall logo.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailHeaderTest {

    @Test
    public void theHeadersTapOpensTheShopsLinkAndTheTitlesBackClosesThePage() throws Exception {
        CardServer server = CardServer.start();
        JSONObject shop = server.data().shop(11);
        RuntimeEnvironment.getApplication().getSharedPreferences("onLineConfig", Context.MODE_PRIVATE)
                .edit().putInt("baichuan_open_type_v7", 1).commit();
        Activity page = Robolectric.buildActivity(ShopDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), ShopDetailAct.class)
                .putExtra("shop_id", shop.getString("shop_id")).putExtra("page", new PingbackPage())).setup().get();
        View name = waitForText(page, shop.getString("name"));
        FrescoImageView logo = page.findViewById(R.id.figShopIcon);
        assertTrue("the shop's logo shows", idleUntil(() -> logo.getHierarchy().hasImage()));
        assertTrue(logo.getWidth() + "x" + logo.getHeight(), logo.getWidth() > 1 && logo.getHeight() > 1);
        assertBeside("the logo, then the shop's name", logo, name);
        assertBeside("宝贝描述's level", page.findViewById(R.id.cpShopDec), page.findViewById(R.id.imgShopDec));
        assertBeside("卖家服务's level", page.findViewById(R.id.cpSellerServer), page.findViewById(R.id.imgSellerServer));
        assertBeside("物流服务's level", page.findViewById(R.id.cpLogisticsServer), page.findViewById(R.id.imgLogisticsServer));
        while (!name.hasOnClickListeners()) {
            name = (View) name.getParent();
        }
        tap(name);
        Intent browser = waitForStart(page, "the shop's page is opened");
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.data().section("platform_links").getString("shop") + shop.getString("seller_id"), browser.getStringExtra("url"));

        tap(titleButton(page.getWindow().getDecorView(), false));
        assertTrue("the title's back closes the page", page.isFinishing());
        assertNull("and opens nothing", shadowOf(page).getNextStartedActivity());
    }

    /** A Taobao shop of the stand-in (shop 12, with its rank) shows its rank bar under its name, not the Tmall logo. */
    @Test
    public void aTaobaoShopShowsItsRankNotTheTmallLogo() throws Exception {
        CardServer server = CardServer.start();
        JSONObject shop = server.data().shop(12);
        Activity page = Robolectric.buildActivity(ShopDetailAct.class, new Intent(RuntimeEnvironment.getApplication(), ShopDetailAct.class)
                .putExtra("shop_id", shop.getString("shop_id")).putExtra("page", new PingbackPage())).setup().get();
        waitForText(page, shop.getString("name"));
        assertFalse("no Tmall logo", page.findViewById(R.id.imgTianmaoLogo).isShown());
        assertPictureSized("the rank bar", page.findViewById(R.id.rc_rate));
    }
}
