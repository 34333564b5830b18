/*
 * Collects the parameters for a coupon or item network request in one mutable object that is
 * filled by chained setters and read back through getters. Callers start from Builder(), which
 * gives an empty instance, or from newRedPacketSubsidyBuilder, which presets four fields. Apart
 * from those two factories and the setActivityType(String) overload, every method reads or writes
 * exactly one field, and those three are the only methods that consult the Robust patch hook.
 * Fields that are never set keep Java defaults: null for strings, 0 for numbers and false for
 * flags.
 */
package com.lanrito.sqkb.component.core.domain.http;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CpNetworkParams implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 优惠券id
    private String couponId;
    // 商品id
    private String itemId;
    private int channelId;
    private String logInfo;
    private int productType;
    private String fid;
    private String mid;
    private String trackUrl;
    private String stid;
    private String ticketUrl;
    private long ticketId;
    private int convert_type;
    private boolean isTbH5Detail;
    private boolean isFromTb;
    private int activityType;
    private int feedId;
    private String activityId;
    private String subCateId;
    private String platformId;
    private String type;

    /**
     * Static factory that returns a fresh instance with all fields at their defaults; the instance
     * acts as its own builder, so chain setters on the result.
     */
    public static CpNetworkParams Builder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23211, new Class[]{}, CpNetworkParams.class);
        if (proxyResult.isSupported) {
            return (CpNetworkParams) proxyResult.result;
        }
        return new CpNetworkParams();
    }

    /**
     * Fills only couponId, channelId, logInfo and mid, and every other field stays at its default,
     * so chain further setters on the returned object for anything else the request needs.
     */
    public static CpNetworkParams newRedPacketSubsidyBuilder(String couponId, int channelId, String logInfo, String mid) {
        // channelId is boxed into an Integer for the argument array, while Integer.TYPE in the
        // signature array keeps the patch lookup matched to the primitive int parameter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, new Integer(channelId), logInfo, mid}, null, changeQuickRedirect, true, 23212, new Class[]{String.class, Integer.TYPE, String.class, String.class}, CpNetworkParams.class);
        if (proxyResult.isSupported) {
            return (CpNetworkParams) proxyResult.result;
        }
        CpNetworkParams params = new CpNetworkParams();
        // The chain works because every setter returns this, and the order of these four calls has
        // no effect because each one writes a different field.
        params.setCouponId(couponId).setChannelId(channelId).setLogInfo(logInfo).setMid(mid);
        return params;
    }

    public String getCouponId() {
        return couponId;
    }

    public CpNetworkParams setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public String getItemId() {
        return itemId;
    }

    public CpNetworkParams setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public CpNetworkParams setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public CpNetworkParams setLogInfo(String logInfo) {
        this.logInfo = logInfo;
        return this;
    }

    public int getProductType() {
        return productType;
    }

    public CpNetworkParams setProductType(int productType) {
        this.productType = productType;
        return this;
    }

    public String getMid() {
        return mid;
    }

    public CpNetworkParams setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public String getFid() {
        return fid;
    }

    public CpNetworkParams setFid(String fid) {
        this.fid = fid;
        return this;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public CpNetworkParams setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
        return this;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public CpNetworkParams setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
        return this;
    }

    public int getConvert_type() {
        return convert_type;
    }

    public CpNetworkParams setConvert_type(int convert_type) {
        this.convert_type = convert_type;
        return this;
    }

    public boolean isFromTb() {
        return isFromTb;
    }

    public CpNetworkParams setFromTb(boolean fromTb) {
        isFromTb = fromTb;
        return this;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Stores the int as given, unlike the String overload below, which can leave the field
     * unchanged.
     */
    public CpNetworkParams setActivityType(int activityType) {
        this.activityType = activityType;
        return this;
    }

    /**
     * Parses a decimal string into activityType. A null or empty string, or any text that
     * Integer.parseInt rejects, leaves the previous activityType in place without an error, and
     * this is still returned for chaining. Example: "12" sets 12, while "12a" or " 12" keeps the
     * old value.
     */
    public CpNetworkParams setActivityType(String activityTypes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activityTypes}, this, changeQuickRedirect, false, 23213, new Class[]{String.class}, CpNetworkParams.class);
        if (proxyResult.isSupported) {
            return (CpNetworkParams) proxyResult.result;
        }
        try {
            if (!StringUtils.isEmpty(activityTypes)) {
                // Integer.parseInt accepts a leading sign, so "-3" is stored as -3, and a value
                // outside the int range throws NumberFormatException, which the catch absorbs.
                this.activityType = Integer.parseInt(activityTypes);
            }
        } catch (Exception ignored) {
        }
        return this;
    }

    public boolean isTbH5Detail() {
        return isTbH5Detail;
    }

    public CpNetworkParams setTbH5Detail(boolean tbH5Detail) {
        isTbH5Detail = tbH5Detail;
        return this;
    }

    public String getStid() {
        return stid;
    }

    public CpNetworkParams setStid(String stid) {
        this.stid = stid;
        return this;
    }

    public long getTicketId() {
        return ticketId;
    }

    public CpNetworkParams setTicketId(long ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    public int getFeedId() {
        return feedId;
    }

    public CpNetworkParams setFeedId(int feedId) {
        this.feedId = feedId;
        return this;
    }

    public String getActivityId() {
        return activityId;
    }

    public CpNetworkParams setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public String getSubCateId() {
        return subCateId;
    }

    public CpNetworkParams setSubCateId(String subCateId) {
        this.subCateId = subCateId;
        return this;
    }

    public String getPlatformId() {
        return platformId;
    }

    public CpNetworkParams setPlatformId(String platformId) {
        this.platformId = platformId;
        return this;
    }

    public String getType() {
        return type;
    }

    public CpNetworkParams setType(String type) {
        this.type = type;
        return this;
    }
}
