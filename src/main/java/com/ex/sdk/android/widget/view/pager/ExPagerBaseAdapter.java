/*
 * Generic base for ViewPager adapters that starts with an empty ArrayList of items; subclasses
 * still supply the abstract PagerAdapter methods.
 */
package com.ex.sdk.android.widget.view.pager;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用性的PagerAdapter
 */
public abstract class ExPagerBaseAdapter<T> extends PagerAdapter {

    /** Robust hotfix support */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<T> items;

    public ExPagerBaseAdapter() {
        items = new ArrayList<>();
    }
}
