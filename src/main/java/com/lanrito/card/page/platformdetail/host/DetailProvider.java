package com.lanrito.card.page.platformdetail.host;

import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 商品详情页数据能力提供
 */
public interface DetailProvider {

    /**
     * 获取商品详情
     */
    public CouponDetail getCouponDetail();

    /**
     * 获取页面统计
     */
    public PingbackPage getPingbackPage();

}
