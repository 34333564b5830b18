/*
 * A mutable holder for one coupon record with an int id, three string fields and an int time
 * value, each exposed through plain getters and setters. toString is the only method with logic,
 * and like the reminder bean it first lets the Robust PatchProxy return a patched result before
 * building its own text.
 */
package com.lanrito.card.bu.secondkill.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SecondKillCoupon implements IKeepSource{

    public static ChangeQuickRedirect changeQuickRedirect;

    private int id;
    private String Coupon_List;
    private String couponremindflag;
    /**
     * Stored as a plain int; nothing here checks or converts the value the caller sets.
     */
    private int currenttime;
    private String coupontimes;

    public String getCoupon_List() {
        return Coupon_List;
    }

    public String getCoupontimes() {
        return coupontimes;
    }

    public void setCoupontimes(String coupontimes) {
        this.coupontimes = coupontimes;
    }

    public void setCoupon_List(String Coupon_List) {
        this.Coupon_List = Coupon_List;
    }

    public String getCouponremindflag() {
        return couponremindflag;
    }

    public void setCouponremindflag(String couponremindflag) {
        this.couponremindflag = couponremindflag;
    }

    public int getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(int currenttime) {
        this.currenttime = currenttime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Declared to the dispatcher as taking no arguments and returning String; a handled call
        // skips the text below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5126, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Fields print in declaration order, with the three strings in single quotes and null
            // ones shown as null.
            return "SecondKillCoupon{" +
                    "id=" + id +
                    ", Coupon_List='" + Coupon_List + '\'' +
                    ", couponremindflag='" + couponremindflag + '\'' +
                    ", currenttime=" + currenttime +
                    ", coupontimes='" + coupontimes + '\'' +
                    '}';
        }
    }
}
