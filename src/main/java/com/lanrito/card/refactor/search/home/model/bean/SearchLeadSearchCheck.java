/*
 * Parsed result of a lead check: a flag, two amount strings, a picture, a lead type and a link.
 * leadType and newLeadLink take their values from snake_case keys through JSONField. The other
 * fields bind by their own accessor names.
 */
package com.lanrito.card.refactor.search.home.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

public class SearchLeadSearchCheck implements IKeepSource {

    private boolean is_can;
    private String amount;
    private String maxAmount;
    private String pic;
    @JSONField(name = "lead_type")
    private int leadType;

    @JSONField(name = "new_lead_link")
    private String newLeadLink;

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

    /**
     * True only when leadType equals 2. Any other value gives false, including the default 0 when
     * the key is absent.
     */
    public boolean hitTitleSearchTeachStrategyNew(){
        return getLeadType() == 2 ? true : false;
    }
}
