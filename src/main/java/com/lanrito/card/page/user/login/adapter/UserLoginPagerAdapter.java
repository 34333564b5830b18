/*
 * Supplies two login pages to a pager: the phone entry page at position 0 and the SMS verification
 * page at every other position. Both pages receive the wxCode and PingbackPage given to the
 * constructor.
 */
package com.lanrito.card.page.user.login.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.user.login.page.UserLoginByPhoneFra;
import com.lanrito.card.page.user.login.page.UserLoginSmsVerifyFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 用户登录适配器
 */
public class UserLoginPagerAdapter extends ExFragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed unchanged to every page the adapter creates; the constructor does not check either
     * value for null.
     */
    private String wxCode;
    private PingbackPage pingbackPage;

    public UserLoginPagerAdapter(Context context, FragmentManager fm, String wxCode, PingbackPage pingbackPage) {
        super(context, fm);
        this.wxCode = wxCode;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public Fragment getItem(int position) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17145, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        // getCount is 2, so position 1 is the only other value, and it falls through to the SMS
        // verification page.
        if (position == 0) {
            return UserLoginByPhoneFra.newInstance(getContext(), wxCode,pingbackPage);
        }
        return UserLoginSmsVerifyFra.newInstance(getContext(), wxCode,pingbackPage);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
