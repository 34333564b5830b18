/*
 * Lets header and footer rows fill every column of a GridLayoutManager while all other positions
 * keep the spans of the lookup the manager held when this object was built. getSpanSize asks the
 * ExRecyclerView for the item view type at the position. It returns the full span count for the
 * header and footer types and otherwise delegates to the captured lookup, falling back to one
 * span.
 */
package com.ex.sdk.android.widget.view.list.recycler.headfooter.span;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ex.sdk.android.widget.view.list.recycler.core.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 往GridLayoutManager里面增加Header,Footer的实现,能够让Header和Footer占满多列。
 */
public class ExRecyclerHeadFooterGridSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ExRecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    // 原生的SpanSizeLookup
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public ExRecyclerHeadFooterGridSpanSizeLookUp(ExRecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // Captured once here, so later changes to the manager's lookup do not change what ordinary
        // positions fall back to.
        spanSizeLookup = layoutManager.getSpanSizeLookup();
    }

    @Override
    public int getSpanSize(int position) {
        // PatchProxy may take over this call; when it reports support, its result is returned and
        // the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3284, new Class[]{int.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Without a view or manager, every position gets a single span.
        if (recyclerView == null || layoutManager == null) {
            return 1;
        }
        // 头部(1000)和尾部(1001)占满layoutManager里面的列数
        int type = recyclerView.getExAdapterItemViewType(position);
        if (1000 == type
                || 1001 == type) {
            // Example: with a span count of 3, a header at position 0 gets 3 and so sits alone on
            // its row.
            return layoutManager.getSpanCount();
        }
        // A null captured lookup means one span per ordinary item.
        return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
    }

}
