package com.rentalor.view.pager.indicator;

/**
 * 带页码指示点的翻页适配器
 */
public interface IndicatorAdapter {

    /**
     * 第 position 个指示点的图片（选中、未选中两种状态的 selector）
     */
    int getIndicatorDrawable(int position);

    /**
     * 实际的页数（循环翻页时 getCount 大于它）
     */
    int getRealCount();

    /**
     * 是否循环翻页
     */
    boolean isLoop();
}
