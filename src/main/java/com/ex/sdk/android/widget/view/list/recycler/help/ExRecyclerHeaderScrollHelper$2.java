package com.ex.sdk.android.widget.view.list.recycler.help;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reports the header's bottom edge as the scroll offset while the header is attached.
 */
public class ExRecyclerHeaderScrollHelper$2 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    ExRecyclerHeaderScrollHelper scrollHelper;
    
    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 3290, new Class[]{RecyclerView.class, int.class, int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (scrollHelper.headerAttached) {
            // This needs headerHolder to be set, which the attach path always does before
            // headerAttached becomes true.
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
