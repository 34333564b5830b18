package com.lanrito.card.page.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * "About" page of the settings: the app's name and version, and the user agreement and privacy
 * policy pages.
 */
public class AboutAct extends CpFragmentActivity implements View.OnClickListener {

    private PingbackPage pingbackPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_about_act);
    }

    @Override
    public void initData() {
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getIntent().getSerializableExtra("page"), "about");
        setCurrentPingbackPage(pingbackPage);
        setPageCommonPvEventEnable(true);
    }

    @Override
    public void initTitleView() {
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("关于"));
    }

    @Override
    public void initContentView() {
        TextView versionText = (TextView) findViewById(R.id.tvAboutVersion);
        if (versionText != null) {
            versionText.setText("V" + StringUtils.nullToEmpty(AppInfoUtils.getVersionName(this)));
        }
        View agreementView = findViewById(R.id.flAboutUserAgreement);
        if (agreementView != null) {
            agreementView.setOnClickListener(this);
        }
        View privacyView = findViewById(R.id.flAboutPrivacyPolicy);
        if (privacyView != null) {
            privacyView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String url = null;
        if (v.getId() == R.id.flAboutUserAgreement) {
            url = CpApp.getOnlineConfig().getCardUserAgreementUrl();
        } else if (v.getId() == R.id.flAboutPrivacyPolicy) {
            url = CpApp.getOnlineConfig().getCardPrivacyAgreementUrl();
        }
        if (!StringUtils.isEmpty(url)) {
            UrlRouter.routeUrl(PingbackBuilder.create(this, url, pingbackPage));
        }
    }

    public static void start(Activity activity, PingbackPage pingbackPage) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("page", pingbackPage);
        intent.setClass(activity, AboutAct.class);
        activity.startActivity(intent);
    }
}
