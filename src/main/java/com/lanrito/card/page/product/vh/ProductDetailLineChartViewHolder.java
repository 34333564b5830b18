/*
 * Holds the line-chart container of the product detail page and releases the chart through its
 * DetailCallbacks helper when the holder is detached.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;
import com.lanrito.card.page.product.detail2.DetailCallbacks;

public class ProductDetailLineChartViewHolder extends ExRvItemViewHolderBase {

    private DetailCallbacks chartHelper;

    private FrameLayout chartContainer;

    protected ProductDetailLineChartViewHolder() {
        super(null);
    }

    @Override
    public void onBindItemView(View rootView) {
        chartContainer = (FrameLayout) rootView.findViewById(R.id.line_chart_container);
    }

    /**
     * Releasing on detach ties the chart's lifetime to attachment; releaseChart does nothing while
     * chartHelper is null.
     */
    @Override
    public void onDetached() {
        super.onDetached();
        releaseChart();
    }

    public void releaseChart() {
        if (chartHelper != null) {
            chartHelper.release();
        }
    }
}
