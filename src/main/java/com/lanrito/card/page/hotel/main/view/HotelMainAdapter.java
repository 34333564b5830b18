/*
 * Feeds the hotel home list, where each item is mapped to a view type by its value. That type
 * picks the holder and tells getSpanCount how many spans the row takes. Two fixed strings in the
 * data mark a title row and an empty/error row, and HotelRebate objects become recommendation
 * cards. mainPosition must be set before card holders are created, because it is copied into each
 * one when it is made. Each method first defers to PatchProxy when that reports support.
 */
package com.lanrito.card.page.hotel.main.view;

import android.view.ViewGroup;

import com.rentalor.widget.rv.view.SpanCountProvider;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;
import com.lanrito.card.page.hotel.main.view.widget.HotelMainErrorViewHolder;
import com.lanrito.card.page.hotel.main.view.widget.HotelMainRecommendItemViewHolder;
import com.lanrito.card.page.hotel.main.view.widget.HotelMainTitleViewHolder;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;

/**
 * 酒店首页-列表 Adapter
 */

public class HotelMainAdapter extends SqkbRvViewHolderAdapter implements SpanCountProvider {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed to each rebate holder's setImageWidth when the holder is created. Holders made before
   * setMainPosition keep the earlier value, which is 0 by default.
   */
  private int mainPosition;

  @Override
  public BaseRvItemViewHolder createRawHolder(ViewGroup parent, int viewType) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9394, new Class[]{ViewGroup.class, int.class}, BaseRvItemViewHolder.class);
    if (proxyResult.isSupported) {
      return (BaseRvItemViewHolder) proxyResult.result;
    }
    // Types 1 to 3 come from getDataViewType. Any other type, including 0 for unrecognised items,
    // falls through to the base adapter.
    if (viewType == 1) {//精选标题
      return new HotelMainTitleViewHolder(parent);
    } else if (viewType == 2) {//补贴
      HotelMainRecommendItemViewHolder holder = new HotelMainRecommendItemViewHolder(parent);
      holder.setImageWidth(mainPosition);
      return holder;
    } else if (viewType == 3) {//错误
      return new HotelMainErrorViewHolder(parent);
    }
    return super.createRawHolder(parent, viewType);
  }

  @Override
  public void bindHolder(BaseRvItemViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9395, new Class[]{BaseRvItemViewHolder.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    // Binding is left entirely to the holder, with this adapter passed in and a null final
    // argument.
    holder.bind(this, holder, position, null);
  }

  @Override
  public int getDataViewType(int position) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9396, new Class[]{Integer.TYPE}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }
    Object data = getItem(position);
    // The title and empty-result markers are plain strings compared by value, while rebates are
    // matched by type. For example, the list [title string, rebate, rebate] yields types 1, 2, 2.
    if (ObjectUtils.equal("为您推荐", data)) {
      return 1;
    } else if (data instanceof HotelRebate) {
      return 2;
    } else if (ObjectUtils.equal("暂无推荐", data)) {
      return 3;
    }
    return 0;
  }

  @Override
  public int getSpanCount(int position) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9397, new Class[]{Integer.TYPE}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return ((Integer) proxyResult.result).intValue();
    }
    // For example, with the title marker at position 0 and rebates at 1 and 2, the spans are 2, 1,
    // 1. In a two-span grid the title then fills its row and the two rebates share the next one.
    int viewType = getDataViewType(position);
    // 标题和错误布局占满整行
    return (viewType == 1 || viewType == 3) ? 2 : 1;
  }

  /**
   * Call this before the list creates its holders, because later changes do not reach holders that
   * already exist.
   */
  public void setMainPosition(int mainPosition) {
    this.mainPosition = mainPosition;
  }
}
