/*
 * Shows a query-correction notice in one of two styles, chosen by QueryCorrect.getType(). Type 1
 * clears the tag and shows the corrected query, highlighted. The layout stacks vertically when the
 * text is long and sits side by side otherwise. Type 2 puts the bold corrected query in the tag
 * and shows the original query below it, in plain style. Any other type, or null data, leaves the
 * views as they were.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.list;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;

public class SearchListItemQueryCorrectViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {
    private LinearLayout contentLayout;
    private TextView correctTipsView;
    private TextView tagView;

    public SearchListItemQueryCorrectViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_module_list_item_query_correct_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        contentLayout = itemView.findViewById(R.id.llContent);
        correctTipsView = itemView.findViewById(R.id.tvQueryCorrectTips);
        tagView = itemView.findViewById(R.id.tvQueryCorrectTipTag);
        // Only the tips text reacts to taps; the tag and the container do not.
        correctTipsView.setOnClickListener(this);
    }

    /**
     * 数据绑定
     */
    public void bindData(QueryCorrect data) {
        if (data == null) {
            // Null data returns early, leaving the previous bind's content on screen.
            return;
        }
        Context context = contentLayout.getContext();
        if (data.getType() == 1) {
            // The tag is cleared so text from an earlier type-2 bind does not remain.
            tagView.setText("");
            String tips = data.getCorrectQuery();
            // Example: a 13-character query stacks vertically with a 6dp top gap, while a
            // 12-character one stays horizontal with a 6dp left gap. Both branches reset
            // orientation and margins because the holder is reused.
            if (!StringUtils.isEmpty(tips) && tips.length() > 12) {
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) correctTipsView.getLayoutParams();
                lp.setMargins(0, DensityUtils.dpToPx(context, 6), 0, 0);
                correctTipsView.setLayoutParams(lp);
            } else {
                contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) correctTipsView.getLayoutParams();
                lp.setMargins(DensityUtils.dpToPx(context, 6), 0, 0, 0);
                correctTipsView.setLayoutParams(lp);
            }
            correctTipsView.setText(tips);
            correctTipsView.setBackgroundResource(R.drawable.search_query_correct_tips_highlight_bg);
            correctTipsView.setTextColor(0xFFE38A24);
        } else if (data.getType() == 2) {
            SpannableStringBuilder sp = new SpannableStringBuilder();
            // The first and last appended spans are empty, so the visible text is only the
            // corrected query, bold, at size 15.
            sp.append(SpanUtils.createSpannableWithSize("", 15, 0xFF313134))
                    .append(SpanUtils.createSpannableWithStyle(data.getCorrectQuery(), 15, 0xFF313134, true))
                    .append(SpanUtils.createSpannableWithSize("", 15, 0xFF313134));
            tagView.setText(sp);
            correctTipsView.setText(data.getQuery());
            correctTipsView.setBackgroundResource(R.drawable.search_query_correct_tips_bg);

            // Type 2 is always vertical, so the original query appears below the tag.
            contentLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) correctTipsView.getLayoutParams();
            lp.setMargins(0, DensityUtils.dpToPx(context, 6), 0, 0);
            correctTipsView.setLayoutParams(lp);

            correctTipsView.setTextColor(0xFF313134);
        }
    }
}
