/*
 * Keeps two SortBarView instances showing the same sort and reports each change once. Each bar
 * gets this controller as its listener. A tap on either bar reaches onSortSelected, which copies
 * the new code into the other bar through setSortType and then calls SortChangeListener. Since
 * setSortType selects without notifying, the copy does not call back here.
 */
package com.lanrito.card.widget;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 排序操作器，两个排序栏之间的排序联动
 *
 */

public class SortController implements SortBarView.SortSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SortBarView firstSortBar;
    private SortBarView secondSortBar;
    private SortChangeListener listener;


    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }

    public SortController(Activity activity) {
        this.firstSortBar = new SortBarView(activity);
        this.firstSortBar.setListener(this);
        this.secondSortBar = new SortBarView(activity);
        this.secondSortBar.setListener(this);
    }

    public SortBarView getFirstSortBar() {
        return this.firstSortBar;
    }

    public SortBarView getSecondSortBar() {
        return this.secondSortBar;
    }

    /**
     * Reads the first bar, which matches the second as long as all changes go through this class;
     * returns 0 when the first bar is null.
     */
    public int getSelectedSortType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22563, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return this.firstSortBar != null ? this.firstSortBar.getSortType() : 0;
    }

    /**
     * Both bars' views must already exist, since selecting dereferences their option views; no
     * SortChangeListener call is made here.
     */
    public void setSortType(int sortType) {
        if (PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 22564, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.firstSortBar.setSortType(sortType);
        this.secondSortBar.setSortType(sortType);
    }

    @Override
    public void onSortSelected(SortBarView sortBar, int sortType) {
        if (PatchProxy.proxy(new Object[]{sortBar, sortType}, this, changeQuickRedirect, false, 22565, new Class[]{SortBarView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tapped bar already holds sortType, so only the other bar is updated.
        if (sortBar == this.firstSortBar) {
            this.secondSortBar.setSortType(sortType);
        } else {
            this.firstSortBar.setSortType(sortType);
        }

        if (this.listener != null) {
            this.listener.onSortChanged();
        }

    }

    public interface SortChangeListener {
        void onSortChanged();
    }


}
