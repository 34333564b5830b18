/*
 * Shows a divider row in the detail list. onBindItemView finds the divider view in the inflated
 * layout and keeps it in a field. bindItem reads an int color stored under the shared data key and
 * paints the divider with it. A missing extra reads as the -1 default, which leaves the background
 * as it was.
 */
package com.lanrito.card.refactor.detailpage.item.divider;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;

public class SqkbDividerViewHolder extends BaseRvItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View dividerView;

    public SqkbDividerViewHolder(ViewGroup parent) {
        super(parent, R.layout.sqkb_divider_vh);
    }

    @Override
    public void onBindItemView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20182, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onBindItemView(v);
        // Stored for bindItem, which checks it for null before painting.
        dividerView = v.findViewById(R.id.divider);
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder vh, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, vh, new Integer(position), data}, this, changeQuickRedirect, false, 20183, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        // -1 is also the int value of opaque white (0xFFFFFFFF), so that exact color cannot be
        // passed this way; it is treated the same as an absent color.
        int color = data.getIntExtra("BaseRvItemViewHolder#DATA", -1);
        // Any color other than the -1 default is applied, including colors with the alpha
        // high bit set, such as opaque 0xFF…, which are negative ints.
        if (dividerView != null && (color != -1)) {
            dividerView.setBackgroundColor(color);
        }
    }
}
