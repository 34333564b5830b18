/*
 * A title-bar widget that reuses ShopDetailTabWidget with its own layout and hides the comment and
 * recommendation containers as soon as it is built. Callers then hide or show single parent
 * containers through the public methods and can query two of them.
 */
package com.lanrito.card.page.newfeed.pricedetail;

import android.app.Activity;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.shop.widget.ShopDetailTabWidget;

/**
 * 详情页标题栏Widget
 *
 */
public class NewFeedDetailWidget extends ShopDetailTabWidget {

    public NewFeedDetailWidget(Activity activity) {
        super(activity);
        // Runs after the parent constructor, so both containers start hidden and stay so until
        // showTitleView or showSubtitleView is called.
        hideDefaultViews();
    }
    /**
     * 隐藏默认的View
     */
    private void hideDefaultViews() {
        ViewUtils.setGone(this.getCommentContainer());
        ViewUtils.setGone(this.getRecommendContainer());
    }

    /**
     * 隐藏介绍Container
     */
    public void hideStatusView() {
        ViewUtils.setGone(this.getDescContainer());
    }
    /**
     * 隐藏妈妈经验
     */
    public void hideTipView() {
        ViewUtils.setGone(this.getBabyContainer());
    }
    /**
     * 显示评论Container
     */
    public void showTitleView() {
        ViewUtils.setVisible(this.getCommentContainer());
    }
    /**
     * 显示猜你喜欢
     */
    public void showSubtitleView() {
        ViewUtils.setVisible(this.getRecommendContainer());
    }
    /**
     * 状态是否显示
     */
    public boolean isStatusVisible(){
       // Reads the desc container, the same one that hideStatusView hides.
       return ViewUtils.isVisible(this.getDescContainer());
    }
    /**
     * 评论Container是否显示
     */
    public boolean isTitleVisible(){
       return ViewUtils.isVisible(this.getCommentContainer());
    }
    @Override
    public int getLayoutResId() {
        // Supplies this page's own title layout in place of the parent's.
        return R.layout.page_new_feed_detail_widget_title;
    }
}
