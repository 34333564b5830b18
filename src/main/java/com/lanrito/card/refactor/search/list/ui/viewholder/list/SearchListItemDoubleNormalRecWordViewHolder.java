/*
 * Renders a bold title and a set of word tags from a SearchWordInfo. onBindItemView looks up the
 * views once. bindData then clears the tags left from an earlier bind and adds one two-line
 * TextView per word, each half the constructor's width wide and 44dp tall. Each tag carries its
 * word as the view tag and sends taps to this holder, so the click path can tell which word was
 * chosen.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.list;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.view.FlowLayout;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class SearchListItemDoubleNormalRecWordViewHolder extends ExRvItemViewHolderBase {
    private FlowLayout tagFlowLayout;
    private SqkbTextView titleView;
    private int itemWidth;

    public SearchListItemDoubleNormalRecWordViewHolder(ViewGroup parent, int itemWidth) {
        super(parent, R.layout.search_module_list_item_double_rec_word_vh);
        this.itemWidth = itemWidth;
    }

    @Override
    public void onBindItemView(View itemView) {
        tagFlowLayout = itemView.findViewById(R.id.flTag);
        titleView = itemView.findViewById(R.id.tvTitle);
        // Fake bold is set once on the title's paint here, because the same title view is reused
        // for every bind.
        titleView.getPaint().setFakeBoldText(true);
    }

    /**
     * 数据绑定
     */
    public void bindData(SearchWordInfo data) {
        // A null argument is replaced by a default object, so the rest of the method needs no null
        // checks.
        if (data == null) {
            data = new SearchWordInfo();
        }
        titleView.setText(data.getSource());
        // The holder is reused for other rows, so the old tags have to be removed first, or words
        // from the previous bind would pile up.
        if (tagFlowLayout.getChildCount() > 0) {
            tagFlowLayout.removeAllViews();
        }
        if (!CollectionUtils.isEmpty(data.getWords())) {
            for (int i = 0; i < CollectionUtils.size(data.getWords()); i++) {
                // A null entry in the word list becomes an empty tag instead of failing.
                TextView tagView = createTagView(StringUtils.nullToEmpty(data.getWords().get(i)),
                        0xFF666666);
                tagFlowLayout.addView(tagView, createTagLayoutParams());
            }
        }
    }

    //--------- private helper ---------//

    private TextView createTagView(String tag, int textColorInt) {
        TextView tagTv = new TextView(getItemView().getContext());
        tagTv.setPadding(DensityUtils.dpToPx(getItemView().getContext(), 13), 0,
                DensityUtils.dpToPx(getItemView().getContext(), 14), 0);
        tagTv.setLines(2);
        tagTv.setTypeface(TypefaceHelper.getDefaultTypeface());
        tagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tagTv.setTextColor(textColorInt);
        tagTv.setText(tag);
        tagTv.setBackgroundResource(R.drawable.page_search_result_ali_tag_bg);
        tagTv.setGravity(Gravity.CENTER);
        tagTv.setTag(tag);
        // The word stored as the tag just above is how the holder's click handling learns which
        // tag was tapped.
        tagTv.setOnClickListener(this);
        return tagTv;
    }

    private ViewGroup.LayoutParams createTagLayoutParams() {
        // Width is half of itemWidth (1080px gives 540px) and height is 44dp, with no margins.
        return new ViewGroup.MarginLayoutParams(itemWidth / 2, DensityUtils.dpToPx(getItemView().getContext(), 44));
    }
}
