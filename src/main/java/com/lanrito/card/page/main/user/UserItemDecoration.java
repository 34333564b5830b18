/*
 * Draws one-pixel separators for the user page list in the page background colour, deciding for
 * each visible item from its view type and the data items before and after it. drawItems puts a
 * line under an item's bottom edge in one of two cases. The first is where the view type changes
 * (shouldDrawDivider), filtered further by position 0, blank type 3 and shouldSkipDivider. The
 * second, for other items, is where two consecutive TypedOperList entries carry different types.
 * drawOverItems adds an inset line on top of notification items that follow type 11 or 12. Both
 * passes skip pre-layout, null holders and the footer.
 */
package com.lanrito.card.page.main.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.main.user.bean.CountBean;
import com.lanrito.card.page.main.user.bean.TypedOperList;
import com.lanrito.card.page.main.user.vh.NotifyViewHolder;
import com.lanrito.card.page.main.user.vh.OperViewHolder;

/**
 * <pre>
 *     class    : UserItemDecoration
 *     describe : 分割线
 * </pre>
 */

public class UserItemDecoration extends ExRvDecoration {
     /**
      * Robust patch hook. When a patch installed here claims a method, that method's body is
      * skipped.
      */
     public static ChangeQuickRedirect changeQuickRedirect;
     /**
      * @field dividerHeight 分割线高度
      */
     private int dividerHeight = 1;
     private int spacing = 0;
     /**
      * Its colour is set once in the constructor from R.color.cp_page_bg, so every line drawn here
      * shares it.
      */
     private Paint dividerPaint = new Paint();

    public UserItemDecoration(Context context) {
        dividerPaint.setColor(ResourceHelper.getColor2(context, R.color.cp_page_bg));
    }

    @Override
    public void drawItems(Canvas c, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 12174, new Class[]{Canvas.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pre-layout runs with provisional positions during predictive animations, so lines drawn
        // then would sit against layouts that are about to change.
        if (state.isPreLayout()) {
            return;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            ExRvItemViewHolderBase holder = parent.getViewHolder(child);
            // Footer rows and children with no ExRv holder get no line.
            if (holder == null || holder instanceof ExRvItemViewHolderFooter) {
                continue;
            }

            // At position 0 the lookup below asks for index -1, and at the last row the type
            // lookup asks for position + 1. What comes back at those indices is decided by
            // ExRecyclerView.
            int position = parent.getChildAdapterPosition(child);
            /**
             * 前一个元素
             */
            Object beforeItem = parent.getDataItem(position - 1);
            Object item = parent.getDataItem(position);
            int curType = parent.getDataItemViewType(position);
            int afterType = parent.getDataItemViewType(position + 1);

            //需要绘制分割线的情况
            if (!(holder instanceof OperViewHolder) && shouldDrawDivider(parent, position)) {
                //第一个元素、留空类型以及特定的前后类型组合不画分割线
                if (position != 0 && !isBlankType(parent, position)) {
                    // Example: a CountBean at position - 1, current type 11 and next type 4 make
                    // shouldSkipDivider true, so no line is drawn even though the type changes.
                    if (!shouldSkipDivider(curType, beforeItem, item, afterType)) {
                        // The rect spans the child's width from its bottom edge down dividerHeight
                        // pixels (1 by default).
                        c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                                child.getBottom() + dividerHeight, dividerPaint);
                    }
                }
            } else {
                //绘制下方分割线
                if (hasDifferentTipType(beforeItem, item)) {
                    // Reached for OperViewHolder rows and for rows with no qualifying type change.
                    // For example, TypedOperList types 3 then 2 at positions p - 1 and p give a
                    // line under p.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, dividerPaint);
                }
            }
        }
    }

    @Override
    public void drawOverItems(Canvas c, ExRecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 12175, new Class[]{Canvas.class, ExRecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            ExRvItemViewHolderBase holder = parent.getViewHolder(child);
            if (holder == null || holder instanceof ExRvItemViewHolderFooter) {
                continue;
            }

            int position = parent.getChildAdapterPosition(child);
            // Only notification rows get a top line, and only when the row before has type 11 or
            // 12.
            if (holder instanceof NotifyViewHolder) {
                int beforeType = parent.getDataItemViewType(position - 1);
                if (beforeType == 12 || beforeType == 11) {
                    // The line is 1 px tall at the child's top and runs from 15 dp inside
                    // parent.getLeft() to 15 dp inside parent.getRight(). dpToPx converts for the
                    // screen density.
                    c.drawRect(parent.getLeft() + DensityUtils.dpToPx(parent.getContext(), 15.0F),
                            child.getTop(), parent.getRight() - DensityUtils
                                    .dpToPx(parent.getContext(), 15.0F), child.getTop() + 1,
                            dividerPaint
                    );
                }
            }
        }
    }

    /**
     * Leaves outRect untouched, adding no offsets for the lines drawn above.
     */
    @Override
    public void computeItemOffsets(Rect outRect, View view, ExRecyclerView parent, RecyclerView.State state) {

    }

    /**
     * @param parent        rv
     * @param position      position
     * @return 是否需要绘制分割线。类型变化处绘制，最后一项不需要绘制
     * @brief 是否需要绘制分割线
     */
    private boolean shouldDrawDivider(ExRecyclerView parent, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 12176, new Class[]{ExRecyclerView.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: types 2 then 4 pass the first test. Types 4 then 6 differ but are both mentor
        // types, so they get no line.
        int curType = parent.getDataItemViewType(position);
        int afterType = parent.getDataItemViewType(position + 1);
        return curType != afterType && !bothMentorTypes(curType, afterType) && position != parent.getDataItemCount();
    }

    /**
     * @param parent   rv
     * @param position position
     * @return 是否是留空的类型
     * @brief 是否是留空的类型
     */
    private boolean isBlankType(ExRecyclerView parent, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 12177, new Class[]{ExRecyclerView.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Type 3 marks a blank row, which never gets a line under it in drawItems.
        return parent.getDataItemViewType(position) == 3;
    }

    /**
     * @param curType 当前类型
     * @return 是否跳过分割线的绘制
     * @brief 是否跳过分割线的绘制
     */
    private boolean shouldSkipDivider(int curType, Object beforeItem, Object currentItem, int afterType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(curType), beforeItem, currentItem, new Integer(afterType)}, this, changeQuickRedirect, false, 12178, new Class[]{Integer.TYPE, Object.class, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Two routes lead to skipping: an earlier TypedOperList whose getType() is 3, or an
        // earlier CountBean with the current type 11 or 12. In both, the next type must be 13, 4,
        // 5 or 6. Every other combination returns false.
        if (beforeItem instanceof TypedOperList) {
            boolean isLeft = ((TypedOperList) beforeItem).getType() == 3;
            if (isLeft) {
                return afterType == 13 || afterType == 4 || afterType == 5 || afterType == 6;
            }
        } else if (beforeItem instanceof CountBean) {
            if ((curType == 11 || curType == 12)) {
                return afterType == 13 || afterType == 4 || afterType == 5 || afterType == 6;
            }
        }
        return false;
    }

    /**
     * @param curType   当前类型
     * @param afterType 后面类型
     * @return 两个类型是否都属于 4、5、6
     */
    private boolean bothMentorTypes(int curType, int afterType) {
        // True only when both types are among 4, 5 and 6. For example, 4 then 5 gives true, and 4
        // then 7 gives false.
        return (curType == 4 || curType == 5 || curType == 6) && (afterType == 4 || afterType == 5 || afterType == 6);
    }

    /**
     * @param beforeItem  上一个节点
     * @param currentItem 当前节点
     * @return 是否是两个不同的提示
     * @brief 是否是两个不同的提示
     */
    private boolean hasDifferentTipType(Object beforeItem, Object currentItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{beforeItem, currentItem}, this, changeQuickRedirect, false, 12179, new Class[]{Object.class, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False when either item is not a TypedOperList, so CountBean and other rows never trigger
        // this line.
        return (beforeItem instanceof TypedOperList && currentItem instanceof TypedOperList) && (((TypedOperList) beforeItem).getType() != ((TypedOperList) currentItem).getType());
    }
}
