/*
 * Holds the extra settings attached to a display slot, filled from JSON by fastjson through the
 * named keys on the fields and setters. Flags arrive as strings or ints, and the is... methods
 * turn them into booleans by comparing with "1" or 1. Most values are stored as received. Only
 * setDay and setTimes change their input, by passing it through StringUtils.nullToEmpty. There is
 * no shared state beyond the fields and no required call order.
 */
package com.lanrito.sqkb.component.core.domain.oper;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

import java.io.Serializable;

/**
 * desc : 运营位扩展字段及逻辑
 */
public class OperAttach implements IKeepSource , Serializable {
    /**
     * Values that the shape field may be compared with; setShape stores whatever the JSON key
     * shape holds, without checking it.
     */
    public static final String SHAPE_SQUARE = "square";
    public static final String SHAPE_RECT = "rect";

    /**
     * 频道Id
     */
    private int channelId;
    /**
     * 展示样式
     */
    private String shape;
    /**
     * Filled by setDay and setTimes, the only setters here that pass their input through
     * StringUtils.nullToEmpty first.
     */
    private String day;
    private String times;
    /**
     * Note the crossed naming: realDayTime comes from coupon_data_refresh_time_v2 and repeatTimes
     * from coupon_data_refresh_time.
     */
    private String realDayTime;
    private String repeatTimes;
    /**
     * Kept as the raw string; isNeedTaobaoAuth returns true only for exactly "1", so null, "", "0"
     * or "true" all read as not needed.
     */
    private String isNeedTaobaoAuth;
    /**
     * 运营位是否需要登录
     */
    private String isNeedLogin;
    /**
     * 是否需要微信授权
     */
    private String isNeedWxAuth;

    /**
     * The key is bound on the field, so the unannotated setNeedJdLogin is only the plain Java
     * setter.
     */
    @JSONField(name = "need_jd_login")
    private String needJdLogin;

    private String subUrl;
    /**
     * Bound to JSON key temp_token through setTempAuthState; as an int it stays 0 when the key is
     * absent, which isNeedTempAuth reads as not needed.
     */
    private int tempAuthState;
    @JSONField(name = "show_times")
    private int showTimes;

    @JSONField(name = "need_taobao_special_id")
    private String needSid;



    public int getChannelId() {
        return channelId;
    }

    @JSONField(name = "channel_id")
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getShape() {
        return shape;
    }

    @JSONField(name = "shape")
    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getDay() {
        return day;
    }

    @JSONField(name = "day")
    public void setDay(String day) {
        this.day = StringUtils.nullToEmpty(day);
    }


    public String getTimes() {
        return times;
    }

    @JSONField(name = "times")
    public void setTimes(String times) {
        this.times = StringUtils.nullToEmpty(times);
    }

    public String getRepeatTimes() {
        return repeatTimes;
    }

    @JSONField(name = "coupon_data_refresh_time")
    public void setRepeatTimes(String repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public String getRealDayTime() {
        return realDayTime;
    }

    @JSONField(name = "coupon_data_refresh_time_v2")
    public void setRealDayTime(String realDayTime) {
        this.realDayTime = realDayTime;
    }




    @JSONField(name = "need_taobao_auth")
    public void setIsNeedTaobaoAuth(String isNeedTaobaoAuth) {
        this.isNeedTaobaoAuth = isNeedTaobaoAuth;
    }

    @JSONField(name = "need_login")
    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    @JSONField(name = "is_need_wx_auth")
    public void setIsNeedWxAuth(String isNeedWxAuth) {
        this.isNeedWxAuth = isNeedWxAuth;
    }

    public String getSubUrl() {
        return subUrl;
    }

    /**
     * The setter's name differs from the field, but the annotation still binds key sub_url to
     * subUrl, which getSubUrl returns.
     */
    @JSONField(name = "sub_url")
    public void setSuUrl(String suUrl) {
        this.subUrl = suUrl;
    }

    public int getTempAuthState() {
        return tempAuthState;
    }

    @JSONField(name = "temp_token")
    public void setTempAuthState(int tempAuthState) {
        this.tempAuthState = tempAuthState;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }


    public String getNeedSid() {
        return needSid;
    }

    public void setNeedSid(String needSid) {
        this.needSid = needSid;
    }

    public boolean isNeedTaobaoAuth() {
        // Putting the literal first makes a null field give false instead of throwing.
        return "1".equals(isNeedTaobaoAuth);
    }







    public String getNeedJdLogin() {
        return needJdLogin;
    }

    public void setNeedJdLogin(String needJdLogin) {
        this.needJdLogin = needJdLogin;
    }

    public boolean isHitNeedJdLogin() {
        // Because "1" has no letter case, this gives the same result as equals; a null field gives
        // false.
        return "1".equalsIgnoreCase(needJdLogin);
    }

    /**
     * 是否需要登录授权
     * @return true 表示需要
     */
    public boolean isNeedSqkbAuth() {
        return "1".equals(isNeedLogin);
    }



    /**
     * 是否需要微信授权
     * @return true 标示需要
     */
    public boolean isNeedWxAuth(){
        return "1".equals(isNeedWxAuth);
    }

    /**
     * 是否需要临时授权
     * 1 代表需要 其他代表不需要
     */
    public boolean isNeedTempAuth(){
        // For example, temp_token 1 gives true, while 0, 2 or a missing key gives false.
        return 1 == this.tempAuthState ;
    }


    public boolean isNeedSid() {
        return "1".equals(needSid);
    }
}
