/*
 * Coupon row in the guess-you-like list, extending CouponInfo with a UI index and an analytic
 * type. Its list UI type is derived from the inherited local recommendation flag.
 */
package com.lanrito.card.page.user.follow.model.bean.ui;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * 关注列表猜你喜欢商品
 */
public class FollowProduct extends CouponInfo implements IKeepSource, FollowUiItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 商品类型：普通商品
     */
    public static final int UI_INDEX_NOMAL = 0;
    /**
     * 商品类型：底部推荐商品
     */
    public static final int UI_INDEX_BOTTOM = 1;
    /**
     * UI显示类型：普通商品、底部推荐商品
     */
    private int uiIndex;
    private int analyticType;

    public int getUiIndex() {
        return uiIndex;
    }

    public void setUiIndex(int uiIndex) {
        this.uiIndex = uiIndex;
    }

    public int getAnalyticType() {
        return analyticType;
    }

    public void setAnalyticType(int analyticType) {
        this.analyticType = analyticType;
    }

    @Override
    public int getItemUIType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16728, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A recommended item yields UI_INDEX_BOTTOM (1) and any other item yields 0; the trailing
        // | 0 leaves the value unchanged.
        return (isLocalIsRec() ? UI_INDEX_BOTTOM : 0) | 0;
    }
}
