/*
 * Runs a sort bar with recommended, newest, hot and price options and tracks the chosen sort as an
 * int code: 0 recommended, 1 newest, 2 hot, 3 price with the ascending icon, 4 price with the
 * descending icon. A tap goes through onClick to selectSortView, which moves the selected state,
 * works out the new code and tells the listener. setSortType reaches the same method through
 * selectSortType with animate false, which skips the listener. Tapping price again flips between 3
 * and 4 and swaps the price icon, while the other options reset it.
 */
package com.lanrito.card.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;

/**
 * 搜索结果页排序
 *
 */

public class SortBarView extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView recSortView;
    private TextView newestSortView;
    private TextView hotSortView;
    private TextView priceSortView;
    private FrameLayout priceDivider;
    private SortSelectListener listener;
    /**
     * The view that currently shows the selected state; it starts as the recommended option.
     */
    private View selectedView;
    /**
     * Read by selectSortView to decide the price direction, so it must hold the previous code when
     * a price view is selected.
     */
    private int sortType = 0;

    public SortBarView(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 22587, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }


        View view = activity.getLayoutInflater().inflate(R.layout.widgwt_sort, null);
        this.recSortView = (TextView) view.findViewById(R.id.tvSortRec);
        this.recSortView.setOnClickListener(this);
        // Starts with recommended selected, matching the initial sortType of 0.
        this.recSortView.setSelected(true);
        this.selectedView = this.recSortView;
        this.newestSortView = (TextView) view.findViewById(R.id.tvSortNewest);
        this.newestSortView.setOnClickListener(this);
        this.hotSortView = (TextView) view.findViewById(R.id.tvSortHot);
        this.hotSortView.setOnClickListener(this);
        this.priceDivider = (FrameLayout) view.findViewById(R.id.flSortPriceDiv);
        // The price divider frame takes clicks too and is treated like the price text when the
        // code is worked out.
        this.priceDivider.setOnClickListener(this);
        this.priceSortView = (TextView) view.findViewById(R.id.tvSortPrice);
        this.priceSortView.setOnClickListener(this);
        return view;
    }

    public void setListener(SortSelectListener listener) {
        this.listener = listener;
    }

    public int getSortType() {
        return this.sortType;
    }

    /**
     * Example: setSortType(4) stores 3, selectSortType(4, false) picks the price view, and
     * selectSortView turns 3 into 4 with the descending icon. Codes 0 to 2 need no preset because
     * selectSortView assigns them directly.
     */
    public void setSortType(int sortType) {
        if (PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 22588, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 价格排序在选中时会翻转，这里预先设为相反方向
        switch (sortType) {
            case 3:
                this.sortType = 4;
                break;
            case 4:
                this.sortType = 3;
                break;
        }
        this.selectSortType(sortType, false);
    }

    /**
     * Maps a code to its option view and selects it; any code outside 0 to 4 selects the newest
     * option, so sortType ends as 1. The price direction comes from the previous sortType, not
     * from the argument.
     */
    public void selectSortType(int selectSortType, boolean animate) {
        if (PatchProxy.proxy(new Object[]{selectSortType, animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22589, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView resultView = null;
        switch (selectSortType) {
            case 0:
                resultView = this.recSortView;
                break;
            case 1:
                resultView = this.newestSortView;
                break;
            case 2:
                resultView = this.hotSortView;
                break;
            case 3:
            case 4:
                resultView = this.priceSortView;
                break;
            default:
                resultView = this.newestSortView;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(this.simpleTag(), "setSortTypeSelected mSortType = " + this.sortType + ",this = " + this);
        }

        this.selectSortView(resultView, animate);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22590, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on the already selected option are ignored, except on the price text or divider,
        // where repeat taps flip the direction.
        if (view != this.priceSortView && view != this.priceDivider) {
            if (view == this.selectedView) {
                return;
            }
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(this.simpleTag(), "onRankClick mSortType = " + this.sortType + ",this = " + this);
        }
        // Passing true makes selectSortView notify the listener.
        this.selectSortView(view, true);
    }

    private void selectSortView(View sortView, boolean animate) {
        if (PatchProxy.proxy(new Object[]{sortView, animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22591, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null before onCreateView has run; otherwise the old view is cleared before the new one
        // is marked.
        if (this.selectedView != null) {
            this.selectedView.setSelected(false);
        }
        this.selectedView = sortView;
        this.selectedView.setSelected(true);
        if (Log2.isEnabled()) {
            Log2.logInfo(this.simpleTag(), "onSortTypeViewClick mSortType = " + this.sortType + ",this = " + this);
        }

        // Cases go by view id, so a divider tap sets the code just as a tap on the price text
        // does, even though selectedView is now the divider.
        if (sortView.getId() == R.id.tvSortRec) {
            this.sortType = 0;
            this.resetPriceIcon();
        } else if (sortView.getId() == R.id.tvSortNewest) {
            this.sortType = 1;
            this.resetPriceIcon();
        } else if (sortView.getId() == R.id.tvSortHot) {
            this.sortType = 2;
            this.resetPriceIcon();
        } else if (sortView.getId() == R.id.tvSortPrice || sortView.getId() == R.id.flSortPriceDiv) {
            // Example: from 3, a price tap gives 4 and the descending icon; from 4 or any
            // non-price code, it gives 3 and the ascending icon.
            if (this.sortType == 3) {
                this.sortType = 4;
                this.showPriceDescIcon();
            } else {
                this.sortType = 3;
                this.showPriceAscIcon();
            }
        }


        // Programmatic selections pass animate false, so listeners hear only taps and explicit
        // true calls; this keeps linked bars from calling each other back.
        if (this.listener != null && animate) {
            this.listener.onSortSelected(this, this.sortType);
        }
    }

    private void resetPriceIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.setPriceIcon(this.priceSortView, R.mipmap.search_module_sort_module_switch_price_none);
    }

    private void showPriceDescIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.setPriceIcon(this.priceSortView, R.mipmap.search_module_sort_module_switch_price_desc);
    }

    private void showPriceAscIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.setPriceIcon(this.priceSortView, R.mipmap.search_module_sort_module_switch_price_asc);
    }

    private void setPriceIcon(TextView textView, int drawableRes) {
        if (PatchProxy.proxy(new Object[]{textView, drawableRes}, this, changeQuickRedirect, false, 22598, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the third drawable slot gets drawableRes; the other three are given 0.
        TextViewUtils.setDrawableResources(textView, 0, 0, drawableRes, 0);
    }

    public interface SortSelectListener {
        void onSortSelected(SortBarView sortBar, int sortType);
    }

    /**
     * The log tag of this view.
     */
    private String simpleTag() {
        return getClass().getSimpleName();
    }
}
