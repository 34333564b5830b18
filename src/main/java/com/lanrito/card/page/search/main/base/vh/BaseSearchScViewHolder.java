/*
 * Fills in the search parts of a single-column coupon card built on BaseScViewHolder: the shop row
 * with its platform icon, the activity label, and the margins and background of the clDiv layout.
 * onBindItemView must run first to look up these views. hasNoAmount or bindOper then stores
 * couponInfo, runs the base binding, and calls updateCouponAmount and updateFinalPriceTips. The
 * viewType given to the constructor is kept and returned as the maximum tag count, and the
 * chainable setSearchMode sets the flag that isSearchMode reports. Most methods first ask Robust's
 * PatchProxy for a replacement and return early if it is supported.
 */
package com.lanrito.card.page.search.main.base.vh;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.main.home.pager.recnew.vh.BaseScViewHolder;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public abstract class BaseSearchScViewHolder extends BaseScViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the search result list; false everywhere else.
     */
    private boolean searchMode;
    // 绘制图层
    protected CpTextView shopView;
    private CpTextView freeBuyLabel;
    private CpTextView activityLabel;
    private ConstraintLayout divLayout;
    // 数据模型
    protected Coupon couponInfo;
    // 视图类型
    private int viewType;

    public BaseSearchScViewHolder(ViewGroup parent, int viewType, int layoutId) {
        // viewType is not passed to the base constructor; it is kept here only for getMaxTagCount.
        super(parent, layoutId);
        this.viewType = viewType;
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15536, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(view);
        // 图层初始化
        shopView = view.findViewById(R.id.tvShop);
        freeBuyLabel = view.findViewById(R.id.tvFreeBuyLabel);
        activityLabel = view.findViewById(R.id.tvActivityLabel);
        // clDiv must sit inside a ConstraintLayout, because updateFinalPriceTips casts its layout
        // params to ConstraintLayout.LayoutParams and the cast would otherwise throw
        // ClassCastException.
        divLayout = view.findViewById(R.id.clDiv);
    }

    /**
     * 绑定优惠券数据，数据为null时使用空的Coupon
     */
    @Override
    public void hasNoAmount(Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15537, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null becomes an empty Coupon before the base binding and the two updates see it.
        couponInfo = coupon == null ? new Coupon() : coupon;
        super.hasNoAmount(couponInfo);
        updateCouponAmount(couponInfo);
        updateFinalPriceTips(couponInfo);
    }

    /**
     * 绑定广告数据，仅处理CPC优惠券广告
     */
    @Override
    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 15538, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // As in the two-column holder, a null or non-CPC oper leaves an empty coupon and skips the
        // base binding and all view updates.
        couponInfo = new Coupon();
        if (oper == null || !oper.isCpcCouponAd()) return;
        couponInfo = oper.getCpcAdInfo().getCouponInfo();
        super.bindOper(oper);
        // The two updates touch separate views, so their order, reversed from hasNoAmount, has no
        // effect.
        updateFinalPriceTips(couponInfo);
        updateCouponAmount(couponInfo);
    }

    public void updateCouponAmount(Coupon couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 15539, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // platformId 0 hides the row, a known platform shows its single-list icon, and any other
        // id makes it invisible.
        if (updateFinalPrice(couponInfo)) {
            if (couponInfo.getPlatformId() == 0) {
                ViewUtils.setGone(shopView);
            } else if (couponInfo.isTaoBao()) {
                setPlatformIcon(R.mipmap.ic_coupon_single_list_tb);
            } else if (couponInfo.isTianMao()) {
                setPlatformIcon(R.mipmap.ic_coupon_single_list_tm);
            } else if (couponInfo.isJD()) {
                setPlatformIcon(R.mipmap.ic_coupon_single_list_jd);
            } else if (couponInfo.isPDD()) {
                setPlatformIcon(R.mipmap.ic_coupon_single_list_pdd);
            } else {
                ViewUtils.setInvisible(shopView);
            }
            // Both shopView and the shop are used directly, so tvShop must exist; the shop is
            // non-null here because updateFinalPrice returned true.
            shopView.setText(couponInfo.getShop().getShopName());
        } else {
            ViewUtils.setGone(shopView);
        }
    }

    private void updateFinalPriceTips(Coupon couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 15540, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null hides both labels and leaves divLayout as the previous bind styled it.
        if (couponInfo == null) {
            ViewUtils.setGone(freeBuyLabel);
            ViewUtils.setGone(activityLabel);
            return;
        }
        // Local-search activity coupons keep whatever text activityLabel already holds.
        if (!couponInfo.isLocalSearchActivityType()) activityLabel.setText("你可能想买");
        // Activity style shows activityLabel and insets divLayout by 5dp on the left and right
        // (15px each at density 3). The other branches reset the margins to 0 and the background
        // to white, so rebinding a holder removes an earlier activity style.
        if (couponInfo.isLocalSearchActivityType() || CouponHelper.isActivityCoupon(couponInfo)) {
            ViewUtils.setGone(freeBuyLabel);
            ViewUtils.setVisible(activityLabel);
            ((ConstraintLayout.LayoutParams) divLayout.getLayoutParams()).setMargins(DensityUtils.dpToPx(divLayout.getContext(), 5), 0, DensityUtils.dpToPx(divLayout.getContext(), 5), 0);
            divLayout.setBackgroundResource(R.drawable.shape_bg_cate_level_sc_activity_style);
        } else if (CouponHelper.isNewUserCoupon(couponInfo)) {
            // freeBuyLabel gets the new-user background but is hidden again right after.
            freeBuyLabel.setBackgroundResource(R.mipmap.page_list_new_user_tips);
            ((ConstraintLayout.LayoutParams) divLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            divLayout.setBackgroundResource(R.color.white);
            ViewUtils.setGone(freeBuyLabel);
            ViewUtils.setGone(activityLabel);
        } else {
            divLayout.setBackgroundResource(R.color.white);
            ((ConstraintLayout.LayoutParams) divLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
            ViewUtils.setGone(freeBuyLabel);
            ViewUtils.setGone(activityLabel);
        }
    }


    @Override
    public int getMaxTagCount() {
        // Returns the constructor's viewType unchanged.
        return viewType;
    }

    /**
     * 是否展示店铺信息
     */
    public boolean updateFinalPrice(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 15541, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when the shop exists, has a non-empty name and display equals 1; any other
        // display value hides shopView.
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
        if (PatchProxy.proxy(new Object[]{new Integer(drawable)}, this, changeQuickRedirect, false, 15542, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextViewUtils.setStartDrawableResource(shopView, drawable);
        ViewUtils.setVisible(shopView);
    }

    /**
     * Binds the coupon through the common single-column binding.
     */
    public void bindCoupon(Coupon coupon) {
        setCoupon(coupon);
    }

    public BaseSearchScViewHolder setSearchMode(boolean searchMode) {
        // Returns this so the call can be chained after construction.
        this.searchMode = searchMode;
        return this;
    }

    @Override
    public boolean isSearchMode() {
        return searchMode;
    }

}
