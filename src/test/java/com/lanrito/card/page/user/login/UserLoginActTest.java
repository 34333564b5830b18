package com.lanrito.card.page.user.login;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.okFull;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static com.lanrito.card.Screens.tap;
import static com.lanrito.card.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.page.user.login.page.UserLoginByPhoneFra;
import com.lanrito.card.page.user.login.page.UserLoginSmsVerifyFra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/**
 * The phone login page: the number typed on its keypad is the one the code is sent to, and the
 * code typed on the next page signs in. Each page reads from the top down to its keypad; a finger
 * taps the keys, the next button, back and close.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        serve(server, request -> {
            String path = request.getRequestUrl().encodedPath();
            String query = request.getRequestUrl().encodedQuery();
            if (path.endsWith("user/pole/smsSend") || path.endsWith("user/pole/login")) {
                sent.add(path + "?" + (query == null ? "" : query + "&") + request.getBody().readUtf8());
            }
            String data = path.endsWith("user/pole/login") ? "{\"user_id\":42,\"jwt_token\":\"jwt-1\"}" : "\"ok\"";
            return okFull(data);
        });
    }

    @After
    public void stopServer() throws Exception {
        stop(server);
    }

    @Test
    public void typedPhoneAndCodeSignIn() {
        UserLoginAct page = Robolectric.buildActivity(UserLoginAct.class).setup().get();
        idle();
        View phonePage = find(page.getSupportFragmentManager(), UserLoginByPhoneFra.class).getView();
        assertTopDown(phonePage, R.id.ivClose, R.id.etPhone, R.id.btnNext, R.id.viewKeyboard);
        View next = phonePage.findViewById(R.id.btnNext);
        Drawable disabled = next.getBackground().getCurrent();
        tap(next);
        assertNull("a disabled next button takes no tap (an enabled one asks for a number)", ShadowToast.getTextOfLatestToast());

        for (char digit : "13812345678".toCharArray()) {
            key(phonePage.findViewById(R.id.viewKeyboard), String.valueOf(digit));
        }
        assertEquals("138 1234 5678", ((TextView) phonePage.findViewById(R.id.etPhone)).getText().toString());
        assertNotSame("the enabled next button is drawn in another colour", disabled, next.getBackground().getCurrent());
        tap(next);
        waitFor(() -> sent.size() == 1);
        assertTrue(sent.get(0), sent.get(0).matches(".*user/pole/smsSend\\?.*mobile=13812345678&.*"));

        View codePage = find(page.getSupportFragmentManager(), UserLoginSmsVerifyFra.class).getView();
        // The code page takes the number once the send is answered, as a user sees it there.
        waitFor(() -> "138 1234 5678".equals(((TextView) codePage.findViewById(R.id.ctvPhotoNumber)).getText().toString()));
        assertTopDown(codePage, R.id.ivBack, R.id.ctvPhotoNumber, R.id.tvPhoneCode1, R.id.viewKeyboard);
        for (char digit : "2468".toCharArray()) {
            key(codePage.findViewById(R.id.viewKeyboard), String.valueOf(digit));
        }
        waitFor(() -> AccountManager.getInstance().getSessionStore().isLoggedIn());
        assertTrue(sent.get(1), sent.get(1).matches(".*user/pole/login\\?.*mobile=13812345678&verify_code=2468.*"));
        assertTrue("signed in", AccountManager.getInstance().getSessionStore().isLoggedIn());
        assertTrue("the login page closes", page.isFinishing());
    }

    @Test
    public void backLeadsToThePhonePageAndCloseClosesIt() {
        UserLoginAct page = Robolectric.buildActivity(UserLoginAct.class).setup().get();
        idle();
        View phonePage = find(page.getSupportFragmentManager(), UserLoginByPhoneFra.class).getView();
        for (char digit : "13812345678".toCharArray()) {
            key(phonePage.findViewById(R.id.viewKeyboard), String.valueOf(digit));
        }
        tap(phonePage.findViewById(R.id.btnNext));
        ViewPager pager = page.findViewById(R.id.viewPager);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("the code page shows once the code is sent", 1, pager.getCurrentItem());

        tap(find(page.getSupportFragmentManager(), UserLoginSmsVerifyFra.class).getView().findViewById(R.id.ivBack));
        assertEquals("back shows the phone page", 0, pager.getCurrentItem());
        tap(phonePage.findViewById(R.id.ivClose));
        assertTrue("close closes the login page", page.isFinishing());
    }

    /** The views of these ids stand one below another, in this order. */
    private static void assertTopDown(View page, int... ids) {
        int[] at = new int[2];
        int bottom = -1;
        for (int id : ids) {
            View view = page.findViewById(id);
            view.getLocationInWindow(at);
            assertTrue(view.getResources().getResourceEntryName(id) + " stands below the one before", at[1] >= bottom);
            bottom = at[1] + view.getHeight();
        }
    }

    private static void key(View keyboard, String key) {
        for (int row = 0; row < ((ViewGroup) keyboard).getChildCount(); row++) {
            ViewGroup keys = (ViewGroup) ((ViewGroup) keyboard).getChildAt(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (key.contentEquals(((TextView) keys.getChildAt(i)).getText())) {
                    tap(keys.getChildAt(i));
                    return;
                }
            }
        }
        throw new AssertionError("no key " + key);
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
