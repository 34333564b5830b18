package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a window of {@code showItemCount} items of a list, one row each, and moves the window on
 * by one item at a fixed interval. Rows are created once by the item listener and rebound as the
 * window moves; a looping list starts over at its end, otherwise the listener hears that the data
 * ran out.
 */
public class CpAutoScrollView<T> extends LinearLayout {

    private static final long SCROLL_INTERVAL = 3000L;

    private final List<T> datas = new ArrayList<>();
    private final List<CpAutoScrollItemView> itemViews = new ArrayList<>();
    private ItemListener<T> itemListener;
    private int showItemCount = 1;
    private long startDelay = SCROLL_INTERVAL;
    private boolean loop;
    private int firstIndex;
    private boolean running;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollNext();
        }
    };

    public CpAutoScrollView(Context context) {
        this(context, null);
    }

    public CpAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowItemCount(int showItemCount) {
        this.showItemCount = Math.max(1, showItemCount);
    }

    public void setItemListener(ItemListener<T> itemListener) {
        this.itemListener = itemListener;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    /**
     * Replaces the items and starts scrolling from the first one.
     *
     * @param loop whether to start over after the last item
     */
    public void setDatas(List<T> list, boolean loop) {
        stop();
        this.loop = loop;
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        firstIndex = 0;
        ensureItemViews();
        bindWindow();
        if (datas.size() > showItemCount) {
            start(startDelay);
        }
    }

    private void ensureItemViews() {
        int count = Math.min(showItemCount, Math.max(datas.size(), 0));
        while (itemViews.size() < count) {
            final CpAutoScrollItemView itemView = new CpAutoScrollItemView(getContext());
            if (itemListener != null) {
                itemListener.onItemCreated(itemView);
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClicked(itemView);
                }
            });
            itemViews.add(itemView);
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setVisibility(i < count ? VISIBLE : GONE);
        }
    }

    private void bindWindow() {
        for (int i = 0; i < itemViews.size(); i++) {
            CpAutoScrollItemView itemView = itemViews.get(i);
            T item = i < Math.min(showItemCount, datas.size()) ? getItemAt(firstIndex + i) : null;
            itemView.setTag(item);
            if (item == null || itemListener == null) {
                continue;
            }
            itemListener.onItemBind(itemView.getItemView(), item);
            itemListener.onItemShow(itemView.getItemView(), item);
        }
    }

    private T getItemAt(int index) {
        if (datas.isEmpty()) {
            return null;
        }
        if (loop) {
            return datas.get(index % datas.size());
        }
        return index < datas.size() ? datas.get(index) : null;
    }

    @SuppressWarnings("unchecked")
    private void onItemViewClicked(CpAutoScrollItemView itemView) {
        Object item = itemView.getTag();
        if (item != null && itemListener != null) {
            itemListener.onItemClick(itemView.getItemView(), (T) item);
        } else {
            performClick();
        }
    }

    private void scrollNext() {
        if (!running) {
            return;
        }
        if (!loop && firstIndex + showItemCount >= datas.size()) {
            running = false;
            if (itemListener != null) {
                itemListener.onDataExhausted();
            }
            return;
        }
        firstIndex = loop ? (firstIndex + 1) % datas.size() : firstIndex + 1;
        bindWindow();
        postDelayed(scrollRunnable, SCROLL_INTERVAL);
    }

    private void start(long delay) {
        running = true;
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, delay);
    }

    public void stop() {
        running = false;
        removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start(SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Builds and binds the rows. The callers name the calls in one of two ways; each call of
     * the first form hands over to the second by default.
     */
    public interface ItemListener<T> {

        default void onItemCreated(CpAutoScrollItemView itemView) {
            onCreateItemView(itemView);
        }

        default void onItemBind(View itemView, T item) {
            onBindItemView(itemView, item);
        }

        default void onItemShow(View itemView, T item) {
            onItemViewShow(itemView, item);
        }

        default void onItemClick(View itemView, T item) {
            onItemViewClick(itemView, item);
        }

        default void onDataExhausted() {
            onScrollFinished();
        }

        default void onCreateItemView(CpAutoScrollItemView itemView) {
        }

        default void onBindItemView(View itemView, T item) {
        }

        default void onItemViewShow(View itemView, T item) {
        }

        default void onItemViewClick(View itemView, T item) {
        }

        default void onScrollFinished() {
        }
    }
}
