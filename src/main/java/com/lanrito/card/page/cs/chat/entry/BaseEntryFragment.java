/*
 * Base for the paged chat entry lists. initData builds the adapter from createAdapter, and
 * initContentView sets a page size of 20, a vertical layout, and load-more with a footer before
 * attaching the adapter.
 */
package com.lanrito.card.page.cs.chat.entry;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrito.card.page.aframe.CpHttpFrameXrvFragment;

public abstract class BaseEntryFragment<T, T2> extends CpHttpFrameXrvFragment<T2> {
    protected BaseEntryRvAdapter<T> adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No first request is made here, and onFrameLoad is left empty.
        initFrameView();
    }

    @Override
    public boolean isStatusbarEnabled() {
        return false;
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initData() {
        adapter = createAdapter();
    }

    @Override
    public void initContentView() {
        setPageSize(20);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getRecyclerView().setLoadMoreEnable(true);
        setLoadMoreFooterEnabled(true);
        getRecyclerView().setAdapter(adapter);
    }

    public abstract BaseEntryRvAdapter<T> createAdapter();

    @Override
    public void onFrameLoad() {
    }
}
