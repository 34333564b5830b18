/*
 * Builds the cart pager's pages from a list of title strings. createCacheItem maps each title to a
 * fragment: the footprints title yields a FootprintsFra. The favorites title, or any title that
 * matches neither, yields a CpCollectListFra linked to the parent fragment. getPageTitle shows the
 * same string, and createFragment obtains the fragment through instantiateItem.
 */
package com.lanrito.card.page.user.newcart;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentalor.adapter.cacheadapter.BaseCachePagerAdapter;
import com.rentalor.adapter.cacheadapter.CacheItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.user.foot.FootprintsFra;
import com.lanrito.card.page.user.newcart.base.BaseCollectionParentFra;
import com.lanrito.card.page.user.newcart.collect.CpCollectListFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CpCartParentPagerAdapter extends BaseCachePagerAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to each CpCollectListFra as it is built. setParentFragment must be called before
     * those pages are created, or they receive null.
     */
    private BaseCollectionParentFra parentFragment;
    private PingbackPage pingbackPage;

    public CpCartParentPagerAdapter(Context context, FragmentManager fm, PingbackPage pingbackPage) {
        super(context, fm);
        this.pingbackPage = pingbackPage;
    }

    @Override
    public CacheItem createCacheItem(int scrollLayout, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scrollLayout, position}, this, changeQuickRedirect, false, 17433, new Class[]{Integer.TYPE, Integer.TYPE}, CacheItem.class);
        if (proxyResult.isSupported) {
            return (CacheItem) proxyResult.result;
        }


        String item = this.getItemAt(position);
        byte fra = -1;
        // The hash only narrows the choice, and equals confirms the exact title, including the two
        // spaces in the footprints title. Example: a footprints title without those spaces can
        // never pass that equals check, so fra stays -1 and the default branch builds a collect
        // list.
        switch(item.hashCode()) {
            case 25984256:
                if (item.equals("收藏夹")) {
                    fra = 1;
                }
                break;
            case 1080737126:
                if (item.equals("足  迹")) {
                    fra = 0;
                }
        }

        Object fragment;
        switch(fra) {
            case 0:
                fragment = FootprintsFra.newInstance(this.getContext(), scrollLayout, pingbackPage);
                break;
            case 1:
            default:
                fragment = CpCollectListFra.newInstance(this.getContext(), scrollLayout, pingbackPage);
                ((CpCollectListFra) fragment).setParentFragment(parentFragment);
        }

        // Both fragment types are cast to CacheItem, so each must implement it or this line throws
        // ClassCastException.
        return (CacheItem) fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17434, new Class[]{Integer.TYPE}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }

        // The tab label is the raw item string, so a title's spacing shows on screen exactly as
        // stored.
        return this.getItemAt(position);
    }

    public Fragment createFragment(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, position}, this, changeQuickRedirect, false, 17435, new Class[]{ViewGroup.class, Integer.TYPE}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }


        return (Fragment) this.instantiateItem(container, position);
    }

    public void setParentFragment(BaseCollectionParentFra parentFragment) {
        this.parentFragment = parentFragment;
    }

}
