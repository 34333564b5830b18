/*
 * Fills the price area of a product detail page for a marketing activity: a background image, the
 * final price, a struck-through original price, an activity tag, a countdown and a small label or
 * icon beside it. bindData reads the coupon detail, its coupon info, the mkt, fetch-text and
 * amazing parts, and hands them to applyBackground, the price setters, applyActivityTag and
 * updateCountDown in that order. The views are looked up once in onBindItemView, so bindData must
 * run after it. The holder also listens to its countdown view, and onFinish resets the counter to
 * zero.
 */
package com.lanrito.card.page.product.vh;

import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.platformdetail.model.CouponDetailUtils;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.model.coupon.CouponDetailPosition;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.widget.countdown.CountDownView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponAmazing;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponMkt;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponActivityTypeChecker;

public class ProductDetailPriceAreaCouponAmazingViewHolder extends ExRvItemViewHolderBase implements CountDownTimer2.CountDownListener {
    /**
     * Hook field for the Robust hot-patch library. Every method here except the constructor and
     * onTick first asks PatchProxy whether a patch handles the call, and returns at once when
     * isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView bgView;
    private TextView activityTypeView;
    private TextView finalPriceView;
    private TextView originPriceView;
    private FrescoImageView activitySubIconView;
    private TextView activitySubTextView;
    private CountDownView countDownView;
    /**
     * Compared against tempSec in updateCountDown, which holds seconds. 100*60*60 = 360000, so
     * only counts between 1 and 359999 seconds (just under 100 hours) run live.
     */
    private final int countDownThresholdMs;
    /**
     * Set after the first background is applied and never cleared, so later binds on the same
     * holder keep the first background.
     */
    private boolean bgStyleApplied;
    /**
     * Kept from the last bindData. The methods below take their data as parameters instead of
     * reading these fields.
     */
    private CouponDetail couponDetail;
    private CouponInfo couponInfo;

    public ProductDetailPriceAreaCouponAmazingViewHolder(ViewGroup parent){
        super(parent, R.layout.page_coupon_detail_mkt_activity_price_area);
        countDownThresholdMs = 100*60*60;
        bgStyleApplied = false;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14848, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        bgView = (FrescoImageView) itemView.findViewById(R.id.bg);
        if (bgView != null) {
            // Resizes the background once its image has loaded, so it fills the screen width at
            // the image's own aspect ratio.
            bgView.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 14859, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    applyFinalImage(id, (ImageInfo) imageInfo, anim);
                }

                public void applyFinalImage(String id, ImageInfo imageInfo, Animatable anim) {
                    if (PatchProxy.proxy(new Object[]{id, imageInfo, anim}, this, changeQuickRedirect, false, 14858, new Class[]{String.class, ImageInfo.class, Animatable.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    super.onFinalImageSet(id, imageInfo, anim);
                    float oriWidth = ScreenConstants.SCREEN_WIDTH*1.0f;
                    // Height is scaled by the image's ratio. For example, a 1080 px wide screen
                    // and a 750x300 image give 1080*300/750 = 432 px.
                    float oriHeight = oriWidth * (imageInfo.getHeight()) / (imageInfo.getWidth());
                    ViewUtils.applyAspectSize(bgView, oriWidth, oriHeight, (int)oriWidth, (int)oriHeight);
                }
            });
        }

        activityTypeView   = itemView.findViewById(R.id.tv_activity_type_text);
        finalPriceView     = itemView.findViewById(R.id.tv_final_price);
        originPriceView    = itemView.findViewById(R.id.tv_origin_price);
        // Setting the flags replaces any flags the paint had, leaving only strike-through and
        // anti-aliasing.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        activitySubIconView = itemView.findViewById(R.id.tv_activity_sub_icon);
        activitySubTextView = itemView.findViewById(R.id.tv_activity_sub_text);
        countDownView      = itemView.findViewById(R.id.cv_count_down_view);
        // Makes this holder receive onFinish when the counter reaches zero.
        countDownView.setCountDownListner(this);
    }

    public void bindData(CouponDetailPosition viewPosition){
        if (PatchProxy.proxy(new Object[]{viewPosition}, this, changeQuickRedirect, false, 14849, new Class[]{CouponDetailPosition.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no detail, nothing is rebound, and the views keep whatever the previous bind put
        // there.
        if(viewPosition == null || viewPosition.getCouponDetail() == null){
            return;
        }

        couponDetail = viewPosition.getCouponDetail();
        couponInfo = viewPosition.getCouponDetail().getCouponInfo();
        // A missing coupon info leaves mkt and amazing null. The helpers below check for null
        // coupon info and return early, so only the background and prices are skipped.
        CouponMkt mkt = couponInfo == null?null: couponInfo.getMkt();
        DetailFetchText fetchText = couponDetail.getFetchText();
        CouponAmazing amazing = couponInfo == null ? null : couponInfo.getCouponAmazing();

        // The background goes first, and the countdown goes last because it also decides the
        // sub-label.
        applyBackground(couponDetail, couponInfo, mkt, fetchText, amazing);
        if (couponInfo != null) {
            showFinalPrice(couponInfo);
            showOriginPrice(couponInfo);
        }
        applyActivityTag(couponDetail, couponInfo, mkt, fetchText, amazing);
        updateCountDown(couponDetail, couponInfo, mkt, fetchText, amazing);
    }

    private void showFinalPrice(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 14850, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        finalPriceView.setText(couponInfo.getFinalPrice());
    }

    private void showOriginPrice(CouponInfo couponInfo) {

        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 14851, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        String price = couponInfo.getOriginPrice();
        if(hasPriceChanged(price,  couponInfo.getFinalPrice())){
            // An empty original price still shows the view, but its text is not replaced, so it
            // keeps what an earlier bind set.
            if(!StringUtils.isEmpty((CharSequence) price)){
                String priceText = String.format("￥%s", couponInfo.getOriginPrice());
                originPriceView.setText(priceText);
            }
            ViewUtils.setVisible(originPriceView);
        }else{
            // Invisible rather than gone, so the view still takes up its space.
            ViewUtils.setInvisible(originPriceView);
        }
    }

    /**
     * Null is treated as empty for the original price only. A null original price and an empty
     * final price therefore count as unchanged, while an empty original price and a null final
     * price count as changed.
     */
    private boolean hasPriceChanged(String originPrice, String finalPrice){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originPrice, finalPrice}, this, changeQuickRedirect, false, 14852, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return !StringUtils.nullToEmpty(originPrice).equals(finalPrice);
    }

    private void applyBackground(CouponDetail couponDetail, CouponInfo couponInfo, CouponMkt couponMkt, DetailFetchText fetchText, CouponAmazing amazing) {
        if (PatchProxy.proxy(new Object[]{couponDetail, couponInfo, couponMkt, fetchText, amazing}, this, changeQuickRedirect, false, 14853, new Class[]{CouponDetail.class, CouponInfo.class, CouponMkt.class, DetailFetchText.class, CouponAmazing.class}, Void.TYPE).isSupported) {
            return;
        }

        // Because of bgStyleApplied, the background is set at most once per holder instance.
        if(couponDetail == null || couponInfo == null || getItemView().getContext() == null || bgStyleApplied){
            return;
        }

        // A non-empty style string from amazing is loaded as an image URI. Without one, a bundled
        // image is chosen by product type.
        String bgStyle = amazing==null ? "": amazing.getActivityBgStyle();
        if(StringUtils.isEmpty((CharSequence) bgStyle)) {
            // The two known product types set the view's background drawable, while the fallback
            // is loaded as the view's image.
            if (CouponDetailUtils.isMktProductTypeOne(couponDetail)) {
                bgView.setBackgroundResource(R.mipmap.page_detail_mtk_price_bgstyle_juhuasuan);
            } else if (CouponDetailUtils.isMktProductTypeTwo(couponDetail)) {
                bgView.setBackgroundResource(R.mipmap.page_detail_mtk_price_bgstyle_taoqianggou);
            } else {
                bgView.setImageResIdByLp(R.mipmap.page_detail_mtk_price_bgstyle_custom);
            }
        }else{
            bgView.setImageUriByLp(bgStyle);
        }
        bgStyleApplied = true;
    }

    private void applyActivityTag(CouponDetail couponDetail, CouponInfo couponInfo, CouponMkt couponMkt, DetailFetchText fetchText, CouponAmazing amazing) {
        if (PatchProxy.proxy(new Object[]{couponDetail, couponInfo, couponMkt, fetchText, amazing}, this, changeQuickRedirect, false, 14854, new Class[]{CouponDetail.class, CouponInfo.class, CouponMkt.class, DetailFetchText.class, CouponAmazing.class}, Void.TYPE).isSupported) {
            return;
        }

        if(couponDetail == null || couponInfo == null || getItemView().getContext() == null){
            return;
        }

        // The two known product types hide the tag but keep its space (invisible). Activity types
        // 6, 11 and 9 below remove it from the layout (gone).
        if(CouponDetailUtils.isMktProductTypeOne(couponDetail) || CouponDetailUtils.isMktProductTypeTwo(couponDetail)){
            ViewUtils.setInvisible(activityTypeView);
            return;
        }

        if (CouponActivityTypeChecker.isActivityType6(couponInfo) || CouponActivityTypeChecker.isActivityType11(couponInfo)) {
            ViewUtils.setGone(activityTypeView);
            return;
        }

        if(CouponActivityTypeChecker.isActivityType9(couponInfo)){
            ViewUtils.setGone(activityTypeView);
            return;
        }

        // Only a non-empty tag text from amazing shows the tag.
        String priceLeftTagText = amazing==null ? "" : amazing.getPriceLeftTagText();
        if(!StringUtils.isEmpty((CharSequence) priceLeftTagText)){
            activityTypeView.setText(priceLeftTagText);
            ViewUtils.setVisible(activityTypeView);
        }else{
            ViewUtils.setInvisible(activityTypeView);
        }
    }

    public void updateCountDown(CouponDetail couponDetail, CouponInfo couponInfo, CouponMkt couponMkt, DetailFetchText fetchText, CouponAmazing amazing) {
        if (PatchProxy.proxy(new Object[]{couponDetail, couponInfo, couponMkt, fetchText, amazing}, this, changeQuickRedirect, false, 14855, new Class[]{CouponDetail.class, CouponInfo.class, CouponMkt.class, DetailFetchText.class, CouponAmazing.class}, Void.TYPE).isSupported) {
            return;
        }

        if(countDownView == null){
            return;
        }
        if(couponDetail == null || couponInfo == null || getItemView().getContext() == null){
            return;
        }

        // -1 means no countdown source matched, and it is the only value that hides the countdown
        // view. The sources are tried in order: fetch-text times, then mkt times, then amazing.
        long tempSec = -1;
        String tipsText = "";

        if (CouponDetailUtils.isMktProductTypeOne(couponDetail)) {
            DetailFetchText.Jhs jhs = fetchText==null?null:fetchText.getJhs();
            if(jhs != null){
                // Start and end are read as epoch milliseconds, and an unparsable value becomes 0.
                long startTime = SafeParser.parseLongOrDefault(jhs.getStartTime(), 0L);
                long endTime = SafeParser.parseLongOrDefault(jhs.getEndTime(), 0L);
                long currentTime_ms = System.currentTimeMillis();
                // For example, start=1000, end=61000 and now=31000 gives 30000/1000 = 30 seconds
                // with the ends-in label. A past end time gives 0.
                if(currentTime_ms > startTime){
                    tempSec = (endTime - currentTime_ms) > 0 ? (endTime - currentTime_ms) / 1000 : 0;
                    tipsText = "距离结束仅剩";
                }else{
                    tempSec = (startTime - currentTime_ms) > 0 ? (startTime - currentTime_ms) / 1000 : 0;
                    tipsText = "距离开始仅剩";
                }
            }
        }

        // Only used when the first source gave nothing. rightTime is used with the starts-in label
        // and leftTime with the ends-in label, and each is used only if it is positive.
        if (tempSec < 0 && CouponDetailUtils.isMktProductTypeTwo(couponDetail)){
            if(couponMkt.getRightTime() > 0) {
                tempSec = couponMkt.getRightTime();
                tipsText = "距离开始仅剩";
            }else if(couponMkt.getLeftTime() > 0) {
                tempSec = couponMkt.getLeftTime();
                tipsText = "距离结束仅剩";
            }
        }

        // amazing supplies the count but no label text, so tipsText stays as it is.
        if(tempSec < 0 && amazing != null){
            tempSec = amazing.getCountDownLeftTime();
        }

        if(tempSec == -1){
            resetCountDown();
            ViewUtils.setGone(countDownView);
        }else{
            // A value of 0, or one at or above the threshold, skips live counting. This covers a
            // countdown that has already passed as well as any negative value other than -1.
            if (0 < tempSec && tempSec < countDownThresholdMs) {
                // Records the current elapsed-realtime base before the remaining seconds are set
                // and the counter resumes.
                countDownView.setelapseTime(SystemClock.elapsedRealtime());
                countDownView.setLeftTime(tempSec);
                countDownView.resume();
            }else{
                // The counter is stopped at zero first, and the fixed text is posted so that it is
                // applied after the view processes that reset.
                resetCountDown();
                // Out of range: show a fixed maximum instead of counting down
                countDownView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14860, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        if(countDownView != null){
                            countDownView.setTimeText("99", "59", "59");
                        }
                    }
                });
            }
            // Any value other than -1 leaves the countdown view visible, including the fixed
            // 99:59:59 case.
            ViewUtils.setVisible(countDownView);
        }

        // When the sub icon is shown, the sub text is hidden, so only one of the two appears.
        if(CouponDetailUtils.isMktProductTypeOne(couponDetail) || CouponDetailUtils.isMktProductTypeTwo(couponDetail)){
            ViewUtils.setGone(activitySubIconView);
        }else{
            if(amazing != null && !StringUtils.isEmpty((CharSequence) amazing.getActivitySubBgStyle())){
                activitySubIconView.setImageUriByLp(amazing.getActivitySubBgStyle());
                ViewUtils.setVisible(activitySubIconView);
                ViewUtils.setGone(activitySubTextView);
            }else{
                ViewUtils.setGone(activitySubIconView);
            }
        }

        // The text label stands in only when the icon is gone. It shows the start/end label, or is
        // hidden when no label was chosen, as with amazing-only counts.
        if(activitySubIconView != null && activitySubIconView.getVisibility() == View.GONE){
            if(StringUtils.isEmpty((CharSequence) tipsText)){
                ViewUtils.setGone(activitySubTextView);
            }else{
                activitySubTextView.setText(tipsText);
                ViewUtils.setVisible(activitySubTextView);
            }
        }
    }

    /**
     * Puts the counter at zero and starts it, clearing any live countdown.
     */
    private void resetCountDown(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14856, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        countDownView.setLeftTime(0L);
        countDownView.start();
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14857, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        resetCountDown();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
