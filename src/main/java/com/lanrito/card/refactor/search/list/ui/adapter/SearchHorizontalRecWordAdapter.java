/*
 * Shows a horizontal row of recommended words, one text label per item, with at most one position
 * highlighted. createItemHolder and bindHolder pass straight to createLabelViewHolder and
 * bindLabel. These inflate a ViewHolderLabel from a fixed layout and set its text and its selected
 * state. Selection lives only in selectedPosition and is compared against each bound position.
 * Changing it refreshes nothing by itself. The keyword is stored for callers and plays no part in
 * binding.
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

public class SearchHorizontalRecWordAdapter extends ExRvAdapterBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only kept for getKeyword. Nothing in this adapter reads it while binding.
     */
    private String keyword;
    /**
     * 选中的Index
     */
    private int selectedPosition = -1;

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21045, new Class[]{ViewGroup.class, int.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // viewType is passed along but not used, so every item gets the same label holder.
        return createLabelViewHolder(parent, viewType);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 21044, new Class[]{ExRvItemViewHolderBase.class, int.class}, void.class).isSupported) {
            return;
        }
        // The cast relies on createItemHolder producing a ViewHolderLabel.
        bindLabel((ViewHolderLabel) viewHolder, position);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only assigns the field. Rows already on screen keep their old state until they are
        // rebound.
        this.selectedPosition = selectedPosition;
    }

    public ViewHolderLabel createLabelViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21042, new Class[]{ViewGroup.class, int.class}, ViewHolderLabel.class);
        if (result.isSupported) {
            return (ViewHolderLabel) result.result;
        }
        return new ViewHolderLabel(parent);
    }

    public void bindLabel(ViewHolderLabel holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 21043, new Class[]{ViewHolderLabel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Items must be Strings for this cast. Example: with selectedPosition 2, the row at
        // position 2 binds with isSelect true and every other row with false.
        holder.bindTitle((String) this.getItem(position), selectedPosition == position);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public static class ViewHolderLabel extends ExRvItemViewHolderBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        private View rootView;

        /**
         * Package-private, so only code in this package can build the holder directly.
         */
        ViewHolderLabel(ViewGroup parent) {
            super(parent, R.layout.search_module_horizontal_rec_word_item_vh);
        }

        @Override
        public void onBindItemView(View itemView) {
            if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21046, new Class[]{View.class}, void.class).isSupported) {
                return;
            }
            // Routes taps on the whole row to the holder itself, which therefore acts as the
            // View.OnClickListener.
            itemView.setOnClickListener(this);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            // The root view is kept so bindTitle can toggle the selected state of the whole row,
            // not just the text.
            this.rootView = itemView;
        }

        public void bindTitle(String item, boolean isSelect) {
            if (PatchProxy.proxy(new Object[]{item, new Byte(isSelect ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21047, new Class[]{String.class, boolean.class}, void.class).isSupported) {
                return;
            }
            titleView.setText(item);
            // The selected flag lets state-list drawables or colours in the layout show the
            // highlight.
            rootView.setSelected(isSelect);
        }
    }

}
