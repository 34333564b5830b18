package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * CartDataCallHelp
 */
public class CartDataCallHelp implements IKeepSource{

}
