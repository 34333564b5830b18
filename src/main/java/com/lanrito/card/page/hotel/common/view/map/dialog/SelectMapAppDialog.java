/*
 * Shows a bottom sheet that lists map apps, one row per MapAddressIntent, and reports which one
 * the user taps. The constructor only stores the list; onCreate inflates the layout, anchors the
 * window and calls initViews, which builds the adapter and wires the close button and row clicks
 * back to this dialog. A row tap gives the item and its position to the listener set by
 * setListener, if there is one, and then dismisses. The close button only dismisses. Each method
 * first asks Robust's PatchProxy whether a hot-fix patch handles the call and returns early if it
 * does.
 */
package com.lanrito.card.page.hotel.common.view.map.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.page.hotel.common.view.map.bean.MapAddressIntent;

import java.util.List;

/**
 * 选择地图app
 */
public class SelectMapAppDialog extends BaseDialog implements ItemClickListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String summaryText = "";
    private Activity activity;
    private String placeholderText = "";
    private TextView closeView;
    private OnSelectMapItemListener listener;
    private SelectMapAppDialogAdapter adapter;
    /**
     * Stored by the constructor and handed to the adapter only when onCreate runs initViews.
     */
    private List<MapAddressIntent> mapApps;

    /**
     * No views are built here; the list is not read until onCreate calls initViews.
     */
    public SelectMapAppDialog(Activity activity, List<MapAddressIntent> mapApps) {
        super(activity, R.style.cp_theme_dialog_push_btm);
        this.activity = activity;
        this.mapApps = mapApps;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch supports this method, the patch has already run and the default body
        // is skipped; the methods below open with the same check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9152, new Class[]{Bundle.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_page_map_select_dialog);
        // Gravity and layout are set after setContentView, since the window needs its content
        // before it is sized; match_parent width and wrap_content height give a full-width sheet
        // at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initViews looks up views by id, so it has to run after setContentView.
        initViews();

    }

    @Override
    public void show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9153, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9154, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.dismiss();
    }

    private void initViews() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9155, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Registering the dialog as the adapter's click listener sends row taps to
        // onExRvItemViewClick.
        adapter = new SelectMapAppDialogAdapter(mapApps);
        adapter.setClickListener(this);
        closeView = findViewById(R.id.tv_close);
        // The close button dismisses without calling the listener.
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9157, new Class[]{View.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                SelectMapAppDialog.this.dismiss();
            }
        });
        ExRecyclerView recyclerView = findViewById(R.id.xrv);
        // A LinearLayoutManager built with only a context lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onExRvItemViewClick(View itemView, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemView, new Integer(position)}, this, changeQuickRedirect, false, 9156, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (listener != null) {
            // The item is read from the adapter by position, and the cast assumes every item is a
            // MapAddressIntent.
            MapAddressIntent intent = (MapAddressIntent) adapter.getItem(position);
            this.listener.onSelectMapItemClick(intent, position);
        }
        // Dismisses after every row tap, whether or not a listener is set.
        dismiss();
    }

    /**
     * With no listener set, a row tap only dismisses the dialog.
     */
    public void setListener(OnSelectMapItemListener listener) {
        this.listener = listener;
    }

    /**
     * 地图应用选中回调
     */
    public interface OnSelectMapItemListener {
        /**
         * Receives the tapped item and its zero-based row position in the list.
         */
        void onSelectMapItemClick(MapAddressIntent intent, int position);
    }

}
