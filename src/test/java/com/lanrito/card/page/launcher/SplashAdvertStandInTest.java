package com.lanrito.card.page.launcher;

import static com.lanrito.card.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrito.card.R;
import com.lanrito.card.bu.ad.reward.RewardAdCache;
import com.lanrito.card.page.cate.collection.CateCollectionAct;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;
import com.lanrito.card.server.CardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two starts against the server stand-in (stubs/server): the first keeps the data file's splash
 * advert and reward video config, the second shows that advert's saved picture with its skip label
 * counting down, and a tap on it opens its link; nothing crashes (the crash handler saves no report).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdvertStandInTest {

    @Test
    public void theSecondStartShowsTheServersAdvertWhoseTapOpensItsLink() throws Exception {
        CardServer server = CardServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivityViewer.class).setup();
        runUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET static/")) && shadowOf(app).peekNextStartedActivity() != null, 10000, 50, 20);
        shadowOf(app).clearNextStartedActivities();
        JSONArray strategies = server.data().section("ad_config").getJSONObject("reward_video").getJSONArray("task_video");
        assertEquals(strategies.getJSONObject(0).getString("ad_id_csj"), RewardAdCache.getInstance(app).getAdStrategies("task_video").get(0).getAd_id_csj());

        SplashActivityViewer second = Robolectric.buildActivity(SplashActivityViewer.class).setup().get();
        View advert = second.findViewById(R.id.flAdvertDiv);
        runUntil(advert::isShown, 10000, 50, 20);
        assertTrue("the server's advert shows", advert.isShown());
        TextView skip = second.findViewById(R.id.tvSkip);
        runUntil(() -> skip.getText().toString().equals("跳过 2"), 10000, 50, 20);
        assertEquals("the skip label counts down once the picture is set", "跳过 2", skip.getText().toString());
        SimpleDraweeView picture = second.findViewById(R.id.aivAdvert);
        assertTrue("the saved picture shows", picture.getHierarchy().hasImage());
        picture.performClick();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.contains(CateCollectionAct.class.getName()));
        String[] crashes = new File(app.getFilesDir(), "crasheye").list();
        assertTrue("no crash report", crashes == null || crashes.length == 0);
    }
}
