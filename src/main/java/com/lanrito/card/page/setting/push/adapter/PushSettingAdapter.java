/*
 * Adapter that feeds PushStatus items to push-switch rows. Each created holder gets the shared
 * switch listener, and a full bind passes the item and its position. notifyItemUpdate sends a new
 * 0/1 state as a payload, so only the switch is refreshed.
 */
package com.lanrito.card.page.setting.push.adapter;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.page.setting.push.bean.PushStatus;
import com.lanrito.card.page.setting.push.listener.PushSwitchListener;
import com.lanrito.card.page.setting.push.vh.PushStatusViewHolder;

import java.util.List;

public class PushSettingAdapter extends ExRvAdapterBase<PushStatus, PushStatusViewHolder> {

    private PushSwitchListener listener;

    public PushSettingAdapter(PushSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * The index is checked against the data list, but the adapter position notified is the index
     * plus one; e.g. data index 2 refreshes adapter position 3.
     */
    public void notifyItemUpdate(int position, int checkState) {
        if (position >= 0 && position < getDataCount()) {
            notifyItemRangeChanged(position + 1, 1, checkState);
        }
    }

    @Override
    public PushStatusViewHolder createItemHolder(ViewGroup parent, int viewType) {
        PushStatusViewHolder holder = new PushStatusViewHolder(parent);
        holder.setListener(listener);
        return holder;
    }

    @Override
    public void bindHolder(PushStatusViewHolder holder, int position) {
        holder.bindStatus(getItem(position), position);
    }

    @Override
    public void bindHolder(PushStatusViewHolder holder, int position, List<Object> payloads) {
        if (CollectionUtils.isEmpty(payloads)) return;
        // Only the first payload is read, and a state other than 0 or 1 leaves the row unchanged;
        // an empty payload list does nothing at all.
        int checkedState = (int)payloads.get(0);
        if (1 ==  checkedState) {
            holder.updateChecked(1);
        } else if (checkedState == 0) {
            holder.updateChecked(0);
        }
    }
}
