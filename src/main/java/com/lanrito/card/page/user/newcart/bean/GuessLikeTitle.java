package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 猜你喜欢title
 */
public class GuessLikeTitle implements IKeepSource {

}
