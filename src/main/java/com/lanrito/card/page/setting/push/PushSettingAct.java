/*
 * Hosts the push settings screen: start() stores the caller's PingbackPage under the "page" extra
 * and launches this activity, whose onCreate reads that extra back and hands it to PushSettingFra
 * as the content fragment. The activity itself only adds a title with a back button, because the
 * fragment builds the content and loads the data.
 */
package com.lanrito.card.page.setting.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class PushSettingAct extends CpFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        // When the redirect reports isSupported, the redirected code runs in place of this body;
        // every method here starts with the same guard.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15968, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // A missing "page" extra casts to null, and that null is passed on to the fragment.
        setContentFragment(PushSettingFra.newInstance(this, (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("推送设置"));
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    public static void start(Activity activity, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, pingbackPage}, null, changeQuickRedirect, true, 15970, new Class[]{Activity.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("page", pingbackPage);
        intent.setClass(activity, PushSettingAct.class);
        activity.startActivity(intent);
    }
}
