/*
 * Mutable holder for a category list's state: the operation result, the current page index, the
 * display items and a loaded flag. The setters keep whatever is passed to them, so the items list
 * is shared with the caller rather than copied.
 */
package com.lanrito.card.page.cate.level2.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;

import java.util.List;

public class CateListState {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Until a setter is called, result and items are null, pageIndex is 0 and loaded is false.
     */
    private CateDataListOperResult result;
    private int pageIndex;
    private List<Object> items;
    private boolean loaded;

    public CateDataListOperResult getResult() {
        return result;
    }

    public void setResult(CateDataListOperResult result) {
        this.result = result;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
