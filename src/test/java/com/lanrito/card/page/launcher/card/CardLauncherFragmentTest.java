package com.lanrito.card.page.launcher.card;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lanrito.card.R;
import com.lanrito.card.account.dialog.ActivatedCardDialog;
import com.lanrito.card.acontext.CpApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The card launcher's 立即登录 opens the login dialog over the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CardLauncherFragmentTest {

    @Test
    public void loginNowOpensTheLoginDialogOverTheLauncher() {
        // The privacy agreement was accepted on an earlier start.
        CpApp.getAppSettings().setAgreementAccepted();
        CardLauncher launcher = Robolectric.buildActivity(CardLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        launcher.findViewById(R.id.userlogin_reg_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the login dialog opens", dialog instanceof ActivatedCardDialog);
        assertTrue(dialog.isShowing());
        assertSame(launcher, dialog.getOwnerActivity());
    }
}
