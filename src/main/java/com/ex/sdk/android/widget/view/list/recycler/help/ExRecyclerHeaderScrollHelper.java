/*
 * Tracks whether a list header is on screen and where its bottom edge lies, and reports both to a
 * single HeaderStateListener. HeaderAttacher writes the attached flag and the holder when the
 * header attaches or detaches. HeaderScrollListener reads them on every scroll and reports the
 * header root's bottom as the offset. The three objects share state through package-level fields,
 * so each nested class needs its scrollHelper field assigned before any callback arrives.
 */
package com.ex.sdk.android.widget.view.list.recycler.help;

import androidx.recyclerview.widget.RecyclerView;

import com.ex.sdk.android.widget.view.list.recycler.attacher.ExRecyclerChildAttacher;
import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerView;
import com.ex.sdk.android.widget.view.list.recycler.headfooter.header.ExRecyclerHeaderViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class ExRecyclerHeaderScrollHelper {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by HeaderAttacher and read by HeaderScrollListener.
     */
    boolean headerAttached;
    /**
     * Only meaningful while headerAttached is true; it is not cleared on detach.
     */
    ExRecyclerHeaderViewHolder headerHolder;
    /**
     * Last reported offset; Integer.MIN_VALUE marks a detach whose zero offset has not been sent
     * yet.
     */
    int scrollOffset;
    /**
     * May be null; every call site checks first.
     */
    HeaderStateListener callback;
    
    public interface HeaderStateListener {
        /**
         * 头部出现或消失回调
         */
        void onHeaderAttachedChanged(boolean attached);

        /**
         * 滚动的位置
         */
        void onScrollOffsetChanged(int offset);
    }

    public static class HeaderAttacher extends ExRecyclerChildAttacher {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Must be assigned before callbacks arrive; nothing in this class sets it.
         */
        ExRecyclerHeaderScrollHelper scrollHelper;
    
        @Override
        public void onAttachHeader(final ExRecyclerView recyclerView, final ExRecyclerHeaderViewHolder headerViewHolder) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, headerViewHolder}, this, changeQuickRedirect, false, 3288, new Class[]{ExRecyclerView.class, ExRecyclerHeaderViewHolder.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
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
            scrollHelper.headerAttached = false;
            // Tells the scroll listener to send one final offset of 0 on its next scroll.
            scrollHelper.scrollOffset = Integer.MIN_VALUE;
            if (null != scrollHelper.callback) {
                scrollHelper.callback.onHeaderAttachedChanged(false);
            }
        }
    }

    public static class HeaderScrollListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        ExRecyclerHeaderScrollHelper scrollHelper;
    
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 3290, new Class[]{RecyclerView.class, int.class, int.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
            if (scrollHelper.headerAttached) {
                // getBottom is the header root's bottom edge within its parent; for example, a
                // root spanning 0 to 200 scrolled up by 50 reports 150.
                scrollHelper.scrollOffset = scrollHelper.headerHolder.getRootLayout().getBottom();
                if (null != scrollHelper.callback) {
                    scrollHelper.callback.onScrollOffsetChanged(scrollHelper.scrollOffset);
                }
            
            } else if (scrollHelper.scrollOffset == Integer.MIN_VALUE) {
                if (null != scrollHelper.callback) {
                    scrollHelper.callback.onScrollOffsetChanged(0);
                }
                scrollHelper.scrollOffset = 0;
            }
        }
    }
}
