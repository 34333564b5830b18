package com.ex.sdk.android.widget.view.list.recycler.attacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerView;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.footer.ExRecyclerFooterViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.header.ExRecyclerHeaderViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseViewHolder;
import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerViewHolderTypes;

/**
 * 类 ExRecyclerChildAttacher 的功能描述：
 * <p>
 * description: Item挂载器
 */
public class ExRecyclerChildAttacher implements RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Taken from the child's parent list in both window callbacks before it is used.
     */
    private ExRecyclerView recyclerView;

    /**
     * 获取列表视图
     *
     * @return 列表视图
     */
    public ExRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 当Item（View）挂在到Window上的时候
     *
     * @param view 视图
     */
    @Override
    public void onChildViewAttachedToWindow(View view) {
        // getExViewHolder returns null for holders that are not ExRecyclerBaseViewHolder; such a
        // null falls through to onAttachItem unless the type checks reject it first.
        if (view.getParent() instanceof ExRecyclerView) {
            recyclerView = (ExRecyclerView) view.getParent();
        }
        ExRecyclerBaseViewHolder viewHolder = recyclerView.getExViewHolder(view);
        // Header is tested before footer, so a holder matching both is only ever dispatched as a
        // header.
        if (ExRecyclerViewHolderTypes.isHeader(viewHolder)) {
            //挂载Header
            onAttachHeader(recyclerView, (ExRecyclerHeaderViewHolder) viewHolder);
        } else if (ExRecyclerViewHolderTypes.isFooter(viewHolder)) {
            //挂载Footer
            onAttachFooter(recyclerView, (ExRecyclerFooterViewHolder) viewHolder);
        } else {
            //挂载Item
            onAttachItem(recyclerView, viewHolder);
        }
    }

    /**
     * 当Item（View）从Window上面脱离的时候
     *
     * @param view 视图
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Mirrors the attach dispatch with the same header, then footer, then item order, so each
        // subclass hook sees matching attach and detach calls for a holder.
        if (view.getParent() instanceof ExRecyclerView) {
            recyclerView = (ExRecyclerView) view.getParent();
        }
        ExRecyclerBaseViewHolder viewHolder = recyclerView.getExViewHolder(view);
        if (ExRecyclerViewHolderTypes.isHeader(viewHolder)) {
            //脱离Header
            onDetachHeader(recyclerView, (ExRecyclerHeaderViewHolder) viewHolder);
        } else if (ExRecyclerViewHolderTypes.isFooter(viewHolder)) {
            //脱离Footer
            onDetachFooter(recyclerView, (ExRecyclerFooterViewHolder) viewHolder);
        } else {
            //脱离Item
            onDetachItem(recyclerView, viewHolder);
        }
    }

    /**
     * 挂载Header
     *
     * @param recyclerView 列表视图
     * @param childVh      视图持有者
     */
    public void onAttachHeader(ExRecyclerView recyclerView, ExRecyclerHeaderViewHolder childVh) {

    }

    /**
     * 挂载Footer
     *
     * @param recyclerView 列表视图
     * @param childVh      视图持有者
     */
    public void onAttachFooter(ExRecyclerView recyclerView, ExRecyclerFooterViewHolder childVh) {

    }

    /**
     * 挂载Item
     *
     * @param recyclerView 列表视图
     * @param childVh      视图持有者
     */
    public void onAttachItem(ExRecyclerView recyclerView, ExRecyclerBaseViewHolder childVh) {

    }

    /**
     * 脱离头
     *
     * @param recyclerView 列表视图
     * @param childVh      视图持有者
     */
    public void onDetachHeader(ExRecyclerView recyclerView, ExRecyclerHeaderViewHolder childVh) {

    }

    /**
     * 脱离底
     *
     * @param recyclerView 列表视图
     * @param childVh      视图持有者
     */
    public void onDetachFooter(ExRecyclerView recyclerView, ExRecyclerFooterViewHolder childVh) {

    }

    /**
     * 脱离项目
     *
     * @param recyclerView 列表视图
     * @param childVh      视图持有者
     */
    public void onDetachItem(ExRecyclerView recyclerView, ExRecyclerBaseViewHolder childVh) {

    }
}
