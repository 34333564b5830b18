/*
 * Shows an alert built from an Elements record: a cover image and up to three coupon cards, each
 * with a thumbnail, title and final price. Creation sets the layout, binds views, hooks the two
 * clickable views and fills the cards; show records an exposure and takes the element out of
 * AlertManager. A tap on the close icon records click type 0 and asks AlertManager for the next
 * alert. A tap elsewhere on the frame records type 1, opens the element's jump URL and resets
 * AlertManager's flags. Both paths dismiss the dialog.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.List;

public class CpPreciseGuideDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound on cards filled; the layout has three coupon slots, matched by the thresholds in
     * hideUnusedSlots and the cases in createCouponViews.
     */
    private final int maxCoupons = 3;
    @BindView(R.id.fl_precise_guide)
    FrameLayout mFlPreciseGuide;
    @BindView(R.id.ll_precise_guide)
    LinearLayout mLlPreciseGuide;
    @BindView(R.id.iv_bg)
    FrescoImageView mIvBg;
    @BindView(R.id.tv_coupon_title_1)
    SqkbTextView mTvCouponTitle1;
    @BindView(R.id.tv_final_price_1)
    SqkbTextView mTvFinalPrice1;
    @BindView(R.id.aivAvator_1)
    FrescoImageView mAivAvator1;
    @BindView(R.id.tv_coupon_title_2)
    SqkbTextView mTvCouponTitle2;
    @BindView(R.id.tv_final_price_2)
    SqkbTextView mTvFinalPrice2;
    @BindView(R.id.aivAvator_2)
    FrescoImageView mAivAvator2;
    @BindView(R.id.tv_coupon_title_3)
    SqkbTextView mTvCouponTitle3;
    @BindView(R.id.tv_final_price_3)
    SqkbTextView mTvFinalPrice3;
    @BindView(R.id.aivAvator_3)
    FrescoImageView mAivAvator3;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.cl_coupon_1)
    ConstraintLayout mClCoupon1;
    @BindView(R.id.cl_coupon_2)
    ConstraintLayout mClCoupon2;
    @BindView(R.id.cl_coupon_3)
    ConstraintLayout mClCoupon3;
    @BindView(R.id.iv_divider_1)
    ImageView mIvDivider1;
    /**
     * Divider between slots two and three; it is hidden whenever fewer than three coupons are
     * shown.
     */
    @BindView(R.id.iv_devide_2)
    ImageView mIvDivider2;

    private Activity activity;
    /**
     * May be null: coupon loading, the cover image and the jump URL check for it, and show falls
     * back to group 2.
     */
    private Elements elements;
    private PingbackPage pingbackPage;
    private List<Coupon> coupons;

    public CpPreciseGuideDialog(Activity activity, Elements data, PingbackPage pingbackPage) {
        super(activity);
        this.activity = activity;
        this.elements = data;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5709, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds every annotated view in it
        // by id.
        setContentView(R.layout.dialog_percise_guide);
        ButterKnife.bind(this);
        bindClickListeners();
        loadCoupons();
    }

    /**
     * 给两个控件添加点击事件
     */
    private void bindClickListeners() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only these two views get this listener, so onClick treats every id other than ivClose as
        // a tap on the guide frame.
        mFlPreciseGuide.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void show() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        //View曝光
        AlertStatUtil.statView(elements, pingbackPage);
        // Sets a shared flag in AppStateFlags to true each time the guide is shown.
        AppStateFlags.setStateD(true);
        // Removes this element from AlertManager; group 2 is used when there is no element to read
        // a group from.
        AlertManager.getInstance().removeElement(elements, elements != null ? elements.getGroup() : 2);
    }

    public void loadCoupons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing element or a missing or empty coupon list becomes an empty list, so the count
        // below is 0 and all three slots are hidden.
        if (elements == null || CollectionUtils.isEmpty(elements.getCouponList())) {
            coupons = new ArrayList();
        } else {
            coupons = elements.getCouponList();
        }
        // Example: 5 coupons give couponCount 3 and only the first three are bound; 2 coupons give
        // 2, which hides slot three and its divider.
        int couponCount = Math.min(coupons.size(), maxCoupons);
        hideUnusedSlots(couponCount);
        // The cover is loaded however many coupons there are.
        showCover();
        for (int i = 0; i < couponCount; i++) {
            Coupon coupon = coupons.get(i);
            bindCoupon(coupon, i);
        }
    }

    private void showCover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (elements != null) {
            mIvBg.setImageUriByLp(elements.getImg_url());
        }
    }

    private void hideUnusedSlots(int couponCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(couponCount)}, this, changeQuickRedirect, false, 5714, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The checks cascade. A count of 1 hides slot three and divider two in the first check and
        // again in the second, plus slot two and divider one. A count of 0 also hides slot one.
        if (couponCount < 3) {
            ViewUtils.setInvisible(mIvDivider2);
            ViewUtils.setInvisible(mClCoupon3);
        }
        if (couponCount < 2) {
            ViewUtils.setInvisible(mIvDivider1);
            ViewUtils.setInvisible(mClCoupon2);
            ViewUtils.setInvisible(mIvDivider2);
            ViewUtils.setInvisible(mClCoupon3);
        }
        if (couponCount < 1) {
            ViewUtils.setInvisible(mClCoupon1);
        }
    }

    /**
     * Groups the three views of one coupon slot so bindCoupon can fill any slot the same way.
     */
    private static class CouponViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SqkbTextView titleView;
        private SqkbTextView priceView;
        private FrescoImageView imageView;

        private CouponViewHolder(SqkbTextView title, SqkbTextView price,
                                 FrescoImageView imageView) {
            this.titleView = title;
            this.priceView = price;
            this.imageView = imageView;
        }
    }

    private CouponViewHolder createCouponViews(int index) {
        // This method returns a value, so the proxy result is kept and its result is returned when
        // a patch handled the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 5715, new Class[]{Integer.TYPE}, CouponViewHolder.class);
        if (result.isSupported) {
            return (CouponViewHolder) result.result;
        }
        // Maps slot index 0 to 2 onto its views; any other index yields null.
        switch (index) {
            case 0:
                return new CouponViewHolder(mTvCouponTitle1, mTvFinalPrice1, mAivAvator1);
            case 1:
                return new CouponViewHolder(mTvCouponTitle2, mTvFinalPrice2, mAivAvator2);
            case 2:
                return new CouponViewHolder(mTvCouponTitle3, mTvFinalPrice3, mAivAvator3);
            default:
                return null;
        }
    }

    private void bindCoupon(Coupon coupon, int index) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(index)}, this, changeQuickRedirect, false, 5716, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CouponViewHolder views = createCouponViews(index);
        // Indexes past the three slots are skipped; loadCoupons already caps its loop at
        // maxCoupons, so it never passes such an index.
        if (views == null) {
            return;
        }
        views.imageView.setImageUri(coupon.getThumbnailPic());
        views.titleView.setText(coupon.getTitle());
        views.priceView.setText(coupon.getFinalPrice());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5717, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Close path: stat type 0, dismiss, then hand over to the next alert.
        if (view.getId() == R.id.ivClose) {
            AlertStatUtil.statClick(elements, 0, pingbackPage);
            dismiss();
            onGuideClosed();
        } else {
            AlertStatUtil.statClick(elements, 1, pingbackPage);
            // The URL is routed before dismiss, while the activity is still checked for finishing;
            // afterwards the alert flags are reset instead of loading the next alert.
            openJumpUrl();
            dismiss();
            onGuideAccepted();
        }
    }

    /**
     * 引导成功跳转落地页
     */
    private void openJumpUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5718, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing opens unless there is a non-empty jump URL, an activity that is not finishing
        // and a pingback page; if any is missing the jump is skipped silently, and the caller
        // still dismisses the dialog.
        if (elements != null && !StringUtils.isEmpty(elements.getJump_url())) {
            if (activity != null && !activity.isFinishing()) {
                if (pingbackPage != null) {
                    // Builds the route from the activity, jump URL and pingback page, then hands
                    // it to UrlRouter.
                    UrlRouter.routeUrl(PingbackBuilder.create(activity, elements.getJump_url(), pingbackPage));
                }
            }
        }
    }

    /**
     * 引导关闭 || 引导消失
     */
    private void onGuideClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs only on the close path, after the dialog is dismissed.
        AlertManager.getInstance().onLoadNext(pingbackPage);
    }

    /**
     * 引导成功
     */
    private static void onGuideAccepted() {
        // The method is static, so PatchProxy gets a null target and the static flag set to true.
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 5720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AlertManager.getInstance().resetAlertFlags();
    }
}
