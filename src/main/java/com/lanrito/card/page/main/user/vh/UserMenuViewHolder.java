/*
 * Holds the user menu grid. Binding only looks up a GridLayout under the same id, glSetting, that
 * SettingItemViewHolder uses. A nested LinearLayout subclass, ItemView, is declared alongside.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class UserMenuViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GridLayout menuGrid;


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12490, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The generic findViewById infers GridLayout from the field, so a different view type
        // under this id fails with ClassCastException at this assignment.
        menuGrid = itemView.findViewById(R.id.glSetting);
    }

    protected UserMenuViewHolder() {
        super(null);
    }

    /**
     * Inner, not static: creating one needs a UserMenuViewHolder instance.
     */
    public class ItemView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected ItemView() {
            super(null);
        }
    }
}
