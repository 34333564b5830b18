/*
 * Maps a list item's view type to the detail-page holder that renders it, building the holder on
 * the given parent. Types 2 through 8 each pick one holder class. Every other value, such as 0, 1,
 * 9 or a negative number, falls back to the empty holder. Before the switch runs, the call goes
 * through the Robust PatchProxy, and a result the proxy reports as supported is returned in place
 * of any holder built here.
 */
package com.lanrito.card.refactor.detailpage.common;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.detailpage.item.commit.SqkbCommitRvItemViewHolder;
import com.lanrito.card.refactor.detailpage.item.divider.SqkbDividerViewHolder;
import com.lanrito.card.refactor.detailpage.item.empty.SqkbRvEmptyViewHolder;
import com.lanrito.card.refactor.detailpage.item.imgdesc.SqkbImgDescTitleViewHolder;
import com.lanrito.card.refactor.detailpage.item.imgdesc.SqkbImgDescViewHolder;
import com.lanrito.card.refactor.detailpage.item.oper.SqkbWlxOperRvItemViewHolder;
import com.lanrito.card.refactor.detailpage.item.price.SqkbWlxPriceViewHolder;
import com.lanrito.card.refactor.detailpage.item.title.SqkbTitleViewHolder;

public class DetailViewHolderFactory {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BaseRvItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The parent and the boxed view type are passed to the proxy; when it reports isSupported,
        // its result is cast and returned, and the switch below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, null, changeQuickRedirect, true, 20178, new Class[]{ViewGroup.class, Integer.TYPE}, BaseRvItemViewHolder.class);
        if (result.isSupported) {
            return (BaseRvItemViewHolder) result.result;
        }
        switch (viewType) {
            case 2:
                return new SqkbWlxPriceViewHolder(parent);
            case 3:
                return new SqkbTitleViewHolder(parent);
            case 4:
                return new SqkbWlxOperRvItemViewHolder(parent);
            case 5:
                return new SqkbCommitRvItemViewHolder(parent);
            case 6:
                return new SqkbImgDescViewHolder(parent);
            case 7:
                return new SqkbImgDescTitleViewHolder(parent);
            case 8:
                return new SqkbDividerViewHolder(parent);
            // The fallback means an unmapped type still yields a holder rather than null; for
            // example, viewType 9 gives an SqkbRvEmptyViewHolder.
            default:
                return new SqkbRvEmptyViewHolder(parent);
        }
    }
}
