/*
 * Holds the search list row shown when a search times out: the constructor inflates the timeout
 * layout, and onBindItemView caches its container, icon, main tip and extra-action views and makes
 * the whole row clickable, with the holder itself as listener.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.ui.common.UiEmptyPlaceholder;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * @description 搜索结果列表-单列 超时 ViewHolder
 */
public class SearchListItemTimeOutViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {

    /**
     * Robust patch hook; onBindItemView skips its own body when a patch reports it handled the
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* 提示容器 */
    private LinearLayout contentContainer;
    /* 提示图标 */
    private ImageView tipsIcon;
    /* 主提示 */
    private SqkbTextView mainTipsView;
    /* 额外操作 */
    private SqkbTextView extraActionView;

    public SearchListItemTimeOutViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_module_list_item_time_out_vh);
    }


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21129, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        contentContainer = itemView.findViewById(R.id.miss_content_container);
        tipsIcon = itemView.findViewById(R.id.iv_tips_icon);
        mainTipsView = itemView.findViewById(R.id.tv_main_tips);
        extraActionView = itemView.findViewById(R.id.tv_extra_action);
        // The whole row, not only the extra-action text, reports taps to this holder.
        itemView.setOnClickListener(this);
    }

    public void bindData(UiEmptyPlaceholder model) {

    }
}
