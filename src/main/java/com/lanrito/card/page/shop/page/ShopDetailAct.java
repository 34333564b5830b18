/*
 * Opens a shop's detail page. The static launchers put the shop id, log info, search params and
 * pingback page into intent extras, and onCreate hands them to ShopDetailFra.newInstance to build
 * its content fragment. The intent key shop_id is stored again by the fragment factory as shopId.
 */
package com.lanrito.card.page.shop.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 商家店铺详情页面
 *
 */

public class ShopDetailAct extends CpFragmentActivity {

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the four extras written by startWithParams; any that are absent arrive as null.
        setContentFragment(ShopDetailFra.newInstance(this,
                getIntent().getStringExtra("shop_id"),
                (ShopLogInfoElement) getIntent().getSerializableExtra("logInfo"),
                (SearchParams) getIntent().getSerializableExtra("searchParams"),
                (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    /**
     * 页面跳转
     */
    public static void start(Activity activity, String shopId, ShopLogInfoElement logInfoElement, PingbackPage pingbackPage) {
        // Shortcut that passes null search params, so the fragment's page requests carry no search
        // extension in their stid.
        startWithParams(activity, shopId, logInfoElement, null, pingbackPage);
    }

    public static void startWithParams(Activity activity, String shopId,
                                       ShopLogInfoElement logInfoElement,
                                       SearchParams searchParams, PingbackPage pingbackPage) {
        Intent intent = new Intent();
        // The key shop_id must match the read in onCreate; the fragment's own argument key
        // differs.
        intent.putExtra("shop_id", shopId);
        intent.putExtra("page", pingbackPage);
        intent.putExtra("logInfo", logInfoElement);
        intent.putExtra("searchParams", searchParams);
        intent.setClass(activity, ShopDetailAct.class);
        ActivityUtils.startActivitySafely(activity, intent);
    }

}
