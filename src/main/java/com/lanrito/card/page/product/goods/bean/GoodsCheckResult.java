/*
 * Carries the outcome of a goods check: a boolean status, a purchase count, a coupon id, a share
 * status, two URL strings and a needed share count. Every setter except the one for the needed
 * share count returns the same object, so calls can be chained. toString first lets a Robust patch
 * replace it, and otherwise builds a field-by-field string.
 */
package com.lanrito.card.page.product.goods.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GoodsCheckResult implements IKeepSource, Serializable {

    /**
     * Static Robust redirect shared by all instances, which PatchProxy consults on each patchable
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean status;
    private int sum_buy_num;
    private int coupon_id;
    private int goods_share_status;
    private String get_share_num_url;
    private String more_goods_url;

    public boolean isStatus() {
        return status;
    }

    public GoodsCheckResult setStatus(boolean status) {
        this.status = status;
        return this;
    }

    public int getSum_buy_num() {
        return sum_buy_num;
    }

    public GoodsCheckResult setSum_buy_num(int sum_buy_num) {
        this.sum_buy_num = sum_buy_num;
        return this;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public GoodsCheckResult setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
        return this;
    }

    public int getGoods_share_status() {
        return goods_share_status;
    }

    public GoodsCheckResult setGoods_share_status(int goods_share_status) {
        this.goods_share_status = goods_share_status;
        return this;
    }

    public String getGet_share_num_url() {
        return get_share_num_url;
    }

    public GoodsCheckResult setGet_share_num_url(String get_share_num_url) {
        this.get_share_num_url = get_share_num_url;
        return this;
    }

    public String getMore_goods_url() {
        return more_goods_url;
    }

    public GoodsCheckResult setMore_goods_url(String more_goods_url) {
        this.more_goods_url = more_goods_url;
        return this;
    }

    @Override
    public String toString() {
        // If an installed patch supports this method, its returned string is used and the code
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13955, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // need_share_num is left out of this string, so logs built from it do not show that count.
        return "GoodsCheckResult{" +
                "status=" + status +
                ", sum_buy_num=" + sum_buy_num +
                ", coupon_id=" + coupon_id +
                ", goods_share_status=" + goods_share_status +
                ", get_share_num_url='" + get_share_num_url + '\'' +
                ", more_goods_url='" + more_goods_url + '\'' +
                '}';
    }

    private int need_share_num;

    public int getNeed_share_num() {
        return need_share_num;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a setter chain.
     */
    public void setNeed_share_num(int need_share_num) {
        this.need_share_num = need_share_num;
    }
}
