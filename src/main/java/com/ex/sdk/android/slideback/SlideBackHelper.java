package com.ex.sdk.android.slideback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ex.sdk.android.slideback.callback.OnSlideBackListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets the user close a page by sliding it to the right: attach() wraps the activity's content in a
 * layer that follows a rightward drag; a drag past a third of the width calls the listener, a shorter
 * one lets the page slide back.
 */
public class SlideBackHelper {
    private static final Map<Activity, WeakReference<SlideBackLayout>> LAYOUTS = new WeakHashMap<>();

    /**
     * @param edgeOnly true: only a drag that starts at the left edge moves the page
     */
    public static void attach(Activity activity, boolean edgeOnly, OnSlideBackListener listener) {
        if (activity == null || LAYOUTS.containsKey(activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SlideBackLayout layout = new SlideBackLayout(activity, edgeOnly, listener);
        layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LAYOUTS.put(activity, new WeakReference<>(layout));
    }

    /**
     * Puts the content back where it was and forgets the activity.
     */
    public static void detach(Activity activity) {
        WeakReference<SlideBackLayout> ref = activity == null ? null : LAYOUTS.remove(activity);
        SlideBackLayout layout = ref == null ? null : ref.get();
        if (layout == null) {
            return;
        }
        layout.listener = null;
        ViewGroup decor = (ViewGroup) layout.getParent();
        if (decor == null || layout.getChildCount() == 0) {
            return;
        }
        View content = layout.getChildAt(0);
        content.setTranslationX(0);
        layout.removeView(content);
        decor.removeView(layout);
        decor.addView(content, 0);
    }

    static class SlideBackLayout extends FrameLayout {
        private final boolean edgeOnly;
        private final int edgeSize;
        private final int touchSlop;
        private OnSlideBackListener listener;
        private float downX;
        private float downY;
        private boolean dragging;

        SlideBackLayout(Context context, boolean edgeOnly, OnSlideBackListener listener) {
            super(context);
            this.edgeOnly = edgeOnly;
            this.listener = listener;
            this.edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    float dy = Math.abs(ev.getY() - downY);
                    if ((!edgeOnly || downX <= edgeSize) && dx > touchSlop && dx > dy * 2) {
                        dragging = true;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging && getChildCount() > 0) {
                onInterceptTouchEvent(ev);
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    return true;
                }
            }
            if (!dragging || getChildCount() == 0) {
                return super.onTouchEvent(ev);
            }
            final View content = getChildAt(0);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    boolean back = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationX() > getWidth() / 3f;
                    if (back && listener != null) {
                        content.animate().translationX(getWidth()).setDuration(150)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSlideBack();
                                        }
                                        // a page that stays open slides back into view
                                        if (!(getContext() instanceof Activity)
                                                || !((Activity) getContext()).isFinishing()) {
                                            content.setTranslationX(0);
                                        }
                                    }
                                }).start();
                    } else {
                        content.animate().translationX(0).setDuration(150).start();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
