/*
 * Binds one brand filter category inside a RecyclerView row: the category name, a FlowLayout of
 * toggle chips for its sub ids, a more/collapse button and an optional divider. onBindItemView
 * must run first because it looks up the views that bindFilter later fills. bindFilter stores the
 * BrandFilter and rebuilds the chips. Expansion and chip selection are written back into that same
 * object (localExpanded, localSelected, localSelectedCount), so a recycled row shows the same
 * state when it is rebound. When collapsed the chips are limited to 3 lines, and at most five
 * chips can be selected per category.
 */
package com.lanrito.card.page.search.main.brand.vh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.view.FlowLayout;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.brand.bean.BrandFilter;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.card.view.CpTextView;

import java.util.List;

public class BrandFilterCateViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The filter from the last bindFilter call; the click handlers read and update it. It is null
     * until bindFilter runs.
     */
    private BrandFilter brandFilter;
    private View decorationView;
    private CpTextView cateNameText;
    private FlowLayout filterFlowLayout;
    private CpTextView viewMoreText;

    public BrandFilterCateViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_search_brand_filter_second_cate_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15652, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        cateNameText = (CpTextView) itemView.findViewById(R.id.tv_second_cate_name);
        viewMoreText = (CpTextView) itemView.findViewById(R.id.tv_view_more);
        filterFlowLayout = (FlowLayout) itemView.findViewById(R.id.fl_filter_third_cate_container);
        // Starts in the collapsed limit of 3 lines. bindFilter replaces this with the bound
        // filter's own expansion state.
        filterFlowLayout.setLineCountLimit(3);

        decorationView = itemView.findViewById(R.id.item_decoration);
        viewMoreText.setOnClickListener((v) -> {
            onViewMoreClick(v);
        });
    }

    private void onViewMoreClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15658, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The button's selected state mirrors localExpanded. A click flips both, swaps the button
        // text and rebuilds the chips through collapse or expand.
        if (v.isSelected()) {
            v.setSelected(false);
            brandFilter.setLocalExpanded(false);

            viewMoreText.setText("更多");
            collapse();
        } else {
            v.setSelected(true);
            brandFilter.setLocalExpanded(true);

            viewMoreText.setText("收起");
            expand();
        }
    }

    public void bindFilter(BrandFilter filter, boolean decorationVisible) {
        if (PatchProxy.proxy(new Object[]{filter, new Byte(decorationVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15653, new Class[]{BrandFilter.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.brandFilter = filter;
        // A null filter clears the stored reference and returns, leaving the views as the previous
        // bind left them.
        if (brandFilter == null) {
            return;
        }

        if (decorationVisible) {
            ViewUtils.setVisible(decorationView);

        } else {
            ViewUtils.setInvisible(decorationView);
        }
        viewMoreText.setSelected(brandFilter.isLocalExpanded());

        viewMoreText.setText(brandFilter.isLocalExpanded() ? "收起" : "更多");
        // Integer.MAX_VALUE effectively removes the line limit when the category is expanded.
        filterFlowLayout.setLineCountLimit(brandFilter.isLocalExpanded() ? Integer.MAX_VALUE : 3);
        if (ListUtils.isEmpty(brandFilter.getSubIds())) {
            ViewUtils.setInvisible(viewMoreText);
        } else {
            // The more button appears only when there are more than 9 sub ids: 9 sub ids keep it
            // hidden, while 10 show it.
            if (ListUtils.size(brandFilter.getSubIds()) <= 9) {
                ViewUtils.setInvisible(viewMoreText);
            } else {
                ViewUtils.setVisible(viewMoreText);
            }
        }
        cateNameText.setText(brandFilter.getName());
        fillSubIds(brandFilter);
    }

    private void fillSubIds(BrandFilter filter) {
        if (PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 15654, new Class[]{BrandFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing or empty sub ids clear any chips left over from an earlier bind.
        if (filter == null || ListUtils.isEmpty(brandFilter.getSubIds())) {
            filterFlowLayout.removeAllViews();
            return;
        }

        List<BrandFilter.SubId> subIds = filter.getSubIds();
        // Old chips are removed before new ones are added, so rebinding or toggling expansion
        // never duplicates them.
        filterFlowLayout.removeAllViews();

        Context context = filterFlowLayout.getContext();
        for (BrandFilter.SubId subItem : subIds) {
            // Each chip is built in code as an 83×35 dp box with 10 dp top and right margins. Its
            // text is 12 dp, on one line, at most 73 dp wide. The selector background follows the
            // chip's selected state.
            TextView itemView = new TextView(this.itemView.getContext());
            itemView.setBackgroundColor(Color.WHITE);
            itemView.setText(subItem.getName());
            itemView.setTextColor(this.itemView.getResources().getColor(R.color.search_module_filter_item_text_color));
            itemView.setMaxWidth(DensityUtils.dpToPx(context, 73.0F));
            itemView.setLines(1);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundResource(R.drawable.selector_search_result_filter_sort_price);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    DensityUtils.dpToPx(context, 83.0F), DensityUtils.dpToPx(context, 35.0F));
            int margin = DensityUtils.dpToPx(context, 10.0F);
            params.setMargins(0, margin, margin, 0);
            // The chip's selected state is restored from subItem.localSelected, which keeps
            // selections across rebuilds.
            itemView.setSelected(subItem.isLocalSelected());

            itemView.setOnClickListener((v) -> {
                onSubIdClick(itemView, subItem, filter, v);
            });
            filterFlowLayout.addView(itemView, params);
        }
    }

    /**
     * Static, so it works only on its arguments. Deselecting lowers the category's count by one.
     * Selecting raises it, unless the count is already 5, in which case a toast is shown and
     * nothing changes. Example: with 5 selected, tapping an unselected chip only shows the toast,
     * while tapping a selected chip drops the count to 4.
     */
    private static void onSubIdClick(TextView itemView, BrandFilter.SubId subItem, BrandFilter filter, View v) {
        if (PatchProxy.proxy(new Object[]{itemView, subItem, filter, v}, null, changeQuickRedirect, true, 15657, new Class[]{TextView.class, BrandFilter.SubId.class, BrandFilter.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemView.isSelected()) {
            subItem.setLocalSelected(false);
            itemView.setSelected(false);
            filter.setLocalSelectedCount(filter.getLocalSelectedCount() - 1);
        } else {
            if (filter.getLocalSelectedCount() >= 5) {
                PlainToast.makeText("最多只能选五个选项哦~").show();
                return;
            }
            subItem.setLocalSelected(true);
            itemView.setSelected(true);
            filter.setLocalSelectedCount(filter.getLocalSelectedCount() + 1);
        }
    }

    /**
     * Changes the line limit and then rebuilds the chips from brandFilter, so this needs a prior
     * bindFilter with a non-null filter.
     */
    public void collapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        filterFlowLayout.setLineCountLimit(3);
        fillSubIds(brandFilter);
    }

    public void expand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        filterFlowLayout.setLineCountLimit(Integer.MAX_VALUE);
        fillSubIds(brandFilter);
    }
}
