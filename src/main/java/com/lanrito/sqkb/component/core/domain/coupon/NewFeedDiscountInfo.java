package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One discount line of a new-feed coupon; nothing reads its fields yet.
 */
public class NewFeedDiscountInfo implements IKeepSource, Serializable {

}
