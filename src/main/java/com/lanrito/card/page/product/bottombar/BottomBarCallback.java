package com.lanrito.card.page.product.bottombar;

import android.view.View;

/**
 * 商品详情页面-底部bar展示回调.
 */
public interface BottomBarCallback {
    /**
     * 点击底部区域，显示浏览足迹对话框.
     */
    void showFootprintsDialog();

    /**
     * 点击底部带链接的view，跳转到该链接.
     *
     * @param v 被点击的view，tag中携带url.
     */
    void onUrlClick(View v);

    /**
     * 刷新底部bar.
     */
    void refresh();

    /**
     * 通知底部bar展示提示，来源为底部.
     */
    void showRebateHint();

    /**
     * 点击底部收藏按钮，收藏或者取消收藏优惠券.
     */
    void onCollectClick();

    /**
     * 展示底部bar.
     */
    void showBottomBar();
}
