/*
 * Data bean for one pingback event, written to JSON with fastjson. It holds session id, source,
 * trace id, timestamp, app version, a trace info string and an attribute map, plus a local
 * database id that JSON output skips. fastjson takes property names from the getters, so getS,
 * getSp, getTrd, getTs, getAt and getApp_v decide the JSON keys; renaming one changes the output.
 * The class has no logic beyond getters and setters.
 */
package com.lanrito.card.pingback.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public class Pingback implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * JSON_KEY_ATTR, JSON_KEY_SESSION_ID, JSON_KEY_SRC, JSON_KEY_TIME and JSON_KEY_TRACE_ID equal
     * the at, s, sp, ts and trd property names, so a getter and its constant must change together.
     */
    public static final String JSON_KEY_ATTR = "at";
    public static final String JSON_KEY_EVENT = "e";
    public static final String JSON_KEY_PAGE = "p";
    public static final String JSON_KEY_SESSION_ID = "s";
    public static final String JSON_KEY_SRC = "sp";
    public static final String JSON_KEY_TIME = "ts";
    public static final String JSON_KEY_TRACE_ID = "trd";
    public static final String KEY_AD = "ad";
    public static final String KEY_BAICHUAN_TYPE = "bct";
    public static final String KEY_COUPON_URL_TYPE = "cut";
    public static final String KEY_IS_IMPROVE = "is_impr";
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_NEW_USER_OPER = "nu";
    public static final String KEY_ORDER_ID = "oid";
    public static final String KEY_ORDER_INFO = "of";
    public static final String KEY_PARENT_OPER_ID = "fuid";
    public static final String KEY_PRODUCT_TYPE = "product_type";
    public static final String KEY_REC_TYPE = "rt";
    public static final String KEY_REL_CATE = "rel_cate";
    public static final String KEY_SEARCH_LIST_TYLE = "slt";
    public static final String KEY_SORT_TYPE = "st";
    public static final String KEY_SOURCE_TYPE = "source_type";
    public static final String KEY_SUBCATE_ID = "scid";
    public static final String KEY_URL = "u";
    public static final String KEY_WORD = "w";
    public static final String KEY_WORD_MODEL_TYPE = "wmt";
    public static final String KEY_WORD_TYPE = "wt";
    public static final String KEY_ZK_PRICE = "zp";
    private String ali_trace_info;
    private String app_v;
    /**
     * Null until setAt is called; fastjson leaves null fields out of its output by default.
     */
    private HashMap<String, Object> at;
    /**
     * Excluded from JSON by serialize = false; zero until setLocalDbId is called.
     */
    @JSONField(serialize = false)
    private int localDbId;
    private String s;
    /**
     * sp starts as an empty string while the other String fields start null, so sp is written to
     * JSON even when never set.
     */
    private String sp = "";
    private String trd;
    /**
     * Zero until setTs; no unit is enforced here.
     */
    private long ts;

    public int getLocalDbId() {
        return this.localDbId;
    }

    public void setLocalDbId(int localDbId) {
        this.localDbId = localDbId;
    }

    public String getSp() {
        return this.sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public long getTs() {
        return this.ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getS() {
        return this.s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public HashMap<String, Object> getAt() {
        return this.at;
    }

    public void setAt(HashMap<String, Object> at) {
        this.at = at;
    }

    public String getTrd() {
        return this.trd;
    }

    public void setTrd(String trd) {
        this.trd = trd;
    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public String getApp_v() {
        return this.app_v;
    }

    public String getAli_trace_info() {
        return this.ali_trace_info;
    }

    public void setAli_trace_info(String ali_trace_info) {
        this.ali_trace_info = ali_trace_info;
    }
}
