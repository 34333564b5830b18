package com.lanrito.card.page.user.follow.ui;

import static com.lanrito.card.Screens.assertBeside;
import static com.lanrito.card.Screens.assertPictureSized;
import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.inWindow;
import static com.lanrito.card.Screens.logIn;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.rowOf;
import static com.lanrito.card.Screens.waitFor;
import static com.lanrito.card.Screens.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The follows page (nanjika://m.coupon.example/coupon/follow/), signed in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FollowProductActTest {

    @After
    public void logOut() {
        AccountManager.getInstance().getSessionStore().logoutDefault();
    }

    /** The shop of a favourite lists it as a row card, the cover beside title and price, and no loader stays over the rows. */
    @Test
    public void theRowsShowTheirCoverBesideTheTextAndNoLoaderStays() throws Exception {
        CardServer server = CardServer.start();
        logIn(server, "13900000603");
        JSONObject coupon = server.data().coupons().get(0);
        HttpTaskFactory.execute(CouponRequest.collectCoupon(coupon.getString("coupon_id"), coupon.getString("item_id")));
        waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("uc/collect/save")));

        Activity page = openFollows();
        TextView title = waitForText(page, coupon.getString("title"));
        assertNotNull("the favourite's row shows", title);

        assertFalse("the loader stops once the rows show", findView(page.getWindow().getDecorView(), SqkbPageLoadingView.class).isShown());
        View row = rowOf(findView(page.getWindow().getDecorView(), RecyclerView.class), title);
        View cover = row.findViewById(R.id.fiv_pic);
        assertPictureSized("the cover", cover);
        assertBeside("the title", cover, title);
        assertBeside("the price", cover, row.findViewById(R.id.tv_price));
        assertTrue("the cover keeps off the window's left edge: " + inWindow(cover)[0], inWindow(cover)[0] > 0);
    }

    /** An account that follows nothing sees the empty notice, its picture and 暂无数据, above 猜你喜欢. */
    @Test
    public void anAccountThatFollowsNothingSeesTheEmptyNoticeAboveTheRecommendations() throws Exception {
        logIn(CardServer.start(), "13822220002");
        Activity page = openFollows();
        TextView guess = waitForText(page, "猜你喜欢");
        TextView none = findText(findView(page.getWindow().getDecorView(), RecyclerView.class), page.getString(R.string.common_data_none));
        assertNotNull("the list's empty row shows 暂无数据", none);
        assertTrue("its picture shows above the words", none.getCompoundDrawables()[1] != null && none.getHeight() > none.getCompoundDrawables()[1].getBounds().height());
        assertTrue("the notice lies above 猜你喜欢", inWindow(none)[1] + none.getHeight() <= inWindow(guess)[1]);
    }

    private static Activity openFollows() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UrlRouter.routeUrl(PingbackBuilder.create(from, "nanjika://m.coupon.example/coupon/follow/", false, PingbackPageUtil.createPage("test", null))));
        return openNext(from, FollowProductAct.class);
    }
}
