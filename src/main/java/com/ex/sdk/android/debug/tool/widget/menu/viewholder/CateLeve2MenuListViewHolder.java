/*
 * Fills one second-level category row with the name of a CategoryLevel2Item. bindView finds the
 * name view and routes clicks on the whole row to this holder, and bindItem, which must come after
 * it, sets the text.
 */
package com.ex.sdk.android.debug.tool.widget.menu.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.sdk.android.debug.tool.R;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.ex.sdk.android.debug.tool.widget.menu.model.CategoryLevel2Item;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CateLeve2MenuListViewHolder extends RvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView nameView;

    public CateLeve2MenuListViewHolder(ViewGroup parent) {
        super(parent, R.layout.cate_leve2_menu_item);
    }

    @Override
    public void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1485, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(this);
        nameView = view.findViewById(R.id.tvName);
    }

    public void bindItem(CategoryLevel2Item item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1486, new Class[]{CategoryLevel2Item.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item returns without touching the view, so the row keeps the name it already
        // showed.
        if (item == null) {
            return;
        }
        nameView.setText(item.getName());
    }
}
