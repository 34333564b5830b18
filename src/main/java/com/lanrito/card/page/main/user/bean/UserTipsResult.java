package com.lanrito.card.page.main.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * <pre>
 * Description: 用户提示结果，占位bean
 * </pre>
 */
public class UserTipsResult implements IKeepSource{
}
