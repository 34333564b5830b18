package com.lanrito.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.susliks.core.LogEvent;
import com.ex.sdk.android.susliks.core.LogEventSink;
import com.ex.sdk.android.susliks.core.SusliksLogger;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.user.login.model.LoginModel;
import com.lanrito.card.page.user.login.view.LoginView;
import com.lanrito.card.server.CardServer;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatData;
import com.rentalor.view.ExDecorView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the screen tests share: finding what a screen shows, waiting for it while the main looper
 * runs, the pages it starts, and a local MockWebServer that answers the app's requests.
 */
public final class Screens {

    private Screens() {
    }

    // ---- the server ----

    /** Starts the server, answering each request as answer says, and points the app's requests (card.api.base_url) at it. */
    public static MockWebServer serve(MockWebServer server, Function<RecordedRequest, MockResponse> answer) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(request);
            }
        });
        return serve(server);
    }

    /** Starts the server (answering what is enqueued) and points the app's requests at it. */
    public static MockWebServer serve(MockWebServer server) throws IOException {
        server.start();
        System.setProperty(HttpTaskFactory.PROP_BASE_URL, server.url("/").toString());
        return server;
    }

    /** Points the app's requests away from the server again and shuts it down. */
    public static void stop(MockWebServer server) throws IOException {
        System.clearProperty(HttpTaskFactory.PROP_BASE_URL);
        server.shutdown();
    }

    /** A successful answer in the app's envelope: {"status":1,"data":data}. */
    public static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"status\":1,\"data\":" + data + "}");
    }

    /** A successful JSON answer in the full envelope: status 1, code 0, an empty msg, and data. */
    public static MockResponse okFull(String data) {
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":1,\"code\":0,\"msg\":\"\",\"data\":" + data + "}");
    }

    /** Signs the user in with this id (and token jwt-1), as a login would. */
    public static void logIn(long userId) {
        UserInfo user = new UserInfo();
        user.setUser_id(userId);
        user.setJwt_token("jwt-1");
        AccountManager.getInstance().getSessionStore().onLoginSuccess(user);
    }

    /**
     * Signs in through the server stand-in as the login page does: the login model asks for an
     * SMS code for the phone and logs in with the code the server sent; the session takes the account.
     */
    public static void logIn(CardServer server, String phone) {
        AtomicReference<String> account = new AtomicReference<>();
        LoginModel login = new LoginModel();
        login.setLoginCallback(new LoginView() {
            public void onSmsCodeSuccess(String mobile, String type) {
                login.login(phone, server.smsCode(phone), "");
            }

            public void onSmsCodeFailed(String mobile, int errCode, String errMsg) {
            }

            public void onLoginStart() {
            }

            public void onLoginSuccess(String result, String code) {
                account.set(result);
            }

            public void onLoginFailed(int errCode, String errMsg) {
            }
        });
        login.sendSmsCode(phone);
        waitFor(() -> account.get() != null);
        AccountManager.getInstance().getSessionStore().onLoginSuccess(JSON.parseObject(account.get(), UserInfo.class));
    }

    // ---- the main looper ----

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, with its clock, until the condition holds or 10 s of real time pass; then idles once more. */
    public static void waitFor(BooleanSupplier condition) {
        runUntil(condition, 10000, 20, 10);
        idle();
    }

    /** Moves the main looper's clock on by clockMs and sleeps sleepMs, until the condition holds or timeoutMs of real time pass. */
    public static void runUntil(BooleanSupplier condition, long timeoutMs, long clockMs, long sleepMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMs));
            sleep(sleepMs);
        }
    }

    /** Sleeps 50 ms and idles the main looper, at most 200 times, until the condition holds; whether it holds. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 200, 50, 0);
    }

    /**
     * Sleeps sleepMs and idles the main looper (moving its clock on by clockMs, if above 0), at most
     * tries times, until the condition holds; whether it holds.
     */
    public static boolean idleUntil(BooleanSupplier condition, int tries, long sleepMs, long clockMs) {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            sleep(sleepMs);
            if (clockMs > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMs));
            } else {
                idle();
            }
        }
        return condition.getAsBoolean();
    }

    /** Sleeps 50 ms, idles the main looper and looks again, at most 200 times, until the probe finds something; its last find or null. */
    public static <T> T idleUntilFound(Supplier<T> probe) {
        T found = null;
        for (int i = 0; i < 200 && found == null; i++) {
            sleep(50);
            idle();
            found = probe.get();
        }
        return found;
    }

    /** The shown TextView with this text on the activity's screen, looked for as idleUntilFound does; or null. */
    public static TextView waitForText(Activity activity, String text) {
        return idleUntilFound(() -> findText(activity.getWindow().getDecorView(), text));
    }

    /** Idles the main looper and takes from the queue (50 ms at most each time), at most 200 times, until an item comes; or null. */
    public static <T> T pollIdling(BlockingQueue<T> queue) {
        return pollIdling(queue, item -> true);
    }

    /** As pollIdling(queue), passing over the items that are not wanted; the last item taken (or null). */
    public static <T> T pollIdling(BlockingQueue<T> queue, Predicate<T> wanted) {
        T item = null;
        for (int i = 0; i < 200 && (item == null || !wanted.test(item)); i++) {
            idle();
            try {
                item = queue.poll(50, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return item;
    }

    /** Sleeps 20 ms and idles the main looper, at most 200 times, until the activity starts another; asserts that it did. */
    public static Intent waitForStart(Activity from, String message) {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            sleep(20);
            idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(message, intent);
        return intent;
    }

    /** Idles the main looper until a dialog of this type shows (200 times, 50 ms apart); fails if none does. */
    public static <T extends Dialog> T waitForDialog(Class<T> type) {
        for (int i = 0; i < 200; i++) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
            sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + "; latest dialog: " + ShadowDialog.getLatestDialog());
    }

    private static void sleep(long millis) {
        if (millis <= 0) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- the pages ----

    /** The page the activity started last, checked to be of this type, built and set up. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds and sets up the activity that the intent names. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen's tab view of this name in its tab bar; unless it is the selected one, tapped by a finger at its centre (tap). */
    public static View tab(MainAct main, String name) {
        View tab = ((ViewGroup) main.findViewById(R.id.llMainTabBar)).getChildAt(main.getTabManager().getTabIndex(name));
        if (!tab.isSelected()) {
            tap(tab);
        }
        return tab;
    }

    // ---- what a screen shows ----

    /** The first shown TextView below view whose text is text; or null. */
    public static TextView findText(View view, String text) {
        return find(view, TextView.class, true, found -> found.getText().toString().equals(text));
    }

    /** The first TextView below view whose text is text, shown or not; or null. */
    public static TextView findAnyText(View view, String text) {
        return find(view, TextView.class, false, found -> found.getText().toString().equals(text));
    }

    /** The first TextView below view whose text holds part, among the shown ones only if shownOnly; or null. */
    public static TextView findTextHolding(View view, String part, boolean shownOnly) {
        return find(view, TextView.class, shownOnly, found -> found.getText().toString().contains(part));
    }

    /** The first view of this type at or below view; or null. */
    public static <T extends View> T findView(View view, Class<T> type) {
        return find(view, type, false, found -> true);
    }

    /** The first view of this type at or below view that matches; or null. */
    public static <T extends View> T findView(View view, Class<T> type, Predicate<? super T> match) {
        return find(view, type, false, match);
    }

    /** The list's child that holds view. */
    public static View rowOf(View list, View view) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first button at the left (back) or right end of the shown title bar (an ExDecorView's) below root. */
    public static View titleButton(View root, boolean right) {
        ViewGroup bar = (ViewGroup) findView(root, ExDecorView.class, decor -> decor.getTitleView().isShown()).getTitleView().getChildAt(0);
        return ((ViewGroup) bar.getChildAt(right ? 2 : 0)).getChildAt(0);
    }

    /** Fails unless view is shown with a size that a finger can tap. */
    public static void assertTappable(String name, View view) {
        assertTrue(name + " shows with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /**
     * Fails on a shown control below root (an enabled, clickable view with a click listener) that has no size, that
     * lies off its window or is cut off by its parents (unless a list or scroll view holds it), or that a finger's tap
     * at its centre does not reach: the topmost clickable view there is neither it nor inside it.
     */
    public static void assertControlsReachable(String where, View root) {
        for (View view : shownViews(root)) {
            if (!view.hasOnClickListeners() || !view.isClickable() || !view.isEnabled()) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            collect(view, false, texts);
            String name = where + ": " + nameOf(view) + " " + texts;
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = inWindow(view);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            Rect shown = new Rect();
            boolean centreShown = view.getGlobalVisibleRect(shown) && shown.contains(x, y);
            assertTrue(name + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + " is off the screen",
                    centreShown || scrolled(view));
            View hit = centreShown ? topClickableAt(root, x, y) : view;
            assertTrue(name + " is covered by " + (hit == null ? "nothing clickable" : nameOf(hit)), hit == view || isInside(hit, view));
        }
    }

    private static List<View> shownViews(View view) {
        List<View> out = new ArrayList<>();
        if (view.isShown()) {
            out.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Whether a view that scrolls its content (a list, a pager, a scroll view or a collapsing bar) holds view. */
    private static boolean scrolled(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof RecyclerView || parent instanceof AbsListView || parent instanceof ScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof NestedScrollView || parent instanceof ViewPager || parent instanceof CoordinatorLayout) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInside(View view, View parent) {
        for (ViewParent p = view == null ? null : view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    /** The topmost shown clickable view below view at the window point x, y that takes a press there (the one a finger's touch goes to); or null. */
    private static View topClickableAt(View view, int x, int y) {
        int[] at = inWindow(view);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topClickableAt(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() && takesDown(view, x - at[0], y - at[1]) ? view : null;
    }

    /** Whether view takes a finger's press at its point x, y (a view may pass a press on to the views beneath it); the press is cancelled. */
    private static boolean takesDown(View view, int x, int y) {
        long time = SystemClock.uptimeMillis();
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, x, y, 0));
        return taken;
    }

    private static String nameOf(View view) {
        String id = view.getId() == View.NO_ID ? "no id" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + "(" + id + ")";
    }

    /** Fails unless the picture view is shown larger than a pixel each way (a wrap_content Fresco view measures 1x1). */
    public static void assertPictureSized(String name, View picture) {
        assertTrue(name + " is " + picture.getWidth() + "x" + picture.getHeight(), picture.isShown() && picture.getWidth() > 1 && picture.getHeight() > 1);
    }

    /** Fails unless right sits beside left on the screen: it starts at or after left's right edge, and their heights overlap. */
    public static void assertBeside(String name, View left, View right) {
        int[] l = inWindow(left);
        int[] r = inWindow(right);
        assertTrue(name + ": " + l[0] + "," + l[1] + " " + left.getWidth() + "x" + left.getHeight() + ", then " + r[0] + "," + r[1],
                r[0] >= l[0] + left.getWidth() && r[1] < l[1] + left.getHeight() && l[1] < r[1] + right.getHeight());
    }

    /** Taps view as a finger does: a down and an up at its centre, sent through its window's root (raw x, y on the screen, as a finger's); then idles. */
    public static void tap(View view) {
        assertTappable("the tapped view", view);
        int[] at = inWindow(view);
        int[] on = new int[2];
        view.getLocationOnScreen(on);
        float dx = view.getWidth() / 2f;
        float dy = view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, on[0] + dx, on[1] + dy, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, on[0] + dx, on[1] + dy, 0);
        down.setLocation(at[0] + dx, at[1] + dy);
        up.setLocation(at[0] + dx, at[1] + dy);
        view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        idle();
    }

    /** A finger's swipe up over list, from 90% to 10% of its height (swipe). */
    public static void swipeUp(View list) {
        int top = inWindow(list)[1];
        swipe(list.getRootView(), top + list.getHeight() * 0.9f, top + list.getHeight() * 0.1f);
    }

    /** A finger's drag on root's window at its middle from y0 to y1, in steps with the frames between them, as a user scrolls; then 1 s of frames. */
    public static void swipe(View root, float y0, float y1) {
        float x = root.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 30 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 330, MotionEvent.ACTION_UP, x, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Where view stands in its window: x, then y. */
    public static int[] inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    /** The colour that the window below root draws at x, y. */
    public static int drawnAt(View root, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** The contrast of text's colour against what its window draws behind it (just inside its top left corner). */
    public static double contrastBehind(TextView text) {
        int[] at = inWindow(text);
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), drawnAt(text.getRootView(), at[0] + 1, at[1] + 1));
    }

    /** The contrast that half or more of the pixels icon draws reach against what its window draws there without the icon; 0 if it draws none. */
    public static double iconContrastBehind(ImageView icon) {
        View root = icon.getRootView();
        Bitmap with = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(with));
        Bitmap without = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        icon.setImageAlpha(0);
        root.draw(new Canvas(without));
        icon.setImageAlpha(255);
        int[] at = inWindow(icon);
        List<Double> contrasts = new ArrayList<>();
        for (int x = at[0]; x < at[0] + icon.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + icon.getHeight(); y++) {
                if (with.getPixel(x, y) != without.getPixel(x, y)) {
                    contrasts.add(ColorUtils.calculateContrast(with.getPixel(x, y), without.getPixel(x, y)));
                }
            }
        }
        double[] sorted = contrasts.stream().mapToDouble(Double::doubleValue).toArray();
        Arrays.sort(sorted);
        return sorted.length == 0 ? 0 : sorted[(sorted.length - 1) / 2];
    }

    /** The texts of the shown TextViews below view, in order; the empty ones too if withEmpty. */
    public static List<String> shownTexts(View view, boolean withEmpty) {
        List<String> out = new ArrayList<>();
        collect(view, withEmpty, out);
        return out;
    }

    private static void collect(View view, boolean withEmpty, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            if (withEmpty || ((TextView) view).length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), withEmpty, out);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type, boolean shownOnly, Predicate<? super T> match) {
        if (view == null || shownOnly && !view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && match.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, shownOnly, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands every statistics event the app logs, queued or sent at once, to the returned list. */
    public static List<StatData> captureSentStats() throws Exception {
        final List<StatData> sent = new ArrayList<>();
        Field sink = SusliksLogger.class.getDeclaredField("sink");
        sink.setAccessible(true);
        sink.set(null, new LogEventSink() {
            @Override
            public void insertLog(LogEvent event) {
                sent.add((StatData) event);
            }

            @Override
            public void removeLog(LogEvent event) {
            }

            @Override
            public void flushLogs() {
            }

            @Override
            public void recordLog(LogEvent event) {
                sent.add((StatData) event);
            }

            @Override
            public void discardLog(LogEvent event) {
            }
        });
        return sent;
    }
}
