/*
 * Generic base for product rows. It stores the Listener2 given at construction for subclasses and
 * makes each subclass bind its own item type through bindData.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseProductViewHolder<T> extends BaseCouponViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected Listener2 listener;

    public BaseProductViewHolder(ViewGroup parent, int layoutResId, Listener2 listener) {
        super(parent, layoutResId);
        this.listener = listener;
    }
    public abstract void bindData(T t);

    public static interface Listener2 {
    }

}
