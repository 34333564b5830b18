/*
 * Turns RecyclerView scroll deltas into show and hide signals for a subclass. Each onScrolled call
 * first checks whether an upward scroll has reached the top rows, then reports the direction, then
 * compares the distance already collected with the threshold, and only afterwards adds the current
 * dy. The visible, scrollState and scrollDistance fields persist across calls, so the outcome
 * depends on the sequence of events.
 */
package com.lanrito.card.refactor.search.widget.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class UpDownScrollerListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared by absolute value, so a negative threshold acts like its positive; the default 0
     * means any nonzero collected distance flips visibility.
     */
    private int threshold;
    private boolean  visible = true;
    /**
     * 1 after a downward delta, 2 after an upward one; starts at 0, and this class never sets it
     * back to 0.
     */
    private int scrollState;
    private int scrollDistance;

    public UpDownScrollerListener setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 21482, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        checkTopVisible(recyclerView,dy);
        if (dy < 0) {
            scrollState = 2;
            onScrollUp();
        } else if (dy > 0) {
            scrollState = 1;
            onScrollDown();
        }
        // Uses distance from earlier calls, so the flip lags one event: with threshold 50 and dy
        // 20 each time, totals reach 20, 40, 60 and the fourth call hides and zeroes it.
        if (Math.abs(scrollDistance) > Math.abs(threshold) && scrollDistance > 0) {
            hide();
            visible = false;
            scrollDistance = 0;
        } else if (Math.abs(scrollDistance) > Math.abs(threshold) && scrollDistance < 0) {
            show();
            visible = true;
            scrollDistance = 0;
        }

        // Only movement that could change visibility accumulates; a reversal keeps the old total
        // instead of clearing it.
        if (scrollState == 1 && dy > 0 && visible || scrollState == 2 && dy < 0 && !visible) {
            scrollDistance += dy;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(this.getClass().getName(), "UpDownScrollerListener : onScrolled scrollDistance: " + scrollDistance);
            Log2.logInfo(this.getClass().getName(), "UpDownScrollerListener : scroll State" + stateName(scrollState));
            Log2.logInfo(this.getClass().getName(), "UpDownScrollerListener : +++++++++++++++++++++++++++++++++++++++++++++++++++");
        }
    }

    /**
     * 向上滑动且接近列表顶部时，重置为显示状态
     */
    private void checkTopVisible(RecyclerView recyclerView,int dy){
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dy)}, this, changeQuickRedirect, false, 21483, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(dy<0){
            RecyclerView.LayoutManager layoutManager =recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grids pass this check;
            // scrollDistance is not cleared here.
            if(layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition()< 2){
                visible = true;
                onTop();
                show();
            }
        }
    }

    /**
     * Leaves threshold and scrollState unchanged.
     */
    public void reset() {
        this.scrollDistance = 0;
        this.visible = true;

    }

    public abstract void show();

    public abstract void hide();

    public abstract void onTop();

    public abstract void onScrollUp();

    public abstract void onScrollDown();


    private String stateName(int scrollState) {
        String stateName = "idle";
        switch (scrollState) {
            case 0:
                stateName = "idle";
                break;
            case 1:
                stateName = "down";
                break;
            case 2:
                stateName = "up";
                break;
        }
        return stateName;
    }

}
