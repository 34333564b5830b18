package com.lanrito.card.refactor.clipboard.titlesearch.guide.ui.mark;

import com.lanrito.card.refactor.search.base.holder.SearchViewHolderData;

/**
 * 标搜教学-推荐商品列表的条目数据，payload 为商品
 */
public class TeachRecommendResultDataCarrier extends SearchViewHolderData<TeachRecommendResultDataCarrier, TeachRecommendResultDataMark> {
}
