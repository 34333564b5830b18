/*
 * Fixes the holder type to the base holder, so subclasses may return any kind of holder.
 */
package com.rentalor.widget.rv.adapter;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;

public abstract class ExRvAdapterMulti<T> extends ExRvAdapterBase<T, ExRvItemViewHolderBase> {

}
