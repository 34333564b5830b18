/*
 * Supplies click and exposure handling for ranking lists of coupons. Item clicks open the coupon
 * detail and send a click pingback, and row attachments send a view pingback; both are tagged with
 * the coupon's rank category, ranking and position. Items that are not `Coupon` instances are
 * ignored in both paths. The lifecycle overrides only pass through to the parent after the
 * `PatchProxy` check.
 */
package com.lanrito.card.page.cate.rank.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.Rank;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public abstract class RankingUIImplBaseFra extends RankingHttpImplBaseFra {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onSupportShowToUserChanged(boolean userShow, int action) {
        if (PatchProxy.proxy(new Object[]{new Byte(userShow ? (byte) 1 : 0), new Integer(action)}, this, changeQuickRedirect, false, 8375, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(userShow, action);
    }

    @Override
    public void onItemClick(int position, Object item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 8376, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows of other types fall through silently, so non-coupon items need their own handling
        // in a subclass.
        if (item instanceof Coupon) {
            reportCouponClick((Coupon) item, position);
        }
    }

    private void reportCouponClick(Coupon coupon, int pos) {
        if (PatchProxy.proxy(new Object[]{coupon, new Integer(pos)}, this, changeQuickRedirect, false, 8377, new Class[]{Coupon.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon != null) {
            PingbackPage page = getPingbackPage();
            // The detail screen opens with a copy of the pingback page built from 0, "list" and an
            // empty string, the same arguments `onCouponClick` uses for rank taps.
            CouponNavigator.openCouponDetailAt(getActivity(), coupon, pos, PingbackPageUtil.copyPageWithChannelModelBid(page, 0, "list", ""));
            // The empty `Rank` is stored on the coupon itself, so later reads of that coupon's
            // rank return it as well.
            if (coupon.getRank() == null) {
                coupon.setRank(new Rank());
            }
            Rank rank = coupon.getRank();
            // The spid uses the same value and position scheme as the rank click in
            // `RankingListUIBaseFra`; coupon and rank clicks differ only by event and desc.
            CouponPingback.buildCouponClick(page, coupon, pos, "list").putExtend("cate_id", (Object) rank.getRankCateId()).putExtend("cate_name", (Object) rank.getCateName()).putExtend("cate_rank", Integer.valueOf(rank.getRanking())).spid(Spid.newSpid().setPosition(pos).setValue("50421").toSpidContent()).desc("排行榜内商品点击").send();
        }
    }

    @Override
    public void onCouponExposure(int position, Object item) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 8378, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item instanceof Coupon) {
            reportCouponExposure(position, (Coupon) item, false);
        }
    }

    private void reportCouponExposure(int position, Coupon coupon, boolean needReportOriginPos) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), coupon, new Byte(needReportOriginPos ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8379, new Class[]{Integer.TYPE, Coupon.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The coupon is non-null here because the only caller passes it after an instanceof check.
        if (coupon.getRank() == null) {
            coupon.setRank(new Rank());
        }
        Rank rank = coupon.getRank();
        // Built from the current pingback page with module "list"; its tags mirror those of the
        // click event.
        CouponPingback.buildCouponView(getPingbackPage(), coupon, position, "list").putExtend("cate_id", (Object) rank.getRankCateId()).putExtend("cate_name", (Object) rank.getCateName()).putExtend("cate_rank", Integer.valueOf(rank.getRanking())).desc("排行榜内商品曝光").spid(Spid.newSpid().setPosition(position).setValue("50421").toSpidContent()).send();
    }
}
