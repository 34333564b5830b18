/*
 * Shows the heading text for a recommendation section in a list item, taking it from a
 * CouponDetailTitle. The constructor inflates its own layout and binds the title view, and
 * bindTitle copies the title's text into that view.
 */
package com.lanrito.card.page.shop.vh;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.shop.bean.CouponDetailTitle;
import com.lanrito.card.view.CpTextView;

/**
 * 描述：推荐标题view holder。
 *
 */
public class ShopRecommendTitleViewHolder extends ExRvItemViewHolderBase{
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.cpShopRecommendTitle)
    CpTextView cpShopRecommendTitle;
    public ShopRecommendTitleViewHolder(ViewGroup root) {
        super(root, R.layout.page_shop_recommend_vh_title);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindItemView(View view) {

    }

    /**
     * 设置标题。
     * @param title 标题数据
     */
    public void bindTitle(CouponDetailTitle title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 16385, new Class[]{CouponDetailTitle.class}, Void.TYPE).isSupported) {
            return;
        }
        // title must not be null, because it is read without a check.
        cpShopRecommendTitle.setText(title.getTitle());
    }
}
