/*
 * Renders a row of sort options and reports changes to a listener. onCreateView wires clicks for
 * the recommend, hot and price views and for the find entry, with recommend selected at start. A
 * click on the find view or its layout is forwarded through callbackWidgetViewClickListener. Any
 * other click moves the selection, sets sortType and passes the new code to the
 * SortChangeListener. selectedView holds one view at a time, shown selected and bold, and repeated
 * price clicks toggle between ascending (4) and descending (5).
 */
package com.lanrito.card.page.search.main.brand.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;

public class BrandSortWidget extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    private TextView recView;//推荐
    private FrameLayout findLayout;//选品
    private TextView findView;
    private TextView hotView;//销量
    private FrameLayout priceDivLayout;//浮层布局
    private TextView priceView;//价格
    private View selectedView;//已选中View

    /**
     * Starts at 1 to agree with recommend being preselected in onCreateView.
     */
    private int sortType = 1;//排序方式：推荐（1）销量（2）价格由高到低（5）价格由低到高（4）
    private SortChangeListener listener;

    public BrandSortWidget(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... initParams) {
        View rootView = activity.getLayoutInflater().inflate(R.layout.brand_detail_widget_sort, null);
        recView = rootView.findViewById(R.id.tvSortRec);
        recView.setOnClickListener(this);
        // This preselection fires no listener call, so the default sort of 1 is never reported.
        recView.setSelected(true);
        recView.getPaint().setFakeBoldText(true);
        selectedView = recView;

        findLayout = rootView.findViewById(R.id.flSortFind);
        findView = rootView.findViewById(R.id.tvSortFind);
        findView.setOnClickListener(this);

        hotView = rootView.findViewById(R.id.tvSortHot);
        hotView.setOnClickListener(this);
        priceDivLayout = rootView.findViewById(R.id.flSortPriceDiv);
        // The price layout and the price text both lead to the same price branch in
        // selectSortView.
        priceDivLayout.setOnClickListener(this);
        priceView = rootView.findViewById(R.id.tvSortPrice);
        priceView.setOnClickListener(this);
        return rootView;
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called after every sort click, even one that repeats the current choice, with the codes
     * described on sortType.
     */
    public interface SortChangeListener {
        void onSortChanged(BrandSortWidget rankView, int sortValue);
    }

    @Override
    public void onClick(View v) {
        if (v == findView || v == findLayout) {
            callbackWidgetViewClickListener(v);
        } else {
            // Every other view wired in onCreateView is a sort option.
            onRankClick(v, true);
        }

    }

    private void onRankClick(View v, boolean isClick) {
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "onRankClick mSortType = " + sortType + ",this = " + this);
        }
        //排序方式选中
        selectSortView(v, isClick);
    }

    /**
     * Clears the old selection before marking the new one. The bold flag is read back from
     * isSelected after each setSelected call, so bold text always matches the selected state.
     * Clicking the already selected view deselects it and then selects it again.
     */
    private void selectSortView(View v, boolean isClick) {
        if (selectedView != null) {
            selectedView.setSelected(false);
            if (selectedView instanceof TextView) {
                ((TextView) selectedView).getPaint().setFakeBoldText(selectedView.isSelected());
            }
        }
        selectedView = v;
        selectedView.setSelected(true);
        if (selectedView instanceof TextView) {
            ((TextView) selectedView).getPaint().setFakeBoldText(selectedView.isSelected());
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "onSortTypeViewClick mSortType = " + sortType + ",this = " + this);
        }
        if (v.getId() == R.id.tvSortRec) {
            sortType = 1;
            resetPriceIcon();
        } else if (v.getId() == R.id.tvSortHot) {
            sortType = 2;
            resetPriceIcon();
        } else if (v.getId() == R.id.tvSortPrice || v.getId() == R.id.flSortPriceDiv) {
            // The price sort toggles between codes: from 4 it goes to 5, and from 1, 2 or 5 it
            // goes to 4. For example, after recommend the first price click gives 4 with the
            // ascending icon, the second gives 5 with the descending icon, and the third gives 4
            // again.
            if (sortType == 4) {
                sortType = 5;
                setPriceDescIcon();
            } else {
                sortType = 4;
                setPriceAscIcon();
            }
        }
        // isClick gates the callback, and onClick always passes true.
        if (listener != null && isClick) {
            listener.onSortChanged(this, sortType);
        }
    }

    private void resetPriceIcon() {
        setPriceIcon(priceView, R.mipmap.search_module_sort_module_switch_price_none);
    }

    private void setPriceDescIcon() {
        setPriceIcon(priceView, R.mipmap.search_module_sort_module_switch_price_desc);
    }

    private void setPriceAscIcon() {
        setPriceIcon(priceView, R.mipmap.search_module_sort_module_switch_price_asc);
    }

    private void setPriceIcon(TextView textView, int resId) {
        // Only the third of the four drawable slots gets an icon, and the zeros leave the other
        // slots empty.
        TextViewUtils.setDrawableResources(textView, 0, 0, resId, 0);
    }

    public void hideFindLayout() {
        ViewUtils.setGone(findLayout);
    }

    /**
     * 设置选品选中情况
     *
     * @param isSelected true-选中（高亮） false-未选中（灰色）
     */
    public void setFindSelected(boolean isSelected) {
        // Changes only the find view's selected and bold look. selectedView and sortType are left
        // alone, so this does not count as a sort choice.
        findView.setSelected(isSelected);
        findView.getPaint().setFakeBoldText(isSelected);
        Drawable findDrawable = getActivity().getResources().getDrawable(R.mipmap.ic_page_brand_detail_sort_find);
        // Bounds must be set here because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws with the bounds as given.
        findDrawable.setBounds(0, 0, findDrawable.getIntrinsicWidth(), findDrawable.getIntrinsicHeight());
        findView.setCompoundDrawables(findDrawable, null, null, null);
    }

    /**
     * Log tag of this widget.
     */
    public String simpleTag() {
        return getClass().getSimpleName();
    }
}
