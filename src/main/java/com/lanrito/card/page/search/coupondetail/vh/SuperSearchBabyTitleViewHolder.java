/*
 * Shows the title row of the recommended-items section on the search detail page. bindTitle writes
 * the title text and shows the arrow only when the title reports no description picture.
 * onBindItemView makes the whole row clickable, with the holder as its own listener. ButterKnife
 * finds the views in the constructor, so they are set before either method runs.
 */
package com.lanrito.card.page.search.coupondetail.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.view.CpTextView;

/**
 * 超级搜索详情页，宝贝的精品推荐Title
 */
public class SuperSearchBabyTitleViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.cpShopRecommendTitle)
    CpTextView cpShopRecommendTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    public SuperSearchBabyTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_super_search_detail_baby_vh_title);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindItemView(View itemView) {
        // PatchProxy reports isSupported when a patch for this method is installed in
        // changeQuickRedirect; the patch then runs and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15457, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);
    }

    public void bindTitle(BabyDetailTitle detailTitle) {
        if (PatchProxy.proxy(new Object[]{detailTitle}, this, changeQuickRedirect, false, 15458, new Class[]{BabyDetailTitle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null title leaves the text and arrow state from the previous bind in place.
        if (detailTitle == null) {
            return;
        }

        cpShopRecommendTitle.setText(detailTitle.getTitle());
        // The arrow is visible when isDescPicNull is true and gone otherwise.
        if (detailTitle.isDescPicNull()) {
            ViewUtils.setVisible(ivArrow);
        } else {
            ViewUtils.setGone(ivArrow);
        }
    }
}
