/*
 * Carries a coupon's track data: coupon and item identifiers, several URLs, commission and
 * conversion types, and a status and message. Fastjson binds most JSON keys by property name,
 * while three camelCase fields take snake_case keys through @JSONField. setStatus and setMsg
 * return the object, so they can be chained.
 */
package com.lanrito.card.page.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TrackResult implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * isAliSdkCommission compares apply_commission_type with this value.
     */
    public static final int APPLY_COMMISSION = 1;

    /**
     * A primitive long, so a missing coupon id reads as 0, not null.
     */
    private long coupon_id;

    private String track_url;
    /**
     * 商品itemID
     */
    private String item_id;
    /**
     * 商品类型
     */
    private String product_type;

    /**
     * Like status and apply_commission_type, this int reads as 0 when it was never set.
     */
    private int convert_type;

    private int apply_commission_type;

    private String url;

    private String apply_url;

    private String pid;

    private String ticket_url;

    private String tlj_url;

    /**
     * 归因id
     */
    @JSONField(name = "trace_id")
    private String traceId;

    /**
     * This class has no getter or setter for logId; only toString reads it.
     */
    private String logId;

    /**
     * Maps the JSON key isv_code_id to isvCodeId; traceId and trackScheme are mapped from trace_id
     * and track_scheme the same way.
     */
    @JSONField(name = "isv_code_id")
    private String isvCodeId;
    /**
     * 追踪下单跳转的scheme
     */
    @JSONField(name = "track_scheme")
    private String trackScheme;
    /**
     * 接口状态
     */
    private int status;
    /**
     * 接口消息msg
     */
    private String msg;

    public long getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(long coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getTrack_url() {
        return track_url;
    }

    public void setTrack_url(String track_url) {
        this.track_url = track_url;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public int getApply_commission_type() {
        return apply_commission_type;
    }

    public void setApply_commission_type(int apply_commission_type) {
        this.apply_commission_type = apply_commission_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApply_url() {
        return apply_url;
    }

    public void setApply_url(String apply_url) {
        this.apply_url = apply_url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTicket_url() {
        return ticket_url;
    }

    public void setTicket_url(String ticket_url) {
        this.ticket_url = ticket_url;
    }

    /**
     * 是否阿里sdk渠道
     *
     * @return true：sdk渠道
     */
    public boolean isAliSdkCommission() {
        // For example, a type of 1 gives true, while 0 (the unset default) or 2 gives false.
        return apply_commission_type == APPLY_COMMISSION;
    }

    public int getConvert_type() {
        return convert_type;
    }

    public void setConvert_type(int convert_type) {
        this.convert_type = convert_type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this so status and message can be set in one expression, for example new
     * TrackResult().setStatus(s).setMsg(m).
     */
    public TrackResult setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public TrackResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getIsvCodeId() {
        return isvCodeId;
    }

    public void setIsvCodeId(String isvCodeId) {
        this.isvCodeId = isvCodeId;
    }

    public String getTrackScheme() {
        return trackScheme;
    }

    public void setTrackScheme(String trackScheme) {
        this.trackScheme = trackScheme;
    }

    public String getTlj_url() {
        return tlj_url;
    }

    public void setTlj_url(String tlj_url) {
        this.tlj_url = tlj_url;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public String toString() {
        // When a patch handles the call, its string is returned and none of the text below is
        // built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16239, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String values are wrapped in single quotes, and a null one prints as 'null'; traceId,
        // isvCodeId and tlj_url are not included in the output.
        final StringBuilder sb = new StringBuilder("TrackResult{");
        sb.append("coupon_id=").append(coupon_id);
        sb.append(", track_url='").append(track_url).append('\'');
        sb.append(", item_id='").append(item_id).append('\'');
        sb.append(", product_type='").append(product_type).append('\'');
        sb.append(", convert_type=").append(convert_type);
        sb.append(", apply_commission_type=").append(apply_commission_type);
        sb.append(", url='").append(url).append('\'');
        sb.append(", apply_url='").append(apply_url).append('\'');
        sb.append(", ticket_url='").append(ticket_url).append('\'');
        sb.append(", pid='").append(pid).append('\'');
        sb.append(", logId='").append(logId).append('\'');
        sb.append(", trackScheme='").append(trackScheme).append('\'');
        sb.append(", status=").append(status);
        sb.append(", msg='").append(msg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
