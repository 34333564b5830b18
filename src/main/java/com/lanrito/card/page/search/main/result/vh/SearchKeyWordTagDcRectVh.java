package com.lanrito.card.page.search.main.result.vh;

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
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.search.main.result.bean.SearchRecWordInfo;
import com.lanrito.card.view.CpTextView;

import java.util.List;

/**
 * @Description：双列列表中的搜索推荐词卡片，每行两个词，点击词由列表的点击监听处理（词放在view的tag中）
 */
public class SearchKeyWordTagDcRectVh extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final int pageSource;
    private FlowLayout flowLayout;
    private CpTextView titleView;
    private SearchRecWordInfo recWordInfo;

    public SearchKeyWordTagDcRectVh(ViewGroup parent, int pageSource) {
        super(parent, R.layout.page_search_key_word_tag_dc_rect_vh);
        this.pageSource = pageSource;
    }

    @Override
    public void onBindItemView(View itemView) {
        flowLayout = (FlowLayout) itemView.findViewById(R.id.flTag);
        titleView = (CpTextView) itemView.findViewById(R.id.tvTitle);
        titleView.getPaint().setFakeBoldText(true);
    }

    public void bindRecWord(SearchRecWordInfo info) {
        this.recWordInfo = info;
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        List<String> words = info == null ? null : info.getRecWordList();
        if (CollectionUtils.isEmpty(words)) {
            return;
        }
        for (int i = 0; i < CollectionUtils.size(words); i++) {
            String word = StringUtils.nullToEmpty(words.get(i));
            if (StringUtils.isEmpty(word)) {
                continue;
            }
            flowLayout.addView(createTagView(word), createTagLayoutParams());
        }
    }

    public SearchRecWordInfo getRecWordInfo() {
        return recWordInfo;
    }

    public int getPageSource() {
        return pageSource;
    }

    private TextView createTagView(String word) {
        TextView tagView = new TextView(getItemView().getContext());
        int padding = DensityUtils.dpToPx(getItemView().getContext(), 6);
        tagView.setPadding(padding, 0, padding, 0);
        tagView.setSingleLine(true);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tagView.setTextColor(0xFF333333);
        tagView.setText(word);
        tagView.setBackgroundResource(R.drawable.page_search_result_ali_tag_bg);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTag(word);
        tagView.setOnClickListener(this);
        return tagView;
    }

    /**
     * 双列卡片占半屏，标签每行两个
     */
    private ViewGroup.LayoutParams createTagLayoutParams() {
        int cardWidth = ScreenConstants.screenWidthPx / 2 - DensityUtils.dpToPx(getItemView().getContext(), 15);
        return new ViewGroup.MarginLayoutParams(cardWidth / 2, DensityUtils.dpToPx(getItemView().getContext(), 36));
    }
}
