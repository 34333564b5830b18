/*
 * Opens a screen for a set of category collections. launch packs the caller's arguments into
 * Intent extras, and onCreate unpacks them into a CateCollectionFra that becomes the content
 * fragment. The back key closes that fragment's popup before it leaves the screen.
 */
package com.lanrito.card.page.cate.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CateCollectionAct extends CpFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is built from the extras here, because the base init hooks above do
        // nothing.
        initContentFragment();
    }

    private void initContentFragment() {
        // Missing extras become null strings, cateId 0 and isWaterfall false. The fragment reads
        // the waterfall flag under the key "waterfall", not "isWaterfall".
        setContentFragment(CateCollectionFra.newInstance(this
                , getIntent().getStringExtra("cate_collection_ids")
                , getIntent().getIntExtra("cateId", 0)
                , getIntent().getStringExtra("title")
                , getIntent().getBooleanExtra("isWaterfall", false)
                , getIntent().getStringExtra("alias_title")
                , (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void onBackPressed() {
        CateCollectionFra fra = (CateCollectionFra) getContentFragment();
        if (fra == null) {
            super.onBackPressed();
        } else {
            // A back press while the popup is open only closes the popup and keeps the activity.
            if (fra.isPopupShowing()) {
                fra.hidePopup();
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * These extra keys must match the ones read in initContentFragment.
     */
    public static void launch(Activity activity, String cateCollectionIds, int cateId, String title, boolean isWaterfall, String aliasTitle, PingbackPage page) {
        Intent intent = new Intent();
        intent.setClass(activity, CateCollectionAct.class);
        intent.putExtra("cate_collection_ids", cateCollectionIds);
        intent.putExtra("cateId", cateId);
        intent.putExtra("title", title);
        intent.putExtra("isWaterfall", isWaterfall);
        intent.putExtra("page", page);
        intent.putExtra("alias_title", aliasTitle);
        activity.startActivity(intent);
    }
}
