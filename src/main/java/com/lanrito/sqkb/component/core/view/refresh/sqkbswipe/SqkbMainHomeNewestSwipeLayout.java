package com.lanrito.sqkb.component.core.view.refresh.sqkbswipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The home page's pull-to-refresh layout; a pull tells its OnSwipeListener to refresh.
 */
public class SqkbMainHomeNewestSwipeLayout extends SqkbSwipeRefreshLayout {

    public interface OnSwipeListener {
        void onRefresh();
    }

    public SqkbMainHomeNewestSwipeLayout(@NonNull Context context) {
        super(context);
    }

    public SqkbMainHomeNewestSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(final OnSwipeListener listener) {
        setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }
}
