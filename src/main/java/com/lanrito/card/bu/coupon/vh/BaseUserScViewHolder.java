/*
 * Binds a user's coupon row: cover, title, ticket labels, tag text, expiry notice, final price and
 * original price. onBindItemView looks up the child views once and sets their starting visibility.
 * bindCoupon then stores the coupon and runs each update step in a fixed order. The constructor
 * flags decide whether an expiry notice may show and whether invalid coupons are greyed out. In
 * that greyed state the ticket labels are replaced by an invalid label and the prices are
 * recoloured. The tag text waits for the description view's width to be measured once, then shows
 * only tags that fit that width. Long clicks are handled only after registerLongClick.
 */
package com.lanrito.card.bu.coupon.vh;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ImageViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.TextSpanBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public abstract class BaseUserScViewHolder extends BaseCouponViewHolder implements View.OnLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Protected so subclasses can show or hide the separator themselves.
     */
    protected View divider;
    private TextView findCouponView;
    private TextView expiredView;
    private TextView invalidView;
    private FrescoImageView coverImage;
    private TextView titleView;
    private TextView finalPriceView;
    private TextView ticketLabel;
    private TextView ticketLabelNew;
    private TextView originPriceView;
    private TextView originPriceLabel;
    private ImageView videoIcon;
    private TextView descView;

    /**
     * When false, the expiry notice never shows.
     */
    private boolean showExpiry;
    /**
     * When true, a coupon that fails isValidCoupon shows the invalid label, hides the ticket
     * labels and uses grey price colours.
     */
    private boolean grayOut;
    /**
     * Last coupon passed to bindCoupon. updateExpire, updateTicket and updateFinalPrice read this
     * field, not their parameter, to check validity.
     */
    private Coupon coupon;
    /**
     * Zero until the description view is first measured; after that the value is kept for every
     * later bind.
     */
    private int descWidth;
    private TextView finalPriceLabel;
    private TextView rebateLabel;

    public BaseUserScViewHolder(ViewGroup parent, int layoutResId, boolean showExpiry, boolean grayOut) {
        super(parent, layoutResId);
        this.showExpiry = showExpiry;
        this.grayOut = grayOut;
    }

    /**
     * Registers the holder itself as the row's click listener, then caches each child view for the
     * bind steps.
     */
    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4688, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);
        coverImage = (FrescoImageView) itemView.findViewById(R.id.aivCover);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        rebateLabel = (TextView) itemView.findViewById(R.id.tvRebateLabel);
        expiredView = (TextView) itemView.findViewById(R.id.tvExpired);
        finalPriceView = (TextView) itemView.findViewById(R.id.tvFinalPrice);
        ticketLabel = (TextView) itemView.findViewById(R.id.tvTicketLabel);
        ticketLabelNew = (TextView) itemView.findViewById(R.id.tvTicketLabelNew);
        finalPriceLabel = (TextView) itemView.findViewById(R.id.tvFinalPriceLabel);
        originPriceView = (TextView) itemView.findViewById(R.id.tvOriginPrice);
        originPriceLabel = (TextView) itemView.findViewById(R.id.tvOriginPriceLabel);
        divider = itemView.findViewById(R.id.vSplit);
        findCouponView = (TextView) itemView.findViewById(R.id.tvFindCoupon);
        invalidView = (TextView) itemView.findViewById(R.id.tvInvalid);
        descView = (TextView) itemView.findViewById(R.id.tvDesc);
        videoIcon = (ImageView) itemView.findViewById(R.id.ivVideo);

        // setFlags replaces all paint flags, so the original price is drawn anti-aliased and
        // struck through.
        originPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtils.setInvisible(findCouponView);
        ViewUtils.setInvisible(expiredView);
        ViewUtils.setInvisible(invalidView);
    }

    public void bindCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4689, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        // Must be set before the update steps below, because several of them read this.coupon.
        this.coupon = coupon;
        updateCover(coupon);
        updateTitle(coupon);
        updateTicket(coupon);
        setTags(coupon);
        updateExpire();
        updateFinalPrice(coupon);
        updatePrices(coupon);
    }

    private void setTags(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4690, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A coupon with no tags leaves the description invisible.
        boolean hasTag = coupon != null && !ListUtils.isEmpty(coupon.getTags());
        if (!hasTag) {
            ViewUtils.setInvisible(descView);
            return;
        }
        int length = coupon.getTags().size();
        if (length > 1) {
            length = 1;
        }
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < length; i++) {
            content.append(coupon.getTags().get(i));
            if (i + 1 != length) {
                content.append("+");
            }
        }
        // Only the first tag is shown.
        final String text = ListUtils.get(coupon.getTags(), 0);
        // Later binds on the same holder skip the post and check the fit right away with the
        // stored width.
        if (this.descWidth == 0) {
            // 宽度尚未测量，等布局完成后再测量
            descView.post(() -> showTags(text));
        } else {
            showTagText(text);
        }
    }

    /**
     * Runs after layout. It stores the measured width and then checks the fit. A null description
     * view leaves descWidth at zero.
     */
    private void showTags(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 4702, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (descView != null) {
            descWidth = descView.getMeasuredWidth();
            showTagText(text);
        }
    }

    /**
     * A tag that does not fit is hidden rather than cut short.
     */
    private void showTagText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 4691, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fitsWidth(descView, text, descWidth)) {
            descView.setText(text);
            ViewUtils.setVisible(descView);
        } else {
            ViewUtils.setInvisible(descView);
        }
    }
    /**
     * Measures the text in a throwaway TextView capped at maxWidth. Text is counted as fitting
     * only if it is strictly narrower than the cap. With maxWidth 300, text needing 250 px fits,
     * while text needing 400 px measures at the cap of 300 and does not. A maxWidth of 0 never
     * fits.
     */
    private boolean fitsWidth(TextView textView, String text, int maxWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView, text, new Integer(maxWidth)}, this, changeQuickRedirect, false, 4692, new Class[]{TextView.class, String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (textView == null) {
            return false;
        } else {
            return maxWidth > measureTextWidth(textView.getContext(), text, (int) textView.getTextSize(), maxWidth);
        }
    }

    /**
     * The checks run in order: expiry disabled, then greyed-out invalid coupon, then product type.
     * Each of these hides the notice. Otherwise, time left is end time in seconds minus now in
     * seconds. For 5 hours left (18000 s), days is 0 and hours is 5, so the count is formatted.
     * For 30 minutes left, or a time already past such as -7200 s, hours is below 1 and the other
     * text is used. With a day or more left, the notice stays invisible.
     */
    private void updateExpire() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4693, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!showExpiry) {
            ViewUtils.setInvisible(expiredView);
        } else if (grayOut && !coupon.isValidCoupon()) {
            ViewUtils.setInvisible(expiredView);
        } else if (coupon.isProductType()) {
            ViewUtils.setInvisible(expiredView);
        } else if (days(coupon.getCoupon_end_time() - System.currentTimeMillis() / 1000) <= 0) {
            int count = hours(coupon.getCoupon_end_time() - System.currentTimeMillis() / 1000);
            if (count < 1) {
                expiredView.setText("");
            } else {
                String expiredText = String.format("", count);
                expiredView.setText(expiredText);
            }
            ViewUtils.setVisible(expiredView);
        } else {
            ViewUtils.setInvisible(expiredView);
        }
    }

    private void updatePrices(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4694, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The original price shows only when it differs from the final price and is neither empty
        // nor zero.
        if (!StringUtils.sameText(coupon.getOriginPrice(), coupon.getFinalPrice()) && !CouponHelper.isEmptyOrZero(coupon.getOriginPrice())) {
            ViewUtils.setVisible(originPriceView);
            ViewUtils.setVisible(originPriceLabel);
            originPriceView.setText(String.format("", coupon.getOriginPrice()));
        } else {
            originPriceView.setText("");
            ViewUtils.setGone(originPriceView);
            ViewUtils.setGone(originPriceLabel);
        }
    }

    /**
     * Validity is read from this.coupon, while the labels are filled from the parameter;
     * bindCoupon passes the same object for both.
     */
    private void updateTicket(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4695, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (grayOut && !this.coupon.isValidCoupon()) {
            ViewUtils.setVisible(invalidView);
            ViewUtils.setGone(expiredView);
            ViewUtils.setGone(rebateLabel);
            ViewUtils.setGone(ticketLabel);
            ViewUtils.setGone(ticketLabelNew);
        } else {
            ViewUtils.setInvisible(invalidView);
            // Fills ticketLabel and rebateLabel through the base bind logic. ticketLabel is hidden
            // again at the end of this branch, so its text stays unseen.
            bindSimple(coupon, ticketLabel, rebateLabel);
            // The amount content wins over the raw coupon price. With neither one, the new ticket
            // label is gone.
            if (!StringUtils.isEmpty(coupon.getCouponAmountContent())) {
                ticketLabelNew.setText(coupon.getCouponAmountContent());
                ViewUtils.setVisible(ticketLabelNew);
            } else if (!StringUtils.isEmpty(coupon.getCoupon_price())) {
                ticketLabelNew.setText(String.format("", coupon.getCoupon_price()));
                ViewUtils.setVisible(ticketLabelNew);
            } else {
                ViewUtils.setGone(ticketLabelNew);
            }

            // Attaches the rebate label to the right of the new ticket label with a 16 dp height,
            // a smaller text size and its own background. A null layout params object skips this
            // restyle.
            ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) rebateLabel.getLayoutParams();
            if (llp != null) {
                llp.leftToRight = R.id.tvTicketLabelNew;
                llp.height = DensityUtils.dpToPx(rebateLabel.getContext(), 16.0f);
                rebateLabel.setTextSize(10.5f);
                rebateLabel.setBackgroundResource(R.drawable.shape_card_new_style_red_bag_bg);
                rebateLabel.requestLayout();
            }
            ViewUtils.setGone(ticketLabel);

        }
    }

    private void updateCover(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4696, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cover is set from the thumbnail on every bind, so a reused row does not keep the
        // previous image.
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
        if (coupon.hasVideo()) {
            // Clearing the icon when there is no video stops a reused row from keeping an old
            // video badge.
            ImageViewUtils.setImageResource(videoIcon, R.mipmap.page_coupon_list_has_video_icon);
        } else {
            ImageViewUtils.clearImage(videoIcon);
        }
    }

    private void updateTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4697, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null title becomes an empty string. A non-empty activity icon key makes the title a
        // tagged span built by TextSpanBuilder.
        final String title = StringUtils.nullToEmpty(coupon.getTitle());
        final String tagKey = coupon.getActivityIcon();
        final boolean hasActivityTag = !StringUtils.isEmpty(tagKey);
        if (hasActivityTag) {
            SpannableStringBuilder titleSpan = TextSpanBuilder.buildTaggedText(titleView, title, tagKey);
            titleView.setText(titleSpan);
        } else {
            titleView.setText(title);
        }
    }

    private void updateFinalPrice(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4698, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // The colour choice uses the same greyed-out test as updateTicket and updateExpire.
        if (grayOut && !this.coupon.isValidCoupon()) {
            finalPriceView.setTextColor(-6250336);
            finalPriceLabel.setTextColor(-6250336);
        } else {
            finalPriceView.setTextColor(-14472905);
            finalPriceLabel.setTextColor(-7237222);
        }
        // When the final price is empty, only the price text is cleared. The label keeps whatever
        // an earlier bind set.
        if (StringUtils.isEmpty(coupon.getFinalPrice())) {
            finalPriceView.setText("");
        } else {
            finalPriceLabel.setText(StringUtils.nullToEmpty(coupon.getDetailFinalText()));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SpanUtils.createSpannable("", 10)).append(SpanUtils.createSpannable(coupon.getFinalPrice(), 16));
            finalPriceView.setText(builder);
            builder.clear();
        }
    }

    //------- utils

    private int days(long leftSeconds) {
        // Integer division truncates toward zero, so any value between -86399 and 86399 seconds
        // gives 0 days.
        return (int) (leftSeconds / (24 * 60 * 60));
    }

    private int hours(long leftSeconds) {
        // Gives the whole hours left within the current day. For 90000 s the remainder is 3600 s,
        // which gives 1.
        return (int) ((leftSeconds % (24 * 60 * 60)) / (60 * 60));
    }

    /**
     * Forwards to the base item long-click dispatch with the bound position. It is only reached
     * after registerLongClick has set this holder as the listener.
     */
    @Override
    public boolean onLongClick(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4699, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return dispatchItemLongClick(v, getBoundPosition());
    }

    /**
     * Long clicks are opt-in; a holder without an item view stays unregistered.
     */
    public void registerLongClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getItemView() != null) {
            getItemView().setOnLongClickListener(this);
        }
    }
    /**
     * Builds a new TextView on each call and measures it at the given pixel size, with the width
     * capped at maxWidth (AT_MOST) and the height unbounded.
     */
    private static int measureTextWidth(Context context, String text, int textSizePx, int maxWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, text, new Integer(textSizePx), new Integer(maxWidth)}, null, changeQuickRedirect, true, 4701, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizePx);
        textView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredWidth();
    }

    public static interface Callback {
    }
}
