/*
 * Shows a plain white ListView as a dialog's whole content, built in code rather than from a
 * layout. The adapter and item-click listener are held in fields and handed to the list only in
 * onCreate, so they must be set before the dialog is first created; later calls change the fields
 * but not the list.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

/**
 * 列表弹窗
 */

public class ListDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView listView;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5631, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        listView = createListView(getContext(), R.id.lv);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        bindData();
    }

    /**
     * Strips dividers, selection highlight, fading edges, scroll bar and overscroll glow, so the
     * adapter's rows carry all the visuals.
     */
    private static ListView createListView(Context context, int listViewId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Integer(listViewId)}, null, changeQuickRedirect, true, 5632, new Class[]{Context.class, Integer.TYPE}, ListView.class);
        if (patchProxyResult.isSupported) {
            return (ListView) patchProxyResult.result;
        }
        ListView listView = new ListView(context);
        listView.setId(listViewId);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setFadingEdgeLength(0);
        listView.setScrollingCacheEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null adapter leaves the list empty, and a null listener leaves row taps unhandled.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
    }
}
