/*
 * Tells where a show-to-user event came from, with a numeric code per source.
 */
package com.lanrito.card.refactor.search.common.configuration.ui;

import com.meituan.robust.ChangeQuickRedirect;

public enum UIFrom {
    /**
     * Codes are not unique: both SUPPORT_SHOW_TO_USER constants use 1, and PAGER_SELECT and
     * PARENT_VIEWER_PERFORM use 2. Compare constants, not from values, to tell them apart.
     */
    UNKNOWN(-1),
    //初始创建显示
    SUPPORT_SHOW_TO_USER_CREATE(1),
    //初始创建显示
    SUPPORT_SHOW_TO_USER_START(1),
    //页面切换显示
    SUPPORT_SHOW_TO_USER_PAGER_SELECT(2),
    //tab的页面区域改变显示
    SUPPORT_SHOW_TO_USER_HIDDEN_CHANGE(3),
    //activity执行onresume,onpause,onstop操作
    PARENT_VIEWER_PERFORM(2);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and final, so it can be read directly or through getFrom.
     */
    public final int from;

    UIFrom(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
