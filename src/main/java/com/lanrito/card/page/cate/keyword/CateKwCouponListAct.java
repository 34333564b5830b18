/*
 * Opens a coupon list for a category keyword search. start packs the title, keyword, category ids,
 * brand ids and a page record into the intent, and the activity reads them back to build
 * CateKwCouponListFra as its content fragment. initData derives a statistics page record from the
 * incoming one. The search button in the title bar passes that record to SearchActivity.
 */
package com.lanrito.card.page.cate.keyword;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 类目关键词搜索
 */
public class CateKwCouponListAct extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;//robust 热更新标识
    /**
     * Set in initData from the incoming page record. It may be null, as the null check there
     * allows, and is read when the search button is tapped.
     */
    private PingbackPage pingbackPage;

    @Override
    public void initContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8110, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initContentFragment();
    }

    /**
     * 初始化content fragment
     */
    private void initContentFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each extra is read with the key start writes for it. A missing extra reaches the
        // fragment as null.
        setContentFragment(CateKwCouponListFra.newInstance(this
                , getIntent().getStringExtra("keyword")
                , getIntent().getStringExtra("cateIds")
                , getIntent().getStringExtra("brandIds")
                , getIntent().getStringExtra("title")
                , (PingbackPage) getIntent().getSerializableExtra("page")));
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //初始化pingbackpage
        pingbackPage = PingbackPageUtil.copyPage((PingbackPage) getIntent().getSerializableExtra("page"));
        PingbackPageUtil.resetFromPageWithStat(pingbackPage, "search", "cate_search");
        // Without a page record, the current model and channel labels are not set.
        if (pingbackPage != null) {
            pingbackPage.setStatCurModel("title_bar");
            pingbackPage.setChannel(54309);
        }
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String title = getIntent().getStringExtra("title");
        // When Log2 logging is enabled, the title gets the "类目搜索-" prefix, and a null title
        // becomes the bare prefix. Otherwise a null title shows as an empty string.
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack(StringUtils.nullToEmpty(Log2.isEnabled() ? "类目搜索-" + StringUtils.nullToEmpty(title) : title)));
        addTitleRightImageView(R.mipmap.ic_title_bar_glass_gray, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;//robust 热更新标识

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8115, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passes pingbackPage as it stands when the button is tapped, meaning the value
                // initData set, or null if it has not run or found no record.
                SearchActivity.start(CateKwCouponListAct.this, new SearchEntranceConfig().setPage(pingbackPage));
            }
        });
        getTitleView().setBackgroundColor(Color.WHITE);
    }

    /**
     * 启动
     */
    public static void start(Activity activity, String title, String keyword, String cateIds, String brandIds, PingbackPage page) {
        if (PatchProxy.proxy(new Object[]{activity, title, keyword, cateIds, brandIds, page}, null, changeQuickRedirect, true, 8114, new Class[]{Activity.class, String.class, String.class, String.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // These keys must match the ones read in initContentFragment, initData and initTitleView.
        // The page record travels as a Serializable extra and is cast back to PingbackPage on the
        // reading side.
        Intent intent = new Intent();
        intent.putExtra("page", page);
        intent.putExtra("title", title);
        intent.putExtra("keyword", keyword);
        intent.putExtra("cateIds", cateIds);
        intent.putExtra("brandIds", brandIds);
        intent.setClass(activity, CateKwCouponListAct.class);
        activity.startActivity(intent);
    }
}
