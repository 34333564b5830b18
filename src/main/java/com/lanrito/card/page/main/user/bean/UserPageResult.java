/*
 * Bundles what a user page shows: a mixed list of items, the UserOperResult with its operation
 * slots, and an invite red-bag string.
 */
package com.lanrito.card.page.main.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserPageResult implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as List<Object>, so callers tell items apart by their runtime type.
     */
    private List<Object> datas;
    /**
     * May be null when no operation result has been set.
     */
    private UserOperResult userOperResult;
    // 邀请好友界面红包信息
    private String inviteRedbag;

    public String getInviteRedbag() {
        return inviteRedbag;
    }

    public void setInviteRedbag(String inviteRedbag) {
        this.inviteRedbag = inviteRedbag;
    }

    public List<Object> getDatas() {
        return datas;
    }

    public void setDatas(List<Object> datas) {
        this.datas = datas;
    }

    public UserOperResult getUserOperResult() {
        return userOperResult;
    }

    public void setUserOperResult(UserOperResult userOperResult) {
        this.userOperResult = userOperResult;
    }
}
