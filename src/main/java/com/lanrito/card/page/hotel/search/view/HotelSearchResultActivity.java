/*
 * Shows hotel search results by placing a HotelSearchResultFragment built from the launching
 * intent's "word", "searchWord" and "page" extras. A new intent sent to an existing instance
 * replaces the stored intent, removes the old fragment and builds a fresh one, so the screen
 * follows the latest search. The three init callbacks are empty, and all setup happens in
 * loadResultFragment.
 */
package com.lanrito.card.page.hotel.search.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class HotelSearchResultActivity extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PingbackPage pingbackPage;
    private String word = "";
    private String searchWord = "";

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 9582, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        loadResultFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 9583, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // loadResultFragment reads getIntent(), so the new intent must be stored first or the old
        // extras would be reused.
        setIntent(intent);
        removeContentFragment();
        loadResultFragment();
    }

    private void loadResultFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no intent the fields keep their earlier values, which start as ""; a missing extra
        // sets its field to null.
        if (getIntent() != null) {
            this.searchWord = getIntent().getStringExtra("searchWord");
            this.word = getIntent().getStringExtra("word");
            this.pingbackPage = (PingbackPage) getIntent().getSerializableExtra("page");
        }
        setContentFragment(HotelSearchResultFragment.newInstance(this, this.word, this.searchWord, this.pingbackPage));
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

    public static void start(Activity activity, String word, String searchWord, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, word, searchWord, pingbackPage}, null, changeQuickRedirect, true, 9585, new Class[]{Activity.class, String.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, HotelSearchResultActivity.class);
        // "word" is the plain search text and "searchWord" the value built by
        // SearchJsonBuilder.toSearchWordJson; no transition is set here.
        intent.putExtra("word", word);
        intent.putExtra("searchWord", searchWord);
        intent.putExtra("page", pingbackPage);
        ActivityUtils.startActivitySafely(activity, intent);
    }
}
