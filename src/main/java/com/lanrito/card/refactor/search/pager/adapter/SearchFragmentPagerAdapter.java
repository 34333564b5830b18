/*
 * Builds the fragment shown for each platform tab in the search pager. getItem resolves the tab at
 * a position and reads the pager view's page tag to choose a home, suggestion or single-platform
 * list fragment. It then hands that fragment the tab and links it to the search container. Every
 * fragment gets the Bundle passed to the constructor as its arguments. The
 * ExFragmentPagerStateAdapter base holds the tab list and returns a tab through getItemAt, and
 * page titles are the tab names.
 */
package com.lanrito.card.refactor.search.pager.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.mvp.SearchContract;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.home.view.SearchHomeFragment;
import com.lanrito.card.refactor.search.list.mvp.view.SearchSinglePlatformListFragment;
import com.lanrito.card.refactor.search.pager.PagerContract;
import com.lanrito.card.refactor.search.suggest.view.SearchSuggestFragment;

/**
 * desc： 平台切换-页步管理器
 * <p>
 */

public class SearchFragmentPagerAdapter extends ExFragmentPagerStateAdapter<PlatformTab> {
    /**
     * Patch hook read by every PatchProxy call below; when a patch reports the call as supported,
     * the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed unchanged as the arguments of every fragment this adapter creates, whatever its type.
     */
    private final Bundle args;
    /**
     * Given to each created fragment as its container listener in attachContainer.
     */
    private final SearchContainerContract.View2 containerView;
    /**
     * Asked for the page tag on every getItem, so the tag in effect when a fragment is built
     * decides its type.
     */
    private final PagerContract.View2 pagerView;

    public SearchFragmentPagerAdapter(Context context,
                                      FragmentManager fm,
                                      SearchContainerContract.View2 containerView,
                                      PagerContract.View2 pagerView,
                                      Bundle args) {
        super(context, fm);
        this.args = args;
        this.containerView = containerView;
        this.pagerView = pagerView;
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                21227, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // A position with no tab falls back to PlatformTab.TB, so a fragment is still built, set
        // to that platform.
        PlatformTab tab = getItemAt(position);
        if (tab == null) {
            tab = PlatformTab.TB;
        }
        // the fragment type follows the container that hosts the pager
        Fragment fragment = null;
        // Example: with SUGGEST_CONTAINER_TAG, position 2 yields a SearchSuggestFragment set to
        // the tab at index 2; any tag other than the home or suggest tags yields the
        // single-platform list fragment.
        switch (pagerView.getPageTag()) {
            case HOME_CONTAINER_TAG:
                fragment = Fragment.instantiate(getContext(), SearchHomeFragment.class.getName(), args);
                // The tab is set only when the instantiated class implements SearchContract.View2;
                // otherwise no tab is given to the fragment.
                if (fragment instanceof SearchContract.View2) {
                    ((SearchContract.View2) fragment).setCurrentTab(tab);
                }
                break;
            case SUGGEST_CONTAINER_TAG:
                fragment = Fragment.instantiate(getContext(), SearchSuggestFragment.class.getName(), args);
                if (fragment instanceof SearchContract.View2) {
                    ((SearchContract.View2) fragment).setCurrentTab(tab);
                }
                break;
            default:
                fragment = Fragment.instantiate(getContext(), SearchSinglePlatformListFragment.class.getName(), args);
                if (fragment instanceof SearchContract.View2) {
                    ((SearchContract.View2) fragment).setCurrentTab(tab);
                }

                break;
        }
        // Runs after the switch for every branch, so each fragment type is linked to the same
        // container view.
        attachContainer(fragment, containerView);
        return fragment;
    }

    /**
     * Sets the container as listener only on fragments that implement SearchContract.View2; any
     * other fragment is left without one.
     */
    private void attachContainer(Fragment fragment, SearchContainerContract.View2 containerView) {
        if (PatchProxy.proxy(new Object[]{fragment, containerView}, this, changeQuickRedirect, false, 21228,
                new Class[]{Fragment.class, SearchContainerContract.View2.class}, void.class).isSupported) {
            return;
        }
        if (fragment instanceof SearchContract.View2) {
            ((SearchContract.View2) fragment).setContainerListener(containerView);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                21229, new Class[]{int.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // The title is the name of the tab at that position in the adapter's list.
        return getItemAt(position).getName();
    }
}
