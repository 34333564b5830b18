/*
 * Fills one search suggestion row. onBindItemView looks up the title, coupon and suggest-up views
 * and registers the holder itself as click listener on the title and suggest-up views. bindItem
 * then writes the word, highlighted against the typed search word, and the coupon text into them.
 * bindItem relies on those lookups, so onBindItemView must have run first.
 */
package com.lanrito.card.refactor.search.suggest.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.suggest.model.SearchSuggestItem;
import com.lanrito.card.refactor.search.suggest.model.SuggestDataMark;
import com.lanrito.card.refactor.search.suggest.model.SuggestItemData;

/**
 * 搜索联想词条ViewHolder
 */
public class SearchSuggestViewholder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView couponView;
    private View suggestUpView;

    public SearchSuggestViewholder(ViewGroup parent) {
        super(parent, R.layout.page_search_main_suggest_vh_text);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21338, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        couponView = (TextView) itemView.findViewById(R.id.tvCoupon);
        suggestUpView = itemView.findViewById(R.id.viSugUp);
        // The coupon view gets no click listener, so taps on it are not routed to the holder.
        titleView.setOnClickListener(this);
        suggestUpView.setOnClickListener(this);
    }

    public void bindItem(CommonListAdapter adapter, @NonNull ExRvItemViewHolderBase holder, int position, SuggestItemData data, SuggestDataMark dataMark) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data, dataMark}, this, changeQuickRedirect, false, 21339, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, Integer.TYPE, SuggestItemData.class, SuggestDataMark.class}, Void.TYPE).isSupported) {
            return;
        } else if (data == null) {
            return;
        }
        // The payload and the searchWord and suggestStyle extras all go through
        // TypeConverter.cast; when the payload cast yields null, a new empty SearchSuggestItem is
        // used so the setters below still run.
        SearchSuggestItem suggestItem = (SearchSuggestItem) TypeConverter.cast(data.getPayload(), SearchSuggestItem.class);
        String searchWord = (String) TypeConverter.cast(data.getExtra("searchWord"), String.class);
        String suggestStyle = (String) TypeConverter.cast(data.getExtra("suggestStyle"), String.class);
        SearchSuggestItem item = suggestItem;
        if (suggestItem == null) {
            item = new SearchSuggestItem();
        }
        // Each bound row replaces the title a recycled holder showed before; a null data returns
        // earlier and leaves the old texts in place.
        titleView.setText(SpanUtils.createHighlightSpannable(item.getWord(), searchWord, 0xffb4babe, true));
        // Calling equalsIgnoreCase on the literal tolerates a null style; only "B" or "b" shows
        // the coupon text, and every other value sets GONE so the line takes no space.
        if ("B".equalsIgnoreCase(suggestStyle)) {
            couponView.setVisibility(View.VISIBLE);
            couponView.setText(item.getDesc());
        } else {
            couponView.setVisibility(View.GONE);
        }
    }
}
