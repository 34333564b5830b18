package com.lanrito.card.page.coupon.similar.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.bu.coupon.bean.CouponListResult;

/**
 * Description: 优惠券列表返回
 */
public class CouponSimilarListResult extends CouponListResult implements IKeepSource{
}
