/*
 * Header view for a coupon's prices, reward bubble, store logo with title, and an optional
 * activity banner. onCreateView inflates the layout and caches its child views. bindCoupon then
 * fills them in a fixed order, so it must run after onCreateView, because the cached fields are
 * null until then. A null CouponInfo leaves every view untouched.
 */
package com.lanrito.card.page.mentor.widget;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class MentorHeaderWidget extends ActivityContentView implements ScreenConstants {

    private TextView couponPriceView;
    private TextView realPriceView;
    private TextView bubbleView;
    private ImageView logoView;
    private TextView titleView;
    private FrescoImageView shareRuleView;


    public MentorHeaderWidget(Activity activity) {
        super(activity);
    }


    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.page_mentor_detail_widget_header, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        couponPriceView = view.findViewById(R.id.tv_coupon_price);
        realPriceView = view.findViewById(R.id.tv_real_price);
        bubbleView = view.findViewById(R.id.tv_bubble);
        logoView = view.findViewById(R.id.iv_coupon_logo);
        titleView = view.findViewById(R.id.tv_coupon_title);
        shareRuleView = view.findViewById(R.id.iv_share_rule);

    }

    public void bindCoupon(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        bindPrices(couponInfo);
        bindReward(couponInfo);
        bindLogo(couponInfo);
        bindActivityImage(couponInfo);
    }

    private void bindPrices(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        couponPriceView.setText(couponInfo.getFinalPrice());
        // setFlags replaces every paint flag, so anti-aliasing is passed again with the
        // strike-through.
        realPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // An origin price of "99" shows as "￥99".
        realPriceView.setText(String.format("￥%s", couponInfo.getOriginPrice()));
    }

    private void bindReward(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        // Invisible rather than gone, so the bubble's space stays reserved when there is no reward
        // text.
        if (StringUtils.isEmpty((CharSequence) couponInfo.getRewardDesc())) {
            ViewUtils.setInvisible(bubbleView);
        } else {
            bubbleView.setText(couponInfo.getRewardDesc());
            ViewUtils.setVisible(bubbleView);
        }
    }

    private void bindLogo(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        // Only the Tmall branch sets the logo image; bindTitle decides whether the logo is shown.
        if (couponInfo.isTianMao()) {
            bindTitle(couponInfo, true);
            logoView.setImageResource(R.mipmap.page_coupon_detail_tiaomaologo);
        } else {
            bindTitle(couponInfo, false);
        }
    }


    private void bindTitle(CouponInfo couponInfo, boolean isTiaomao) {
        if (couponInfo == null) {
            return;
        }
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (isTiaomao) {
            ViewUtils.setVisible(logoView);
            // The ImageSpan covers characters 0 to 9, all nine of "#shopIcon", so the icon
            // replaces the placeholder text in front of the title.
            SpannableString ss = new SpannableString("#shopIcon");
            ss.setSpan(new ImageSpan(titleView.getContext(), R.mipmap.ic_shop_detail_title_zw_icon), 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.append(ss);
        } else {
            // Gone, so the hidden logo takes no space.
            ViewUtils.setGone(logoView);
        }
        span.append(couponInfo.getTitle());
        titleView.setText(span);
    }


    private void bindActivityImage(CouponInfo couponInfo) {
        if (couponInfo == null) {
            return;
        }
        // Without an activity image the banner is neither resized nor loaded and keeps its
        // previous state.
        if (CouponHelper.hasActivityImage(couponInfo)) {
            ViewGroup.LayoutParams lp = shareRuleView.getLayoutParams();
            // The float cast makes the division fractional. For example, a 750 by 300 image gives
            // a factor of 0.4, so on a 1080 px wide screen the banner is 432 px tall and keeps the
            // image's aspect ratio at full screen width.
            float factor = couponInfo.getActivityImg().getImg_height() / (float) couponInfo.getActivityImg().getImg_width();
            lp.height = (int) (screenWidthPx * factor);
            shareRuleView.setLayoutParams(lp);
            shareRuleView.setImageUriByLp(couponInfo.getActivityImg().getImg_url());
        }
    }
}
