/*
 * Follow-list row marking the login state; it carries no data and reports UI type 0.
 */
package com.lanrito.card.page.user.follow.model.bean.ui;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 用于标示是否登录
 */
public class FollowUserLogin implements IKeepSource, FollowUiItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemUIType() {
        return 0;
    }
}
