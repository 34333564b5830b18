package com.rentalor.widget.rv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.hf.ExRvItemViewHolderFooter;
import com.rentalor.widget.rv.hf.ExRvItemViewHolderHeader;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.offset.listener.ItemLongClickListener;
import com.rentalor.widget.rv.offset.listener.ItemMarker;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 本库适配器基类
 */
public abstract class ExRvAdapterBase<T, K extends ExRvItemViewHolderBase>
        extends RecyclerView.Adapter {

    //region initialize
    //---------------------------------------
    //# 初始化数据
    //---------------------------------------
    private List<T> items;
    private ExRvItemViewHolderHeader headerHolder;
    private ExRvItemViewHolderFooter footerHolder;
    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private ItemMarker itemMarker;
    private int spanCount = 1;

    protected ExRvAdapterBase() {
    }

    //endregion

    //region override adapter method
    //---------------------------------------
    //# 重写Adapter方法
    //---------------------------------------
    @Override
    public final int getItemCount() {
        // Header和Footer各占一个位置
        int count = hasHeader() ? 1 : 0;
        // The header and the footer each take one adapter slot no matter how many child views they
        // hold; for example a header, 5 items and a footer give 7.
        return (hasFooter() ? count + 1 : count) + getDataCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the header when there is one, otherwise the first data item, otherwise the
        // footer when the list is empty.
        if (position == 0) {
            if (hasHeader()) {
                return 1000;
            } else if (hasData()) {
                return getDataViewType(toDataPosition(position));
            } else if (hasFooter()) {
                return 1001;
            }
        } else if (position == getItemCount() - 1 && hasFooter()) {
            // The footer is only the last slot when it exists; otherwise the last slot is data.
            return 1001;
        }

        // Data types go through getDataViewType, so subclasses must not return 1000 or 1001 or the
        // item is treated as header or footer.
        return getDataViewType(toDataPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ExRvItemViewHolderBase) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItem((ExRvItemViewHolderBase) holder, position, payloads);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((ExRvItemViewHolderBase) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((ExRvItemViewHolderBase) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ExRvItemViewHolderBase) holder);
    }
    //endregion

    //region protect & public method
    //---------------------------------------
    //# 保护和公开的方法
    //---------------------------------------

    /**
     * 获取数据项类型(不包括Header、Footer)
     */
    public int getDataViewType(int position) {
        return 0;
    }

    /**
     * 创建Item视图
     */
    public abstract K createItemHolder(ViewGroup parent, int viewType);

    public final ExRvItemViewHolderBase createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                // Header and footer are single shared holders, not new inflated views, so each of
                // them can be shown in only one slot at a time.
                return headerHolder;
            case 1001:
                return footerHolder;
        }
        K holder = createItemHolder(parent, viewType);
        // Listeners are bound once at creation; listeners set after a holder exists do not reach
        // it.
        holder.bindListeners(clickListener, longClickListener, itemMarker);
        holder.refresh();
        return holder;
    }

    /**
     * 绑定视图
     */
    public abstract void bindHolder(K holder, int position);

    @SuppressWarnings("unchecked")
    public final void bindItem(ExRvItemViewHolderBase holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case 1000:
            case 1001:
                // Header and footer keep the adapter position; data items are bound with the data
                // position instead.
                holder.setBoundPosition(position);
                holder.onAttached();
                return;
        }
        // Subclasses always receive data positions, with the header offset already removed.
        position = toDataPosition(position);
        holder.setBoundPosition(position);
        bindHolder((K) holder, position);
    }

    /**
     * 部分刷新视图，默认整项绑定
     * @param holder    视图对象
     * @param position  位置
     * @param payloads  额外参数
     */
    public void bindHolder(K holder,int position, List<Object> payloads){
        // Adapters that do not override this (PlatformDetailAdapter, whose selection row
        // HseckillDetailPresenter refreshes with a payload) get the whole item bound.
        bindHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void bindItem(ExRvItemViewHolderBase holder, int position, List<Object> payloads) {
        // Header and footer take no part in partial refresh; they return before the data binding.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        int type = holder.getItemViewType();
        switch (type) {
            case 1000:
            case 1001:
                return;
        }
        holder.setBoundPosition(toDataPosition(position));
        bindHolder((K) holder, toDataPosition(position), payloads);
    }

    /**
     * override this to do what you do when an item appear on screen.
     * by default, this will call {@link ExRvItemViewHolderBase#onDetached()}.
     *
     * @param holder Item对象
     */
    public void attachHolder(ExRvItemViewHolderBase holder) {
        // Default attach hook calls onDetached on the holder, which holders here take as coming on
        // screen (and onRecycled as leaving it); onAttached is the header's and footer's bind.
        if(holder != null){
            holder.onDetached();
        }
    }

    /**
     * override this to do what you do when an item on screen disappear.
     * by default, this will call {@link ExRvItemViewHolderBase#onRecycled()}
     *
     * @param holder Item对象
     */
    public void detachHolder(ExRvItemViewHolderBase holder) {
        if(holder != null){
            // Default detach hook calls onRecycled on the holder.
            holder.onRecycled();
        }
    }

    /**
     * override this to do what you do when an item is recycled.
     * by default, this will call {@link ExRvItemViewHolderBase#onHidden()}
     *
     * @param holder Item对象
     */
    public void recycleHolder(ExRvItemViewHolderBase holder) {
        if(holder != null){
            // Default recycle hook calls onHidden on the holder.
            holder.onHidden();
        }
    }

    //endregion

    //region Data area
    //---------------------------------------
    //# 数据区
    //---------------------------------------

    /**
     * 获取所有的数据列表
     *
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 获取数据总数量
     */
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 获取数据
     *
     * @param position 位置
     */
    public T getItem(int position) {
        return isValidPosition(position) ? items.get(position) : null;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setItems(List<T> data) {
        // Keeps the same list object when one exists and copies the new data into it, so the
        // caller's list is never held.
        clearItems();
        // None of the data methods notify the adapter; callers must notify after changing items.
        addItems(data);
    }

    /**
     * 增加一条数据
     *
     * @param data 数据
     */
    public void addItem(T data) {
        // Null items are ignored and never stored.
        if (data != null) {
            ensureList();
            items.add(data);
        }
    }

    /**
     * 把一个数据插入到一个位置
     *
     * @param position 位置
     * @param data     数据
     */
    public void insertItem(int position, T data) {
        if (data == null) {
            return;
        }
        ensureList();
        // Positions out of the range 0 to the data count are ignored without error.
        if (isValidInsertPosition(position)) {
            items.add(position, data);
        }
    }

    /**
     * 添加一组数据
     *
     * @param catalogues 一组数据
     */
    public void addItems(List<? extends T> catalogues) {
        if (catalogues != null && catalogues.size() > 0) {
            ensureList();
            items.addAll(catalogues);
        }
    }

    /**
     * 移除一个数据
     *
     * @param data 一个数据
     */
    public boolean removeItem(T data) {
        return hasData() && data != null && items.remove(data);
    }

    /**
     * 移除指定位置的数据
     *
     * @param position 位置
     */
    public T removeItemAt(int position) {
        if (hasData() && isValidPosition(position)) {
            // Calls the index overload of remove, since the argument is an int.
            return items.remove(position);
        } else {
            return null;
        }
    }

    /**
     * 移除所有的数据
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 取数据最后一个位置
     */
    public int getLastPosition() {
        int count = getDataCount();
        return count - 1;
    }

    /**
     * 根据类型找到数据的第一位置
     */
    public int findPositionByType(int type){
        // Scans by data position; returns -1 when nothing matches or there is no data.
        if(isEmpty()){
            return -1;
        }

        for(int i = 0; i < items.size(); i++){
            if(getDataViewType(i) == type){
                return i;
            }
        }

        return -1;
    }

    /**
     * 指定位置是否存在数据
     *
     * @param position 位置
     * @return true：存在；否则，不存在
     */
    public boolean isValidPosition(int position) {
        return position >= 0 && position < getDataCount();
    }

    /**
     * 指定位置是否能插入新的数据
     *
     * @param position 位置
     * @return true：可插入；否则，不可插入
     */
    public boolean isValidInsertPosition(int position) {
        return position >= 0 && position <= getDataCount();
    }

    /**
     * 是否有数据
     */
    public boolean hasData() {
        return getDataCount() > 0;
    }

    /**
     * 是否无数据
     */
    public boolean isEmpty() {
        return getDataCount() <= 0;
    }

    /**
     * 把绑定位置转换为数据位置
     * @param adapterIndex 绑定位置
     * @return 数据位置
     */
    public int toDataPosition(int adapterIndex) {
        // Only one header slot is ever subtracted, however many header child views there are.
        return hasHeader() ? adapterIndex - 1 : adapterIndex;
    }
    //endregion

    //region Click & LongClick
    //---------------------------------------
    //# 点击事件
    //---------------------------------------
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
    //endregion

    //region

    /**
     * 设置列数
     * @param spanCount 列数
     */
    public void setSpanCount(int spanCount) {
        // Only applies to a header or footer created after this call; existing ones keep their
        // span.
        this.spanCount = spanCount;
    }
    //endregion

    //region header
    //---------------------------------------
    //# Header中的视图
    //---------------------------------------

    //region 通用函数
    //---------------------------------------
    //# 通用函数
    //---------------------------------------
    private void ensureList() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }
    //endregion

    //region Header中的视图
    //---------------------------------------
    //# Header中的视图
    //---------------------------------------

    /**
     * 添加Header
     *
     * @param view 视图
     */
    public void addHeaderFirst(View view) {
        insertHeader(view, 0);
    }

    /**
     * 添加Header
     *
     * @param view 视图
     */
    public void addHeaderLast(View view) {
        insertHeader(view, getHeaderCount());
    }

    /**
     * 设置Header顶部内边距
     * @param res 数值
     */
    public void setHeaderState(int res){
        if(hasHeader()){
            headerHolder.setPaddingTop(res);
        }
    }

    /**
     * 设置Header底部内边距
     * @param res 数值
     */
    public void setHeaderExtra(int res){
        if(hasHeader()){
            headerHolder.setPaddingBottom(res);
        }
    }

    /**
     * 获取Header
     */
    public ExRvItemViewHolderHeader getHeader(){
        return headerHolder;
    }

    /**
     * 获取头部有几个视图
     */
    public int getHeaderCount() {
        return headerHolder == null ? 0 : headerHolder.getChildCount2();
    }

    public boolean hasHeader(){
        return headerHolder != null;
    }
    //endregion

    //region Header 内部函数
    //---------------------------------------
    //# Header 内部函数
    //---------------------------------------

    /**
     * 插入Header视图
     */
    private void insertHeader(View itemView, int index) {
        if (itemView == null) {
            return;
        }

        Context context = itemView.getContext();
        // Only the first header creation adds an adapter slot, so only then is a full refresh
        // sent.
        boolean changed = createHeader(context, spanCount);//不存在时创建Header
        headerHolder.addChildView(itemView, index);
        if(changed){
            notifyDataSetChanged();
        }
    }

    private boolean createHeader(Context context, int spans) {
        if (headerHolder == null) {
            headerHolder = new ExRvItemViewHolderHeader(context, spans);
            headerHolder.refresh();
            return true;
        } else {
            return false;
        }
    }
    //endregion
    //endregion

    //region footer
    //---------------------------------------
    //# Footer中的视图
    //---------------------------------------

    //region Footer 通用函数
    //---------------------------------------
    //# Footer 通用函数
    //---------------------------------------
    private boolean createFooter(Context context, int spans) {
        if (footerHolder == null) {
            footerHolder = new ExRvItemViewHolderFooter(context, spans);
            footerHolder.refresh();
            return true;
        }

        return false;
    }
    //endregion

    //region Footer中的视图
    /**
     * 向底部添加一个View视图
     *
     * @param view 视图
     */
    public void addFooterFirst(View view) {
        insertFooter(view, 0);
    }

    /**
     * 向底部添加一个View视图
     * 和addFooterFirst不同的是，这里使用的是最后一个
     * 而之前使用的是第一个
     * @param view 视图
     */
    public void addFooterLast(View view) {
        insertFooter(view, getFooterCount());
    }

    /**
     * 设置Footer顶部内边距
     * @param res 数值
     */
    public void setFooterState(int res){
        if(hasFooter()){
            footerHolder.setPaddingTop(res);
        }
    }

    /**
     * 设置Footer底部内边距
     * @param res 数值
     */
    public void setFooterExtra(int res){
        if(hasFooter()){
            footerHolder.setPaddingBottom(res);
        }
    }

    /**
     * 获取Footer
     */
    public ExRvItemViewHolderFooter getFooter(){
        return footerHolder;
    }

    /**
     * 获取Footer有几个视图
     */
    public int getFooterCount() {
        return footerHolder == null ? 0 : footerHolder.getChildCount2();
    }

    /**
     * 插入Footer视图
     * @param view 视图
     * @param index 位置
     */
    private void insertFooter(View view, int index) {
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // Only the first footer creation adds an adapter slot, so only then is a full refresh
        // sent.
        boolean changed = createFooter(context, spanCount);//不存在时创建Footer
        footerHolder.addChildView(view, index);
        if(changed){
            notifyDataSetChanged();
        }
    }

    //endregion

    //region Footer 通用视图
    /**
     * 替代Footer对象
     * @param view 视图
     */
    public void setFooter(ExRvItemViewHolderFooter.FooterView view,
                                    ExRvItemViewHolderFooter.LoadMoreListener listener) {
        if (view != null) {
            // Unlike insertFooter, this never notifies, even when it creates the footer.
            createFooter(view.getView().getContext(), spanCount);
            footerHolder.setFooter(view, listener);
        }
    }

    /**
     * 获取Footer配置视图
     * @return 配置信息
     */
    public ExRvItemViewHolderFooter.FooterView getFooterConfig(){
        return footerHolder == null ? null : footerHolder.getFooterView();
    }

    /**
     * 启动通用Footer视图
     */
    public void startFooterLoading() {
        if(footerHolder != null){
            footerHolder.showError();
        }
    }

    /**
     * 停止通用Footer视图
     */
    public void stopFooterLoading() {
        if(footerHolder != null){
            footerHolder.showNoMore();
        }
    }

    /**
     * 设置Footer是否可见
     * @param visible 是否可见
     */
    public void setFooterVisible(boolean visible){
        if(footerHolder != null){
            footerHolder.setHasMore(visible);
        }
    }
    //endregion

    public boolean hasFooter(){
        return footerHolder != null;
    }
    //endregion
}
