/*
 * Fills a price view, a rebate view and an optional sub-label view of a list row from a Coupon.
 * bind picks one of three paths. A local-search activity coupon only touches the rebate view. A
 * coupon with neither amount nor rebate-amount content falls back to the raw price and rebate
 * flags. Any other coupon shows the amount, rebate-amount and list-config contents. Each path
 * shows a view when it has content and otherwise hides it as gone or invisible. Because rows are
 * reused, views a path does not touch keep whatever state an earlier bind left.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

public abstract class BaseCouponViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseCouponViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    /**
     * A null coupon is replaced with an empty Coupon, so every getter below runs on a real object.
     */
    public void bind(Coupon coupon, TextView priceView, TextView rebateView, TextView subView) {
        if (PatchProxy.proxy(new Object[]{coupon, priceView, rebateView, subView}, this, changeQuickRedirect, false, 4679, new Class[]{Coupon.class, TextView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            coupon = new Coupon();
        }
        // The activity check comes first, so such coupons never reach the amount logic, and their
        // price and sub-label views are left unchanged.
        if (coupon.isLocalSearchActivityType()) {
            rebateView.setText("");
            ViewUtils.setVisible(rebateView);
        } else if (hasNoAmount(coupon)) {
            bindPrice(coupon, priceView);
            bindRebate(coupon, rebateView);
            bindListConfigLabel(coupon, subView);
        } else {
            bindAmount(coupon, priceView);
            bindRebateAmount(coupon, rebateView);
            bindListConfig(coupon, subView);
        }
    }

    /**
     * Only ever hides the sub-label when the list-config content is empty. It never sets text or
     * shows the view, and a null subView is skipped.
     */
    public void bindListConfigLabel(Coupon coupon, TextView subView) {
        if (PatchProxy.proxy(new Object[]{coupon, subView}, this, changeQuickRedirect, false, 4680, new Class[]{Coupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (subView != null && StringUtils.isEmpty(coupon.getListConfigContent())) {
            ViewUtils.setInvisible(subView);
        }
    }

    /**
     * Passes a null subView, which both sub-label helpers skip, so only price and rebate are
     * bound.
     */
    public void bindSimple(Coupon coupon, TextView priceView, TextView rebateView) {
        if (PatchProxy.proxy(new Object[]{coupon, priceView, rebateView}, this, changeQuickRedirect, false, 4681, new Class[]{Coupon.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        bind(coupon, priceView, rebateView, null);
    }

    private void bindPrice(Coupon coupon, TextView priceView) {
        if (PatchProxy.proxy(new Object[]{coupon, priceView}, this, changeQuickRedirect, false, 4682, new Class[]{Coupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Product-type coupons hide the price even when a coupon price exists.
        if (coupon.isProductType() || StringUtils.isEmpty(coupon.getCoupon_price())) {
            ViewUtils.setGone(priceView);
        } else {
            priceView.setText(String.format("", coupon.getCoupon_price()));
            ViewUtils.setVisible(priceView);
        }
    }

    private void bindRebate(Coupon coupon, TextView rebateView) {
        if (PatchProxy.proxy(new Object[]{coupon, rebateView}, this, changeQuickRedirect, false, 4683, new Class[]{Coupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The rebate view shows when the coupon is a rebate coupon or has a new rebate amount, and
        // it is gone otherwise.
        if (coupon.isRebateCoupon() || !StringUtils.isEmpty(coupon.getNewRebateAmount())) {
            rebateView.setText("");
            ViewUtils.setVisible(rebateView);
        } else {
            ViewUtils.setGone(rebateView);
        }
    }

    private void bindAmount(Coupon coupon, TextView priceView) {
        if (PatchProxy.proxy(new Object[]{coupon, priceView}, this, changeQuickRedirect, false, 4684, new Class[]{Coupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(coupon.getCouponAmountContent())) {
            ViewUtils.setGone(priceView);
        } else {
            priceView.setText(coupon.getCouponAmountContent());
            ViewUtils.setVisible(priceView);
        }
    }

    private void bindRebateAmount(Coupon coupon, TextView rebateView) {
        if (PatchProxy.proxy(new Object[]{coupon, rebateView}, this, changeQuickRedirect, false, 4685, new Class[]{Coupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(coupon.getRebateAmountContent())) {
            ViewUtils.setGone(rebateView);
        } else {
            rebateView.setText(coupon.getRebateAmountContent());
            ViewUtils.setVisible(rebateView);
        }
    }

    /**
     * An empty list-config content makes the view invisible rather than gone, so it keeps its
     * space in the layout.
     */
    private void bindListConfig(Coupon coupon, TextView subView) {
        if (PatchProxy.proxy(new Object[]{coupon, subView}, this, changeQuickRedirect, false, 4686, new Class[]{Coupon.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (subView != null && coupon != null) {
            if (StringUtils.isEmpty(coupon.getListConfigContent())) {
                ViewUtils.setInvisible(subView);
            } else {
                subView.setText(coupon.getListConfigContent());
                ViewUtils.setVisible(subView);
            }
        }
    }

    /**
     * Returns true only when both contents are empty. For example, an empty amount with rebate
     * content "5" returns false and takes the amount path.
     */
    private boolean hasNoAmount(Coupon coupon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4687, new Class[]{Coupon.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return StringUtils.isEmpty(coupon.getCouponAmountContent()) && StringUtils.isEmpty(coupon.getRebateAmountContent());
    }
}
