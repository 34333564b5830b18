/*
 * Asked to load more; if it returns false, the footer shows its error state.
 */
package com.ex.sdk.android.widget.view.list.recycler.headfooter.footer;

public interface LoadMoreListener {
    boolean onLoadMore(boolean forceLoadMore);
}
