/*
 * A header view holder built with a null context and 0. Its constructor is protected, so only
 * subclasses or classes in this package can create one.
 */
package com.ex.sdk.android.widget.view.list.recycler.headfooter.header;

import com.ex.sdk.android.widget.view.list.recycler.viewholder.ExRecyclerBaseLinearViewHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description:负责Header的ViewHolder
 */
public class ExRecyclerHeaderViewHolder extends ExRecyclerBaseLinearViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @Description:负责Header的ViewHolder
     */
    protected ExRecyclerHeaderViewHolder() {
        super(null, 0);
    }


}
