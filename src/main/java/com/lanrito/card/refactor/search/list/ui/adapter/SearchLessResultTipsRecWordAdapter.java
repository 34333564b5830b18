/*
 * Shows recommended words as selectable tags when a search returns few results, one label per
 * LessResultRecItem. createItemHolder and bindHolder pass to createLabelViewHolder and bindLabel.
 * These inflate a ViewHolderLabel and fill it with the item's word and whether its position equals
 * selectedPosition. The selection is held only in that field, so updating it does not redraw rows
 * until they are rebound. Each method first lets PatchProxy hand the call to a patch.
 */
package com.lanrito.card.refactor.search.list.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.LessResultRecItem;

public class SearchLessResultTipsRecWordAdapter extends ExRvAdapterBase<LessResultRecItem, ExRvItemViewHolderBase> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 选中的Index
     */
    private int selectedPosition = -1;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21051, new Class[]{ViewGroup.class, int.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // viewType is ignored downstream, so every item uses the same tag holder.
        return createLabelViewHolder(parent, viewType);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 21050, new Class[]{ExRvItemViewHolderBase.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast depends on createItemHolder having produced a ViewHolderLabel.
        bindLabel((ViewHolderLabel) viewHolder, position);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Plain assignment. Visible rows only reflect the new value after they are bound again.
        this.selectedPosition = selectedPosition;
    }

    public ViewHolderLabel createLabelViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21048, new Class[]{ViewGroup.class, int.class}, ViewHolderLabel.class);
        if (result.isSupported) {
            return (ViewHolderLabel) result.result;
        }
        return new ViewHolderLabel(parent);
    }

    public void bindLabel(ViewHolderLabel holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 21049, new Class[]{ViewHolderLabel.class, int.class}, void.class).isSupported) {
            return;
        }
        // getItem is typed by the adapter's generic parameter, so no cast is needed. The row whose
        // position equals selectedPosition binds as selected.
        holder.bindItem(this.getItem(position), selectedPosition == position);
    }

    public static class ViewHolderLabel extends ExRvItemViewHolderBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        private View rootView;

        /**
         * Inflates the tag layout into the parent supplied by the adapter.
         */
        public ViewHolderLabel(ViewGroup parent) {
            super(parent, R.layout.page_search_no_coupon_but_rec_vh_tag);
        }

        @Override
        public void onBindItemView(View itemView) {
            if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21052, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            // Makes the holder itself the row's click listener, so taps anywhere on the tag reach
            // it.
            itemView.setOnClickListener(this);

            // The title view is looked up once here and reused on every bindItem call.
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            this.rootView = itemView;
        }

        public void bindItem(LessResultRecItem item, boolean isSelect) {
            if (PatchProxy.proxy(new Object[]{item, new Byte(isSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21053, new Class[]{LessResultRecItem.class, boolean.class}, void.class).isSupported) {
                return;
            }
            // A null item is replaced by a freshly constructed one, so binding shows whatever a
            // new item's getWord returns instead of throwing.
            if (null == item) item = new LessResultRecItem();

            titleView.setText(item.getWord());
            // The root view carries the selected state so the layout's state-based styling can
            // mark the chosen tag.
            rootView.setSelected(isSelect);
        }
    }

}
