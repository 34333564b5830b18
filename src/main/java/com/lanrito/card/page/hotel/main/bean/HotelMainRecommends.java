/*
 * Holds the result of a recommended-hotel request: either the hotel list, read from the JSON key
 * "list", or a failure code and message.
 */
package com.lanrito.card.page.hotel.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;

import java.util.List;

public class HotelMainRecommends implements IKeepSource {
    /**
     * 请求失败的 code
     */
    private int failedCode = Integer.MAX_VALUE;
    /**
     * 请求失败的提示语
     */
    private String msg;
    /**
     * 推荐酒店列表
     */
    @JSONField(name = "list")
    private List<HotelRebate> recommendHotels;

    public int getFailedCode() {
        return failedCode;
    }

    /**
     * Setters return this so the failure code, message and list can be set in one chain.
     */
    public HotelMainRecommends setFailedCode(int failedCode) {
        this.failedCode = failedCode;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public HotelMainRecommends setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public List<HotelRebate> getRecommendHotels() {
        return recommendHotels;
    }

    public HotelMainRecommends setRecommendHotels(List<HotelRebate> recommendHotels) {
        this.recommendHotels = recommendHotels;
        return this;
    }

    @Override
    public String toString() {
        return "HotelMainRecommends{" +
                "failedCode=" + failedCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
