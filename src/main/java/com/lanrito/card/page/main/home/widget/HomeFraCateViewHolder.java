package com.lanrito.card.page.main.home.widget;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;
import com.lanrito.card.bu.category.bean.CateCollection;

/**
 * One cell of the home category grid: the category name, drawn highlighted when it is the
 * selected category.
 */
public class HomeFraCateViewHolder extends ExRvItemViewHolderBase {

    private static final int COLOR_SELECTED = 0xFFFF4C4C;
    private static final int COLOR_NORMAL = 0xFF333333;

    private TextView nameText;

    public HomeFraCateViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_home_fra_cate_vh);
    }

    @Override
    public void onBindItemView(View rootView) {
        nameText = rootView.findViewById(R.id.tvCateName);
        rootView.setOnClickListener(this);
    }

    public void bind(CateCollection cate, boolean selected) {
        if (nameText == null) {
            return;
        }
        nameText.setText(cate == null ? "" : cate.getName());
        nameText.setSelected(selected);
        nameText.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        nameText.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
