package com.lanrito.card.stat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports each list item once each time it comes into the user's view (the page adds the attacher
 * to its list as child attach listener): an item attached while
 * the list rests is reported at once, items that pass by during a scroll are reported when the
 * scroll stops and they are still on screen. An item that leaves the screen may be reported again
 * when it comes back. Nothing is reported while the page is hidden from the user or the attacher
 * is disabled; becoming visible again reports what is on screen.
 */
public class StatRecyclerViewNewAttacher implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Told of each reported item.
     */
    public interface AttachCallback {
        default void onItemAttached(int position) {
        }

        /** The list's view left the window. */
        default void onDetached() {
        }

        /** The list's view is being recycled (list inside a list item). */
        default void onRecycled() {
        }
    }

    /** A page that is told of each reported item (same callbacks as AttachCallback). */
    public interface StatListener extends AttachCallback {
    }

    /** Told when the list's header comes into view. */
    public interface HeaderFooterCallback {
        default void onHeaderAttached(boolean visible) {
        }
    }

    /** Told when the list's header (first item) comes into view or leaves it. */
    public interface HeaderStateListener {
        default void onHeaderShow(boolean isPagerHeader) {
        }

        default void onHeaderHide(boolean isPagerHeader) {
        }
    }

    /** Told when the list's first item shows or hides, and of the first report after the page shows. */
    public interface VisibilityListener {
        default void onChildVisible(boolean visible) {
        }

        default void onFirstVisible(boolean visible) {
        }
    }

    private final RecyclerView recyclerView;
    private final Set<Integer> reported = new HashSet<>();
    private AttachCallback callback;
    private HeaderFooterCallback headerFooterCallback;
    private HeaderStateListener headerStateListener;
    private VisibilityListener visibilityListener;
    private boolean firstVisibleReported;
    private boolean enabled = true;
    private boolean userVisible = true;
    private boolean autoStat = true;
    private boolean scrolling;
    private boolean headerShown;

    public StatRecyclerViewNewAttacher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (!scrolling && autoStat) {
                    checkVisibleItems();
                }
            }
        });
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (callback != null) {
                    callback.onDetached();
                }
            }
        });
    }

    /**
     * An item view came on screen (the page adds this attacher to its list as a child attach
     * listener): reported at once unless the list is scrolling.
     */
    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (adapterPosition(view) == 0) {
            onHeaderVisibilityChanged(true);
        }
        if (!scrolling && autoStat) {
            reportChild(view);
        }
    }

    /** An item view left the screen: it may be reported again when it comes back. */
    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        int position = adapterPosition(view);
        if (position == 0) {
            onHeaderVisibilityChanged(false);
        }
        if (position != RecyclerView.NO_POSITION) {
            reported.remove(position);
        }
    }

    private void onHeaderVisibilityChanged(boolean visible) {
        if (!enabled || !userVisible) {
            return;
        }
        if (visible && headerShown) {
            return;
        }
        headerShown = visible;
        if (headerFooterCallback != null) {
            headerFooterCallback.onHeaderAttached(visible);
        }
        if (headerStateListener != null) {
            if (visible) {
                headerStateListener.onHeaderShow(false);
            } else {
                headerStateListener.onHeaderHide(false);
            }
        }
        if (visibilityListener != null) {
            visibilityListener.onChildVisible(visible);
        }
    }

    public void setAttachCallback(AttachCallback callback) {
        this.callback = callback;
    }

    public void setStatProvider(HeaderStateListener listener) {
        this.headerStateListener = listener;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setHeaderFooterCallback(HeaderFooterCallback callback) {
        this.headerFooterCallback = callback;
    }

    // ---- switches

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            headerShown = false;
        }
    }

    public void setCancelStat(boolean cancel) {
        setEnabled(!cancel);
    }

    /** Items leaving and coming back are reported again (always so here). */
    public void setRepeatStatEnabled(boolean repeat) {
    }

    /** Whether items are reported by themselves as they attach / when scrolling stops. */
    public void setAutoStat(boolean auto) {
        this.autoStat = auto;
    }

    /**
     * The page became visible to the user or hidden: hidden pages report nothing; on becoming
     * visible the items on screen are reported as new.
     */
    public void setUserVisible(boolean visible) {
        boolean wasVisible = userVisible;
        userVisible = visible;
        if (!visible) {
            reported.clear();
            firstVisibleReported = false;
            headerShown = false;
        } else if (!wasVisible) {
            checkVisibleItems();
        }
    }

    // ---- reporting

    /** Reports the items on screen not reported yet. */
    public void checkVisibleItems() {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            reportChild(recyclerView.getChildAt(i));
        }
        if (canReport() && isHeaderVisible()) {
            onHeaderVisibilityChanged(true);
        }
    }

    /** Forgets what was reported and reports the items on screen again (new data, new page). */
    public void refresh() {
        reported.clear();
        checkVisibleItems();
    }

    private boolean canReport() {
        return enabled && userVisible && callback != null;
    }

    private boolean isHeaderVisible() {
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            return false;
        }
        return adapterPosition(recyclerView.getChildAt(0)) == 0;
    }

    private void reportChild(View child) {
        if (!canReport() || child == null) {
            return;
        }
        int position = adapterPosition(child);
        if (position == RecyclerView.NO_POSITION || !reported.add(position)) {
            return;
        }
        dispatch(position);
    }

    private int adapterPosition(View child) {
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(child);
        return holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
    }

    private void dispatch(int position) {
        if (!firstVisibleReported && visibilityListener != null) {
            firstVisibleReported = true;
            visibilityListener.onFirstVisible(true);
        }
        callback.onItemAttached(position);
    }
}
