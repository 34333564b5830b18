package com.lanrito.card.bu.user.login;

/**
 * The end of a Taobao authorization: the tip params the page was opened with, the result code
 * and the reason text.
 */
public interface LoginCallback2 {

    void onAuthorizeResult(AlTipsParams tipsParams, int result, String reason);
}
