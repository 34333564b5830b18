/*
 * Reads, sets and animates a view's vertical translation through one shared instance, and does
 * nothing below API 11 (HONEYCOMB), where it reports 0. Animators started by animateTranslationY
 * are kept in a map keyed weakly by view, so a later setTranslationY can find and cancel them.
 * Each animator's entry is removed when it ends. Each method first calls PatchProxy.proxy and,
 * when that result is supported, returns it instead of running its own body.
 */
package com.lanrito.card.refactor.common.view.design;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.WeakHashMap;

/**
 * 兼容版本的translationY工具
 */
public class ViewTranslationHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by the first getInstance call and then reused; nothing here resets it.
     */
    private static ViewTranslationHelper instance;

    /**
     * Holds the translation animator started for each view, at most one per view because put
     * replaces the earlier value; weak keys let a view that is otherwise unreachable be collected
     * along with its entry.
     */
    private final WeakHashMap<View, ObjectAnimator> animators = new WeakHashMap<View, ObjectAnimator>();

    public static ViewTranslationHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20056, new Class[0], ViewTranslationHelper.class);
        if (proxy.isSupported) {
            return (ViewTranslationHelper) proxy.result;
        }
        if (instance == null) {
            instance = new ViewTranslationHelper();
        }

        return instance;
    }

    public float getTranslationY(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20057, new Class[]{View.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // A null view and a pre-HONEYCOMB device both give 0, so callers always get a number.
        if (view == null) return 0f;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return 0f;
        }
        return view.getTranslationY();
    }

    public void setTranslationY(View view, float y) {
        if (PatchProxy.proxy(new Object[]{view, new Float(y)}, this, changeQuickRedirect, false, 20058, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) return;
        // The view animation and any translation animator started here are cleared first so that
        // a running animation does not override the new offset.
        view.clearAnimation();
        // The entry is removed before cancel; cancel on a started animator also fires
        // onAnimationEnd, whose remove then finds nothing left to drop.
        ObjectAnimator running = animators.remove(view);
        if (running != null) {
            running.cancel();
        }
        // On older platforms the cleanup above still runs, but no offset is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setTranslationY(y);
        }
    }

    public void animateTranslationY(View view, long duration) {
        if (PatchProxy.proxy(new Object[]{view, new Long(duration)}, this, changeQuickRedirect, false, 20060, new Class[]{View.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null) return;
        view.clearAnimation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 动画化
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0);
            animator.setDuration(duration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removes whichever entry has this animator as its value, leaving other views'
                    // entries in place.
                    animators.values().remove(animation);
                }
            });
            // Registered before start so that setTranslationY can cancel the animation while it
            // runs.
            animators.put(view, animator);
            animator.start();
        }
    }

}
