package com.lanrito.card.page.main.home.newest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * Home row of tool entries (the "top_oper" list): up to five icons with titles in one row; a tap
 * goes to the listener with the entry's index.
 */
public class HomeToolViewHolder extends ExRvItemViewHolderBase {

    /** At most this many tools are shown, as many as the exposure stat reports. */
    private static final int MAX_TOOL_COUNT = 5;

    private LinearLayout toolContainer;
    private final ToolListener listener;

    public HomeToolViewHolder(ViewGroup parent, ToolListener listener) {
        super(parent, R.layout.page_home_tool_vh);
        this.listener = listener;
    }

    @Override
    public void onBindItemView(View rootView) {
        toolContainer = rootView.findViewById(R.id.llTools);
    }

    public void bindData(HomeOper homeOper) {
        if (toolContainer == null) {
            return;
        }
        toolContainer.removeAllViews();
        List<Oper> operList = homeOper == null ? null : homeOper.getOperList();
        if (CollectionUtils.isEmpty(operList)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(toolContainer.getContext());
        int count = Math.min(operList.size(), MAX_TOOL_COUNT);
        for (int i = 0; i < count; i++) {
            final Oper oper = operList.get(i);
            if (oper == null) {
                continue;
            }
            final int position = i;
            View itemView = inflater.inflate(R.layout.page_home_tool_item, toolContainer, false);
            FrescoImageView iconImage = itemView.findViewById(R.id.fivToolIcon);
            TextView titleText = itemView.findViewById(R.id.tvToolTitle);
            iconImage.setImageUri(oper.getPic());
            titleText.setText(oper.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopOperClick(position, oper);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            toolContainer.addView(itemView, params);
        }
    }

    public interface ToolListener {
        void onTopOperClick(Integer position, Oper oper);
    }
}
