package com.lanrito.card.page.hotel.main.view;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;

/**
 * Host of the hotel home page when it opens as a page of its own (HotelMainFragment.launch, the
 * hotel compare link): the fragment gets the intent's page and shows its back button.
 */
public class HotelMainActivity extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 29590, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = new Bundle();
        arguments.putSerializable("page", getIntent().getSerializableExtra("page"));
        setContentFragment((HotelMainFragment) HotelMainFragment.instantiate(this, HotelMainFragment.class.getName(), arguments));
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
