/*
 * Row that shows one push switch's title and a SwitchButton. onBindItemView registers the holder
 * as the button's intercept listener, with setCanIntercepEvent(false). A tap then reaches
 * onInterceptEvent, which asks the listener for the opposite of checkedState. The state shown
 * changes only through updateChecked, called from bindStatus or from an adapter payload.
 */
package com.lanrito.card.page.setting.push.vh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;
import com.lanrito.card.page.setting.push.bean.PushStatus;
import com.lanrito.card.page.setting.push.listener.PushSwitchListener;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.button.SwitchButton;

public class PushStatusViewHolder extends ExRvItemViewHolderBase implements SwitchButton.OnInterceptEventListener {

    @BindView(R.id.tvPushTitle)
    public CpTextView mTvPushTitle;
    @BindView(R.id.sbPushStatus)
    public SwitchButton mSbPushStatus;

    private PushStatus status;
    private PushSwitchListener listener;
    private int position;
    /**
     * Starts at 0, and stays unchanged when updateChecked gets any value other than 0 or 1.
     */
    private int checkedState; //0:关闭 1:打开

    public PushStatusViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_push_setting_vh);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindItemView(View view) {
        mSbPushStatus.setCanIntercepEvent(false);
        mSbPushStatus.setInterceptEventListener(this);
    }

    public void bindStatus(PushStatus status, int position) {
        // A null item returns early, so a recycled holder keeps the previous row's item and
        // position.
        if (status == null) return;
        this.status = status;
        this.position = position;
        mTvPushTitle.setText(status.getTitle());
        updateChecked(status.getStatus());
    }

    public void updateChecked(int status) {
        if (status == 0) {  //0:关闭
            this.checkedState = 0;
            mSbPushStatus.setChecked(false);
        } else if (status == 1) { //1:打开
            this.checkedState = 1;
            mSbPushStatus.setChecked(true);
        }
        // After every state update the duration is set to 250, but only when it differs.
        if (mSbPushStatus.getAnimationDuration() != 250)
            mSbPushStatus.setAnimationDuration(250);
    }

    public void setListener(PushSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterceptEvent() {
        if (listener != null && status != null) {
            // E.g. checkedState 1 requests false, and 0 requests true.
            listener.onSwitchChanged(status, position, checkedState != 1);
        }
    }
}
