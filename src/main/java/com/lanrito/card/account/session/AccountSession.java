/*
 * Keeps the logged-in account in step with the rest of the app. A login response is saved into
 * account prefs, then cookies, coupon state and the customer-service session follow, and flag
 * events tell listeners about login or logout. Logout runs the same parts in reverse through
 * clearSession. Only one login dialog is kept at a time, and the dismiss callback releases it.
 * Login state is judged only by whether the stored token is empty.
 */
package com.lanrito.card.account.session;

import android.content.DialogInterface;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.account.login.AccountContextBase;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.account.bean.Account;
import com.lanrito.card.account.bean.WxInfo;
import com.lanrito.card.account.dialog.AppliedDialog;
import com.lanrito.card.account.prefs.AccountPrefs;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.bu.user.coupon.BooleanState;
import com.lanrito.card.bu.user.coupon.CouponAccountManager;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.mgr.cookie.CookieHelper;
import com.lanrito.card.page.cs.chat.qiyu.QiYuKeFuManager;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.user.login.bean.WeChat;
import com.lanrito.card.page.user.event.UserLoginEvent;

public class AccountSession extends AccountContextBase implements DialogInterface.OnDismissListener {
    /**
     * The dialog on screen, or null; onDismiss resets it so that showDialog can build a new one.
     */
    private AppliedDialog dialog;

    public void showLoginDialog(LoginRequestBuilder builder) {
        showDialog(builder);
    }

    public void logout(LoginRequestBuilder builder) {
        clearSession();
    }

    public void logoutDefault() {
        logout(null);
    }

    public boolean hasToken(LoginRequestBuilder builder) {
        // Logged in means the persisted token is not empty according to StringUtils.isEmpty.
        return !StringUtils.isEmpty(CpApp.getAccountPrefs().getAccount().getToken());
    }

    public boolean isLoggedIn() {
        return hasToken(LoginRequestBuilder.create(CpApp.getAppContext(), null));
    }

    public void showDialog(LoginRequestBuilder builder) {
        // Returns without showing anything when the builder has no activity.
        if (builder.getActivity() == null) return;
        // Prevents stacked dialogs: a new one is built only when none is held or the held one is
        // no longer showing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new AppliedDialog(builder);
            // Registering this session as the dismiss listener lets onDismiss clear the field.
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    private void clearSession() {
        // Removes the stored account, then clears the account cookies and flags, posts a false
        // flag, notifies the coupon manager, empties both user caches and ends the
        // customer-service session.
        CpApp.getAccountPrefs().clearLoginAccount();
        CookieHelper.getInstance().setAccountCookies((Account) null);
        CookieHelper.getInstance().resetFlags();

        EventBusHelper.postEvent(new BooleanFlag(false));
        CouponAccountManager.getInstance().onLogout();

        CpApp.getAppSettings().setUserCache("");
        CpApp.getAppSettings().setUserExtraCache("");
        QiYuKeFuManager.getInstance().logout();
    }

    public void onLoginSuccess(UserInfo data) {
        // The account must be saved first, because setAccountCookies reads it back from prefs on
        // the next line.
        saveAccount(data);

        CookieHelper.getInstance().setAccountCookies(CpApp.getAccountPrefs().getAccount());
        CookieHelper.getInstance().resetFlags();

        CouponAccountManager.getInstance().onLogin();
        // BooleanFlag(true) mirrors the false flag posted in clearSession; UserLoginEvent is
        // posted only on login.
        EventBusHelper.postEvent(new BooleanFlag(true));
        EventBusHelper.postEvent(new UserLoginEvent());

        QiYuKeFuManager.getInstance().logout();
    }

    public void saveAccount(UserInfo userInfo){
        // A null userInfo is replaced with an empty one, so an account is still saved, with each
        // field taken from the empty object's getters.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Account account = new Account();
        account.setUserId(String.valueOf(userInfo.getUser_id()));
        account.setUsername(userInfo.getUser_name());
        account.setMobile(userInfo.getMobile());
        account.setCardNum(userInfo.getCard_num());
        account.setToken(userInfo.getJwt_token());
        account.setSid(userInfo.getSid());

        WeChat wechat = userInfo.getWechat();
        // Missing WeChat data is handled the same way, so the five WeChat-derived fields are
        // written from an empty WeChat object.
        if (wechat == null){
            wechat = new WeChat();
        }
        account.setGender(wechat.getGender());
        account.setWxUsername(wechat.getWechat_name());
        account.setWxUnionId(wechat.getUnion_id());
        account.setWxOpenId(wechat.getOpen_id());
        account.setWxAvatar(wechat.getAvatar());
        CpApp.getAccountPrefs().saveAccount(account);
    }

    public Account getAccount() {
        return getAccountProvider().getAccount();
    }

    private AccountPrefs getAccountProvider() {
        return CpApp.getAccountPrefs();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops the reference so that the next showDialog builds a fresh dialog.
        this.dialog = null;
    }

    public void clearWxInfo() {
        // Edits the stored account and saves it back; only the four WeChat identity fields are
        // blanked, and gender is kept.
        Account account = getAccount();
        account.setWxAvatar("");
        account.setWxOpenId("");
        account.setWxUnionId("");
        account.setWxUsername("");
        CpApp.getAccountPrefs().saveAccount(account);
        EventBusHelper.postEvent(new BooleanState(false));
    }

    public void updateWxInfo(WxInfo wxInfo) {
        // Same save-and-notify steps as clearWxInfo, but copies the four fields from wxInfo; a
        // null wxInfo throws NullPointerException here.
        Account account = getAccount();
        account.setWxAvatar(wxInfo.getAvatar());
        account.setWxOpenId(wxInfo.getOpen_id());
        account.setWxUnionId(wxInfo.getUnion_id());
        account.setWxUsername(wxInfo.getWechat_name());
        CpApp.getAccountPrefs().saveAccount(account);
        EventBusHelper.postEvent(new BooleanState(false));
    }

    public void clear() {
        // Public entry to the same teardown that logout uses.
        clearSession();
    }
}
