/*
 * Turns a page identifier into its own SPM page code, which
 * SpmCodeMapper.resolveSpmCodeWithFallback uses when an item has no code. Checks run top to bottom
 * and the first match wins. Only home, big_free_coupon_detail, cate, subcate, subcate_index,
 * cate_search, login, nj_vip_moneydetails and newman_subsidy_coupon_detail return a non-zero code;
 * empty or unknown pages return "0".
 */
package com.lanrito.sqkb.component.core.analysis.spm;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * SPM页面代码映射表
 * <p>
 * 用于将页面标识转换为对应的SPM代码
 */
public class SpmPageCodes {

    /**
     * Static hook that PatchProxy.proxy consults before the lookup runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据页面标识获取SPM页面代码
     *
     * @param page 页面标识
     * @return 对应的SPM页面代码
     */
    public static String getPageSpmCode(String page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{page}, null, changeQuickRedirect, true, 22861, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 如果 page 为空，返回默认值
        if (StringUtils.isEmpty(page)) {
            return "0";
        }
        // 根据页面类型返回对应的SPM页面代码
        if ("home".equals(page)) {
            // Same value as the home catch-all in resolveSpmCode, so both lookups agree for the
            // home page.
            return "54617";
        }
        if ("coupon".equals(page)) {
            return "0";
        }
        if ("search_coupon".equals(page)) {
            return "0";
        }
        if ("tlj_cash_detail".equals(page)) {
            return "0";
        }
        if ("free_coupon".equals(page)) {
            return "0";
        }
        if ("detail_rec".equals(page)) {
            return "0";
        }
        if ("detail_rank".equals(page)) {
            return "0";
        }
        if ("shop".equals(page)) {
            return "0";
        }
        if ("home_nav".equals(page)) {
            return "0";
        }
        if ("acceptance_coupon".equals(page)) {
            return "0";
        }
        if ("subsidy_coupon_detail_v2".equals(page)) {
            return "0";
        }
        if ("search_teach".equals(page)) {
            return "0";
        }
        if ("integral_home_seckill".equals(page)) {
            return "0";
        }
        if ("newfeed_coupon".endsWith(page)) {
            return "0";
        }
        if ("pdd_customer_coupon_detail".equals(page)) {
            return "0";
        }
        if ("jd_coupon".endsWith(page)) {
            return "0";
        }
        if ("pdd_coupon".endsWith(page)) {
            return "0";
        }
        if ("subsidy_coupon_detail_v4".equals(page)) {
            return "0";
        }
        if ("hide_coupon_detail".equals(page)) {
            return "0";
        }
        if ("big_free_coupon_detail".equals(page)) {
            return "55251";
        }
        if ("brand_subsidy_detail".equals(page)) {
            return "0";
        }
        // Several page names share one code: cate, subcate, subcate_index and cate_search all
        // return "54610".
        if ("cate".equals(page) || "subcate".equals(page) || "subcate_index".equals(page)) {
            return "54610";
        }
        if ("cate_search".equals(page)) {
            return "54610";
        }
        if ("rank_list".equals(page)) {
            return "0";
        }
        // Matches the login catch-all in resolveSpmCode, "54612".
        if ("login".equals(page)) {
            return "54612";
        }
        if ("nj_vip_moneydetails".equals(page)) {
            return "55257";
        }
        if ("newman_subsidy_coupon_detail".equals(page)) {
            return "55267";
        }
        // Pages listed only in resolveSpmCode, such as phone_login, get "0" here like any other
        // unknown page.
        return "0";
    }
}
