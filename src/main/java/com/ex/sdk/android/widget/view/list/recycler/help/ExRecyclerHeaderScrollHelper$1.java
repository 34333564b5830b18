package com.ex.sdk.android.widget.view.list.recycler.help;

import com.ex.sdk.android.widget.view.list.recycler.attacher.ExRecyclerChildAttacher;
import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerView;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.header.ExRecyclerHeaderViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Keeps the helper's header state in step with header attach and detach.
 */
public class ExRecyclerHeaderScrollHelper$1 extends ExRecyclerChildAttacher {
    public static ChangeQuickRedirect changeQuickRedirect;
    ExRecyclerHeaderScrollHelper scrollHelper;
    
    @Override
    public void onAttachHeader(final ExRecyclerView recyclerView, final ExRecyclerHeaderViewHolder headerViewHolder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, headerViewHolder}, this, changeQuickRedirect, false, 3288, new Class[]{ExRecyclerView.class, ExRecyclerHeaderViewHolder.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Both fields are set before the callback, so a listener reading the helper sees the new
        // header.
        scrollHelper.headerAttached = true;
        scrollHelper.headerHolder = headerViewHolder;
        if (null != scrollHelper.callback) {
            scrollHelper.callback.onHeaderAttachedChanged(true);
        }
    }
    
    @Override
    public void onDetachHeader(final ExRecyclerView recyclerView, final ExRecyclerHeaderViewHolder headerViewHolder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, headerViewHolder}, this, changeQuickRedirect, false, 3289, new Class[]{ExRecyclerView.class, ExRecyclerHeaderViewHolder.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The holder reference is kept, but onScrolled reads it only while headerAttached is true.
        scrollHelper.headerAttached = false;
        // This value makes the next scroll report a zero offset once, then resets it to 0.
        scrollHelper.scrollOffset = Integer.MIN_VALUE;
        if (null != scrollHelper.callback) {
            scrollHelper.callback.onHeaderAttachedChanged(false);
        }
    }
}
