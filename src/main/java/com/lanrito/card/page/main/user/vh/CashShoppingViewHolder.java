/*
 * Sets up a row with two tappable areas, cash and shopping, whose clicks both go to the base
 * holder's click handling. It also lays a small white, centred tip label over the root
 * FrameLayout; no text is set here.
 */
package com.lanrito.card.page.main.user.vh;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class CashShoppingViewHolder extends ExRvItemViewHolderBase {

    private TextView descView;
    /** 提示 */
    private CpTextView tipView;

    @Override
    public void onBindItemView(View view) {
        descView = (TextView) view.findViewById(R.id.tvDesc);

        view.findViewById(R.id.rlCash).setOnClickListener(this);
        view.findViewById(R.id.rlShopping).setOnClickListener(this);

        FrameLayout fl = (FrameLayout) view.findViewById(R.id.flRoot);
        addTipView(fl);
    }

    /**
     * The null check adds the tip only once per holder, even if this is called again with a
     * different FrameLayout.
     */
    public void addTipView(FrameLayout fl) {
        if (tipView == null) {
            tipView = new CpTextView(fl.getContext());
            tipView.setTextColor(Color.WHITE);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tipView.setGravity(Gravity.CENTER);
            fl.addView(tipView, LayoutParamsUtils.createFrameWrapParams());
        }
    }

    protected CashShoppingViewHolder() {
        super(null);
    }
}
