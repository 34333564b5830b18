/*
 * Tells SqkbSwipeRefreshLayout whether its content can still scroll up, which decides whether a
 * pull may start a refresh. A RecyclerView with a LinearLayoutManager whose first laid-out child
 * has zero height is judged by item position. Every other case falls back to the layout's default
 * check.
 */
package com.lanrito.sqkb.component.core.view.refresh.sqkbswipe;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 是否能向上滚动的判断，首个子View高度为0时按第一个可见位置判断
 **/
public class SqkbSwipeChildScrollChecker implements SqkbSwipeRefreshLayout.OnChildScrollUpListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean canChildScrollUp(SqkbSwipeRefreshLayout parent, @Nullable View mainChild) {
        // A patch registered on changeQuickRedirect that supports this method supplies the result
        // in place of the code below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, mainChild}, this, changeQuickRedirect, false, 23682, new Class[]{SqkbSwipeRefreshLayout.class, View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mainChild instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) mainChild;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The child count check makes sure getChildAt(0) exists.
            if (layoutManager instanceof LinearLayoutManager && recyclerView.getChildCount() > 0) {
                View headView = recyclerView.getChildAt(0);
                if (headView != null && headView.getHeight() == 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // With the zero-height view in front, the list counts as at its top only when
                    // item 1 is the first visible one; a first visible position of 2 returns true.
                    return linearLayoutManager.findFirstVisibleItemPosition() != 1;
                }
            }
        }
        return parent.canChildScrollUpByDefault(false);
    }
}
