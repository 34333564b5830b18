package com.lanrito.card.page.hotel.main.view;

import android.os.Bundle;

import com.lanrito.card.page.aframe.CpFragmentActivity;

/**
 * Hosts the hotel home ({@link HotelMainFragment}) outside the main tabs; HotelMainFragment.launch
 * opens it by class name. The fragment reads the intent's extras (the page) as its arguments.
 */
public class HotelMainActivity extends CpFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFragment(HotelMainFragment.class);
    }
}
