/*
 * Gathers a coupon info, the price line data for its trend chart and a pingback page. Each is
 * stored through a setter that returns this instance, so all three can be set in one chain.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * <p>Description: 优惠券价格走势</p>
 */
public class CouponPriceTrack {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponInfo couponInfo;
    private PriceLineData priceLineData;
    /**
     * Page context of the same type that ParityCompareTracker passes to
     * StatUtil.getBaseInfoForModule when it builds analytics info.
     */
    private PingbackPage pingbackPage;

    public CouponPriceTrack setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    public CouponPriceTrack setPriceLineData(PriceLineData priceLineData) {
        this.priceLineData = priceLineData;
        return this;
    }

    public CouponPriceTrack setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
        return this;
    }
}
