/*
 * Binds rows for the knock coupon detail list. Shop rows are bound with their DetailShop and then
 * have their coupon text, score layout and recommendation container hidden. Every other holder
 * type uses the parent adapter's binding.
 */
package com.lanrito.card.page.knock.adapter;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.page.balance.purchase.presenter.SimpleBaseDetailAdapter;
import com.lanrito.card.page.product.bean.DetailShop;
import com.lanrito.card.page.product.vh.ShopDetailItemViewHolder;

/**
 * 抢券详情页面适配器 去除‘领券’按钮
 */
public class KnockDetailAdapter extends SimpleBaseDetailAdapter{

  @Override
  public void bindHolder(ExRvItemViewHolderBase holder, int position) {
    if (holder instanceof ShopDetailItemViewHolder) {
      ShopDetailItemViewHolder shopDetailItemViewHolder = (ShopDetailItemViewHolder) holder;
      shopDetailItemViewHolder.bindShop((DetailShop) getItem(position));
      // Hiding runs after bindShop, so it overrides whatever visibility bindShop set.
      shopDetailItemViewHolder.hideAllCouponText();
      shopDetailItemViewHolder.hideScoreLayout();
      shopDetailItemViewHolder.hideRecContainer();
    } else {
      super.bindHolder(holder, position);
    }
  }
}
