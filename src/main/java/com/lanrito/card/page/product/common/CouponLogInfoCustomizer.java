/*
 * Hook that lets a caller edit the coupon log builder before getLogInfo serializes it to JSON.
 */
package com.lanrito.card.page.product.common;

import com.lanrito.card.page.shop.bean.CouponLogInfo;

public interface CouponLogInfoCustomizer {

    /**
     * 自定义logInfo
     * @param builder
     */
    void customize(CouponLogInfo.Builder builder);
}
