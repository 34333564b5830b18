package com.lanrito.card.view.dragpohotoview.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.rentalor.imageloader.fresco.FrescoImageView;

/**
 * A full-screen picture of the big picture page. A tap tells the tap listener; dragging the
 * picture down moves and shrinks it with the finger, and letting go far enough down tells the
 * exit listener (with the picture's last position and size), otherwise it springs back.
 */
public class DragFrescoPhotoView extends FrescoImageView {

    private static final float MIN_SCALE = 0.5f;
    private static final int EXIT_DISTANCE_DP = 120;

    private OnTapListener onTapListener;
    private OnExitListener onExitListener;
    private Uri imageUri;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFrescoPhotoView(Context context) {
        this(context, null);
    }

    public DragFrescoPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    /**
     * Shows the picture at the uri unless it is shown already.
     */
    public void loadImage(Uri uri, Context context) {
        if (uri == null || uri.equals(imageUri)) {
            return;
        }
        imageUri = uri;
        setImageUriByLp(uri.toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && dy > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    applyDrag(dx, Math.max(0f, dy));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    finishDrag(event.getRawY() - downY);
                } else if (Math.abs(event.getRawX() - downX) < touchSlop && Math.abs(event.getRawY() - downY) < touchSlop) {
                    if (onTapListener != null) {
                        onTapListener.onTap(this);
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    resetDrag();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void applyDrag(float dx, float dy) {
        float height = getHeight() == 0 ? 1 : getHeight();
        float scale = Math.max(MIN_SCALE, 1f - dy / height);
        setTranslationX(dx);
        setTranslationY(dy);
        setScaleX(scale);
        setScaleY(scale);
    }

    private void finishDrag(float dy) {
        float exitDistance = EXIT_DISTANCE_DP * getResources().getDisplayMetrics().density;
        if (dy > exitDistance && onExitListener != null) {
            float w = getWidth() * getScaleX();
            float h = getHeight() * getScaleY();
            float x = getLeft() + getTranslationX() + (getWidth() - w) / 2f;
            float y = getTop() + getTranslationY() + (getHeight() - h) / 2f;
            onExitListener.onExit(this, x, y, w, h);
        } else {
            resetDrag();
        }
    }

    private void resetDrag() {
        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    public interface OnTapListener {
        void onTap(DragFrescoPhotoView view);
    }

    public interface OnExitListener {
        void onExit(DragFrescoPhotoView view, float x, float y, float w, float h);
    }
}
