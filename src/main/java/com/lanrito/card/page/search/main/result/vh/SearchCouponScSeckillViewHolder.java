/*
 * Binds a classic search-result card for a flash-sale item on top of BaseSearchScViewHolder.
 * onBindItemView finds the grab progress bar and the percentage label. bindCoupon runs the base
 * binding and then fills both from the coupon's percent, so it depends on onBindItemView having
 * run first. The price row shows the struck-through original price in place of the sales count,
 * the coupon, ticket and rebate labels are hidden, and the title prefers the flash-sale short
 * title.
 */
package com.lanrito.card.page.search.main.result.vh;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.search.main.base.vh.BaseSearchScViewHolder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * @Description: 搜索结果 秒杀类VH
 */

public class SearchCouponScSeckillViewHolder extends BaseSearchScViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onBindItemView runs.
     */
    private ProgressBar progressBar;
    private CpTextView percentText;

    public SearchCouponScSeckillViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType, R.layout.page_coupon_search_sc_seckill_vh);
    }


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15836, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Base views are bound before the flash-sale views are looked up.
        super.onBindItemView(itemView);
        progressBar = itemView.findViewById(R.id.pb_seckill_grab);
        percentText = itemView.findViewById(R.id.tv_percent);
    }

    @Override
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15837, new Class[]{Coupon.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.bindCoupon(coupon);
        updateFinalPriceTips(coupon);
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15838, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // couponInfo is swapped for an empty Coupon when null, and the replacement stays in the
        // field.
        if (couponInfo == null) {
            couponInfo = new Coupon();
        }
        if (!StringUtils.isEmpty(couponInfo.getHseckillShortTitle())) {
            return couponInfo.getHseckillShortTitle();
        }
        return couponInfo.getTitle();
    }

    /**
     * Despite its name, this sets the progress bar first and then the percentage label, both from
     * getPercent(); a null coupon falls back to an empty Coupon.
     */
    private void updateFinalPriceTips(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15839, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        updateVideoIcon(coupon);
        updateTags(coupon);
    }

    @Override
    public void updatePriceLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On this card the original price replaces the sales count.
        ViewUtils.setVisible(originPriceView);
        ViewUtils.setGone(salesCountView);
        // couponInfo is read directly here, so it must be non-null when this runs.
        originPriceView.setText(String.format("¥%s", couponInfo
                .getOriginPrice()));
        // setFlags overwrites the paint's flags with strike-through plus anti-aliasing.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 更新已抢比例文案
     */
    private void updateTags(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15841, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        // Bands: below 5 gives 疯抢进行中, 95 or more gives 即将售罄, and anything else shows the number,
        // e.g. 60 gives 已抢60%.
        int percent = coupon.getPercent();
        if (percent < 5) {
            percentText.setText("疯抢进行中");
        } else if (percent >= 95) {
            percentText.setText("即将售罄");
        } else {
            percentText.setText(String.format("已抢%d%%", percent));
        }

    }

    /**
     * 更新已抢进度条
     */
    private void updateVideoIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15842, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        // The raw percent goes to the bar, and ProgressBar clamps it to its range.
        int percent = coupon.getPercent();
        progressBar.setProgress(percent);
    }

    @Override
    public void bind(Coupon coupon, TextView tvCoupon, TextView tvTicket, TextView tvRebate) {
        if (PatchProxy.proxy(new Object[]{coupon, tvCoupon, tvTicket, tvRebate}, this, changeQuickRedirect, false, 15843,
                new Class[]{Coupon.class, TextView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three labels are made invisible, not gone, so they keep their space.
        ViewUtils.setInvisible(tvCoupon);
        ViewUtils.setInvisible(tvTicket);
        ViewUtils.setInvisible(tvRebate);
    }

    /**
     * Always the DC flash-sale icon, whatever the coupon.
     */
    @Override
    public int getJdIconResId(Coupon coupon) {
        return R.mipmap.ic_bu_coupon_vh_dc_seckill;
    }
}
