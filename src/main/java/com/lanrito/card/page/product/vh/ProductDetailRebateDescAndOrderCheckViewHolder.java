/*
 * Shows a rebate statement image on the detail page and switches between it and an order-rebate
 * check view as OrderRebateController calls back. bindRebateInfo chooses an image and jump URL,
 * either from the activity image for activity type 45 or from the coupon statement for rebate
 * coupons, the listed flash-sale types or platform details. It records the outcome in
 * hasStatement, scales the loaded image to screen width and gives the check view a timeout.
 * onCheckLookup hides the statement and shows the check view in waiting mode. onLoading reverses
 * this. onLoadingDone clicks the check view if it is still visible. The callbacks only show the
 * image again when hasStatement says one was bound.
 */
package com.lanrito.card.page.product.vh;

import android.graphics.drawable.Animatable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.product.controller.redbag.OrderRebateController;
import com.lanrito.card.page.product.model.coupon.ProductCouponParams;
import com.lanrito.sqkb.component.core.domain.coupon.ActivityImg;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponRebateStatment;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

/**
 * @description 详情返利图片文案ViewHolder
 */
public class ProductDetailRebateDescAndOrderCheckViewHolder extends ExRvItemViewHolderBase implements OrderRebateController.RebateViewCallback {

    /**
     * When PatchProxy reports a call as supported through this field, the method returns before
     * its body runs, including in the image listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Timeout passed to the check view, on the same scale as the 3 * 1000L and 20 * 1000L
     * fallbacks; it starts at 20000 and only setTimeOut changes it.
     */
    private long timeOut = 20000L;
    /**
     * True only after a bind found a statement URL; the callbacks read it to decide whether to
     * show the statement image again.
     */
    private boolean hasStatement;
    //     ========= 对应布局
    //返利说明图片
    private FrescoImageView statementImage;
    //返利检测
    private OrderRebateCheckViewHolder orderCheckView;
    private View divider;

    public ProductDetailRebateDescAndOrderCheckViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_rebate_desc_view_holder);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14901, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        statementImage = itemView.findViewById(R.id.fiv_price_statement);
        // The check view is looked up as a view in this layout.
        orderCheckView = itemView.findViewById(R.id.order_animation);
        divider = itemView.findViewById(R.id.view_fiv_price_statement_divider);
        statementImage.setOnClickListener(this);
    }

    public void bindRebateInfo(ProductCouponParams requestParams) {
        if (PatchProxy.proxy(new Object[]{requestParams}, this, changeQuickRedirect, false, 14902, new Class[]{ProductCouponParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestParams != null && requestParams.getCouponInfo() != null) {
            CouponInfo couponInfo = requestParams.getCouponInfo();
            // A sold-out flash-sale coupon hides the statement and returns before the timeout
            // step, so the check view's timeout is not updated on this path.
            if (couponInfo != null && couponInfo.isHseckillSnatchedOut()) {
                ViewUtils.setGone(statementImage);
                hasStatement = false;
                return;
            }
            // An activity type of 0 falls back to the request's position, so one code drives both
            // the flash-sale test and the type-45 test.
            int pos = couponInfo.getActivityType();
            if (pos == 0) {
                pos = requestParams.getPosition();
            }
            couponInfo.getCurrentHseckillEvent();
            ActivityImg activityImg = couponInfo.getActivityImg();
            CouponRebateStatment couponStatment = couponInfo.getCouponStatment();

            //    如果没有图片,不显示A区域
            String statementUrl = "";

            String jumpUrl = "";

            boolean isHseckillOrPreLeg = false;
            // Any of these seven codes counts as a flash sale for the statement branch below.
            if (pos == 20 || pos == 10 || 5 == pos || 14 == pos || 15 == pos || 16 == pos || 47 == pos) {
                //    抢购
                isHseckillOrPreLeg = true;
            }
            // The activity image wins only for code 45 with a non-empty image URL; code 45 with an
            // empty URL falls through to the statement branch.
            if (activityImg != null && !StringUtils.isEmpty(activityImg.getImg_url()) && pos == 45) {
                statementUrl = activityImg.getImg_url();
                jumpUrl = activityImg.getRule_url();
            } else if ((couponInfo.isRebateCoupon() || isHseckillOrPreLeg || requestParams.isPlatformDetail()) && couponStatment != null && !StringUtils.isEmpty(couponStatment.getPic_url())) {
                statementUrl = couponStatment.getPic_url();
                jumpUrl = couponStatment.getJump_url();
            }

            if (StringUtils.isEmpty(statementUrl)) {
                ViewUtils.setGone(statementImage);
                hasStatement = false;
            } else {
                // The check view is bound only when a statement URL exists.
                orderCheckView.bindCoupon(requestParams.getCouponInfo());
                // The statement is not shown over a check that is already visible; onLoading shows
                // it later because hasStatement is true.
                if (!ViewUtils.isVisible(orderCheckView)) {
                    ViewUtils.setVisible(statementImage);
                }

                hasStatement = true;
                // A new listener replaces the previous one on each bind, so only the latest image
                // decides the size.
                statementImage.setBaseControllerListener(new com.facebook.drawee.controller.BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 14909, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        notifyFinalImageSet(id, (ImageInfo) imageInfo, animatable);
                    }

                    public void notifyFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 14908, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onFinalImageSet(id, imageInfo, animatable);

                        // Width is the full screen width and height keeps the image's ratio; a
                        // 750×200 image on a 1080 px screen becomes 1080×288.
                        float width = 1.0F * ScreenConstants.screenWidthPx;
                        float height = 1.0F * ScreenConstants.screenWidthPx * imageInfo.getHeight() / imageInfo.getWidth();
                        ViewUtils.applyAspectSize(statementImage, width, height, (int) width, (int) height);
                    }
                });

                statementImage.setOnClickListener(this);
                // The jump URL is stored on the view under tag_url, so click handling can read it
                // from the view.
                statementImage.setTag(R.id.tag_url, jumpUrl);
                if (!StringUtils.isEmpty(statementUrl)) {
                    statementImage.setImageUri(statementUrl);
                }
            }

            // While timeOut stays positive the first branch always runs; the 3000 and 20000
            // fallbacks apply only after setTimeOut has been given zero or less.
            if (null != orderCheckView) {
                if (timeOut > 0) {
                    if (Log2.isEnabled()) {
                        Log.d("SqkbDetailPage", "ProductDetailRebateDescAndOrderCheckViewHolder invalidatePriceStatement orderRebateTimeOut..." + timeOut);
                    }
                    orderCheckView.setTimeOut(timeOut);
                } else if (couponInfo.getIntv4() == 1 || CouponHelper.isFromSearchSource(couponInfo)) {
                    if (Log2.isEnabled()) {
                        Log.d("SqkbDetailPage", "ProductDetailRebateDescAndOrderCheckViewHolder invalidatePriceStatement tbexclude...");
                    }
                    orderCheckView.setTimeOut(3 * 1000L);
                } else {
                    if (Log2.isEnabled()) {
                        Log.d("SqkbDetailPage", "ProductDetailRebateDescAndOrderCheckViewHolder invalidatePriceStatement other...");
                    }
                    orderCheckView.setTimeOut(20 * 1000L);
                }
            }
        } else {
            // Missing params or coupon info hides the statement and clears hasStatement.
            ViewUtils.setGone(statementImage);
            hasStatement = false;
        }
    }

    @Override
    public boolean onCheckLookup(OrderRebateCheckViewHolder.OrderRebateListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14903, new Class[]{OrderRebateCheckViewHolder.OrderRebateListener.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean showingOrderCheck = false;
        if (hasStatement) {
            ViewUtils.setGone(statementImage);
        }
        showingOrderCheck |= ViewUtils.setVisible(orderCheckView);
        showingOrderCheck |= orderCheckView.isIdleShowing();
        // The divider is made invisible while the check runs and shown again in onLoading.
        ViewUtils.setInvisible(divider);
        orderCheckView.setListener(listener);
        // The listener is set before waiting mode starts, so the check view has somewhere to
        // report to.
        orderCheckView.setWaiting(true);
        return showingOrderCheck;
    }

    @Override
    public void onLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The statement comes back only if the last bind had one, so a bind without an image does
        // not reveal a stale one.
        if (hasStatement) {
            ViewUtils.setVisible(statementImage);
        }
        ViewUtils.setVisible(divider);
        ViewUtils.setGone(orderCheckView);
        // Leaving waiting mode matches the setWaiting(true) in onCheckLookup.
        orderCheckView.setWaiting(false);
    }

    @Override
    public void onLoadingDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14906, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A programmatic click on the check view runs its own click handling, and only while it is
        // still on screen.
        if (ViewUtils.isVisible(orderCheckView)) {
            orderCheckView.performClick();
        }
    }

    /**
     * Stores the value for later binds and pushes it to the check view at once if onBindItemView
     * has already found it.
     */
    public void setTimeOut(long timeOut) {
        if (PatchProxy.proxy(new Object[]{new Long(timeOut)}, this, changeQuickRedirect, false, 14907, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.timeOut = timeOut;
        if (null != orderCheckView) {
            orderCheckView.setTimeOut(timeOut);
        }
    }

}
