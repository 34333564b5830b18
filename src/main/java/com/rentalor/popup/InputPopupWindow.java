/*
 * Measures the soft keyboard with an invisible popup: it has zero width, full height, and is shown
 * over the activity's content view. The popup asks for adjust-resize and an always-visible input
 * mode, so its window shrinks when the keyboard opens. On each global layout, checkKeyboardHeight
 * subtracts the bottom of the visible frame from the display height. It reports that gap and the
 * current orientation to the listener. show needs the anchor attached to a window, and release
 * detaches the listener before dismissing.
 */
package com.rentalor.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.rentalor.R;

public class InputPopupWindow extends PopupWindow {

    private Activity activity;
    private OnKeyboardChangeListener listener;

    private View contentView;
    private View anchorView;
    private int portraitHeight;
    private int landscapeHeight;

    public InputPopupWindow(Activity activity) {
        super(activity);
        // A null activity returns early, leaving the content, the anchor and the layout listener
        // unset.
        if (activity == null) {
            return;
        }

        this.activity = activity;
        LayoutInflater inflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);
        // Zero width leaves nothing visible on screen. The MATCH_PARENT height lets the popup's
        // visible frame follow the keyboard.
        setWidth(0);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    checkKeyboardHeight();
                }
            }
        });

    }

    public void show() {
        // Skips the call when the popup is already showing or the content view has no window token
        // yet, because showAtLocation needs an attached anchor.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            setBackgroundDrawable(drawable);
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void release() {
        listener = null;
        dismiss();
    }

    public void setListener(OnKeyboardChangeListener l) {
        listener = l;
    }

    private void checkKeyboardHeight() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // For example, a display height of 1920 with a visible bottom of 1200 gives 720. A value
        // of 0 means hidden and is reported without overwriting the stored heights.
        int keyboardHeight = size.y - rect.bottom;
        if (keyboardHeight == 0) {
            notifyListener(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The last non-zero height is kept separately for each orientation.
            portraitHeight = keyboardHeight;
            notifyListener(portraitHeight, orientation);
        } else {
            landscapeHeight = keyboardHeight;
            notifyListener(landscapeHeight, orientation);
        }
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void notifyListener(int height, int orientation) {
        if (listener != null) {
            listener.onKeyboardChanged(height, orientation);
        }
    }

}
