/*
 * Fills one first-level category row with a circular icon and a name from a CategoryLevel1Item.
 * bindView looks up both views once and routes clicks on the whole row to this holder; bindItem,
 * which needs those views, copies the item into them.
 */
package com.ex.sdk.android.debug.tool.widget.menu.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.debug.tool.R;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.ex.sdk.android.debug.tool.widget.menu.model.CategoryLevel1Item;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

public class CateLeve1MenuListViewHolder extends RvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CircleImageView icon;
    private TextView nameView;

    public CateLeve1MenuListViewHolder(ViewGroup parent) {
        super(parent, R.layout.cate_leve1_menu_item);
    }

    @Override
    public void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1483, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(this);
        icon = view.findViewById(R.id.ivIcon);
        nameView = view.findViewById(R.id.tvName);
    }

    public void bindItem(CategoryLevel1Item item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1484, new Class[]{CategoryLevel1Item.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item returns without touching the views, so the row keeps the icon and name it
        // already showed.
        if (item == null) {
            return;
        }
        // getIndex() is handed to setImageResource as a drawable resource id, so the item must
        // hold a resource id there.
        icon.setImageResource(item.getIndex());
        nameView.setText(item.getName());
    }
}
