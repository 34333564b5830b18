/*
 * View holder for a recommendation title row in the new feed list. It hands the title layout to
 * the base holder, then onBindItemView caches the title text view from the item, and bindTitle
 * writes a CouponDetailTitle's title into it, so onBindItemView must run before bindTitle.
 */
package com.lanrito.card.page.newfeed.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class NewFeedRecommendTitleViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    SqkbTextView titleView;     // 标题（文案）


    public NewFeedRecommendTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_new_feed_recommend_vh_title);
    }


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12936, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Kept in a field so each later bindTitle call reuses this lookup instead of searching the
        // item view again.
        titleView = itemView.findViewById(R.id.cpShopRecommendTitle);
    }


    public void bindTitle(CouponDetailTitle couponDetailTitle) {
        if (PatchProxy.proxy(new Object[]{couponDetailTitle}, this, changeQuickRedirect, false, 12937, new Class[]{CouponDetailTitle.class}, Void.TYPE).isSupported) {
            return;
        }

        titleView.setText(couponDetailTitle.getTitle());
    }

}
