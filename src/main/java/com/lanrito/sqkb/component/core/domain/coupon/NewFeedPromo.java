package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One promotion of a new-feed coupon (voucher, promo or other): texts, icon, and the link or toast a click gives. localFrontTitle is set on the client and not parsed.
 */
public class NewFeedPromo implements IKeepSource, Serializable {

    private String title;
    private String desc;
    private String buy_desc;
    private String img;
    private String link;
    private String toast;
    private int ticket_type;
    private boolean trackLink;
    @JSONField(serialize = false, deserialize = false)
    private String localFrontTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBuy_desc() {
        return buy_desc;
    }

    public void setBuy_desc(String buy_desc) {
        this.buy_desc = buy_desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public int getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(int ticket_type) {
        this.ticket_type = ticket_type;
    }

    public boolean isTrackLink() {
        return trackLink;
    }

    public void setTrackLink(boolean trackLink) {
        this.trackLink = trackLink;
    }

    public String getLocalFrontTitle() {
        return localFrontTitle;
    }

    public void setLocalFrontTitle(String localFrontTitle) {
        this.localFrontTitle = localFrontTitle;
    }
}
