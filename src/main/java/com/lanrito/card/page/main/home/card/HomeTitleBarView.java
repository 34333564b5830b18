/*
 * Drives the home page title bar: a right-side operation image, a left title showing either a hot
 * operation's title or the first recommended search word, and a right title taken from online
 * config. bind() clears the operation state, then shows or hides the image and reports a bound
 * operation to the listener. showTitle() fills the left title, notifies the listener, keeps the
 * word for clicks and persists it through app settings. Clicks on the three views go to the single
 * TitleActionListener with the rightOper and recWord stored by the last bind and showTitle calls.
 */
package com.lanrito.card.page.main.home.card;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ColorParser;
import com.lanrito.card.page.main.home.newest.bean.HomeTitleSearchRecWord;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * 首页顶部Title
 */
public class HomeTitleBarView extends ViewBasedActivity implements View.OnClickListener{

    private FrescoImageView rightOperImage;  //右侧oper
    private TextView leftTitleView;
    private TextView rightTitleView;
    /**
     * May be null; every callback site checks it first, so events before setListener are silently
     * dropped.
     */
    private TitleActionListener listener;

    private Oper hotOper;
    private Oper rightOper;
    /**
     * Last word accepted by showTitle; it is what title clicks report, and it stays null until
     * showTitle gets a non-null word.
     */
    private HomeTitleSearchRecWord recWord;

    public HomeTitleBarView(Activity activity, View convertView) {
        super(activity, convertView);
    }

    @Override
    public void initView(View contentView, Object... params) {
        rightOperImage = contentView.findViewById(R.id.fivRightOper);
        rightOperImage.setOnClickListener(this);
        // Starts hidden; only bind with a right operation makes it visible.
        ViewUtils.setGone(rightOperImage);

        leftTitleView = contentView.findViewById(R.id.tvTitleLeft);
        leftTitleView.setOnClickListener(this);
        rightTitleView = contentView.findViewById(R.id.tvTitleRight);
        rightTitleView.setOnClickListener(this);
    }

    public void setListener(TitleActionListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定数据
     */
    public void bind(HomeTitleSearchRecWord searchRecWord) {
        // Clearing first means a null searchRecWord, or one without a right operation, hides the
        // image instead of keeping the previous operation for clicks.
        hotOper = null;
        rightOper = null;
        if (searchRecWord != null) {
            rightOper = searchRecWord.getRightOper();
        }
        bindRightOper(rightOperImage, rightOper);
        if (listener != null) {
            // onOperBound fires only when an operation is present, not when the image is hidden.
            if (rightOper != null) {
                listener.onOperBound(rightOper);
            }
        }

        String rightWord = CpApp.getOnlineConfig().getNjHomeSearchBarRightTitle();
        // With an empty config value the right title keeps whatever text it already had.
        if (!StringUtils.isEmpty(rightWord)) {
            rightTitleView.setText(rightWord);
        }
    }

    /**
     * 绑定角标
     */
    private void bindRightOper(FrescoImageView bindView, Oper oper){
        // Each branch sets both the image URI and the visibility, so repeated binds switch between
        // shown and hidden without leftover state.
        if (oper == null) {
            bindView.setImageUriByLp((String)null);
            ViewUtils.setGone(bindView);
        } else {
            bindView.setImageUriByLp(oper.getPic());
            ViewUtils.setVisible(bindView);
        }
    }

    /**
     * 更新搜索词 数据
     */
    public void updateWord(HomeTitleSearchRecWord searchRecWord) {
        // Null input is ignored, leaving the title, the stored word and the saved word untouched.
        if (searchRecWord != null) {
            showTitle(searchRecWord);
        }
    }

    /**
     * 展示标题，有热门oper优先热门，其次推荐词
     */
    public void showTitle(HomeTitleSearchRecWord recWord){
        if (recWord == null) {
            return;
        }
        // A hot operation takes priority over recommended words; if neither exists the left text
        // is left as is, but the listener and the save below still run.
        if (recWord.hasOper()) {
            String hotWord = recWord.getHotOper().getTitle();
            // Falls back to opaque grey 0xFF666666 when the operation's colour value cannot be
            // parsed.
            int color = ColorParser.parseColorOrDefault(recWord.getHotOper().getColorNum(), 0xFF666666);
            leftTitleView.setText(hotWord);
            leftTitleView.setTextColor(color);
        } else if (recWord.hasRecWord()) {
            SpannableStringBuilder titleBuilder = buildRecWordText(recWord);
            leftTitleView.setText(titleBuilder);
            titleBuilder.clear();
        }
        if (listener != null) {
            listener.onWordChanged(recWord);
        }
        this.recWord = recWord;
        // Saved on every non-null call, including one where nothing new was shown.
        CpApp.getAppSettings().saveHomeTitleWord(this.recWord);
    }


    /**
     * Returns an empty builder when the word list is null, empty or starts with null; otherwise
     * only the first word is used, at size 14 in grey 0xFF666666.
     */
    private SpannableStringBuilder buildRecWordText(HomeTitleSearchRecWord recWord) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        if (recWord == null || recWord.getRecWord() == null
                || recWord.getRecWord().size() <= 0 || recWord.getRecWord().get(0) == null) {
            return titleBuilder;
        }
        SearchWord searchWord = recWord.getRecWord().get(0);
        titleBuilder.append(SpanUtils.createSpannableWithSize(searchWord.getShowWord(), 14, 0xFF666666));
        return titleBuilder;
    }

    /**
     * 点击处理，标题点击时 type 2=左侧标题， 1=右侧文案
     */
    @Override
    public void onClick(View view) {
        // The position codes sent to onTitleClick are 2 for the left title and 1 for the right
        // title, both with the stored recWord, which may be null.
        if (view.getId() == R.id.fivRightOper) {
            if (listener != null) {
                listener.onOperClick(rightOper);
            }
        } else if (view.getId() == R.id.tvTitleLeft) {
            if (listener != null) {
                listener.onTitleClick(recWord, 2);
            }
        } else if (view.getId() == R.id.tvTitleRight) {
            if (listener != null) {
                listener.onTitleClick(recWord, 1);
            }
        }
    }

    public interface TitleActionListener {
        public void onWordChanged(HomeTitleSearchRecWord recWord);
        public void onOperBound(Oper oper);
        public void onOperClick(Oper oper);
        public void onTitleClick(HomeTitleSearchRecWord recWord, int position);
    }



}
