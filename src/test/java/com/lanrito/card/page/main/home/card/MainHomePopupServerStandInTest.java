package com.lanrito.card.page.main.home.card;

import static com.lanrito.card.Screens.assertTappable;
import static com.lanrito.card.Screens.idleUntil;
import static com.lanrito.card.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrito.card.R;
import com.lanrito.card.dialog.CoverAlertDialog;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.server.CardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The home page against the app's server stand-in (stubs/server): the data file's home popup shows
 * once, showing the picture that the server serves 280dp wide, with a close button that closes it;
 * after its report of being shown, the next home page gets it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomePopupServerStandInTest {

    @Test
    public void theHomePopupShowsOncePerUser() throws Exception {
        CardServer server = CardServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "home");
        MainAct main = Robolectric.buildActivity(MainAct.class, intent).setup().get();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof CoverAlertDialog, 10000, 50, 20);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(popup), popup instanceof CoverAlertDialog && popup.isShowing());
        assertTrue("the popup is reported shown", idleUntil(() -> server.reports.stream().anyMatch(r -> r.startsWith("v2/growth/popup/report"))));
        // Robolectric leaves the window's app visibility off, where a device turns it on; Fresco loads
        // pictures in a visible window only.
        ReflectionHelpers.callInstanceMethod(popup.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        String picture = server.data().list("popups").getJSONObject(0).getString("img_url");
        assertTrue("its picture is asked of the server", idleUntil(() -> server.requests.contains("GET " + picture)));
        SimpleDraweeView cover = popup.findViewById(R.id.fivCover);
        assertTrue("its picture shows", idleUntil(() -> cover.getHierarchy().hasImage()));
        // the picture is 120x160: the popup is 280dp wide and as high as the picture at that width
        int width = DensityUtils.dpToPx(main, 280), height = width * 160 / 120;
        View window = popup.getWindow().getDecorView();
        idleUntil(() -> cover.getHeight() == height);
        assertEquals("the popup's window and cover", width + "x" + height + " " + width + "x" + height,
                window.getWidth() + "x" + window.getHeight() + " " + cover.getWidth() + "x" + cover.getHeight());
        View close = popup.findViewById(R.id.ivClose);
        assertTappable("its close button", close);
        close.performClick();
        assertFalse("tapping it closes the popup", popup.isShowing());
        main.finish();

        Robolectric.buildActivity(MainAct.class, intent).setup();
        assertTrue("the next home page asks for its popups", idleUntil(() -> server.requests.stream().filter(r -> r.contains(" popup/remind?") && r.contains("show_page=1&")).count() == 2));
        runUntil(() -> ShadowDialog.getLatestDialog() != popup, 2000, 50, 20);
        assertSame("no popup shows again", popup, ShadowDialog.getLatestDialog());
    }
}
