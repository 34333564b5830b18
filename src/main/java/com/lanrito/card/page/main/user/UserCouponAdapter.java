/*
 * Feeds a mixed list of String section titles and Coupon items to a multi-type RecyclerView
 * adapter. getDataViewType maps each item to a type code, createItemHolder turns that code into a
 * holder, and bindHolder picks the bind call by checking the holder's class. updateCoupon edits
 * the list after a coupon's collected state changes. It drops the coupon's old entry, drops a
 * section title that would be left with nothing under it, and puts newly collected coupons at the
 * top.
 */
package com.lanrito.card.page.main.user;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.common.vh.TitleCmViewHolder;
import com.lanrito.card.bu.coupon.vh.BaseUserScViewHolder;
import com.lanrito.card.bu.coupon.vh.CouponDcCardViewHolder;
import com.lanrito.card.bu.coupon.vh.CouponUserCollectViewHolder;
import com.lanrito.card.bu.coupon.vh.NewStyleCateDcCardViewHolder;
import com.lanrito.card.page.coupon.apdk.lm.ct.CateLevelCouponTopicDcCardGridDecoration;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class UserCouponAdapter extends ExRvAdapterMulti<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every collect holder when it is created, so it must be set before the list first
     * builds its rows.
     */
    private BaseUserScViewHolder.Callback collectListener;
    private final int recViewType = 5;

    public void setClickListener(BaseUserScViewHolder.Callback callback) {
        this.collectListener = callback;
    }

    @Override
    public int getDataViewType(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 12121, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Recommended coupons get 5, other coupons 2, String titles 1, and anything else 4. Code 4
        // has no branch in createItemHolder, so it becomes an empty holder.
        Object item = getItem(i);
        if (item instanceof Coupon) {
            return ((Coupon) item).isLocalIsRec() ? 5 : 2;
        } else if (item instanceof String) {
            return 1;
        } else {
            return 4;
        }
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 12122, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        if (i == 1) {
            return createTitleViewHolder(viewGroup);
        }
        if (i == 2) {
            return new CouponUserCollectViewHolder(viewGroup, this.collectListener, true);
        }
        if (i == 3) {
            return new CouponDcCardViewHolder(viewGroup, CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        }
        if (i == 5) {
            return new NewStyleCateDcCardViewHolder(viewGroup, CateLevelCouponTopicDcCardGridDecoration.itemWidth);
        }
        return ExRvItemViewHolderEmpty.create(viewGroup);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase exRvItemViewHolderBase, int i) {
        if (PatchProxy.proxy(new Object[]{exRvItemViewHolderBase, new Integer(i)}, this, changeQuickRedirect, false, 12123, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The holder's class, not the view type, picks the cast, so each holder must sit at a
        // position whose item has the matching type.
        if (exRvItemViewHolderBase instanceof TitleCmViewHolder) {
            ((TitleCmViewHolder) exRvItemViewHolderBase).setTitle((String) getItem(i));
        } else if (exRvItemViewHolderBase instanceof CouponUserCollectViewHolder) {
            ((CouponUserCollectViewHolder) exRvItemViewHolderBase).bindCoupon((Coupon) getItem(i));
        } else if (exRvItemViewHolderBase instanceof CouponDcCardViewHolder) {
            ((CouponDcCardViewHolder) exRvItemViewHolderBase).bindCoupon((Coupon) getItem(i));
        } else if (exRvItemViewHolderBase instanceof NewStyleCateDcCardViewHolder) {
            ((NewStyleCateDcCardViewHolder) exRvItemViewHolderBase).bindCoupon((Coupon) getItem(i));
        }
    }

    private ExRvItemViewHolderBase createTitleViewHolder(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 12124, new Class[]{ViewGroup.class}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        TitleCmViewHolder titleCmViewHolder = new TitleCmViewHolder(viewGroup);
        // A fixed color plus 10 dp margins above and below, converted to pixels for the current
        // screen density.
        titleCmViewHolder.setBackgroundColor(-657931);
        int margin = DensityUtils.dpToPx(viewGroup.getContext(), 10.0f);
        titleCmViewHolder.setBottomMargin(margin);
        titleCmViewHolder.setTopMargin(margin);
        titleCmViewHolder.setTextColor(-45300);
        // Applied after the background color, so this drawable is what the title ends up showing.
        titleCmViewHolder.setBackgroundRes(R.drawable.bg_main_discover_coupon_title);
        return titleCmViewHolder;
    }

    public void updateCoupon(Coupon coupon, boolean collected) {
        if (PatchProxy.proxy(new Object[]{coupon, new Byte(collected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12125, new Class[]{Coupon.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }
        // Set once the list has been edited, so notifyDataSetChanged is called only when something
        // actually changed.
        boolean changed = false;
        int index = 0;
        // removes the first matching coupon, and its section title when nothing else is left under it
        while (true) {
            if (index >= getDataCount()) {
                break;
            }
            Object item = getItem(index);
            // Coupons match on equal id strings, not on object identity, so an updated copy still
            // finds its old entry.
            if (!(item instanceof Coupon) || !coupon.getCouponIdStr().equals(((Coupon) item).getCouponIdStr())) {
                index++;
            } else {
                changed = true;
                int prevIndex = index - 1;
                // Example with [title A, c1, title B, c2] and an update for c1. Index 1 matches,
                // index 0 is a title and index 2 is also a title, so title A is removed and then
                // c1, leaving [title B, c2]. A null item after the coupon counts as the end of its
                // section.
                if (isTitleAt(prevIndex)) {
                    int nextIndex = index + 1;
                    if (isTitleAt(nextIndex) || getItem(nextIndex) == null) {
                        removeItemAt(prevIndex);
                    }
                }
                // Removal is by object, so the title already taken out before it does not shift
                // which entry is removed.
                removeItem(item);
                // Stops after the first match, so any later duplicates of the same id stay in the
                // list.
                break;
            }
        }
        if (collected) {
            // A collected coupon goes in at position 0 even if no old entry was found, which alone
            // counts as a change.
            insertItem(0, coupon);
            changed = true;
        }
        if (!changed) {
            return;
        }
        notifyDataSetChanged();
    }

    private boolean isTitleAt(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 12126, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getItem(i) instanceof String;
    }
}
