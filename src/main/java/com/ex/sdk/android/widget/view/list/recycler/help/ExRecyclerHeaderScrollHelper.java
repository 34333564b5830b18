package com.ex.sdk.android.widget.view.list.recycler.help;

import com.ex.sdk.android.widget.view.list.recycler.headfooter.header.ExRecyclerHeaderViewHolder;
import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class ExRecyclerHeaderScrollHelper {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This state is written by the child attacher and the scroll listener that share this helper.
     */
    boolean headerAttached;
    ExRecyclerHeaderViewHolder headerHolder;
    /**
     * Integer.MIN_VALUE marks that the header has just detached and a zero offset has not yet been
     * reported.
     */
    int scrollOffset;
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
}
