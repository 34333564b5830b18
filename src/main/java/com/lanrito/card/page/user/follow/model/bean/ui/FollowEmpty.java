/*
 * Follow-list row with no data of its own; it reports UI type 0.
 */
package com.lanrito.card.page.user.follow.model.bean.ui;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

public class FollowEmpty implements IKeepSource, FollowUiItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getItemUIType() {
        return 0;
    }
}
