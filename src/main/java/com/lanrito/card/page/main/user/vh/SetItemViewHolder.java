/*
 * Binds one settings row: the whole row reports clicks to this holder, and the title and info text
 * views are looked up and kept in fields.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * <pre>
 *     desc   : 设置项
 * </pre>
 */
public class SetItemViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView title;
    private TextView info;

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12482, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);

        title = itemView.findViewById(R.id.tvTitle);
        info = itemView.findViewById(R.id.tvInfo);

    }

    /**
     * Protected, so only subclasses or classes in this package create it. The base constructor is
     * given null.
     */
    protected SetItemViewHolder() {
        super(null);
    }
}
