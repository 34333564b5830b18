package com.lanrito.card.acontext;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the stack of heavy detail pages short: pages register when created and unregister when
 * destroyed; when a page stops and more than {@link #MAX_PAGES} are open, the oldest ones are
 * finished.
 */
public class ActivityRecycler {

    public static final int MAX_PAGES = 5;

    private static ActivityRecycler instance;

    private final List<WeakReference<Activity>> pages = new ArrayList<>();

    public static ActivityRecycler getInstance() {
        if (instance == null) {
            instance = new ActivityRecycler();
        }
        return instance;
    }

    private ActivityRecycler() {
    }

    public void register(Activity activity) {
        if (activity == null) {
            return;
        }
        unregister(activity);
        pages.add(new WeakReference<>(activity));
    }

    public void unregister(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = pages.iterator();
        while (iterator.hasNext()) {
            Activity page = iterator.next().get();
            if (page == null || page == activity) {
                iterator.remove();
            }
        }
    }

    /** Finishes the oldest pages beyond {@link #MAX_PAGES}. */
    public void onActivityStopped() {
        unregister(null);
        int excess = pages.size() - MAX_PAGES;
        for (int i = 0; i < excess; i++) {
            Activity oldest = pages.remove(0).get();
            if (oldest != null && !oldest.isFinishing()) {
                oldest.finish();
            }
        }
    }
}
