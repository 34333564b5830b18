/*
 * A coupon cell, filled in two phases. onBindItemView first caches the child views and wires the
 * clicks. bindCoupon then fills the cover and title, the prices, the sales count and the action
 * button from a Coupon, and switches colours and backgrounds when isHseckillSnatchedOut is true.
 * If that flag is false, the action style depends on the type given to setType: type 2 routes to
 * bindRemind, which uses either a remind style or resetAction. Because the bind helpers use the
 * cached views without null checks, onBindItemView must run before bindCoupon.
 */
package com.lanrito.card.bu.coupon.vh;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class CouponScHseckillSmallViewHolder extends ExRvItemViewHolderBase {
    /**
     * The listener may be null, in which case action taps are ignored.
     */
    private ActionListener listener;
    private FrescoImageView coverView;
    private TextView titleView;
    private TextView finalPriceView;
    private TextView originPriceView;
    private TextView salesCountView;
    private TextView actionView;
    private ImageView sellsOutView;

    /**
     * This value is read by bindAction, where only 2 gets special handling. Every other value,
     * including the default 0, gets the plain buy style.
     */
    private int type;

    public CouponScHseckillSmallViewHolder(ViewGroup parent, ActionListener listener) {
        super(parent, R.layout.bu_coupon_vh_sc_hseckill_small);
        this.listener = listener;
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4710, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        view.setOnClickListener(this);
        // Each view is looked up once here and reused on every later bindCoupon call.
        coverView = (FrescoImageView) view.findViewById(R.id.fivCover);
        titleView = (TextView) view.findViewById(R.id.tvTitle);

        finalPriceView = (TextView) view.findViewById(R.id.tvFinalPrice);
        originPriceView = (TextView) view.findViewById(R.id.tvOriginPrice);
        originPriceView.setTypeface(Typeface.DEFAULT_BOLD);
        salesCountView = (TextView) view.findViewById(R.id.tvSalesCount);

        sellsOutView = (ImageView) view.findViewById(R.id.ivSellsOut);
        actionView = (TextView) view.findViewById(R.id.tvAction);
        actionView.setTypeface(Typeface.DEFAULT_BOLD);
        actionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4718, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) {
                    // The position comes from getBoundPosition at click time, not at bind time.
                    listener.onActionClick(CouponScHseckillSmallViewHolder.this, getBoundPosition());
                }
            }
        });
    }

    /**
     * Call this before bindCoupon, because bindAction reads it during binding.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4711, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null coupon is swapped for a new Coupon, so none of the helpers below need to check
        // for null.
        coupon = coupon == null ? new Coupon() : coupon;

        bindCover(coupon);
        bindPrice(coupon);
        bindSalesCount(coupon);
        bindAction(coupon);

    }

    private void bindCover(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4712, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        coverView.setImageUriByLp(coupon.getThumbnailPic());
        // If the short title is empty, the full title is used instead. Both are prefixed with two
        // ideographic spaces.
        if (!StringUtils.isEmpty(coupon.getHseckillShortTitle())) {
            titleView.setText("　　" + coupon.getHseckillShortTitle());
        } else {
            titleView.setText("　　" + coupon.getTitle());
        }
    }

    private void bindPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4713, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        int finalColor, originColor;
        int overBgRes;
        // These are ARGB colours with the alpha in the top byte. For example, 0x4D is 77/255,
        // about 30% opacity, and 0x66 is about 40%, so the sold-out prices are faded. The other
        // branch uses a fully opaque 0xFF alpha.
        if (coupon.isHseckillSnatchedOut()) {
            finalColor = 0x4D061B28;
            originColor = 0x66061B28;
            overBgRes = R.drawable.bu_coupon_vh_sc_hseckill_rebate_sells_out_shape;
        } else {
            finalColor = originColor = 0xFFFF2220;
            overBgRes = R.drawable.bu_coupon_vh_sc_hseckill_shape;
        }

        // Clearing the text keeps a recycled cell from showing the previous coupon's price.
        if (StringUtils.isEmpty(coupon.getFinalPrice())) {
            finalPriceView.setText("");
        } else {
            // setText replaces any old content, then append adds the price at size 13, bold, in
            // finalColor.
            finalPriceView.setText(SpanUtils.createSpannableWithSize("", 10, finalColor));
            finalPriceView.append(SpanUtils.createSpannableWithStyle(coupon.getFinalPrice(), 13, finalColor, true));
        }

        String originPrice = coupon.getOriginPrice();
        if (StringUtils.isEmpty(originPrice)) {
            ViewUtils.setInvisible(originPriceView);
        } else {
            // Colour and background are reapplied on every bind, because a recycled cell may still
            // carry the other branch's style.
            originPriceView.setTextColor(originColor);
            originPriceView.setBackgroundResource(overBgRes);
            originPriceView.setText(String.format("", originPrice));
            ViewUtils.setVisible(originPriceView);
        }

    }

    private void bindSalesCount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4714, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        if (coupon.isHseckillSnatchedOut()) {
            salesCountView.setText(String.format("", coupon.getHseckillQuota()));
        } else {
            salesCountView.setText(String.format("", coupon.getHseckillQuota()));
        }
    }

    private void bindAction(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4715, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        if (coupon.isHseckillSnatchedOut()) {
            actionView.setText("查看大家手速");
            actionView.setTextColor(Color.WHITE);
            // This clears any shadow a recycled cell may still carry from the remind style.
            actionView.setShadowLayer(0, 0, 0, 0);
            actionView.setBackgroundResource(R.drawable.bu_coupon_hseckill_small_action_sale_out_shape);
        } else {
            // sellsOutView is hidden only in this branch. The branch above leaves its visibility
            // as it was.
            ViewUtils.setInvisible(sellsOutView);
            if (type == 2) {
                bindRemind(coupon);
            } else {
                actionView.setText("");
                actionView.setTextColor(Color.WHITE);
                actionView.setBackgroundResource(R.drawable.bu_coupon_vh_sc_hseckill_action_buy_shape);
                actionView.setShadowLayer(0, 0, 0, 0);
            }
            // The button is made visible after either style, which undoes an earlier hide.
            ViewUtils.setVisible(actionView);
        }
    }

    private void bindRemind(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4716, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        if (coupon == null) {
            return;
        }

        // Only a remind value of 4 gets the remind style, with an orange shadow of radius 3 offset
        // 1 pixel down. Any other value falls through to resetAction.
        if (coupon.getLocalSeckillRemind() == 4) {
            actionView.setText("");
            actionView.setTextColor(Color.WHITE);
            actionView.setShadowLayer(3, 0, 1, 0xFFFF6200);
            actionView.setBackgroundResource(R.drawable.bu_coupon_vh_sc_super_reabte_action_remind_shape);
        } else {
            resetAction();
        }
    }

    /**
     * This is public and null-checked, so outside callers can revert the button even before
     * onBindItemView has cached actionView.
     */
    public void resetAction() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4717, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (actionView != null) {
            actionView.setBackgroundResource(R.drawable.bg_coupon_seckill_remind_shape);
            actionView.setText("");
            actionView.setTextColor(0xFFFFA811);
            actionView.setShadowLayer(0, 0, 0, 0);
        }
    }

    /**
     * Callers receive the holder and its bound position when the action button is tapped.
     */
    public interface ActionListener {
        void onActionClick(CouponScHseckillSmallViewHolder holder, int position);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
