/*
 * Shows a tip line for sparse search results together with a horizontally scrolling row of
 * recommended words. The tip is assembled as an icon span, a prefix, a highlighted replacement and
 * an ending. bindData stores the data, toggles the top divider and feeds rec_list to the adapter
 * that initTagList created once per view. A tap on a word goes through onTagClick, which stamps
 * the item with the tips' local trace id, puts it on the view as its tag and hands the view to the
 * holder's onClick. TagItemDecoration spaces the words so the first and last items get wider outer
 * gaps.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.list;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.LessResultRecItem;
import com.lanrito.card.refactor.search.list.model.ui.SearchLessResultTips;
import com.lanrito.card.refactor.search.list.ui.adapter.SearchLessResultTipsRecWordAdapter;

public class SearchListItemLessResultTipsViewHolder extends ExRvItemViewHolderBase {
    private TextView tipsView;
    private ExRecyclerView tagRecyclerView;
    private View topDivider;

    private SearchLessResultTipsRecWordAdapter adapter;
    private SearchLessResultTips lessResultTips;

    public SearchListItemLessResultTipsViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_module_list_item_less_result_tips_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        tipsView = itemView.findViewById(R.id.no_coupon_try_rec_tips);
        tagRecyclerView = itemView.findViewById(R.id.rvTag);
        topDivider = itemView.findViewById(R.id.top_divider);
        // The adapter and decoration are set up once here, so bindData only swaps data and never
        // stacks decorations.
        initTagList(itemView);
    }

    /**
     * 数据绑定
     */
    public void bindData(SearchLessResultTips data) {
        if (data == null) {
            data = new SearchLessResultTips();
        }
        // Kept so that onTagClick can later copy this bind's local trace id onto the tapped item.
        this.lessResultTips = data;
        SpannableStringBuilder sb = new SpannableStringBuilder();

        //图标
        SpannableString iconSp = new SpannableString("#shopIcon");
        // The image span covers the whole placeholder text, so only the icon shows in its place.
        iconSp.setSpan(new ImageSpan(tipsView.getContext(), R.mipmap.no_coupon_but_rec_tip_zw_icon, ImageSpan.ALIGN_BASELINE), 0, iconSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(iconSp);
        // Only the prefix is null-guarded here; the replacement is drawn at size 15 in red, and
        // the ending goes in as given.
        sb.append(SpanUtils.createSpannable(StringUtils.nullToEmpty(data.getTips_prefix()), 15));
        sb.append(SpanUtils.createSpannableWithSize(data.getTips_replacement(), 15, 0xFFFF2220));
        sb.append(SpanUtils.createSpannable(data.getTips_end(), 15));
        tipsView.setText(sb);

        if (data.isUiTopDivider()) {
            ViewUtils.setVisible(topDivider);
        } else {
            ViewUtils.setGone(topDivider);
        }

        adapter.setItems(data.getRec_list());
        // Resetting to -1, a position no item has, stops a selection from an earlier bind carrying
        // over to the new list.
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        // The listener is set again on every bind; its lambda routes taps to this holder's
        // onTagClick.
        adapter.setClickListener((view, position) -> onTagClick(view, position));

        if (adapter.getItemCount() > 0) {
            // Scrolling back to the start keeps a reused holder from showing the previous list's
            // scroll offset; an empty list hides the row.
            tagRecyclerView.scrollToPosition(0);
            ViewUtils.setVisible(tagRecyclerView);
        } else {
            ViewUtils.setGone(tagRecyclerView);
        }
    }

    //--------- private helper ---------//

    private void onTagClick(View view, int position) {
        LessResultRecItem data = adapter.getItem(position);
        // lessResultTips is null only before the first bind; a null item still becomes the view's
        // tag, just without a trace id.
        if (null != lessResultTips && null != data) {
            data.setLocalTraceId(lessResultTips.getLocalTraceId());
        }
        view.setTag(data);
        // Because the item was set as the view's tag first, the holder's click handling receives
        // the tapped data along with the view.
        onClick(view);
    }

    private void initTagList(View itemView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);
        adapter = new SearchLessResultTipsRecWordAdapter();
        tagRecyclerView.setAdapter(adapter);
        // Arguments are (right, left): 10dp between items and 14dp for the outer edges.
        TagItemDecoration itemDecoration = new TagItemDecoration(DensityUtils.dpToPx(itemView.getContext(), 10),
                DensityUtils.dpToPx(itemView.getContext(), 14));
        tagRecyclerView.addItemDecoration(itemDecoration);
    }

    public class TagItemDecoration extends ExRvDecoration {
        private int rightSpacing;
        private int leftSpacing;

        TagItemDecoration(int rightSpacing, int leftSpacing) {
            this.rightSpacing = rightSpacing;
            this.leftSpacing = leftSpacing;
        }

        @Override
        public void getViewHolderOffsets(Rect outRect,
                                         ExRvItemViewHolderBase holder,
                                         ExRecyclerView parent,
                                         RecyclerView.State state) {
            // The base offsets are computed first; the branches below then overwrite only the
            // sides they set.
            super.getViewHolderOffsets(outRect, holder, parent, state);
            //获取holder所属的position
            int position = holder.getBoundPosition();
            int itemCount = parent.getDataItemCount();
            // Example with 3 items: item 0 gets left 14dp and right 10dp, item 1 gets right 10dp,
            // and item 2 gets right 14dp. With a single item, this first branch wins.
            if (position == 0) {
                outRect.left = leftSpacing;
                outRect.right = rightSpacing;
            } else if (position == itemCount - 1) {
                // The last item takes the wider outer spacing on its right edge, mirroring the
                // first item's left gap.
                outRect.right = leftSpacing;
            } else {
                outRect.right = rightSpacing;
            }
        }
    }
}
