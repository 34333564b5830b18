package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 *
 * 购物车拉取数据失败
 */
public class CartDataRetry implements IKeepSource {
}
