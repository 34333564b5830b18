/*
 * Reports impression statistics for a RecyclerView's header and data items to a header listener
 * and an item listener. Attach and detach callbacks report each item as it appears, unless
 * scrolling is in progress, and record its position in shownItems so that it is not reported
 * twice; detaching removes the record so a later reappearance counts again. When scrolling stops,
 * handleScrollState reports the header, recomputes the first and last visible data positions from
 * the linear or staggered layout manager and reports every unrecorded position in that range. The
 * scrolling flag, the visible range and shownItems are the state shared by these paths.
 */
package com.lanrito.card.stat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.attacher.ExRvOnChildAttacher;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ViewHolderTypes;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class StatRecyclerViewAttacher extends ExRvOnChildAttacher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HeaderStatListener headerListener;
    /**
     * Set true when the header's view holder attaches and false when it detaches; statHeader
     * reports nothing while it is false.
     */
    private boolean headerVisible;
    private ItemStatListener itemListener;
    private HeaderStatPattern headerPattern;
    /**
     * True between a non-idle scroll state and the next idle one; attach callbacks skip reporting
     * meanwhile, and the idle handler catches up.
     */
    private boolean scrolling;
    private boolean statAllowed;
    private boolean statDelayed;
    /**
     * When true, postItemStat reports a position again even if it is already recorded in
     * shownItems.
     */
    private boolean reStatEnabled;
    // Item positions already reported; Integer.MIN_VALUE is the key used for the header.
    private HashMap<Integer, Boolean> shownItems = new HashMap<>();
    /**
     * Data positions with the header already subtracted, so the first may be -1 when the header is
     * the first visible row.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    public enum HeaderStatPattern {
        STAT_EVERY_TIME,
        STAT_ONCE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface HeaderStatListener {
        void onHeaderStat(int totalHeadHeight, boolean headerVisible, boolean reset);

    }


    public interface ItemStatListener {
        void onItemStat(int adapterPosition, Object entity);
    }

    protected StatRecyclerViewAttacher() {
        super(null);
    }

    @Override
    public void onItemAttached(ExRecyclerView rv, ExRvItemViewHolderBase vh) {
        if (PatchProxy.proxy(new Object[]{rv, vh}, this, changeQuickRedirect, false, 21914, new Class[]{ExRecyclerView.class, ExRvItemViewHolderBase.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ViewHolderTypes.isHeader(vh)) {
            this.headerVisible = true;
            // The header key in shownItems blocks a second report until the header detaches
            // outside a layout pass.
            if ((!this.statDelayed || this.statAllowed) && !this.scrolling && !this.shownItems.containsKey(Integer.MIN_VALUE)) {
                statHeader(false);
                this.shownItems.put(new Integer(Integer.MIN_VALUE), true);
            }


        } else if (!ViewHolderTypes.isFooter(vh)) {
            int adapterPosition = vh.getBoundPosition();
            // statItemAt reaches postItemStat, which checks shownItems again; the put below makes
            // sure the position stays recorded.
            if ((!this.statDelayed || this.statAllowed) && !this.shownItems.containsKey(new Integer(adapterPosition)) && !this.scrolling) {
                statItemAt(adapterPosition);
                this.shownItems.put(new Integer(adapterPosition), true);
            }
        }
    }

    @Override
    public void onItemDetached(ExRecyclerView rv, ExRvItemViewHolderBase vh) {
        if (PatchProxy.proxy(new Object[]{rv, vh}, this, changeQuickRedirect, false, 21915, new Class[]{ExRecyclerView.class, ExRvItemViewHolderBase.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ViewHolderTypes.isHeader(vh)) {
            this.headerVisible = false;
            // Records are kept during a layout pass, so a header that is detached and reattached
            // while laying out is not reported again.
            if (this.shownItems.containsKey(new Integer(Integer.MIN_VALUE)) && !ViewUtils.isViewInLayout(rv)) {
                this.shownItems.remove(new Integer(Integer.MIN_VALUE));
            }
            // Under STAT_EVERY_TIME the listener also hears of the header leaving, with height 0
            // and headerVisible now false.
            if (this.headerListener != null && this.headerPattern == HeaderStatPattern.STAT_EVERY_TIME && !ViewUtils.isViewInLayout(rv)) {
                this.headerListener.onHeaderStat(0, this.headerVisible, false);
            }
        } else if (!ViewHolderTypes.isFooter(vh)) {
            int adapterPosition = vh.getBoundPosition();
            // Clearing the record lets the item be reported again the next time it is attached.
            if (this.shownItems.containsKey(new Integer(adapterPosition))) {
                this.shownItems.remove(new Integer(adapterPosition));
            }
        }
    }


    /**
     * Any state other than idle only marks scrolling; the idle state reports the header first,
     * then recomputes the visible range and reports the items in it.
     */
    public void handleScrollState(ExRecyclerView rv, int state) {
        if (PatchProxy.proxy(new Object[]{rv, new Integer(state)}, this, changeQuickRedirect, false, 21916, new Class[]{ExRecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            this.scrolling = true;
            return;
        }
        // The header is reported first; the range must be recomputed before statVisibleItems reads
        // it, or the last range would be reported again.
        this.scrolling = false;
        statHeader(false);
        updateVisibleRange(rv);
        statVisibleItems();
    }

    private void statItemAt(int index) {
        // The item is read by its bound position, then passed on to postItemStat.
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 21917, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || getRecyclerView() == null || this.shownItems == null) {
            return;
        }
        postItemStat(index, itemData(getRecyclerView(), index));
    }

    private void statVisibleItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getRecyclerView() != null && this.shownItems != null && !ViewUtils.isViewInLayout(getRecyclerView())) {
            // The range is inclusive. With a header and layout positions 0..5 visible, the range
            // is -1..4; postItemStat drops -1 and reports 0..4. When nothing is visible, the
            // layout manager gives -1 for both ends, so every index in the range is negative and
            // dropped.
            for (int index = this.firstVisiblePosition; index <= this.lastVisiblePosition; index++) {
                postItemStat(index, itemData(getRecyclerView(), index));
            }
        }
    }

    /**
     * hideIfShowing is passed on as the listener's reset argument; under STAT_ONCE, true also
     * forces a report when the header is already recorded.
     */
    private void statHeader(boolean hideIfShowing) {
        if (PatchProxy.proxy(new Object[]{new Byte(hideIfShowing ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 21919, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || getRecyclerView() == null || this.headerListener == null || !hasHeader(getRecyclerView()) || !this.headerVisible) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("StatRecyclerViewAttacher", "post show list header " + this.headerVisible + " - " + hideIfShowing);
        }


        // The bottom edge of the header's item view is passed to the listener as the total header
        // height.
        int totalHeadtHeight = adapterOf(getRecyclerView()).getHeader().getItemView().getBottom();

        switch (headerPattern) {
            case STAT_EVERY_TIME:
                headerListener.onHeaderStat(totalHeadtHeight, headerVisible, hideIfShowing);
                break;
            case STAT_ONCE:
                // The report is skipped when the header key is present and no reset is requested;
                // the put records the report so later calls skip it.
                if (!shownItems.containsKey(Integer.MIN_VALUE) || hideIfShowing) {
                    headerListener.onHeaderStat(totalHeadtHeight, headerVisible, hideIfShowing);
                    shownItems.put(Integer.MIN_VALUE, true);
                }
                break;
        }
    }


    private void postItemStat(int index, Object entity) {
        // Negative indices, items the adapter does not return and a missing item listener all end
        // the call without a report.
        if (PatchProxy.proxy(new Object[]{new Integer(index), entity}, this, changeQuickRedirect, false, 21920, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported || index < 0 || entity == null || this.itemListener == null) {
            return;
        }
        // A position reported once is skipped until onItemDetached removes it, unless
        // reStatEnabled is set.
        if (!this.shownItems.containsKey(new Integer(index)) || this.reStatEnabled) {
            if (Log2.isEnabled()) {
                Log2.logInfo("StatRecyclerViewAttacher", "post show list item " + index);
            }
            this.itemListener.onItemStat(index, entity);
            this.shownItems.put(new Integer(index), true);
        }
    }

    /**
     * The list's ExRvAdapterBase, or null when it has another adapter; data, header and items are
     * read through it.
     */
    private static ExRvAdapterBase adapterOf(ExRecyclerView rv) {
        return rv != null && rv.getAdapter() instanceof ExRvAdapterBase ? (ExRvAdapterBase) rv.getAdapter() : null;
    }

    private static boolean hasHeader(ExRecyclerView rv) {
        ExRvAdapterBase adapter = adapterOf(rv);
        return adapter != null && adapter.hasHeader();
    }

    /** The data item at a data index (header excluded), or null out of range. */
    private static Object itemData(ExRecyclerView rv, int index) {
        ExRvAdapterBase adapter = adapterOf(rv);
        return adapter == null ? null : adapter.getItem(index);
    }

    private void updateVisibleRange(ExRecyclerView rv) {
        if (PatchProxy.proxy(new Object[]{rv}, this, changeQuickRedirect, false, 21921, new Class[]{ExRecyclerView.class}, Void.TYPE).isSupported || rv == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // Layout managers other than linear or staggered grid leave the previous range unchanged.
        if (layoutManager instanceof LinearLayoutManager) {
            updateLinearRange(rv, (LinearLayoutManager) layoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            updateStaggeredRange(rv, (StaggeredGridLayoutManager) layoutManager);
        }
    }

    private void updateLinearRange(ExRecyclerView rv, LinearLayoutManager llm) {
        if (PatchProxy.proxy(new Object[]{rv, llm}, this, changeQuickRedirect, false, 21922, new Class[]{ExRecyclerView.class, LinearLayoutManager.class}, Void.TYPE).isSupported || rv == null || llm == null) {
            return;
        }
        // With a header present, layout positions are one ahead of data positions.
        if (hasHeader(rv)) {
            // With a header, layout positions run one ahead of data positions, so one is
            // subtracted from each end.
            this.firstVisiblePosition = llm.findFirstVisibleItemPosition() - 1;
            this.lastVisiblePosition = llm.findLastVisibleItemPosition() - 1;
            return;
        }
        this.firstVisiblePosition = llm.findFirstVisibleItemPosition();
        this.lastVisiblePosition = llm.findLastVisibleItemPosition();
    }

    private void updateStaggeredRange(ExRecyclerView rv, StaggeredGridLayoutManager sgm) {
        if (PatchProxy.proxy(new Object[]{rv, sgm}, this, changeQuickRedirect, false, 21923, new Class[]{ExRecyclerView.class, StaggeredGridLayoutManager.class}, Void.TYPE).isSupported || rv == null || sgm == null) {
            return;
        }
        // One slot per span; each find call fills this same array, which is read before the next
        // call overwrites it.
        int[] positions = new int[sgm.getSpanCount()];
        if (hasHeader(rv)) {
            // With spans whose first visible layout positions are [3, 5] and last visible are [7,
            // 6], the range becomes 3..7, or 2..6 with a header.
            this.firstVisiblePosition = minPosition(sgm.findFirstVisibleItemPositions(positions)) - 1;
            this.lastVisiblePosition = maxPosition(sgm.findLastVisibleItemPositions(positions)) - 1;
            return;
        }
        this.firstVisiblePosition = minPosition(sgm.findFirstVisibleItemPositions(positions));
        this.lastVisiblePosition = maxPosition(sgm.findLastVisibleItemPositions(positions));
    }

    /**
     * Smallest value in the array; reads index 0 first, so the array must not be empty.
     */
    private int minPosition(int[] positions) {
        int value = positions[0];
        for (int i : positions) {
            if (i < value) {
                value = i;
            }
        }
        return value;
    }

    /**
     * Largest value in the array; like minPosition it starts from index 0.
     */
    private int maxPosition(int[] positions) {
        int value = positions[0];
        for (int i : positions) {
            if (i > value) {
                value = i;
            }
        }
        return value;
    }
}
