package com.lanrito.card.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.search.bean.HotelHotWord;
import com.lanrito.card.page.main.home.newest.bean.HomeTitleSearchRecWord;
import com.lanrito.card.page.scheme.SourceData;
import com.lanrito.card.push.results.PushReportResult;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The app's local settings: launch and install counts, one-time guides and dialogs, the user's
 * local choices and the debug switches, kept in the "app_settings" preference file.
 * Lazily created singleton, like the other prefs in this package; {@link #release()} drops it.
 */
public class AppSettings {

    private static final String PREFS_NAME = "app_settings";
    private static final int MAX_PUSH_RESULTS = 20;

    private static AppSettings instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public static void release() {
        instance = null;
    }

    // ---- values keyed by the alert system: kept with the alert data in AlertPrefs

    public int getInt(String key) {
        return AlertPrefs.getInstance(appContext).getInt(key);
    }

    public void putInt(String key, int value) {
        AlertPrefs.getInstance(appContext).putInt(key, value);
    }

    public long getLong(String key) {
        return AlertPrefs.getInstance(appContext).getLong(key);
    }

    public void putLong(String key, long value) {
        AlertPrefs.getInstance(appContext).putLong(key, value);
    }

    public void putString(String key, String value) {
        AlertPrefs.getInstance(appContext).putString(key, value);
    }

    /** The flag saved under {@code key} (alert paging flags). */
    public String getFlag(String key) {
        return AlertPrefs.getInstance(appContext).getString(key);
    }

    public String getMinFlag(String key) {
        return AlertPrefs.getInstance(appContext).getString(key);
    }

    public void markPopupRequested() {
        prefs.edit().putLong("popup_request_time", System.currentTimeMillis()).apply();
    }

    // ---- launch, install and version

    /** Called once per launch from the splash. */
    public void markAppLaunched() {
        prefs.edit()
                .putInt("launch_count", getLaunchCount() + 1)
                .putInt("app_open_count", getAppOpenCount() + 1)
                .apply();
    }

    /**
     * Saves the running version; a version other than the saved one counts as one more install,
     * and as an install over an older version when one was saved before.
     */
    public void saveVersionInfo(int versionCode, String versionName, long time) {
        int lastCode = getLastVersionCode();
        SharedPreferences.Editor editor = prefs.edit();
        if (lastCode != versionCode) {
            editor.putInt("install_count", getInstallCount() + 1);
            editor.putBoolean("cover_install", lastCode != 0);
            editor.putLong("version_update_time", time);
        }
        editor.putInt("last_version_code", versionCode)
                .putString("last_version_name", versionName)
                .apply();
    }

    public boolean isCoverInstallMode() {
        return prefs.getBoolean("cover_install", false);
    }

    public boolean isInstallStateChanged(boolean newInstall) {
        return !prefs.contains("install_state") || prefs.getBoolean("install_state", false) != newInstall;
    }

    public void saveInstallState(boolean newInstall) {
        prefs.edit().putBoolean("install_state", newInstall).apply();
    }

    public void resetUpgradeFlags() {
        prefs.edit()
                .putBoolean("pending_upgrade_report", false)
                .putBoolean("need_upgrade_notify", false)
                .apply();
    }

    public boolean needsStartReport() {
        return prefs.getBoolean("pending_upgrade_report", false);
    }

    // ---- activation report

    public boolean shouldReportActivate() {
        return !prefs.getBoolean("activate_success", false);
    }

    public boolean needsActivateReport() {
        return shouldReportActivate() || shouldRetryActivate();
    }

    public void markActivateSuccess() {
        prefs.edit().putBoolean("activate_success", true).apply();
    }

    public void markActivateFailed() {
        prefs.edit().putBoolean("activate_success", false).putBoolean("activate_retry", true).apply();
    }

    // ---- login

    /** Whether a user is signed in (the account session's token). */
    public boolean isLoggedIn() {
        return AccountManager.getInstance().getSessionStore().isLoggedIn();
    }

    /** Drops the cached user data (after an upgrade), so it is loaded again. */
    public void resetLoginState() {
        prefs.edit().remove("user_cache").remove("user_extra_cache").apply();
    }

    // ---- counters

    public void increaseCollectCount() {
        prefs.edit().putInt("collect_count", getCollectCount() + 1).apply();
    }

    public void markCartCouponShown() {
        prefs.edit().putInt("cart_tip_shown_count", getCartTipShownCount() + 1).apply();
    }

    /** 1 while the detail guide has not been shown. */
    public int getDetailGuideState() {
        return prefs.getInt("detail_guide_state", 1);
    }

    public void markDetailGuideShown() {
        prefs.edit().putInt("detail_guide_state", 0).apply();
    }

    /** 1 until the first detail visit. */
    public int getDetailVisitFlag() {
        return prefs.getInt("detail_visit_flag", 1);
    }

    public void markDetailVisited() {
        prefs.edit().putInt("detail_visit_flag", 0).apply();
    }

    public void onQiyuLogout() {
        prefs.edit().remove("qiyu_feed_id").apply();
    }

    // ---- source of the launch (ad / scheme)

    public SourceData getSourceData() {
        String source = prefs.getString("source", "");
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        return new SourceData(source, prefs.getLong("source_time", 0L));
    }

    public void setSource(String source) {
        prefs.edit().putString("source", source).putLong("source_time", System.currentTimeMillis()).apply();
    }

    /** Saves the source (ad / scheme) the app was opened from, as SourceData's JSON. */
    public void save(String sourceJson) {
        try {
            JSONObject json = JSON.parseObject(sourceJson);
            if (json != null) {
                prefs.edit().putString("source", json.getString("source"))
                        .putLong("source_time", json.getLongValue("time")).apply();
            }
        } catch (Exception ignored) {
        }
    }

    // ---- records of what was shown

    /** Remembers a cart item the main page has tipped the user about. */
    public void recordItemId(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        LinkedHashSet<String> ids = new LinkedHashSet<>(prefs.getStringSet("cart_tip_item_ids", new LinkedHashSet<String>()));
        ids.add(itemId);
        prefs.edit().putStringSet("cart_tip_item_ids", ids).apply();
    }

    /** Remembers that a show-once oper has been shown. */
    public void recordShown(Oper oper) {
        if (oper == null) {
            return;
        }
        prefs.edit().putBoolean("oper_shown_" + oper.getElementId(), true).apply();
    }

    public boolean isShown(Oper oper) {
        return oper != null && prefs.getBoolean("oper_shown_" + oper.getElementId(), false);
    }

    /** The search word last shown in the home title bar. */
    public void saveHomeTitleWord(HomeTitleSearchRecWord word) {
        prefs.edit().putString("home_title_word", word == null ? "" : JSON.toJSONString(word)).apply();
    }

    // ---- push registration

    public boolean isPushRegIdReported(String channel, String regId) {
        return !TextUtils.isEmpty(regId) && regId.equals(prefs.getString("push_reg_id_" + channel, ""));
    }

    public void savePushRegId(String channel, String regId) {
        prefs.edit().putString("push_reg_id_" + channel, regId).apply();
    }

    public LinkedHashSet<PushReportResult> getPushReportResults() {
        LinkedHashSet<PushReportResult> results = new LinkedHashSet<>();
        String json = prefs.getString("push_report_results", "");
        if (TextUtils.isEmpty(json)) {
            return results;
        }
        try {
            List<PushReportResult> list = JSON.parseArray(json, PushReportResult.class);
            if (list != null) {
                results.addAll(list);
            }
        } catch (Exception ignored) {
        }
        return results;
    }

    public void savePushReportResult(PushReportResult result) {
        if (result == null) {
            return;
        }
        List<PushReportResult> list = new ArrayList<>(getPushReportResults());
        list.add(result);
        while (list.size() > MAX_PUSH_RESULTS) {
            list.remove(0);
        }
        prefs.edit().putString("push_report_results", JSON.toJSONString(list)).apply();
    }

    // ---- hotel choices

    /** The stay dates live in the hotel store, where the hotel pages read them. */
    public CalendarSelectDay getCalendarSelectDay() {
        return HotelLocalStore.getInstance(appContext).getDateConfig();
    }

    public void saveCalendarSelectDay(String json) {
        HotelLocalStore.getInstance(appContext).saveDateConfig(json);
    }

    public ArrayList<HotelHotWord> getHotelSearchHistory() {
        ArrayList<HotelHotWord> words = new ArrayList<>();
        String json = prefs.getString("hotel_search_history", "");
        if (TextUtils.isEmpty(json)) {
            return words;
        }
        try {
            List<HotelHotWord> list = JSON.parseArray(json, HotelHotWord.class);
            if (list != null) {
                words.addAll(list);
            }
        } catch (Exception ignored) {
        }
        return words;
    }

    public void saveHotelSearchHistory(List<HotelHotWord> words) {
        if (words == null || words.isEmpty()) {
            prefs.edit().remove("hotel_search_history").apply();
        } else {
            prefs.edit().putString("hotel_search_history", JSON.toJSONString(words)).apply();
        }
    }

    // ---- plain values

    public void setLastVisitTime(long time) {
        prefs.edit().putLong("last_visit_time", time).apply();
    }

    public String getApiBaseUrl() {
        return prefs.getString("api_base_url", "");
    }

    public void setApiBaseUrl(String value) {
        prefs.edit().putString("api_base_url", value).apply();
    }

    public long getLastBackgroundTime() {
        return prefs.getLong("last_background_time", 0L);
    }

    public void setLastBackgroundTime(long value) {
        prefs.edit().putLong("last_background_time", value).apply();
    }

    public String getSavedChannel() {
        return prefs.getString("saved_channel", "");
    }

    public void saveChannel(String value) {
        prefs.edit().putString("saved_channel", value).apply();
    }

    public int getReplaceAdPid() {
        return prefs.getInt("replace_ad_pid", 0);
    }

    public void setReplaceAdPid(int value) {
        prefs.edit().putInt("replace_ad_pid", value).apply();
    }

    public int getCartTipShownCount() {
        return prefs.getInt("cart_tip_shown_count", 0);
    }

    public String getLatitude() {
        return prefs.getString("latitude", "");
    }

    public void setLatitude(String value) {
        prefs.edit().putString("latitude", value).apply();
    }

    public String getLongitude() {
        return prefs.getString("longitude", "");
    }

    public void setLongitude(String value) {
        prefs.edit().putString("longitude", value).apply();
    }

    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public int getInstallCount() {
        return prefs.getInt("install_count", 0);
    }

    public boolean isNotificationTipShown() {
        return prefs.getBoolean("notification_tip_shown", false);
    }

    public void markNotificationTipShown() {
        prefs.edit().putBoolean("notification_tip_shown", true).apply();
    }

    public boolean isRateDialogShown() {
        return prefs.getBoolean("rate_dialog_shown", false);
    }

    public void markRateDialogShown() {
        prefs.edit().putBoolean("rate_dialog_shown", true).apply();
    }

    public void setExpiredCouponTipTime(long value) {
        prefs.edit().putLong("expired_coupon_tip_time", value).apply();
    }

    public void setMainTabVisible(boolean value) {
        prefs.edit().putBoolean("main_tab_visible", value).apply();
    }

    public void setLastSessionTime(long value) {
        prefs.edit().putLong("last_session_time", value).apply();
    }

    public boolean needReportInstall() {
        return prefs.getBoolean("need_report_install", true);
    }

    public void setNeedReportInstall(boolean value) {
        prefs.edit().putBoolean("need_report_install", value).apply();
    }

    public void setUserCache(String value) {
        prefs.edit().putString("user_cache", value).apply();
    }

    public void setUserExtraCache(String value) {
        prefs.edit().putString("user_extra_cache", value).apply();
    }

    public boolean skipStartPush() {
        return prefs.getBoolean("skip_start_push", false);
    }

    public int getCollectCount() {
        return prefs.getInt("collect_count", 0);
    }

    public long getStartTime() {
        return prefs.getLong("time_range_start", 0L);
    }

    public long getEndTime() {
        return prefs.getLong("time_range_end", 0L);
    }

    public void setActivateTime(long value) {
        prefs.edit().putLong("activate_time", value).apply();
    }

    public boolean shouldRetryActivate() {
        return prefs.getBoolean("activate_retry", false);
    }

    public void setActivateRetry(boolean value) {
        prefs.edit().putBoolean("activate_retry", value).apply();
    }

    public String getQaid() {
        return prefs.getString("qaid", "");
    }

    public void setQaid(String value) {
        prefs.edit().putString("qaid", value).apply();
    }

    public boolean isAgreementAccepted() {
        return prefs.getBoolean("privacy_agreed", false);
    }

    public void setAgreementAccepted() {
        prefs.edit().putBoolean("privacy_agreed", true).apply();
    }

    public boolean isPrivacyAgreed() {
        return prefs.getBoolean("privacy_agreed", false);
    }

    public void setPrivacyAgreed() {
        prefs.edit().putBoolean("privacy_agreed", true).apply();
    }

    public boolean isTwoInOneGuideShown() {
        return prefs.getBoolean("two_in_one_guide_shown", false);
    }

    public void setTwoInOneGuideShown() {
        prefs.edit().putBoolean("two_in_one_guide_shown", true).apply();
    }

    public boolean isCouponGuideShown() {
        return prefs.getBoolean("coupon_guide_shown", false);
    }

    public void setCouponGuideShown() {
        prefs.edit().putBoolean("coupon_guide_shown", true).apply();
    }

    public boolean isPlaceOrderGuideShown() {
        return prefs.getBoolean("place_order_guide_shown", false);
    }

    public void setPlaceOrderGuideShown() {
        prefs.edit().putBoolean("place_order_guide_shown", true).apply();
    }

    public int getShareGoldDialogCount() {
        return prefs.getInt("share_gold_dialog_count", 0);
    }

    public void setShareGoldDialogCount(int value) {
        prefs.edit().putInt("share_gold_dialog_count", value).apply();
    }

    public int getShareGoldDialogShowCount() {
        return prefs.getInt("share_gold_dialog_count", 0);
    }

    public void setShareGoldDialogShowCount(int value) {
        prefs.edit().putInt("share_gold_dialog_count", value).apply();
    }

    public String getAliFavMd5() {
        return prefs.getString("ali_fav_md5", "");
    }

    public void setAliFavMd5(String value) {
        prefs.edit().putString("ali_fav_md5", value).apply();
    }

    public void setLastLoadingShowTime(long value) {
        prefs.edit().putLong("last_loading_show_time", value).apply();
    }

    public boolean isMockEnabled() {
        return prefs.getBoolean("mock_enabled", false);
    }

    public void setMockEnabled(boolean value) {
        prefs.edit().putBoolean("mock_enabled", value).apply();
    }

    public boolean isMockUpDownEnabled() {
        return prefs.getBoolean("mock_up_down_enabled", false);
    }

    public void setMockUpDownEnabled(boolean value) {
        prefs.edit().putBoolean("mock_up_down_enabled", value).apply();
    }

    public int getMockPageIndex() {
        return prefs.getInt("mock_page_index", 0);
    }

    public void setMockPageIndex(int value) {
        prefs.edit().putInt("mock_page_index", value).apply();
    }

    public String getMockPageUrl() {
        return prefs.getString("mock_page_url", "");
    }

    public void setMockPageUrl(String value) {
        prefs.edit().putString("mock_page_url", value).apply();
    }

    public boolean isMockXinKeEnabled() {
        return prefs.getBoolean("mock_xinke_enabled", false);
    }

    public void setMockXinKeEnabled(boolean value) {
        prefs.edit().putBoolean("mock_xinke_enabled", value).apply();
    }

    public boolean isHitNewFeed() {
        return prefs.getBoolean("hit_new_feed", false);
    }

    public void setHitNewFeed(boolean value) {
        prefs.edit().putBoolean("hit_new_feed", value).apply();
    }

    public String getSearchHistoryJson() {
        return prefs.getString("search_history", "");
    }

    public void setSearchHistoryJson(String value) {
        prefs.edit().putString("search_history", value).apply();
    }

    public void setSearchHistory(String value) {
        prefs.edit().putString("search_history", value).apply();
    }

    public boolean isHistoryDisplayQueryCorrected() {
        return prefs.getBoolean("history_display_query_corrected", false);
    }

    public String getFeedStId() {
        return prefs.getString("feed_st_id", "");
    }

    public void setFeedStId(String value) {
        prefs.edit().putString("feed_st_id", value).apply();
    }

    public boolean isCouponTypeEnabled() {
        return prefs.getBoolean("coupon_type_enabled", false);
    }

    public void setLastRefreshTime(long value) {
        prefs.edit().putLong("last_refresh_time", value).apply();
    }

    public String getEditorDisplayHotWords() {
        return prefs.getString("editor_display_hot_words", "");
    }

    public void setEditorDisplayHotWords(String value) {
        prefs.edit().putString("editor_display_hot_words", value).apply();
    }

    public boolean isBigFreeGuideShown() {
        return prefs.getBoolean("big_free_guide_shown", false);
    }

    public void setBigFreeGuideShown(boolean value) {
        prefs.edit().putBoolean("big_free_guide_shown", value).apply();
    }

    public boolean isNewManGuideShown() {
        return prefs.getBoolean("new_man_guide_shown", false);
    }

    public void setNewManGuideShown(boolean value) {
        prefs.edit().putBoolean("new_man_guide_shown", value).apply();
    }

    /** The free-order guide of type 2 (see FreeGuideDialog); no page reads it back yet. */
    public void setFreeGuideShown(boolean value) {
        prefs.edit().putBoolean("free_guide_shown", value).apply();
    }

    public boolean isPushTipClosed() {
        return prefs.getBoolean("push_tip_closed", false);
    }

    public void markPushTipClosed() {
        prefs.edit().putBoolean("push_tip_closed", true).apply();
    }

    public String getOrderAccountInfo() {
        return prefs.getString("order_account_info", "");
    }

    public void setOrderAccountInfo(String value) {
        prefs.edit().putString("order_account_info", value).apply();
    }

    public boolean isCollectGuideShown() {
        return prefs.getBoolean("collect_guide_shown", false);
    }

    public void showCollectGuide() {
        prefs.edit().putBoolean("collect_guide_shown", true).apply();
    }

    public String getQiyuFeedId() {
        return prefs.getString("qiyu_feed_id", "");
    }

    public void setQiyuFeedId(String value) {
        prefs.edit().putString("qiyu_feed_id", value).apply();
    }

    public int getServerEnvironment() {
        return prefs.getInt("server_environment", 3);
    }

    public void setServerEnvironment(int value) {
        prefs.edit().putInt("server_environment", value).apply();
    }

    public boolean isRealTimeLogDebugEnabled() {
        return prefs.getBoolean("real_time_log_debug", false);
    }

    public void setRealTimeLogDebugEnabled(boolean value) {
        prefs.edit().putBoolean("real_time_log_debug", value).apply();
    }

    public void setExitDialogShown(boolean value) {
        prefs.edit().putBoolean("exit_dialog_shown", value).apply();
    }

    public int getAppOpenCount() {
        return prefs.getInt("app_open_count", 0);
    }

    public void setAppOpenCount(int value) {
        prefs.edit().putInt("app_open_count", value).apply();
    }

    public String getLocalAdChannelName() {
        return prefs.getString("local_ad_channel_name", "");
    }

    public void setLocalAdChannelName(String value) {
        prefs.edit().putString("local_ad_channel_name", value).apply();
    }

    public int getChannelId() {
        return prefs.getInt("channel_id", 0);
    }

    public void setChannelId(int value) {
        prefs.edit().putInt("channel_id", value).apply();
    }

    public void setNeedUpgradeNotify(boolean value) {
        prefs.edit().putBoolean("need_upgrade_notify", value).apply();
    }

    public void setPendingUpgradeReport(boolean value) {
        prefs.edit().putBoolean("pending_upgrade_report", value).apply();
    }

    public int getLastVersionCode() {
        return prefs.getInt("last_version_code", 0);
    }

    public String getLastVersionName() {
        return prefs.getString("last_version_name", "");
    }

    public long getFirstLaunchTime() {
        return prefs.getLong("first_launch_time", 0L);
    }

    public void setFirstLaunchTime(long value) {
        prefs.edit().putLong("first_launch_time", value).apply();
    }

    public boolean isSwitchPlatformGuideEnable() {
        return prefs.getBoolean("switch_platform_guide", true);
    }

    public void setSwitchPlatformGuideEnable(boolean value) {
        prefs.edit().putBoolean("switch_platform_guide", value).apply();
    }

    public boolean isGuideVideoWatched() {
        return prefs.getBoolean("guide_video_watched", false);
    }

    public void setGuideVideoWatched(boolean value) {
        prefs.edit().putBoolean("guide_video_watched", value).apply();
    }

    public boolean isCountEntryHidden() {
        return prefs.getBoolean("count_entry_hidden", false);
    }

    public int getPushSwitchState() {
        return prefs.getInt("push_switch_state", 0);
    }

    public void setPushSwitchState(int value) {
        prefs.edit().putInt("push_switch_state", value).apply();
    }

    public boolean isPushEnabled() {
        return prefs.getBoolean("push_enabled", true);
    }

    public void setPushEnabled(boolean value) {
        prefs.edit().putBoolean("push_enabled", value).apply();
    }
}
