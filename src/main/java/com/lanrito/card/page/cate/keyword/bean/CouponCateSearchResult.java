/*
 * Carries a category search response: a list of coupons and a list of words, each with a check for
 * null or empty. When the API trace hook fires, it hands the trace id and the coupon list to
 * CouponListUtils.
 */
package com.lanrito.card.page.cate.keyword.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

public class CouponCateSearchResult implements IKeepSource, ApiTraceAware {
    private List<Coupon> coupon_list;
    private List<String> word_list;

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<String> getWord_list() {
        return word_list;
    }

    public void setWord_list(List<String> word_list) {
        this.word_list = word_list;
    }

    /**
     * True only when word_list is non-null and has at least one entry.
     */
    public boolean hasWordList() {
        return !CollectionUtils.isEmpty(word_list);
    }

    public boolean hasSearchList() {
        return !CollectionUtils.isEmpty(coupon_list);
    }

    /**
     * Only the coupon list receives the trace id; word_list is left untouched.
     */
    @Override
    public void onSetApiTraceId(String traceId) {
        CouponListUtils.applyApiTraceId(coupon_list, traceId);
    }
}
