package com.lanrito.card.bu.user.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.dialog.AppliedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    private final List<String> heard = new ArrayList<>();

    private final LoginCallback2 callback = new LoginCallback2() {
        @Override
        public void onLoginSucceed() {
            heard.add("succeed");
        }

        @Override
        public void onCanceled() {
            heard.add("canceled");
        }
    };

    @Test
    public void actionNeedingLoginOpensTheLoginDialogUntilATokenIsStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(LoginStatus.isLogin());
        assertEquals("", AccountUtil.getToken2());
        LoginHelper.login(activity, null, callback);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue("the login dialog opens", login instanceof AppliedDialog);
        assertTrue(login.isShowing());
        assertTrue(heard.isEmpty());
        login.dismiss();

        AccountUtil.saveToken("token-1");
        assertTrue(LoginStatus.isLogin());
        assertEquals("token-1", AccountUtil.getToken2());
        LoginHelper.login(activity, null, callback);
        assertEquals(List.of("succeed"), heard);
        assertSame("no second dialog once signed in", login, ShadowDialog.getLatestDialog());

        // A page that is closing cannot show the dialog: the caller hears it was cancelled.
        activity.finish();
        LoginHelper.doLogin(activity, callback);
        assertEquals(List.of("succeed", "canceled"), heard);
    }
}
