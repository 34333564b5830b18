/*
 * Renders one coupon row in the coupon picker list from a bare Coupon and reports a tap back to
 * the picker listener with that coupon and the row's adapter position. onBindItemView stores every
 * child view in fields and makes the holder the row's click handler. bindData casts the item and
 * calls hasNoAmount, which stores the coupon and runs the field binders in a fixed order. Unlike
 * the recommendation row, this one also fills a monthly sales view and a free-buy label, and
 * onClick forwards whatever coupon was stored last.
 */
package com.lanrito.card.mgr.tbt.picker.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.mgr.tbt.picker.listener.CouponPickListener;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.shop.Shop;

/**
 * 猜你想找 - 优惠券item
 */

public class GuessUserFindCouponViewHolder extends BaseProductViewHolder {
    /**
     * Robust patch redirect shared by every instance. When PatchProxy.proxy reports a call as
     * supported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage;
    private CpTextView titleView;
    private LinearLayout shopLayout;
    private FrescoImageView shopIcon;
    private CpTextView shopNameView;
    private CpTextView rebateLabel;
    private CpTextView couponLabel;
    private CpTextView finalPriceView;
    private CpTextView salesView;
    private CpTextView freeBuyLabel;
    private CpTextView listConfigLabel;
    private CpTextView finalPriceTips;
    /**
     * Coupon stored by the last hasNoAmount call. It is non-null after any bind because null input
     * is replaced by a new empty Coupon; onClick forwards it unchanged.
     */
    private Coupon coupon;

    public GuessUserFindCouponViewHolder(ViewGroup parent, CouponPickListener couponPickListener) {
        super(parent, R.layout.page_tbt_guess_user_find_view_holder, couponPickListener);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6387, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Views are looked up here and kept in fields, so each later bind writes to them directly;
        // every binder depends on this having run first.
        coverImage = itemView.findViewById(R.id.aivCover);
        titleView = itemView.findViewById(R.id.tv_title);
        shopLayout = itemView.findViewById(R.id.ll_shope);
        shopIcon = itemView.findViewById(R.id.iv_shop_icon);
        shopNameView = itemView.findViewById(R.id.tv_shop);
        rebateLabel = itemView.findViewById(R.id.tv_rebate_label);
        couponLabel = itemView.findViewById(R.id.tv_coupon_label);
        finalPriceView = itemView.findViewById(R.id.tv_final_price);
        salesView = itemView.findViewById(R.id.tv_buy_num);
        freeBuyLabel = itemView.findViewById(R.id.tvFreeBuyLabel);
        listConfigLabel = itemView.findViewById(R.id.tv_list_config_content_label);
        finalPriceTips = itemView.findViewById(R.id.tv_final_price_tips);
        // The holder itself handles taps anywhere on the row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6388, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // getAdapterPosition is read at tap time, so the reported position follows later inserts
        // or removals in the adapter. It can be RecyclerView.NO_POSITION while changes are pending
        // layout.
        if (listener != null && listener instanceof CouponPickListener) {
            ((CouponPickListener) listener).onCouponPicked(coupon, this.getAdapterPosition());
        }
    }

    @Override
    public void bindData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6399, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        // The item must be a Coupon or null; any other type throws ClassCastException here.
        Coupon coupon = (Coupon) data;
        hasNoAmount(coupon);
    }

    /**
     * Public entry that binds one coupon. Example: hasNoAmount(null) stores a new empty Coupon, so
     * every binder and a later onClick receive a non-null coupon.
     */
    public void hasNoAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6389, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        if (null == coupon) {
            this.coupon = new Coupon();
        } else {
            this.coupon = coupon;
        }
        // bindFinalPrice must run before bindFinalPriceTips, since the tip reads finalPriceView's
        // text and visibility as they stand after the price is set.
        bindCoverImage(this.coupon);
        bindTitle(this.coupon);
        bindShop(this.coupon);
        bindRebate(this.coupon);
        bindFinalPrice(this.coupon);
        bindSales(this.coupon);
        bindNewUserTag(this.coupon);
        //绑定转链类配置信息
        bindListConfig(this.coupon);
        //绑定优惠券详情页最终价格提示信息
        bindFinalPriceTips(this.coupon);
    }


    private void bindNewUserTag(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6390, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        if (CouponHelper.hasOrdered(coupon)) {
            freeBuyLabel.setBackgroundResource(R.mipmap.page_list_new_user_tips);
            ViewUtils.setGone(freeBuyLabel);
        } else {
            ViewUtils.setGone(freeBuyLabel);
        }
    }

    private void bindShop(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6391, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // With a non-empty shop name, the name is set, a platform icon is chosen and the shop row
        // is shown. Without a shop or with an empty name, the whole row is hidden with
        // setInvisible.
        Shop shop = coupon.getShop();
        if (shop != null && !StringUtils.isEmpty((CharSequence) shop.getShopName())) {
            shopNameView.setText(shop.getShopName());
            // The platform checks run in this order and the first match wins, so a coupon
            // reporting several platforms gets the earliest icon.
            if (coupon.isTaoBao()) {
                shopIcon.setImageResId(R.mipmap.search_pop_shop_taobao_icon);
            } else if (coupon.isTianMao()) {  //天猫
                shopIcon.setImageResId(R.mipmap.search_pop_shop_tianmao_icon);
            } else if (coupon.isJD()) {
                shopIcon.setImageResId(R.mipmap.ic_coupon_single_list_jd);
            } else if (this.coupon.isPDD()) {
                shopIcon.setImageResId(R.mipmap.ic_coupon_single_list_pdd);
            }
            ViewUtils.setVisible(shopLayout);
            ViewUtils.setVisible(shopNameView);
            ViewUtils.setVisible(shopIcon);
        } else {
            ViewUtils.setInvisible(shopLayout);
        }
    }

    private void bindCoverImage(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6392, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        coverImage.setImageUri(coupon.getThumbnailPic());
    }

    private void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6393, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        titleView.setText(coupon.getTitle());
    }

    private void bindRebate(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6394, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // bindSimple from the base holder fills both the rebate and coupon labels. A rebate label
        // that is not reported as shown afterwards is then set to gone.
        bindSimple(coupon, rebateLabel, couponLabel);
        if (!ViewUtils.isShown(rebateLabel)) {
            ViewUtils.setGone(rebateLabel);
        }
    }

    private void bindSales(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6395, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only a positive monthly sales count is formatted through CouponHelper.formatCount. Zero
        // or a negative count clears the text, so the row keeps no sales figure from an earlier
        // item.
        int monthSales = coupon.getMonthSales();
        if (monthSales > 0) {
            salesView.setText(String.format("", CouponHelper.formatCount(coupon.getMonthSales())));
        } else {
            salesView.setText("");
        }
    }

    private void bindFinalPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6396, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // A fresh builder is set on each bind, replacing the previous item's price. The final
        // price is the second span, after a first span created with size 15.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpanUtils.createSpannableWithSize("", 15, -56800))
                .append(SpanUtils.createSpannableWithStyle(coupon.getFinalPrice(), 24, -50396, true));
        finalPriceView.setText(ssb);

    }

    /**
     * 渲染转链券配置信息
     */
    private void bindListConfig(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6397, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // findViewById returns null when the layout has no view with that id, so this guard makes
        // the binder a no-op for such a layout.
        if (listConfigLabel == null || coupon == null) {
            return;
        }
        // An empty config content hides the label; otherwise the text is set before the label is
        // made visible.
        if (StringUtils.isEmpty((CharSequence) coupon.getListConfigContent())) {
            ViewUtils.setInvisible(listConfigLabel);
        } else {
            listConfigLabel.setText(coupon.getListConfigContent());
            ViewUtils.setVisible(listConfigLabel);
        }
    }


    /**
     * 渲染最终价格提示文案，价格未显示时隐藏
     */
    private void bindFinalPriceTips(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 6398, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }

        // Two gates must pass: the coupon has detail final text, and finalPriceView is shown with
        // non-empty text. Each failure clears the tip text and hides the view, so a reused row
        // never keeps the tip of an earlier coupon. Example: detail text present but an empty
        // price text leads to an empty, invisible tip.
        if (coupon == null || StringUtils.isEmptyString(coupon.getDetailFinalText())) {
            finalPriceTips.setText("");
            ViewUtils.setInvisible(finalPriceTips);
            return;
        }
        if (!ViewUtils.isShown(finalPriceView)
                || null == finalPriceView.getText()
                || StringUtils.isEmptyString(finalPriceView.getText().toString())) {
            finalPriceTips.setText("");
            ViewUtils.setInvisible(finalPriceTips);
            return;
        }
        finalPriceTips.setText(coupon.getDetailFinalText());
        ViewUtils.setVisible(finalPriceTips);
    }

}
