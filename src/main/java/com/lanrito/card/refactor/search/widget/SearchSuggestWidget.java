package com.lanrito.card.refactor.search.widget;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.search.main.result.bean.SearchSuggest;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.rentalor.ui.ActivityContentView;

/**
 * 搜索列表-平台切换建议条：当前平台结果较少时，提示去另一个平台看看，点击切到该平台。
 * SearchSuggest 的 type 为目标平台的 id。
 */
public class SearchSuggestWidget extends ActivityContentView {

    public interface SuggestListener {
        /**
         * 用户点击建议条，切到建议的平台
         */
        void onTabSelected(PlatformTab tab);

        /**
         * 建议条展示出来
         */
        void onSuggestSelected(SearchSuggest suggest);
    }

    private TextView suggestView;
    private SuggestListener listener;
    private SearchSuggest suggest;

    public SearchSuggestWidget(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        suggestView = new TextView(activity);
        int padding = DensityUtils.dpToPx(activity, 12.0f);
        suggestView.setPadding(padding, padding / 2, padding, padding / 2);
        suggestView.setTextSize(13);
        suggestView.setTextColor(0xFF313134);
        suggestView.setBackgroundColor(0xFFFFF4E5);
        suggestView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        suggestView.setLayoutParams(params);
        suggestView.setOnClickListener(v -> {
            if (suggest == null) {
                return;
            }
            hide();
            if (listener != null) {
                listener.onTabSelected(PlatformTab.transport(suggest.getType()));
            }
        });
        suggestView.setVisibility(View.GONE);
        return suggestView;
    }

    public void setListener(SuggestListener listener) {
        this.listener = listener;
    }

    /**
     * 展示建议：前半句为普通文字，后半句（平台名）高亮。
     */
    public void bindSuggest(SearchSuggest suggest) {
        this.suggest = suggest;
        if (suggest == null) {
            hide();
            return;
        }
        String pre = StringUtils.nullToEmpty(suggest.getSugSearchTextPre());
        String end = StringUtils.nullToEmpty(suggest.getSugSearchTextEnd());
        if (StringUtils.isEmpty(pre) && StringUtils.isEmpty(end)) {
            hide();
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(pre).append(end);
        text.setSpan(new ForegroundColorSpan(0xFFFF4444), pre.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        suggestView.setText(text);
        show();
        if (listener != null) {
            listener.onSuggestSelected(suggest);
        }
    }
}
