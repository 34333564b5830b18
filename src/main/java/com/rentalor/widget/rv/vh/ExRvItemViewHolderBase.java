/*
 * Base view holder that stores click, long-click and attach-state listeners, and the data position
 * it is bound to. Subclasses supply onBindItemView, and refresh reruns it on the current itemView.
 * Click dispatch passes the stored bound position to the click listener only when one is set.
 * Long-click dispatch returns false when no listener is set. The lifecycle hooks are empty
 * defaults for subclasses to override.
 */
package com.rentalor.widget.rv.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.offset.listener.ItemLongClickListener;
import com.rentalor.widget.rv.offset.listener.ItemMarker;

/** item view holder</br>
 * 所有item类型的基类</br>
 * 包括需要展示数据的 ViewHolder和只用来占位的 ViewHolder</br>

 */
public abstract class ExRvItemViewHolderBase extends RecyclerView.ViewHolder implements View.OnClickListener {

  /**
   * item的点击事件
   */
  private ItemClickListener itemClickListener;
  /**
   * item的长按事件
   */
  private ItemLongClickListener itemLongClickListener;
  /**
   * item attached/detached 事件
   */
  private ItemMarker itemStateListener;
  /**
   * 当前item 的外部数据 position
   */
  private int mBoundPosition = -1;
  /**
   * 上一次item 的外部数据 position
   */
  private int mPreviousBoundPosition = -2;

  /**
   * 构造方法
   */
  public ExRvItemViewHolderBase(View itemView) {
    super(itemView);
  }

  protected ExRvItemViewHolderBase(ViewGroup parent, int layout) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view
    // to it, since RecyclerView attaches item views itself.
    this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
  }

  /**
   * Each call replaces all three listeners, so passing null for one turns off that dispatch.
   */
  public final void bindListeners(ItemClickListener itemClickListener,
                                  ItemLongClickListener itemLongClickListener,
                                  ItemMarker itemStateListener) {
    this.itemClickListener = itemClickListener;
    this.itemLongClickListener = itemLongClickListener;
    this.itemStateListener = itemStateListener;
  }

  /**
   * 对外提供刷新方法
   */
  public final void refresh() {
    onBindItemView(itemView);
  }

  protected abstract void onBindItemView(View itemView);

  public final void setBoundPosition(int position) {
    // The initial values -1 and -2 differ, so the current and previous positions never match
    // before the first bind. For example, binds at 3 then 7 leave previous 3 and current 7.
    mPreviousBoundPosition = mBoundPosition;
    mBoundPosition = position;
  }

  public View getItemView() {
    return itemView;
  }

  public final int getBoundPosition() {
    return mBoundPosition;
  }

  @Override
  public void onClick(View v) {
    // Passes the position stored by setBoundPosition, which is -1 if the holder was never bound.
    dispatchItemClick(v, getBoundPosition());
  }

  /**
   * 调用 itemClickListener 的 onExRvItemViewClick 方法,如有需要子类可复写
   */
  protected void dispatchItemClick(View v, final int boundPosition) {
    if (itemClickListener != null) {
      itemClickListener.onExRvItemViewClick(v, boundPosition);
    }
  }

  /**
   * 调用 itemLongClickListener 的 onItemLongClick 方法,如有需要子类可复写
   */
  protected boolean dispatchItemLongClick(View v, final int boundPosition) {
    if (itemLongClickListener == null) {
      return false;
    }
    return itemLongClickListener.onItemLongClick(v, boundPosition);
  }

  /**
   * Default no-op lifecycle hooks for subclasses.
   */
  public void onAttached() {
  }

  public void onDetached() {
  }

  public void onRecycled() {
  }

  public void onHidden() {
  }
}
