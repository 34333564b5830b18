/*
 * Writes app, device and account values as WebView cookies on three dot-prefixed domains, and also
 * on one fixed host when Log2 is enabled, so pages loaded in the app's WebViews receive them. One
 * lazily created instance holds device values read once at construction, plus two flags that
 * record whether the account section and the device section of saveLoginCookies have already been
 * written. setAccountCookies also sets or clears the account flag, and resetFlags clears both.
 * Each writer follows the same order: create the CookieSyncManager below Lollipop, set cookies
 * through CookieManager, then sync or flush. Token writes on the portal domain report their
 * outcome through CookieReporter and update hasToken.
 */
package com.lanrito.card.mgr.cookie;

import com.lanrito.card.acontext.AppContextState;
import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.miit.MiitManager;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.android.utils.device.MacAddressUtils;
import com.ex.sdk.android.utils.device.OsUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.account.bean.Account;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

public class CookieHelper {

    /**
     * Cookie names. The writers below spell these names as string literals, so editing a constant
     * here does not change what is actually written.
     */
    private final String sourceKey = "source";
    private final String clientIdKey = "client_id";
    private final String oaidKey = "oaid";
    private final String uaKey = "ua";
    private final String appVersionKey = "app_v";
    private final String osVersionKey = "os_v";
    private final String deviceInfoKey = "device_info";
    private final String trackDeviceIdKey = "track_device_id";
    private final String userIdKey = "user_id";
    private final String oauthTokenKey = "oauth_token";
    private final String accountTypeKey = "account_type";
    private final String taobaoUserIdKey = "taobao_user_id";
    private final String channelNameKey = "channel_name";
    private final String bindMobileKey = "is_bind_mobile";
    private final String didKey = "did";
    /**
     * mac地址的key
     */
    private final String macAddressKey = "mac_address";
    /**
     * 设备是否安装淘宝
     */
    private final String installTaobaoKey = "is_install_taobao";
    /**
     * 设备是否安装京东app cookie key
     */
    private final String installJdKey = "is_install_jd";
    /**
     * 设备是否安装拼多多app cookie key
     */
    private final String installPddKey = "is_install_pdd";
    /**
     * This field and the ones below are evaluated once, when the single instance is constructed.
     * To pick up changed values, drop the instance with clearInstance so that the next getInstance
     * builds a new one.
     */
    private final String packageName = CpApp.getApp().getPackageName();
    private final String appVersion = AppInfoUtils.getVersionName(CardApp.getApp());
    private final String osVersion = BrandUtils.getOsVersion();
    private final String deviceInfo = BrandUtils.getModel();
    /**
     * Copied from the HTTP layer's constants, so web cookies carry the same client id and user
     * agent value as the app's own requests.
     */
    private final String clientId = HttpTaskFactory.CLIENT_ID;
    private final String userAgent = HttpTaskFactory.USER_AGENT;
    /**
     * Written as the value of the source cookie.
     */
    private final String platform = "android";
    private final String channel = CpApp.getChannel();
    private final String macAddress = MacAddressUtils.getMacAddress2(CardApp.getApp());
    /**
     * Shared instance. It starts null, getInstance creates it on demand, and clearInstance sets it
     * back to null.
     */
    private static CookieHelper instance;
    /**
     * 是否已设置设备信息相关的cookies
     **/
    private boolean loginCookiesSet;
    /**
     * 是否已设置账户相关的cookies
     */
    private boolean accountCookiesSet;
    /**
     * 最近一次设置的token是否非空且未写入失败
     */
    private volatile boolean hasToken = false;

    /**
     * Creates the instance on the first call and returns the same object afterwards. After
     * clearInstance, the next call builds a fresh instance whose flags start false and whose
     * device fields are read again.
     */
    public static CookieHelper getInstance() {
        if (instance == null) {
            instance = new CookieHelper();
        }

        return instance;
    }

    /**
     * Lets callers check for an instance without creating one, which would otherwise trigger the
     * device lookups in the field initializers.
     */
    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Drops only the reference. Cookies already stored in CookieManager stay in place, and the
     * next getInstance starts with both flags false.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private CookieHelper() {

    }

    /**
     * Makes the next saveLoginCookies call write both its account section and its device section
     * again instead of returning early. The cookies already stored are left untouched.
     */
    public void resetFlags() {
        loginCookiesSet = false;
        accountCookiesSet = false;
    }

    /**
     * 允许WebView接收第三方cookies
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void enableThirdPartyCookies(WebView webView) {
        // Any exception here is swallowed. Its stack trace is printed only when Log2 is enabled,
        // so a failure never reaches the caller.
        try {
            // setAcceptThirdPartyCookies exists only from API 21, so older devices skip the call.
            if (OsUtils.isLollipopOrLater()) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置账户及设备信息相关的cookies
     *
     * @param account 账户信息
     */
    public boolean saveLoginCookies(Account account, String taobaoUserId) {
        // Once both sections have succeeded, later calls return true without reading account or
        // taobaoUserId. A changed account is therefore written only after resetFlags or through
        // setAccountCookies.
        if (loginCookiesSet && accountCookiesSet) {
            return true;
        }
        try {
            String userId = "";
            String token = "";
            // Below Lollipop, CookieSyncManager.getInstance throws unless createInstance has run
            // first, and the sync at the end of this method depends on it.
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.createInstance(CpApp.getApp());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            if (!accountCookiesSet) {
                // A null id becomes an empty value. With a null account, userId and token also
                // stay empty, so every domain gets user_id= and oauth_token= with no value.
                taobaoUserId = StringUtils.nullToEmpty(taobaoUserId);
                if (account != null) {
                    userId = account.getUserId();
                    token = account.getToken();
                }

                cookieManager.setCookie(".portal.example", "user_id=" + userId);
                // Set before the write finishes. If the platform later reports that the portal
                // token write failed, the callback clears it again. Example: token "abc" gives
                // true, then a false callback result turns it back to false.
                hasToken = !StringUtils.isEmpty(token);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The lambda needs an effectively final copy because token is reassigned
                    // above. Only the portal domain's token write uses the callback form, which
                    // reports success to onLoginCookieSynced; the other domains use the plain
                    // call.
                    String finalToken = token;
                    cookieManager.setCookie(".portal.example", "oauth_token=" + token,
                            aBoolean -> onLoginCookieSynced(account, finalToken, aBoolean));
                } else {
                    cookieManager.setCookie(".portal.example", "oauth_token=" + token);
                }
                // account_type is always written empty and is_bind_mobile always 0, whatever the
                // account holds.
                cookieManager.setCookie(".portal.example", "account_type=" + "");
                cookieManager.setCookie(".portal.example", "taobao_user_id=" + taobaoUserId);
                cookieManager.setCookie(".portal.example", "is_bind_mobile=" + 0);

                cookieManager.setCookie(".shop.example", "user_id=" + userId);
                cookieManager.setCookie(".shop.example", "oauth_token=" + token);
                cookieManager.setCookie(".shop.example", "account_type=" + "");
                cookieManager.setCookie(".shop.example", "taobao_user_id=" + taobaoUserId);
                cookieManager.setCookie(".shop.example", "is_bind_mobile=" + 0);

                cookieManager.setCookie(".mobile.example", "user_id=" + userId);
                cookieManager.setCookie(".mobile.example", "oauth_token=" + token);
                cookieManager.setCookie(".mobile.example", "account_type=" + "");
                cookieManager.setCookie(".mobile.example", "taobao_user_id=" + taobaoUserId);
                cookieManager.setCookie(".mobile.example", "is_bind_mobile=" + 0);
                // The fixed host receives the same account cookies only while Log2 is enabled.
                if (Log2.isEnabled()) {
                    cookieManager.setCookie("10.2.0.45", "user_id=" + userId);
                    cookieManager.setCookie("10.2.0.45", "oauth_token=" + token);
                    cookieManager.setCookie("10.2.0.45", "account_type=" + "");
                    cookieManager.setCookie("10.2.0.45", "taobao_user_id=" + taobaoUserId);
                    cookieManager.setCookie("10.2.0.45", "is_bind_mobile=" + 0);
                }
            }

            // Device section. It runs when loginCookiesSet is false, including when
            // setAccountCookies has already set accountCookiesSet, in which case only this section
            // runs.
            if (!loginCookiesSet) {
                cookieManager.setCookie(".mobile.example", "client_id=" + clientId);
                cookieManager.setCookie(".mobile.example", "ua=" + packageName);
                cookieManager.setCookie(".mobile.example", "app_v=" + appVersion);
                cookieManager.setCookie(".mobile.example", "os_v=" + osVersion);
                cookieManager.setCookie(".mobile.example", "device_info=" + deviceInfo);
                cookieManager.setCookie(".mobile.example", "source=" + platform);
                // getDeviceId is called again for each write rather than cached, so it reflects
                // the DeviceIdManager value at the time of this call.
                cookieManager.setCookie(".mobile.example", "track_device_id=" + getDeviceId());
                cookieManager.setCookie(".mobile.example", "channel_name=" + channel);
                cookieManager.setCookie(".mobile.example", "mac_address=" + macAddress);
                cookieManager.setCookie(".mobile.example", "did=" + AppContextState.getInstance().getDid());
                // The is_install_taobao value comes from isBlankAppInstalled and is written as "1"
                // or "0".
                cookieManager.setCookie(".mobile.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
                cookieManager.setCookie(".mobile.example", "oaid=" + MiitManager.getInstance().getOaid());


                // The shop domain is the only one of the three that also gets is_install_jd and
                // is_install_pdd.
                cookieManager.setCookie(".shop.example", "client_id=" + clientId);
                cookieManager.setCookie(".shop.example", "ua=" + packageName);
                cookieManager.setCookie(".shop.example", "app_v=" + appVersion);
                cookieManager.setCookie(".shop.example", "os_v=" + osVersion);
                cookieManager.setCookie(".shop.example", "device_info=" + deviceInfo);
                cookieManager.setCookie(".shop.example", "source=" + platform);
                cookieManager.setCookie(".shop.example", "track_device_id=" + getDeviceId());
                cookieManager.setCookie(".shop.example", "channel_name=" + channel);
                cookieManager.setCookie(".shop.example", "mac_address=" + macAddress);
                cookieManager.setCookie(".shop.example", "did=" + AppContextState.getInstance().getDid());
                cookieManager.setCookie(".shop.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
                cookieManager.setCookie(".shop.example", "is_install_jd=" + (AppInstallUtils.isJdInstalled(CardApp.getApp()) ? "1" : "0"));
                cookieManager.setCookie(".shop.example", "is_install_pdd=" + (AppInstallUtils.isPddInstalled(CardApp.getApp()) ? "1" : "0"));
                cookieManager.setCookie(".shop.example", "oaid=" + MiitManager.getInstance().getOaid());

                cookieManager.setCookie(".portal.example", "client_id=" + clientId);
                cookieManager.setCookie(".portal.example", "ua=" + packageName);
                cookieManager.setCookie(".portal.example", "app_v=" + appVersion);
                cookieManager.setCookie(".portal.example", "os_v=" + osVersion);
                cookieManager.setCookie(".portal.example", "device_info=" + deviceInfo);
                cookieManager.setCookie(".portal.example", "source=" + platform);
                cookieManager.setCookie(".portal.example", "track_device_id=" + getDeviceId());
                cookieManager.setCookie(".portal.example", "channel_name=" + channel);
                cookieManager.setCookie(".portal.example", "mac_address=" + macAddress);
                cookieManager.setCookie(".portal.example", "did=" + AppContextState.getInstance().getDid());
                cookieManager.setCookie(".portal.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
                cookieManager.setCookie(".portal.example", "oaid=" + MiitManager.getInstance().getOaid());

                // The fixed host gets no did cookie in this section, unlike the three domains.
                if (Log2.isEnabled()) {
                    cookieManager.setCookie("10.2.0.45", "client_id=" + clientId);
                    cookieManager.setCookie("10.2.0.45", "ua=" + packageName);
                    cookieManager.setCookie("10.2.0.45", "app_v=" + appVersion);
                    cookieManager.setCookie("10.2.0.45", "os_v=" + osVersion);
                    cookieManager.setCookie("10.2.0.45", "device_info=" + deviceInfo);
                    cookieManager.setCookie("10.2.0.45", "source=" + platform);
                    cookieManager.setCookie("10.2.0.45", "track_device_id=" + getDeviceId());
                    cookieManager.setCookie("10.2.0.45", "channel_name=" + channel);
                    cookieManager.setCookie("10.2.0.45", "mac_address=" + macAddress);
                    cookieManager.setCookie("10.2.0.45", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
                    cookieManager.setCookie("10.2.0.45", "oaid=" + MiitManager.getInstance().getOaid());
                }
            }

            // Persists the cookies just set: sync below Lollipop, flush on later versions.
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            // Both flags are set only after every write and the flush succeed. If anything throws
            // part way through, the flags keep their earlier values, the method returns false, and
            // the next call retries the unfinished sections.
            accountCookiesSet = true;
            loginCookiesSet = true;
            return true;

        } catch (Throwable e) {
            // Failures are logged only when Log2 is enabled. Otherwise the false return is the
            // only signal to the caller.
            if (Log2.isEnabled()) {
                Log2.logInfo("cookie", "saveCookieByLogin error msg = " + e.getMessage());
            }
        }

        return false;
    }

    /**
     * Runs on whatever thread the platform delivers the callback on, which is why hasToken is
     * volatile. A failed write clears hasToken, and a successful write leaves the earlier value in
     * place.
     */
    private void onLoginCookieSynced(Account acount, String token, Boolean aBoolean) {
        if (!aBoolean) {
            hasToken = false;
        }
        // Every outcome, success or failure, is reported along with the account and token that
        // were written.
        CookieReporter.reportLoginCookie(acount, token, aBoolean);

    }

    /**
     * 设置账户相关的cookies
     */
    public void setAccountCookies(Account account) {
        // Writes account cookies on every call, without checking the flags. The values are empty
        // when account is null.
        try {
            String userId = "";
            String token = "";
            if (account != null) {
                userId = account.getUserId();
                token = account.getToken();
            }
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.createInstance(CpApp.getApp());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // Unlike saveLoginCookies, the three domains get no ua, os_v, source or oaid cookies
            // here; those go only to the fixed host when Log2 is enabled.
            cookieManager.setCookie(".portal.example", "client_id=" + clientId);
            cookieManager.setCookie(".portal.example", "user_id=" + userId);
            // Same rule as in saveLoginCookies: true for a non-empty token, cleared later by
            // onAccountCookieSynced if the platform reports that the portal token write failed.
            hasToken = !StringUtils.isEmpty(token);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String finalToken = token;
                cookieManager.setCookie(".portal.example", "oauth_token=" + token,
                        aBoolean -> onAccountCookieSynced(account, finalToken, aBoolean));
            } else {

                cookieManager.setCookie(".portal.example", "oauth_token=" + token);
            }
            cookieManager.setCookie(".portal.example", "account_type=" + "");
            cookieManager.setCookie(".portal.example", "track_device_id=" + getDeviceId());
            cookieManager.setCookie(".portal.example", "app_v=" + appVersion);
            cookieManager.setCookie(".portal.example", "channel_name=" + channel);
            cookieManager.setCookie(".portal.example", "device_info=" + deviceInfo);
            cookieManager.setCookie(".portal.example", "is_bind_mobile=" + 0);
            //mac
            cookieManager.setCookie(".portal.example", "mac_address=" + macAddress);
            cookieManager.setCookie(".portal.example", "did=" + AppContextState.getInstance().getDid());
            //是否安装淘宝
            cookieManager.setCookie(".portal.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
            cookieManager.setCookie(".mobile.example", "client_id=" + clientId);
            cookieManager.setCookie(".mobile.example", "user_id=" + userId);
            cookieManager.setCookie(".mobile.example", "oauth_token=" + token);
            cookieManager.setCookie(".mobile.example", "account_type=" + "");
            cookieManager.setCookie(".mobile.example", "track_device_id=" + getDeviceId());
            cookieManager.setCookie(".mobile.example", "app_v=" + appVersion);
            cookieManager.setCookie(".mobile.example", "channel_name=" + channel);
            cookieManager.setCookie(".mobile.example", "device_info=" + deviceInfo);
            cookieManager.setCookie(".mobile.example", "is_bind_mobile=" + 0);
            cookieManager.setCookie(".mobile.example", "mac_address=" + macAddress);
            cookieManager.setCookie(".mobile.example", "did=" + AppContextState.getInstance().getDid());
            cookieManager.setCookie(".mobile.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));

            // As elsewhere, only the shop domain gets the is_install_jd and is_install_pdd flags.
            cookieManager.setCookie(".shop.example", "client_id=" + clientId);
            cookieManager.setCookie(".shop.example", "user_id=" + userId);
            cookieManager.setCookie(".shop.example", "oauth_token=" + token);
            cookieManager.setCookie(".shop.example", "account_type=" + "");
            cookieManager.setCookie(".shop.example", "track_device_id=" + getDeviceId());
            cookieManager.setCookie(".shop.example", "app_v=" + appVersion);
            cookieManager.setCookie(".shop.example", "channel_name=" + channel);
            cookieManager.setCookie(".shop.example", "device_info=" + deviceInfo);
            cookieManager.setCookie(".shop.example", "is_bind_mobile=" + 0);
            cookieManager.setCookie(".shop.example", "mac_address=" + macAddress);
            cookieManager.setCookie(".shop.example", "did=" + AppContextState.getInstance().getDid());
            cookieManager.setCookie(".shop.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
            cookieManager.setCookie(".shop.example", "is_install_jd=" + (AppInstallUtils.isJdInstalled(CardApp.getApp()) ? "1" : "0"));
            cookieManager.setCookie(".shop.example", "is_install_pdd=" + (AppInstallUtils.isPddInstalled(CardApp.getApp()) ? "1" : "0"));

            // Writes to the fixed host only while Log2 is enabled. client_id, app_v, device_info
            // and channel_name are set twice with the same values, and there is no did cookie.
            if (Log2.isEnabled()) {
                cookieManager.setCookie("10.2.0.45", "client_id=" + clientId);
                cookieManager.setCookie("10.2.0.45", "ua=" + packageName);
                cookieManager.setCookie("10.2.0.45", "app_v=" + appVersion);
                cookieManager.setCookie("10.2.0.45", "os_v=" + osVersion);
                cookieManager.setCookie("10.2.0.45", "device_info=" + deviceInfo);
                cookieManager.setCookie("10.2.0.45", "source=" + platform);

                cookieManager.setCookie("10.2.0.45", "channel_name=" + channel);


                cookieManager.setCookie("10.2.0.45", "client_id=" + clientId);
                cookieManager.setCookie("10.2.0.45", "user_id=" + userId);
                cookieManager.setCookie("10.2.0.45", "oauth_token=" + token);
                cookieManager.setCookie("10.2.0.45", "account_type=" + "");
                cookieManager.setCookie("10.2.0.45", "track_device_id=" + getDeviceId());
                cookieManager.setCookie("10.2.0.45", "app_v=" + appVersion);
                cookieManager.setCookie("10.2.0.45", "channel_name=" + channel);
                cookieManager.setCookie("10.2.0.45", "device_info=" + deviceInfo);
                cookieManager.setCookie("10.2.0.45", "is_bind_mobile=" + 0);

                cookieManager.setCookie("10.2.0.45", "mac_address=" + macAddress);
                cookieManager.setCookie("10.2.0.45", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
            }


            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            // Only the account flag is set here. A later saveLoginCookies call will still write
            // its device section if loginCookiesSet is false.
            accountCookiesSet = true;

            if (Log2.isEnabled()) {
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".mobile.example"));
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".portal.example"));
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".shop.example"));
            }

        } catch (Throwable e) {
            // On failure, the account flag is cleared so that the next saveLoginCookies call
            // rewrites the account section, even if an earlier call had completed it.
            accountCookiesSet = false;
            if (Log2.isEnabled()) {
                Log2.logVerbose("cookie", "setAccountCookie error msg = " + e.getMessage());
            }
        }
    }

    /**
     * Same handling as onLoginCookieSynced, for the token written by setAccountCookies.
     */
    private void onAccountCookieSynced(Account account, String token, Boolean aBoolean) {
        if (!aBoolean) {
            hasToken = false;
        }
        CookieReporter.reportLoginCookie(account, token, aBoolean);

    }

    /**
     * Writes taobao_user_id together with the device cookies on the three domains. It neither
     * reads nor changes either flag.
     */
    public void setTaobaoUserCookie(String taobaoId) {
        try {
            // A null id is written as an empty value rather than skipped.
            taobaoId = StringUtils.nullToEmpty(taobaoId);
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.createInstance(CpApp.getApp());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            cookieManager.setCookie(".portal.example", "taobao_user_id=" + taobaoId);
            cookieManager.setCookie(".portal.example", "client_id=" + clientId);
            cookieManager.setCookie(".portal.example", "track_device_id=" + getDeviceId());
            cookieManager.setCookie(".portal.example", "app_v=" + appVersion);
            cookieManager.setCookie(".portal.example", "channel_name=" + channel);
            cookieManager.setCookie(".portal.example", "device_info=" + deviceInfo);
            cookieManager.setCookie(".portal.example", "mac_address=" + macAddress);
            cookieManager.setCookie(".portal.example", "did=" + AppContextState.getInstance().getDid());
            cookieManager.setCookie(".portal.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));

            cookieManager.setCookie(".mobile.example", "taobao_user_id=" + taobaoId);
            cookieManager.setCookie(".mobile.example", "client_id=" + clientId);
            cookieManager.setCookie(".mobile.example", "track_device_id=" + getDeviceId());
            cookieManager.setCookie(".mobile.example", "app_v=" + appVersion);
            cookieManager.setCookie(".mobile.example", "channel_name=" + channel);
            cookieManager.setCookie(".mobile.example", "device_info=" + deviceInfo);
            //mac
            cookieManager.setCookie(".mobile.example", "mac_address=" + macAddress);
            cookieManager.setCookie(".mobile.example", "did=" + AppContextState.getInstance().getDid());
            //是否安装淘宝
            cookieManager.setCookie(".mobile.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));

            // The shop domain also gets ua, os_v and source here, which the other two domains do
            // not get from this method.
            cookieManager.setCookie(".shop.example", "taobao_user_id=" + taobaoId);
            cookieManager.setCookie(".shop.example", "client_id=" + clientId);
            cookieManager.setCookie(".shop.example", "ua=" + packageName);
            cookieManager.setCookie(".shop.example", "app_v=" + appVersion);
            cookieManager.setCookie(".shop.example", "os_v=" + osVersion);
            cookieManager.setCookie(".shop.example", "device_info=" + deviceInfo);
            cookieManager.setCookie(".shop.example", "source=" + platform);
            cookieManager.setCookie(".shop.example", "track_device_id=" + getDeviceId());
            cookieManager.setCookie(".shop.example", "channel_name=" + channel);
            cookieManager.setCookie(".shop.example", "mac_address=" + macAddress);
            cookieManager.setCookie(".shop.example", "did=" + AppContextState.getInstance().getDid());
            cookieManager.setCookie(".shop.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
            cookieManager.setCookie(".shop.example", "is_install_jd=" + (AppInstallUtils.isJdInstalled(CardApp.getApp()) ? "1" : "0"));
            cookieManager.setCookie(".shop.example", "is_install_pdd=" + (AppInstallUtils.isPddInstalled(CardApp.getApp()) ? "1" : "0"));
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }

            if (Log2.isEnabled()) {
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".mobile.example"));
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".portal.example"));
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".shop.example"));
            }
        } catch (Throwable e) {
            // Errors are swallowed and logged only when Log2 is enabled. The log text names a
            // different method than this one.
            if (Log2.isEnabled()) {
                Log2.logVerbose("cookie", "setAliAccountCookie error msg = " + e.getMessage());
            }
        }
    }


    /**
     * Overwrites only the did cookie on the three domains, not on the fixed host. The other
     * writers set did from AppContextState, so a later call to any of them replaces the value
     * written here.
     */
    public void setDeviceIdCookie(String id) {
        try {
            // A null id becomes an empty did cookie.
            id = StringUtils.nullToEmpty(id);
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.createInstance(CpApp.getApp());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".portal.example", "did=" + id);

            cookieManager.setCookie(".mobile.example", "did=" + id);

            cookieManager.setCookie(".shop.example", "did=" + id);
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }


            if (Log2.isEnabled()) {
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".mobile.example"));
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".portal.example"));
                Log2.logInfo("cookie", "cookie cm = " + cookieManager.getCookie(".shop.example"));
            }
        } catch (Throwable e) {
            if (Log2.isEnabled()) {
                Log2.logVerbose("cookie", "setAliAccountCookie error msg = " + e.getMessage());
            }
        }
    }

    /**
     * 设置是否安装应用cookie
     */
    public void setInstallFlagCookies() {
        // Refreshes only the three app-install flags, and only on the shop domain. This method has
        // no try/catch, so a CookieManager exception reaches the caller, and it does not call
        // setAcceptCookie.
        if (OsUtils.isBelowLollipop()) {
            CookieSyncManager.createInstance(CpApp.getApp());
        }
        CookieManager cookieManager = CookieManager.getInstance();

        //是否安装淘宝
        cookieManager.setCookie(".shop.example", "is_install_taobao=" + (AppInstallUtils.isBlankAppInstalled(CardApp.getApp()) ? "1" : "0"));
        //是否安装京东app
        cookieManager.setCookie(".shop.example", "is_install_jd=" + (AppInstallUtils.isJdInstalled(CardApp.getApp()) ? "1" : "0"));
        //是否安装拼多多app
        cookieManager.setCookie(".shop.example", "is_install_pdd=" + (AppInstallUtils.isPddInstalled(CardApp.getApp()) ? "1" : "0"));
        // Persists the changes so that a WebView created later sees the current flags.
        if (OsUtils.isBelowLollipop()) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

    }

    /**
     * Marks the price compare guide as started, so the web page opened next shows its course.
     */
    public void startPriceCompareGuide() {
        if (OsUtils.isBelowLollipop()) {
            CookieSyncManager.createInstance(CpApp.getApp());
        }
        // The cookie stays set after this call; nothing shown here removes it or sets it back to
        // 0.
        CookieManager.getInstance().setCookie(".shop.example", "price_compare_guide=1");
        if (OsUtils.isBelowLollipop()) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Static, so it works without an instance. It returns the stored cookie string for the domain,
     * for example "a=1; b=2".
     */
    public static String getCookie2(String domain) {
        try {
            if (OsUtils.isBelowLollipop()) {
                CookieSyncManager.createInstance(CpApp.getApp());
            }

            CookieManager cookieManager = CookieManager.getInstance();
            // CookieManager.getCookie returns null when nothing is stored for the domain, so
            // callers can receive null as well as a string.
            String cookies = cookieManager.getCookie(domain);
            return cookies;
        } catch (Throwable ignore) {

        }

        // Reached only when something throws, so an empty string means an error, while null means
        // no cookies are stored.
        return "";
    }

    /**
     * Static lookup done fresh on each call. It feeds the track_device_id cookie in every writer.
     */
    private static String getDeviceId() {
        return DeviceIdManager.getInstance().getDeviceId();
    }

}
