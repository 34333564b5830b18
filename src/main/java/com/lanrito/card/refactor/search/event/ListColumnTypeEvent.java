/*
 * Immutable event carrying a ListColumnType for a change of the search list's column mode. The
 * value is fixed at construction and read through getColumnType.
 */
package com.lanrito.card.refactor.search.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.ui.ListColumnType;

/**
 * 列模式变更
 */
public class ListColumnTypeEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final ListColumnType columnType;

    public ListColumnTypeEvent(ListColumnType columnType) {
        this.columnType = columnType;
    }

    public ListColumnType getColumnType() {
        return columnType;
    }
}
