/*
 * Adapter for the collect list that maps each item to a view type, then builds and binds the
 * matching holder. getDataViewType returns 1 for a coupon, or 5 if the coupon is flagged as a
 * recommendation, 3 for GuessLikeTitle, 4 for TaobaoCartFavEmpty and -1 for anything else.
 * createItemHolder turns that number into a holder, and bindHolder picks what to bind from the
 * holder's class. CpCollectListFra reads the same type numbers to size grid spans, so changing a
 * number here changes the layout there.
 */
package com.lanrito.card.page.user.newcart.collect;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.user.newcart.bean.GuessLikeTitle;
import com.lanrito.card.page.user.newcart.bean.TaobaoCartFavEmpty;
import com.lanrito.card.page.user.newcart.holder.CartGuessLikeTitleHolder;
import com.lanrito.card.page.user.newcart.holder.CpCartTBFavEmptyHolder;
import com.lanrito.card.page.user.newcart.holder.CpCollectScViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * Desc: 收藏适配器
 */

public class CpCollectAdapter extends ExRvAdapterMulti<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private int cardWidth = 0;
  private final int spanCount = 5;

  public CpCollectAdapter() {
    // Width of a half-width card: the screen width, less 20dp (10dp outer margin on each side, see
    // CollectItemDecoration) and 7dp between the columns, then halved. For a 1080px screen at
    // density 3: (1080 - 60 - 21) / 2 = 499px, because integer division drops the half.
    cardWidth = (ScreenConstants.SCREEN_WIDTH - DensityUtils.dpToPx(CardApp.getAppContext(), 20.0F) - DensityUtils.dpToPx(CardApp.getAppContext(), 7.0F)) / 2;
  }

  @Override
  public int getDataViewType(int position) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17510, new Class[]{int.class}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }
    Object item = getItem(position);
    // A coupon flagged as a recommendation gets type 5 (NewStyleCateDcCardViewHolder, one grid
    // column). Any other coupon gets type 1 (CpCollectScViewHolder, full width).
    if (item instanceof Coupon) {
      //是否是 推荐数据
      if (((Coupon) item).isLocalIsRec()) {
        return 5;
      }
      return 1;
    }
    if (item instanceof GuessLikeTitle) {
      return 3;
    } else if (item instanceof TaobaoCartFavEmpty) {
      return 4;
    } else {
      return -1;
    }
  }

  @Override
  public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17511, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
    if (proxyResult.isSupported) {
      return (ExRvItemViewHolderBase) proxyResult.result;
    }
    switch (viewType) {
      case 1:
        return new CpCollectScViewHolder(parent);

      case 2: {
        CouponDcCardViewHolder holder = new CouponDcCardViewHolder(parent, cardWidth);
        return holder;
      }
      case 3:
        return new CartGuessLikeTitleHolder(parent);
      case 4:
        return new CpCartTBFavEmptyHolder(parent);
      case 5: {
        NewStyleCateDcCardViewHolder cardViewHolder = new NewStyleCateDcCardViewHolder(parent, cardWidth);
        return cardViewHolder;
      }

    }
    // Any type without a case, including -1 from getDataViewType, gets an empty holder instead of
    // null.
    return ExRvItemViewHolderEmpty.create(parent);
  }

  @Override
  public void bindHolder(ExRvItemViewHolderBase holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 17512, new Class[]{ExRvItemViewHolderBase.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    // Each holder class is paired with the item class that getDataViewType gave its type, so the
    // casts below rely on that mapping staying in step.
    Object item = getItem(position);
    if (holder instanceof CouponDcCardViewHolder) {
      ((CouponDcCardViewHolder) holder).bindCoupon((Coupon) item);
    } else if (holder instanceof CpCollectScViewHolder) {
      ((CpCollectScViewHolder) holder).hasNoAmount((Coupon) item);
    } else if (holder instanceof CpCartTBFavEmptyHolder) {
      ((CpCartTBFavEmptyHolder) holder).bind((TaobaoCartFavEmpty) item);
    } else if (holder instanceof NewStyleCateDcCardViewHolder) {
      ((NewStyleCateDcCardViewHolder) holder).bindCoupon((Coupon) item);
    }

  }


}
