/*
 * A list cell that holds a cover image, title, sales count and price view, all injected by
 * ButterKnife. On bind it makes the whole cell clickable and gives the cover square layout params,
 * coverSize pixels per side.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class CouponDcNnStyleVhCopy extends ExRvItemViewHolderBase {
    /**
     * Robust patch hook. When PatchProxy.proxy reports isSupported, a loaded patch has already run
     * in place of the method, and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.fivCover)
    FrescoImageView mFivCover;
    @BindView(R.id.tvTitle)
    CpTextView mTvTitle;
    @BindView(R.id.tvSalesCount)
    CpTextView mTvSalesCount;
    @BindView(R.id.tvZkPrice)
    TextView mTvZkPrice;

    /**
     * The pixel side length used for both cover dimensions in onBindItemView.
     */
    private int coverSize;

    protected CouponDcNnStyleVhCopy() {
        super(null);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4703, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The holder itself handles taps anywhere on the cell.
        view.setOnClickListener(this);

        mFivCover.getLayoutParams().width = coverSize;
        mFivCover.getLayoutParams().height = coverSize;
    }
}
