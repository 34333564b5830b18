/*
 * Pairs the coupon list of a JD search with its operation slots in one Serializable object. Each
 * part is nullable and set separately.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 结果页 - 京东搜索
 *
 */
public class JDSearchResult implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * list
     */
    private SearchCouponListResult result;

    /**
     * Banner slots for the page, kept apart from the coupon list held in result.
     */
    private JDSearchOperResult operResult;

    public SearchCouponListResult getResult() {
        return result;
    }

    public void setResult(SearchCouponListResult result) {
        this.result = result;
    }

    public JDSearchOperResult getOperResult() {
        return operResult;
    }

    public void setOperResult(JDSearchOperResult operResult) {
        this.operResult = operResult;
    }
}
