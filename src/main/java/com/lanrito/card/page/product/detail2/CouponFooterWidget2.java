/*
 * Bottom bar of a coupon detail page with a cover image, title, footprint entry, favourite toggle
 * and buy area. bindCouponDetail picks one bottom-bar item type from the coupon's fields and puts
 * its main and sub text into the buy area. It then sets the favourite label from the coupon's
 * collect flag. Clicks on the child views are turned into calls on the inherited actionListener.
 * onSyncMsg keeps the favourite label in step when another screen changes the collect state of the
 * same item.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.coupon.detail.bottombar.BaseBottomBarItem;
import com.lanrito.card.page.coupon.detail.bottombar.BottomRightTextBar;
import com.lanrito.card.page.coupon.detail.bottombar.BuyRebateBar;
import com.lanrito.card.page.coupon.detail.bottombar.FullPriceTitleBar;
import com.lanrito.card.page.coupon.detail.bottombar.RebateHintBar;
import com.lanrito.card.page.coupon.detail.bottombar.SimplePriceTitleBar;
import com.lanrito.card.page.coupon.detail.bottombar.SinglePriceTitleBar;
import com.lanrito.card.page.coupon.detail.bottombar.TieredPriceTitleBar;
import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.statesyncer.SyncMsg;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.model.CouponRenderChecker;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;

public class CouponFooterWidget2 extends CouponFooterBase implements View.OnClickListener, ScreenConstants {

    private FrescoImageView coverView;
    private TextView titleView;
    private CpTextView footstripView;
    private CpTextView favView;
    private AppCompatTextView buyPriceView;
    private CpTextView buyBelowView;
    private View buyAreaView;

    public CouponFooterWidget2(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... args) {
        // Inflating with a null parent means the root's layout_* attributes are not applied until
        // the view is added to a container.
        View footerView = activity.getLayoutInflater().inflate(R.layout.page_new_comon_product_footer_widget_header, null);
        initViews(footerView);
        return footerView;
    }

    /**
     * Only the share view is null-checked. Every other id must exist in the layout, or setting its
     * click listener throws.
     */
    private void initViews(View footerView) {
        coverView = footerView.findViewById(R.id.aivCover);
        footstripView = footerView.findViewById(R.id.tv_footstrip);
        titleView = footerView.findViewById(R.id.tvTitle);
        favView = footerView.findViewById(R.id.tv_fav);
        buyPriceView = footerView.findViewById(R.id.tv_buy);
        buyBelowView = footerView.findViewById(R.id.tv_buy_below);
        buyAreaView = footerView.findViewById(R.id.view_bg_buy);
        View shareView = footerView.findViewById(R.id.tv_weixin_share);
        if (shareView != null) {
            shareView.setOnClickListener(this);
        }
        coverView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        footstripView.setOnClickListener(this);
        favView.setOnClickListener(this);
        buyAreaView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch forwards the click only when an action listener has been set. Clicks on the
        // cover and on the title both go to onUrlClick with the clicked view.
        switch (v.getId()) {
            case R.id.tv_share:
                // 分享
                if (actionListener != null) {
                    actionListener.refresh();
                }
                break;
            case R.id.tv_fav:
                // 收藏
                if (actionListener != null) {
                    actionListener.onCollectClick();
                }
                break;
            case R.id.view_bg_buy:
                if (actionListener != null) {
                    actionListener.showRebateHint();
                }
                break;
            case R.id.tv_footstrip:
                if (actionListener != null) {
                    actionListener.showFootprintsDialog();
                }
                break;
            case R.id.aivCover:
            case R.id.tvTitle:
                if (actionListener != null) {
                    actionListener.onUrlClick(v);
                }
                break;
            case R.id.tv_weixin_share:
                if (actionListener != null) {
                    actionListener.showBottomBar();
                }
                break;
        }
    }

    @Override
    public void bindDetail(DetailHost target, CouponDetail couponDetail) {
    }


    /**
     * Returns without changes if the activity is gone or finishing, or if the detail is null. The
     * isHighRebate and invalidImgUrl flags are not read here.
     */
    public void bindCouponDetail(CouponDetail couponInfo, boolean isHighRebate, boolean invalidImgUrl, int pConversinClicks) {
        if (getActivity() == null || getActivity().isFinishing() || couponInfo == null) {
            return;
        }

        CouponInfo couponData = couponInfo.getCouponInfo();
        bindBottomTitles(couponData, pConversinClicks);

        updateCollectState(couponData);
    }

    private void updateCollectState(CouponInfo couponInfo) {
        if (couponInfo == null) return;
        setCollected(couponInfo.is_collect());
    }

    /**
     * The first matching rule picks the bar item, and SinglePriceTitleBar is the fallback. For
     * example, with pConversinClicks 0, activity type 10 and a non-empty detail rebate text, the
     * first two checks fail and BottomRightTextBar is chosen.
     */
    private void bindBottomTitles(CouponInfo couponInfo, int pConversinClicks) {
        if (couponInfo == null) {
            return;
        }
        BaseBottomBarItem barItem = new SinglePriceTitleBar(couponInfo);
        // A value of exactly 1 takes priority over every activity-type rule below.
        if (pConversinClicks == 1) {
            barItem = new RebateHintBar(couponInfo);
        } else if (couponInfo.getActivityType() == 18) {
            if (couponInfo.cartShowRebateAmount()) {
                barItem = new TieredPriceTitleBar(couponInfo);
            } else {
                barItem = new SimplePriceTitleBar(couponInfo);
            }
        } else if (hasDetailRebateText(couponInfo) || CouponHelper.isMidUser(couponInfo)) {
            barItem = new BottomRightTextBar(couponInfo); // 底部右侧文案
        } else if (couponInfo.getActivityType() == 20) {
            barItem = new FullPriceTitleBar(couponInfo);
        } else if (CouponHelper.isSingleProduct(couponInfo)) {
            barItem = new BuyRebateBar(couponInfo);
        }

        CharSequence buyText;
        CharSequence belowText;
        // 优先使用商品自带的底部文案
        if (CouponRenderChecker.hasBottomRender(couponInfo)) {
            buyText = couponInfo.getCouponBottomRender().getBottom_title1();
            belowText = couponInfo.getCouponBottomRender().getBottom_title2();
        } else {
            buyText = barItem.buildMainText();
            belowText = barItem.buildSubText();
        }
        buyPriceView.setText(buyText);
        // An empty sub text hides the second line entirely rather than leaving a blank line.
        if (StringUtils.isEmpty(belowText)) {
            ViewUtils.setGone(buyBelowView);
        } else {
            ViewUtils.setVisible(buyBelowView);
            buyBelowView.setText(belowText);
        }
    }

    /**
     * Sets both the selected state, which drives any state-based drawable, and the label. Both
     * must change together to stay consistent.
     */
    public void setCollected(boolean collected) {
        favView.setSelected(collected);
        if (collected) {
            favView.setText("已收藏");
        } else {
            favView.setText("加入收藏");
        }
    }

    /**
     * 是否需要返利说明文案
     *
     * @return 是否需要
     */
    private boolean hasDetailRebateText(CouponInfo couponData) {
        String detailTicketRebateText = couponData.getDetail_ticket_rebate_text();
        // True only when the activity type is 10 and the detail rebate text is non-empty. For type
        // 10 with an empty text, or any other type, it is false.
        return !(couponData.getActivityType() != 10 || StringUtils.isEmpty(detailTicketRebateText));
    }

    /**
     * 同步收藏状态
     *
     * @param msg 消息
     * @param couponDetail 优惠券基本信息
     */
    public void onSyncMsg(SyncMsg msg, CouponInfo couponDetail) {
        // Here the activity itself is not null-checked, unlike in bindCouponDetail.
        if (this.getActivity().isFinishing() || couponDetail == null || msg == null) {
            return;
        }
        // 判断是否是同一个东西
        if (msg.getTargetId().equals(couponDetail.getItemId())) {
            setCollected(msg.getBoolValue());
        }
    }

}
