/*
 * Fallback holder for view types the factory does not map. Its item view is a plain View with
 * WRAP_CONTENT width and height and no content, and binding it does nothing. The view is built by
 * a static helper so that it exists before the base constructor runs.
 */
package com.lanrito.card.refactor.detailpage.item.empty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;

public class SqkbRvEmptyViewHolder extends BaseRvItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SqkbRvEmptyViewHolder(ViewGroup parent) {
        // The view has to come from a static method, because Java allows no instance member to be
        // used before super() returns.
        super(createEmptyView(parent));
    }


    private static View createEmptyView(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, null, changeQuickRedirect, true, 20184, new Class[]{ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View emptyView = new View(parent.getContext());
        // RecyclerView.LayoutParams is used because this view is handed to the base class as the
        // list item's view.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParams);
        return emptyView;
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder vh, int position, BaseRvItemViewHolderData data) {

    }
}
