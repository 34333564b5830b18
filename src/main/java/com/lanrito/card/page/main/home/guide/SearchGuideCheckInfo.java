/*
 * Holds one search-guide check result that fastjson fills from JSON. The @JSONField annotations
 * bind fields to JSON keys that differ from the Java names. SearchGuideChecker reads is_can_v2 to
 * decide whether the guide is shown. toString goes through the Robust patch hook like the other
 * methods in this package, and the setters for the two newest fields return this so they can be
 * chained.
 */
package com.lanrito.card.page.main.home.guide;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchGuideCheckInfo implements IKeepSource {

    /**
     * 新引导逻辑
     */
    public static final int NEW_TITLE_SEARCH_NEW_LOGIC = 2;

    /**
     * 引导老逻辑
     */
    public static final int NEW_TITLE_SEARCH_OLDER_LOGIC = 1;

    /**
     * Robust hook shared by every method that checks PatchProxy.isSupport; when a patch claims a
     * method, the patched code runs and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean is_can;

    private String amount;

    private String maxAmount;

    /**
     * 引导页图片
     */
    private String pic;

    /**
     * Read from the JSON key "lead_type"; the shown code defines NEW_TITLE_SEARCH_OLDER_LOGIC and
     * NEW_TITLE_SEARCH_NEW_LOGIC as 1 and 2 but never compares them with this field.
     */
    @JSONField(name = "lead_type")
    private int leadType;

    @JSONField(name = "new_lead_link")
    private String newLeadLink;

    /**
     * Filled from the JSON key "check_result", not from "is_can_v2". SearchGuideChecker treats
     * only the value 1 as enabled, so 0, 2 or a missing key (default 0) all give false.
     */
    @JSONField(name = "check_result")
    private int is_can_v2;

    @JSONField(name = "title_search_guide_top_tips")
    private String titleSearchGuideTopTips;

    public boolean isIs_can() {
        return is_can;
    }

    public void setIs_can(boolean is_can) {
        this.is_can = is_can;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getLeadType() {
        return leadType;
    }

    public void setLeadType(int leadType) {
        this.leadType = leadType;
    }

    public String getNewLeadLink() {
        return newLeadLink;
    }

    public void setNewLeadLink(String newLeadLink) {
        this.newLeadLink = newLeadLink;
    }

    public int getIs_can_v2() {
        return is_can_v2;
    }

    /**
     * Returns this so it can be chained, unlike the void setters above.
     */
    public SearchGuideCheckInfo setIs_can_v2(int is_can_v2) {
        this.is_can_v2 = is_can_v2;
        return this;
    }

    public String getTitleSearchGuideTopTips() {
        return titleSearchGuideTopTips;
    }

    public SearchGuideCheckInfo setTitleSearchGuideTopTips(String titleSearchGuideTopTips) {
        this.titleSearchGuideTopTips = titleSearchGuideTopTips;
        return this;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11620, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11620, new Class[0], String.class);
        }
        return "SearchGuideCheckInfo{" +
                "is_can=" + is_can +
                ", amount='" + amount + '\'' +
                ", maxAmount='" + maxAmount + '\'' +
                ", pic='" + pic + '\'' +
                ", leadType=" + leadType +
                ", newLeadLink='" + newLeadLink + '\'' +
                ", is_can_v2=" + is_can_v2 +
                ", titleSearchGuideTopTips='" + titleSearchGuideTopTips + '\'' +
                '}';
    }
}
