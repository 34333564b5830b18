/*
 * Models the sort options of a search list as columns of SortItem entries, each carrying a display
 * type, icon resource, name, SearchSortType, selection flag and index. SortItem.builder creates an
 * item with type, index, name and sort type set, leaving iconRes at 0 and selected false until
 * set. All setters return this for chaining.
 */
package com.lanrito.card.refactor.search.list.model.ui;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;

import java.util.List;

public class SortTypeData implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 普通排序项
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 切换排序
     */
    public static final int TYPE_SWITCH = 1 << 1;
    /**
     * 弹窗排序
     */
    public static final int TYPE_POPUP = 3;

    /**
     * The outer list holds columns and each inner list holds that column's items in order; the
     * field stays null until setSortColumnList is called.
     */
    private List<List<SortItem>> sortColumnList;

    public List<List<SortItem>> getSortColumnList() {
        return sortColumnList;
    }

    public SortTypeData setSortColumnList(List<List<SortItem>> sortColumnList) {
        this.sortColumnList = sortColumnList;
        return this;
    }

    public static class SortItem implements IKeepSource {

        public static ChangeQuickRedirect changeQuickRedirect;

        private int type;
        private int iconRes;
        private String name;
        private SearchSortType sortType;
        private boolean selected;
        /**
         * Set through builder or setIndex; this class does not tie it to the item's actual
         * position in its column list.
         */
        private int index;

        public int getIndex() {
            return index;
        }

        public SortItem setIndex(int index) {
            this.index = index;
            return this;
        }

        public SearchSortType getSortType() {
            return sortType;
        }

        public SortItem setSortType(SearchSortType sortType) {
            this.sortType = sortType;
            return this;
        }

        public int getType() {
            return type;
        }

        /**
         * Any int is stored without a check, while the outer class names 1, 2 (from 1 << 1) and 3
         * as item types.
         */
        public SortItem setType(int type) {
            this.type = type;
            return this;
        }

        public boolean isSelected() {
            return selected;
        }

        public SortItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public int getIconRes() {
            return iconRes;
        }

        public SortItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public String getName() {
            return name;
        }

        public SortItem setName(String name) {
            this.name = name;
            return this;
        }

        public static SortItem builder(int type, int index, String name, SearchSortType sortType) {
            // As a static method, the patch lookup passes a null receiver and true as the static
            // flag; a supporting patch returns its own SortItem.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(index), name, sortType}, null, changeQuickRedirect, true, 20755, new Class[]{Integer.TYPE, Integer.TYPE, String.class, SearchSortType.class}, SortItem.class);
            if (result.isSupported) {
                return (SortItem) result.result;
            }
            return new SortItem().setType(type).setIndex(index).setName(name).setSortType(sortType);
        }

    }
}
