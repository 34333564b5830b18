/*
 * RecyclerView adapter for the sliding Oper grid, with a single real view type. Each item is bound
 * to a HomeNewSlideItemViewHolder, together with the one isLarge flag shared by the whole adapter.
 */
package com.lanrito.card.page.main.home.newest;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class HomeNewSlideGridAdapter extends ExRvAdapterMulti<Oper> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Applies to every item. setLarge does not refresh the list, so the new value shows only on
     * items bound afterwards.
     */
    private boolean isLarge;

    public void setLarge(boolean large) {
        isLarge = large;
    }

    @Override
    public int getDataViewType(int position) {
        // Every position reports type 0, so createItemHolder always takes its first branch for
        // data items.
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        if(PatchProxy.isSupport(new Object[]{parent, viewType}, this , changeQuickRedirect, false, 11714, new Class[]{ViewGroup.class, int.class}, ExRvItemViewHolderBase.class)){
            return (ExRvItemViewHolderBase) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this , changeQuickRedirect, false, 11714, new Class[]{ViewGroup.class, int.class}, ExRvItemViewHolderBase.class);
        }
        switch (viewType) {
            case 0:
                return new HomeNewSlideItemViewHolder(parent);
            default:
                // Other view types get an empty holder, which bindHolder skips through its
                // instanceof check.
                return ExRvItemViewHolderEmpty.create(parent);
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if(PatchProxy.isSupport(new Object[]{holder, position}, this , changeQuickRedirect, false, 11715, new Class[]{ExRvItemViewHolderBase.class, int.class}, void.class)){
            PatchProxy.accessDispatchVoid(new Object[]{holder, position}, this , changeQuickRedirect, false, 11715, new Class[]{ExRvItemViewHolderBase.class, int.class}, void.class);
            return;
        }
        if (holder instanceof HomeNewSlideItemViewHolder) {
            // A null item is passed on, and the holder's bind returns early for it.
            Oper oper = getItem(position);
            ((HomeNewSlideItemViewHolder) holder).bind(oper, isLarge);
        }
    }
}
