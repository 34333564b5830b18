/*
 * A custom FrameLayout that inflates a search bar, sets its background and forwards taps on it to
 * a registered listener. It keeps a lazily created HotWord and a reference to the hint text view.
 * The listener is read at click time, so it can be set or replaced after construction.
 */
package com.lanrito.card.page.main.home.pager.recnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.bu.oper.bean.HotWord;

public class SearchBarLayout extends FrameLayout {

    private HotWord hotWord; // 搜索热词
    private TextView searchHitView; // 搜索框提示热词
    private SearchBarClickListener searchBarClickListener;

    public SearchBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.page_main_home_pager_rec_new_home_search_view, this);
        // inflate with this as the root returns this layout itself, so the click listener covers
        // the whole bar; with no listener set, a tap does nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchBarClickListener != null) {
                    searchBarClickListener.onSearchBarClick();
                }
            }
        });
        setBackgroundResource(R.mipmap.main_new_home_search_bar_background);
        searchHitView = findViewById(R.id.tvSearchHit);
    }

    /**
     * Creates an empty HotWord on the first call and returns that same instance afterwards, so
     * callers get a non-null object.
     */
    public HotWord getHotWord() {
        return null == hotWord ? hotWord = new HotWord() : hotWord;
    }

    /**
     * Passing null turns later taps into no-ops.
     */
    public void setSearchBarClick(SearchBarClickListener searchBarClickListener) {
        this.searchBarClickListener = searchBarClickListener;
    }

    public interface SearchBarClickListener {
        void onSearchBarClick();
    }

}
