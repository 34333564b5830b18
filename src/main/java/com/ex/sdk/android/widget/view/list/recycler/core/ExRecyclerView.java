/*
 * RecyclerView subclass that adds header/footer-aware span sizing and a page-number state machine
 * on top of an ExRecyclerBaseAdapter. Paging settings set on the view are stored in fields and, if
 * an adapter is attached, forwarded immediately. setExAdapter pushes the stored refresher,
 * listener, enable flag, strict mode and page size into a newly set adapter, then drops the view's
 * refresher and listener. The getExAdapter helpers return 0, false, -1 or null when the current
 * adapter is not an ExRecyclerBaseAdapter. Page numbers are tracked locally through
 * startPageTurning, finishPageTurning and getPageTurningNextNum, apart from the adapter.
 */
package com.ex.sdk.android.widget.view.list.recycler.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.FooterView;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.ExRecyclerFooterViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.LoadMoreListener;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.header.ExRecyclerHeaderViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.span.ExRecyclerHeadFooterGridSpanSizeLookUp;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.span.ExRecyclerHeadFooterStaggeredSpanAttacher;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.span.ExRecyclerSpanCalculator;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseViewHolder;

/**
 * 类 ExRecyclerView 的功能描述：
 * ---------------
 * 描述：Base RecyclerView
 */


public class ExRecyclerView extends RecyclerView {
    /**
     *  分页刷新功能监听
     */
    private LoadMoreListener footerListener;
    /**
     *  分页刷新类型
     */
    private FooterView moreRefresher;
    /**
     *PageTurning:分页开关(默认为关闭false)
     */
    private boolean moreRefreshEnable;
    /**
     *    PageTurning:分页类型(只能选择一种)
     *   （true硬分页/false软分页 默认为true硬分页）
     */
    private boolean pageTurningStrictMode = true;
    /**
     * PageTurning:分页中每页的大小（默认为20）
     */
    private int pageTurningSize = 20;
    /**
     * PageTurning:分页中初始化页码页号（默认为0）
     */
    private int pageTurningStartNum = 0;
    /**
     *PageTurning:分页中当前页号（默认为-1）
     */
    private int pageTurningCurrentNum = -1;
    /**
     *PageTurning:分页中当前加载的页号（默认为-1）
     */
    private int pageTurningLoadingNum = -1;
    /**
     * 跨度计算器
     */
    private ExRecyclerSpanCalculator spanSizeCalculator;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ExRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 默认方式
     */
    public ExRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Span handling is attached after super so it applies to the installed manager; other
        // manager types get none.
        super.setLayoutManager(layout);
        setHeaderFooterLayoutSpan(layout);
    }

    /**
     * 按布局管理器类型设置各项的跨度
     */
    private void setHeaderFooterLayoutSpan(LayoutManager layout) {
        if (layout instanceof StaggeredGridLayoutManager) {
            // Each call with a staggered manager adds a fresh attach listener, and nothing here
            // removes earlier ones, so repeated calls keep them all registered.
            addOnChildAttachStateChangeListener(new ExRecyclerHeadFooterStaggeredSpanAttacher(this));
        } else if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            gridLayoutManager.setSpanSizeLookup(new ExRecyclerHeadFooterGridSpanSizeLookUp(this, gridLayoutManager) {
                @Override
                public int getSpanSize(int exAdapterPosition) {
                    // The lookup receives adapter positions, header and footer rows included, so
                    // the type is read from the wrapped adapter.
                    int itemViewType = getExAdapterItemViewType(exAdapterPosition);
                    // 类型1000和1001的项占满整行
                    if (1000 == itemViewType
                            || 1001 == itemViewType) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Other items are sized by the calculator from their data position: with a
                    // header, adapter position 4 becomes data position 3, and the calculator gets
                    // 3 and the grid's span count. With no calculator every such item takes one
                    // span, so a 3-span grid shows three per row.
                    if (spanSizeCalculator != null) {
                        int itemPosition = getExAdapterDataPosition(exAdapterPosition);
                        return spanSizeCalculator.calculateSpan(itemPosition, gridLayoutManager.getSpanCount());
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * 设置适配器后用这个 View 扩展属性
     *
     * @param adapter 适配器
     * @deprecated 使用 ExRecyclerView {@link ExRecyclerView#setExAdapter(ExRecyclerBaseAdapter)}来设置适配器
     */
    @Deprecated
    @Override
    public void setAdapter(Adapter adapter) {
        // Routing Ex adapters through setExAdapter lets the stored paging settings reach them even
        // when callers use the platform setter.
        if (adapter instanceof ExRecyclerBaseAdapter) {
            setExAdapter((ExRecyclerBaseAdapter) adapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * 获取原始适配器
     *
     * @return 返回适配器
     * @deprecated 使用 ExRecyclerView {@link ExRecyclerView#getExAdapter()}来获取适配器
     */
    @Deprecated
    @Override
    public Adapter getAdapter() {
        return super.getAdapter();
    }

    /**
     * 设置适配器
     *
     * @param adapter 新的适配器
     */
    public void setExAdapter(ExRecyclerBaseAdapter adapter) {
        // A null adapter skips configuration and keeps the pending refresher and listener;
        // super.setAdapter(null) then detaches the current adapter.
        if (adapter != null) {
            adapter.bindMoreRefresher(moreRefresher, footerListener);
            adapter.setMoreRefreshEnable(moreRefreshEnable);
            adapter.setPageTurningStrictMode(pageTurningStrictMode);
            adapter.setPageTurningSize(pageTurningSize);
            // The adapter now holds the refresher and listener. After this, a later setExAdapter
            // binds null for both, which clears that adapter's footer view if it already has a
            // footer holder, and getMoreRefresher asks the adapter instead.
            moreRefresher = null;
            footerListener = null;
        }
        super.setAdapter(adapter);
    }

    /**
     * 获取扩展适配器
     *
     * @return 返回当前的适配器对象
     */
    public ExRecyclerBaseAdapter getExAdapter() {
        Adapter adapter = super.getAdapter();
        if (adapter instanceof ExRecyclerBaseAdapter) {
            return (ExRecyclerBaseAdapter) adapter;
        }
        return null;
    }

    /**
     * 获取当前视图的视图持有者
     *
     * @param itemView 子视图
     * @return 视图持有者
     */
    public ExRecyclerBaseViewHolder getExViewHolder(View itemView) {
        // getChildViewHolder throws IllegalArgumentException when the view is not a direct child
        // of this RecyclerView; a holder of another type yields null.
        ViewHolder childViewHolder = getChildViewHolder(itemView);
        if (childViewHolder instanceof ExRecyclerBaseViewHolder) {
            return (ExRecyclerBaseViewHolder) childViewHolder;
        }
        return null;
    }


    /**
     * 获取适配器项目计数
     *
     * @return 项目的数量
     */
    public int getExAdapterItemCount() {
        // Only Ex adapters are counted, so a plain adapter set through super yields 0. The value
        // is the adapter's own getItemCount, not the data count from getExAdapterDataItemCount.
        if (getExAdapter() == null) {
            return 0;
        }
        return super.getAdapter().getItemCount();
    }

    /**
     * 获取数据项计数
     *
     * @return 项目的数量
     */
    public int getExAdapterDataItemCount() {
        ExRecyclerBaseAdapter adapter = getExAdapter();
        return adapter != null ? adapter.getDataItemCount() : 0;
    }

    /**
     * 获取可扩展适配器类型
     *
     * @param position 可扩展适配器位置
     * @return 扩展适配器类型
     */
    public int getExAdapterItemViewType(int position) {
        if (getExAdapter() == null) {
            return 0;
        }
        return super.getAdapter().getItemViewType(position);
    }

    /**
     * 将适配器位置转换为数据项中的位置
     *
     * @param exAdapterPosition 可扩展适配器位置
     * @return 数据项中的位置，无适配器时为-1
     */
    public int getExAdapterDataPosition(int exAdapterPosition) {
        ExRecyclerBaseAdapter exAdapter = getExAdapter();
        // -1 flags a missing adapter; the grid span lookup passes whatever comes back straight to
        // the calculator.
        return exAdapter == null ? -1 : exAdapter.getDataPosition(exAdapterPosition);
    }

    /**
     * 判断是否有头
     *
     * @return true存在头部项目/false没有头部项目
     */
    public boolean hasExAdapterHeader() {
        if (getExAdapter() == null) {
            return false;
        }
        return getExAdapter().hasHeader();
    }

    /**
     * 获取适配器头视图
     *
     * @return 头视图持有者
     */
    public ExRecyclerHeaderViewHolder getExAdapterHeader() {
        ExRecyclerBaseAdapter exAdapter = getExAdapter();
        if (exAdapter == null) {
            return null;
        }
        return exAdapter.getHeader();
    }

    /**
     * 获取适配器头计数
     *
     * @return 头部视图数
     */
    public int getExAdapterHeaderChildCount() {
        if (getExAdapter() == null) {
            return 0;
        }
        return getExAdapter().getHeaderCount();
    }

    /**
     * 获取适配器的页脚视图
     *
     * @return 页脚视图持有者
     */
    public ExRecyclerFooterViewHolder getExAdapterFooter() {
        ExRecyclerBaseAdapter exAdapter = getExAdapter();
        if (exAdapter == null) {
            return null;
        }
        return exAdapter.getFooter();
    }

    /**
     * 判断是否有页脚
     *
     * @return 存在页脚项目 true/不存在页脚项目false
     */
    public boolean hasExAdapterFooter() {
        if (getExAdapter() == null) {
            return false;
        }
        return getExAdapter().hasFooter();
    }

    /**
     * 获取适配器页脚计数
     *
     * @return 页脚计数
     */
    public int getExAdapterFooterChildCount() {
        if (getExAdapter() == null) {
            return 0;
        }
        return getExAdapter().getFooterCount();
    }

    /**
     * 获取分页刷新视图
     *
     * @return 分页刷新视图
     */
    public FooterView getMoreRefresher() {
        ExRecyclerBaseAdapter adapter = getExAdapter();
        // Before an adapter is set, the refresher held by the view is returned; afterwards the
        // adapter's footer view, or null if it has no footer holder.
        return adapter == null ? moreRefresher : adapter.getMoreRefresher();
    }

    /**
     * 加载页
     */
    public void loadMore() {
        if (getExAdapter() != null) {
            getExAdapter().loadMore();
        }
    }

    /**
     * 设置分页开关
     *
     * @param moreRefreshEnable true为可以继续刷新/false为刷新结束
     */
    public void setMoreRefreshEnable(boolean moreRefreshEnable) {
        // Stored even when an adapter is present, so a later setExAdapter pushes the same value to
        // the new adapter.
        this.moreRefreshEnable = moreRefreshEnable;

        if (getExAdapter() != null) {
            getExAdapter().setMoreRefreshEnable(moreRefreshEnable);
        }
    }

    /**
     * 判断当前项目是硬分页还是软分页
     *
     * @return true进行硬分页/false进行软分页
     */
    public boolean isPageTurningStrictMode() {
        if (getExAdapter() == null) {
            // Without an adapter this reports false, even though the stored pageTurningStrictMode
            // defaults to true.
            return false;
        }
        return getExAdapter().isPageTurningStrictMode();
    }

    /**
     * 设定初始化页码
     *
     * @param startNum 初始化页码页号（默认为0）
     */
    public void setPageTurningStartNum(int startNum) {
        // Only read by getPageTurningNextNum; it is not forwarded to the adapter.
        this.pageTurningStartNum = startNum;
    }

    /**
     * 设置分页大小
     *
     * @param pageSize 分页大小
     */
    public void setPageTurningSize(int pageSize) {
        this.pageTurningSize = pageSize;

        if (getExAdapter() != null) {
            getExAdapter().setPageTurningSize(pageSize);
        }
    }

    /**
     * 设置模式
     *
     * @param strictMode true设置为翻页模式/false设置为非翻页模式
     */
    public void setPageTurningStrictMode(boolean strictMode) {
        this.pageTurningStrictMode = strictMode;

        if (getExAdapter() != null) {
            getExAdapter().setPageTurningStrictMode(strictMode);
        }
    }

    /**
     * 加载翻页
     */
    public void startPageTurning() {
        // Only the loading page number is set here; finishPageTurning makes it the current page.
        pageTurningLoadingNum = getPageTurningNextNum();
    }

    /**
     * 关闭翻页
     */
    public void finishPageTurning() {
        // Promotes the loading page to current. Trace with start number 0: next is 0, start sets
        // loading to 0, finish sets current to 0 and loading to -1, so next becomes 1. Calling
        // this without a prior start copies -1 into current, which sends the next page back to the
        // start number.
        pageTurningCurrentNum = pageTurningLoadingNum;
        pageTurningLoadingNum = -1;
    }

    /**
     * 获取下一个页码
     *
     * @return 页码
     */
    public int getPageTurningNextNum() {
        // -1 means no page has finished yet, so paging begins at the configured start number.
        if (pageTurningCurrentNum == -1) {
            return pageTurningStartNum;
        }
        return pageTurningCurrentNum + 1;
    }

    /**
     * 获取正在加载的页码
     *
     * @return 正在加载的页码，未加载时为-1
     */
    public int getPageTurningLoadingNum() {
        // Stays -1 outside a start/finish pair, since finishPageTurning resets it.
        return pageTurningLoadingNum;
    }

    /**
     * 获取当前页码
     *
     * @return 当前页数
     */
    public int getPageTurningCurrentNum() {
        return pageTurningCurrentNum;
    }

    /**
     * 获取页面大小
     *
     * @return 分页大小
     */
    public int getPageTurningSize() {
        return pageTurningSize;
    }
}
