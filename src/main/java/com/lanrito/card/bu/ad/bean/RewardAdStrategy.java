/*
 * Describes one reward ad placement rule: which channel to use, a slot id for each of the two
 * known channels, a slot type for the csj channel, and the start and end of a placement range. The
 * two channel checks compare ad_channel with the csj and gdt constants, which lets callers decide
 * which slot id to read. All fields are plain values with no validation, and the range fields
 * default to 0.
 */
package com.lanrito.card.bu.ad.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RewardAdStrategy implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The channel checks compare against these constants case-insensitively, so "CSJ" or "Gdt"
     * also match.
     */
    public static final String CHANNEL_CSJ = "csj";
    public static final String CHANNEL_GDT = "gdt";

    /**
     * The channel may be null or an unrecognized value. In either case both isCjsChannel and
     * isGdtChannel return false.
     */
    private String ad_channel;

    /**
     * csj渠道广告位ID
     */
    private String ad_id_csj;
    /**
     * 穿山甲广告类型
     */
    private int ad_id_csj_type;

    /**
     * 广点通渠道广告位ID
     */
    private String ad_id_gdt;

    /**
     * 投放范围开始
     */
    private int start_range;
    /**
     * 投放范围结束
     */
    private int end_range;

    public String getAd_id_csj() {
        return ad_id_csj;
    }

    public void setAd_id_csj(String ad_id_csj) {
        this.ad_id_csj = ad_id_csj;
    }

    public String getAd_id_gdt() {
        return ad_id_gdt;
    }

    public void setAd_id_gdt(String ad_id_gdt) {
        this.ad_id_gdt = ad_id_gdt;
    }

    public int getEnd_range() {
        return end_range;
    }

    public void setEnd_range(int end_range) {
        this.end_range = end_range;
    }

    public String getAd_channel() {
        return ad_channel;
    }

    public void setAd_channel(String ad_channel) {
        this.ad_channel = ad_channel;
    }

    public int getStart_range() {
        return start_range;
    }

    public void setStart_range(int start_range) {
        this.start_range = start_range;
    }

    public int getAd_id_csj_type() {
        return ad_id_csj_type;
    }

    public void setAd_id_csj_type(int ad_id_csj_type) {
        this.ad_id_csj_type = ad_id_csj_type;
    }

    public boolean isCjsChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4261, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // equalsIgnoreCase is called on the constant, so a null ad_channel gives false instead of
        // throwing. For example, "GDT" gives false here and true from isGdtChannel.
        return CHANNEL_CSJ.equalsIgnoreCase(ad_channel);
    }

    public boolean isGdtChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4262, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return CHANNEL_GDT.equalsIgnoreCase(ad_channel);
    }
}
