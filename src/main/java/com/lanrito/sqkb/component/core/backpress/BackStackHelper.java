/*
 * Routes a back press through a FragmentManager: fragments, starting from the last one listed, may
 * consume it via BackPressHandler, and if none does, the manager pops its back stack.
 * dispatchBackFromActivity applies this to an activity's support fragment manager.
 */
package com.lanrito.sqkb.component.core.backpress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 通过事件分发的方式处理fragmentmanager的返回事件。
 */
public class BackStackHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean dispatchBack(FragmentManager manager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manager}, (Object) null, changeQuickRedirect, true, 23033, new Class[]{FragmentManager.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        List<Fragment> fragments = manager.getFragments();
        if (fragments == null) {
            return false;
        }
        // Walks getFragments from the end, so the last listed fragment is asked first; the first
        // that returns true stops the walk.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (handlesBack(f)) {
                return true;
            }
        }
        // If no fragment took the press, popping one back stack entry counts as handled; with an
        // empty stack the result is false.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }


    public static boolean dispatchBackFromActivity(FragmentActivity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 23035, new Class[]{FragmentActivity.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : dispatchBack(activity.getSupportFragmentManager());
    }

    public static boolean handlesBack(Fragment fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, (Object) null, changeQuickRedirect, true, 23037, new Class[]{Fragment.class}, Boolean.TYPE);
        // A fragment is asked only if it is non-null, visible, has its user-visible hint set and
        // implements BackPressHandler; its child fragments are not searched.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : fragment != null && fragment.isVisible() && fragment.getUserVisibleHint() &&fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBack();
    }
}
