/*
 * Builds the search box shown in the product title bar and reports taps on it. onCreateView
 * inflates the layout and binds the views. A tap on tv_search is passed to the listener set
 * through setOnSearchClickListener, which ProductTitleWidget registers as itself.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.lanrito.card.R;

public class ProductSearchTitleWidget extends ActivityContentView implements View.OnClickListener {

    private View titleLayout;
    private TextView searchView;

    public ProductSearchTitleWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... param) {
        View view = activity.getLayoutInflater().inflate(
                R.layout.bu_coupon_search_trans_title_for_platformnative, null);
        // The layout is inflated without a parent, so its root layout params are not applied;
        // match-width params are set here instead.
        view.setLayoutParams(LayoutParamsUtils.createMatchWidthParams());
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        titleLayout = view.findViewById(R.id.cl_title);
        searchView = view.findViewById(R.id.tv_search);
        searchView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if (searchListener != null) {
            searchListener.onSearchClick();
        }
    }

    /**
     * Returns null until onCreateView has bound the views.
     */
    public TextView getSearchView() {
        return searchView;
    }

    private OnSearchClickListener searchListener;

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.searchListener = listener;
    }

    public interface OnSearchClickListener {
        /**
         * 点击搜索
         */
        void onSearchClick();
    }
}
