/*
 * Holds one snapshot of remotely delivered app settings as a mutable bean: URLs, script addresses,
 * display text, integer switches, string lists and nested config objects, each reached through a
 * getter and setter. Most setters store their argument unchanged. A subset substitutes a built-in
 * default for an empty string, or for zero or negative numbers, usually the same value the field's
 * initializer sets. Five fields are bound to differently named JSON keys through fastjson's
 * JSONField annotation. Setters that normalize strings, plus one getter, first offer the call to
 * Robust's PatchProxy through the shared static changeQuickRedirect and return early when a patch
 * handles it.
 */
package com.lanrito.card.onlineconfig.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Field declarations are interleaved with the accessors, sometimes after the methods that use
 * them. A fresh instance reports each field's initializer, or Java's 0, false or null, until a
 * setter runs. Getters hand back the stored value or reference without copying, and no setter
 * checks one field against another.
 */
public class OnLineConfig implements IKeepSource {
    // 热修复补丁入口，加载补丁后由 Robust 赋值
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * card app 激活提示文案
     */
    private String card_app_activation_tips;

    /**
     * Like the tips field above, this URL has no initializer and a plain setter. It stays null
     * until a value arrives, and a null or empty argument is stored as it is.
     */
    private String user_cancellation_agreement_url;

    public String getCard_app_activation_tips() {
        return card_app_activation_tips;
    }

    public void setCard_app_activation_tips(String card_app_activation_tips) {
        this.card_app_activation_tips = card_app_activation_tips;
    }

    public String getUser_cancellation_agreement_url() {
        return user_cancellation_agreement_url;
    }

    public void setUser_cancellation_agreement_url(String user_cancellation_agreement_url) {
        this.user_cancellation_agreement_url = user_cancellation_agreement_url;
    }

    /**
     * The setter keeps the caller's list object itself, not a copy, so later changes to that list
     * show through getEx_urls. A null argument leaves the field null.
     */
    private List<String> ex_urls;

    public List<String> getEx_urls() {
        return ex_urls;
    }

    public void setEx_urls(List<String> ex_urls) {
        this.ex_urls = ex_urls;
    }

    /**
     * Both lists follow the same rule as ex_urls: they are stored by reference, are null until
     * set, and blank or duplicate entries are not filtered.
     */
    private List<String> no_allowed_thirdpart_schemes;
    private List<String> search_text_list;
    private String user_notification_text;
    private String user_notification_switch_text;
    /**
     * The same literal is the fallback in setCollect_empty_url. A config that never calls the
     * setter and one that passes an empty value both end with this URL, so a new default has to be
     * written in both places.
     */
    private String collect_empty_url = "https://m.portal.example/v2/guide/priceCompareCourse?use_wk=1&webview=1&no_title_bar=1";
    private String nj_view_more_coupons_url;
    /**
     * Stays 0 until set, unlike the switches below that are initialized to 1. Its setter has no
     * fallback, so the stored int is exactly what arrives.
     */
    private int clipboard_redbag_switch;
    /**
     * 邀请红包链接
     */
    private String invite_redbag_url_v2;
    /**
     * 视频相关数据 json bean
     **/
    private MicroVideoConfig micro_video;
    /**
     * 请求网络监控开关
     */
    private int is_network_monitor_enabled = 1;
    /**
     * Starts at 1 like the monitor flag above, so a config that never sets it reads 1.
     * setPing_back_log_enable has no fallback, so an explicit 0 replaces that 1.
     */
    private int ping_back_log_enable = 1;
    private String jddocker_login;

    private int open_redpoint;
    /**
     * redpoint_max_count starts at 6 and redpoint_delay_time at 10000, held as a long. Their
     * setters accept any value, so 0 or a negative number is stored as given.
     */
    private int redpoint_max_count = 6;
    private long redpoint_delay_time = 10000;

    private int baichuan_h5_js_enable;

    private int reward_load_time_out;

    private String redpacket_rule_url;
    //页面滑动返回
    private int is_page_slideback_enable;

    /**
     * These three switches start at 1 and read 1 until a setter stores another int. None of their
     * setters remaps 0.
     */
    private int intercept_adr_auto = 1;
    private int intercept_adr_papa = 1;
    private int ali_web_permission = 1;
    private int cart_find_enable;
    /**
     * The Dislike list is held by reference and stays null until setDislike_data runs.
     */
    private List<Dislike> dislike_data;
    /**
     * One declaration introduces nine String fields. papa_a starts empty, papa_b to papa_e start
     * with script URLs, and papa_f to papa_i start null. Of these, only setPapa_c and setPapa_d
     * restore their initial URL when StringUtils.isEmpty reports the argument empty; the other
     * seven setters store whatever they are given.
     */
    private String papa_a = "", papa_b = "https://file.static.example/webviewjs/cpc.js", papa_c = "https://file.static.example/webviewjs/tbdata.js", papa_d = "https://file.static.example/webviewjs/guideAddBag/listenAddBag.js", papa_e = "https://file.static.example/webviewjs/orderStat.js", papa_f, papa_g, papa_h, papa_i;
    /**
     * setPapa has no fallback, so an empty or null argument replaces this initial script URL.
     */
    private String papa = "https://file.static.example/webviewjs/civ2.js";
    private int android_open_count_comment;
    private String home_save_money_guide_url; //省钱攻略
    private String assist_rebate_url;//返利助手
    private String tao_nickname_url;
    private String tao_footprint_url; //淘宝足迹
    private int open_collect_data; //是否开启收藏数据上报
    private int open_order;
    private int open_coupon_apply;
    /**
     * The empty-string initializers from here to media_text make these String fields non-null on a
     * fresh instance. Most of their setters pass input through StringUtils.nullToEmpty before
     * storing. The four nj_app_share setters store input unchanged.
     */
    private String android_update_message = "";
    private String android_update_url = "";
    private int android_update_type;
    private boolean android_update_enable;
    private String android_last_version = "";
    private String nj_app_share_title = "";
    private String nj_app_share_desc = "";
    private String nj_app_share_url = "";
    private String nj_app_share_pic = "";
    private String coupon_detail_script_url = "";
    private String tao_cart_url = "";
    private String tao_order_url = "";
    private String tao_collect_url = "";
    private String apply_users = "";
    private String apply_amount = "";
    private String media_url = "";
    private String seek_coupon_url = ""; //求券 H5 地址
    private long coupon_count;
    private String media_text = "";
    private int coupon_apply_type_v2;
    private String coupon_data_refresh_time = "";
    private boolean is_today;
    private boolean is_show_red_bag;
    private String apply_redpacket_url = "";
    /**
     * setNotification_check_frequency turns 0 back into this 10 but keeps negatives: passing 0
     * stores 10, passing -5 stores -5, passing 30 stores 30.
     */
    private int notification_check_frequency = 10;
    private String notification_check_strategy;
    /**
     * This long is a separate field from the String coupon_data_refresh_time above. Each has its
     * own setter, and setting one leaves the other untouched.
     */
    private long coupon_data_refresh_time_v2;
    private int home_actevent_split;
    //积分商城URL
    private String integral_mall = "http://m.landing.example/zhekou/benefits/";
    //信息页红包
    private String info_redbag_url;
    /**
     * Starts at 1. Its setter is plain, so 0 replaces it.
     */
    private int android_collect_tb_v2 = 1;
    private String encode_device_id;
    private boolean info_page_need_login;
    private int push_daemon_test_type;
    //微信授权绑定获取登录信息的标题
    private String wx_auth_title;
    //微信授权绑定获取登录信息的描述
    private String wx_auth_description;
    private int close_privacy_dialog_login;
    /**
     * share_mkid_config, like micro_video, debug_test_config, operate_key and new_user_system,
     * holds a nested bean by reference. It is null until its setter runs, so readers must handle
     * null.
     */
    private ShareMkIdConfig share_mkid_config;
    private int open_replace_ad_pid;
    private String nj_app_share_host = "";
    /**
     * The setter maps only 0 back to 3. Every other value is stored as given: 2 stays 2, and -1
     * stays -1.
     */
    private int taobao_baichuan_type_v7 = 3;//阿里百川跳转方式
    private int shuzilm_test_type = 1;
    private int market_channel_merge_analysis_type;
    /**
     * These four strings start null and have plain setters.
     */
    private String papa_g_g;
    private String papa_g_h;
    private String papa_g_i;
    private String papa_g_j;
    /**
     * setNj_sns_captcha keeps positive values and maps zero and negatives to 3. Passing 5 stores
     * 5; passing 0 or -2 stores 3.
     */
    private int nj_sns_captcha = 3;
    /**
     * Starts empty. The default page URL is supplied by getNj_use_guide_url, not by the setter, so
     * this field can hold an empty string until its first read.
     */
    private String nj_use_guide_url = ""; // 使用规范url
    /**
     * 调试测试数据
     */
    private DebugTestConfig debug_test_config;

    /**
     * The backing field taobao_apk_download_url is declared further down; Java lets a method refer
     * to a field declared later in the class.
     */
    public String getTaobao_apk_download_url() {
        return taobao_apk_download_url;
    }

    public void setTaobao_apk_download_url(String taobao_apk_download_url) {
        this.taobao_apk_download_url = taobao_apk_download_url;
    }

    public String getCard_app_apply_immediately_h5_url() {
        return card_app_apply_immediately_h5_url;
    }

    /**
     * Returns this so calls can be chained, unlike the void setters above. The home, order-query
     * and privacy h5 setters below follow the same style.
     */
    public OnLineConfig setCard_app_apply_immediately_h5_url(String card_app_apply_immediately_h5_url) {
        this.card_app_apply_immediately_h5_url = card_app_apply_immediately_h5_url;
        return this;
    }

    /**
     * 下载淘宝APK外链
     */
    private String taobao_apk_download_url;

    //card app h5 home page url
    private String card_app_home_h5_url;
    //订单查询页
    private String card_app_order_query_h5_url;
    private String card_app_privacy_h5_url;

    private String card_app_apply_immediately_h5_url;
    /**
     * These five account-page defaults differ only in their current_state query value.
     * uc_user_total_coin uses 0, uc_already_credit uses 3, and the other three use 2. Each setter
     * below repeats its literal as the empty-input fallback, so changing a default means editing
     * two places.
     */
    private String uc_ready_credit = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";
    private String uc_already_credit = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=3";
    private String uc_can_exchange = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";
    private String uc_user_total_coin = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=0";
    private String uc_user_order = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";

    public String getCard_app_home_h5_url() {
        return card_app_home_h5_url;
    }

    public OnLineConfig setCard_app_home_h5_url(String card_app_home_h5_url) {
        this.card_app_home_h5_url = card_app_home_h5_url;
        return this;
    }

    public String getCard_app_order_query_h5_url() {
        return card_app_order_query_h5_url;
    }

    public OnLineConfig setCard_app_order_query_h5_url(String card_app_order_query_h5_url) {
        this.card_app_order_query_h5_url = card_app_order_query_h5_url;
        return this;
    }

    public String getCard_app_privacy_h5_url() {
        return card_app_privacy_h5_url;
    }

    public OnLineConfig setCard_app_privacy_h5_url(String card_app_privacy_h5_url) {
        this.card_app_privacy_h5_url = card_app_privacy_h5_url;
        return this;
    }

    public String getUc_ready_credit() {
        return uc_ready_credit;
    }

    /**
     * Offers the call to PatchProxy first. When a patch handles it, the patched result is cast and
     * returned as the chaining value. Otherwise the body below runs and returns this.
     */
    public OnLineConfig setUc_ready_credit(String uc_ready_credit) {
        // Passes the argument array, the receiver, the shared redirect, false for an instance
        // call, a method number, the parameter types and the expected return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uc_ready_credit}, this, changeQuickRedirect, false, 6917, new Class[]{String.class}, OnLineConfig.class);
        if (result.isSupported) {
            return (OnLineConfig) result.result;
        }
        // When StringUtils.isEmpty reports the argument empty, the current_state=2 default is
        // stored. A non-empty URL is kept as given.
        this.uc_ready_credit = StringUtils.isEmpty((CharSequence) uc_ready_credit) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : uc_ready_credit;
        return this;
    }

    public String getUc_already_credit() {
        return uc_already_credit;
    }

    public OnLineConfig setUc_already_credit(String uc_already_credit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uc_already_credit}, this, changeQuickRedirect, false, 6918, new Class[]{String.class}, OnLineConfig.class);
        if (result.isSupported) {
            return (OnLineConfig) result.result;
        }
        // The fallback here is the current_state=3 URL. It matches this field's initializer rather
        // than the state-2 literal used by its neighbours.
        this.uc_already_credit = StringUtils.isEmpty((CharSequence) uc_already_credit) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=3" : uc_already_credit;
        return this;
    }

    public String getUc_can_exchange() {
        return uc_can_exchange;
    }

    public OnLineConfig setUc_can_exchange(String uc_can_exchange) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uc_can_exchange}, this, changeQuickRedirect, false, 6919, new Class[]{String.class}, OnLineConfig.class);
        if (result.isSupported) {
            return (OnLineConfig) result.result;
        }
        // Same state-2 fallback as setUc_ready_credit. The two fields can end up holding the same
        // URL but are set independently.
        this.uc_can_exchange = StringUtils.isEmpty((CharSequence) uc_can_exchange) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : uc_can_exchange;
        return this;
    }

    public String getUc_user_total_coin() {
        return uc_user_total_coin;
    }

    public OnLineConfig setUc_user_total_coin(String uc_user_total_coin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uc_user_total_coin}, this, changeQuickRedirect, false, 6920, new Class[]{String.class}, OnLineConfig.class);
        if (result.isSupported) {
            return (OnLineConfig) result.result;
        }
        // The fallback uses current_state=0, the one account URL in this group with that value.
        this.uc_user_total_coin = StringUtils.isEmpty((CharSequence) uc_user_total_coin) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=0" : uc_user_total_coin;
        return this;
    }

    public String getUc_user_order() {
        return uc_user_order;
    }

    public OnLineConfig setUc_user_order(String uc_user_order) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uc_user_order}, this, changeQuickRedirect, false, 6921, new Class[]{String.class}, OnLineConfig.class);
        if (result.isSupported) {
            return (OnLineConfig) result.result;
        }
        this.uc_user_order = StringUtils.isEmpty((CharSequence) uc_user_order) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : uc_user_order;
        return this;
    }

    /**
     * card app 用户协议
     */
    private String card_user_agreement = "https://m.landing.example/operation/landing/309/?type=1";

    public String getCard_user_agreement() {
        return card_user_agreement;
    }

    public void setCard_user_agreement(String card_user_agreement) {
        // A void method needs only the isSupported flag. When it is set, the patch has already
        // handled the call and the local assignment is skipped.
        if (PatchProxy.proxy(new Object[]{card_user_agreement}, this, changeQuickRedirect, false, 6922, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the agreement page URL the field starts with, so the getter returns
        // that page unless a non-empty URL was set.
        this.card_user_agreement = StringUtils.isEmpty((CharSequence) card_user_agreement) ? "https://m.landing.example/operation/landing/309/?type=1" : card_user_agreement;
    }

    /**
     * card app 隐私政策
     */
    private String card_privacy_agreement = "https://m.landing.example/operation/landing/310/?type=1";

    public String getCard_privacy_agreement() {
        return card_privacy_agreement;
    }

    public void setCard_privacy_agreement(String card_privacy_agreement) {
        if (PatchProxy.proxy(new Object[]{card_privacy_agreement}, this, changeQuickRedirect, false, 6923, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Same pattern as setCard_user_agreement, with its own landing page as both initializer
        // and fallback.
        this.card_privacy_agreement = StringUtils.isEmpty((CharSequence) card_privacy_agreement) ? "https://m.landing.example/operation/landing/310/?type=1" : card_privacy_agreement;
    }

    public int getNj_sns_captcha() {
        return nj_sns_captcha;
    }

    public void setNj_sns_captcha(int nj_sns_captcha) {
        // Worked through: setNj_sns_captcha(4) stores 4, while setNj_sns_captcha(0) and
        // setNj_sns_captcha(-1) both store 3, so the getter never returns a value below 1.
        this.nj_sns_captcha = (nj_sns_captcha > 0 ? nj_sns_captcha : 3);
    }

    public String getNjCodeReg() {
        return njCodeReg;
    }

    public void setNjCodeReg(String njCodeReg) {
        this.njCodeReg = njCodeReg;
    }

    /**
     * fastjson reads and writes this field under the key nj_code_reg. Renaming the Java field or
     * its accessors does not change the JSON key.
     */
    @JSONField(name = "nj_code_reg")
    private String njCodeReg;

    /**
     * Starts empty, but its setter is plain, so a null argument replaces the empty string.
     */
    private String show_lookbtn_in_login = "";

    public String getShow_lookbtn_in_login() {
        return show_lookbtn_in_login;
    }

    public void setShow_lookbtn_in_login(String show_lookbtn_in_login) {
        this.show_lookbtn_in_login = show_lookbtn_in_login;
    }

    public String getNj_use_guide_url() {
        // The only getter routed through PatchProxy. Having no parameters, it passes empty
        // argument and type arrays.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6876, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 未配置时回落到默认的使用规范页
        if (StringUtils.isEmpty((CharSequence) nj_use_guide_url)) {
            // Writes the default into the field, so this getter changes state. The first read of
            // an empty value fills it in, and later reads find it non-empty and return the stored
            // URL.
            nj_use_guide_url = "https://m.landing.example/operation/landing/311/?type=1";
        }
        return nj_use_guide_url;
    }

    public void setNj_use_guide_url(String nj_use_guide_url) {
        if (PatchProxy.proxy(new Object[]{nj_use_guide_url}, this, changeQuickRedirect, false, 6877, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The setter applies no default of its own. If the normalized value is empty, the field
        // stays empty until the next getNj_use_guide_url call stores the default page.
        this.nj_use_guide_url = StringUtils.nullToEmpty(nj_use_guide_url);
    }

    public String getNj_app_share_title() {
        return nj_app_share_title;
    }

    /**
     * The share setters return this and store values unchanged, so null or empty input replaces
     * the empty-string initializers.
     */
    public OnLineConfig setNj_app_share_title(String nj_app_share_title) {
        this.nj_app_share_title = nj_app_share_title;
        return this;
    }

    public String getNj_app_share_desc() {
        return nj_app_share_desc;
    }

    public OnLineConfig setNj_app_share_desc(String nj_app_share_desc) {
        this.nj_app_share_desc = nj_app_share_desc;
        return this;
    }

    public String getNj_app_share_url() {
        return nj_app_share_url;
    }

    public OnLineConfig setNj_app_share_url(String nj_app_share_url) {
        this.nj_app_share_url = nj_app_share_url;
        return this;
    }

    public String getNj_app_share_pic() {
        return nj_app_share_pic;
    }

    public OnLineConfig setNj_app_share_pic(String nj_app_share_pic) {
        this.nj_app_share_pic = nj_app_share_pic;
        return this;
    }

    public List<String> getSearch_text_list() {
        return search_text_list;
    }

    public void setSearch_text_list(List<String> search_text_list) {
        this.search_text_list = search_text_list;
    }

    public String getCoupon_detail_script_url() {
        return coupon_detail_script_url;
    }

    /**
     * Stores what StringUtils.nullToEmpty returns for the argument, with no default URL behind it.
     */
    public void setCoupon_detail_script_url(String coupon_detail_script_url) {
        if (PatchProxy.proxy(new Object[]{coupon_detail_script_url}, this, changeQuickRedirect, false, 6878, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.coupon_detail_script_url = StringUtils.nullToEmpty(coupon_detail_script_url);
    }

    public String getTao_cart_url() {
        return tao_cart_url;
    }

    /**
     * tao_cart_url, tao_order_url and tao_collect_url share this normalize-only pattern.
     * tao_cart_url_v3 further down is a separate field that does carry a default.
     */
    public void setTao_cart_url(String tao_cart_url) {
        if (PatchProxy.proxy(new Object[]{tao_cart_url}, this, changeQuickRedirect, false, 6879, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.tao_cart_url = StringUtils.nullToEmpty(tao_cart_url);
    }

    public String getTao_order_url() {
        return tao_order_url;
    }

    public void setTao_order_url(String tao_order_url) {
        if (PatchProxy.proxy(new Object[]{tao_order_url}, this, changeQuickRedirect, false, 6880, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.tao_order_url = StringUtils.nullToEmpty(tao_order_url);
    }

    public String getTao_collect_url() {
        return tao_collect_url;
    }

    public void setTao_collect_url(String tao_collect_url) {
        if (PatchProxy.proxy(new Object[]{tao_collect_url}, this, changeQuickRedirect, false, 6881, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.tao_collect_url = StringUtils.nullToEmpty(tao_collect_url);
    }

    public boolean is_today() {
        return is_today;
    }

    public void setIs_today(boolean is_today) {
        this.is_today = is_today;
    }

    public String getApply_users() {
        return apply_users;
    }

    /**
     * apply_users and apply_amount are kept as Strings, so any numeric parsing or formatting
     * happens outside this class.
     */
    public void setApply_users(String apply_users) {
        if (PatchProxy.proxy(new Object[]{apply_users}, this, changeQuickRedirect, false, 6882, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.apply_users = StringUtils.nullToEmpty(apply_users);
    }

    public String getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(String apply_amount) {
        if (PatchProxy.proxy(new Object[]{apply_amount}, this, changeQuickRedirect, false, 6883, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.apply_amount = StringUtils.nullToEmpty(apply_amount);
    }

    public int getOpen_collect_data() {
        return open_collect_data;
    }

    public void setOpen_collect_data(int open_collect_data) {
        this.open_collect_data = open_collect_data;
    }

    public int getOpen_order() {
        return open_order;
    }

    public void setOpen_order(int open_order) {
        this.open_order = open_order;
    }

    public int getOpen_coupon_apply() {
        return open_coupon_apply;
    }

    public void setOpen_coupon_apply(int open_coupon_apply) {
        this.open_coupon_apply = open_coupon_apply;
    }

    public String getAndroid_update_message() {
        return android_update_message;
    }

    public void setAndroid_update_message(String android_update_message) {
        if (PatchProxy.proxy(new Object[]{android_update_message}, this, changeQuickRedirect, false, 6884, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.android_update_message = StringUtils.nullToEmpty(android_update_message);
    }

    public String getAndroid_update_url() {
        return android_update_url;
    }

    public void setAndroid_update_url(String android_update_url) {
        if (PatchProxy.proxy(new Object[]{android_update_url}, this, changeQuickRedirect, false, 6885, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.android_update_url = StringUtils.nullToEmpty(android_update_url);
    }

    public int getAndroid_update_type() {
        return android_update_type;
    }

    public void setAndroid_update_type(int android_update_type) {
        this.android_update_type = android_update_type;
    }

    public boolean isAndroid_update_enable() {
        return android_update_enable;
    }

    /**
     * Starts false, so isAndroid_update_enable returns false until a true value is set.
     */
    public void setAndroid_update_enable(boolean android_update_enable) {
        this.android_update_enable = android_update_enable;
    }

    public String getAndroid_last_version() {
        return android_last_version;
    }

    /**
     * The version string is stored after normalization. No comparison with an installed version
     * happens here.
     */
    public void setAndroid_last_version(String android_last_version) {
        if (PatchProxy.proxy(new Object[]{android_last_version}, this, changeQuickRedirect, false, 6886, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.android_last_version = StringUtils.nullToEmpty(android_last_version);
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        if (PatchProxy.proxy(new Object[]{media_url}, this, changeQuickRedirect, false, 6887, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.media_url = StringUtils.nullToEmpty(media_url);
    }

    public String getSeek_coupon_url() {
        return seek_coupon_url;
    }

    public void setSeek_coupon_url(String seek_coupon_url) {
        if (PatchProxy.proxy(new Object[]{seek_coupon_url}, this, changeQuickRedirect, false, 6888, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.seek_coupon_url = StringUtils.nullToEmpty(seek_coupon_url);
    }

    public long getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(long coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getMedia_text() {
        return media_text;
    }

    public void setMedia_text(String media_text) {
        if (PatchProxy.proxy(new Object[]{media_text}, this, changeQuickRedirect, false, 6889, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.media_text = StringUtils.nullToEmpty(media_text);
    }

    public int getTaobao_baichuan_type_v7() {
        return taobao_baichuan_type_v7;
    }

    /**
     * Worked example: 0 becomes 3 and 5 stays 5. Unlike setNj_sns_captcha, negatives are not
     * remapped here.
     */
    public void setTaobao_baichuan_type_v7(int taobao_baichuan_type_v7) {
        this.taobao_baichuan_type_v7 = taobao_baichuan_type_v7 == 0 ? 3 : taobao_baichuan_type_v7;
    }

    public int getCoupon_apply_type_v2() {
        return coupon_apply_type_v2;
    }

    public void setCoupon_apply_type_v2(int coupon_apply_type_v2) {
        this.coupon_apply_type_v2 = coupon_apply_type_v2;
    }

    public String getCoupon_data_refresh_time() {
        return coupon_data_refresh_time;
    }

    public void setCoupon_data_refresh_time(String coupon_data_refresh_time) {
        if (PatchProxy.proxy(new Object[]{coupon_data_refresh_time}, this, changeQuickRedirect, false, 6890, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.coupon_data_refresh_time = StringUtils.nullToEmpty(coupon_data_refresh_time);
    }

    public boolean is_show_red_bag() {
        return is_show_red_bag;
    }

    public void setIs_show_red_bag(boolean is_show_red_bag) {
        this.is_show_red_bag = is_show_red_bag;
    }

    public String getApply_redpacket_url() {
        return apply_redpacket_url;
    }

    /**
     * Starts empty, but the setter stores null or empty input directly.
     */
    public void setApply_redpacket_url(String apply_redpacket_url) {
        this.apply_redpacket_url = apply_redpacket_url;
    }

    public String getRedpacket_rule_url() {
        return redpacket_rule_url;
    }

    public void setRedpacket_rule_url(String redpacket_rule_url) {
        this.redpacket_rule_url = redpacket_rule_url;
    }

    public int getNotification_check_frequency() {
        return notification_check_frequency;
    }

    public void setNotification_check_frequency(int notification_check_frequency) {
        // Only 0 is remapped, so a config sending 0 still gets a frequency of 10 while any nonzero
        // value passes through.
        this.notification_check_frequency = notification_check_frequency == 0 ? 10 : notification_check_frequency;
    }

    public long getCoupon_data_refresh_time_v2() {
        return coupon_data_refresh_time_v2;
    }

    /**
     * Plain setter, so 0 is stored as 0. No fallback exists for this long.
     */
    public void setCoupon_data_refresh_time_v2(long coupon_data_refresh_time_v2) {
        this.coupon_data_refresh_time_v2 = coupon_data_refresh_time_v2;
    }

    public int getHome_actevent_split() {
        return home_actevent_split;
    }

    public void setHome_actevent_split(int home_actevent_split) {
        this.home_actevent_split = home_actevent_split;
    }

    public String getInvite_redbag_url_v2() {
        return invite_redbag_url_v2;
    }

    public void setInvite_redbag_url_v2(String invite_redbag_url_v2) {
        this.invite_redbag_url_v2 = invite_redbag_url_v2;
    }

    public String getIntegral_mall() {
        return integral_mall;
    }

    /**
     * Uses an if/else where neighbouring setters use a ternary, with the same effect: empty input
     * restores the initial URL, whose scheme is http rather than https.
     */
    public void setIntegral_mall(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6891, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (StringUtils.isEmpty((CharSequence) url)) {
            this.integral_mall = "http://m.landing.example/zhekou/benefits/";
        } else {
            this.integral_mall = url;
        }
    }

    public String getInfo_redbag_url() {
        return info_redbag_url;
    }

    /**
     * Plain setter with no default. The field stays null until a value arrives.
     */
    public void setInfo_redbag_url(String info_redbag_url) {
        this.info_redbag_url = info_redbag_url;
    }

    public int getAndroid_collect_tb_v2() {
        return android_collect_tb_v2;
    }

    public void setAndroid_collect_tb_v2(int android_collect_tb_v2) {
        this.android_collect_tb_v2 = android_collect_tb_v2;
    }

    public String getEncode_device_id() {
        return encode_device_id;
    }

    public void setEncode_device_id(String encode_device_id) {
        this.encode_device_id = encode_device_id;
    }

    public boolean isInfo_page_need_login() {
        return info_page_need_login;
    }

    public void setInfo_page_need_login(boolean info_page_need_login) {
        this.info_page_need_login = info_page_need_login;
    }

    public int getAndroid_open_count_comment() {
        return android_open_count_comment;
    }

    public void setAndroid_open_count_comment(int android_open_count_comment) {
        this.android_open_count_comment = android_open_count_comment;
    }

    public int getPush_daemon_test_type() {
        return push_daemon_test_type;
    }

    public void setPush_daemon_test_type(int push_daemon_test_type) {
        this.push_daemon_test_type = push_daemon_test_type;
    }

    public int getMarket_channel_merge_analysis_type() {
        return market_channel_merge_analysis_type;
    }

    public void setMarket_channel_merge_analysis_type(int market_channel_merge_analysis_type) {
        this.market_channel_merge_analysis_type = market_channel_merge_analysis_type;
    }

    public DebugTestConfig getDebug_test_config() {
        return debug_test_config;
    }

    /**
     * Stores the DebugTestConfig reference as given; a null argument clears it.
     */
    public void setDebug_test_config(DebugTestConfig debug_test_config) {
        this.debug_test_config = debug_test_config;
    }

    public int getShuzilm_test_type() {
        return shuzilm_test_type;
    }

    public void setShuzilm_test_type(int shuzilm_test_type) {
        this.shuzilm_test_type = shuzilm_test_type;
    }


    public String getWx_auth_title() {
        return wx_auth_title;
    }

    public void setWx_auth_title(String wx_auth_title) {
        this.wx_auth_title = wx_auth_title;
    }

    public String getWx_auth_description() {
        return wx_auth_description;
    }

    public void setWx_auth_description(String wx_auth_description) {
        this.wx_auth_description = wx_auth_description;
    }

    public int getClose_privacy_dialog_login() {
        return close_privacy_dialog_login;
    }

    public void setClose_privacy_dialog_login(int close_privacy_dialog_login) {
        this.close_privacy_dialog_login = close_privacy_dialog_login;
    }


    public ShareMkIdConfig getShare_mkid_config() {
        return share_mkid_config;
    }

    public void setShare_mkid_config(ShareMkIdConfig share_mkid_config) {
        this.share_mkid_config = share_mkid_config;
    }

    public int getOpen_replace_ad_pid() {
        return open_replace_ad_pid;
    }

    public void setOpen_replace_ad_pid(int open_replace_ad_pid) {
        this.open_replace_ad_pid = open_replace_ad_pid;
    }

    public String getNj_app_share_host() {
        return nj_app_share_host;
    }

    /**
     * Starts empty like the other share fields, but this setter skips PatchProxy and normalization
     * and stores the argument directly.
     */
    public void setNj_app_share_host(String nj_app_share_host) {
        this.nj_app_share_host = nj_app_share_host;
    }

    public String getTao_footprint_url() {
        return tao_footprint_url;
    }

    public void setTao_footprint_url(String tao_footprint_url) {
        this.tao_footprint_url = tao_footprint_url;
    }

    /**
     * Both messages start with the same text. Their setters are plain, so an empty value replaces
     * the text and the two differ only when given different values.
     */
    private String user_tb_installed_msg = "点击绑定淘宝更安全";
    private String user_tb_no_install_msg = "点击绑定淘宝更安全";

    public String getUser_tb_installed_msg() {
        return user_tb_installed_msg;
    }

    public void setUser_tb_installed_msg(String user_tb_installed_msg) {
        this.user_tb_installed_msg = user_tb_installed_msg;
    }

    public String getUser_tb_no_install_msg() {
        return user_tb_no_install_msg;
    }

    public void setUser_tb_no_install_msg(String user_tb_no_install_msg) {
        this.user_tb_no_install_msg = user_tb_no_install_msg;
    }

    private String user_tb_link;

    public String getUser_tb_link() {
        return user_tb_link;
    }

    public void setUser_tb_link(String user_tb_link) {
        this.user_tb_link = user_tb_link;
    }

    private String cash_redbag_url; //现金红包
    private String shopping_redbag_url; //购物红包

    public String getCash_redbag_url() {
        return cash_redbag_url;
    }

    public void setCash_redbag_url(String cash_redbag_url) {
        this.cash_redbag_url = cash_redbag_url;
    }

    public String getShopping_redbag_url() {
        return shopping_redbag_url;
    }

    public void setShopping_redbag_url(String shopping_redbag_url) {
        this.shopping_redbag_url = shopping_redbag_url;
    }

    /**
     * A field separate from tao_footprint_url, with its own accessors.
     */
    private String tao_footertrace_url;

    /**
     * Starts with a script URL, but setPapa_o has no fallback, so null or empty input replaces it.
     */
    private String papa_o = "https://file.static.example/webviewjs/footPrint/titleSearch.js";

    public String getTao_footertrace_url() {
        return tao_footertrace_url;
    }

    public void setTao_footertrace_url(String tao_footertrace_url) {
        this.tao_footertrace_url = tao_footertrace_url;
    }

    public String getPapa_o() {
        return papa_o;
    }

    public void setPapa_o(String papa_o) {
        this.papa_o = papa_o;
    }

    public String getPapa_a() {
        return papa_a;
    }

    public void setPapa_a(String papa_a) {
        this.papa_a = papa_a;
    }

    public List<Dislike> getDislike_data() {
        return dislike_data;
    }

    public void setDislike_data(List<Dislike> dislike_data) {
        this.dislike_data = dislike_data;
    }

    public int getAli_web_permission() {
        return ali_web_permission;
    }

    public void setAli_web_permission(int ali_web_permission) {
        this.ali_web_permission = ali_web_permission;
    }

    public int getCart_find_enable() {
        return cart_find_enable;
    }

    public void setCart_find_enable(int cart_find_enable) {
        this.cart_find_enable = cart_find_enable;
    }

    public int getIntercept_adr_papa() {
        return intercept_adr_papa;
    }

    public void setIntercept_adr_papa(int intercept_adr_papa) {
        this.intercept_adr_papa = intercept_adr_papa;
    }

    /**
     * The backing field operate_key is declared below these accessors.
     */
    public GrowthOperateConfig getOperate_key() {
        return operate_key;
    }

    public void setOperate_key(GrowthOperateConfig operate_key) {
        this.operate_key = operate_key;
    }

    private GrowthOperateConfig operate_key;

    public int getIntercept_adr_auto() {
        return intercept_adr_auto;
    }

    public void setIntercept_adr_auto(int intercept_adr_auto) {
        this.intercept_adr_auto = intercept_adr_auto;
    }

    public int getOpen_redpoint() {
        return open_redpoint;
    }

    public void setOpen_redpoint(int open_redpoint) {
        this.open_redpoint = open_redpoint;
    }

    public int getRedpoint_max_count() {
        return redpoint_max_count;
    }

    /**
     * Neither this setter nor setRedpoint_delay_time bounds its input, so the initial 6 and 10000
     * hold only until the setters run.
     */
    public void setRedpoint_max_count(int redpoint_max_count) {
        this.redpoint_max_count = redpoint_max_count;
    }

    public long getRedpoint_delay_time() {
        return redpoint_delay_time;
    }

    public void setRedpoint_delay_time(long redpoint_delay_time) {
        this.redpoint_delay_time = redpoint_delay_time;
    }

    //帮助与反馈
    private String faq_url;
    //信息页收益-购买详情
    private String fanli_buy_statement_pic;
    //信息页收益-红包返利说明
    private String fanli_red_packet_statement_url;
    //注入js的配置
    private List<InjectJser> h5_inject_js;

    public String getFaq_url() {
        return faq_url;
    }

    public void setFaq_url(String faq_url) {
        this.faq_url = faq_url;
    }

    public String getFanli_buy_statement_pic() {
        return fanli_buy_statement_pic;
    }

    public void setFanli_buy_statement_pic(String fanli_buy_statement_pic) {
        this.fanli_buy_statement_pic = fanli_buy_statement_pic;
    }

    public String getFanli_red_packet_statement_url() {
        return fanli_red_packet_statement_url;
    }

    public void setFanli_red_packet_statement_url(String fanli_red_packet_statement_url) {
        this.fanli_red_packet_statement_url = fanli_red_packet_statement_url;
    }

    public List<InjectJser> getH5_inject_js() {
        return h5_inject_js;
    }

    /**
     * Keeps the caller's InjectJser list by reference; a null argument leaves the field null.
     */
    public void setH5_inject_js(List<InjectJser> h5_inject_js) {
        this.h5_inject_js = h5_inject_js;
    }

    public String getHome_save_money_guide_url() {
        return home_save_money_guide_url;
    }

    public void setHome_save_money_guide_url(String home_save_money_guide_url) {
        this.home_save_money_guide_url = home_save_money_guide_url;
    }

    private int is_persistent_log;

    public int getIs_persistent_log() {
        return is_persistent_log;
    }

    public void setIs_persistent_log(int is_persistent_log) {
        this.is_persistent_log = is_persistent_log;
    }

    /**
     * The notify_alert fields these accessors use are declared after them and start null.
     */
    public String getNotify_alert_pic() {
        return notify_alert_pic;
    }

    public void setNotify_alert_pic(String notify_alert_pic) {
        this.notify_alert_pic = notify_alert_pic;
    }

    public String getNotify_alert_title() {
        return notify_alert_title;
    }

    public void setNotify_alert_title(String notify_alert_title) {
        this.notify_alert_title = notify_alert_title;
    }

    private String notify_alert_pic;
    private String notify_alert_title;

    private String bind_phone_fanli_amount;

    public String getBind_phone_fanli_amount() {
        return bind_phone_fanli_amount;
    }

    public void setBind_phone_fanli_amount(String bind_phone_fanli_amount) {
        this.bind_phone_fanli_amount = bind_phone_fanli_amount;
    }

    public int getIs_search_pop_enable() {
        return is_search_pop_enable;
    }

    public void setIs_search_pop_enable(int is_search_pop_enable) {
        this.is_search_pop_enable = is_search_pop_enable;
    }

    private int is_search_pop_enable;

    public int getPing_back_log_enable() {
        return ping_back_log_enable;
    }

    public void setPing_back_log_enable(int ping_back_log_enable) {
        this.ping_back_log_enable = ping_back_log_enable;
    }

    public int getBaichuan_h5_js_enable() {
        return baichuan_h5_js_enable;
    }

    public void setBaichuan_h5_js_enable(int baichuan_h5_js_enable) {
        this.baichuan_h5_js_enable = baichuan_h5_js_enable;
    }

    /**
     * setIntegral_sqcoin_url restores this URL when StringUtils.isEmpty reports its argument
     * empty.
     */
    private String integral_sqcoin_url = "https://m.portal.example/savemoney/";

    public String getIntegral_sqcoin_url() {
        return integral_sqcoin_url;
    }

    public void setIntegral_sqcoin_url(String integral_sqcoin_url) {
        if (PatchProxy.proxy(new Object[]{integral_sqcoin_url}, this, changeQuickRedirect, false, 6892, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Same if/else fallback shape as setIntegral_mall.
        if (StringUtils.isEmpty((CharSequence) integral_sqcoin_url)) {
            this.integral_sqcoin_url = "https://m.portal.example/savemoney/";
        } else {
            this.integral_sqcoin_url = integral_sqcoin_url;
        }
    }

    /**
     * The default regex accepts two forms. The first is exactly eight characters from K, 2-9, A-H,
     * J, M, N and P-Z, so 2ABCDEFG matches while anything containing 0, 1, I, L or O fails. The
     * second is #, one or more digits, &, an optional run without &, another &, at least one non-&
     * character, then #, so #12&&x# matches.
     */
    private String invite_code_pattern = "^([K2-9A-HJMNP-Z]{8}|#\\d+&[^&]*&[^&]+#)$";

    public String getInvite_code_pattern() {
        return invite_code_pattern;
    }

    public void setInvite_code_pattern(String invite_code_pattern) {
        if (PatchProxy.proxy(new Object[]{invite_code_pattern}, this, changeQuickRedirect, false, 6893, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        // An empty pattern would be restored to the default above before storage, so callers
        // compiling this regex get the built-in pattern instead of an empty one.
        if (StringUtils.isEmpty((CharSequence) invite_code_pattern)) {
            this.invite_code_pattern = "^([K2-9A-HJMNP-Z]{8}|#\\d+&[^&]*&[^&]+#)$";
        } else {
            this.invite_code_pattern = invite_code_pattern;
        }
    }

    public int getIs_page_slideback_enable() {
        return is_page_slideback_enable;
    }

    public void setIs_page_slideback_enable(int is_page_slideback_enable) {
        this.is_page_slideback_enable = is_page_slideback_enable;
    }

    public String getAssist_rebate_url() {
        return assist_rebate_url;
    }

    public void setAssist_rebate_url(String assist_rebate_url) {
        this.assist_rebate_url = assist_rebate_url;
    }

    public String getTao_nickname_url() {
        return tao_nickname_url;
    }

    public void setTao_nickname_url(String tao_nickname_url) {
        this.tao_nickname_url = tao_nickname_url;
    }

    public String getPapa_b() {
        return papa_b;
    }

    /**
     * Stores the argument into papa_b with no empty-input fallback, so an empty string replaces
     * the initial script URL.
     */
    public void setPapa_b(String h5_isexists_cw_zw_js) {
        this.papa_b = h5_isexists_cw_zw_js;
    }


    public NewUserSystem getNew_user_system() {
        return new_user_system;
    }

    /**
     * The new_user_system field is declared much further down, next to zq.
     */
    public void setNew_user_system(NewUserSystem new_user_system) {
        this.new_user_system = new_user_system;
    }

    private String notb_download_url;

    public String getNotb_download_url() {
        return notb_download_url;
    }

    public void setNotb_download_url(String notb_download_url) {
        this.notb_download_url = notb_download_url;
    }

    /**
     * 购物车问号
     */
    private String cart_tab_right_question = "http://m.landing.example/operation/landing/212/?type=1";

    /**
     * The accessor names here do not follow the field name cart_tab_right_question, so
     * JavaBeans-style tools derive the property name cartTabRightQuestion from them.
     */
    public void setCartTabRightQuestion(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6894, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the question-page URL the field starts with.
        this.cart_tab_right_question = StringUtils.isEmpty((CharSequence) url) ? "http://m.landing.example/operation/landing/212/?type=1" : url;
    }

    public String getCartTabRightQuestion() {
        return cart_tab_right_question;
    }

    /**
     * As with the other landing-page fields, the initializer and the setter fallback are the same
     * literal.
     */
    private String cart_find_coupon_tips_url = "http://m.landing.example/operation/landing/231/?type=1";

    public String getCart_find_coupon_tips_url() {
        return cart_find_coupon_tips_url;
    }

    public void setCart_find_coupon_tips_url(String cart_find_coupon_tips_url) {
        if (PatchProxy.proxy(new Object[]{cart_find_coupon_tips_url}, this, changeQuickRedirect, false, 6895, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.cart_find_coupon_tips_url = StringUtils.isEmpty((CharSequence) cart_find_coupon_tips_url) ? "http://m.landing.example/operation/landing/231/?type=1" : cart_find_coupon_tips_url;
    }

    /**
     * Both placeholders start with the same text, and each setter restores that text when given
     * empty input, so they cannot end up empty.
     */
    private String cart_login_placeholder = "一键登录查看更多优惠";
    private String collect_login_placeholder = "一键登录查看更多优惠";

    public String getCart_login_placeholder() {
        return cart_login_placeholder;
    }

    public void setCart_login_placeholder(String cart_login_placeholder) {
        if (PatchProxy.proxy(new Object[]{cart_login_placeholder}, this, changeQuickRedirect, false, 6896, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.cart_login_placeholder = StringUtils.isEmpty((CharSequence) cart_login_placeholder) ? "一键登录查看更多优惠" : cart_login_placeholder;
    }

    public String getCollect_login_placeholder() {
        return collect_login_placeholder;
    }

    public void setCollect_login_placeholder(String collect_login_placeholder) {
        if (PatchProxy.proxy(new Object[]{collect_login_placeholder}, this, changeQuickRedirect, false, 6897, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.collect_login_placeholder = StringUtils.isEmpty((CharSequence) collect_login_placeholder) ? "一键登录查看更多优惠" : collect_login_placeholder;
    }

    private String tb_home_url = "https://h5.m.taobao.com/";

    public String getTb_home_url() {
        return tb_home_url;
    }

    public void setTb_home_url(String tb_home_url) {
        if (PatchProxy.proxy(new Object[]{tb_home_url}, this, changeQuickRedirect, false, 6898, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the initial home URL.
        this.tb_home_url = StringUtils.isEmpty((CharSequence) tb_home_url) ? "https://h5.m.taobao.com/" : tb_home_url;
    }

    public String getPapa_c() {
        return papa_c;
    }

    public void setPapa_c(String papa_c) {
        if (PatchProxy.proxy(new Object[]{papa_c}, this, changeQuickRedirect, false, 6899, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // One of two papa_ setters with a fallback; empty input restores the tbdata script URL.
        this.papa_c = StringUtils.isEmpty((CharSequence) papa_c) ? "https://file.static.example/webviewjs/tbdata.js" : papa_c;
    }

    private int key_coupon_detail_customer_service;

    public int getKey_coupon_detail_customer_service() {
        return key_coupon_detail_customer_service;
    }

    public void setKey_coupon_detail_customer_service(int key_coupon_detail_customer_service) {
        this.key_coupon_detail_customer_service = key_coupon_detail_customer_service;
    }

    public String getPapa_d() {
        return papa_d;
    }

    public void setPapa_d(String papa_d) {
        if (PatchProxy.proxy(new Object[]{papa_d}, this, changeQuickRedirect, false, 6900, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The fallback repeats the initial listenAddBag script URL.
        this.papa_d = StringUtils.isEmpty((CharSequence) papa_d) ? "https://file.static.example/webviewjs/guideAddBag/listenAddBag.js" : papa_d;
    }

    private int request_rank_list;

    public int getRequest_rank_list() {
        return request_rank_list;
    }

    public void setRequest_rank_list(int request_rank_list) {
        this.request_rank_list = request_rank_list;
    }

    /**
     * 排行榜 二级分类跳转H5
     */
    private String cate_rank_jump_url = "https://m.portal.example/v2/rank/caterank";

    public String getCate_rank_jump_url() {
        return cate_rank_jump_url;
    }

    public void setCate_rank_jump_url(String cate_rank_jump_url) {
        if (PatchProxy.proxy(new Object[]{cate_rank_jump_url}, this, changeQuickRedirect, false, 6901, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the initial rank URL.
        this.cate_rank_jump_url = StringUtils.isEmpty((CharSequence) cate_rank_jump_url) ? "https://m.portal.example/v2/rank/caterank" : cate_rank_jump_url;
    }

    /**
     * Starts empty, but the setter is plain, so null can replace it.
     */
    private String hseckill_channel_jump_url = "";

    public String getHseckill_channel_jump_url() {
        return hseckill_channel_jump_url;
    }

    public void setHseckill_channel_jump_url(String hseckill_channel_jump_url) {
        this.hseckill_channel_jump_url = hseckill_channel_jump_url;
    }

    public List<String> getNo_allowed_thirdpart_schemes() {
        return no_allowed_thirdpart_schemes;
    }

    public void setNo_allowed_thirdpart_schemes(List<String> no_allowed_thirdpart_schemes) {
        this.no_allowed_thirdpart_schemes = no_allowed_thirdpart_schemes;
    }

    public String getPapa_e() {
        return papa_e;
    }

    public void setPapa_e(String papa_e) {
        // No fallback here, unlike setPapa_c and setPapa_d, so empty input replaces the initial
        // script URL.
        this.papa_e = papa_e;
    }

    public String getPapa_f() {
        return papa_f;
    }

    public void setPapa_f(String papa_f) {
        this.papa_f = papa_f;
    }

    private String rebate_document = "http://m.landing.example/operation/landing/233/?type=1";

    public String getRebate_document() {
        return rebate_document;
    }

    public void setRebate_document(String rebate_document) {
        if (PatchProxy.proxy(new Object[]{rebate_document}, this, changeQuickRedirect, false, 6902, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the initial document page URL.
        this.rebate_document = StringUtils.isEmpty((CharSequence) rebate_document) ? "http://m.landing.example/operation/landing/233/?type=1" : rebate_document;
    }

    /**
     * 个人中心背景图片
     */
    private String user_center_header_pic;

    public String getUser_center_header_pic() {
        return user_center_header_pic;
    }

    public void setUser_center_header_pic(String user_center_header_pic) {
        this.user_center_header_pic = user_center_header_pic;
    }

    public String getPapa_g() {
        return papa_g;
    }

    public void setPapa_g(String papa_g) {
        this.papa_g = papa_g;
    }

    public String getPapa_h() {
        return papa_h;
    }

    public void setPapa_h(String papa_h) {
        this.papa_h = papa_h;
    }

    public String getPapa_i() {
        return papa_i;
    }

    public void setPapa_i(String papa_i) {
        this.papa_i = papa_i;
    }

    /**
     * These regex strings have no default and plain setters, so they stay null until set.
     */
    private String tb_u_reg;
    private String tb_p_reg;
    private String tb_o_reg;
    private String tb_pay_reg;

    public String getTb_u_reg() {
        return tb_u_reg;
    }

    public void setTb_u_reg(String tb_u_reg) {
        this.tb_u_reg = tb_u_reg;
    }

    public String getTb_p_reg() {
        return tb_p_reg;
    }

    public void setTb_p_reg(String tb_p_reg) {
        this.tb_p_reg = tb_p_reg;
    }

    public String getTb_o_reg() {
        return tb_o_reg;
    }

    public void setTb_o_reg(String tb_o_reg) {
        this.tb_o_reg = tb_o_reg;
    }

    public String getTb_pay_reg() {
        return tb_pay_reg;
    }

    public void setTb_pay_reg(String tb_pay_reg) {
        this.tb_pay_reg = tb_pay_reg;
    }

    /**
     * 购物车tab是否显示（1：显示；0不显示）
     */
    private int key_cart_visible_switch;

    public int getKey_cart_visible_switch() {
        return key_cart_visible_switch;
    }

    public void setKey_cart_visible_switch(int key_cart_visible_switch) {
        this.key_cart_visible_switch = key_cart_visible_switch;
    }

    /**
     * 收藏tab是否显示（1：显示；0不显示）
     */
    private int key_collect_visible_switch;

    public int getKey_collect_visible_switch() {
        return key_collect_visible_switch;
    }

    public void setKey_collect_visible_switch(int key_collect_visible_switch) {
        this.key_collect_visible_switch = key_collect_visible_switch;
    }

    /* 导航状态栏是否显示(1:显示) */
    private int key_app_status_bar_switch;

    /**
     * Stays 0 until set; the setter stores any int unchanged.
     */
    public int getKey_app_status_bar_switch() {
        return key_app_status_bar_switch;
    }

    public void setKey_app_status_bar_switch(int key_app_status_bar_switch) {
        this.key_app_status_bar_switch = key_app_status_bar_switch;
    }


    public String getPapa_g_g() {
        return papa_g_g;
    }

    public void setPapa_g_g(String papa_g_g) {
        this.papa_g_g = papa_g_g;
    }

    public String getPapa_g_h() {
        return papa_g_h;
    }

    public void setPapa_g_h(String papa_g_h) {
        this.papa_g_h = papa_g_h;
    }

    public String getPapa_g_i() {
        return papa_g_i;
    }

    public void setPapa_g_i(String papa_g_i) {
        this.papa_g_i = papa_g_i;
    }

    public String getPapa_g_j() {
        return papa_g_j;
    }

    public void setPapa_g_j(String papa_g_j) {
        this.papa_g_j = papa_g_j;
    }

    /**
     * Another reg string with no default, null until set.
     */
    private String tb_l_reg;

    public String getTb_l_reg() {
        return tb_l_reg;
    }

    public void setTb_l_reg(String tb_l_reg) {
        this.tb_l_reg = tb_l_reg;
    }

    private int order_days;

    public int getOrder_days() {
        return order_days;
    }

    public void setOrder_days(int order_days) {
        this.order_days = order_days;
    }

    /**
     * Plain String accessors for a field declared near the top of the class.
     */
    public String getJddocker_login() {
        return jddocker_login;
    }

    public void setJddocker_login(String jddocker_login) {
        this.jddocker_login = jddocker_login;
    }

    private String new_user_lead_receive_awards_url;
    /**
     * argus_log_switch and tower_log_switch start at 1 with plain chaining setters. tb_valid_time
     * starts at 7200 and is protected by a fallback in its setter.
     */
    private int argus_log_switch = 1;
    private int tower_log_switch = 1;
    private long tb_valid_time = 7200L;
    /**
     * The JSON key is need_jgq_guide_v3, while the field and accessors drop the suffix, so
     * renaming the field does not affect parsing.
     */
    @JSONField(name = "need_jgq_guide_v3")
    private boolean need_jgq_guide = false;

    public String getNew_user_lead_receive_awards_url() {
        return new_user_lead_receive_awards_url;
    }

    public OnLineConfig setNew_user_lead_receive_awards_url(String new_user_lead_receive_awards_url) {
        this.new_user_lead_receive_awards_url = new_user_lead_receive_awards_url;
        return this;
    }

    public int getArgus_log_switch() {
        return argus_log_switch;
    }

    public OnLineConfig setArgus_log_switch(int argus_log_switch) {
        this.argus_log_switch = argus_log_switch;
        return this;
    }

    public int getTower_log_switch() {
        return tower_log_switch;
    }

    public OnLineConfig setTower_log_switch(int tower_log_switch) {
        this.tower_log_switch = tower_log_switch;
        return this;
    }

    public long getTb_valid_time() {
        return tb_valid_time;
    }

    private String privacy_agree_title;

    /**
     * Chains like the other setters above that return this; the getter is declared a few lines
     * below.
     */
    public OnLineConfig setPrivacy_agree_title(String privacy_agree_title) {
        this.privacy_agree_title = privacy_agree_title;
        return this;
    }

    public void setTb_valid_time(long tb_valid_time) {
        // Non-positive input falls back to 7200: passing 0 or -30 stores 7200, passing 3600 stores
        // 3600.
        this.tb_valid_time = tb_valid_time <= 0 ? 7200L : tb_valid_time;
    }

    public String getPrivacy_agree_title() {
        return privacy_agree_title;
    }

    public boolean isNeed_jgq_guide() {
        return need_jgq_guide;
    }

    public void setNeed_jgq_guide(boolean need_jgq_guide) {
        this.need_jgq_guide = need_jgq_guide;
    }

    /**
     * setNj_taobao_oauth_url repeats this literal as its empty-input fallback, so both copies must
     * change together.
     */
    private String nj_taobao_oauth_url = "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http%3A%2F%2Fapi.static.example%2Fuc%2Ftaobao%2Ftoken&view=wap";

    private int open_vip; // 是否开启vip服务
    private String tao_info_url;

    /**
     * Explicitly 0, the same as Java's default for an int field.
     */
    private int tb_exclude_use_itemid = 0;
    private NewUserSystem new_user_system;
    private String zq;
    private int nj_redpacket_polling_time;
    private String nj_redpacket_polling_manual_check_url;

    private int is_specialtmallcase_for_authdialog = 0;

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    private String subsidy;

    /**
     * Of these four scripts and URLs, only setDlurl and setCoutjs restore their initial value on
     * empty input. setGetupjs and setSetupjs store whatever they receive.
     */
    private String dlurl = "https://login.m.taobao.com/login.htm?redirectURL=https%3A%2F%2Fh5.m.taobao.com%2F%3Ff%3Dl";
    private String getupjs = "https://file.static.example/webviewjs/login/getup.js";
    private String setupjs = "https://file.static.example/webviewjs/login/setup.js";
    private String coutjs = "https://file.static.example/webviewjs/login/check.js";

    private String bind_phone_voice_dialog_desc;


    public String getNj_product_detail_loading() {
        return nj_product_detail_loading;
    }

    public void setNj_product_detail_loading(String nj_product_detail_loading) {
        this.nj_product_detail_loading = nj_product_detail_loading;
    }

    private String nj_product_detail_loading;

    public MicroVideoConfig getMicro_video() {
        return micro_video;
    }

    public void setMicro_video(MicroVideoConfig micro_video) {
        this.micro_video = micro_video;
    }

    public String getBind_phone_voice_dialog_desc() {
        return bind_phone_voice_dialog_desc;
    }

    public void setBind_phone_voice_dialog_desc(String bind_phone_voice_dialog_desc) {
        this.bind_phone_voice_dialog_desc = bind_phone_voice_dialog_desc;
    }

    public String getDlurl() {
        return dlurl;
    }

    public void setDlurl(String dlurl) {
        if (PatchProxy.proxy(new Object[]{dlurl}, this, changeQuickRedirect, false, 6907, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        // Empty input restores the initial login URL.
        this.dlurl = StringUtils.isEmpty((CharSequence) dlurl) ? "https://login.m.taobao.com/login.htm?redirectURL=https%3A%2F%2Fh5.m.taobao.com%2F%3Ff%3Dl" : dlurl;
    }

    public String getGetupjs() {
        return getupjs;
    }

    public void setGetupjs(String getupjs) {
        this.getupjs = getupjs;
    }

    public String getSetupjs() {
        return setupjs;
    }

    public void setSetupjs(String setupjs) {
        this.setupjs = setupjs;
    }

    public String getCoutjs() {
        return coutjs;
    }

    public void setCoutjs(String coutjs) {
        if (PatchProxy.proxy(new Object[]{coutjs}, this, changeQuickRedirect, false, 6908, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.coutjs = StringUtils.isEmpty((CharSequence) coutjs) ? "https://file.static.example/webviewjs/login/check.js" : coutjs;
    }

    public String getNj_redpacket_polling_manual_check_url() {
        return nj_redpacket_polling_manual_check_url;
    }

    public void setNj_redpacket_polling_manual_check_url(String nj_redpacket_polling_manual_check_url) {
        this.nj_redpacket_polling_manual_check_url = nj_redpacket_polling_manual_check_url;
    }

    public String getZq() {
        return zq;
    }

    public void setZq(String zq) {
        this.zq = zq;
    }

    public int getNj_redpacket_polling_time() {
        return nj_redpacket_polling_time;
    }

    public void setNj_redpacket_polling_time(int nj_redpacket_polling_time) {
        this.nj_redpacket_polling_time = nj_redpacket_polling_time;
    }

    public int getIs_specialtmallcase_for_authdialog() {
        return is_specialtmallcase_for_authdialog;
    }

    public void setIs_specialtmallcase_for_authdialog(int is_specialtmallcase_for_authdialog) {
        // The int argument is boxed into an Integer because the proxy takes its arguments as an
        // Object array, while int.class still describes the declared parameter type.
        if (PatchProxy.proxy(new Object[]{new Integer(is_specialtmallcase_for_authdialog)}, this, changeQuickRedirect, false, 6906, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Logging happens after the patch check, so a patched call skips this log line, and the
        // message is built only when Log2 reports logging enabled.
        if (Log2.isEnabled()) {
            Log2.logInfo("AuthDialog", "OnLineConfig is_specialtmallcase_for_authdialog : " + is_specialtmallcase_for_authdialog);
        }
        this.is_specialtmallcase_for_authdialog = is_specialtmallcase_for_authdialog;
    }

    public int getSusliks_task_count() {
        return susliks_task_count;
    }

    public void setSusliks_task_count(int susliks_task_count) {
        this.susliks_task_count = susliks_task_count;
    }

    public int getSusliks_task_upload_count() {
        return susliks_task_upload_count;
    }

    public void setSusliks_task_upload_count(int susliks_task_upload_count) {
        this.susliks_task_upload_count = susliks_task_upload_count;
    }

    /**
     * The fields behind the two susliks accessors above start at 0.
     */
    private int susliks_task_count;
    private int susliks_task_upload_count;

    public String getTao_info_url() {
        return tao_info_url;
    }

    public void setTao_info_url(String tao_info_url) {
        this.tao_info_url = tao_info_url;
    }

    public String getPapa() {
        return papa;
    }

    public void setPapa(String papa) {
        this.papa = papa;
    }

    public int getClipboard_redbag_switch() {
        return clipboard_redbag_switch;
    }

    public void setClipboard_redbag_switch(int clipboard_redbag_switch) {
        this.clipboard_redbag_switch = clipboard_redbag_switch;
    }

    public String getNotification_check_strategy() {
        return notification_check_strategy;
    }

    public void setNotification_check_strategy(String notification_check_strategy) {
        this.notification_check_strategy = notification_check_strategy;
    }

    /**
     * papa_j and papa_k start with cart script URLs and tao_cart_url_v3 with a cart page. Their
     * setters restore these values on empty input.
     */
    private String papa_j = "https://file.static.example/webviewjs/cart/cartv2.js";
    private String tao_cart_url_v3 = "https://main.m.taobao.com/cart/index.html";
    private String papa_k = "https://file.static.example/webviewjs/cart/cartv3.js";
    private int nj_detail_comment_switch = 1;
    private int is_real_time_support = 1;
    /**
     * Starts at 480. setAb_bg_refresh_minute_interval has no fallback, so 0 or a negative value is
     * stored as given.
     */
    private long ab_bg_refresh_minute_interval = 480L;

    public String getPapa_j() {
        return papa_j;
    }

    public void setPapa_j(String papa_j) {
        if (PatchProxy.proxy(new Object[]{papa_j}, this, changeQuickRedirect, false, 6903, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the cartv2 script URL.
        this.papa_j = StringUtils.isEmpty((CharSequence) papa_j) ? "https://file.static.example/webviewjs/cart/cartv2.js" : papa_j;
    }

    public String getTao_cart_url_v3() {
        return tao_cart_url_v3;
    }

    public void setTao_cart_url_v3(String tao_cart_url_v3) {
        if (PatchProxy.proxy(new Object[]{tao_cart_url_v3}, this, changeQuickRedirect, false, 6904, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the initial cart page URL.
        this.tao_cart_url_v3 = StringUtils.isEmpty((CharSequence) tao_cart_url_v3) ? "https://main.m.taobao.com/cart/index.html" : tao_cart_url_v3;
    }

    public String getPapa_k() {
        return papa_k;
    }

    public void setPapa_k(String papa_k) {
        if (PatchProxy.proxy(new Object[]{papa_k}, this, changeQuickRedirect, false, 6905, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the cartv3 script URL.
        this.papa_k = StringUtils.isEmpty((CharSequence) papa_k) ? "https://file.static.example/webviewjs/cart/cartv3.js" : papa_k;
    }

    public int getNj_detail_comment_switch() {
        return nj_detail_comment_switch;
    }

    public void setNj_detail_comment_switch(int nj_detail_comment_switch) {
        this.nj_detail_comment_switch = nj_detail_comment_switch;
    }

    public int getIs_real_time_support() {
        return is_real_time_support;
    }

    public void setIs_real_time_support(int is_real_time_support) {
        this.is_real_time_support = is_real_time_support;
    }

    public String getNj_view_more_coupons_url() {
        return nj_view_more_coupons_url;
    }

    public void setNj_view_more_coupons_url(String nj_view_more_coupons_url) {
        this.nj_view_more_coupons_url = nj_view_more_coupons_url;
    }

    public long getAb_bg_refresh_minute_interval() {
        return ab_bg_refresh_minute_interval;
    }

    public void setAb_bg_refresh_minute_interval(long ab_bg_refresh_minute_interval) {
        this.ab_bg_refresh_minute_interval = ab_bg_refresh_minute_interval;
    }

    public int getIs_network_monitor_enabled() {
        return is_network_monitor_enabled;
    }

    public void setIs_network_monitor_enabled(int is_network_monitor_enabled) {
        this.is_network_monitor_enabled = is_network_monitor_enabled;
    }

    /**
     * The guide video and its image URL are independent fields with plain setters, so one can be
     * set without the other.
     */
    private String title_search_guide_video;
    private String title_search_guide_video_img;

    public String getTitle_search_guide_video() {
        return title_search_guide_video;
    }

    public void setTitle_search_guide_video(String title_search_guide_video) {
        this.title_search_guide_video = title_search_guide_video;
    }

    public String getTitle_search_guide_video_img() {
        return title_search_guide_video_img;
    }

    public void setTitle_search_guide_video_img(String title_search_guide_video_img) {
        this.title_search_guide_video_img = title_search_guide_video_img;
    }

    private String key_special_benefits_url;

    public String getKey_special_benefits_url() {
        return key_special_benefits_url;
    }

    public void setKey_special_benefits_url(String key_special_benefits_url) {
        this.key_special_benefits_url = key_special_benefits_url;
    }

    public String getUser_notification_text() {
        return user_notification_text;
    }

    public void setUser_notification_text(String user_notification_text) {
        this.user_notification_text = user_notification_text;
    }

    public String getUser_notification_switch_text() {
        return user_notification_switch_text;
    }

    public void setUser_notification_switch_text(String user_notification_switch_text) {
        this.user_notification_switch_text = user_notification_switch_text;
    }

    private String bind_phone_vip_desc = "绑定即可快速提现";

    public String getBind_phone_vip_desc() {
        return bind_phone_vip_desc;
    }

    public void setBind_phone_vip_desc(String bind_phone_vip_desc) {
        if (PatchProxy.proxy(new Object[]{bind_phone_vip_desc}, this, changeQuickRedirect, false, 6909, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the initial text, so the getter never returns an empty description.
        this.bind_phone_vip_desc = StringUtils.isEmpty((CharSequence) bind_phone_vip_desc) ? "绑定即可快速提现" : bind_phone_vip_desc;
    }

    /**
     * These dock strings and tb_hd start null and have plain setters.
     */
    private String dock_login_msg;
    private String dock_login_btn;
    private String dock_bind_msg;
    private String dock_bind_btn;
    private String dock_url;
    private String tb_hd;

    public String getDock_login_msg() {
        return dock_login_msg;
    }

    public void setDock_login_msg(String dock_login_msg) {
        this.dock_login_msg = dock_login_msg;
    }

    public String getDock_login_btn() {
        return dock_login_btn;
    }

    public void setDock_login_btn(String dock_login_btn) {
        this.dock_login_btn = dock_login_btn;
    }

    public String getDock_bind_msg() {
        return dock_bind_msg;
    }

    public void setDock_bind_msg(String dock_bind_msg) {
        this.dock_bind_msg = dock_bind_msg;
    }

    public String getDock_bind_btn() {
        return dock_bind_btn;
    }

    public void setDock_bind_btn(String dock_bind_btn) {
        this.dock_bind_btn = dock_bind_btn;
    }

    public String getDock_url() {
        return dock_url;
    }

    public void setDock_url(String dock_url) {
        this.dock_url = dock_url;
    }

    public String getTb_hd() {
        return tb_hd;
    }

    public void setTb_hd(String tb_hd) {
        this.tb_hd = tb_hd;
    }

    /**
     * The five order-page fields share one state-2 literal. Each setter below repeats it as the
     * empty-input fallback, so the fields start equal and diverge only when given different
     * non-empty URLs.
     */
    private String my_tb_order = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";
    private String my_all_order = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";
    private String to_be_received = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";
    private String to_be_sent = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";
    private String to_be_payed = "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2";

    public String getMy_tb_order() {
        return my_tb_order;
    }

    public void setMy_tb_order(String my_tb_order) {
        if (PatchProxy.proxy(new Object[]{my_tb_order}, this, changeQuickRedirect, false, 6910, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the shared state-2 default.
        this.my_tb_order = StringUtils.isEmpty((CharSequence) my_tb_order) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : my_tb_order;
    }

    public String getMy_all_order() {
        return my_all_order;
    }

    public void setMy_all_order(String my_all_order) {
        if (PatchProxy.proxy(new Object[]{my_all_order}, this, changeQuickRedirect, false, 6911, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.my_all_order = StringUtils.isEmpty((CharSequence) my_all_order) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : my_all_order;
    }

    public String getTo_be_received() {
        return to_be_received;
    }

    public void setTo_be_received(String to_be_received) {
        if (PatchProxy.proxy(new Object[]{to_be_received}, this, changeQuickRedirect, false, 6912, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.to_be_received = StringUtils.isEmpty((CharSequence) to_be_received) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : to_be_received;
    }

    public String getTo_be_sent() {
        return to_be_sent;
    }

    public void setTo_be_sent(String to_be_sent) {
        if (PatchProxy.proxy(new Object[]{to_be_sent}, this, changeQuickRedirect, false, 6913, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.to_be_sent = StringUtils.isEmpty((CharSequence) to_be_sent) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : to_be_sent;
    }

    public String getTo_be_payed() {
        return to_be_payed;
    }

    public void setTo_be_payed(String to_be_payed) {
        if (PatchProxy.proxy(new Object[]{to_be_payed}, this, changeQuickRedirect, false, 6914, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Same fallback as the other order-page setters.
        this.to_be_payed = StringUtils.isEmpty((CharSequence) to_be_payed) ? "https://card.portal.example/account/index?use_wk=1&webview=1&no_title_bar=1&current_state=2" : to_be_payed;
    }

    public String getCollect_empty_url() {
        return collect_empty_url;
    }

    public void setCollect_empty_url(String collect_empty_url) {
        if (PatchProxy.proxy(new Object[]{collect_empty_url}, this, changeQuickRedirect, false, 6915, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Restores the same literal used as the field's initializer.
        this.collect_empty_url = StringUtils.isEmpty((CharSequence) collect_empty_url) ? "https://m.portal.example/v2/guide/priceCompareCourse?use_wk=1&webview=1&no_title_bar=1" : collect_empty_url;
    }

    public String getNj_taobao_oauth_url() {
        return nj_taobao_oauth_url;
    }

    public void setNj_taobao_oauth_url(String nj_taobao_oauth_url) {
        if (PatchProxy.proxy(new Object[]{nj_taobao_oauth_url}, this, changeQuickRedirect, false, 6916, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Empty input restores the initial authorize URL.
        this.nj_taobao_oauth_url = StringUtils.isEmpty((CharSequence) nj_taobao_oauth_url) ? "https://oauth.m.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http%3A%2F%2Fapi.static.example%2Fuc%2Ftaobao%2Ftoken&view=wap" : nj_taobao_oauth_url;
    }

    public int getOpen_vip() {
        return open_vip;
    }

    public void setOpen_vip(int open_vip) {
        this.open_vip = open_vip;
    }

    public int getReward_load_time_out() {
        return reward_load_time_out;
    }

    /**
     * Plain int setter with no lower bound, so 0 or a negative value is stored.
     */
    public void setReward_load_time_out(int reward_load_time_out) {
        this.reward_load_time_out = reward_load_time_out;
    }

    public int getTb_exclude_use_itemid() {
        return tb_exclude_use_itemid;
    }

    /**
     * Returns this for chaining, like the other setters above that return the config.
     */
    public OnLineConfig setTb_exclude_use_itemid(int tb_exclude_use_itemid) {
        this.tb_exclude_use_itemid = tb_exclude_use_itemid;
        return this;
    }

    private String nj_home_search_bar_right_title;
    /**
     * fastjson binds these three fields to the keys switch_old_login_style,
     * home_login_banner_image_url and home_login_opr_image_url. The Java names and accessors can
     * be renamed without changing the JSON keys.
     */
    @JSONField(name = "switch_old_login_style")
    private int loginStyle;
    @JSONField(name = "home_login_banner_image_url")
    private String loginBannerImageUrl;
    @JSONField(name = "home_login_opr_image_url")
    private String loginOperImageUrl;

    public String getNj_home_search_bar_right_title() {
        return nj_home_search_bar_right_title;
    }

    public void setNj_home_search_bar_right_title(String nj_home_search_bar_right_title) {
        this.nj_home_search_bar_right_title = nj_home_search_bar_right_title;
    }

    public int getLoginStyle() {
        return loginStyle;
    }

    /**
     * Plain setter; loginStyle stays 0 until a value arrives.
     */
    public void setLoginStyle(int loginStyle) {
        this.loginStyle = loginStyle;
    }

    public String getLoginBannerImageUrl() {
        return loginBannerImageUrl;
    }

    public void setLoginBannerImageUrl(String loginBannerImageUrl) {
        this.loginBannerImageUrl = loginBannerImageUrl;
    }

    public String getLoginOperImageUrl() {
        return loginOperImageUrl;
    }

    /**
     * Plain setter; the image URL fields start null and accept any value, null included.
     */
    public void setLoginOperImageUrl(String loginOperImageUrl) {
        this.loginOperImageUrl = loginOperImageUrl;
    }
}
