/*
 * Renders one ranked coupon card: a square cover sized from the screen width, a title, a rank
 * badge, the final price, monthly sales and an optional user comment with an avatar.
 * onBindItemView looks up and sizes the views once and wires the clicks. bindCoupon then records
 * the position, gives the coupon a Rank through setCoupon, and fills each section in turn.
 * bindRank and bindComment call getRank() without a null check, so they depend on that step. A tap
 * on the rank badge reports the stored coupon and position through CouponClickListener.
 */
package com.lanrito.card.page.main.home.pager.rank.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.Rank;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class HomeRankCouponScViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView coverImage;
    private TextView titleView;
    private FrameLayout rankLayout;
    private TextView rankNameView;
    private TextView finalPriceView;
    private TextView monthSalesView;
    private FrescoImageView avatarImage;
    private TextView couponCommentView;

    /**
     * position and coupon hold the values from the latest bindCoupon and are read when the badge
     * is tapped; listener is fixed at construction and may be null.
     */
    private int position;
    private Coupon coupon;
    private CouponClickListener listener;

    public HomeRankCouponScViewHolder(ViewGroup parent, CouponClickListener listener) {
        super(parent, R.layout.page_home_rank_coupon_sc_vh);

        this.listener = listener;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 11751, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView.setOnClickListener(this);

        coverImage = (FrescoImageView) itemView.findViewById(R.id.aivCover);
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // The cover is square and sized from the screen width: on a 1080 px wide screen the width
        // is (int)(1080 * 0.34444445) = 372 px, and the height copies it.
        params.width = (int) (ScreenConstants.SCREEN_WIDTH_PX * 0.34444445F);
        params.height = params.width;
        coverImage.setLayoutParams(params);

        titleView = (TextView) itemView.findViewById(R.id.tvTitle);

        rankLayout = (FrameLayout) itemView.findViewById(R.id.flRankLayout);
        // The badge listener reads coupon and position at tap time, so this one listener serves
        // every coupon later bound to the holder; nothing is reported while listener is null.
        rankLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11759, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != listener) {
                    listener.onCouponClick(HomeRankCouponScViewHolder.this.coupon, position);
                }
            }
        });
        rankNameView = (TextView) itemView.findViewById(R.id.tvRankName);

        finalPriceView = (TextView) itemView.findViewById(R.id.tvFinalPrice);
        monthSalesView = (TextView) itemView.findViewById(R.id.tvMonthSales);

        avatarImage = (FrescoImageView) itemView.findViewById(R.id.aivAvatar);
        couponCommentView = (TextView) itemView.findViewById(R.id.tvCouponComment);
    }

    public void bindCoupon(Coupon coupon, int position) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(position)}, this, changeQuickRedirect, false, 11752, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.position = position;

        // For a non-null coupon, setCoupon sets the missing Rank on this same object, so the
        // assignment below keeps that object and the bind calls see the Rank.
        setCoupon(coupon);

        this.coupon = coupon;

        bindCover(coupon);
        bindTitle(coupon);
        bindRank(coupon);
        bindSales(coupon);
        bindComment(coupon);
    }

    /**
     * Normalises a coupon before storing it: null becomes a new Coupon, and a missing Rank becomes
     * a new Rank. That Rank is set on the caller's own object, so the change is visible outside
     * this holder.
     */
    public void setCoupon(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11753, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) coupon = new Coupon();
        if (coupon.getRank() == null) {
            coupon.setRank(new Rank());
        }
        this.coupon = coupon;
    }

    private void bindCover(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11754, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImage.setImageUriByLp(coupon.getThumbnailPic());
    }

    private void bindTitle(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11755, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        String title = coupon.getTitle();
        titleView.setText(StringUtils.nullToEmpty(title));
    }

    private void bindRank(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11756, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        Rank rank = coupon.getRank();
        // The badge needs both a non-empty category name and a ranking above zero; for example, a
        // ranking of 0 or a missing name makes the whole rank layout invisible.
        if (!StringUtils.isEmpty((CharSequence) rank.getCateName()) && rank.getRanking() > 0) {
            ViewUtils.setVisible(rankLayout);
            String text = String.format("", new Object[]{rank.getCateName(), Integer.valueOf(rank.getRanking())});
            rankNameView.setText(text);
        } else {
            ViewUtils.setInvisible(rankLayout);
        }
    }

    private void bindSales(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11757, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        int sales = coupon.getMonthSales();
        // Counts above zero are formatted with CouponHelper.formatCount. Zero or negative counts
        // clear the text and hide the view, so a recycled holder shows no count left from an
        // earlier coupon.
        if (sales > 0) {
            monthSalesView.setText(String.format("", new Object[]{CouponHelper.formatCount(sales)}));
            ViewUtils.setVisible(monthSalesView);
        } else {
            monthSalesView.setText("");
            ViewUtils.setInvisible(monthSalesView);
        }

        // The price shows only when CouponHelper.isEmptyOrZero rejects it. Its text is two spans
        // from SpanUtils.createSpannable: a leading one given 11 and the price given 18.
        if (!CouponHelper.isEmptyOrZero(coupon.getFinalPrice())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(SpanUtils.createSpannable("", 11)).append(SpanUtils.createSpannable(coupon.getFinalPrice(), 18));
            // setFakeBoldText changes the view's Paint, so the bold stays on for this holder in
            // later binds too.
            finalPriceView.getPaint().setFakeBoldText(true);
            finalPriceView.setText(ssb);
            ssb.clear();
            ViewUtils.setVisible(finalPriceView);
        } else {
            finalPriceView.setText("");
            ViewUtils.setInvisible(finalPriceView);
        }
    }

    private void bindComment(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 11758, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        Rank rank = coupon.getRank();
        // Avatar and comment are toggled together, so an avatar never shows without a comment.
        if (StringUtils.isEmpty((CharSequence) rank.getContent())) {
            ViewUtils.setInvisible(avatarImage);
            ViewUtils.setInvisible(couponCommentView);
        } else {
            ViewUtils.setVisible(avatarImage);
            ViewUtils.setVisible(couponCommentView);

            // Without an avatar URL the bundled default avatar image is used.
            if (StringUtils.isEmpty((CharSequence) rank.getAvatar())) {
                avatarImage.setImageResIdByLp(R.mipmap.ic_comment_user_avatar_default);
            } else {
                avatarImage.setImageUriByLp(rank.getAvatar());
            }

            // A missing user name is replaced by three asterisks on the Rank itself, so the coupon
            // keeps that value after this bind.
            if (StringUtils.isEmpty((CharSequence) rank.getUserName())) {
                rank.setUserName("***");
            }
            String comment = String.format("", new Object[]{rank.getUserName(), rank.getContent()});
            couponCommentView.setText(comment);
        }
    }

    /**
     * Receives the coupon and the position last given to bindCoupon when the rank badge is tapped.
     */
    public interface CouponClickListener {
        void onCouponClick(Coupon coupon, int position);
    }
}
