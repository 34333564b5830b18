package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark;

import com.lanrito.card.refactor.common.base.adapter.ItemType;

/**
 * 标搜教学-推荐商品列表的条目类型
 */
public enum TeachRecommendResultDataMark implements ItemType {
    /**
     * 普通商品
     */
    NORMAL_ITEM;

    @Override
    public int value() {
        return ordinal();
    }
}
