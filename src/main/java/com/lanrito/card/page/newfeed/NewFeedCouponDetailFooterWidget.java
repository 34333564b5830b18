/*
 * Draws the footer of the feed coupon detail page: a like toggle with its count, and a clickable
 * card text view. onCreateView inflates the layout and lets ButterKnife fill the @BindView fields
 * and click handlers, so setLikeState and the click handlers only work after it has run. liked and
 * likeCount hold the displayed state: setLikeState sets them from outside without notifying
 * anyone, while a tap on the like area flips them locally and reports the new state to the
 * LikeListener. Taps on the card view are forwarded to the base class's widget click callback.
 */
package com.lanrito.card.page.newfeed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class NewFeedCouponDetailFooterWidget extends ActivityContentView {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.ctv_like_number)
    CpTextView mCtvLikeNum;

    @BindView(R.id.img_like_icon)
    ImageView mLikeIcon;

    @BindView(R.id.ll_footer_like)
    LinearLayout mLlFooterLike;

    @BindView(R.id.ctv_footer_card_view)
    CpTextView mCtvFooterCardView;

    private boolean liked;

    private int likeCount;

    private LikeListener listener;

    public NewFeedCouponDetailFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... pms) {
        // When a patch handles the call, its view is returned in place of inflating the layout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, container, pms}, this, changeQuickRedirect, false, 12710, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Because a container is passed, inflate attaches the layout to the container and
            // returns the container, so ButterKnife searches the whole container for the ids.
            View contentView = activity.getLayoutInflater().inflate(R.layout.page_new_feed_coupon_detail_widget_footer, container);
            ButterKnife.bind(this, contentView);
            return contentView;
        }
    }

    @OnClick(R.id.ctv_footer_card_view)
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12711, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callbackWidgetViewClickListener(view);
    }

    @OnClick(R.id.ll_footer_like)
    public void onLikeClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12712, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleLike();
    }

    public void setLikeState(boolean liked, int likeCount) {
        if (PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0), Integer.valueOf(likeCount)}, this, changeQuickRedirect, false, 12713, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.liked = liked;
        this.likeCount = likeCount;
        if (liked) {
            mLlFooterLike.setSelected(true);
        } else {
            mLlFooterLike.setSelected(false);
        }
        // Only the text is refreshed here and no listener is called, so state set from outside
        // does not come back as a user change.
        refreshLikeCount();
    }

    private void toggleLike() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view, the count and the listener all read the old value of liked, which is flipped
        // last. For example, with liked=false and likeCount=4 the area becomes selected, the count
        // becomes 5, the listener receives true, and liked then becomes true.
        mLlFooterLike.setSelected(!liked);
        if (!liked) {
            likeCount += 1;
        } else {
            likeCount -= 1;
        }
        refreshLikeCount();
        if (listener != null) {
            listener.onLikeChanged(!liked);
        }
        liked = !liked;
    }

    private void refreshLikeCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A count of zero shows the bare label; otherwise the count goes through
        // CouponHelper.formatCount inside full-width parentheses, so 5 gives 真省（ followed by
        // formatCount(5) and ）.
        if (likeCount == 0) {
            mCtvLikeNum.setText("真省");
        } else {
            mCtvLikeNum.setText(String.format("真省（%s）", CouponHelper.formatCount(likeCount)));
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops the reporting.
     */
    public void setLikeListener(LikeListener listener) {
        this.listener = listener;
    }

    public interface LikeListener {
        void onLikeChanged(boolean liked);
    }

    /**
     * When a patch handles the call, its Integer result is unboxed and returned.
     */
    public int getContentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12716, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            View contentView = getContentView();
            // The measured height is only meaningful after a measure pass; before one, Android
            // reports 0.
            return contentView.getMeasuredHeight();
        }
    }

}
