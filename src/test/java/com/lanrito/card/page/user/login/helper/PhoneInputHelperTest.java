package com.lanrito.card.page.user.login.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The phone field shows the number as "138 0013 8000" while it is typed, with the cursor kept at
 * the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneInputHelperTest {

    @Test
    public void phoneNumberIsShownIn3_4_4Groups() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());

        PhoneInputHelper.formatPhoneNumber(field, "13800138000");
        assertEquals("138 0013 8000", field.getText().toString());
        assertEquals(13, field.getSelectionEnd());

        // Part-typed numbers: a space only once a group has started.
        PhoneInputHelper.formatPhoneNumber(field, "138");
        assertEquals("138", field.getText().toString());
        PhoneInputHelper.formatPhoneNumber(field, "1380");
        assertEquals("138 0", field.getText().toString());
        PhoneInputHelper.formatPhoneNumber(field, "13800138");
        assertEquals("138 0013 8", field.getText().toString());

        // Text that already carries spaces (the field's own, edited) is grouped again.
        PhoneInputHelper.formatPhoneNumber(field, "138 00138 000");
        assertEquals("138 0013 8000", field.getText().toString());
    }
}
