package com.lanrito.card.page.launcher.card;

import android.os.Bundle;

import com.lanrito.card.page.aframe.CpFragmentActivity;

/**
 * Host activity of the H5 login page {@link CardLauncherFragment}, started by class name from
 * {@link CardLauncherFragment#startWithTask}; the fragment gets the intent extras (the "page").
 */
public class CardLauncher extends CpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(CardLauncherFragment.class.getName());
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
}
