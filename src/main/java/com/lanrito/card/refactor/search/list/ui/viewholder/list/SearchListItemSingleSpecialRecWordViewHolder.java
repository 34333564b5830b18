/*
 * Shows the special variant of the single-column recommended-words row: a plain title above a
 * FlowLayout of word tags in darker text on a different background. The constructor inflates the
 * layout and onBindItemView caches the title and tag container. bindData needs those cached views
 * and rebuilds every tag from the model's word list on each bind. Each method first passes its
 * call to Robust's PatchProxy and returns early when a patch handled it.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.list;

import android.text.TextUtils;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * @description 搜索结果列表-单列 特殊推词 ViewHolder
 */
public class SearchListItemSingleSpecialRecWordViewHolder extends ExRvItemViewHolderBase implements ScreenConstants {

    /**
     * Robust patch hook; all methods of the class pass it to PatchProxy.proxy and skip their own
     * body when the result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* 标签容器 */
    private FlowLayout tagFlowLayout;
    /* 文案 */
    private SqkbTextView titleView;

    public SearchListItemSingleSpecialRecWordViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_module_list_item_single_special_rec_word_vh);
    }


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21125, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Caches the views that bindData writes to, so bindData must follow this call; unlike the
        // normal variant, the title keeps its regular weight.
        tagFlowLayout = itemView.findViewById(R.id.flTag);
        titleView = itemView.findViewById(R.id.tvTitle);
    }

    public void bindData(SearchWordInfo searchWordInfo) {
        if (PatchProxy.proxy(new Object[]{searchWordInfo}, this, changeQuickRedirect, false, 21126, new Class[]{SearchWordInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Substitutes an empty model for null so the getters below can be called without further
        // checks.
        if (null == searchWordInfo) {
            searchWordInfo = new SearchWordInfo();
        }

        titleView.setText(searchWordInfo.getSource());

        // Recycled holders still carry tags from the last bound row; clearing them keeps only the
        // current words.
        if (tagFlowLayout.getChildCount() > 0) {
            tagFlowLayout.removeAllViews();
        }

        // 词
        if (!CollectionUtils.isEmpty(searchWordInfo.getWords())) {
            // Adds one tag per entry in list order, turning null entries into empty text, and
            // builds a separate layout params object for every tag.
            for (int i = 0; i < CollectionUtils.size(searchWordInfo.getWords()); i++) {
                TextView textView = createTagView(StringUtils.nullToEmpty(searchWordInfo.getWords().get(i)), 0xFF313134);
                tagFlowLayout.addView(textView, createTagLayoutParams());
            }
        }

    }

    private TextView createTagView(String word, int textColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{word, textColor}, this, changeQuickRedirect, false, 21127, new Class[]{String.class, int.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }

        // 标签
        TextView tagView = new TextView(getItemView().getContext());
        tagView.setPadding(DensityUtils.dpToPx(getItemView().getContext(), 12), 0,
                DensityUtils.dpToPx(getItemView().getContext(), 12), 0);
        tagView.setLines(1);
        tagView.setTypeface(TypefaceHelper.getDefaultTypeface());
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tagView.setTextColor(textColor);
        tagView.setText(word);
        // Caps the width at about four ems; with end ellipsis, longer words are shortened with an
        // ellipsis even when the fixed tag width would fit more.
        tagView.setMaxEms(4);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setBackgroundResource(R.drawable.shape_search_sc_optimal_keyword_bg);
        tagView.setGravity(Gravity.CENTER);
        // Stores the word on the tag so the shared click listener, this holder, can tell which
        // word the clicked view shows.
        tagView.setTag(word);
        tagView.setOnClickListener(this);
        return tagView;
    }

    private ViewGroup.LayoutParams createTagLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21128, new Class[0], ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        }

        // Four tags per line: (screenWidthPx minus 60 dp) / 4 with integer division, 33 dp high.
        // If 60 dp were 180 px on a 1080 px screen, each tag would be (1080 - 180) / 4 = 225 px
        // wide.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((screenWidthPx - DensityUtils.dpToPx(getItemView().getContext(), 60)) / 4, DensityUtils.dpToPx(getItemView().getContext(), 33f));
        // Only left and top margins, 12 dp and 9 dp, so space comes before each tag and above it;
        // nothing is added on the right or below.
        layoutParams.leftMargin = DensityUtils.dpToPx(getItemView().getContext(), 12);
        layoutParams.topMargin = DensityUtils.dpToPx(getItemView().getContext(), 9f);
        return layoutParams;
    }
}
