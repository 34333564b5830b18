/*
 * Renders one coupon row of the home feed and keeps its like toggle in step with the caller.
 * onBindItemView looks up the child views once, sizes the square cover from the screen width and
 * wires the like button. bindCoupon must run after that: it normalizes the coupon, copies the
 * feed's like flag and count into fields, then fills the cover, new-device tag, title, platform,
 * time and like views. Those two fields are then changed locally by toggleLike, which reports each
 * change through OnLikeListener.
 */
package com.lanrito.card.page.main.home.pager.recnew.vh;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.VersionChecker;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponNewFeed;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * 首页，新的猜你喜欢，大类--单品展示VH
 */
public class HomeNewFeedCouponScViewHolder extends ExRvItemViewHolderBase {
    /**
     * Decided once per process in the static block, so every holder shares it; it stays false on
     * all non-Oppo devices.
     */
    public static boolean useLineSpacing = false;

    static {
        if (BrandUtils.isOppo()) {
            // Only Oppo devices run the ROM version check; the result switches on the tighter
            // title and description spacing in onBindItemView.
            useLineSpacing = VersionChecker.satisfiesVersion(StringUtils.trimToEmpty(BrandUtils.getOppoRomVersion()), "", "");
        }
    }

    private ViewGroup newDeviceTagContainer;
    private TextView newDeviceTagView;
    private FrescoImageView coverImage;
    private TextView titleText;
    private OnLikeListener listener;
    private TextView descView;
    private TextView titleLabel;
    private TextView timeTips;
    private TextView shopFlagView;
    private TextView titlePicLabel;
    private LinearLayout likeLayout;
    private TextView likeNumView;
    private Coupon coupon;
    private boolean liked;
    private int likeNum;

    /**
     * The listener may be null; toggleLike checks for that before calling it.
     */
    public HomeNewFeedCouponScViewHolder(ViewGroup viewGroup, OnLikeListener l) {
        super(viewGroup, R.layout.page_home_new_feed_coupon_sc_vh);
        this.listener = l;
    }

    @Override
    public void onBindItemView(View itemView) {
        itemView.setOnClickListener(this);

        coverImage = (FrescoImageView) itemView.findViewById(R.id.aivCover);
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // The cover width is about 30.6% of the screen width, truncated by the int cast, so a
        // 1080px screen gives about 330px; the height copies it to keep the cover square.
        layoutParams.width = (int) (ScreenConstants.screenWidthPx * 0.30555555f);
        layoutParams.height = layoutParams.width;
        coverImage.setLayoutParams(layoutParams);

        titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        descView = (TextView) itemView.findViewById(R.id.tvDesc);
        titlePicLabel = (TextView) itemView.findViewById(R.id.tvTitlePicLabel);
        titleLabel = (TextView) itemView.findViewById(R.id.tvTitleLabel);
        timeTips = (TextView) itemView.findViewById(R.id.tvTimeTips);
        shopFlagView = (TextView) itemView.findViewById(R.id.tvShopFlag);

        if (useLineSpacing) {
            // A negative extra spacing plus a multiplier pulls the title lines closer together on
            // the devices picked by useLineSpacing.
            titleText.setLineSpacing(-DensityUtils.dpToPx(itemView.getContext(), 2f), 1.08f);
            descView.setLineSpacing(-DensityUtils.dpToPx(itemView.getContext(), 3f), 1.f);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) descView.getLayoutParams();
            // The description's bottom margin shrinks by the same 3dp as its negative line
            // spacing; the margin is changed in place on the existing layout params object.
            lp.bottomMargin -= DensityUtils.dpToPx(itemView.getContext(), 3f);
        }

        likeLayout = (LinearLayout) itemView.findViewById(R.id.llLike);
        likeNumView = (TextView) itemView.findViewById(R.id.tvLikeNum);
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleLike flips the local like state at once, without waiting for the listener.
                toggleLike();
            }
        });

        newDeviceTagView = (TextView) itemView.findViewById(R.id.tvCouponNewDeviceTag);
        newDeviceTagContainer = (ViewGroup) itemView.findViewById(R.id.couponNewDeviceTagContainer);
    }

    /**
     * Requires onBindItemView to have run, since every bind step writes to the views found there.
     */
    public void bindCoupon(Coupon coupon) {
        setCoupon(coupon);
        // Rebinds the parameter to the normalized coupon, so a null argument becomes an empty
        // Coupon with an empty feed for the steps below.
        coupon = this.coupon;
        // The like state is copied out of the feed here, so later toggles change these fields, not
        // the feed object.
        liked = coupon.getFeed().isIs_like();
        likeNum = coupon.getFeed().getLike_num();
        bindCoverImage();
        bindNewDeviceTag();
        bindTitle(coupon);
        bindPlatformAndTime(coupon);
        bindLikeState(coupon);

    }

    public void setCoupon(Coupon coupon) {
        if (coupon == null) {
            coupon = new Coupon();
        }
        if (coupon.getFeed() == null) {
            coupon.setFeed(new CouponNewFeed());
        }
        this.coupon = coupon;
    }

    private void bindCoverImage() {
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
    }

    private void bindNewDeviceTag() {
        Coupon coupon = this.coupon;
        if (coupon != null && !StringUtils.isEmpty(coupon.getNewDeviceLeadAmount())) {
            // The tag is shown only when the new-device amount is non-empty; otherwise the whole
            // container is hidden.
            newDeviceTagView.setText(String.format("", this.coupon.getNewDeviceLeadAmount()));
            ViewUtils.setVisible(newDeviceTagContainer);
        } else {
            ViewUtils.setGone(newDeviceTagContainer);

        }
    }

    private void bindTitle(Coupon coupon) {
        //绑定价格
        descView.setText(coupon.getFeed().getPrice_force());

        String title = coupon.getTitle();
        CouponNewFeed feed = coupon.getFeed();
        String titleLabel = feed.getTitle_label();
        String priceChangeText = feed.getPrice_change_text();
        SpannableStringBuilder spannable = null;
        // The three branches give a text label, a picture label only when the feed is both a
        // picture label and a price drop, or a plain title with both label views hidden.
        if (feed.isTextLabel()) {
            spannable = buildTextLabel(title, titleLabel);
            ViewUtils.setGone(titlePicLabel);
        } else if (feed.isPicLabel() && feed.isPriceDown()) {
            spannable = buildPicLabel(title, priceChangeText);
            ViewUtils.setGone(this.titleLabel);
        } else {
            ViewUtils.setGone(this.titleLabel);
            ViewUtils.setGone(titlePicLabel);
        }


        //如果标题前面需要带上标签，则用spannable类型setText, 否则就普通类型setText
        if (spannable != null) {
            // A null spannable means the chosen label had no text, so the else branch shows the
            // bare title instead.
            titleText.setText(spannable);
            spannable.clear();
        } else {
            titleText.setText(title);
        }
    }

    /**
     * 创建标签，如果标签为空，则不显示，并且返回null
     */
    private SpannableStringBuilder buildTextLabel(String title, String labelStr) {
        //没有标签，则等同于单纯的设置title
        if (StringUtils.isEmpty(labelStr)) {
            // Hiding the label here covers the case where a text label is expected but empty.
            ViewUtils.setGone(titleLabel);
            return null;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        ViewUtils.setVisible(titleLabel);
        titleLabel.setText(labelStr);
        // The label comes first at size 12, followed by the title at size 14, in a single
        // spannable.
        spannable.append(SpanUtils.createSpannableWithSize(labelStr + "", 12, Color.parseColor("")));
        spannable.append(SpanUtils.createSpannableWithSize(title, 14, Color.parseColor("")));
        return spannable;
    }

    private SpannableStringBuilder buildPicLabel(String title, String priceChangeText) {
        if (StringUtils.isEmpty(priceChangeText)) {
            // With no price-change text the picture label is hidden and null is returned, so
            // bindTitle falls back to the plain title.
            ViewUtils.setGone(titlePicLabel);
            return null;
        }
        ViewUtils.setVisible(titlePicLabel);
        titlePicLabel.setText(String.format("", priceChangeText));
        int[] icons = {R.mipmap.ic_new_feed_pic_tag_bg2};
        // The single mipmap icon is placed as a tag in front of the title text.
        SpannableStringBuilder spannable = TextSpanBuilder.buildTaggedTextWithDefaults(titleText.getContext(), title, icons);
        return spannable;
    }

    private void bindLikeState(Coupon coupon) {
        if (coupon.getFeed() == null) {
            return;
        }
        if (liked) {
            likeLayout.setSelected(true);
        } else {
            likeLayout.setSelected(false);
        }
        bindLikeNum();
    }

    private void bindLikeNum() {
        // Shows the current local count, so it updates right after each toggle.
        likeNumView.setText(CouponHelper.formatCount(likeNum));
    }

    private void toggleLike() {
        // The view is set to the new state before liked is flipped at the end. For example,
        // liked=false and likeNum=5 becomes selected, shows 6, reports true, and then liked
        // becomes true.
        likeLayout.setSelected(!liked);
        if (!liked) {
            likeNum++;
        } else {
            likeNum--;
        }
        bindLikeNum();

        if (listener != null) {
            // !liked is still the new state here because liked is flipped only after this call.
            listener.onLikeChanged(coupon, coupon.getFeed().getFeed_id(), !liked);
        }
        liked = !liked;
    }

    private void bindPlatformAndTime(Coupon coupon) {
        //绑定商店标签
        shopFlagView.setText(coupon.getFeed().getPlatform());
        //绑定时间提示
        timeTips.setText(coupon.getFeed().getFormatOnLineTime());
    }

    /**
     * Callers get the coupon, its feed id and the new like state after every tap.
     */
    public interface OnLikeListener {
        void onLikeChanged(Coupon coupon, int feedId, boolean like);
    }

}
