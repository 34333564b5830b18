/*
 * Footer view for load-more states, inflated from a layout holding a status text, a progress wheel
 * and a no-data text. Each state callback sets the status text and chooses which parts are
 * visible. onEmpty hides the whole footer unless showNoData was called earlier, in which case it
 * shows the no-data text. The constructor ends in onEmpty, so a new footer starts hidden.
 */
package com.rentalor.widget.rv.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentalor.R;
import com.rentalor.view.progress.ProgressWheel;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;

/**
 * 加载更多的footerView<br>
 */
public class LoadMoreFooter implements ExRvItemViewHolderFooter.FooterView {

    private View mRootView;
    private TextView tvLoadText;
    private String tvLoadFailText;

    private ProgressWheel pwLoading;
    private TextView tvNoDataText;

    /**
     * 是否在显示空数据的状态
     */
    private boolean isShowingNoData;

    public LoadMoreFooter(Context context) {
        // Inflated with no parent, so the view is not attached anywhere here.
        mRootView = LayoutInflater.from(context).inflate(R.layout.ex_rv_footer_load_more, null);
        tvLoadText = (TextView) mRootView.findViewById(R.id.tvLoadText);
        pwLoading = (ProgressWheel) mRootView.findViewById(R.id.pwLoading);
        // The wheel is only coloured when the layout contains it.
        if (pwLoading != null) {
            pwLoading.setBarColor(Color.RED);
        }
        tvNoDataText = (TextView) mRootView.findViewById(R.id.tvNoDataText);
        tvLoadFailText = "加载失败, 点击重试...";
        // isShowingNoData is still false here, so this call leaves the root view gone.
        onEmpty();
    }

    public TextView getLoadText() {
        return tvLoadText;
    }

    public ProgressWheel getProgressWheel() {
        return pwLoading;
    }

    public TextView getNoDataText() {
        return tvNoDataText;
    }
    public void showNoData(String noDataText, int noDataDrawableRes,int width,int height,int padding) {
        tvNoDataText.setText(noDataText);
        TextViewUtils.setDrawableResources(tvNoDataText, noDataDrawableRes,width,height,padding);
        // Nothing in this class sets the flag back to false, so every later onEmpty keeps showing
        // the no-data text.
        isShowingNoData = true;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void onLoading() {
        tvLoadText.setText("正在加载...");
        ViewUtils.setVisible(pwLoading);
        ViewUtils.setVisible(mRootView);
        // Invisible rather than gone, so the hidden text keeps its space and the footer height
        // does not jump between states.
        ViewUtils.setInvisible(tvNoDataText);
    }

    @Override
    public void onError() {
        tvLoadText.setText("");
        ViewUtils.setInvisible(pwLoading);
        ViewUtils.setInvisible(tvNoDataText);
        ViewUtils.setVisible(mRootView);
    }

    @Override
    public void onNoMore() {
        tvLoadText.setText(tvLoadFailText);
        ViewUtils.setInvisible(pwLoading);
        ViewUtils.setInvisible(tvNoDataText);
        ViewUtils.setVisible(mRootView);
    }

    @Override
    public void onEmpty() {
        // onError first clears the text and hides the wheel and the no-data text, and the flag
        // then decides whether the footer shows at all.
        onError();
        if (isShowingNoData) {
            ViewUtils.setVisible(tvNoDataText);
            ViewUtils.setVisible(mRootView);
        } else {
            // Gone takes the footer out of layout, so it takes up no space in the list.
            ViewUtils.setGone(mRootView);
        }
    }
}
