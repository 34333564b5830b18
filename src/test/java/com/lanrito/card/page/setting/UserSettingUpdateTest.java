package com.lanrito.card.page.setting;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.openNext;
import static com.lanrito.card.Screens.runUntil;
import static com.lanrito.card.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ex.android.graymanager.download.DownloadService;
import com.ex.android.graymanager.sp.GrayAppInfoPrefs;
import com.lanrito.card.R;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;
import com.lanrito.card.page.setting.update.CpUpdateDialogAct;
import com.lanrito.card.server.CardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 设置 → 检查更新 after a start against the server stand-in (stubs/server): the start's gray update
 * check keeps the data file's newer release, and the check offers it in the update dialog, whose buttons
 * say what they do: 立即更新 downloads the release.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingUpdateTest {

    @Test
    public void checkForUpdateOffersTheReleaseTheStartGotFromTheServer() throws Exception {
        CardServer server = CardServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivityViewer.class).setup();
        runUntil(() -> GrayAppInfoPrefs.getInstance(app).getAppUpdate() != null, 10000, 50, 20);
        assertEquals(server.data().list("releases").getJSONObject(0).getString("update_version"),
                GrayAppInfoPrefs.getInstance(app).getAppUpdate().getUpdate_version());

        Activity settings = Robolectric.buildActivity(UserSettingAct.class).setup().get();
        idle();
        CpUpdateDialogAct dialog = offer(settings);
        assertTrue("the update offer is a dialog window", dialog.getWindow().isFloating());
        TextView later = dialog.findViewById(R.id.tvBtnLeft);
        TextView update = dialog.findViewById(R.id.tvBtnRight);
        View close = dialog.findViewById(R.id.ivClose);
        assertEquals("以后再说", later.getText().toString());
        assertEquals("立即更新", update.getText().toString());
        assertTrue("the two buttons side by side", later.getTop() == update.getTop() && later.getRight() <= update.getLeft());
        assertTrue("the close control has its own size", close.getWidth() < update.getWidth() && close.getHeight() <= update.getHeight());
        tap(update);
        Intent download = shadowOf(dialog).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("DownloadService:url").endsWith("static/card-24.apk"));
        assertTrue(dialog.isFinishing());

        CpUpdateDialogAct again = offer(settings);
        tap(again.findViewById(R.id.tvBtnLeft));
        assertTrue("以后再说 leaves the offer", again.isFinishing());
        assertEquals("and keeps its version as put off", GrayAppInfoPrefs.getInstance(app).getAppUpdate().getUpdate_version(),
                GrayAppInfoPrefs.getInstance(app).getUpdateAppVersion());

        CpUpdateDialogAct third = offer(settings);
        tap(third.findViewById(R.id.ivClose));
        assertTrue("the close control leaves the offer", third.isFinishing());
        assertNull("without a download", shadowOf(third).getNextStartedService());
    }

    /** Taps 检查更新 on the settings page; the update dialog it opens. */
    private static CpUpdateDialogAct offer(Activity settings) {
        tap(settings.findViewById(R.id.flCheckUpdate));
        return openNext(settings, CpUpdateDialogAct.class);
    }
}
