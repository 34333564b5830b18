/*
 * Bottom sheet dialog that records the content view it is given and, on each start, sets the
 * sheet's peek height to 82% of screen height and anchors the sheet container at the top, centred
 * horizontally. Both setContentView overloads record the view, because adjustPeekHeight works on
 * that view's parent, the container carrying the sheet behaviour.
 */
package com.lanrito.card.page.main.home.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanrito.card.common.ScreenConstants;

public class CateLevelBottomSheetDialog extends BottomSheetDialog implements ScreenConstants {
    private Context context;
    private View contentView;

    public CateLevelBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        adjustPeekHeight();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentView = view;    // 保存内容view引用
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentView = view;
    }

    /**
     * 设置BottomSheet的peek高度为屏幕高度的82%
     */
    private void adjustPeekHeight() {
        // Before any content is set there is no container to adjust, so starting then does
        // nothing.
        if (contentView == null)    return;

        // 设置peak height
        final View parent = (View) contentView.getParent();
        // BottomSheetBehavior.from throws if the parent has no bottom sheet behaviour, so this
        // relies on the dialog's own container.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Same 82% as the fragment's content height; a 2000px screen gives a 1640px peek.
        behavior.setPeekHeight((int) (screenHeightPx * 0.82));

        // 顶部水平居中展示
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        parent.setLayoutParams(params);
    }
}
