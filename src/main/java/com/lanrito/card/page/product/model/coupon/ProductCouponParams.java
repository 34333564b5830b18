/*
 * Carries a coupon info, its position, a text and the product detail params, each set through
 * setters that return this instance for chaining. isPlatformDetail reads the held params to tell
 * whether this is a platform product detail.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.product.common.ProductDetailParams;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * <p>Description: 优惠券参数</p>
 */
public class ProductCouponParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponInfo couponInfo;
    private int position;
    /**
     * Starts as an empty string rather than null, although setText stores whatever it is given,
     * null included.
     */
    private String text = "";
    private ProductDetailParams params;

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public ProductCouponParams setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public ProductCouponParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public ProductCouponParams setText(String text) {
        this.text = text;
        return this;
    }

    public ProductCouponParams setParams(ProductDetailParams params) {
        this.params = params;
        return this;
    }

    /**
     * 是否是平台商品详情
     *
     * @return 是则返回true,否则返回false
     */
    public boolean isPlatformDetail() {
        // A patch that supports this call decides the result before the body runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14271, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // When no params have been set, the answer is always false.
        if (params == null) {
            return false;
        }
        // True only when the platform detail id is exactly -103. Any other id, such as 0, gives
        // false.
        return params.getPlatformDetailId() == -103;
    }
}
