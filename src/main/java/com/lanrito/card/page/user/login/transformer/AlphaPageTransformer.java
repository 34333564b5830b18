/*
 * Sets each ViewPager page's opacity from its offset to the centre. A page at position 0 is fully
 * opaque; it fades linearly to minAlpha at -1 or 1 and stays at minAlpha further out.
 */
package com.lanrito.card.page.user.login.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Page变化类
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lowest opacity any page gets; pages at or beyond one page-width away use it unchanged.
     */
    private float minAlpha = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 17367, new Class[]{View.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        if (position < -1) {
            view.setAlpha(minAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                // A left-side page fades in as it nears the centre: position -0.5 gives 0.5 + 0.5
                // * 0.5 = 0.75.
                view.setAlpha(minAlpha + (1 - minAlpha) * (position + 1));
            } else {
                // A right-side page mirrors the left: position 0.25 gives 0.5 + 0.5 * 0.75 =
                // 0.875.
                view.setAlpha(minAlpha + (1 - minAlpha) * (1 - position));
            }
        } else {
            view.setAlpha(minAlpha);
        }
    }
}
