package com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp;

import com.lanrito.card.page.aframe.callback.CpSimpleCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

/**
 * 标搜教学页-M层
 */
public interface ITitleSearchTeachModeler {

    /**
     * 用剪贴板中的标题查询商品，结果交给 presenter 的 onCheckClipTextSuccess / onCheckClipTextFailed
     */
    void checkClipText(String clipText);

    /**
     * 用剪贴板中的标题拉取一页推荐商品
     */
    void fetchRecommendDataWithClipText(String clipText, CpSimpleCallback<List<Coupon>> callback);
}
