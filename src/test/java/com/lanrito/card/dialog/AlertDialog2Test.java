package com.lanrito.card.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanrito.card.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialog2Test {

    @Test
    public void confirmAndCancelReachTheirListenersAndLeaveClosingToThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        AlertDialog2 dialog = new AlertDialog2(activity, R.style.ex_theme_dialog, "Exchange the coupon?", "Cancel", "OK",
                v -> clicks.add("cancel"), v -> clicks.add("confirm"), false);
        dialog.show();

        assertEquals("Cancel", dialog.getCancelView().getText().toString());
        assertEquals("OK", dialog.getConfirmView().getText().toString());
        dialog.getCancelView().performClick();
        dialog.getConfirmView().performClick();
        assertEquals(List.of("cancel", "confirm"), clicks);
        assertTrue("the buttons do not close the dialog by themselves", dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.dismiss();

        // Without a cancel text only the confirm button is shown.
        AlertDialog2 single = new AlertDialog2(activity, R.style.ex_theme_dialog, "Done", null, "OK",
                null, v -> clicks.add("confirm2"), true);
        single.show();
        assertNull(single.getCancelView().getParent());
        single.getConfirmView().performClick();
        assertEquals("confirm2", clicks.get(2));
    }
}
