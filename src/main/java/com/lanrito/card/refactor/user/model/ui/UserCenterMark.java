package com.lanrito.card.refactor.user.model.ui;

import com.lanrito.card.refactor.common.base.adapter.ItemType;

/**
 * 个人中心 - 标识
 */
public enum UserCenterMark implements ItemType {
    OTHER_FUNCTION_AREA,//其他功能区域
    BUSINESS_COOPERATION_OPER,//商务合作区域
    PICTURE_OPER,//图片运营位
    COMMON_ENTRY,//常用入口
    COUPON_RECOMMEND_TITLE,//优惠券推荐 Title
    COUPON_RECOMMEND_ITEM;//优惠券推荐 Item

    /**
     * The ordinal is used as the item type, so reordering or inserting constants changes every
     * existing type value.
     */
    @Override
    public int value() {
        return ordinal();
    }
}
