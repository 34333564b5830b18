/*
 * Recycler row for a favorited item, built on BaseCouponViewHolder with the
 * page_cart_sc_item_collect_vh layout. onBindItemView caches the child views, makes the final
 * price bold and registers the row for clicks; hasNoAmount must come after it, because it stores
 * the Coupon and then fills each cached view from it in turn. The coupon's isCartCouponValid flag
 * drives much of the result: it picks the price colours, decides whether the invalid marker
 * replaces the ticket and rebate labels, and decides whether the buy button shows.
 */
package com.lanrito.card.page.user.newcart.holder;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.bu.coupon.vh.BaseCouponViewHolder;
import com.lanrito.card.view.CpBreathTextView;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

/**
 * <p>
 * CP商品收藏 ViewHolder
 */
public class CpCollectScViewHolder extends BaseCouponViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView coverImage;    // 封面图
    private ImageView videoIcon;        // 视频标识
    private TextView titleView;            // 标题

    private TextView originPriceView;        // 原价
    private CpTextView ticketLabel;         // 券标识
    private TextView rebateLabel;         // 返利标识
    private TextView invalidView;

    /**
     * Protected, so subclasses can read or restyle them; the other views are private.
     */
    protected TextView finalPriceView;    // 券后价

    protected CpBreathTextView buyButton;        // 购买按钮

    protected Coupon coupon;

    private CpTextView priceLabel;            // 券后标识

    private CpTextView originPriceLabel;    // 原价标识

    public CpCollectScViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_cart_sc_item_collect_vh);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17625,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        coverImage = view.findViewById(R.id.aivCover);
        videoIcon = view.findViewById(R.id.ivVideo);
        titleView = view.findViewById(R.id.tvTitle);
        originPriceView = view.findViewById(R.id.tvOriginPrice);
        originPriceLabel = view.findViewById(R.id.tvOriginPriceLabel);
        ticketLabel = view.findViewById(R.id.tvTicketLabel);
        rebateLabel = view.findViewById(R.id.tvRebateLabel);
        finalPriceView = view.findViewById(R.id.tvFinalPrice);
        buyButton = view.findViewById(R.id.tv_coupon_buy);
        invalidView = view.findViewById(R.id.tvInvalid);
        priceLabel = view.findViewById(R.id.tvPriceLabel);
        // Fake bold is set once on the paint at bind time, so it carries over to every later
        // hasNoAmount call on this view.
        finalPriceView.getPaint().setFakeBoldText(true);
        view.setOnClickListener(this);
    }

    public void hasNoAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17626,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument is replaced by a new empty Coupon, so none of the fill steps below
        // receive null.
        this.coupon = coupon == null ? new Coupon() : coupon;
        loadCoverImage();
        bindTitle(this.coupon);
        bindLabels(this.coupon);
        bindPrice(this.coupon);
        bindOriginPrice(this.coupon);
        // updateValidity runs after bindLabels so that, for an invalid coupon, hiding the ticket
        // and rebate labels is the last change made to them.
        updateValidity(this.coupon);
        bindVideoIcon(this.coupon);
        updateBuyButton(this.coupon);
    }

    private void updateValidity(Coupon couponItem) {
        if (PatchProxy.proxy(new Object[]{couponItem}, this, changeQuickRedirect, false, 17627,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // 失效时显示失效标识，并隐藏券标识和返利标识
        if (!couponItem.isCartCouponValid()) {
            ViewUtils.setVisible(invalidView);
            // Invisible rather than gone, so the labels keep their layout space while the invalid
            // marker shows.
            ViewUtils.setInvisible(ticketLabel);
            ViewUtils.setInvisible(rebateLabel);
        } else {
            ViewUtils.setGone(invalidView);
        }
    }

    // 加载封面图
    private void loadCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17628,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        coverImage.setImageUriByLp(getCoverUrl());
    }

    // 获取封面图URL
    private String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17629,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return coupon != null ? coupon.getThumbnailPic() : "";
    }

    // 绑定标题
    private void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17630,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String title = StringUtils.nullToEmpty(coupon.getTitle());
        String activityIcon = coupon.getActivityIcon();
        // A non-empty activity icon makes TextSpanBuilder build tagged text from titleView, the
        // title and the icon; otherwise the plain title is set, with a null title turned into an
        // empty string first.
        if (!StringUtils.isEmpty(activityIcon)) {
            SpannableStringBuilder builder =
                    TextSpanBuilder.buildTaggedText(titleView, title, activityIcon);
            titleView.setText(builder);
        } else {
            titleView.setText(title);
        }
    }

    // 绑定券标识
    private void bindLabels(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17631,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // bindSimple from the base class fills the ticket and rebate labels; the rebate label is
        // then given text size 11 and the stroke background, so these values win over any set
        // there, and requestLayout re-measures it after the size change.
        bindSimple(coupon, ticketLabel, rebateLabel);
        rebateLabel.setTextSize(11);
        rebateLabel.setBackgroundResource(R.drawable.shape_corner_stroke_ori_label_bg);
        rebateLabel.requestLayout();
    }

    // 绑定最终价格
    private void bindPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17632,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The final price and its label always share one colour: one value for a valid coupon and
        // another for an invalid one.
        if (coupon.isCartCouponValid()) {
            finalPriceView.setTextColor(0xFF232937);
            priceLabel.setTextColor(0xFF232937);
        } else {
            finalPriceView.setTextColor(0xFFC8CBD0);
            priceLabel.setTextColor(0xFFC8CBD0);
        }
        // Example: a final price of "19.9" shows both the price and its label; an empty price
        // clears the text and hides both, so no stray label is left.
        if (!StringUtils.isEmpty(coupon.getFinalPrice())) {
            ViewUtils.setVisible(finalPriceView);
            finalPriceView.setText(coupon.getFinalPrice());
            ViewUtils.setVisible(priceLabel);
        } else {
            finalPriceView.setText("");
            ViewUtils.setGone(finalPriceView);
            ViewUtils.setGone(priceLabel);
        }
    }

    // 绑定原价
    private void bindOriginPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17633,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: an origin price of "39" displays as "￥39"; the origin-price label is always
        // hidden.
        originPriceView.setText(String.format("￥%s", coupon.getOriginPrice()));
        ViewUtils.setVisible(originPriceView);
        ViewUtils.setGone(originPriceLabel);
    }

    // 绑定视频标签
    private void bindVideoIcon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17634,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The icon shows with its image when the coupon has a video, and otherwise stays invisible
        // with its image cleared.
        ViewUtils.setInvisible(videoIcon);
        if (coupon.hasVideo()) {
            ViewUtils.setVisible(videoIcon);
            ImageViewUtils.setImageResource(videoIcon, R.mipmap.page_coupon_list_has_video_icon);
        } else {
            ImageViewUtils.clearImage(videoIcon);
        }
    }

    public void updateBuyButton(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 17635,
                new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Validity is read from the stored coupon, while the button text comes from the argument's
        // isCouponType; hasNoAmount passes the same object for both. Example: a valid non-coupon
        // item reads 立即购买, a valid coupon item reads 领券购买, and an invalid item hides the button.
        if (this.coupon.isCartCouponValid()) {
            if (!coupon.isCouponType()) {
                buyButton.setText("立即购买");
            } else {
                buyButton.setText("领券购买");
            }

            // Background and text colour are set again on every valid bind, so a recycled row
            // always gets the buy styling.
            buyButton.setBackgroundResource(R.drawable.shape_cart_coupon_buy_bg);
            buyButton.setTextColor(0xFF692D00);
            ViewUtils.setVisible(buyButton);
        } else {
            ViewUtils.setGone(buyButton);
        }
    }
}
