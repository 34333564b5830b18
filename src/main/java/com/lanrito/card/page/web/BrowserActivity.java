package com.lanrito.card.page.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * The in-app browser: hosts one {@link BrowserFra}, which shows the page at the "url" extra with
 * its own web title bar.
 */
public class BrowserActivity extends CpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent == null ? "" : intent.getStringExtra("url");
        PingbackPage page = intent == null ? null : (PingbackPage) intent.getSerializableExtra("page");
        setContentFragment(BrowserFra.newInstance(this, StringUtils.nullToEmpty(url), page));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    public static void startActivity(Context context, String url, PingbackPage page) {
        startActivity(context, url, "", "", "", page);
    }

    /**
     * Each argument goes into the intent extra of the same name ("url", "title", "pageName",
     * "topicId", "page").
     */
    public static void startActivity(Context context, String url, String title, String pageName, String topicId, PingbackPage page) {
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("pageName", pageName);
        intent.putExtra("topicId", topicId);
        intent.putExtra("page", page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
