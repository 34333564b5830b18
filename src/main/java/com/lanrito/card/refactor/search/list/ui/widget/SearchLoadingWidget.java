/*
 * Shows a loading indicator in the search list and ties its animation to the widget's show and
 * hide calls. onCreateView inflates a FrameLayout, centers a loading view of fixed size in it and
 * stops that view at once, so show() starts the animation and hide() stops it before each hands
 * off to the base class. Each overridden method first offers the call to PatchProxy and returns
 * the patched result when one is supported.
 */
package com.lanrito.card.refactor.search.list.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;

public class SearchLoadingWidget extends ActivityContentView {
    // Robust hot-fix hook; when a patch is installed, calls are redirected through it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created only in onCreateView; show and hide dereference it without a null check, so they
     * assume the view has already been created.
     */
    private SqkbPageLoadingView loadingView;

    public SearchLoadingWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, params}, this, changeQuickRedirect, false,
                21169, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with attachToRoot false so the base class decides where the layout goes; the
        // cast requires the layout's root to be a FrameLayout.
        FrameLayout loadingLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.search_module_loading_layout, container, false);
        loadingView = new SqkbPageLoadingView(getActivity());
        // Both sizes are converted from dp, 46 wide by 8 high, so the view keeps the same physical
        // size on every screen density.
        loadingLayout.addView(loadingView, LayoutParamsUtils.createFrameGravityParams(
                DensityUtils.dpToPx(activity, 46.0f),
                DensityUtils.dpToPx(activity, 8.0f),
                Gravity.CENTER));
        // Starts the new view idle, so nothing animates until show() is called.
        loadingView.stopLoading();
        return loadingLayout;
    }

    @Override
    public boolean show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21170, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The loading view's own visibility decides whether startLoading runs; super.show() runs
        // either way.
        if (!ViewUtils.isVisible(loadingView)) {
            loadingView.startLoading();
        }
        return super.show();
    }

    @Override
    public boolean hide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21171, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Mirrors show(): stopLoading runs only when the loading view reports visible, and
        // super.hide() always runs.
        if (ViewUtils.isVisible(loadingView)) {
            loadingView.stopLoading();
        }
        return super.hide();
    }
}
