package com.lanrito.card.page.user.login.page.base;

import static org.junit.Assert.assertEquals;

import com.lanrito.card.page.user.login.helper.CacheHelper;
import com.lanrito.card.page.user.login.page.UserLoginSmsVerifyFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login pages count sent codes per phone number (normal and voice apart) so that a third SMS
 * or a first voice code goes through the image captcha; the counts start again on a new day.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginBaseFraTest {

    private static final String PHONE = "13800138000";
    private static final String OTHER_PHONE = "13900139000";

    @Test
    public void sentCodesAreCountedPerPhoneAndType() {
        UserLoginSmsVerifyFra page = new UserLoginSmsVerifyFra();
        assertEquals(0, page.getNormalCodeCount(PHONE));

        page.onSmsCodeSuccess(PHONE, "4");
        page.onSmsCodeSuccess(PHONE, "4");
        page.onSmsCodeSuccess(PHONE, "5");

        assertEquals(2, page.getNormalCodeCount(PHONE));
        assertEquals(1, page.getVoiceCodeCount(PHONE));
        // Another number has its own counts, and sends for it don't touch the first number's.
        assertEquals(0, page.getNormalCodeCount(OTHER_PHONE));
        page.onSmsCodeSuccess(OTHER_PHONE, "4");
        assertEquals(1, page.getNormalCodeCount(OTHER_PHONE));
        assertEquals(2, page.getNormalCodeCount(PHONE));
    }

    @Test
    public void countsFromAnEarlierDayAreCleared() {
        UserLoginSmsVerifyFra page = new UserLoginSmsVerifyFra();
        page.getNormalCodeCount(PHONE);
        page.onSmsCodeSuccess(PHONE, "4");
        page.onSmsCodeSuccess(PHONE, "5");

        // A send recorded earlier today keeps the counts.
        assertEquals(1, page.getNormalCodeCount(PHONE));
        assertEquals(1, page.getVoiceCodeCount(PHONE));

        // The same sends recorded yesterday read as none.
        long yesterday = System.currentTimeMillis() - 26L * 60 * 60 * 1000;
        CacheHelper.putString(PHONE + "lastRequestTime", String.valueOf(yesterday));
        assertEquals(0, page.getNormalCodeCount(PHONE));
        assertEquals(0, page.getVoiceCodeCount(PHONE));
    }
}
