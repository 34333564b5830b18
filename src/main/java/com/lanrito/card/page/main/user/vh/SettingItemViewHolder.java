/*
 * Holds a settings grid. Binding only looks up the GridLayout by id and keeps it, with no click
 * wiring. A nested FrameLayout subclass, ItemView, is declared alongside.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.widget.FrameLayout;

import androidx.gridlayout.widget.GridLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * <pre>
 *     desc   : 设置
 * </pre>
 */
public class SettingItemViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private GridLayout settingGrid;

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12484, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The explicit cast must match the view actually placed under this id; any other type
        // throws ClassCastException during binding.
        settingGrid = (GridLayout) itemView.findViewById(R.id.glSetting);
    }

    protected SettingItemViewHolder() {
        super(null);
    }

    /**
     * Non-static inner class, so each ItemView needs an enclosing SettingItemViewHolder. Its
     * constructor passes null as the Context.
     */
    public class ItemView extends FrameLayout {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected ItemView() {
            super(null);
        }
    }
}
