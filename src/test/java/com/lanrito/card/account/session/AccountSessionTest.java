package com.lanrito.card.account.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.bean.Account;
import com.lanrito.card.account.bean.WxInfo;
import com.lanrito.card.account.prefs.AccountPrefs;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.user.login.bean.WeChat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account session: a login's user info saved as the account, the WeChat info, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    @Before
    public void setUp() {
        AccountPrefs.release();
        AppSettings.release();
    }

    @Test
    public void loginSavesTheUserWeChatUpdatesKeepItAndLogoutClearsIt() {
        AccountSession session = AccountManager.getInstance().getSessionStore();
        assertFalse(session.isLoggedIn());

        session.onLoginSuccess(user());

        assertTrue(session.isLoggedIn());
        Account saved = stored();
        assertEquals("42", saved.getUserId());
        assertEquals("jwt-1", saved.getToken());
        assertEquals("13800000000", saved.getMobile());
        assertEquals("C-7", saved.getCardNum());
        assertEquals("sid-1", saved.getSid());
        assertEquals("wx-name", saved.getWxUsername());
        assertEquals("open-1", saved.getWxOpenId());
        assertEquals("union-1", saved.getWxUnionId());

        WxInfo wx = new WxInfo();
        wx.setWechat_name("new-name");
        wx.setOpen_id("open-2");
        wx.setUnion_id("union-2");
        wx.setAvatar("avatar-2");
        session.updateWxInfo(wx);

        Account updated = stored();
        assertEquals("new-name", updated.getWxUsername());
        assertEquals("open-2", updated.getWxOpenId());
        assertEquals("union-2", updated.getWxUnionId());
        assertEquals("avatar-2", updated.getWxAvatar());
        assertEquals("jwt-1", updated.getToken());
        assertEquals("42", updated.getUserId());

        session.logoutDefault();

        assertFalse(session.isLoggedIn());
        Account cleared = stored();
        assertTrue(cleared.getToken() == null || cleared.getToken().isEmpty());
        assertTrue(cleared.getWxOpenId() == null || cleared.getWxOpenId().isEmpty());
    }

    /** The account as stored in the preferences, not the cached one. */
    private static Account stored() {
        AccountPrefs.release();
        return CpApp.getAccountPrefs().getAccount();
    }

    private static UserInfo user() {
        WeChat wechat = new WeChat();
        wechat.setWechat_name("wx-name");
        wechat.setOpen_id("open-1");
        wechat.setUnion_id("union-1");
        wechat.setAvatar("avatar-1");
        UserInfo user = new UserInfo();
        user.setUser_id(42);
        user.setUser_name("tester");
        user.setMobile("13800000000");
        user.setCard_num("C-7");
        user.setJwt_token("jwt-1");
        user.setSid("sid-1");
        user.setWechat(wechat);
        return user;
    }
}
