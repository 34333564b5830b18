/*
 * Holds one parity result: the setter stores it and returns this instance for chaining, and the
 * getter returns the last value set, or null.
 */
package com.lanrito.card.page.product.model.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.product.model.bean.ParityResult;

/**
 * <p>Description: 比价结果</p>
 */
public class ParityResultHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ParityResult parityResult;

    public ParityResult getParityResult() {
        return parityResult;
    }

    public ParityResultHolder setParityResult(ParityResult parityResult) {
        this.parityResult = parityResult;
        return this;
    }
}
