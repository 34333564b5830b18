/*
 * Holds a coupon ticket: an id and start and end times as longs, a price, URLs and other strings
 * that start empty, an int status and url type, and an open type. String setters defer to the
 * Robust PatchProxy guard and store through StringUtils.nullToEmpty, while setOpen_type turns 0
 * into the H5 default.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;


public class Ticket implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ticket_id and the two time fields default to 0 and are stored without checks, so nothing
     * keeps coupon_start_time before coupon_end_time.
     */
    private long ticket_id;

    private long coupon_end_time;

    /**
     * Prices are text, not numbers; nothing here parses coupon_price or start_fee.
     */
    private String coupon_price = "";

    private String activity_id = "";

    private int status;

    private long coupon_start_time;

    private String ticket_url = "";

    private String apply_url = "";

    private int url_type;

    private String pid = "";

    private String start_fee = "";

    private String shop_apply_url = "";

    /**
     * Declared values for open_type; the field starts at 3, OPEN_TYPE_H5.
     */
    public static final int OPEN_TYPE_TAOQUAN = 1;
    public static final int OPEN_TYPE_SDK = 2;
    public static final int OPEN_TYPE_H5 = 3;

    /**
     * The literal 3 equals OPEN_TYPE_H5, so an instance on which setOpen_type is never called
     * reports OPEN_TYPE_H5.
     */
    private int open_type = 3;

    public long getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(long ticket_id) {
        this.ticket_id = ticket_id;
    }

    public long getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(long coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        // If a redirect handles this setter, the field keeps its old value.
        if (PatchProxy.proxy(new Object[]{coupon_price}, this, changeQuickRedirect, false, 23188, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Normalised with StringUtils.nullToEmpty to match the empty-string initializer; the other
        // string setters below do the same.
        this.coupon_price = StringUtils.nullToEmpty(coupon_price);
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        if (PatchProxy.proxy(new Object[]{activity_id}, this, changeQuickRedirect, false, 23189, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity_id = StringUtils.nullToEmpty(activity_id);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(long coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getTicket_url() {
        return ticket_url;
    }

    public void setTicket_url(String ticket_url) {
        if (PatchProxy.proxy(new Object[]{ticket_url}, this, changeQuickRedirect, false, 23190, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.ticket_url = StringUtils.nullToEmpty(ticket_url);
    }


    public String getApply_url() {
        return apply_url;
    }

    public void setApply_url(String apply_url) {
        if (PatchProxy.proxy(new Object[]{apply_url}, this, changeQuickRedirect, false, 23191, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.apply_url = StringUtils.nullToEmpty(apply_url);
    }


    public int getUrl_type() {
        return url_type;
    }

    /**
     * url_type has no declared constants and is stored as given.
     */
    public void setUrl_type(int url_type) {
        this.url_type = url_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        if (PatchProxy.proxy(new Object[]{pid}, this, changeQuickRedirect, false, 23192, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pid = StringUtils.nullToEmpty(pid);
    }

    public String getStart_fee() {
        return start_fee;
    }

    public void setStart_fee(String start_fee) {
        if (PatchProxy.proxy(new Object[]{start_fee}, this, changeQuickRedirect, false, 23193, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.start_fee = StringUtils.nullToEmpty(start_fee);
    }

    public String getShop_apply_url() {
        return shop_apply_url;
    }

    public void setShop_apply_url(String shop_apply_url) {
        if (PatchProxy.proxy(new Object[]{shop_apply_url}, this, changeQuickRedirect, false, 23194, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.shop_apply_url = StringUtils.nullToEmpty(shop_apply_url);
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        // 0 is treated as unset: setOpen_type(0) stores 3, while 1, 2, 3 or any other value, even
        // -1, is stored unchanged, so a JSON value of 0 and a missing key both leave 3.
        this.open_type = open_type == 0 ? 3 : open_type;
    }
}
