/*
 * Shows a list of Oper entries as a grid inside one list row, with a SeekBar that follows
 * horizontal scrolling. onBindItemView must run before bindData: it finds the views, creates the
 * adapter, adds the scroll listener and registers a StatRecyclerViewNewAttacher. bindData picks a
 * layout by item count and fills the adapter. The scroll listener sizes and moves the SeekBar
 * thumb. The attacher calls onItemAttached with an adapter position, which reports that item to
 * OperClickListener.onOperExpose with column and edge flags worked out from the current layout
 * mode. refreshExposure asks the attacher to recount only while the visible flag is set.
 */
package com.lanrito.card.page.main.home.newest;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.Collection;
import java.util.List;

public class HomeNewSlideViewHolder extends ExRvItemViewHolderBase implements StatRecyclerViewNewAttacher.AttachCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeNewSlideGridAdapter adapter;
    private OperClickListener clickListener;
    private SeekBar seekBar;
    private ExRecyclerView recyclerView;
    /**
     * The list last bound. bindData compares it by reference to skip rebinding the same instance,
     * and the scroll listener reads its size to decide whether to drive the SeekBar.
     */
    private List<Oper> operList;
    /**
     * True while the vertical five-column layout is in use. isEdgeItem and isRightColumn branch on
     * it to turn a position into a column.
     */
    private boolean fiveColumns;
    private boolean extraSpan;
    private StatRecyclerViewNewAttacher attacher;
    /**
     * Starts false, is set true by onDetached and false by onRecycled. refreshExposure does
     * nothing while it is false.
     */
    private boolean visible;
    private View whiteBgView;

    public HomeNewSlideViewHolder(ViewGroup parent, OperClickListener clickListener) {
        super(parent, R.layout.page_home_slide_grid_vh);
        this.clickListener = clickListener;
    }

    @Override // com.lanrito.card.stat.StatRecyclerViewNewAttacher.AttachCallback
    public void onDetached() {
        this.visible = true;
    }

    @Override // com.lanrito.card.stat.StatRecyclerViewNewAttacher.AttachCallback
    public void onRecycled() {
        this.visible = false;
    }

    @Override // com.rentalor.widget.rv.vh.ExRvItemViewHolderBase
    public void onBindItemView(View view) {
        // When PatchProxy.proxy reports the call as supported, the method returns at once instead
        // of running the body below. The other methods of these classes begin with the same check.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11718, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        new GridLayoutManager(view.getContext(), 5).setOrientation(RecyclerView.VERTICAL);
        this.whiteBgView = view.findViewById(R.id.whiteBg);
        this.seekBar = (SeekBar) view.findViewById(R.id.slideSeekBar);
        // Zero padding and zero thumb offset let the thumb run the full width of the track, so
        // progress 0 and max line up with the bar's two ends.
        this.seekBar.setPadding(0, 0, 0, 0);
        this.seekBar.setThumbOffset(0);
        this.recyclerView = (ExRecyclerView) view.findViewById(R.id.eRecyclerView);
        this.adapter = new HomeNewSlideGridAdapter();
        this.adapter.setSpanCount(0);
        this.adapter.setClickListener(new ItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.rentalor.widget.rv.offset.listener.ItemClickListener
            public void onExRvItemViewClick(View v, int position) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 11722, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // position is the adapter position of the tapped cell. A click is dropped when
                // there is no listener or no item at that position.
                Oper oper = HomeNewSlideViewHolder.this.adapter.getItem(position);
                if (HomeNewSlideViewHolder.this.clickListener == null || oper == null) {
                    return;
                }
                HomeNewSlideViewHolder.this.clickListener.onOperClick(oper, position);
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 11723, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Only lists of more than 10 items show the SeekBar (see bindData), so smaller
                // lists skip the thumb work.
                if (ListUtils.size((Collection) HomeNewSlideViewHolder.this.operList) <= 10) {
                    return;
                }
                int extent = HomeNewSlideViewHolder.this.recyclerView.computeHorizontalScrollExtent();
                int range = HomeNewSlideViewHolder.this.recyclerView.computeHorizontalScrollRange();
                int offset = HomeNewSlideViewHolder.this.recyclerView.computeHorizontalScrollOffset();
                // Max is the scrollable distance, range minus extent, in the same units as the
                // offset, so setProgress(offset) maps straight onto the bar. Example: range 2000,
                // extent 500 and a 400 px bar give max 1500 and a thumb 400 * 500 / 2000 = 100 px
                // wide and 10 px tall; at offset 750 the thumb sits midway.
                HomeNewSlideViewHolder.this.seekBar.setMax(range - extent);
                // The thumb drawable must be a GradientDrawable for the cast below. If range is 0
                // the ratio is NaN, and a NaN cast to int gives a width of 0.
                double measuredWidth = HomeNewSlideViewHolder.this.seekBar.getMeasuredWidth();
                double visibleExtent = extent;
                double totalRange = range;
                Double.isNaN(visibleExtent);
                Double.isNaN(totalRange);
                Double.isNaN(measuredWidth);
                // thumb width follows the visible share of the scroll range
                int thumbWidth = (int) (measuredWidth * (visibleExtent / totalRange));
                ((GradientDrawable) HomeNewSlideViewHolder.this.seekBar.getThumb()).setSize(thumbWidth, 10);
                // A zero dx puts the bar back at its start; any horizontal scroll uses the current
                // offset.
                if (dx == 0) {
                    HomeNewSlideViewHolder.this.seekBar.setProgress(0);
                } else {
                    HomeNewSlideViewHolder.this.seekBar.setProgress(offset);
                }
            }

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 11724, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The attacher watches child attach and detach on the inner RecyclerView and reports back
        // through this holder's AttachCallback methods.
        this.attacher = new StatRecyclerViewNewAttacher(this.recyclerView);
        this.attacher.setAttachCallback(this);
        this.recyclerView.addOnChildAttachStateChangeListener(this.attacher);
    }

    public void bindData(HomeOper homeOper) {
        if (PatchProxy.proxy(new Object[]{homeOper}, this, changeQuickRedirect, false, 11719, new Class[]{HomeOper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null module or an empty list leaves the previously bound content in place.
        if (homeOper == null || ListUtils.size((Collection) homeOper.getOperList()) <= 0) {
            return;
        }
        Context context = getItemView().getContext();
        // Default height of the white background, in pixels. It shrinks below only for a single
        // row of five columns.
        int areaHeight = DensityUtils.dpToPx(context, 189.0f);
        // The same list instance as last time means there is nothing to redo, so the layout
        // manager and scroll position are not reset on every rebind.
        if (this.operList == homeOper.getOperList()) {
            return;
        }
        this.operList = homeOper.getOperList();
        int size = ListUtils.size((Collection) this.operList);
        // With 10 or more items a two-row horizontal grid fills each column top to bottom, then
        // moves right. With 1 to 9 items a vertical five-column grid is used, and the background
        // is 100 dp when everything fits in one row. Example: 7 items give rows of 5 and 2 on a
        // 189 dp background; 4 items give one row on a 100 dp background.
        if (size <= 0 || size >= 10) {
            GridLayoutManager lm = new GridLayoutManager(getItemView().getContext(), 2);
            lm.setOrientation(RecyclerView.HORIZONTAL);
            this.fiveColumns = false;
            this.recyclerView.setLayoutManager(lm);
        } else {
            GridLayoutManager lm = new GridLayoutManager(getItemView().getContext(), 5);
            lm.setOrientation(RecyclerView.VERTICAL);
            this.fiveColumns = true;
            this.extraSpan = true;
            if (size <= 5) {
                areaHeight = DensityUtils.dpToPx(context, 100.0f);
            }
            this.recyclerView.setLayoutManager(lm);
        }
        this.adapter.setLarge(this.extraSpan);
        this.adapter.setItems(this.operList);
        this.adapter.notifyDataSetChanged();
        this.recyclerView.scrollBy(0, 0);
        // Exactly 10 items use the horizontal grid but hide the bar, matching the scroll
        // listener's cutoff of 10.
        if (size > 10) {
            ViewUtils.setVisible(this.seekBar);
        } else {
            ViewUtils.setGone(this.seekBar);
        }
        // Changing the LayoutParams height takes effect only after requestLayout.
        this.whiteBgView.getLayoutParams().height = areaHeight;
        this.whiteBgView.requestLayout();
    }

    @Override // com.lanrito.card.stat.StatRecyclerViewNewAttacher.AttachCallback
    public void onItemAttached(int position) {
        boolean isRight;
        // Reports the item at position to the listener as exposed. Nothing is reported before
        // onBindItemView has created the adapter, or when there is no listener or no item at that
        // position.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11720, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HomeNewSlideGridAdapter homeNewSlideGridAdapter = this.adapter;
        if (homeNewSlideGridAdapter == null) {
            return;
        }
        Oper oper = homeNewSlideGridAdapter.getItem(position);
        OperClickListener operClickListener = this.clickListener;
        if (operClickListener == null || oper == null) {
            return;
        }
        if (isRightColumn(position)) {
            isRight = true;
        } else {
            isRight = false;
        }
        operClickListener.onOperExpose(oper, position, isRight, isEdgeItem(position));
    }

    /**
     * In five-column mode an item is an edge item when index mod 5 is 0 or 4, so it sits in the
     * first or last column; index 4 is an edge item, index 7 is not. In two-row mode the test is
     * index mod 10 in 0, 1, 8 or 9, which are the first and fifth two-item columns of each block
     * of ten; index 9 is an edge item, index 4 is not.
     */
    private boolean isEdgeItem(int index) {
        if (this.fiveColumns) {
            int mod = index % 5;
            if (mod != 0 && mod != 4) {
                return false;
            }
        } else {
            int mod = index % 10;
            if (mod >= 2 && mod <= 7) {
                return false;
            }
        }
        return true;
    }

    /**
     * In five-column mode this is true when index mod 10 is 5 to 9, which is the second of each
     * pair of rows; index 7 gives true, index 12 gives false. In two-row mode it is true for odd
     * indices, which the horizontal grid places in its second row.
     */
    private boolean isRightColumn(int index) {
        if (this.fiveColumns) {
            return index % 10 >= 5;
        }
        return index % 2 == 1;
    }

    public void refreshExposure() {
        // Does nothing until onDetached has set visible, and again after onRecycled clears it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11721, new Class[0], Void.TYPE).isSupported || !this.visible) {
            return;
        }
        this.attacher.refresh();
    }

    /**
     * Callbacks for taps on grid items and for items reported as exposed. position is the adapter
     * position. isRight and isEdge come from isRightColumn and isEdgeItem.
     */
    public interface OperClickListener {
        void onOperClick(Oper oper, int position);

        void onOperExpose(Oper oper, int position, boolean isRight, boolean isEdge);
    }
}
