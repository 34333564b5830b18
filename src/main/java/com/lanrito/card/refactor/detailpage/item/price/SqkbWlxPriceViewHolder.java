/*
 * Shows a coupon's final price and, when known, a claim count in two text views. bindItem reads a
 * CouponDetail and an integer count from the row data. If the detail is present, it calls
 * setPriceText and setUserCountText with its CouponInfo; otherwise both views keep their previous
 * content. Both setters return early when their views were not found in onBindItemView.
 */
package com.lanrito.card.refactor.detailpage.item.price;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 优惠券价格Viewholder
 */
public class SqkbWlxPriceViewHolder extends BaseRvItemViewHolder {


    /**
     * Static hook for the PatchProxy.proxy check at the top of each method; a supported result
     * makes the method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 优惠券券后价
     */
    private CpTextView finalPriceView;
    /**
     * 优惠券当前领取人数
     */
    private CpTextView userCountView;

    public SqkbWlxPriceViewHolder(ViewGroup parent) {
       super(parent, R.layout.sqkb_resource_wlx_price_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 20196, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);
        finalPriceView = (CpTextView)itemView.findViewById(R.id.tv_final_price);
        userCountView = (CpTextView)itemView.findViewById(R.id.user_count);
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data}, this, changeQuickRedirect, false, 20197, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        CouponDetail couponDetail = ObjectUtils.cast(data.getSerializableExtra(""), CouponDetail.class);
        // The count defaults to -1 when the extra is missing, which setUserCountText treats like
        // any non-positive count and hides.
        int goodUserCount = data.getIntExtra("", -1);
        if (null != couponDetail) {
            setPriceText(couponDetail.getCouponInfo(), 23, true);
            setUserCountText(couponDetail.getCouponInfo(), goodUserCount);
        }
    }

    private void setPriceText(CouponInfo couponInfo, int bigPriceTextSize, boolean isBold) {
        if (PatchProxy.proxy(new Object[]{couponInfo, new Integer(bigPriceTextSize), new Byte(isBold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20198, new Class[]{CouponInfo.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (finalPriceView == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the price row's space reserved when there is no coupon
        // info.
        if (couponInfo == null) {
            finalPriceView.setVisibility(View.INVISIBLE);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Two spans are joined: the first at text size 19 and the final price at bigPriceTextSize,
        // which bindItem passes as 23.
        builder.append(SpanUtils.createSpannable("", 19))
                .append(SpanUtils.createSpannable(couponInfo.getFinalPrice(), bigPriceTextSize));

        // Fake bold is only ever switched on here, never off, so once set it stays on this view
        // for later binds.
        if (isBold) {
            finalPriceView.getPaint().setFakeBoldText(true);
        }
        finalPriceView.setText(builder);
    }

    private void setUserCountText(CouponInfo couponInfo, int goodUserCount) {
        if (PatchProxy.proxy(new Object[]{couponInfo, new Integer(goodUserCount)}, this, changeQuickRedirect, false, 20199, new Class[]{CouponInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (finalPriceView == null) {
            return;
        }

        if (userCountView == null) {
            return;
        }

        // Example: a count of 0 or -1 hides the view but keeps its space; a count of 1250 shows
        // the view and renders 1250 between two other spans.
        if (couponInfo == null || goodUserCount <= 0) {
            ViewUtils.setInvisible(userCountView);
            return;
        } else {
            ViewUtils.setVisible(userCountView);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // All three spans use size 13; the middle one, carrying the count, is given a different
        // color value from the two around it.
        builder.append(SpanUtils.createSpannableWithSize("", 13, -10395288))
                .append(SpanUtils.createSpannableWithSize(String.valueOf(goodUserCount), 13, -40161))
                .append(SpanUtils.createSpannableWithSize("", 13, -10395288));

        userCountView.setText(builder);
    }
}
