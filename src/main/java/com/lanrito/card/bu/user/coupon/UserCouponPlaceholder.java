/*
 * Empty class with no fields or methods.
 */
package com.lanrito.card.bu.user.coupon;

public class UserCouponPlaceholder {


}
