package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 *
 * 购物车数据为空的提示
 */
public class CartDataEmpty implements IKeepSource {
}
