/*
 * Holds the last row of the buyer list, which shows one of two end-of-list tips. onBindItemView
 * caches the tip TextView, so it must run before showListEndTips writes to it; which tip appears
 * is decided by the adapter.
 */
package com.lanrito.card.page.hseckill.buyUser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * @类名: HseckillBuyUserLastOneViewHolder
 * @包名: com.lanrito.card.page.hseckill.buyUser
 */

public class HseckillBuyUserLastOneViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tipsView;
    public HseckillBuyUserLastOneViewHolder(ViewGroup parent) {
        super(parent, R.layout.bu_hseckill_buy_user_last_one_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if(!PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 9715, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.tipsView = (TextView)itemView.findViewById(R.id.tvLastOneTips);
        }
    }

    public void showListEndTips(boolean needMore) {
        // The flag is boxed as a Byte for Robust's argument array; true picks the text saying only
        // 50 records are shown, false the text saying the bottom has been reached.
        if (!PatchProxy.proxy(new Object[]{new Byte(needMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9716, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (needMore) {
                this.tipsView.setText("仅为您展示50条记录");
            } else {
                this.tipsView.setText("翻到底了~");
            }

        }
    }
}
