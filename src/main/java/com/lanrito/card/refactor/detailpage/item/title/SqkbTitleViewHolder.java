/*
 * Renders the coupon detail title row: the title text, an optional inline logo in front of it when
 * couponInfo.isTianMao() is true, and a share button whose visibility is set per item.
 * onBindItemView must run first, because it looks up the three child views that bindItem and its
 * helpers read. bindItem reads the coupon detail, the share flag and the logo resource id from the
 * item data extras. bindLogo then decides which logo resource to use, and bindTitle builds the
 * spannable title from it.
 */
package com.lanrito.card.refactor.detailpage.item.title;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.RemoteImageSpan;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 标题标签
 */

public class SqkbTitleViewHolder extends BaseRvItemViewHolder {

    /**
     * Robust hot-patch hook. Each method first passes its arguments to PatchProxy.proxy, and when
     * a patch handles the call, isSupported is true and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child views cached by onBindItemView. They stay null until it has run for this holder.
     */
    private CpTextView couponTitleView;
    private ImageView couponLogoView;
    private CpTextView shareView;

    public SqkbTitleViewHolder(ViewGroup root) {
        super(root, R.layout.sqkb_resource_title_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 20200, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class binding runs before the views are looked up, so base setup is in place
        // when the fields are filled.
        super.onBindItemView(itemView);
        couponTitleView = (CpTextView) itemView.findViewById(R.id.tv_coupon_title);
        couponLogoView = (ImageView) itemView.findViewById(R.id.iv_coupon_logo_tag);
        shareView = (CpTextView) itemView.findViewById(R.id.tv_share);
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data}, this, changeQuickRedirect, false, 20201, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The coupon detail comes from the shared DATA extra. bindLogo, and through it the title,
        // is only reached when this cast result is non-null.
        CouponDetail couponDetail = ObjectUtils.cast(data.getSerializableExtra("BaseRvItemViewHolder#DATA"), CouponDetail.class);
        // The share button defaults to visible when the item data does not carry the flag.
        boolean showShare = data.getBooleanExtra("BaseRvItemViewHolder#DATA1", true);
        // -1 means no logo resource was supplied. bindLogo then falls back to the bundled mipmap
        // for isTianMao coupons.
        int logoResId = data.getIntExtra("BaseRvItemViewHolder#DATA2", -1);
        if (showShare) {
            ViewUtils.setVisible(shareView);
        } else {
            ViewUtils.setGone(shareView);
        }
        if (shareView != null) {
            // Clicks on the share view go to this holder, which is passed as the listener.
            shareView.setOnClickListener(this);
        }
        // Without a coupon detail, the logo and title views are left with whatever they already
        // show.
        if (couponDetail != null ) {
            bindLogo(couponDetail.getCouponInfo(), logoResId);
        }
    }

    private void bindLogo(CouponInfo couponInfo, int logoResId) {
        if (PatchProxy.proxy(new Object[]{couponInfo, new Integer(logoResId)}, this, changeQuickRedirect, false, 20202, new Class[]{CouponInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }
        // Only positive ids count as supplied. For example, logoResId -1 or 0 becomes
        // R.mipmap.page_coupon_detail_tiaomaologo, while 123 is kept.
        if (couponInfo.isTianMao()) {
            logoResId = logoResId > 0 ? logoResId : R.mipmap.page_coupon_detail_tiaomaologo;
            setImageRes(couponLogoView, logoResId);
            bindTitle(couponInfo, true, logoResId);
        } else {
            // Passing false and -1 makes bindTitle hide the logo view and show the plain title.
            bindTitle(couponInfo, false, -1);
        }
    }

    private void setImageRes(ImageView imageView, int resId) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(resId)}, this, changeQuickRedirect, false, 20203, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view can be null if onBindItemView found no view with that id.
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    private void bindTitle(CouponInfo couponInfo, boolean isTMall, int logoResId) {
        if (PatchProxy.proxy(new Object[]{couponInfo, new Byte(isTMall ? (byte) 1 : (byte) 0), new Integer(logoResId)}, this, changeQuickRedirect, false, 20204, new Class[]{CouponInfo.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null) {
            return;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Both conditions must hold for the logo to show. In every other case the logo view is set
        // to gone and the title has no image prefix.
        if (isTMall && logoResId > 0) {
            ViewUtils.setVisible(couponLogoView);
            // '#' is a one-character placeholder that the image span covers (range 0 to 1). The
            // following space separates the image from the title text.
            SpannableString leftBlank = new SpannableString("# ");
            // 3 dp is converted to pixels with the logo view's context and handed to
            // RemoteImageSpan together with the resource id.
            RemoteImageSpan remoteImageSpan = new RemoteImageSpan(couponTitleView.getContext(), logoResId, DensityUtils.dpToPx(couponLogoView.getContext(), 3.0F));
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start would join the span,
            // while text appended after the placeholder stays outside it.
            leftBlank.setSpan(remoteImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.append(leftBlank);
        } else {
            ViewUtils.setGone(couponLogoView);
        }
        // The title follows the optional prefix. For example, the text becomes "# " plus the title
        // with the logo, or just the title without it.
        spannableString.append( couponInfo.getTitle());
        couponTitleView.setText(spannableString);
    }
}
