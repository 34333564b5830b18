package com.lanrito.card.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
