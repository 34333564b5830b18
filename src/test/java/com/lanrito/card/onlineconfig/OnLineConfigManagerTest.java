package com.lanrito.card.onlineconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.onlineconfig.bean.OnLineConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The online config: what the server's answer saved is read back, and defaults stand for what it left out. */
@RunWith(RobolectricTestRunner.class)
public class OnLineConfigManagerTest {

    @Before
    public void setUp() {
        OnLineConfigManager.release();
    }

    @Test
    public void savedConfigIsReadBackAndMissingValuesHaveTheirDefaults() throws Exception {
        OnLineConfigManager config = CpApp.getOnlineConfig();
        // Nothing saved yet: the defaults.
        assertEquals(3, config.getSnsCaptcha());
        assertTrue(config.isShuzilmEnabled());
        assertTrue(config.isLoginStyleDefault());
        assertEquals("https://landing.example/operation/landing/310/?type=1", config.getCardPrivacyAgreementUrl());
        assertTrue(config.getForbidSchemes().isEmpty());

        // The server's answer, parsed as its task callback parses it, then saved.
        OnLineConfig answer = JSON.parseObject("{\"nj_sns_captcha\":5,\"shuzilm_test_type\":0,"
                + "\"switch_old_login_style\":1,\"card_privacy_agreement\":\"https://landing.example/privacy\","
                + "\"no_allowed_thirdpart_schemes\":[\"weixin\",\"alipays\"],\"open_replace_ad_pid\":1}", OnLineConfig.class);
        save(config, answer);

        // A new manager reads the stored values.
        OnLineConfigManager.release();
        OnLineConfigManager reread = CpApp.getOnlineConfig();
        assertEquals(5, reread.getSnsCaptcha());
        assertFalse(reread.isShuzilmEnabled());
        assertFalse(reread.isLoginStyleDefault());
        assertEquals("https://landing.example/privacy", reread.getCardPrivacyAgreementUrl());
        assertEquals(Arrays.asList("weixin", "alipays"), reread.getForbidSchemes());
        assertTrue(reread.isOpenReplaceAdPid());
    }

    private static void save(OnLineConfigManager manager, OnLineConfig config) throws Exception {
        Method save = OnLineConfigManager.class.getDeclaredMethod("saveOnLineConfig", OnLineConfig.class);
        save.setAccessible(true);
        save.invoke(manager, config);
    }
}
