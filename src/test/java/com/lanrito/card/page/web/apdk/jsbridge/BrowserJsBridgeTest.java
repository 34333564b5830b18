package com.lanrito.card.page.web.apdk.jsbridge;

import static com.lanrito.card.Screens.captureSentStats;
import static com.lanrito.card.Screens.findView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatData;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A page in the in-app browser calls the app through the web view's JS bridge
 * (WebViewJavascriptBridge.callHandler -> WVJBInterface.notice); the browser registers the app's
 * bridges on its web view, and answers go back to the page as a script.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserJsBridgeTest {

    private Activity browser;
    private WebView webView;

    @Test
    public void pageCallsReachTheBridgesAndTheAnswersGoBackToThePage() throws Exception {
        openBrowser();

        callFromPage("copyToPasteboard", "coupon code 42", "cb_1");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("coupon code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("coupon code 42", answerTo("cb_1"));

        // the app answers which of the asked packages are installed, in order
        callFromPage("checkAppsInstall", "[\"" + RuntimeEnvironment.getApplication().getPackageName() + "\",\"com.example.none\"]", "cb_2");
        assertEquals("[true,false]", answerTo("cb_2"));

        // nobody is logged in: the page gets the user info with empty fields
        callFromPage("sqUserInfo", null, "cb_3");
        assertEquals("", JSON.parseObject((String) answerTo("cb_3")).getString("userId"));
    }

    @Test
    public void pageCallsWithoutAnArgumentAreAnsweredAsNoApp() throws Exception {
        openBrowser();

        callFromPage("checkHasApp", null, "cb_1");
        assertEquals(0, answerTo("cb_1"));
        callFromPage("nativeOpenUrl", null, null);
        assertFalse(browser.isFinishing());
    }

    @Test
    public void pageStatsAreSentUnderThePagesEventAndNativeBackClosesTheBrowser() throws Exception {
        openBrowser();
        List<StatData> sent = captureSentStats();

        callFromPage("h5CommClick", "{\"event_name\":\"rule_click\",\"cur_page\":\"game_rule\"}", null);
        StatData click = null;
        for (StatData data : sent) {
            if ("rule_click".equals(data.getEventName())) {
                click = data;
            }
        }
        assertNotNull("the page's click reaches the stat collector", click);
        assertEquals("click", click.getEventType());
        assertEquals("game_rule", click.getEventInfo().getBaseInfo().getCurPage());

        assertFalse(browser.isFinishing());
        callFromPage("nativeBack", null, null);
        assertTrue("the page's back closes the browser", browser.isFinishing());
    }

    @Test
    public void aCalendarRemindThatFailsIsAnsweredAsFailed() throws Exception {
        // Calendar access is granted, but the device has no calendar to write to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        openBrowser();

        long start = System.currentTimeMillis() / 1000 + 86400;
        callFromPage("setCalendarRemind", "{\"start_time\":" + start + ",\"title\":\"Big sale\",\"remind_type\":1,\"business\":\"sale\"}", null);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "_handleMessageFromNative(";
        JSONObject message = JSON.parseObject(script.substring(script.indexOf(prefix) + prefix.length(), script.lastIndexOf(')')));
        assertEquals("setCalendarRemindCb", message.getString("handlerName"));
        JSONObject answer = JSON.parseObject(message.getString("data"));
        assertEquals(0, answer.getIntValue("code"));
        assertEquals(start * 1000L, answer.getLongValue("startTime"));
    }

    @Test
    public void aPictureThatCannotBeSavedIsAnsweredAsNotSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        openBrowser();

        // the data is base64, but not a picture
        callFromPage("saveImageToLocal", "{\"url\":\"data:image/png;base64,AAAA\"}", "cb_1");
        assertEquals(0, JSON.parseObject((String) answerTo("cb_1")).getIntValue("code"));
    }

    private void openBrowser() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.startActivity(caller, "http://shop.example/act?id=7", PingbackPageUtil.createSimplePage("test"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = findView(browser.getWindow().getDecorView(), WebView.class);
        assertNotNull("the browser shows a web view", webView);
    }

    /** What the page's bridge script sends when the page calls callHandler(name, data[, callback]). */
    private void callFromPage(String handlerName, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject();
        message.put("handlerName", handlerName);
        if (data != null) {
            message.put("data", data);
        }
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        Object bridge = shadowOf(webView).getJavascriptInterface("WVJBInterface");
        assertNotNull("the web view offers the JS bridge to the page", bridge);
        Method notice = bridge.getClass().getDeclaredMethod("notice", String.class);
        notice.setAccessible(true);
        notice.invoke(bridge, message.toJSONString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer the app last sent to the page for the given call. */
    private Object answerTo(String callbackId) {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertNotNull("the app answers the page", script);
        String prefix = "_handleMessageFromNative(";
        JSONObject message = JSON.parseObject(script.substring(script.indexOf(prefix) + prefix.length(), script.lastIndexOf(')')));
        assertEquals(callbackId, message.getString("responseId"));
        return message.get("responseData");
    }
}
