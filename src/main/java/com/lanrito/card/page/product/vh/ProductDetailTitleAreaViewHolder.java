/*
 * Binds the title row of a product detail list: onBindItemView looks up the title, anchor and
 * share views once, and bindData must run after it because it writes to those views. bindData
 * shows or hides the share button from the visibility wrapper, then sets the title text. JD
 * coupons of activity type 4 or 5 get the first activity icon entry as a tag. Every other coupon
 * gets its platform icon placed before the title.
 */
package com.lanrito.card.page.product.vh;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.page.product.model.coupon.CouponInfoVisibility;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponActivityTypeChecker;

import java.util.List;

public class ProductDetailTitleAreaViewHolder extends ExRvItemViewHolderBase{
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private FrameLayout anchorLayout;
    private TextView shareView;
    private HseckillEvent seckillEvent;

    private final boolean newStyle;

    public ProductDetailTitleAreaViewHolder(ViewGroup parent, boolean newStyle) {
        super(parent, R.layout.product_detail_module_title_area_view_holder);
        this.newStyle = newStyle;
    }

    @Override
    public void onBindItemView(View itemView) {
        // If PatchProxy reports the call as supported, the method returns before any view is
        // looked up.
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14952, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView = itemView.findViewById(R.id.tv_coupon_title);
        anchorLayout = itemView.findViewById(R.id.anchor);
        shareView = itemView.findViewById(R.id.tv_share);
        // Share taps are delivered to this holder as the click listener.
        shareView.setOnClickListener(this);
    }

    public void bindData(CouponInfoVisibility infoVisibility) {
        // A null wrapper or null coupon info ends binding here, so the later couponInfo calls
        // never see null.
        if (PatchProxy.proxy(new Object[]{infoVisibility}, this, changeQuickRedirect, false, 14953, new Class[]{CouponInfoVisibility.class}, Void.TYPE).isSupported || infoVisibility == null || infoVisibility.getCouponInfo() == null) {
            return;
        }

        CouponInfo couponInfo = infoVisibility.getCouponInfo();
        if (couponInfo != null) {
            // Keeps the current seckill event on the holder; this method does not read it.
            seckillEvent = couponInfo.getCurrentHseckillEvent();
        }

        // The share button follows the wrapper's visible flag; when hidden it is set to gone, so
        // it takes no space in the layout.
        if (infoVisibility.isVisible()){
            ViewUtils.setVisible(shareView);
        } else {
            ViewUtils.setGone(shareView);
        }

        //设置标题
        int resId = R.mipmap.ic_search_price_compare_title_taobao;

        if(couponInfo.isJD()){
            // JD activity types 4 and 5 skip the platform logo and return early with their own
            // title form.
            if (CouponActivityTypeChecker.isActivityType5(couponInfo) || CouponActivityTypeChecker.isActivityType4(couponInfo)) {
                String couponTitle = couponInfo.getTitle();
                List<String> icons = couponInfo.getActivityIconList();
                if (!CollectionUtils.isEmpty(icons)) {
                    // Only the first icon entry is used, with sizes of 12dp and 4dp converted to
                    // pixels for this view's density.
                    SpannableStringBuilder taggedText = TextSpanBuilder.buildTaggedTextWithSpacing(titleView, couponTitle, DensityUtils.dpToPx(titleView.getContext(), 12f),
                            DensityUtils.dpToPx(titleView.getContext(), 4f), new String[]{CollectionUtils.get(icons, 0)});
                    titleView.setText(taggedText);
                    return;
                }else {
                    // With no activity icons, the bare title is shown.
                    titleView.setText(couponTitle);
                    return;
                }

            }

            // The newStyle flag picks between the two JD icons; the PDD branch uses it the same
            // way.
            resId = newStyle ? R.mipmap.ic_search_price_compare_title_jd_new_style : R.mipmap.ic_search_price_compare_title_jd;


        } else if(couponInfo.isPDD()){
            resId = newStyle ? R.mipmap.ic_search_price_compare_title_pdd_new_style : R.mipmap.ic_search_price_compare_title_pdd;
        } else if (couponInfo.isKoala()) {
            resId = R.mipmap.produc_detail_module_ic_platform_detail_title_head_icon;
        } else if (couponInfo.isVipShop()) {
            resId = R.mipmap.page_coupon_detail_vipshop_logo;
        } else if (couponInfo.isTianMao()) {
            resId = R.mipmap.page_coupon_detail_tiaomaologo_square;
        } 

        if (resId == -1) {
            titleView.setText(couponInfo.getTitle());
            return;
        }

        Context context = getItemView().getContext();
        // The chosen icon goes before the title with an 8dp margin; the checks above run in order,
        // so the first matching platform wins.
        SpannableStringBuilder taggedText = TextSpanBuilder.buildIconSpansWithMargin(context, couponInfo.getTitle(), DensityUtils.dpToPx(context,8), new int[]{resId});
        titleView.setText(taggedText);

    }


}
