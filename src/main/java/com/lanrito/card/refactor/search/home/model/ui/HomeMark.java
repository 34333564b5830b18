/*
 * ItemType enum with no constants, so no instance exists; value() is written to return 0.
 */
package com.lanrito.card.refactor.search.home.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.common.base.adapter.ItemType;

public enum HomeMark implements ItemType {
    ;
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public int value() {
        return 0;
    }
}
