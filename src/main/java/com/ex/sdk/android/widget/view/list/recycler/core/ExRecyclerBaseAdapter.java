/*
 * Base adapter that keeps data items together with an optional header holder and an optional
 * footer holder, and hands paging settings to a LoadMoreController built around itself. Adapter
 * positions map to data positions by shifting past the header. Header and footer counts come from
 * their holders' child view counts, or zero when a holder is absent. The footer holder is created
 * lazily in bindMoreRefresher, which needs a refresher with a view to get a Context; footer
 * loading state and reset go through that holder only when it exists. Paging setters and loadMore
 * forward straight to the controller.
 */
package com.ex.sdk.android.widget.view.list.recycler.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.FooterView;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.ExRecyclerFooterViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.LoadMoreListener;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.header.ExRecyclerHeaderViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseViewHolder;

/**
 * 类 ExRecyclerBaseAdapter 的功能描述：
 * <p>
 * description: 扩展RecyclerView 基类适配器
 */
public abstract class ExRecyclerBaseAdapter<ITEM, VIEW_HOLDER extends ExRecyclerBaseViewHolder>
        extends RecyclerView.Adapter<ExRecyclerBaseViewHolder> {
    /**
     * 页脚跨度数
     */
    private int footerSpanCount = 1;
    /**
     * 数据项集合
     */
    private SectionedItems<ITEM> dataList = new SectionedItems<>();
    /**
     * 换页控制器
     */
    private LoadMoreController<ITEM> pageTurningHelper = new LoadMoreController<>(this);
    /**
     * 头部视图持有者
     */
    private ExRecyclerHeaderViewHolder headerViewHolder;
    /**
     * 页脚视图持有者
     */
    private ExRecyclerFooterViewHolder footerViewHolder;

    /**
     * 获取数据项
     *
     * @return 数据项数
     */
    public int getDataItemCount() {
        return dataList.getItemCount();
    }

    /**
     * 获取原始数据项的位置
     *
     * @param exAdapterPosition 数据适配器位置
     * @return 数据项中的位置
     */
    public int getDataPosition(int exAdapterPosition) {
        // Only the presence of a header holder matters here, not its child count: with a header,
        // adapter position 3 gives data position 2; without one, positions pass through unchanged.
        if (hasHeader()) {
            return exAdapterPosition - 1;
        }
        return exAdapterPosition;
    }

    /**
     * 获取头数
     *
     * @return 头部项目数
     */
    public int getHeaderCount() {
        // Counts the holder's child views, so a holder with no children also yields 0 while
        // hasHeader still returns true.
        return headerViewHolder != null ? headerViewHolder.getChildViewCount() : 0;
    }

    /**
     * 判断是否有头
     *
     * @return true：存在头部项目/false：不存在头部项目
     */
    public boolean hasHeader() {
        return headerViewHolder != null;
    }

    /**
     * 获取头
     *
     * @return 标题视图
     */
    public ExRecyclerHeaderViewHolder getHeader() {
        return headerViewHolder;
    }

    /**
     * 返回页脚计数
     *
     * @return 页脚的数量
     */
    public int getFooterCount() {
        // As with the header, an existing footer holder with no child views yields 0 here while
        // hasFooter returns true.
        return footerViewHolder != null ? footerViewHolder.getChildViewCount() : 0;
    }

    /**
     * 返回页脚视图持有者
     *
     * @return 页脚视图持有者
     */
    public ExRecyclerFooterViewHolder getFooter() {
        return footerViewHolder;
    }

    /**
     * 是否有页脚
     *
     * @return 页脚
     */
    public boolean hasFooter() {
        return footerViewHolder != null;
    }

    /**
     * 设置页脚的加载状态
     *
     * @param isLoading isLoading 是否正在读取
     */
    void setFooterLoading(boolean isLoading) {
        // Without a footer holder the loading state is dropped, and isFooterLoading then reports
        // false.
        if (footerViewHolder != null) {
            footerViewHolder.setLoading(isLoading);
        }
    }

    /**
     * 判读是否在刷新的状态
     *
     * @return 是否正在刷新
     */
    boolean isFooterLoading() {
        return footerViewHolder != null ? footerViewHolder.isLoading() : false;
    }

    /**
     * 重设页脚信息
     */
    void resetFooter() {
        if (footerViewHolder != null) {
            footerViewHolder.reset();
        }
    }

    private void createFooter(Context context, int spanCount) {
        // The holder is created once and reused by later binds; notifyDataSetChanged is needed
        // because adding the footer changes the item count and positions.
        if (footerViewHolder == null) {
            footerViewHolder = new ExRecyclerFooterViewHolder(context, spanCount);
            notifyDataSetChanged();
        }
    }

    /**
     * 绑定分页刷新功能
     *
     * @param moreRefresher 刷新视图
     * @param moreListener  刷新监听器
     */
    public void bindMoreRefresher(@Nullable FooterView moreRefresher,
                                  @Nullable LoadMoreListener moreListener) {
        // Detaches any previous refresher and listener first, so passing a null refresher leaves
        // an existing footer holder in place but emptied.
        if (footerViewHolder != null) {
            footerViewHolder.setFooterView(null, null);
        }
        if (moreRefresher != null) {
            Context context = moreRefresher.getView() != null ? moreRefresher.getView().getContext() : null;
            // Without a Context no holder can be built; if none exists yet, the refresher is not
            // attached at all, because the null check below then skips it.
            if (context != null) {
                createFooter(context, footerSpanCount);
            }
            if (footerViewHolder != null) {
                footerViewHolder.setFooterView(moreRefresher, moreListener);
            }
        }
    }

    /**
     * 返回分页刷新视图
     *
     * @return 分页刷新视图，无页脚时为null
     */
    public FooterView getMoreRefresher() {
        return footerViewHolder == null ? null : footerViewHolder.getFooterView();
    }

    /**
     * @param moreRefreshEnable true为可以继续刷新/false为刷新结束
     */
    public void setMoreRefreshEnable(boolean moreRefreshEnable) {
        pageTurningHelper.setLoading(moreRefreshEnable);
    }

    /**
     * 加载页
     */
    public void loadMore() {
        pageTurningHelper.refreshAdapter();
    }

    /**
     * 判断当前项目是硬分页还是软分页
     *
     * @return true进行硬分页/false进行软分页
     */
    public boolean isPageTurningStrictMode() {
        return pageTurningHelper.canLoadMore();
    }

    /**
     * 设置模式
     *
     * @param strictMode true设置为翻页模式/false设置为非翻页模式
     */
    public void setPageTurningStrictMode(boolean strictMode) {
        pageTurningHelper.setLoadEnabled(strictMode);
    }

    /**
     * 设置分页大小
     *
     * @param size 页面大小
     */
    public void setPageTurningSize(int size) {
        // The size goes to the controller's setPage; ExRecyclerView also pushes its own stored
        // size here when an adapter is set on it.
        pageTurningHelper.setPage(size);
    }

    /**
     * 设置是否存在更多内容
     *
     * @param hasMore true为存在更多内容
     */
    public void setHasMore(boolean hasMore) {
        pageTurningHelper.setHasMore(hasMore);
    }
}
