/*
 * Extends a topic with its own coupon list and uses that list's first coupon as the fallback for
 * the share title and picture. The new-user and trace-id setter overrides run the parent logic
 * first, which updates couponInfo, then apply the same value to coupon_list through
 * CouponListUtils. onSetApiTraceId, from ApiTraceAware, goes through that same trace-id path.
 */
package com.lanrito.sqkb.component.core.domain.topic;

import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import java.util.List;

/**
 * Feature : 话题详情对象
 */
public class TopicDetail extends Topic implements ApiTraceAware {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 优惠券列表
     */
    private List<Coupon> coupon_list;

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    /**
     * 获取分享标题
     */
    public String getShareTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23305, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty topic title falls back to the title of coupon_list's first entry; a null result
        // from ListUtils.get yields "".
        if (StringUtils.isEmpty(getTitle())) {
            Coupon coupon = ListUtils.get(coupon_list, 0);
            return coupon == null ? "" : coupon.getTitle();
        }
        return getTitle();
    }

    /**
     * 获取分享图片
     */
    public String getSharePic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23306, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same fallback for the picture, using the first coupon's thumbnail.
        if (StringUtils.isEmpty(getPic())) {
            Coupon coupon = ListUtils.get(coupon_list, 0);
            return coupon == null ? "" : coupon.getThumbnailPic();
        }
        return getPic();
    }

    @Override
    public void setLocalNewUser(boolean localNewUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(localNewUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 23307, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setLocalNewUser(localNewUser);
        // coupon_list must be assigned before this call for its coupons to be marked.
        CouponListUtils.markNewUser(coupon_list, localNewUser);
    }

    @Override
    public void setLocalApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 23308,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        super.setLocalApiTraceId(apiTraceId);
        // The list gets the argument as passed, while the parent stores its null-to-empty form and
        // forwards that form to couponInfo.
        CouponListUtils.applyApiTraceId(coupon_list, apiTraceId);
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 23309,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Going through the overridden setter means both couponInfo and coupon_list receive the
        // id.
        setLocalApiTraceId(apiTraceId);
    }
}
