/*
 * Hosts the brand detail fragment in an activity: start() puts the AladdinDetailParams into the
 * intent, onCreate builds the fragment from them and registers the activity with the app's
 * activity recorder, and onStop and onDestroy report back to that recorder. release() drops the
 * content fragment, onRestart rebuilds it when it is gone, and back presses go to the fragment's
 * filter first.
 */
package com.lanrito.card.page.search.main.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.location.CallbackPool.Releasable;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.search.main.brand.params.AladdinDetailParams;

public class SearchAladdinCardItemDetailAct extends CpFragmentActivity implements Releasable {

    private SearchAladdinCardItemDetailFra fragment;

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
        initFragment();
        CpApp.getActivityRecorder().register(this);
    }

    private void initFragment() {
        // Reads the extra under the same key that start() writes, so the two keys must match or
        // the fragment gets null params.
        fragment = SearchAladdinCardItemDetailFra.newInstance(this, (AladdinDetailParams) getIntent().getSerializableExtra("aladdinDetailParams"));
        setContentFragment(fragment);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // After release() has removed the content fragment, coming back to the activity rebuilds
        // it from the intent extras.
        if (getContentFragment() == null) {
            initFragment();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CpApp.getActivityRecorder().onActivityStopped();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CpApp.getActivityRecorder().unregister(this);
    }

    @Override
    public void release() {
        removeContentFragment();
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), simpleTag() + " onActivityTriggerRecycle");
        }
    }

    @Override
    public void onBackPressed() {
        boolean dismiss = false;
        if (fragment != null) {
            // A true result means the fragment closed its filter, so the back press is consumed
            // and the activity stays open.
            dismiss = fragment.dismissFilter();
        }
        if (!dismiss) {
            super.onBackPressed();
        }
    }

    public static void start(Activity context, AladdinDetailParams aladdinDetailParams) {
        Intent intent = new Intent();
        intent.putExtra("aladdinDetailParams", aladdinDetailParams);
        intent.setClass(context, SearchAladdinCardItemDetailAct.class);
        context.startActivity(intent);
    }
}
