package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 用户信息
 */
@Deprecated
public class Account implements IKeepSource {
}
