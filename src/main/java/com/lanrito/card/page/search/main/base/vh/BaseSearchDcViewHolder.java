/*
 * Binds a plain coupon, or the coupon inside a CPC ad, to a search result card built on
 * BaseDcCardViewHolder, and fills in the shop row, the activity label and the divider and cover
 * styling. onBindItemView must run first to look up shopView and the two labels. hasNoAmount or
 * bindOper then stores couponInfo, runs the base binding, and calls updateLabels and
 * updateNewDeviceTag in that order. couponInfo is shared state that getCoverUrl, getTitleText and
 * getSalesCountText read later. Most methods first ask Robust's PatchProxy for a replacement and
 * return at once if the result is supported.
 */
package com.lanrito.card.page.search.main.base.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.common.vh.BaseDcCardViewHolder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public abstract class BaseSearchDcViewHolder extends BaseDcCardViewHolder {
    /**
     * Passed to every PatchProxy.proxy call below; the isSupported flag of the returned result
     * decides whether the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 绘制图层
    protected CpTextView shopView;
    /**
     * Both labels are found in onBindItemView and changed only by updateNewDeviceTag, where
     * freeBuyLabel ends up hidden on every path.
     */
    private CpTextView freeBuyLabel;
    private CpTextView activityLabel;
    // 数据模型
    protected Coupon couponInfo;

    public BaseSearchDcViewHolder(ViewGroup parent, int viewType, int layoutId) {
        super(parent, viewType, layoutId);
    }

    /**
     * 设置是否高亮展示
     */
    public void setHighlighted(boolean highlighted) {
        // Writes the selected flag inherited from BaseDcCardViewHolder.
        this.selected = highlighted;
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15526, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class binds its own views first, then the three search views are looked up by
        // id; findViewById returns null when the layout lacks an id.
        super.onBindItemView(view);
        // 图层初始化
        shopView = view.findViewById(R.id.tvShop);
        freeBuyLabel = view.findViewById(R.id.tvFreeBuyLabel);
        activityLabel = view.findViewById(R.id.tvActivityLabel);
    }

    /**
     * 绑定优惠券数据，数据为null时使用空的Coupon
     */
    @Override
    public void hasNoAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15527, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is replaced by an empty Coupon, so the base binding and the text getters below
        // never receive a null coupon from this path.
        couponInfo = coupon == null ? new Coupon() : coupon;
        super.hasNoAmount(couponInfo);
        // The shop row is updated before the label and cover styling; the two methods touch
        // different views.
        updateLabels(couponInfo);
        updateNewDeviceTag(couponInfo);
    }

    /**
     * 绑定广告数据，仅处理CPC优惠券广告
     */
    @Override
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 15528, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reset before the check, so an oper that is null or not a CPC coupon ad clears the
        // previous coupon and returns without the base binding or any view change.
        couponInfo = new Coupon();
        if (oper == null || !oper.isCpcCouponAd()) return;
        // If the ad carries no coupon, updateTags yields false and shopView is hidden, and
        // updateNewDeviceTag hides both labels.
        couponInfo = oper.getCpcAdInfo().getCouponInfo();
        super.bindOper(oper);
        updateLabels(couponInfo);
        updateNewDeviceTag(couponInfo);
    }

    /**
     * 更新店铺名及平台图标
     */
    public void updateLabels(Coupon couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 15529, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing changes when the layout has no tvShop view.
        if (shopView == null) return;
        // The platform is checked only when the shop should be shown: platformId 0 hides the row,
        // a known platform sets its double-list icon and shows the row, and any other id keeps the
        // space but makes the row invisible.
        if (updateTags(couponInfo)) {
            if (couponInfo.getPlatformId() == 0) {
                ViewUtils.setGone(shopView);
            } else if (couponInfo.isTaoBao()) {
                setPlatformIcon(R.mipmap.ic_coupon_double_list_tb);
            } else if (couponInfo.isTianMao()) {
                setPlatformIcon(R.mipmap.ic_coupon_double_list_tm);
            } else if (couponInfo.isJD()) {
                setPlatformIcon(R.mipmap.ic_coupon_double_list_jd);
            } else if (couponInfo.isPDD()) {
                setPlatformIcon(R.mipmap.ic_coupon_double_list_pdd);
            } else {
                ViewUtils.setInvisible(shopView);
            }
            // The name is written on every shown-shop path, including the gone and invisible ones.
            if (couponInfo.getShop() != null) shopView.setText(couponInfo.getShop().getShopName());
        } else {
            ViewUtils.setGone(shopView);
        }
    }

    private void updateNewDeviceTag(Coupon couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 15530, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null hides both labels and leaves the divider and cover as the previous bind styled
        // them.
        if (couponInfo == null) {
            ViewUtils.setGone(freeBuyLabel);
            ViewUtils.setGone(activityLabel);
            return;
        }
        // The prompt text is set for every coupon except local-search activity ones, which keep
        // whatever text activityLabel already holds.
        if (!couponInfo.isLocalSearchActivityType()) activityLabel.setText("你可能想买");
        Context context = activityLabel.getContext();
        // Activity style shows activityLabel, pads dividerView by 2dp on each side and shrinks the
        // cover; e.g. coverSize 300px at density 3 gives width 300 - 12 = 288 and height 300 - 6 =
        // 294.
        if (couponInfo.isLocalSearchActivityType() || CouponHelper.isActivityCoupon(couponInfo)) {
            ViewUtils.setGone(freeBuyLabel);
            ViewUtils.setVisible(activityLabel);
            if (dividerView != null) {
                dividerView.setBackgroundResource(R.drawable.shape_bg_cate_level_dc_activity_style);
                dividerView.setPadding(DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 2));
            }
            if (coverImage != null) {
                coverImage.getLayoutParams().width = coverSize - DensityUtils.dpToPx(context, 4);
                coverImage.getLayoutParams().height = coverSize - DensityUtils.dpToPx(context, 2);
            }
        } else if (CouponHelper.isNewUserCoupon(couponInfo)) {
            ViewUtils.setGone(activityLabel);
            ViewUtils.setGone(freeBuyLabel);
            if (freeBuyLabel != null) {
                // freeBuyLabel gets the new-user background but is hidden again right after.
                freeBuyLabel.setBackgroundResource(R.mipmap.page_list_new_user_tips);
                ViewUtils.setGone(freeBuyLabel);
            }
            if (dividerView != null) {
                dividerView.setBackgroundResource(R.drawable.shape_bg_cate_level_test_bstyle);
                dividerView.setPadding(0, 0, 0, 0);
            }
            if (coverImage != null) {
                coverImage.getLayoutParams().width = coverSize;
                coverImage.getLayoutParams().height = coverSize;
            }
        } else {
            ViewUtils.setGone(activityLabel);
            ViewUtils.setGone(freeBuyLabel);
            if (dividerView != null) {
                dividerView.setBackgroundResource(R.drawable.shape_bg_cate_level_test_bstyle);
                dividerView.setPadding(0, 0, 0, 0);
            }
            if (coverImage != null) {
                coverImage.getLayoutParams().width = coverSize;
                coverImage.getLayoutParams().height = coverSize;
            }
        }
    }

    /**
     * 是否展示店铺信息
     */
    public boolean updateTags(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15531, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when the shop exists, its name is non-empty and display equals 1; e.g. display
        // 0 with a name gives false, and updateLabels hides shopView.
        if (coupon == null || coupon.getShop() == null || StringUtils.isEmpty(coupon.getShop().getShopName()))
            return false;
        if (coupon.getShop().getDisplay() == 1) return true;
        return false;
    }

    /**
     * 设置平台信息图片
     *
     * @param drawable 图片id
     */
    private void setPlatformIcon(int drawable) {
        if (PatchProxy.proxy(new Object[]{new Integer(drawable)}, this, changeQuickRedirect, false, 15532, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the icon at the start of the text and shows the row, which undoes an earlier gone
        // or invisible state.
        TextViewUtils.setStartDrawableResource(shopView, drawable);
        ViewUtils.setVisible(shopView);
    }

    @Override
    public boolean isCompactMode() {
        return false;
    }

    @Override
    public String getCoverUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15533, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // couponInfo stays null until hasNoAmount or bindOper runs, and bindOper may store a null
        // coupon taken from the ad.
        return couponInfo.getThumbnailPic();
    }

    @Override
    public String getTitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15534, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return couponInfo.getTitle();
    }

    @Override
    public String getSalesCountText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15535, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The monthly count becomes text without formatting, e.g. 1200 becomes "1200".
        return String.valueOf(couponInfo.getMonthSales());
    }
}
