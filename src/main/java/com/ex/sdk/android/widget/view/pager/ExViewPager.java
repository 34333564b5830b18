/*
 * A ViewPager whose swipe paging can be switched off: while the flag is set it neither intercepts
 * nor consumes touch events.
 */
package com.ex.sdk.android.widget.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 可禁用水平滑动手势的ViewPager
 */
public class ExViewPager extends ViewPager {

    /** Robust hotfix support */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * False by default, so the pager acts like a plain ViewPager until setHoriScrollDisable(true)
     * is called.
     */
    private boolean horiScrollDisabled;

    public ExViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A hotfix patch for this method, if present, decides the result instead of the code
        // below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev},this,changeQuickRedirect,false,3345, new Class[]{MotionEvent.class}, boolean.class);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // Returning false leaves the event unconsumed, so it goes back up to the parent views.
        if (horiScrollDisabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev},this,changeQuickRedirect,false,3346, new Class[]{MotionEvent.class}, boolean.class);
        if(proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        // Never intercepting lets child views get the whole gesture, so a drag no longer turns the
        // page.
        if (horiScrollDisabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否取消水平滑动手势
     * @param disable true 时不再处理和拦截触摸事件
     */
    public void setHoriScrollDisable(boolean disable) {
        horiScrollDisabled = disable;
    }
}
