/*
 * Feeds a ViewPager a fixed array of prebuilt FrameLayout pages. instantiateItem attaches the page
 * at a position to the container and returns that same view as the page key, isViewFromObject
 * matches by identity, and destroyItem detaches the page again. The page count is the array
 * length.
 */
package com.lanrito.card.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 图片预览适配器
 *
 */
public class PreviewPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Held as given, not copied. Each page is reused every time its position is instantiated, so
     * destroyItem must remove a page before it can be added again.
     */
    private FrameLayout[] pages;

    public PreviewPagerAdapter(FrameLayout[] pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, position, object}, this, changeQuickRedirect, false, 22578, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, position}, this, changeQuickRedirect, false, 22579, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }


        container.addView(this.pages[position]);
        return this.pages[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because the object returned from instantiateItem is the page view itself.
        return view == object;
    }
}
