package com.lanrito.card.page.aframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;

/**
 * Paged list page with a collapsing header: the header layout scrolls away in an app bar above
 * the list of {@link CpHttpFrameXrvFragment}.
 */
public abstract class CpHttpFrameCoorXrvFragment<T> extends CpHttpFrameXrvFragment<T> {

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private FrameLayout headerLayout;

    @Override
    public View createFrameContent(SqkbSwipeRefreshLayout refreshLayout) {
        coordinatorLayout = new CoordinatorLayout(getActivity());
        appBarLayout = new AppBarLayout(getActivity());
        appBarLayout.setBackgroundColor(0x00000000);
        headerLayout = new FrameLayout(getActivity());
        AppBarLayout.LayoutParams headerParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBarLayout.addView(headerLayout, headerParams);
        coordinatorLayout.addView(appBarLayout, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CoordinatorLayout.LayoutParams listParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinatorLayout.addView(refreshLayout, listParams);
        return coordinatorLayout;
    }

    /** The collapsing header inside the app bar: a frame, so a label can sit on the banner's corner. */
    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }
}
