/*
 * Fragment base that lays out a page as a collapsing header over a recycler view, all inside a
 * pull-to-refresh layout. onCreateView takes the decor view from the parent class, inflates the
 * coordinator layout, keeps references to the refresh layout, app bar, header frame and recycler
 * view, and passes the inflated view to setContentView. Pull-to-refresh starts disabled and is
 * switched on and off by the app bar offset, so a refresh gesture can only start while the header
 * is fully shown. hasData turns a value of T into a list, replaces the adapter items with it and
 * reports whether any arrived. Methods with logic first let a Robust patch take the call.
 */
package com.lanrito.card.page.aframe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rentalor.view.ExDecorView;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.util.ListUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeChildScrollChecker;
import com.lanrito.sqkb.component.core.view.refresh.sqkbswipe.SqkbSwipeRefreshLayout;

import java.util.Collection;
import java.util.List;

public abstract class CpHttpCoordinatorRvFragment<T> extends CpHttpFrameVFragment<T> implements SqkbSwipeRefreshLayout.OnRefreshListener, SqkbSwipeRefreshLayout.OnRefreshCompletedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected AppBarLayout appBarLayout;
    protected CoordinatorLayout coordinatorRoot;
    protected FrameLayout headerView;
    protected ExRecyclerView recyclerView;
    private SqkbSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Empty overrides of the parent hooks, so this layout runs no title or data set-up of its own;
     * subclasses fill them in.
     */
    @Override
    public void initContentView() {
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public HttpRequestConfig createRequest(Object... objArr) {
        // Subclasses supply the request; this base builds none.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 7122, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            // A patched call returns the patch's view instead of building the layout.
            return (View) proxyResult.result;
        }
        // The cast needs the parent to build an ExDecorView; this decor view is what the fragment
        // returns, and the inflated layout is passed to super.setContentView below.
        ExDecorView exDecorView = (ExDecorView) super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated with a null parent, so the view is not attached yet and the layout_ params on
        // the XML root are not applied.
        View inflate = getLayoutInflater().inflate(R.layout.cp_http_coordinator_fragment, null);
        this.swipeRefreshLayout = (SqkbSwipeRefreshLayout) inflate.findViewById(R.id.swip_refresh);
        // Runs right after the lookup, since it uses swipeRefreshLayout, and before the app bar
        // listener that enables it.
        initSwipeRefresh();
        this.coordinatorRoot = (CoordinatorLayout) inflate.findViewById(R.id.coordinator_root);
        this.appBarLayout = (AppBarLayout) inflate.findViewById(R.id.cp_coordinator_header_view_app_bar);
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully expanded and negative as it
                // collapses, for example -120 after 120 px of header scroll away, which disables
                // refresh.
                if (!PatchProxy.proxy(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, 7128, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    // Pull-to-refresh only while the app bar is fully expanded
                    if (i >= 0) {
                        CpHttpCoordinatorRvFragment.this.swipeRefreshLayout.setEnabled(true);
                    } else {
                        CpHttpCoordinatorRvFragment.this.swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        this.headerView = (FrameLayout) inflate.findViewById(R.id.cp_coordinator_header_view);
        this.recyclerView = (ExRecyclerView) inflate.findViewById(R.id.cp_coordinator_fragment_recycler_view);
        // A view can belong to only one ViewGroup, so any parent is removed before setContentView
        // adds the view again.
        detachFromParent(inflate);
        super.setContentView(inflate);
        return exDecorView;
    }

    public void initSwipeRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7123, new Class[0], Void.TYPE).isSupported) {
            // Disabled until the app bar listener reports a fully expanded offset.
            this.swipeRefreshLayout.setEnabled(false);
            this.swipeRefreshLayout.setOnRefreshListener(this);
            this.swipeRefreshLayout.setOnRefreshCompletedListener(this);
            this.swipeRefreshLayout.setColorSchemeColors(-1289646);
            // The callback tells the layout whether its child can still scroll up; a pull counts
            // as a refresh only when it cannot.
            this.swipeRefreshLayout.setOnChildScrollUpCallback(new SqkbSwipeChildScrollChecker());
        }
    }

    public ExRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public void onRefresh() {
    }

    private void detachFromParent(View view) {
        // Any exception from removeView is swallowed, leaving the view where it was.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7124, new Class[]{View.class}, Void.TYPE).isSupported && view != null && view.getParent() != null) {
            try {
                ((ViewGroup) view.getParent()).removeView(view);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public boolean hasData(T t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 7125, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Items are replaced, not appended: cleared, refilled and redrawn as a whole, so each load
        // shows only the latest data.
        ExRvAdapterBase adapter = getAdapter();
        // Needs an adapter already set on the recycler view; the default toList also needs T to be
        // a List.
        List list = toList(t);
        adapter.clearItems();
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
        // False for an empty list, for example 0 items, which the caller can treat as no data.
        return !ListUtils.isEmpty((Collection) list);
    }

    public List<?> toList(T t) {
        // Unchecked cast: a T that is not a List throws ClassCastException in hasData, so
        // subclasses whose data wraps a list override this.
        return (List) t;
    }

    public ExRvAdapterBase<?, ?> getAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7126, new Class[0], ExRvAdapterBase.class);
        if (!proxyResult.isSupported) {
            // Cast to ExRvAdapterBase, so the adapter set on the recycler view must be one.
            return (ExRvAdapterBase<?, ?>) this.recyclerView.getAdapter();
        }
        return (ExRvAdapterBase) proxyResult.result;
    }

    public ExRecyclerView getRecyclerViewField() {
        return this.recyclerView;
    }

    @Override
    public void onRefreshCompleted() {
    }

    @Override
    public void scrollTop() {
        // Skipped when called before onCreateView has found the recycler view.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7127, new Class[0], Void.TYPE).isSupported && this.recyclerView != null) {
            // Jumps to the first item at once, without animation.
            this.recyclerView.scrollToPosition(0);
        }
    }

    public SqkbSwipeRefreshLayout getSwipeRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    public AppBarLayout getAppBarLayout() {
        return this.appBarLayout;
    }

    public FrameLayout getHeaderView() {
        return this.headerView;
    }
}
