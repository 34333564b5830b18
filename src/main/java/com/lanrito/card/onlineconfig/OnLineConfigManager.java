/*
 * Caches the server's app-init configuration in one private Android preference file and serves it
 * back through typed getters with local defaults. A single instance is created by getInstance and
 * dropped by release. refresh starts an HTTP request unless one is running. On success,
 * saveOnLineConfig writes about two hundred values through one editor and commits them together,
 * and checkClipboardRedbag may start a second request that fills an empty clipboard. The getters
 * read the file on each call, except for three lists (forbidden schemes, cold URLs and injected
 * scripts), which are parsed once and then cached in fields.
 */
package com.lanrito.card.onlineconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.graymanager.bean.AppUpdate;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.FlagHolder;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.onlineconfig.bean.DebugTestConfig;
import com.lanrito.card.onlineconfig.bean.DislikeDef;
import com.lanrito.card.onlineconfig.bean.InjectJser;
import com.lanrito.card.onlineconfig.bean.MicroVideoConfig;
import com.lanrito.card.onlineconfig.bean.NewUserSystem;
import com.lanrito.card.onlineconfig.bean.OnLineConfig;
import com.lanrito.card.onlineconfig.bean.ShareMkIdConfig;
import com.lanrito.card.page.product.controller.redbag.bean.RedbagConfig;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogReporter;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线参数管理器，负责缓存在线参数
 */
public class OnLineConfigManager {

    /**
     * The one shared instance; getInstance creates it, and release clears it after stopping any
     * running request.
     */
    private static OnLineConfigManager instance;
    /**
     * Backing store for every cached value, bound to the "onLineConfig" preference file of the
     * context given at construction.
     */
    private PreferenceHelper prefs;
    /**
     * The running app-init request, or null. The callbacks set it back to null when they finish,
     * and isRequesting uses that null to let refresh start again.
     */
    private HttpRequestTask configTask;
    /**
     * Instance field initializers run before the constructor body, so this key and the other key
     * fields further down are set before saveOnLineConfig can use them.
     */
    private final String activeTipsKey = "app_active_tips";
    private String userAgreementKey = "card_user_agreement";
    private String privacyAgreementKey = "card_privacy_agreement";

    /**
     * Private so that getInstance stays the only way to create the manager.
     */
    private OnLineConfigManager(Context context) {
        prefs = new PreferenceHelper(context, "onLineConfig");
    }

    /**
     * Stops any running request and clears the flag that caches the forbidden-scheme list, so the
     * list is read from storage again. coldExUrlsLoaded and injectJsers are not reset here.
     */
    private void resetState() {
        cancelRequest();
        forbidSchemesLoaded = false;
    }

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument until release clears it.
     */
    public static OnLineConfigManager getInstance(Context context) {
        if (instance == null)
            instance = new OnLineConfigManager(context);
        return instance;
    }

    /**
     * After release, the next getInstance builds a new manager bound to the context passed at that
     * time.
     */
    public static void release() {
        if (instance != null) {
            instance.resetState();
            instance = null;
        }
    }

    /**
     * A second call while a request is running does nothing. The first response is the one that
     * gets saved.
     */
    public void refresh() {
        if (!isRequesting())
            requestOnLineConfig();
    }

    /**
     * 请求在线配置
     */
    private void requestOnLineConfig() {
        long startTime = SystemClock.elapsedRealtime();
        // The app is marked as having asked for its config before the request is sent, so the flag
        // is set even if the request fails.
        CpApp.getApp().setOnlineConfigRequested(true);
        configTask = new HttpRequestTask();
        configTask.setRequest(OperateApi.getAppInit());
        // The callback is typed to OnLineConfig, so onTaskResult receives the response already
        // mapped to that bean.
        configTask.setCallback(new TaskCallback<OnLineConfig>(OnLineConfig.class) {

            @Override
            public void onTaskResult(OnLineConfig result) {
                onConfigLoaded(result);
            }

            // Saves first and then looks at the clipboard, so the stored config is written before
            // any red bag request starts. Clearing configTask last lets refresh run again.
            public void onConfigLoaded(OnLineConfig result) {
                if (Log2.isEnabled()) {
                    Log2.logDebug(getClassTag(), "online config success");
                }
                saveOnLineConfig(result);
                checkClipboardRedbag(result);
                configTask = null;
            }

            // A failure keeps the values already stored, and the getters keep returning them or
            // their defaults. Clearing configTask allows a later refresh to retry.
            @Override
            public void onTaskFailed(int errCode, String msg) {
                if (Log2.isEnabled()) {
                    Log2.logDebug(getClassTag(), "online config failed " + msg);
                }
                configTask = null;
            }
        });
        configTask.execute();
    }

    /**
     * Runs only when the server sets clipboard_redbag_switch to exactly 1 and the clipboard holds
     * no text. For example, a switch of 0, or any copied text, means no request is made.
     */
    private void checkClipboardRedbag(OnLineConfig result) {
        if (result != null && result.getClipboard_redbag_switch() == 1) { // 配置为开启时
            String content = ClipboardHelper.getText2(CardApp.getAppContext());
            if (StringUtils.isEmpty(content)) { // 剪贴板为空则请求数据
                requestRedbagConfig();
            }
        }
    }

    /**
     * Fetches a JSON object and, when it has a "redbag" member, copies that member's string form
     * to the clipboard. A failed request is ignored.
     */
    private void requestRedbagConfig() {
        long startTime = SystemClock.elapsedRealtime();
        HttpRequestTask task = new HttpRequestTask();
        task.setRequest(OperateApi.getRedbag());
        task.setCallback(new TaskCallback<JSONObject>(JSONObject.class) {
            public void onRedbagLoaded(JSONObject result) {
                // A null response leaves the clipboard as it is.
                if (result == null) return;
                Object redbag = result.get("redbag");
                if (redbag != null) {
                    // The clipboard is checked again after the response arrives, because text
                    // copied while the request was running must not be overwritten.
                    String clipboard = ClipboardHelper.getText2(CardApp.getAppContext());
                    if (StringUtils.isEmpty(clipboard)) {
                        // String.valueOf turns a non-string member, such as a number or a nested
                        // object, into text before it is copied.
                        ClipboardHelper.setText(CardApp.getAppContext(), String.valueOf(redbag));
                    }
                }
            }

            @Override
            public void onTaskResult(JSONObject result) {
                onRedbagLoaded(result);
            }

            @Override
            public void onTaskFailed(int errCode, String msg) {
            }
        });
        task.execute();
    }

    /**
     * Copies each config field under its preference key, using one editor and one commit at the
     * end, so readers see either the old set or the new set. A null config writes nothing. With
     * Android editors, putString with a null value removes the key, so a field the server leaves
     * out makes its getter return the local default.
     */
    private void saveOnLineConfig(OnLineConfig config) {
        if (config == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(activeTipsKey, config.getCard_app_activation_tips());
        // When the server sends no debug config, a default DebugTestConfig is saved instead, so
        // the two debug keys are overwritten rather than kept from an earlier response.
        saveDebugTestConfig(editor, config.getDebug_test_config());
        editor.putString("cs_chat_list_faq_url", config.getNj_use_guide_url());
        editor.putString("app_share_title", config.getNj_app_share_title());
        editor.putString("app_share_desc", config.getNj_app_share_desc());
        editor.putString("app_share_url", config.getNj_app_share_url());
        editor.putString("app_share_pic", config.getNj_app_share_pic());
        editor.putString("ali_cart_url", config.getTao_cart_url());
        editor.putString("ali_cart_url_v3", config.getTao_cart_url_v3());
        editor.putString("ali_order_url", config.getTao_order_url());
        editor.putString("ali_fav_url", config.getTao_collect_url());
        // The "splash_*" keys store the three splash values exactly as they come from the config.
        editor.putBoolean("splash_today", config.is_today());
        editor.putString("splash_users", config.getApply_users());
        editor.putString("splash_amount", config.getApply_amount());
        editor.putInt("collect_data", config.getOpen_collect_data());
        editor.putInt("collect_apply", config.getOpen_coupon_apply());
        editor.putInt("collect_order", config.getOpen_order());
        editor.putString("coupon_detail_script_url", config.getCoupon_detail_script_url());
        editor.putString("papa_url", config.getPapa());
        // An update record is saved only when the server enables updates. saveAppUpdate commits
        // through its own editor right away, before the main commit at the end of this method.
        if (config.isAndroid_update_enable()) {
            AppUpdate update = new AppUpdate();
            update.setUpdate_url(config.getAndroid_update_url());
            update.setUpdate_version(config.getAndroid_last_version());
            update.setUpdate_message(config.getAndroid_update_message());
            update.setUpdate_type(config.getAndroid_update_type());
            saveAppUpdate(update);
        }

        editor.putLong("coupon_count", config.getCoupon_count());
        editor.putString("seek_coupon_url", config.getSeek_coupon_url());
        editor.putString("media_text", config.getMedia_text());
        editor.putString("media_url", config.getMedia_url());
        editor.putInt("baichuan_open_type_v7", config.getTaobao_baichuan_type_v7());
        // Both "apply_type" and "apply_type_v2" (written further down) store the same
        // getCoupon_apply_type_v2 value.
        editor.putInt("apply_type", config.getCoupon_apply_type_v2());
        editor.putString("refresh_time", config.getCoupon_data_refresh_time());
        editor.putBoolean("red_bag", config.is_show_red_bag());
        editor.putString("red_bag_url", config.getApply_redpacket_url());
        editor.putString("red_bag_rule", config.getRedpacket_rule_url());
        editor.putInt("notification_check_frequency", config.getNotification_check_frequency());
        editor.putLong("refresh_time_v2", config.getCoupon_data_refresh_time_v2());
        editor.putInt("home_actevent_split", config.getHome_actevent_split());

        editor.putString("main_user_benefit", config.getIntegral_mall());
        editor.putString("redbag_url", config.getInfo_redbag_url());
        editor.putString("invite_redbag_url_v2", config.getInvite_redbag_url_v2());
        editor.putInt("apply_type_v2", config.getCoupon_apply_type_v2());
        editor.putInt("collect_tb_home_v2", config.getAndroid_collect_tb_v2());
        editor.putString("encode_device_id", config.getEncode_device_id());
        editor.putBoolean("info_page_need_login", config.isInfo_page_need_login());
        editor.putInt("app_open_comment", config.getAndroid_open_count_comment());
        editor.putInt("info_push_need_daemon", config.getPush_daemon_test_type());
        editor.putInt("market_channel_merge_analysis_type", config.getMarket_channel_merge_analysis_type());
        editor.putInt("shuzilm_test_type", config.getShuzilm_test_type());
        editor.putString("tb_install_msg", config.getUser_tb_installed_msg());
        editor.putString("tb_no_install_msg", config.getUser_tb_no_install_msg());
        editor.putString("tb_msg_link", config.getUser_tb_link());
        editor.putString("cash_redbag_url", config.getCash_redbag_url());
        editor.putString("shopping_redbag_url", config.getShopping_redbag_url());
        editor.putString("wx_auth_title", config.getWx_auth_title());
        editor.putString("wx_auth_description", config.getWx_auth_description());
        editor.putInt("close_privacy_dialog_login", config.getClose_privacy_dialog_login());
        editor.putInt("open_replace_ad_pid", config.getOpen_replace_ad_pid());
        editor.putString("app_share_host", config.getNj_app_share_host()); // nj app share

        // When the config has no share ids, the six share_mkid keys keep their earlier values.
        saveShareMkIdConfig(editor, config.getShare_mkid_config());
        editor.putString("ali_footprint_url", config.getTao_footprint_url());
        editor.putString("ali_info_url", config.getTao_info_url());
        editor.putString("papa_url_a", config.getPapa_a());
        editor.putInt("ali_web_permission", config.getAli_web_permission());
        // FlagHolder is updated as soon as this line runs, even though the matching preference
        // only takes effect at the commit at the end of the method.
        FlagHolder.setEnabled(config.getAli_web_permission() == 1);
        // Stores the dislike list as JSON, or a default DislikeDef when the server sends fewer
        // than two entries. For example, one entry gives the default.
        editor.putString("dislike", buildDislikeJson(config)); // dislike数据少于两项时，使用本地默认
        editor.putInt("ali_cart_find_enable", config.getCart_find_enable());
        editor.putInt("intercept_adr_papa", config.getIntercept_adr_papa());
        editor.putInt("intercept_adr_auto", config.getIntercept_adr_auto());
        editor.putInt("open_redpoint", config.getOpen_redpoint());

        editor.putString("faq_url", config.getFaq_url());
        // The injected-script list is stored as JSON. getInjectJs keeps its own parsed copy and
        // does not re-read this key once that copy is set.
        saveInjectJsList(editor, config.getH5_inject_js());
        editor.putString("home_save_money_guide_url", config.getHome_save_money_guide_url());

        editor.putInt("umeng_log_persistent", config.getIs_persistent_log());
        editor.putInt("redpoint_max_count", config.getRedpoint_max_count());
        editor.putLong("redpoint_delay_time", config.getRedpoint_delay_time());
        editor.putString("notify_alert_pic", config.getNotify_alert_pic());
        editor.putString("notify_alert_title", config.getNotify_alert_title());

        editor.putString("fanli_red_bag_statement_url", config.getFanli_red_packet_statement_url());
        editor.putString("bind_phone_fanli_amount", config.getBind_phone_fanli_amount());

        editor.putInt("key_search_pop_enable", config.getIs_search_pop_enable());
        // Takes the same value for "KEY_ping_back_log_enable" as the config's ping_back_log_enable
        // field; the key's mixed case is part of the stored name.
        editor.putInt("KEY_ping_back_log_enable",config.getPing_back_log_enable());
        editor.putInt("baichuan_h5_js_enable",config.getBaichuan_h5_js_enable());
        editor.putString("sq_coin_url",config.getIntegral_sqcoin_url());
        editor.putString("invite_pattern_code", config.getInvite_code_pattern());

        //本地开关 线上配置同步
        editor.putInt("page_slide_back_enable", config.getIs_page_slideback_enable()); // 页面是否允许右滑返回

        editor.putString("assist_rebate_url", config.getAssist_rebate_url());
        editor.putString("ali_nickname_url", config.getTao_nickname_url());
        editor.putString("cpc_js_url", config.getPapa_b());

        // This may commit new_user_system through its own editor, and it may put a flag on this
        // editor to be committed at the end.
        saveNewUserSystemFlags(config, editor);

        editor.putString("cart_tab_right_question", config.getCartTabRightQuestion());
        editor.putString("cart_login_placeholder", config.getCart_login_placeholder());
        editor.putString("fav_login_placeholder", config.getCollect_login_placeholder());
        editor.putString("tb_home_url", config.getTb_home_url());
        editor.putString("papa_c_js", config.getPapa_c());
        editor.putInt("request_rank_list", config.getRequest_rank_list());
        // Saves true only when the server value is exactly 1. Any other value, such as 0 or 2,
        // saves false.
        editor.putBoolean("key_coupon_detail_customer_service", config.getKey_coupon_detail_customer_service() != 1 ? false : true);
        editor.putString("cate_rank_jump_url", config.getCate_rank_jump_url());
        editor.putString("hseckill_channel_jump_url", config.getHseckill_channel_jump_url());
        editor.putString("rebate_document", config.getRebate_document());
        editor.putString("load_js_add_to_cart", config.getPapa_d());
        // A null or empty scheme list is stored as "[]", so getForbidSchemes always has a JSON
        // array to parse. The cached list in forbidSchemes is not refreshed by this save.
        editor.putString("forbid_scheme", !ListUtils.isEmpty(config.getNo_allowed_thirdpart_schemes()) ? JsonUtils.toJsonString(config.getNo_allowed_thirdpart_schemes()) : "[]");
        editor.putString("logistics_js", config.getPapa_e());
        editor.putString("order_js", config.getPapa_f());
        editor.putString("cart_rule", config.getCart_find_coupon_tips_url());

        editor.putString("user_center_header_pic", config.getUser_center_header_pic());

        editor.putString("papa_g", config.getPapa_g());
        editor.putString("papa_h", config.getPapa_h());
        editor.putString("papa_i", config.getPapa_i());
        editor.putString("tb_u_reg", config.getTb_u_reg());
        editor.putString("tb_p_reg", config.getTb_p_reg());
        editor.putString("tb_o_reg", config.getTb_o_reg());
        editor.putString("tb_opay_reg", config.getTb_pay_reg());
        editor.putInt("key_cart_visible_switch", config.getKey_cart_visible_switch());
        editor.putInt("key_collect_visible_switch", config.getKey_collect_visible_switch());
        editor.putInt("status_bar_switch", config.getKey_app_status_bar_switch());
        editor.putString("papa_g_g", config.getPapa_g_g());
        editor.putString("papa_g_h", config.getPapa_g_h());
        editor.putString("papa_g_i", config.getPapa_g_i());
        editor.putString("papa_g_j", config.getPapa_g_j());
        editor.putString("allow_login", config.getTb_l_reg());
        editor.putInt("order_days", config.getOrder_days());
        editor.putString("cart_all_js", config.getPapa_j());
        editor.putString("cart_all_js_v3", config.getPapa_k());
        editor.putInt("nj_detail_comment_switch", config.getNj_detail_comment_switch());
        editor.putString("user_cancellation_agreement", config.getUser_cancellation_agreement_url());
        editor.putString("noification_check_stategy", config.getNotification_check_strategy());
        editor.putInt("is_real_time_support", config.getIs_real_time_support());
        editor.putString("nj_view_more_coupons_url", config.getNj_view_more_coupons_url());
        editor.putLong("ab_bg_refresh_minute_interval", config.getAb_bg_refresh_minute_interval());
        editor.putString("title_search_guide_video", config.getTitle_search_guide_video());
        editor.putString("title_search_guide_video_img", config.getTitle_search_guide_video_img());
        editor.putString("ali_footprint_url_tbt", config.getTao_footertrace_url());
        editor.putString("ali_footprint_url_tbt_js_v3", config.getPapa_o());
        editor.putString("taobao_apk_download_url",config.getTaobao_apk_download_url());
        // Same rule as forbid_scheme: no URLs are stored as "[]". A list already loaded by
        // getColdExUrls stays cached.
        editor.putString("cold_ex_urls", !ListUtils.isEmpty(config.getEx_urls()) ? JsonUtils.toJsonString(config.getEx_urls()) : "[]");
        editor.putInt("http_network_monitor_enable", config.getIs_network_monitor_enabled());
        editor.putString("special_benefits", config.getKey_special_benefits_url());
        editor.putInt("detail_order_rebate_check_interval_second", config.getNj_redpacket_polling_time());
        editor.putString("detail_order_no_rebate_manual_check_url", config.getNj_redpacket_polling_manual_check_url());
        if (Log2.isEnabled()) {
            Log2.logDebug("AuthDialog", "OnLineConfigMgr executeTbOauthHttpTask : " + config.getIs_specialtmallcase_for_authdialog());
        }
        // A nonzero value here makes isSpecialTmallCaseForAuthDialog return true.
        editor.putInt("is_specialtmallcase_for_authdialog", config.getIs_specialtmallcase_for_authdialog());
        editor.putString("zq", config.getZq());
        editor.putInt("susliks_task_count", config.getSusliks_task_count());
        editor.putInt("susliks_task_upload_count", config.getSusliks_task_upload_count());
        editor.putString("nj_code_reg", config.getNjCodeReg());
        editor.putString("dl_url", config.getDlurl());
        editor.putString("get_up_js", config.getGetupjs());
        editor.putString("set_up_js", config.getSetupjs());
        editor.putString("cout_js", config.getCoutjs());
        editor.putString("nj_product_detail_loading", config.getNj_product_detail_loading());
        editor.putString("subsidy", config.getSubsidy());
        editor.putString("bind_phone_voice_dialog_desc", config.getBind_phone_voice_dialog_desc());
        editor.putString("new_user_lead_receive_awards_url", config.getNew_user_lead_receive_awards_url());
        editor.putString("jddocker_login", config.getJddocker_login());
        editor.putInt("argus_log_switch", config.getArgus_log_switch());
        editor.putInt("tower_log_switch", config.getTower_log_switch());
        editor.putLong("tb_valid_time", config.getTb_valid_time());
        // A null micro-video config leaves both micro_video keys as they were.
        saveMicroVideoConfig(editor, config.getMicro_video());
        // The keys used from here on are instance fields declared further down. Their initializers
        // have already run, as noted above.
        editor.putString(privacyAgreeTitleKey, config.getPrivacy_agree_title());
        editor.putBoolean(needJgqGuideKey, config.isNeed_jgq_guide());
        editor.putString(userNotificationTextKey, config.getUser_notification_text());
        editor.putString(userNotificationSwitchTextKey, config.getUser_notification_switch_text());
        editor.putString(bindPhoneVipDescKey,config.getBind_phone_vip_desc());
        editor.putString(dockLoginMsgKey,config.getDock_login_msg());
        editor.putString(dockLoginBtnKey,config.getDock_login_btn());
        editor.putString(dockBindMsgKey,config.getDock_bind_msg());
        editor.putString(dockBindBtnKey,config.getDock_bind_btn());
        editor.putString(dockUrlKey,config.getDock_url());
        editor.putString(myTbOrderKey,config.getMy_tb_order());
        editor.putString(myAllOrderKey,config.getMy_all_order());
        editor.putString(toBeReceivedKey,config.getTo_be_received());
        editor.putString(toBeSentKey,config.getTo_be_sent());
        editor.putString(toBePayedKey,config.getTo_be_payed());
        editor.putString("tb_hd",config.getTb_hd());
        editor.putString("taobao_oauth_url",config.getNj_taobao_oauth_url());
        editor.putInt("open_vip",config.getOpen_vip());
        editor.putInt("reward_load_time_out",config.getReward_load_time_out());
        editor.putString(collectEmptyUrlKey,config.getCollect_empty_url());
        editor.putInt(tbExcludeUseItemIdKey,config.getTb_exclude_use_itemid());
        editor.putString(cardAppHomeH5UrlKey,config.getCard_app_home_h5_url());
        editor.putString(cardAppOrderQueryH5UrlKey,config.getCard_app_order_query_h5_url());
        editor.putString(cardAppPrivacyH5UrlKey,config.getCard_app_privacy_h5_url());
        editor.putString(cardAppApplyImmediatelyH5UrlKey,config.getCard_app_apply_immediately_h5_url());

        //card new user
        editor.putString(ucUserOrderKey,config.getUc_user_order());
        editor.putString(ucUserTotalCoinKey,config.getUc_user_total_coin());
        editor.putString(ucCanExchangeKey,config.getUc_can_exchange());
        editor.putString(ucAlreadyCreditKey,config.getUc_already_credit());
        editor.putString(ucReadyCreditKey,config.getUc_ready_credit());
        // userAgreementKey and privacyAgreementKey are plain, non-final fields, so any
        // reassignment of them changes where both the saves and the getters read and write.
        editor.putString(userAgreementKey,config.getCard_user_agreement());
        editor.putString(privacyAgreementKey,config.getCard_privacy_agreement());
        editor.putInt("sns_captcha",config.getNj_sns_captcha());
        editor.putString(showLookBtnInLoginKey,config.getShow_lookbtn_in_login());
        editor.putString(njHomeSearchBarRightTitleKey, config.getNj_home_search_bar_right_title());

        // login style
        editor.putInt("login_style", config.getLoginStyle());
        editor.putString("login_banner_url", config.getLoginBannerImageUrl());
        editor.putString("login_oper_url", config.getLoginOperImageUrl());
        // commit writes synchronously on the calling thread and only returns once the write is
        // done.
        editor.commit();
    }

    /**
     * Does nothing when there is no new_user_system block. Otherwise it saves the block as JSON
     * and, when has_used_title_search is 1, stores 1 and posts a real-time "used_longquery" event.
     * A server value of 0 never clears a 1 that is already stored.
     */
    private void saveNewUserSystemFlags(OnLineConfig config, SharedPreferences.Editor editor) {
        if (config.getNew_user_system() == null || editor == null)
            return;

        saveNewUserSystem(config.getNew_user_system());
        if(config.getNew_user_system().getHas_used_title_search() == 1) {
            editor.putInt(hasUsedTitleSearch, 1);
            // The event is posted on every save where the server reports 1, not only the first
            // time.
            RealTimeLogReporter.untilDone().addEvent("used_longquery", "1").post();
        }

    }

    /**
     * A task that exists but has finished does not count as requesting, so refresh can replace it.
     */
    private boolean isRequesting() {
        return configTask != null && configTask.isRunning();
    }

    /**
     * Cancels only a running task, but always drops the reference, so a finished task is also
     * released.
     */
    private void cancelRequest() {
        if (configTask != null && configTask.isRunning())
            configTask.cancelRequest();

        configTask = null;
    }

    private final String appUpdateKey = "app_update_new";

    /**
     * Saves the update record as JSON under appUpdateKey and commits it at once. A null update is
     * replaced by an empty AppUpdate, so the key is always overwritten.
     */
    public void saveAppUpdate(AppUpdate update) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (update == null)
            update = new AppUpdate();
        // toJson turns a failed serialization into "", so a bad record stores an empty string
        // instead of throwing.
        editor.putString(appUpdateKey, toJson(update));
        editor.commit();
    }

    private void saveDebugTestConfig(SharedPreferences.Editor editor, DebugTestConfig config) {
        if (config == null)
            config = new DebugTestConfig();
        editor.putString("debug_test_device_id", config.getDevice_id());
        editor.putString("debug_test_taobao_user_id", config.getTaobao_user_id());
    }

    /**
     * Unlike saveDebugTestConfig, a missing config writes nothing here, so earlier share ids stay
     * in place.
     */
    private void saveShareMkIdConfig(SharedPreferences.Editor editor, ShareMkIdConfig config) {
        if (editor == null || config == null) return;

        editor.putString("share_mkid_wx_friend", config.getWx_friend());
        editor.putString("share_mkid_wx_friend_quan", config.getWx_friend_quan());
        editor.putString("share_mkid_qq_friend", config.getQq_friend());
        editor.putString("share_mkid_qq_zone", config.getQq_zone());
        editor.putString("share_mkid_sina_weibo", config.getSina_weibo());
        editor.putString("share_mkid_copy_link", config.getCopy_link());
    }

    /**
     * An empty or null list is stored as "". toJson also gives "" when serialization fails, and
     * getInjectJs treats "" as an empty list.
     */
    private void saveInjectJsList(SharedPreferences.Editor editor, List<InjectJser> injectLst) {
        if (ListUtils.isEmpty(injectLst)) {
            editor.putString("web_inject_js_list", "");
        } else {
            editor.putString("web_inject_js_list", toJson(injectLst));
        }
    }

    /**
     * Public, and it commits on its own, so it can be called outside a full config save. A null
     * value stores "" under "new_user_system".
     */
    public void saveNewUserSystem(NewUserSystem newUserSystem) {
        SharedPreferences.Editor editor = prefs.edit();

        if (newUserSystem == null) {
            editor.putString("new_user_system", "");
        } else {
            // Calls fastjson directly, not through toJson, so a serialization error is thrown to
            // the caller instead of being replaced by "".
            editor.putString("new_user_system", JSON.toJSONString(newUserSystem));
        }

        editor.commit();
    }

    /**
     * Keys that saveMicroVideoConfig writes.
     */
    private String microVideoH5UrlKey = "micro_video_h5_url";
    private String microVideoCircleSecondKey = "micro_video_circle_second";

    /**
     * Writes the H5 URL and the loop length, in seconds, only when both the editor and the config
     * are present.
     */
    private void saveMicroVideoConfig(SharedPreferences.Editor editor, MicroVideoConfig microVideo) {
        if (editor == null || microVideo == null) return;

        editor.putString(microVideoH5UrlKey, microVideo.getH5_url());
        editor.putInt(microVideoCircleSecondKey, microVideo.getCircle_second());
    }

    /**
     * 通知检查策略
     */
    public String getNotificationCheckStrategy() {
        return prefs.getString("noification_check_stategy", "");
    }

    /**
     * 获取 是否隐藏 状态栏 轮播 UI 的开关
     */
    public boolean isStatusBarSwitchOn() {
        // Absent or any value other than 1 means off.
        return prefs.getInt("status_bar_switch") == 1;
    }

    /**
     * 是否允许右滑返回
     */
    public boolean isPageSlideBackEnabled() {
        // Mirrors the server's page_slide_back_enable value; only 1 enables slide-back.
        return prefs.getInt("page_slide_back_enable") == 1;
    }

    /**
     * 默认 空
     */
    public String getAppShareHost() {
        return prefs.getString("app_share_host", "");
    }

    ///////BEGIN////////// base properties

    /**
     * 是否开启shuzilm检测
     * 0:不开启；1:开启(默认)
     */
    public boolean isShuzilmEnabled() {
        // Defaults to enabled: an absent key reads as 1, and only a stored value other than 1
        // disables the check.
        return prefs.getInt("shuzilm_test_type", 1) == 1;
    }

    /**
     * 消息列表中的faq链接
     */
    public String getCsChatListFaqUrl() {
        return prefs.getString("cs_chat_list_faq_url", "https://landing.example/operation/landing/311/?type=1");
    }

    /**
     * Returns the installed app's version name, read from the package info. It does not read the
     * preference store.
     */
    public String getChannel() {
        return AppInfoUtils.getVersionName(CardApp.getAppContext());
    }

    public String getAppShareDesc() {
        return prefs.getString("app_share_desc", "");
    }

    public String getAppShareUrl() {
        return prefs.getString("app_share_url", "");
    }

    public String getAppSharePic() {
        return prefs.getString("app_share_pic", "");
    }

    ///////END////////// base properties


    ///////BEGIN////////// web

    public String getPapaUrl() {
        // Stored URL of the "papa" script, or the bundled default when the server never sent one.
        return prefs.getString("papa_url", "https://static.example/webviewjs/civ2.js");
    }

    public String getAliCartUrl() {
        return prefs.getString("ali_cart_url", "https://h5.m.taobao.com/mlapp/cart.html");
    }

    public String getAliCartUrlV3() {
        return prefs.getString("ali_cart_url_v3", "https://main.m.taobao.com/cart/index.html");
    }

    public String getAliOrderUrl() {
        return prefs.getString("ali_order_url", "https://h5.m.taobao.com/mlapp/olist.html");
    }

    public String getAliFavUrl() {
        return prefs.getString("ali_fav_url", "https://h5.m.taobao.com/fav/index.htm");
    }

    ///////END////////// web


    ///////BEGIN////////// for cart & fav

    public boolean isBaichuanEnabled() {
        // The default open type is 3, so this returns false until the server stores exactly 1.
        return getBaichuanOpenType() == 1;
    }

    public boolean isCollectApplyEnabled() {
        return prefs.getInt("collect_apply", 0) == 1;
    }

    public boolean isCollectOrderEnabled() {
        return prefs.getInt("collect_order", 0) == 1;
    }

    ///////END////////// for cart & fav


    public int getBaichuanOpenType() {
        return prefs.getInt("baichuan_open_type_v7", 3);
    }


    /**
     * Lazily parsed list caches. A loaded flag marks a finished parse, so a parse that returns
     * null is not retried.
     */
    private boolean coldExUrlsLoaded = false;
    private List<String> forbidSchemes = null;
    private List<String> coldExUrls = null;

    public String getAppActiveTips() {
        return prefs.getString(activeTipsKey, "");
    }

    public int getAppOpenComment() {
        return prefs.getInt("app_open_comment", 0);
    }

    public String getCashRedbagUrl() {
        return prefs.getString("cash_redbag_url", "https://mobile.example/redpacket/account?use_wk=1");
    }

    public String getShareMkidWxFriend() {
        return prefs.getString("share_mkid_wx_friend", "");
    }

    public String getShareMkidWxFriendQuan() {
        return prefs.getString("share_mkid_wx_friend_quan", "");
    }

    public String getShareMkidQqFriend() {
        return prefs.getString("share_mkid_qq_friend", "");
    }

    public String getShareMkidQqZone() {
        return prefs.getString("share_mkid_qq_zone", "");
    }

    public String getShareMkidCopyLink() {
        return prefs.getString("share_mkid_copy_link", "");
    }

    /**
     * Only a stored 1 enables replacement; the default is 0.
     */
    public boolean isOpenReplaceAdPid() {
        return 1 == prefs.getInt("open_replace_ad_pid", 0);
    }

    public String getAliFootprintUrl() {
        // Uses PreferenceHelper's single-argument getString, so the fallback is whatever that
        // helper returns for a missing key.
        return prefs.getString("ali_footprint_url");
    }

    public String getAliInfoUrl() {
        return prefs.getString("ali_info_url");
    }

    /**
     * The caller supplies the fallback script, so different pages can use different defaults.
     */
    public String getPapaUrlA(String defaultJsStr) {
        return prefs.getString("papa_url_a", defaultJsStr);
    }

    /**
     * A list with fewer than two entries falls back to a default DislikeDef. For example, zero or
     * one entry stores the default, and two entries store the server list as they are.
     */
    private String buildDislikeJson(OnLineConfig config) {
        if (ListUtils.size(config.getDislike_data()) < 2) {
            return JSON.toJSONString(new DislikeDef());
        }
        return JSON.toJSONString(config.getDislike_data());
    }

    public boolean isAliCartFindEnabled() {
        return prefs.getInt("ali_cart_find_enable", 0) == 1;
    }

    public boolean isInterceptAdrPapa() {
        // Both intercept switches default to on (1) when the server has never sent a value.
        return prefs.getInt("intercept_adr_papa", 1) == 1;
    }

    public boolean isInterceptAdrAuto() {
        return prefs.getInt("intercept_adr_auto", 1) == 1;
    }

    public String getFaqUrl() {
        return prefs.getString("faq_url", "");
    }

    public boolean isSearchPopEnabled() {
        return prefs.getInt("key_search_pop_enable") == 1;
    }

    public String getAliNicknameUrl() {
        return prefs.getString("ali_nickname_url");
    }

    public String getCpcJsUrl() {
        return prefs.getString("cpc_js_url");
    }

    public String getLoadJsAddToCart() {
        return prefs.getString("load_js_add_to_cart");
    }

    public String getCartTabRightQuestion() {
        return prefs.getString("cart_tab_right_question", "http://landing.example/operation/landing/212/?type=1");
    }

    public String getTaobaoOauthUrl() {
        return prefs.getString("taobao_oauth_url", "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http%3A%2F%2Fauth.example%2Fuc%2Ftaobao%2Ftoken&view=wap");
    }

    private boolean forbidSchemesLoaded = false;

    /**
     * Parses the stored JSON array once and then returns the same cached list on later calls. A
     * new save does not update it until release resets the flag. The elements are whatever
     * JsonUtils produces for a raw ArrayList.
     */
    public List<String> getForbidSchemes() {
        if (!forbidSchemesLoaded) {
            // The "[]" default and the "[]" written for an empty list both parse as an empty
            // array, not null.
            forbidSchemes = JsonUtils.parseObject(prefs.getString("forbid_scheme", "[]"), ArrayList.class);
            forbidSchemesLoaded = true;
        }
        return forbidSchemes;
    }

    public String getLogisticsJs() {
        return prefs.getString("logistics_js", "https://static.example/webviewjs/orderStat.js");
    }

    public String getOrderJs() {
        return prefs.getString("order_js");
    }


    public String getAllowLoginRegex() {
        // Default pattern used when the server has not stored an allow-login expression.
        return prefs.getString("allow_login", "^((https|http)://|)(login.taobao.com)(.*)(\\/jump)(.*)target(.*)");
    }

    /**
     * Log tag that both request callbacks use for their debug messages.
     */
    private String getClassTag() {
        return OnLineConfigManager.class.getSimpleName();
    }


    /**
     * Parsed copy of web_inject_js_list, read on the first getInjectJs call and then kept.
     */
    private List<InjectJser> injectJsers = null;

    /**
     * Returns the js_url of the first entry, in list order, whose h5_url passes
     * StringUtils.containsText against the given pattern. It returns "" for an empty pattern, an
     * empty list or no match.
     */
    public String getInjectJs(String pattern) {
        if (StringUtils.isEmpty(pattern)) { // 参数为空时返回空字符串
            return "";
        }
        if (injectJsers == null) {
            String injectJs = prefs.getString("web_inject_js_list", "");
            // An empty stored value gives an empty list that is cached, so the store is not read
            // again.
            if (StringUtils.isEmpty(injectJs)) {
                injectJsers = new ArrayList<>(0);
            } else {
                // parseList returns null on malformed JSON. That leaves injectJsers null, so the
                // next call reads and parses the stored string again.
                injectJsers = parseList(injectJs, InjectJser.class);
            }
        }
        if (ListUtils.isEmpty(injectJsers)) {
            return "";
        }
        for (int i = 0; i < injectJsers.size(); i++) {
            InjectJser injectJser = injectJsers.get(i);
            if (injectJser != null && StringUtils.containsText(pattern, injectJser.getH5_url())) {
                return injectJser.getJs_url();
            }
        }
        return "";
    }

    /**
     * Wraps fastjson's parseArray and turns any parse error into a null result.
     */
    private <E> List<E> parseList(String json, Class<E> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns a null object, and any serialization error, into an empty string, so callers never
     * store null through this path.
     */
    private String toJson(Object obj) {
        if (obj == null) {
            return "";
        }
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Key shared by setHasUsedTitleSearch, getHasUsedTitleSearch and saveNewUserSystemFlags.
     */
    private final String hasUsedTitleSearch = "has_used_title_search";
    public void setHasUsedTitleSearch(int newValue) {
        // Writes right away through the helper, outside the batch in saveOnLineConfig.
        prefs.putInt(hasUsedTitleSearch, newValue);
    }
    public int getHasUsedTitleSearch() {
        // Defaults to 0 until the server or setHasUsedTitleSearch stores a value.
        return prefs.getInt(hasUsedTitleSearch, 0);
    }


    /**
     * Same key as the literal "cart_login_placeholder" that saveOnLineConfig writes.
     */
    private final String cartLoginPlaceholderKey = "cart_login_placeholder";
    public String getCartLoginPlaceholder() {
        return prefs.getString(cartLoginPlaceholderKey, "一键登录查看更多优惠");
    }

    private final String favLoginPlaceholderKey = "fav_login_placeholder";
    public String getFavLoginPlaceholder() {
        return prefs.getString(favLoginPlaceholderKey, "一键登录查看更多优惠");
    }


    public String getPapaCJs() {
        return prefs.getString("papa_c_js", "https://static.example/webviewjs/tbdata.js");
    }

    public String getHseckillChannelJumpUrl() {
        return prefs.getString("hseckill_channel_jump_url", "");
    }

    public String getRebateDocumentUrl() {
        return prefs.getString("rebate_document", "http://landing.example/operation/landing/233/?type=1");
    }

    public String getUserCenterHeaderPic() {
        return prefs.getString("user_center_header_pic", "");
    }

    public boolean isKeyCartVisible() {
        return prefs.getInt("key_cart_visible_switch", 0) == 1;
    }

    public boolean isKeyCollectVisible() {
        return prefs.getInt("key_collect_visible_switch", 0) == 1;
    }

    public String getPapaGJs() {
        return prefs.getString("papa_g", "https://static.example/webviewjs/autoApplyCoupon/apply.js");
    }

    public String getPapaHJs() {
        return prefs.getString("papa_h", "https://static.example/webviewjs/autoApplyCoupon/insertTips.js");
    }

    public String getPapaIJs() {
        return prefs.getString("papa_i", "https://static.example/webviewjs/autoApplyCoupon/listenOrderClick.js");
    }


    public String getTbURegex() {
        // These four regex getters return the server pattern when one is stored, or the bundled
        // pattern when the key is absent.
        return prefs.getString("tb_u_reg", "^(http.://.*)(uland.taobao.com)((?!taolijin).)*");
    }

    public String getTbPRegex() {
        return prefs.getString("tb_p_reg", "^((https|http)://|)(detail(.*).tmall.|h5.m.taobao.com)(.*)(\\/item.htm|\\/detail.htm)(.*)");
    }

    public String getTbORegex() {
        return prefs.getString("tb_o_reg", "^((https|http)://|)(buy(.*).tmall.com|(.*).taobao.com)(.*)(\\/order.htm|\\/confirmOrderWap.htm|\\/order/index.htm)(.*)");
    }

    public String getTbOpayRegex() {
        return prefs.getString("tb_opay_reg", "^((https|http)://|)(buy(.*).tmall.com|(.*).taobao.com)(.*)(\\/odetail/index|\\/olist.htm|\\/order.htm|\\/confirmOrderWap.htm|\\/order/index.htm)(.*)");
    }

    public String getPapaGgJs() {
        return prefs.getString("papa_g_g", "https://static.example/webviewjs/userGuide/coupon.js");
    }

    public String getPapaGhJs() {
        return prefs.getString("papa_g_h", "https://static.example/webviewjs/userGuide/detail.js");
    }

    public String getPapaGiJs() {
        return prefs.getString("papa_g_i", "https://static.example/webviewjs/userGuide/order.js");
    }

    public String getCartAllJsV3() {
        return prefs.getString("cart_all_js_v3", "https://static.example/webviewjs/cart/cartv3.js");
    }

    public String getUserCancellationAgreement() {
        return prefs.getString("user_cancellation_agreement");
    }

    public boolean isNjDetailCommentOn() {
        // Absent or any value other than 1 means the comment switch is off.
        return prefs.getInt("nj_detail_comment_switch") == 1;
    }

    public boolean isRealTimeSupport() {
        // Real-time support defaults to on (1).
        return prefs.getInt("is_real_time_support", 1) == 1;
    }

    /**
     * Same one-time parse as getForbidSchemes. resetState does not clear coldExUrlsLoaded, so
     * after the first call only a new instance reads the stored value again.
     */
    public List<String> getColdExUrls() {
        if (!coldExUrlsLoaded) {
            coldExUrls = JsonUtils.parseObject(prefs.getString("cold_ex_urls", "[]"), ArrayList.class);
            coldExUrlsLoaded = true;
        }
        return coldExUrls;
    }

    public String getNjViewMoreCouponsUrl() {
        return prefs.getString("nj_view_more_coupons_url");
    }

    public long getAbBgRefreshMinuteInterval() {
        // Defaults to 480 minutes when the server has not sent an interval.
        return prefs.getLong("ab_bg_refresh_minute_interval", 480);
    }

    public boolean isHttpNetworkMonitorEnabled() {
        return prefs.getInt("http_network_monitor_enable", 1) == 1;
    }

    public String getTitleSearchGuideVideo() {
        // Unlike the getString default, this fallback also applies when the server stored an empty
        // string, because the check runs on the value that is read.
        String url = prefs.getString("title_search_guide_video", "");
        if(StringUtils.isEmpty(url)) {
            return "http://static.example/assets/page/2019/10/29/_1572314734697489056";
        } else {
            return url;
        }
    }

    public String getTitleSearchGuideVideoImg() {
        String url = prefs.getString("title_search_guide_video_img", "");
        if(StringUtils.isEmpty(url)) {
            return "http://static.example/assets/page/2019/10/29/_1572319190386488311";
        } else {
            return url;
        }
    }

    public String getAliFootprintUrlTbt() {
        return prefs.getString("ali_footprint_url_tbt", "https://market.m.taobao.com/apps/market/footprint/index.html");
    }

    public String getAliFootprintUrlTbtJsV3() {
        return prefs.getString("ali_footprint_url_tbt_js_v3", "https://static.example/webviewjs/footPrint/titleSearch.js");
    }

    /**
     * Converts the stored seconds to milliseconds and treats 0 as 2. For example, 5 gives 5000,
     * while 0 or an absent key gives 2000. Negative values are multiplied as they are.
     */
    public int getDetailOrderRebateCheckIntervalMs() {
        int rebateCheckIntervalSeconds= prefs.getInt("detail_order_rebate_check_interval_second", 2);
        if(rebateCheckIntervalSeconds == 0) {
            rebateCheckIntervalSeconds = 2;
        }
        return rebateCheckIntervalSeconds * 1000;
    }

    public String getDetailOrderNoRebateManualCheckUrl() {
        // An empty stored URL, as well as a missing one, falls back to the default page.
        String url = prefs.getString("detail_order_no_rebate_manual_check_url", "");
        if(StringUtils.isEmpty(url)) {
            url = "https://mobile.example/redpacket/uploadorder/?use_wk=1";
        }
        return url;
    }

    /**
     * Any nonzero value counts as true. For example, 2 returns true, which is looser than the "==
     * 1" checks used elsewhere.
     */
    public boolean isSpecialTmallCaseForAuthDialog() {
        if (Log2.isEnabled()) {
            Log2.logDebug("AuthDialog", "OnLineConfigMgr isSpecialtmallcaseForAuthdialog : " + prefs.getInt("is_specialtmallcase_for_authdialog", 0));
        }
        return prefs.getInt("is_specialtmallcase_for_authdialog", 0) != 0;
    }
    public String getZq() {
        return prefs.getString("zq","");
    }
    public int getSuslikTaskCount() {
        return prefs.getInt("susliks_task_count",0);
    }
    public int getSuslikTaskUploadCount() {
        return prefs.getInt("susliks_task_upload_count",0);
    }

    public String getNjCodeRegex() {
        // Returns the server pattern, or the bundled default when the stored value is empty or
        // absent.
        String pattern=prefs.getString("nj_code_reg", "");
        if(Log2.isEnabled()){
            Log2.logDebug("SqCodeReg","OnLineConfingMgr getSq_code_reg pattern : "+pattern);
        }
        if(StringUtils.isEmpty(pattern)){
            return "/[「『〖]\\s*\\w+\\s*[」』〗]/";
        }
        return pattern;
    }
    public String getDlUrl() {
        return prefs.getString("dl_url", "https://login.m.taobao.com/login.htm?redirectURL=https%3A%2F%2Fh5.m.taobao.com%2F%3Ff%3Dl");
    }
    public String getGetUpJs() {
        return prefs.getString("get_up_js", "https://static.example/webviewjs/login/getup.js");
    }

    public String getNjProductDetailLoading() {
        return prefs.getString("nj_product_detail_loading", "");
    }

    public String getSubsidyUrl() {
        return prefs.getString("subsidy", "https://mobile.example/v2/fullsubsidy/subsidyV4?new_page=1&no_title_bar=1&use_wk=1&webview=1&subsidy_page_from=subsidy_detail");
    }

    public boolean isArgusLogEnabled() {
        // Both log switches default to on (1) when the key is absent.
        return prefs.getInt("argus_log_switch", 1) == 1;
    }
    public boolean isTowerLogEnabled() {
        return prefs.getInt("tower_log_switch", 1) == 1;
    }


    private final String privacyAgreeTitleKey = "privacy_agree_title";
    /**
     * Falls back to the bundled title when the stored value is empty or missing.
     */
    public String getPrivacyAgreeTitle() {
        String title =prefs.getString(privacyAgreeTitleKey);
        if(StringUtils.isEmpty(title)) {
            title="感谢您选择星辰APP";
        }
        return title;
    }

    /**
     * Key under which saveOnLineConfig stores the need_jgq_guide boolean.
     */
    private final String needJgqGuideKey="need_jgq_guide";

    private final String userNotificationTextKey="user_notification_text";
    public String getUserNotificationText() {
        return prefs.getString(userNotificationTextKey,"关闭推送会收不到现金到账提醒");
    }

    private final String userNotificationSwitchTextKey="user_notification_switch_text";
    public String getUserNotificationSwitchText() {
        return prefs.getString(userNotificationSwitchTextKey,"立即开启");
    }

    private final String bindPhoneVipDescKey = "bind_phone_vip_desc";
    public String getBindPhoneVipDesc() {
        return prefs.getString(bindPhoneVipDescKey,"绑定即可快速提现");
    }


    /**
     * Keys for the dock and order-entry values that saveOnLineConfig writes. The order-entry
     * getters below return a default page when a key is absent.
     */
    private final String dockLoginMsgKey= "dock_login_msg";

    private final String dockLoginBtnKey = "dock_login_btn";

    private final String dockBindMsgKey = "dock_bind_msg";

    private final String dockBindBtnKey = "dock_bind_btn";

    private final String dockUrlKey = "dock_url";

    private final String myTbOrderKey = "my_tb_order";

    private final String myAllOrderKey = "my_all_order";

    private final String toBeReceivedKey = "to_be_received";

    private final String toBeSentKey = "to_be_sent";

    private final String toBePayedKey = "to_be_payed";

    public String getTbHd() {
        return prefs.getString("tb_hd", "");
    }

    public String getMyTbOrderUrl() {
        return prefs.getString(myTbOrderKey, "https://staging.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    public String getMyAllOrderUrl() {
        return prefs.getString(myAllOrderKey, "https://staging.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    public String getToBeReceivedUrl() {
        return prefs.getString(toBeReceivedKey, "https://staging.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    public String getToBeSentUrl() {
        return prefs.getString(toBeSentKey, "https://staging.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    public String getToBePayedUrl() {
        return prefs.getString(toBePayedKey, "https://staging.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    /**
     * Only a stored 1 opens VIP; the default is 0.
     */
    public boolean isOpenVip(){
        return prefs.getInt("open_vip", 0) == 1;
    }

    /**
     * 获取激励视频加载超时
     */
    public int getRewardLoadTimeout() {
        // Zero and negative values fall back to 7, the same as an absent key. For example, -1 or 0
        // gives 7, and 10 gives 10.
        int timeout = prefs.getInt("reward_load_time_out", 7);
        return timeout <= 0?7:timeout;
    }


    /**
     * Key under which saveOnLineConfig stores the collect-empty URL.
     */
    private final String collectEmptyUrlKey = "collect_empty_url";

    private final String tbExcludeUseItemIdKey = "tb_exclude_use_itemid";
    public boolean isTbExcludeUseItemId() {
        // Any positive value counts as true, so 1 and 2 both return true, while 0 and negative
        // values return false.
        return prefs.getInt(this.tbExcludeUseItemIdKey, 0) > 0;
    }

    private final String cardAppHomeH5UrlKey = "card_app_home_h5_url";
    /**
     * This getter and the three card H5 getters below replace an empty or missing stored URL with
     * a bundled default page.
     */
    public String getCardAppHomeH5Url() {
        String cardAppHomeH5Url = prefs.getString(cardAppHomeH5UrlKey);
        if(StringUtils.isEmpty(cardAppHomeH5Url)){
            cardAppHomeH5Url = "https://portal.example/landingPage/newApp?use_wk=1&webview=1&no_title_bar=1";
        }
        return cardAppHomeH5Url;
    }

    private final String cardAppOrderQueryH5UrlKey = "card_app_order_query_h5_url";
    public String getCardAppOrderQueryH5Url() {
        String cardAppOrderQueryH5Url = prefs.getString(cardAppOrderQueryH5UrlKey);
        if(StringUtils.isEmpty(cardAppOrderQueryH5Url)){
            cardAppOrderQueryH5Url = "https://portal.example/buyCard/orderQuery?use_wk=1&title_color_start=272A32&title_color_end=272A32";
        }
        return cardAppOrderQueryH5Url;
    }

    private final String cardAppPrivacyH5UrlKey = "card_app_privacy_h5_url";
    public String getCardAppPrivacyH5Url() {
        String cardAppPrivacyH5Url = prefs.getString(cardAppPrivacyH5UrlKey);
        if(StringUtils.isEmpty(cardAppPrivacyH5Url)){
            cardAppPrivacyH5Url = "http://landing.example/operation/landing/299/?type=1";
        }
        return cardAppPrivacyH5Url;
    }

    private final String cardAppApplyImmediatelyH5UrlKey = "card_app_apply_immediately_h5_url";
    public String getCardAppApplyImmediatelyH5Url() {
        String cardAppApplyImmediatelyH5Url=prefs.getString(cardAppApplyImmediatelyH5UrlKey);
        if(StringUtils.isEmpty(cardAppApplyImmediatelyH5Url)){
            cardAppApplyImmediatelyH5Url = "https://portal.example/landingPage/v2/program?card_type=1&page_id=app_login&material_id=app_login_oper";
        }
        return cardAppApplyImmediatelyH5Url;
}

    /**
     * Package-private keys for the user-center links. Each getter returns a default page when its
     * key is absent, but an empty string stored by the server is returned as it is.
     */
    String ucReadyCreditKey="uc_ready_credit";
    public String getUcReadyCreditUrl(){
        return prefs.getString(ucReadyCreditKey,"https://portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    String ucAlreadyCreditKey="uc_already_credit";
    public String getUcAlreadyCreditUrl(){
        return prefs.getString(ucAlreadyCreditKey,"https://portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=3");
    }

    String ucCanExchangeKey="uc_can_exchange";
    public String getUcCanExchangeUrl(){
        return prefs.getString(ucCanExchangeKey,"https://portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    String ucUserTotalCoinKey="uc_user_total_coin";
    public String getUcUserTotalCoinUrl(){
        return prefs.getString(ucUserTotalCoinKey,"https://portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=0");
    }

    String ucUserOrderKey="uc_user_order";
    public String getUcUserOrderUrl(){
        return prefs.getString(ucUserOrderKey,"https://portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2");
    }

    /**
     * Reads through userAgreementKey, the same field that saveOnLineConfig writes with, so both
     * always use the same key.
     */
    public String getCardUserAgreementUrl(){
        return prefs.getString(userAgreementKey,"https://landing.example/operation/landing/309/?type=1");
    }

    public String getCardPrivacyAgreementUrl(){
        return prefs.getString(privacyAgreementKey,"https://landing.example/operation/landing/310/?type=1");
    }

    public int getSnsCaptcha(){
        // Defaults to 3 when the server has sent no captcha value.
        return prefs.getInt("sns_captcha", 3);
    }

    public boolean isLoginStyleDefault(){
        // An absent key or a stored 0 means the default login style. Any other value selects the
        // configured style, with its banner and operation images.
        return prefs.getInt("login_style", 0) == 0;
    }

    public String getLoginBannerUrl(){
        return prefs.getString("login_banner_url","");
    }

    public String getLoginOperUrl(){
        return prefs.getString("login_oper_url","");
    }

    String showLookBtnInLoginKey="show_lookbtn_in_login";
    /**
     * Returns true only when the stored string is exactly "0", which is also the default. An empty
     * string or any other value, such as "1", returns false.
     */
    public boolean isShowLookBtnInLogin(){
        String show=prefs.getString(showLookBtnInLoginKey,"0");
        if(StringUtils.isEmpty(show)) return false;
        return "0".equals(show);
    }

    String njHomeSearchBarRightTitleKey = "nj_home_search_bar_right_title";
    public String getNjHomeSearchBarRightTitle(){
        return prefs.getString(njHomeSearchBarRightTitleKey, "");
    }

    /** Link of the red packet shown after a purchase. */
    public String getRedbagUrl() {
        return prefs.getString("redbag_url", "");
    }

    /** Script injected into the coupon detail web pages. */
    public String getDetailScript() {
        return prefs.getString("coupon_detail_script_url", "");
    }

    ///////BEGIN////////// names the pages use for the values above

    public String getCartWapUrl() {
        // This getter and the four below read their own keys, which saveOnLineConfig does not
        // write, and fall back to the current getAliCartUrl value, which in turn falls back to its
        // bundled URL.
        return prefs.getString("ali_cart_wap_url", getAliCartUrl());
    }

    public String getCartMainUrl() {
        return prefs.getString("ali_cart_main_url", getAliCartUrl());
    }

    public String getCartListUrl() {
        return prefs.getString("ali_cart_list_url", getAliCartUrl());
    }

    public String getCartDetailUrl() {
        return prefs.getString("ali_cart_detail_url", getAliCartUrl());
    }

    public String getCartTradeUrl() {
        return prefs.getString("ali_cart_trade_url", getAliCartUrl());
    }

    public String getShareTitle() {
        return prefs.getString("app_share_title", "");
    }

    public String getNotifyTipTitle() {
        return prefs.getString("notify_alert_title", "");
    }

    /** Tip on the cart page for a signed-in user. */
    public String getLoginCartTip() {
        return prefs.getString("login_cart_tip", "");
    }

    public String getRedPacketUrl() {
        return prefs.getString("red_bag_url", "");
    }

    /** The detail page's red bag: shown when the config allows it, order checks at the set interval. */
    public RedbagConfig getRedbagConfig() {
        // Builds a new RedbagConfig on each call. It is enabled by default when "red_bag" is
        // absent, and its delay is the rebate check interval in milliseconds; for example, a
        // stored 3 gives 3000.
        RedbagConfig config = new RedbagConfig();
        config.setEnable(prefs.getBoolean("red_bag", true));
        config.setDelay(getDetailOrderRebateCheckIntervalMs());
        return config;
    }

    /** Launches of the app so far. */
    public int getStartCount() {
        // Delegates to the app settings; the value is not stored in the online config file.
        return CpApp.getAppSettings().getLaunchCount();
    }

    public int useShoppingCart() {
        // Maps the cart switch to 1 or 0: 1 when key_cart_visible_switch is 1, and 0 otherwise.
        return isKeyCartVisible() ? 1 : 0;
    }

    public int useRecharge() {
        // The getters below read keys that saveOnLineConfig does not write. Each returns its
        // stored value, or the default shown when the key is absent.
        return prefs.getInt("use_recharge", 0);
    }

    public int getAlertSwitch() {
        return prefs.getInt("alert_switch", 0);
    }

    public int getAlertType() {
        return prefs.getInt("alert_type", 0);
    }

    public String getCouponPageUrl() {
        return prefs.getString("coupon_page_url", "");
    }

    public String getCouponScript() {
        return prefs.getString("coupon_script", "");
    }

    public String getCouponGuideScript() {
        return prefs.getString("coupon_guide_script", "");
    }

    public String getPlaceOrderPageUrl() {
        return prefs.getString("place_order_page_url", "");
    }

    public String getPlaceOrderScript() {
        return prefs.getString("place_order_script", "");
    }

    public String getPlaceOrderGuideScript() {
        return prefs.getString("place_order_guide_script", "");
    }

    public String getTwoInOnePageUrl() {
        return prefs.getString("two_in_one_page_url", "");
    }

    public String getTwoInOneScript() {
        return prefs.getString("two_in_one_script", "");
    }

    public String getTwoInOneGuideScript() {
        return prefs.getString("two_in_one_guide_script", "");
    }

    public int getStatusBarColor() {
        return prefs.getInt("status_bar_color", 0);
    }

    public boolean getShopTabConfig() {
        // Defaults to true: an absent key reads as 1.
        return prefs.getInt("shop_tab_product_status", 1) == 1;
    }

    public boolean isAliAutoLoginEnabled() {
        return prefs.getInt("ali_auto_login", 0) == 1;
    }

    public boolean isLoginRefreshEnabled() {
        return prefs.getInt("ali_login_refresh", 0) == 1;
    }

    public boolean isNewStyle() {
        return prefs.getInt("collect_new_style", 0) == 1;
    }

    public boolean isReviewMode() {
        return prefs.getInt("review_mode", 0) == 1;
    }

    /** The new-user guide of FreeGuideDialog (type 3); the flag lives in the app settings. */
    public boolean isActivityGuideShown() {
        // Both guide flags are read from the app settings, not from the online config file.
        return CpApp.getAppSettings().isNewManGuideShown();
    }

    /** The big free-order guide of FreeGuideDialog (type 1); the flag lives in the app settings. */
    public boolean isMultiActivityGuideShown() {
        return CpApp.getAppSettings().isBigFreeGuideShown();
    }

    /** Host pattern of pages that may open Alipay. */
    public String getAlipayAllowedHosts() {
        return prefs.getString("alipay_allowed_hosts", "");
    }

    /** How coupons open: 1 in the app's own detail page. */
    public int getAppType() {
        // Defaults to 0 when the server has never stored an app type.
        return prefs.getInt("app_type", 0);
    }

    public String getRedbagMoreCouponExtend() {
        return prefs.getString("redbag_more_coupon_extend", "");
    }

    public boolean shouldShowAuthorizedPage() {
        // Only a stored 1 shows the authorized page; the default is 0.
        return prefs.getInt("show_authorized_page", 0) == 1;
    }

    ///////END////////// names the pages use
}
