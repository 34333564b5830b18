/*
 * Shared base for picture-group holders: keeps the bound group and a per-cover width, and gives
 * subclasses helpers to fetch an entry by index, compute a common height from picture aspect
 * ratios, size and fill a cover, and record which entry was tapped. Subclasses call setBean first
 * in bind, since getOper and notifyClick read that stored group. With no group, getOper returns
 * null and notifyClick does nothing.
 */
package com.lanrito.card.bu.oper.vh;

import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.bean.OperGroup;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public abstract class OperPicBaseViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setBean and read by getOper and notifyClick.
     */
    private OperGroup bean;
    /**
     * Per-cover width fixed at construction; the two- and three-picture subclasses pass it already
     * divided.
     */
    private int width;

    public OperPicBaseViewHolder(ViewGroup parent, int layoutRes, int width) {
        super(parent, layoutRes);
        this.width = width;
    }

    public void bindCover(FrescoImageView cover, Oper oper, int width, int height) {
        if (PatchProxy.proxy(new Object[]{cover, oper, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 4987, new Class[]{FrescoImageView.class, Oper.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Layout params are rewritten only when the height differs, so width is updated only
        // together with a height change.
        if (cover.getLayoutParams().height != height) {
            cover.getLayoutParams().width = width;
            cover.getLayoutParams().height = height;
            // Setting the edited params back makes the view lay out again with the new size.
            cover.setLayoutParams(cover.getLayoutParams());
        }
        // A null entry loads a null URI, clearing the cover rather than hiding it.
        cover.setImageUriByLp(oper == null ? null : oper.getPic());
    }

    /**
     * 按各图片宽高比计算的最大高度，无有效尺寸时返回 itemHeight
     */
    public int calcHeight(int width, int itemHeight, Oper... opers) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(itemHeight), opers}, this, changeQuickRedirect, false, 4988, new Class[]{Integer.TYPE, Integer.TYPE, Oper[].class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // A null or empty varargs array, such as calcHeight(w, h) with no entries, returns
        // itemHeight.
        if (opers == null || opers.length == 0) {
            return itemHeight;
        }
        int value = 0;
        for (Oper oper : opers) {
            // Entries that are null or have a non-positive side are skipped, which also keeps the
            // division away from zero.
            if (!(oper == null || oper.getPicWidth() <= 0 || oper.getPicHeight() <= 0)) {
                // Height scaled to width at the picture's ratio: width 540 with a 300x200 picture
                // gives 540 * 200 / 300 = 360, truncated by the cast.
                value = Math.max(value, (int) (((float) width) * (((float) oper.getPicHeight()) / (((float) oper.getPicWidth()) * 1.0f))));
            }
        }
        if (value > 0) {
            return value;
        }
        return itemHeight;
    }

    public int getWidth() {
        return this.width;
    }

    public void setBean(OperGroup bean) {
        this.bean = bean;
    }

    public void notifyClick(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4989, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (this.bean != null) {
            // Stores the tapped index on the group; without a group nothing is recorded.
            this.bean.setPosition(position);
        }
    }

    public Oper getOper(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4990, new Class[]{Integer.TYPE}, Oper.class);
        if (result.isSupported) {
            return (Oper) result.result;
        }
        if (this.bean == null) {
            return null;
        }
        // Indices past the end of the list are left to ListUtils.get.
        return ListUtils.get(this.bean.getOpers(), position);
    }
}
