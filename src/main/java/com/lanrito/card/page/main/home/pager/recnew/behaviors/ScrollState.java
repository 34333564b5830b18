/*
 * Three scroll directions (up, down and none) plus a static patch redirect field.
 */
package com.lanrito.card.page.main.home.pager.recnew.behaviors;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @description 滚动状态：上/下/无
 */
public enum ScrollState {
    UP, DOWN, NONE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
