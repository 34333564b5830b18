package com.lanrito.card.push.util;

import static com.lanrito.card.Screens.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.push.mi.MiPushPermissionAct;
import com.lanrito.card.push.oppo.OppoSchemaActivity;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

    @Test
    public void payloadParsesIntoThePushBeanAndAClickTakesItsUtm() {
        BasePushMessage message = PushUtils.parseMessage("{\"messageId\":\"m1\",\"title\":\"Sale\",\"description\":\"Half price\","
                + "\"schema\":\"card://coupon/detail?id=3&utm=spring\",\"imageUrl\":\"card://img/1\",\"soundType\":0,"
                + "\"pushTransmission\":true,\"tranMsgExpireTimestamp\":60000}");
        assertEquals("m1", message.getMessageId());
        assertEquals("Sale", message.getTitle());
        assertEquals("Half price", message.getDescription());
        assertEquals("card://coupon/detail?id=3&utm=spring", message.getSchema());
        assertEquals("card://img/1", message.getImageUrl());
        assertTrue(message.isNoVoice());
        assertTrue(message.isPushTransmission());
        assertEquals(60000L, message.getTranMsgExpireTimestamp());
        // Fields the payload leaves out read as empty, and the sound defaults to the system's.
        assertEquals("", PushUtils.parseMessage("{\"title\":\"t\"}").getSchema());
        assertTrue(PushUtils.parseMessage("{\"title\":\"t\"}").isSystemVoice());

        assertNull(PushUtils.parseMessage(""));
        assertNull(PushUtils.parseMessage("{not json"));

        PushUtils.reportMessageClick(message);
        assertEquals("spring", StatBuilder.getUtm());
    }

    @Test
    public void aTappedPushOpensItsOuterLinkWithTheServersUnid() throws Exception {
        CardServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainAct.class).setup();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(OppoSchemaActivity.class, new Intent(app, OppoSchemaActivity.class).putExtra("key_message",
                "{\"title\":\"Sale\",\"schema\":\"https://m.sale.example/summer?utm=p0601\"}")).setup();

        // The link opens once the server has answered the push's unid.
        Intent[] page = new Intent[1];
        runUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                page[0] = BrowserActivity.class.getName().equals(next.getComponent().getClassName()) ? next : page[0];
            }
            return page[0] != null;
        }, 10000, 50, 20);
        assertTrue(page[0].getStringExtra("url"), page[0].getStringExtra("url").matches("https://m\\.sale\\.example/summer\\?utm=p0601&unid=\\w+"));
    }

    @Test
    public void theMiPushPermissionScreenClosesWhenItsPermissionsAreAlreadyGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MiPushPermissionAct screen = Robolectric.buildActivity(MiPushPermissionAct.class, new Intent(app, MiPushPermissionAct.class)
                .putExtra("permissions", new String[]{Manifest.permission.READ_PHONE_STATE})).setup().get();
        assertTrue(screen.isFinishing());
    }
}
