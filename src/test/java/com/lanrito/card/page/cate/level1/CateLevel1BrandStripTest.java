package com.lanrito.card.page.cate.level1;

import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.server.CardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A level-1 category page against the server stand-in: its header's brand strip shows the shops
 * of the category's coupons (the page shows the strip from three shops on).
 */
@RunWith(RobolectricTestRunner.class)
public class CateLevel1BrandStripTest {

    @Test
    public void theBrandStripShowsTheShopsOfTheCategory() throws Exception {
        CardServer server = CardServer.start();
        Set<String> shops = new LinkedHashSet<>();
        for (JSONObject coupon : server.data().coupons()) {
            if (coupon.getIntValue("cate_id") == 3) {
                shops.add(server.data().shop(coupon.getIntValue("shop_id")).getString("name"));
            }
        }
        assertEquals("the category has three shops", 3, shops.size());

        Activity page = Robolectric.buildActivity(CateLevel1DataListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CateLevel1DataListAct.class).putExtra("cateId", 3).putExtra("cateName", "食品"))
                .setup().get();
        assertNotNull("the strip shows", waitForText(page, shops.iterator().next()));
        Set<String> shown = new LinkedHashSet<>();
        for (int id : new int[]{R.id.tvShopTitle1, R.id.tvShopTitle2, R.id.tvShopTitle3}) {
            shown.add(((TextView) page.findViewById(id)).getText().toString());
        }
        assertEquals(shops, shown);
    }
}
