package com.ex.sdk.android.widget.view.list.recycler.core;

import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseViewHolder;

/**
 * 类ExRecyclerMultiAdapter 的功能描述：
 * <p>
 *
 * description: 一般类型的 ExRecyclerAdapter
 */
public abstract class ExRecyclerMultiAdapter<ITEM> extends ExRecyclerBaseAdapter<ITEM, ExRecyclerBaseViewHolder> {

}
