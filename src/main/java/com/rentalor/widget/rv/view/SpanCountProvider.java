package com.rentalor.widget.rv.view;

/**
 * Grid 网格列表
 */

public interface SpanCountProvider {

    /**
     * 返回指定类型所占的列数
     */
    int getSpanCount(int viewType);
}
