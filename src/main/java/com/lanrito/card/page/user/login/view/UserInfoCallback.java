package com.lanrito.card.page.user.login.view;

import com.lanrito.card.page.user.login.bean.UserInfo;

/**
 * What LoginModel reports of fetching the logged-in user's info.
 */
public interface UserInfoCallback {

    void onUserInfoStart();

    void onUserInfoSuccess(UserInfo userInfo);

    void onUserInfoFailed(int errCode, String errMsg);
}
