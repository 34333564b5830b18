/*
 * Binds one coupon row in the zero-price order list. onBindItemView looks up the child views once
 * and makes the holder the click listener for the whole row. bindData then saves the adapter,
 * position and coupon, and fills the cover, shop icon, title and price. onClick passes those saved
 * values to the listener. onBindItemView must run before bindData, because each view reference is
 * null-checked and skipped if it was not found.
 */
package com.lanrito.card.page.product.goods.vh;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.BoldTextView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.goods.view.GoodsMyFreeOrderAdapter;
import com.lanrito.card.refactor.detailpage.listener.ExItemClickListener;
import com.lanrito.card.view.CpTextView;
import com.lanrito.card.view.RemoteImageSpan;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class GoodsFreeCouponViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage;
    private CpTextView titleView;
    private ImageView shopFlagView;
    private CpTextView freeBuyView;
    private BoldTextView finalPriceView;
    /**
     * The adapter, position and coupon are written only by bindData and read by onClick, so a
     * click reports the most recent binding.
     */
    private GoodsMyFreeOrderAdapter adapter;
    private int position;
    private Coupon coupon;
    private ExItemClickListener listener;

    /**
     * Passes the row layout resource to the base holder, which builds the item view from it.
     */
    public GoodsFreeCouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_myfree_order_dialog_vh);
    }

    @Override
    public void onBindItemView(View baseView) {
        if (PatchProxy.proxy(new Object[]{baseView}, this, changeQuickRedirect, false, 14058, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImage = baseView.findViewById(R.id.aivCover);
        titleView = baseView.findViewById(R.id.tvTitle);
        shopFlagView = baseView.findViewById(R.id.tvShopFlag);
        freeBuyView = baseView.findViewById(R.id.free_buy);
        // The holder listens on the row's root view, so a tap anywhere in the row reaches onClick.
        baseView.setOnClickListener(this);
        finalPriceView = baseView.findViewById(R.id.tvFinalPrice);
    }

    public void bindData(GoodsMyFreeOrderAdapter adapter, ExRvItemViewHolderBase self, int position, Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{adapter, self, new Integer(position), coupon}, this, changeQuickRedirect, false, 14059, new Class[]{GoodsMyFreeOrderAdapter.class, ExRvItemViewHolderBase.class, Integer.TYPE, Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the null check, so a row bound with a null coupon still reports its
        // position, with a null coupon, on click.
        this.adapter = adapter;
        this.position = position;
        this.coupon = coupon;

        // Returns early for a null coupon and leaves every view as the previous binding left it.
        if (coupon == null) {
            return;
        }

        if (coverImage != null) {
            coverImage.setImageUriByLp(coupon.getThumbnailPic());
        }

        // -1 marks "no icon". Android resource ids are positive, so tagRes > 0 below means a
        // platform icon was chosen.
        int tagRes = -1;
        // The icon is only chosen when the flag view exists. Without that view, tagRes stays -1
        // and the title gets no icon either.
        if (shopFlagView != null) {
            // The Taobao check comes first, so it wins if both checks were true.
            if (coupon.isTaoBao()) {
                tagRes = R.mipmap.ic_title_tb_icon;
            } else if (coupon.isTianMao()) {
                tagRes = R.mipmap.ic_title_tmall_icon;
            }

            // For a coupon that is neither Taobao nor Tmall, the flag view is cleared.
            if (tagRes > 0) {
                shopFlagView.setImageResource(tagRes);
            } else {
                shopFlagView.setImageDrawable(null);
            }
        }

        if (titleView != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The '#' at index 0 is covered by the image span, and the space separates the icon
            // from the title. A Tmall coupon titled "Shoes" therefore shows as [Tmall icon] Shoes.
            SpannableString shopImgSpan = new SpannableString("# ");
            if (tagRes > 0) {
                // 3 dp is converted to pixels for the device density before it is given to
                // RemoteImageSpan.
                shopImgSpan.setSpan(new RemoteImageSpan(getItemView().getContext(), tagRes, DensityUtils.dpToPx(titleView.getContext(), 3.0F)),
                        0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Without an icon, the placeholder is not appended, so the title starts with no stray
            // "# ".
            if (tagRes > 0) {
                stringBuilder.append(shopImgSpan);
            }
            stringBuilder.append(coupon.getTitle());

            titleView.setText(stringBuilder);
        }

        if (finalPriceView != null) {
            finalPriceView.setText(coupon.getFinalPrice());
        }
    }

    /**
     * Returns the holder so the listener can be set in the same expression that creates it.
     */
    public GoodsFreeCouponViewHolder setListener(ExItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14060, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, a click is ignored.
        if (listener != null) {
            // Sends the saved adapter and position, this holder, its view type, the clicked view,
            // a null argument and the saved coupon.
            listener.onItemChildClick(adapter, this, getItemViewType(), v, position, null, coupon);
        }
    }
}
