/*
 * Lists the item types the search result list can render, from static middle-screen states such as
 * timeout, no data and query correction to coupon, rebate and recommendation cards. Each constant
 * carries a markType of 0 or 1, which needStatisticPos reads to decide whether position statistics
 * apply. value() exposes the ordinal as the adapter item type.
 */
package com.lanrito.card.refactor.search.list.model.ui.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.adapter.ItemType;

public enum ListDataMark implements ItemType {

    /**
     * 接口超时UI-静态（中间屏幕）
     */
    UI_TIME_OUT(0),
    /**
     * 无数据UI-静态（中间屏幕）
     */
    UI_NONE_DATA(0),
    /**
     * Query纠错UI-静态（中间屏幕）
     */
    UI_QUERY_CORRECT(0),
    /**
     * 平台：首个banner
     */
    UI_PLATFORM_BANNER(0),
    /**
     * 少人少结果提示
     */
    UI_LESS_RESULT_TIPS(0),
    /**
     * 随机两列推荐优惠券
     */
    CP_DOUBLE_COLUMN_REC_COUPON(1),
    /**
     * 双列商品墙-动态推荐-淘宝优惠券
     */
    CP_DOUBLE_COLUMN_DYNAMIC_REC_COUPON(1),
    /**
     * 普通优惠券：独立、聚合、OneGoods、多win
     */
    CP_NORMAL_COUPON(1),
    /**
     * 普通平台运营优惠券
     */
    CP_NORMAL_OPERATION(1),
    /**
     * 单图
     */
    CP_DYNAMIC_REBATE_UI(1),
    /**
     * 秒杀-动态循环UI-静态
     * */
    CP_SEARCH_SEC_KILL_DYNAMIC_REBATE_UI(1),
    /**
     * 京东-动态循环UI-静态
     */
    CP_JD_DYNAMIC_REBATE_UI(1),
    /**
     * 拼多多-动态循环UI-静态
     */
    CP_PDD_DYNAMIC_REBATE_UI(1),
    /**
     * 秒杀轮播
     */
    CP_SEARCH_SEC_KILL(1),
    /**
     * 搜索页折扣返利独立商品
     */
    CP_SEARCH_DISCOUNT(1),
    /**
     * 搜索页折扣返利独立商品-动态循环UI-静态
     */
    CP_SEARCH_DISCOUNT_DYNAMIC_REBATE_UI(1),
    /**
     * 官方活动
     */
    CPC_IMG_WEB_OPER(1),
    /**
     * 普通平台运营优惠券-京东
     */
    CP_JD_NORMAL_COUPON(1),
    /**
     * 普通平台运营优惠券-拼多多
     */
    CP_PDD_NORMAL_COUPON(1),
    /**
     * 独立商品-比价
     */
    CP_NORMAL_PRICE_COMPARE(1),
    /**
     * 搜索推荐词推荐词-常规列表推荐
     */
    CP_NORMAL_LIST_REC_WORD(0),
    /**
     * 搜索推荐词推荐词-专题列表推荐
     */
    CP_SPECIAL_LIST_REC_WORD(0),
    /**
     * UNKNOWN
     */
    UNKNOWN(0);

    /**
     * 统计为无位置
     */
    public static final int STATISTIC_NONE = 0;

    /**
     * 统计位置
     */
    public static final int STATISTIC_POS = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds 0 or 1, matching STATISTIC_NONE and STATISTIC_POS, although the constants pass literal
     * numbers rather than these names.
     */
    private final int markType;

    ListDataMark(int markType) {
        this.markType = markType;
    }

    /**
     * 是否需要统计位置
     */
    public boolean needStatisticPos() {
        // For example, CP_NORMAL_COUPON(1) returns true, while UI_TIME_OUT(0) and
        // CP_NORMAL_LIST_REC_WORD(0) return false.
        return markType == STATISTIC_POS;
    }

    @Override
    public int value() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20763, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Ordinal, so UI_TIME_OUT is 0 and UNKNOWN is 22; inserting a constant shifts every later
        // value.
        return ordinal();
    }
}
