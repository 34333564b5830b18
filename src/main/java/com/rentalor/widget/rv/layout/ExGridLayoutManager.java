/*
 * Lets a vertical scroll be split between the grid list and an OffsetProvider set through
 * setScrollOffsetHandler. Without a provider, scrolling is handled by GridLayoutManager unchanged.
 * With one, each scroll goes through up to three steps. First the list moves by the part that
 * clampScrollDelta allows, based on the provider's nested-scrolling top. The rest is then offered
 * to the provider through getOffsetAt. Finally the list scrolls whatever the provider did not
 * take.
 */
package com.rentalor.widget.rv.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.OffsetProvider;

/** 对GridLayoutManager添加扩展功能 */
public class ExGridLayoutManager extends GridLayoutManager {
    /**
     * Null until setScrollOffsetHandler is called; while it is null, scrollVerticallyBy hands the
     * whole delta to the superclass.
     */
    private OffsetProvider scrollOffsetHandler;

    public ExGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ExGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollOffsetHandler(OffsetProvider scrollOffsetHandler) {
        this.scrollOffsetHandler = scrollOffsetHandler;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (scrollOffsetHandler == null) {
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        // The return is dy whenever the handler took part of the remainder, so the caller sees the
        // whole delta as consumed; otherwise what the list moved in steps 1 and 3.
        int consume = 0;//自己处理
        // 1. 在自己消耗下滑之前，拿来给自定义消耗
        int scrollConsumed = clampScrollDelta(dy);
        // Holds the part of dy that has not yet been handed to the list or to the provider.
        int restDy = dy;

        if (scrollConsumed != 0) {
            // Subtracts the amount requested from the list, not the amount super reports it moved.
            restDy -= scrollConsumed;
            consume = super.scrollVerticallyBy(scrollConsumed, recycler, state);
        }
        // 2. 在自己消耗下滑之后，看还有多少剩余未消耗，给自定义消耗
        int dispatchScrollConsume = dispatchNestedScroll(restDy);
        if (dispatchScrollConsume != 0) {
            restDy -= dispatchScrollConsume;
        }
        // 3. 如有必要就自己再消耗
        if (restDy != 0) {
            // The list's own consumption here is added to the return value.
            consume += super.scrollVerticallyBy(restDy, recycler, state);
        }

        if (dispatchScrollConsume != 0) {
            consume = dy;
        }

        return consume;
    }

    /**
     * 根据嵌套滚动的顶部偏移，计算本次先由列表自身处理的滚动量
     *
     * @param value 滚动的值
     * @return 返回先由列表自身处理的滚动量
     */
    private int clampScrollDelta(int value) {
        if (value == 0) return 0;
        int sendMessageY = 0;

        if (scrollOffsetHandler != null) {
            // Worked example: dy 30 with top 10 gives 10, so the list moves 10 and the provider is
            // offered 20. Top 50 gives the whole 30 to the list. Top 0 moves nothing here.
            int needScrollValue = scrollOffsetHandler.getNestedScrollingTop();

            if (needScrollValue == 0) {
                sendMessageY = 0;
            } else if (needScrollValue > 0 && needScrollValue < value) {
                sendMessageY = needScrollValue;
            } else if (value < needScrollValue && needScrollValue < 0) {
                sendMessageY = needScrollValue;
            } else {
                // Covers a top as large as or larger than the scroll in the same direction, and a
                // top whose sign is opposite to the scroll, for example top -10 with dy 30 gives
                // 30.
                sendMessageY = value;
            }

        }
        return sendMessageY;

    }

    /**
     * 将剩余的滚动分发给实现者处理,实现者未消耗的部分由系统处理.
     *
     * @param value 滚动的值
     * @return 返回实现者消耗的滚动量
     */

    private int dispatchNestedScroll(int value) {
        if (value == 0) return 0;
        if (scrollOffsetHandler == null) return 0;
        // The provider's return value is taken as the amount it consumed, and scrollVerticallyBy
        // subtracts it from the remainder.
        int offset = scrollOffsetHandler.getOffsetAt(value);
        return offset;
    }
}
