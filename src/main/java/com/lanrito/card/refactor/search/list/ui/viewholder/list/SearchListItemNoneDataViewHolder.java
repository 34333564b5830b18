/*
 * Shows the empty-result placeholder for a search list. The whole row sends taps to this holder.
 * bindData makes the main tip visible and shows the extra action only for PlatformTab.TB, wiring
 * that action's taps to the holder as well; the icon and the second tip keep whatever the layout
 * defines.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.list.model.ui.common.PlatformTabHolder;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 搜索结果列表 - 空数据项
 */
public class SearchListItemNoneDataViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {
    private LinearLayout contentContainer;
    private ImageView tipsIcon;
    private SqkbTextView mainTipsView;
    private SqkbTextView secondTipsView;
    private SqkbTextView extraActionView;

    public SearchListItemNoneDataViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_module_list_item_none_data_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        contentContainer = itemView.findViewById(R.id.miss_content_container);
        tipsIcon = itemView.findViewById(R.id.iv_tips_icon);
        mainTipsView = itemView.findViewById(R.id.tv_main_tips);
        secondTipsView = itemView.findViewById(R.id.tv_second_tips);
        extraActionView = itemView.findViewById(R.id.tv_extra_action);
        // The whole row is clickable, not just the extra action.
        itemView.setOnClickListener(this);
    }

    public void bindData(PlatformTabHolder dataHolder) {
        ViewUtils.setVisible(mainTipsView);
        // dataHolder is dereferenced directly, so callers must pass a non-null holder.
        if (dataHolder.getPlatformTab() == PlatformTab.TB) {
            ViewUtils.setVisible(extraActionView);
            // The extra action shares the holder's click listener, so the handler has to tell it
            // apart from a tap on the row by the view it receives.
            extraActionView.setOnClickListener(this);
        } else {
            ViewUtils.setGone(extraActionView);
        }
    }

}
