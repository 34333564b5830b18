package com.ex.sdk.android.debug.tool.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating windows drawn over other apps, kept by tag: with(context)...build() makes one,
 * get(tag) finds it, destroy(tag) removes it.
 */
public class FloatWindow {
    public static final String DEFAULT_TAG = "default_float_window_tag";

    /** setX/setY with a ratio: of the screen width */
    public static final int SCREEN_WIDTH = 0;
    /** setX/setY with a ratio: of the screen height */
    public static final int SCREEN_HEIGHT = 1;

    /** the window stays where it is dropped */
    public static final int MOVE_FREE = 1;
    /** the window slides to the nearer side edge when dropped (also any value above) */
    public static final int MOVE_SLIDE = 3;

    private static final Map<String, FloatWindowHandle> WINDOWS = new HashMap<>();

    private FloatWindow() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static synchronized FloatWindowHandle get(String tag) {
        return WINDOWS.get(tag == null ? DEFAULT_TAG : tag);
    }

    public static FloatWindowHandle get() {
        return get(DEFAULT_TAG);
    }

    public static synchronized void destroy(String tag) {
        FloatWindowHandle window = WINDOWS.remove(tag == null ? DEFAULT_TAG : tag);
        if (window != null) {
            window.dismiss();
        }
    }

    private static synchronized void put(String tag, FloatWindowHandle window) {
        FloatWindowHandle old = WINDOWS.put(tag, window);
        if (old != null && old != window) {
            old.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private String tag = DEFAULT_TAG;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType = MOVE_FREE;
        private int slideLeftMargin;
        private int slideRightMargin;
        private long moveDuration = 300L;
        private TimeInterpolator moveInterpolator;
        private boolean showOnDesktop;
        private boolean draggable;
        private FloatWindowCallback callback;
        private ResultListener resultListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setTag(String tag) {
            this.tag = tag == null ? DEFAULT_TAG : tag;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setView(int layoutId) {
            this.view = FloatWindowUtils.inflateView(context, layoutId);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        /** x as a ratio of the screen width or height (SCREEN_WIDTH / SCREEN_HEIGHT). */
        public Builder setX(int screenType, float ratio) {
            this.x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /** y as a ratio of the screen width or height (SCREEN_WIDTH / SCREEN_HEIGHT). */
        public Builder setY(int screenType, float ratio) {
            this.y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /**
         * @param moveType         MOVE_FREE, or MOVE_SLIDE and above to slide to an edge on drop
         * @param slideLeftMargin  gap kept to the left edge after sliding
         * @param slideRightMargin gap kept to the right edge after sliding
         */
        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public Builder setCallback(FloatWindowCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        /**
         * Whether the window may stay over other apps. It is an overlay window either way (it
         * needs the overlay permission); a window not meant for the desktop is hidden by its owner
         * when the app goes to the background.
         */
        public Builder setShowOnDesktop(boolean showOnDesktop) {
            this.showOnDesktop = showOnDesktop;
            return this;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        /**
         * Makes the window (not shown yet) and keeps it under the tag, replacing one kept before.
         */
        public FloatWindowHandle build() {
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow needs a view");
            }
            FloatWindowHandle window = new WindowImpl(this);
            put(tag, window);
            return window;
        }

        private int screenSize(int screenType) {
            return screenType == SCREEN_WIDTH ? FloatWindowUtils.getScreenWidth(context)
                    : FloatWindowUtils.getScreenHeight(context);
        }
    }

    private static class WindowImpl implements FloatWindowHandle {
        private final Builder builder;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private boolean added;
        private ValueAnimator slideAnimator;

        WindowImpl(Builder builder) {
            this.builder = builder;
            this.windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams();
            params.width = builder.width;
            params.height = builder.height;
            params.x = builder.x;
            params.y = builder.y;
            params.gravity = Gravity.TOP | Gravity.START;
            params.format = PixelFormat.TRANSLUCENT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            if (builder.draggable) {
                builder.view.setOnTouchListener(new DragListener());
            }
        }

        private boolean canDrawOverlays() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(builder.context);
        }

        @Override
        public void show() {
            if (!added) {
                if (!canDrawOverlays() || windowManager == null) {
                    if (builder.resultListener != null) {
                        builder.resultListener.onFail();
                    }
                    return;
                }
                try {
                    windowManager.addView(builder.view, params);
                    added = true;
                } catch (RuntimeException e) {
                    if (builder.resultListener != null) {
                        builder.resultListener.onFail();
                    }
                    return;
                }
                if (builder.resultListener != null) {
                    builder.resultListener.onSuccess();
                }
            }
            if ((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                try {
                    windowManager.updateViewLayout(builder.view, params);
                } catch (RuntimeException ignored) {
                }
            }
            builder.view.setVisibility(View.VISIBLE);
            if (builder.callback != null) {
                builder.callback.show();
            }
        }

        @Override
        public void hide() {
            if (!added) {
                return;
            }
            builder.view.setVisibility(View.INVISIBLE);
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            try {
                windowManager.updateViewLayout(builder.view, params);
            } catch (RuntimeException ignored) {
            }
            if (builder.callback != null) {
                builder.callback.hide();
            }
        }

        @Override
        public boolean isShowing() {
            return added && builder.view.getVisibility() == View.VISIBLE;
        }

        @Override
        public void updatePosition(int x, int y) {
            params.x = x;
            params.y = y;
            if (added) {
                try {
                    windowManager.updateViewLayout(builder.view, params);
                } catch (RuntimeException ignored) {
                }
            }
            if (builder.callback != null) {
                builder.callback.updatePosition(x, y);
            }
        }

        @Override
        public int getX() {
            return params.x;
        }

        @Override
        public int getY() {
            return params.y;
        }

        @Override
        public View getView() {
            return builder.view;
        }

        @Override
        public void dismiss() {
            if (slideAnimator != null) {
                slideAnimator.cancel();
            }
            if (added) {
                try {
                    windowManager.removeViewImmediate(builder.view);
                } catch (RuntimeException ignored) {
                }
                added = false;
            }
            if (builder.callback != null) {
                builder.callback.dismiss();
            }
        }

        /** Slides the window to the nearer side edge, keeping the configured margins. */
        private void slideToEdge() {
            int screenWidth = FloatWindowUtils.getScreenWidth(builder.context);
            int viewWidth = builder.view.getWidth();
            int centerX = params.x + viewWidth / 2;
            int targetX = centerX < screenWidth / 2 ? builder.slideLeftMargin
                    : screenWidth - viewWidth - builder.slideRightMargin;
            slideAnimator = ValueAnimator.ofInt(params.x, targetX);
            slideAnimator.setDuration(builder.moveDuration);
            if (builder.moveInterpolator != null) {
                slideAnimator.setInterpolator(builder.moveInterpolator);
            }
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updatePosition((Integer) animation.getAnimatedValue(), params.y);
                }
            });
            slideAnimator.start();
        }

        private class DragListener implements View.OnTouchListener {
            private final int touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
            private float downRawX;
            private float downRawY;
            private int startX;
            private int startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (slideAnimator != null) {
                            slideAnimator.cancel();
                        }
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                            updatePosition(startX + (int) dx, startY + (int) dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (moved && builder.moveType >= MOVE_SLIDE) {
                            slideToEdge();
                        }
                        break;
                    default:
                        break;
                }
                // a drag is consumed; a tap goes on to the view's click listener
                return moved;
            }
        }
    }
}
