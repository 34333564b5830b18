/*
 * Carries the inputs of a detail page in one Serializable object: item identity, position,
 * channel, search context, coupon and link targets. Every setter stores its argument unchanged and
 * returns this, so calls can be chained in a single expression. Unset int fields read as 0 and
 * unset object fields as null.
 */
package com.lanrito.card.page.user.jpdetail.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;

public class JPDetailParams  implements Serializable {
    /**
     * Static, so it is not part of the serialized state of an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Serializing an instance also serializes the PingbackPage, SearchParams and Coupon it holds,
     * so any non-null value of those types must itself be serializable or writing throws
     * NotSerializableException.
     */
    private PingbackPage page;

    private int itemPlatform;
    private String itemId;
    private int pos;
    private String fid;
    private int channelId;
    private SearchParams searchParams;
    private String stid;
    private int fromPlatform;
    private Coupon coupon;
    private String url;
    private String schemaUrl;
    private String passThrough;
    private int queryRecType;

    public PingbackPage getPage() {
        return page;
    }

    /**
     * Returning this allows chains such as new JPDetailParams().setItemId(id).setPos(3).
     */
    public JPDetailParams setPage(PingbackPage page) {
        this.page = page;
        return this;
    }

    public int getItemPlatform() {
        return itemPlatform;
    }

    public JPDetailParams setItemPlatform(int itemPlatform) {
        this.itemPlatform = itemPlatform;
        return this;
    }

    public String getItemId() {
        return itemId;
    }

    public JPDetailParams setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public int getPos() {
        return pos;
    }

    public JPDetailParams setPos(int pos) {
        this.pos = pos;
        return this;
    }

    public String getFid() {
        return fid;
    }

    public JPDetailParams setFid(String fid) {
        this.fid = fid;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public JPDetailParams setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public JPDetailParams setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public JPDetailParams setStid(String stid) {
        this.stid = stid;
        return this;
    }

    public int getFromPlatform() {
        return fromPlatform;
    }

    public JPDetailParams setFromPlatform(int fromPlatform) {
        this.fromPlatform = fromPlatform;
        return this;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public JPDetailParams setCoupon(Coupon coupon) {
        this.coupon = coupon;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored as given, without validation; null and empty strings are both accepted.
     */
    public JPDetailParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    /**
     * Stored as given; an empty or null value is kept unchanged and not replaced by the url.
     */
    public JPDetailParams setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
        return this;
    }

    public String getPassThrough() {
        return passThrough;
    }

    public JPDetailParams setPassThrough(String passThrough) {
        this.passThrough = passThrough;
        return this;
    }

    public int getQueryRecType() {
        return queryRecType;
    }

    public JPDetailParams setQueryRecType(int queryRecType) {
        this.queryRecType = queryRecType;
        return this;
    }
}
