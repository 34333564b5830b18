/*
 * Data holder that fastjson fills from a seckill buy response, covering the luck flag, the
 * caller's position, the buyer list, a token, a progress percent and a sale count.
 */
package com.lanrito.card.bu.hseckill.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HseckillBuyResult implements IKeepSource{
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean is_luckly;
    private String title;
    private int my_idx;
    /**
     * Stays null when user_list is missing from the response, so readers must handle a null list.
     */
    private List<HseckillBuyUser> user_list;
    private String mid;
    /**
     * The snake_case key seckill_token is mapped onto the camelCase field; saleCount below is
     * mapped from sale_count the same way.
     */
    @JSONField(name="seckill_token")
    private String seckillToken;
    private float percent;
    @JSONField(name="sale_count")
    private int saleCount;

    public boolean isIs_luckly() {
        return is_luckly;
    }

    public void setIs_luckly(boolean is_luckly) {
        this.is_luckly = is_luckly;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMy_idx() {
        return my_idx;
    }

    public void setMy_idx(int my_idx) {
        this.my_idx = my_idx;
    }

    public List<HseckillBuyUser> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<HseckillBuyUser> user_list) {
        this.user_list = user_list;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSeckillToken() {
        return seckillToken;
    }

    public void setSeckillToken(String seckillToken) {
        this.seckillToken = seckillToken;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }
}
