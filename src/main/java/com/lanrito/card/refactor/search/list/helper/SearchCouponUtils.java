/*
 * Finds the first activity whose type equals "1" (ignoring case), flags the SearchCoupon held in
 * its extend as a local search activity, and returns it. The result is null when the list is null
 * or empty, when no entry matches, or when the matching entry has no extend.
 */
package com.lanrito.card.refactor.search.list.helper;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.core.SearchCoupon;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchCPCActivityInfoResult;

import java.util.List;

/**
 * 搜索优惠券相关业务操作工具类
 */
public class SearchCouponUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 查找类型为"1"的活动并获取其优惠券信息
     *
     * @param searchCPCActivityInfoResult List<SearchCPCActivityInfoResult>
     * @return SearchCoupon
     */
    public static SearchCoupon findLocalActivityCoupon(List<SearchCPCActivityInfoResult> searchCPCActivityInfoResult) {
        // A supported proxy result replaces the search below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchCPCActivityInfoResult}, null, changeQuickRedirect, true, 21217, new Class[]{List.class}, SearchCoupon.class);
        if (result.isSupported) {
            return (SearchCoupon) result.result;
        }
        SearchCPCActivityInfoResult localActivity = null;
        if (!CollectionUtils.isEmpty(searchCPCActivityInfoResult)) {
            for (SearchCPCActivityInfoResult activityInfoResult : searchCPCActivityInfoResult) {
                // Null entries are skipped. The first match ends the loop, so any later type "1"
                // activity is ignored.
                if (activityInfoResult != null && "1".equalsIgnoreCase(activityInfoResult.getType())) {
                    localActivity = activityInfoResult;
                    break;
                }
            }
        }
        if (localActivity == null) {
            return null;
        }

        // A match without an extend returns null here, the same as no match.
        SearchCoupon coupon = localActivity.getExtend();
        if ("1".equalsIgnoreCase(localActivity.getType())
                && coupon != null) {
            // The flag is set on the returned coupon object, which is then handed back.
            coupon.setLocalSearchActivityType(true);
        }
        return coupon;
    }
}
