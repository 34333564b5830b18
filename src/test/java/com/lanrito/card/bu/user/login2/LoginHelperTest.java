package com.lanrito.card.bu.user.login2;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.dialog.AppliedDialog;
import com.lanrito.card.page.user.login.UserLoginAct;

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
        idle();
        View panel = login.findViewById(R.id.flAlert);
        assertTrue("the panel spans the screen less its margins", panel.getWidth() > activity.getResources().getDisplayMetrics().widthPixels / 2);
        assertEquals("the title fits on one line", 1, ((TextView) login.findViewById(R.id.userlogin_title)).getLineCount());
        tap(login.findViewById(R.id.userlogin_phonelogin));
        assertEquals("phone login opens the login page", UserLoginAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(login.isShowing());

        LoginHelper.login(activity, null, callback);
        login = ShadowDialog.getLatestDialog();
        idle();
        tap(login.findViewById(R.id.ivClose));
        assertEquals("close cancels", List.of("canceled"), heard);
        assertFalse(login.isShowing());

        AccountUtil.saveToken("token-1");
        assertTrue(LoginStatus.isLogin());
        assertEquals("token-1", AccountUtil.getToken2());
        LoginHelper.login(activity, null, callback);
        assertEquals(List.of("canceled", "succeed"), heard);
        assertSame("no second dialog once signed in", login, ShadowDialog.getLatestDialog());

        // A page that is closing cannot show the dialog: the caller hears it was cancelled.
        activity.finish();
        LoginHelper.doLogin(activity, callback);
        assertEquals(List.of("canceled", "succeed", "canceled"), heard);
    }
}
