/*
 * Adapter for search suggestion rows built from HotelHotWord items. Each holder inflates the
 * suggestion layout and looks up its views once in onBindItemView. Taps on the row container are
 * forwarded to the base adapter's item click dispatch along with the bound position. setKeyword
 * stores the current query, and bindSuggestHolder passes it to each holder so the matching part of
 * the word is highlighted. The score text and its separator line appear only when a score is
 * present.
 */
package com.lanrito.card.page.hotel.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.search.bean.HotelHotWord;

public class SearchSuggestAdapter extends ExRvAdapterBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at bind time, so a new keyword only affects rows bound after setKeyword; rows already
     * on screen keep their old highlight until rebound.
     */
    private String keyword;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 9454, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (proxy.isSupported) {
            return (ExRvItemViewHolderBase) proxy.result;
        }
        return createSuggestHolder(parent, position);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase baseHolder, int position) {
        if (PatchProxy.proxy(new Object[]{baseHolder, new Integer(position)}, this, changeQuickRedirect, false, 9453, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because createItemHolder only creates ViewHolderSuggest.
        bindSuggestHolder((ViewHolderSuggest) baseHolder, position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public ViewHolderSuggest createSuggestHolder(ViewGroup parent, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 9451, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolderSuggest.class);
        if (proxy.isSupported) {
            return (ViewHolderSuggest) proxy.result;
        }
        return new ViewHolderSuggest(parent);
    }

    public void bindSuggestHolder(ViewHolderSuggest holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9452, new Class[]{ViewHolderSuggest.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter's data must hold HotelHotWord items for this cast to succeed.
        HotelHotWord item = (HotelHotWord) getItem(position);
        holder.bindWord(item, keyword);
    }

    public static final class ViewHolderSuggest extends ExRvItemViewHolderBase {

        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        private TextView scoreView;
        private TextView locationView;
        private View suggestLayout;
        private View lineView;
        private View dividerView;

        public ViewHolderSuggest(ViewGroup parent) {
            super(parent, R.layout.hotel_page_search_suggest_vh);
        }

        @Override
        public void onBindItemView(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9455, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The views are cached in fields here so bindWord can use them directly; bindWord
            // depends on this lookup having already run for the holder.
            titleView = (TextView) v.findViewById(R.id.tv_title);
            scoreView = (TextView) v.findViewById(R.id.tv_score);
            locationView = (TextView) v.findViewById(R.id.tv_location);
            suggestLayout = v.findViewById(R.id.cl_suggest);
            lineView = v.findViewById(R.id.vi_line);
            dividerView = v.findViewById(R.id.vi_divider);

            // Only the container gets the listener, and onClick checks its id, so clicks from any
            // other view routed here are ignored.
            suggestLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9456, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (v.getId() == R.id.cl_suggest) {
                // The row is reported with the position the base holder says it is bound to.
                dispatchItemClick(v, getBoundPosition());
            }
        }

        public void bindWord(HotelHotWord item, String keyword) {
            if (PatchProxy.proxy(new Object[]{item, keyword}, this, changeQuickRedirect, false, 9457, new Class[]{HotelHotWord.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The word is passed with the current keyword to SpanUtils to highlight the keyword
            // within it; the colour and boolean arguments go through unchanged.
            titleView.setText(SpanUtils.createHighlightSpannable(item.getWord(), keyword, 0xFF449AFF, true));
            // Both views are toggled together in each branch because a reused holder may still
            // carry the visibility of an earlier row. E.g. an empty score hides both views, while
            // "4.6" shows "4.6分" with the line.
            if (StringUtils.isEmpty(item.getScore())) {
                ViewUtils.setGone(scoreView);
                ViewUtils.setGone(lineView);
            } else {
                scoreView.setText(String.format("%s分", item.getScore()));
                ViewUtils.setVisible(scoreView);
                ViewUtils.setVisible(lineView);
            }
            // The description is set on every bind, whatever the score was.
            locationView.setText(item.getDesc());
        }
    }
}
