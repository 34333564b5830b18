/*
 * Contract for how many of spanCount spans a position occupies.
 */
package com.ex.sdk.android.widget.view.list.recycler.headfooter.span;

public interface ExRecyclerSpanCalculator {

    /**
     * 返回该位置占用的Span数目
     */
    int calculateSpan(int position, int spanCount);
}
