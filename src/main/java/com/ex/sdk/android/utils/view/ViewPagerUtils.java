/*
 * Sets a fixed smooth-scroll duration on a ViewPager by reflection: the pager's private mScroller
 * field is replaced with a Scroller subclass whose two startScroll overloads both pass the given
 * duration to the five-argument super call. Any failure, such as the field not being found or a
 * null pager, is caught and logged only when Log2 is enabled, and in that case the pager keeps its
 * own Scroller.
 */
package com.ex.sdk.android.utils.view;

import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

/**
 * ViewPager代码辅助类
 */
public class ViewPagerUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置平滑滚动的duration
     */
    public static void setScrollDuration(ViewPager viewPager, final int duration) {
        if (PatchProxy.proxy(new Object[]{viewPager, new Integer(duration)}, null, changeQuickRedirect, true, 2717, new Class[]{ViewPager.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The name must match ViewPager's private field exactly; if it doesn't,
            // NoSuchFieldException is thrown and caught below.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // 替换ViewPager内部Scroller,所有滚动统一使用指定的duration
            mScroller.set(viewPager, new Scroller(viewPager.getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
                    if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy), new Integer(requestedDuration)}, this, changeQuickRedirect, false, 2719, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // requestedDuration is ignored; every smooth scroll, including
                    // setCurrentItem(item, true), lasts the fixed duration.
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 2720, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Without this override, the four-argument overload would use Scroller's
                    // default duration instead of the one captured here.
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Throwable th) {
            // When logging is disabled the failure passes silently, and the only sign is that
            // scrolls keep their usual duration.
            if (Log2.isEnabled()) {
                Log2.logException(th);
            }
        }
    }
}
