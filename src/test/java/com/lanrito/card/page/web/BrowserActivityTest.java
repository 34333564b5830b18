package com.lanrito.card.page.web;

import static com.lanrito.card.Screens.findView;
import static com.lanrito.card.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app browser loads the page it is started with, and its title bar goes back through the
 * page history. No request leaves: the host is a placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTheGivenUrlWithoutTheNewPageMarker() {
        assertEquals("http://shop.example/item?id=7", loadedUrl("http://shop.example/item?id=7"));
        // new_page=1 only asks for a new page: it is taken out of the loaded address.
        assertEquals("http://shop.example/item?id=7", loadedUrl("http://shop.example/item?id=7&new_page=1"));
        assertEquals("http://shop.example/item?", loadedUrl("http://shop.example/item?new_page=1"));
    }

    @Test
    public void titleBackWalksThePageHistoryBeforeItClosesTheBrowser() {
        Activity browser = openBrowser("http://shop.example/item?id=7");
        WebView webView = findView(browser.getWindow().getDecorView(), WebView.class);
        shadowOf(webView).pushEntryToHistory("http://shop.example/item?id=7");
        shadowOf(webView).pushEntryToHistory("http://shop.example/rules");
        // a deeper page shows the close button beside back
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://shop.example/rules");
        View close = browser.findViewById(R.id.ivWebTitleClose);
        assertEquals(View.VISIBLE, close.getVisibility());

        browser.findViewById(R.id.ivWebTitleBack).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        // on the first page back closes the browser
        browser.findViewById(R.id.ivWebTitleBack).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aLinkOfASchemeNoAppOpensIsNotLoadedInThePage() {
        Activity browser = openBrowser("http://shop.example/item?id=7");
        WebView webView = findView(browser.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "noapp://open?id=7"));
    }

    private static String loadedUrl(String url) {
        Activity browser = openBrowser(url);
        WebView webView = findView(browser.getWindow().getDecorView(), WebView.class);
        assertNotNull("the browser shows a web view", webView);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static Activity openBrowser(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserActivity.startActivity(caller, url, PingbackPageUtil.createSimplePage("test"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the browser is started", started);
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        idle();
        return browser;
    }
}
