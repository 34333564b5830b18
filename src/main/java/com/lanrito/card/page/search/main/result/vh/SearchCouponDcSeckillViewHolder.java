/*
 * Binds a search-result card for a DC flash-sale coupon. It keeps the base DC holder's binding and
 * adds a grab progress bar and a grabbed-percentage label, both driven by Coupon.getPercent().
 * onBindItemView must run before bindCoupon, because bindCoupon writes to the progressBar and
 * percentText fields that onBindItemView looks up. The title prefers the flash-sale short title.
 * The original price is shown struck through in place of the sales count, and the coupon, ticket
 * and rebate labels are hidden.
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
import com.lanrito.card.page.search.main.base.vh.BaseSearchDcViewHolder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * @Description: 搜索结果 DC秒杀类VH
 */

public class SearchCouponDcSeckillViewHolder extends BaseSearchDcViewHolder {

    /**
     * Robust hot-patch hook: each method below passes it to PatchProxy, and when a patch claims
     * the call (isSupported) the method returns early, or returns the patch's result, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Looked up in onBindItemView and null until then, so binding a coupon before the view lookup
     * would fail on these fields.
     */
    private ProgressBar progressBar;
    private CpTextView percentText;

    public SearchCouponDcSeckillViewHolder(ViewGroup parent, int viewType) {
        super(parent, viewType, R.layout.page_coupon_dc_seckill_card_vh);
    }

    /***
     * 变量绑定
     */
    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 15810, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The base holder's views are bound first, then the flash-sale extras are looked up in the
        // same item view.
        super.onBindItemView(itemView);
        progressBar = itemView.findViewById(R.id.pb_seckill_grab);
        percentText = itemView.findViewById(R.id.tv_percent);
    }

    /***
     * 数据设置
     */
    @Override
    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15811, new Class[]{Coupon.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Base card content is bound first; the progress bar and percentage label are then filled
        // from the same coupon.
        super.bindCoupon(coupon);
        updateNewDeviceTag(coupon);
    }

    /**
     * Despite its name, this fills only the grab progress bar and the percentage label; a null
     * coupon is swapped for an empty Coupon, so both use that Coupon's default percent.
     */
    private void updateNewDeviceTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15812, new Class[]{Coupon.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        updateFinalPriceTips(coupon);
        updatePrices(coupon);
    }

    /**
     * 标题获取
     */
    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15813, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // couponInfo is replaced by an empty Coupon when null so the title getters below are never
        // called on null; the replacement stays in the field.
        if (couponInfo == null) {
            couponInfo = new Coupon();
        }
        // A non-empty flash-sale short title wins; an empty one falls through to the full title
        // from getTitle().
        if(!StringUtils.isEmpty(couponInfo.getHseckillShortTitle())){
            return couponInfo.getHseckillShortTitle();
        }
        return couponInfo.getTitle();
    }

    /**
     * 更新原价
     */
    @Override
    public void updatePriceAndPlatform(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15814, new Class[]{Coupon.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The original price takes the place of the sales count; coupon is dereferenced directly,
        // so callers must pass a non-null coupon.
        ViewUtils.setVisible(originPriceView);
        ViewUtils.setGone(salesCountView);
        originPriceView.setText(String.format("¥%s", coupon
                .getOriginPrice()));
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing, so
        // any other flag set on this paint earlier is cleared.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 更新已抢比例文案
     */
    private void updatePrices(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15815, new Class[]{Coupon.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        // Three bands: below 5 shows the "grabbing in progress" text, 95 and above shows "almost
        // sold out", and anything between shows the number, e.g. 3 gives 疯抢进行中, 40 gives 已抢40%
        // (the %% yields a literal percent sign) and 95 gives 即将售罄.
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
    private void updateFinalPriceTips(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15816, new Class[]{Coupon.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        int percent = coupon.getPercent();
        // The raw percent goes straight to the bar; ProgressBar clamps it to the bar's own range.
        progressBar.setProgress(percent);
    }

    /**
     * DC秒杀不展示折扣相关内容
     */
    @Override
    public void bind(Coupon coupon, TextView tvCoupon, TextView tvTicket, TextView tvRebate) {
        if (PatchProxy.proxy(new Object[]{coupon, tvCoupon, tvTicket, tvRebate}, this, changeQuickRedirect, false, 15817,
                new Class[]{Coupon.class, TextView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Invisible rather than gone, so the three labels keep their space in the layout while
        // showing nothing.
        ViewUtils.setInvisible(tvCoupon);
        ViewUtils.setInvisible(tvTicket);
        ViewUtils.setInvisible(tvRebate);
    }

    /**
     * Always the DC flash-sale icon, whatever the coupon.
     */
    @Override
    public int getTitleIconRes(Coupon coupon) {
        return R.mipmap.ic_bu_coupon_vh_dc_seckill;
    }

}
