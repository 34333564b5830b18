/*
 * Pairs the operation slots of a PDD search with its coupon list in one Serializable object. Each
 * part is nullable and set separately.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 结果页 - 拼多多搜索
 *
 */
public class PDDSearchResult  implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PDDSearchOperResult operResult;

    private SearchCouponListResult result;

    public PDDSearchOperResult getOperResult() {
        return operResult;
    }

    public void setOperResult(PDDSearchOperResult operResult) {
        this.operResult = operResult;
    }

    public SearchCouponListResult getResult() {
        return result;
    }

    public void setResult(SearchCouponListResult result) {
        this.result = result;
    }
}
