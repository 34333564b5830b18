/*
 * Binds a HomeNewUserResult into a row holding a background image, an amount image and two coupon
 * cards, and passes taps on them to NewUserClickListener. onBindItemView sets up the click
 * handling and looks the views up once. bindData puts empty objects in place of a missing result,
 * user info or image info, and bindCoupon does the same for a missing coupon, so binding goes on
 * without null checks. bindData also stores the user info that notifyClick reads. onClick turns
 * the tapped view into a slot number from 0 to 3, which is sent along with the stored url and
 * type.
 */
package com.lanrito.card.page.main.home.newest;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.TextUtils2;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.main.home.bean.HomeNewUserResult;
import com.lanrito.card.page.main.home.bean.NewUserInfo;
import com.lanrito.card.page.main.home.bean.PicInfo;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public class HomeNewUserViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView bgImage;

    private FrescoImageView amountImage;


    private View couponView1;
    private View couponView2;
    private TextView couponTitle1;
    private TextView couponTitle2;
    private FrescoImageView couponImage1;
    private FrescoImageView couponImage2;
    private TextView amountText;
    private TextView tagText;

    private NewUserClickListener listener;
    private NewUserInfo newUserInfo;

    public HomeNewUserViewHolder(ViewGroup parent, NewUserClickListener listener) {
        super(parent, R.layout.page_home_new_user_vh);
        this.listener = listener;
    }

    @Override // com.rentalor.widget.rv.vh.ExRvItemViewHolderBase
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11725, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on the whole row also come to this holder's onClick, where any view not matched
        // there reports slot 0.
        view.setOnClickListener(this);
        bindViews(view);
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11726, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.couponTitle1 = (TextView) view.findViewById(R.id.couponTitle1);
        this.couponTitle2 = (TextView) view.findViewById(R.id.couponTitle2);
        this.bgImage = (FrescoImageView) view.findViewById(R.id.flBg);
        this.couponView1 = view.findViewById(R.id.llCoupon1);
        this.couponView2 = view.findViewById(R.id.llCoupon2);
        this.couponView1.setOnClickListener(this);
        this.couponView2.setOnClickListener(this);
        this.amountImage = (FrescoImageView) view.findViewById(R.id.amountImg);
        this.amountImage.setOnClickListener(this);
        this.couponImage1 = (FrescoImageView) view.findViewById(R.id.couponImg1);
        this.couponImage2 = (FrescoImageView) view.findViewById(R.id.couponImg2);
        this.amountText = (TextView) view.findViewById(R.id.tvAmount);
        this.tagText = (TextView) view.findViewById(R.id.tvTag);

        // Only the top-left and top-right corners are rounded, by 9 dp each; the bottom corners
        // stay square.
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(DensityUtils.dpToPx(getItemView().getContext(), 9.0f), DensityUtils.dpToPx(getItemView().getContext(), 9.0f), 0.0f, 0.0f);
        this.bgImage.setRoundingParams(roundingParams);
        this.bgImage.setImageResId(R.mipmap.ic_home_new_user_bg);
    }

    public void bindData(HomeNewUserResult newUserResult) {
        if (PatchProxy.proxy(new Object[]{newUserResult}, this, changeQuickRedirect, false, 11727, new Class[]{HomeNewUserResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result is replaced by an empty one, so the row still binds, showing empty images
        // and text.
        HomeNewUserResult safeResult = newUserResult == null ? new HomeNewUserResult() : newUserResult;
        NewUserInfo userInfo = safeResult.getNew_user_info();
        if (userInfo == null) {
            userInfo = new NewUserInfo();
            // Writing the empty info back means a result passed in without user info is changed by
            // this call.
            safeResult.setNew_user_info(userInfo);
        }
        // Kept for notifyClick. After this line it is never null, because a missing info was
        // replaced above.
        this.newUserInfo = safeResult.getNew_user_info();
        if (userInfo.getImg_info() == null) {
            userInfo.setImg_info(new PicInfo());
        }
        boolean isLinjin = userInfo.isLinjin();
        this.amountImage.setImageUriByLp(userInfo.getImg_info().getUrl());
        // The first and second coupons of the list go to the first and second card. bindCoupon
        // replaces a null coupon with an empty one, so a card with no coupon is still bound.
        bindCoupon(ListUtils.get(userInfo.getCoupon_list(), 0), this.couponImage1, this.couponTitle1, isLinjin);
        bindCoupon(ListUtils.get(userInfo.getCoupon_list(), 1), this.couponImage2, this.couponTitle2, isLinjin);
        // When isLinjin is true, amountText is shown, built from the gift money in a 17-size bold
        // span followed by an 11-size bold span. Otherwise amountText is hidden. Both paths set
        // tagText.
        if (isLinjin) {
            ViewUtils.setVisible(this.amountText);
            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(SpanUtils.createSpannableWithSizeAndTypeface(userInfo.getGift_money(), 17, -1823188, Typeface.DEFAULT_BOLD));
            sp.append(SpanUtils.createSpannableWithSizeAndTypeface("", 11, -11781624, Typeface.DEFAULT_BOLD));
            this.amountText.setText(sp);
            sp.clear();
            this.tagText.setText("");
            return;
        }
        ViewUtils.setGone(this.amountText);
        this.tagText.setText("");
    }

    /**
     * Loads the coupon's thumbnail into the card image. The title is formatted with no arguments
     * when isLinjin is true, and otherwise with the final price passed twice.
     */
    private void bindCoupon(Coupon coupon, FrescoImageView couponImage, TextView couponTitle, boolean isLinjin) {
        if (PatchProxy.proxy(new Object[]{coupon, couponImage, couponTitle, new Byte(isLinjin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11728, new Class[]{Coupon.class, FrescoImageView.class, TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        couponImage.setImageUriByLp(coupon.getThumbnailPic());
        if (isLinjin) {
            couponTitle.setText(TextUtils2.format("", new Object[0]));
        } else {
            couponTitle.setText(TextUtils2.format("", coupon.getFinalPrice(), coupon.getFinalPrice()));
        }
    }

    @Override // com.rentalor.widget.rv.vh.ExRvItemViewHolderBase
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11729, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Slot numbers: 1 is the amount image, 2 the first coupon card, 3 the second coupon card,
        // and 0 any other view, including the row itself.
        if (v.getId() == R.id.amountImg) {
            notifyClick(1);
        } else if (v.getId() == R.id.llCoupon1) {
            notifyClick(2);
        } else if (v.getId() == R.id.llCoupon2) {
            notifyClick(3);
        } else {
            notifyClick(0);
        }
    }

    private void notifyClick(int position) {
        // A tap is dropped when there is no listener, or before bindData has stored user info.
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11730, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.listener == null || this.newUserInfo == null) {
            return;
        }
        this.listener.onNewUserClick(this.newUserInfo.getUrl(), this.newUserInfo.getType(), position);
    }

    /**
     * Receives the url and type of the stored user info, plus the slot number chosen in onClick.
     */
    public interface NewUserClickListener {
        void onNewUserClick(String url, int type, int position);
    }
}
