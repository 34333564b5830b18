package com.lanrito.card.bitmap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the view holders a list shows on screen right now.
 */
public class LayoutManagerUtils {

    private LayoutManagerUtils() {
    }

    /**
     * The holders from the first to the last visible position; empty when the list shows nothing.
     */
    public static List<RecyclerView.ViewHolder> getVisibleHolders(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        if (layoutManager == null || recyclerView == null) {
            return holders;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return holders;
        }
        for (int position = first; position <= last; position++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holders.add(holder);
            }
        }
        return holders;
    }
}
