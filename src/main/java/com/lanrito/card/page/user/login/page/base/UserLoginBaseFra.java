/*
 * Serves as the abstract base for login pages: it owns a LoginModel registered as both its login
 * and user-info callback, and turns model callbacks into three hooks that subclasses implement.
 * Both success paths, a raw JSON login result and a user-info object, end in storing the session
 * and finishing the activity. It also keeps per-phone counts of sent voice and normal codes plus
 * the last send time in CacheHelper; resetCountIfNewDay zeroes the counts once a new day has
 * started, and calling it or either count getter also sets the phone number that later successful
 * sends are counted against.
 */
package com.lanrito.card.page.user.login.page.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.user.login.bean.UserInfo;
import com.lanrito.card.page.user.login.helper.CacheHelper;
import com.lanrito.card.page.user.login.model.LoginModel;
import com.lanrito.card.page.user.login.view.LoginView;
import com.lanrito.card.page.user.login.view.UserInfoCallback;

import java.util.Calendar;
import java.util.Date;

public abstract class UserLoginBaseFra extends CpHttpFrameVFragment implements TextWatcher, LoginView, UserInfoCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onActivityCreated or lazily by getLoginPresenter, and cancelled in onDestroy.
     */
    private LoginModel presenter;
    /**
     * Type "5" marks a voice code; any other type is counted as normal. Cache keys are the phone
     * number followed by one of the suffixes below, e.g. number 123 gives 123VCCount, 123NCCount
     * and 123lastRequestTime.
     */
    private final String voiceCodeType = "5";
    protected final String normalCodeType = "4";
    private final String voiceCountKey = "VCCount";
    private final String normalCountKey = "NCCount";
    private final String lastRequestTimeKey = "lastRequestTime";
    /**
     * Read by onSmsCodeSuccess to build the cache keys; an empty or null value there skips
     * counting.
     */
    protected String phoneNumber;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Receives both login failures and user-info failures from the model.
     */
    public abstract void onLoginError2(int errCode, String errMsg);

    public abstract void onSendCodeError(int errCode, String errMsg);

    public abstract void onSendCodeSuccess(String account, String type);

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onUserInfoStart() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17271, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // Assigned unconditionally, so from here on getLoginPresenter returns this instance rather
        // than creating one.
        this.presenter = new LoginModel();
        this.presenter.setInfoCallback(this);
        this.presenter.setLoginCallback(this);
    }

    @Override
    public HttpRequestConfig createRequest(Object... objArr) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The null check covers a destroy that comes before onActivityCreated has created the
        // model.
        if (this.presenter != null) {
            this.presenter.cancel();
        }
    }

    @Override
    public void onSmsCodeSuccess(String account, String type) {
        if (PatchProxy.proxy(new Object[]{account, type}, this, changeQuickRedirect, false, 17273, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a phone number nothing is counted, but the subclass hook below still runs.
        if (!StringUtils.isEmpty((CharSequence) this.phoneNumber)) {
            // Count sent codes per phone number, split by voice and normal codes
            if (StringUtils.sameText(type, "5")) {
                // E.g. a voice send with a stored count of 2 writes 3; a missing key starts from 0
                // and writes 1.
                int voiceCount = CacheHelper.getInt(this.phoneNumber + this.voiceCountKey, 0);
                CacheHelper.putInt(this.phoneNumber + this.voiceCountKey, voiceCount + 1);
            } else {
                int normalCount = CacheHelper.getInt(this.phoneNumber + this.normalCountKey, 0);
                CacheHelper.putInt(this.phoneNumber + this.normalCountKey, normalCount + 1);
            }
            // Stored as the decimal string of epoch milliseconds, which resetCountIfNewDay parses
            // with Long.valueOf.
            CacheHelper.putString(this.phoneNumber + this.lastRequestTimeKey, String.valueOf(System.currentTimeMillis()));
        }
        onSendCodeSuccess(account, type);
    }

    @Override
    public void onLoginFailed(int errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 17274, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Model login errors reach subclasses through the login error hook, as user info errors do.
        onLoginError2(errCode, errMsg);
    }

    @Override
    public void onUserInfoSuccess(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 17275, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        onLoginSucceeded(userInfo);
    }

    @Override
    public void onUserInfoFailed(int errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 17276, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        onLoginError2(errCode, errMsg);
    }

    /**
     * Shared end point of both success paths: the session store receives the user info before the
     * hosting activity is finished.
     */
    private void onLoginSucceeded(UserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 17277, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        AccountManager.getInstance().getSessionStore().onLoginSuccess(userInfo);
        finishActivity();
    }

    @Override
    public void onSmsCodeFailed(String account, int errCode, String errMsg) {
        // The account is dropped; the subclass only sees the error code and message.
        onSendCodeError(errCode, errMsg);
    }

    @Override
    public void onLoginSuccess(String result, String code) {
        // Parses the raw JSON result into UserInfo with fastjson; the code argument is not used.
        onLoginSucceeded(JSON.parseObject(result, UserInfo.class));
    }

    @Override
    public boolean hasData(Object obj) {
        return false;
    }

    public LoginModel getLoginPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17278, new Class[0], LoginModel.class);
        if (proxy.isSupported) {
            return (LoginModel) proxy.result;
        }
        // Creates and wires the model on first use when onActivityCreated has not run yet.
        if (this.presenter == null) {
            this.presenter = new LoginModel();
            this.presenter.setInfoCallback(this);
            this.presenter.setLoginCallback(this);
        }
        return this.presenter;
    }

    public void validateCaptcha(CaptchaListener captchaListener) {
        if (PatchProxy.proxy(new Object[]{captchaListener}, this, changeQuickRedirect, false, 17279, new Class[]{CaptchaListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a captcha configuration bound to the current activity with the given listener and
        // starts validation at once; the result reaches the caller only through that listener.
        Captcha.getInstance().init(new CaptchaConfiguration.Builder().captchaId("YOUR_CAPTCHA_ID").listener(captchaListener).build(getActivity())).validate();
    }

    public int getNormalCodeCount(String phoneNumber) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 17280, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Resets first so a count left from an earlier day reads as 0; this also sets phoneNumber.
        resetCountIfNewDay(phoneNumber);
        return CacheHelper.getInt(phoneNumber + this.normalCountKey, 0);
    }

    public int getVoiceCodeCount(String phoneNumber) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 17281, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        resetCountIfNewDay(phoneNumber);
        return CacheHelper.getInt(phoneNumber + this.voiceCountKey, 0);
    }

    // Clears the counters when the last request was made before the start of today
    public void resetCountIfNewDay(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 17282, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Side effect: the given number becomes the one that onSmsCodeSuccess counts against.
        this.phoneNumber = phoneNumber;
        String string = CacheHelper.getString(phoneNumber + this.lastRequestTimeKey);
        // No stored send time means no known sends, so both counts are zeroed.
        if (StringUtils.isEmpty((CharSequence) string)) {
            clearCounts(phoneNumber);
            return;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Builds the start of today in the default time zone. E.g. at 14:30 the cutoff is 00:00:00
        // today, so a request at 23:50 yesterday clears the counts and one at 08:00 today keeps them.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MINUTE, 0);
        // A stored value that is not a number makes Long.valueOf throw NumberFormatException.
        if (instance.getTime().after(new Date(Long.valueOf(string).longValue()))) {
            clearCounts(phoneNumber);
        }
    }

    /**
     * Leaves the stored send time untouched, so a stale time keeps zeroing counts on later checks
     * until onSmsCodeSuccess writes a new one.
     */
    private void clearCounts(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 17283, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CacheHelper.putInt(phoneNumber + this.normalCountKey, 0);
        CacheHelper.putInt(phoneNumber + this.voiceCountKey, 0);
    }
}
