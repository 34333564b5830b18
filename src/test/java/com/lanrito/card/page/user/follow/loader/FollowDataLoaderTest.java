package com.lanrito.card.page.user.follow.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.user.follow.model.bean.remote.FollowShop;
import com.lanrito.card.page.user.follow.model.bean.remote.FollowShopList;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowItemHead;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The follow list shows each followed shop as a head row followed by its products; the last
 * product of each shop is marked so the view can close the group, and product positions run on
 * across shops and pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowDataLoaderTest {

    @Before
    public void runRxInline() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void shopsBecomeHeadRowsWithTheirProductsAndLastProductMarked() {
        FollowDataLoader loader = new FollowDataLoader();
        FollowShop shopA = shop("A", 7, 3);
        FollowShop empty = shop("E", 8, 0);
        FollowShop shopB = shop("B", 9, 2);

        List<FollowUiItem> page1 = load(loader, list(shopA, null, empty, shopB));

        // A, a1..a3, E (no products), B, b1..b2; the null shop is skipped.
        assertEquals(8, page1.size());
        assertHead(page1.get(0), "A", 7);
        assertProduct(page1.get(1), 0, 0, 7);
        assertProduct(page1.get(2), 1, 0, 7);
        assertProduct(page1.get(3), 2, 1, 7);
        assertHead(page1.get(4), "E", 8);
        assertHead(page1.get(5), "B", 9);
        assertProduct(page1.get(6), 3, 0, 9);
        assertProduct(page1.get(7), 4, 1, 9);

        // The next page numbers on; a reset starts again at 0.
        List<FollowUiItem> page2 = load(loader, list(shop("C", 1, 1)));
        assertProduct(page2.get(1), 5, 1, 1);
        loader.resetShopState();
        List<FollowUiItem> fresh = load(loader, list(shop("D", 2, 1)));
        assertProduct(fresh.get(1), 0, 1, 2);

        // No shops: an empty list, not a failure.
        assertTrue(load(loader, new FollowShopList()).isEmpty());
    }

    @Test
    public void noShopListIsAnEmptyList() {
        // The server's answer may carry no data at all.
        assertTrue(load(new FollowDataLoader(), null).isEmpty());
    }

    private static List<FollowUiItem> load(FollowDataLoader loader, FollowShopList shops) {
        List<List<FollowUiItem>> results = new ArrayList<>();
        loader.loadShops(shops, new EmptyTaskCallback<List<FollowUiItem>>() {
            @Override
            public void onTaskResult(List<FollowUiItem> data) {
                results.add(data);
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                throw new AssertionError("load failed: " + errCode);
            }
        });
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static void assertHead(FollowUiItem item, String name, int type) {
        FollowItemHead head = (FollowItemHead) item;
        assertEquals(name, head.getName());
        assertEquals(type, head.getType());
    }

    private static void assertProduct(FollowUiItem item, int pos, int uiIndex, int analyticType) {
        FollowProduct product = (FollowProduct) item;
        assertEquals(pos, product.getLocalModelPos());
        assertEquals(uiIndex, product.getUiIndex());
        assertEquals(analyticType, product.getAnalyticType());
    }

    private static FollowShopList list(FollowShop... shops) {
        FollowShopList list = new FollowShopList();
        list.setFollowShops(Arrays.asList(shops));
        return list;
    }

    private static FollowShop shop(String title, int type, int products) {
        FollowShop shop = new FollowShop();
        shop.setTitle(title);
        shop.setType(type);
        List<FollowProduct> items = new ArrayList<>();
        for (int i = 0; i < products; i++) {
            items.add(new FollowProduct());
        }
        shop.setFollowProducts(items);
        return shop;
    }
}
