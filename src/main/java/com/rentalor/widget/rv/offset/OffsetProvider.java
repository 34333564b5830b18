package com.rentalor.widget.rv.offset;

/**
 * Supplies per-position offsets, keyed by adapter position, including any header slot.
 */
public interface OffsetProvider {
    /**
     * 获取此Item位置的偏移
     *
     * @param adapterIndex index of the childs
     *
     * @return the offset of the view that match the adapterIndex
     */
    int getOffsetAt(int adapterIndex);

    /**
     * 获取嵌套滚动的顶部位置
     */
    int getNestedScrollingTop();

}
