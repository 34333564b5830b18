/*
 * Pager adapter whose pages are each an AliOrderFra built from the same tabCode and pingbackPage,
 * whatever the position, with titles taken from the adapter's String items.
 */
package com.lanrito.card.page.user.order;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 描述： 收藏Adapter <br>
 */
public class FavPageAdapter extends ExFragmentPagerAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int tabCode;
    private PingbackPage pingbackPage;

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17754, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        // position is not used, so every page gets the same tab code and pingback page.
        return AliOrderFra.newInstance(getContext(), tabCode, pingbackPage);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17755, new Class[]{Integer.TYPE}, CharSequence.class);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        // The title for a position is the String item stored at that position.
        return getItemAt(position);
    }

    protected FavPageAdapter() {
        super(null, null);
    }
}
