/*
 * Static checks that classify a holder as a header or a footer by its item view type, 1000 for a
 * header and 1001 for a footer. A null holder counts as neither.
 */
package com.rentalor.widget.rv.vh;

/**
 * 按 ItemViewType 判断 ViewHolder 类型
 */
public class ViewHolderTypes {
    /**
     * 判断是否 header 或者 footer
     */
    public static boolean isHeaderOrFooter(ExRvItemViewHolderBase item) {
        return isHeader(item) || isFooter(item);
    }

    /**
     * 判断 header
     */
    public static boolean isHeader(ExRvItemViewHolderBase item) {
        if (item == null) {
            return false;
        } else {
            // getItemViewType is the type RecyclerView recorded for this holder when it was
            // created.
            return item.getItemViewType() == 1000;
        }
    }

    /**
     * 判断 footer
     */
    public static boolean isFooter(ExRvItemViewHolderBase item) {
        if (item == null) {
            return false;
        } else {
            return item.getItemViewType() == 1001;
        }
    }
}
