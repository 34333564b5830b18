/*
 * New-user area response that combines a server flag with the user's new-user info. The area
 * counts as shown only when the flag is set and the info carries coupons.
 */
package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;

public class HomeNewUserResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean is_show_area;
    private NewUserInfo new_user_info;

    public boolean isIs_show_area() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11393, new Class[0], Boolean.TYPE);
        // For example, is_show_area true with a new_user_info whose coupon list is empty gives
        // false, so the raw flag alone cannot show the area.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.is_show_area && hasNewUserInfo();
    }

    public void setIs_show_area(boolean isShowArea) {
        this.is_show_area = isShowArea;
    }

    public NewUserInfo getNew_user_info() {
        return this.new_user_info;
    }

    public void setNew_user_info(NewUserInfo newUserInfo) {
        this.new_user_info = newUserInfo;
    }

    public boolean hasNewUserInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11394, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        NewUserInfo newUserInfo = this.new_user_info;
        // False when new_user_info is null or when CollectionUtils.isEmpty reports its coupon list
        // as empty.
        return (newUserInfo == null || CollectionUtils.isEmpty((Collection<?>) newUserInfo.getCoupon_list())) ? false : true;
    }
}
