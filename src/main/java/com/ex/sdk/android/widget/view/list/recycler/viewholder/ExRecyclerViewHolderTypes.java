/*
 * Static checks that classify a holder as a header or footer by its RecyclerView item view type.
 * isHeaderOrFooter combines the two single checks, and each check returns false for a null holder.
 */
package com.ex.sdk.android.widget.view.list.recycler.viewholder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExRecyclerViewHolderTypes {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHeaderOrFooter(ExRecyclerBaseViewHolder holder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 3307, new Class[]{ExRecyclerBaseViewHolder.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return isHeader(holder) || isFooter(holder);
    }

    public static boolean isHeader(ExRecyclerBaseViewHolder holder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 3308, new Class[]{ExRecyclerBaseViewHolder.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null holder counts as neither header nor footer.
        if (null == holder) {
            return false;
        }
        // 头部类型
        return holder.getItemViewType() == 1000;
    }

    public static boolean isFooter(ExRecyclerBaseViewHolder holder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 3309, new Class[]{ExRecyclerBaseViewHolder.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (null == holder) {
            return false;
        }
        // 尾部类型
        return holder.getItemViewType() == 1001;
    }

}
