/*
 * Shows one recommended-words row in the single-column search result list: a bold title from the
 * model's source text above a FlowLayout of tappable word tags. The constructor inflates the row
 * layout and onBindItemView caches the title and tag container. bindData relies on those cached
 * views and rebuilds the tags from the word list each time a model is bound. Every method first
 * offers its call to Robust's PatchProxy and, when a patch reports it handled the call, returns
 * that outcome instead of running its own body.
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
 * @description 搜索结果列表-单列 普通推词 ViewHolder
 */
public class SearchListItemSingleNormalRecWordViewHolder extends ExRvItemViewHolderBase implements ScreenConstants {

    /**
     * Robust patch hook shared by all instances; each method hands it to PatchProxy.proxy together
     * with its own arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /* 标签容器 */
    private FlowLayout tagFlowLayout;
    /* 文案 */
    private SqkbTextView titleView;

    public SearchListItemSingleNormalRecWordViewHolder(ViewGroup parent) {
        super(parent, R.layout.search_module_list_item_single_rec_word_vh);
    }


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21121, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Looks the views up once from the inflated layout; bindData dereferences these fields, so
        // it must only run after this method.
        tagFlowLayout = itemView.findViewById(R.id.flTag);
        titleView = itemView.findViewById(R.id.tvTitle);
        // Makes the paint draw synthetic bold, so the title looks bold with whatever typeface the
        // view already has.
        titleView.getPaint().setFakeBoldText(true);
    }

    public void bindData(SearchWordInfo searchWordInfo) {
        if (PatchProxy.proxy(new Object[]{searchWordInfo}, this, changeQuickRedirect, false, 21122, new Class[]{SearchWordInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null model is replaced by an empty one so the getter calls below need no null checks;
        // the title and tags then show whatever that empty model holds.
        if (null == searchWordInfo) {
            searchWordInfo = new SearchWordInfo();
        }

        titleView.setText(searchWordInfo.getSource());

        // Holders are reused for different rows, so tags left from the previous model are dropped
        // first; without this, tags from earlier bindings would pile up.
        if (tagFlowLayout.getChildCount() > 0) {
            tagFlowLayout.removeAllViews();
        }

        // 词
        if (!CollectionUtils.isEmpty(searchWordInfo.getWords())) {
            // One tag per list entry, in list order; null entries become empty-text tags rather
            // than being skipped, and each tag gets its own freshly built layout params.
            for (int i = 0; i < CollectionUtils.size(searchWordInfo.getWords()); i++) {
                TextView textView = createTagView(StringUtils.nullToEmpty(searchWordInfo.getWords().get(i)), 0xFF666666);
                tagFlowLayout.addView(textView, createTagLayoutParams());
            }
        }

    }

    private TextView createTagView(String word, int textColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{word, textColor}, this, changeQuickRedirect, false, 21123, new Class[]{String.class, int.class}, TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }

        // 标签
        TextView tagView = new TextView(getItemView().getContext());
        // 12 dp of horizontal padding and none vertically; together with one line and end
        // ellipsis, a word wider than the fixed tag width is cut with an ellipsis.
        tagView.setPadding(DensityUtils.dpToPx(getItemView().getContext(), 12), 0,
                DensityUtils.dpToPx(getItemView().getContext(), 12), 0);
        tagView.setLines(1);
        tagView.setTypeface(TypefaceHelper.getDefaultTypeface());
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tagView.setTextColor(textColor);
        tagView.setText(word);
        tagView.setBackgroundResource(R.drawable.shape_search_white_corner_bg);
        tagView.setGravity(Gravity.CENTER);
        // The word is kept on the view itself and the holder is the click listener, so the clicked
        // view carries which word was tapped.
        tagView.setTag(word);
        tagView.setOnClickListener(this);
        return tagView;
    }

    private ViewGroup.LayoutParams createTagLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21124, new Class[0], ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (ViewGroup.LayoutParams) result.result;
        }

        // Width fits four tags across: screenWidthPx from ScreenConstants minus 34 dp, divided by
        // four with the remainder dropped. For example, if 34 dp came to 102 px on a 1080 px
        // screen, each tag would be (1080 - 102) / 4 = 244 px wide. Height is a fixed 33.6 dp.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams((screenWidthPx - DensityUtils.dpToPx(getItemView().getContext(), 34)) / 4, DensityUtils.dpToPx(getItemView().getContext(), 33.6f));
        // 3 dp on every side, so neighbouring tags sit 6 dp apart.
        layoutParams.leftMargin = DensityUtils.dpToPx(getItemView().getContext(), 3);
        layoutParams.rightMargin = DensityUtils.dpToPx(getItemView().getContext(), 3);
        layoutParams.topMargin = DensityUtils.dpToPx(getItemView().getContext(), 3);
        layoutParams.bottomMargin = DensityUtils.dpToPx(getItemView().getContext(), 3);
        return layoutParams;
    }
}
