package com.lanrito.card.alert.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.util.List;

/**
 * Answer of the remind request for a new user: the lead popups to show and the success cases
 * (other users' rewards) scrolled in the lead dialog.
 */
public class Lead implements IKeepSource {

    private List<ElementsBean> elements;
    private List<CasesBean> cases;
    private String groupAb;

    public List<ElementsBean> getElements() {
        return elements;
    }

    public void setElements(List<ElementsBean> elements) {
        this.elements = elements;
    }

    public List<CasesBean> getCases() {
        return cases;
    }

    public void setCases(List<CasesBean> cases) {
        this.cases = cases;
    }

    public String getGroupAb() {
        return groupAb;
    }

    @JSONField(name = "group_ab")
    public void setGroupAb(String groupAb) {
        this.groupAb = groupAb;
    }

    /** One lead popup. */
    public static class ElementsBean implements IKeepSource {

        private String title;
        private String desc;
        private String jumpUrl;
        private int needCase;
        private String alertTraceId;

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

        public String getJumpUrl() {
            return jumpUrl;
        }

        @JSONField(name = "jump_url")
        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        /** 1 when the popup shows the success cases. */
        public int getNeedCase() {
            return needCase;
        }

        @JSONField(name = "need_case")
        public void setNeedCase(int needCase) {
            this.needCase = needCase;
        }

        public String getAlertTraceId() {
            return alertTraceId;
        }

        @JSONField(name = "alert_trace_id")
        public void setAlertTraceId(String alertTraceId) {
            this.alertTraceId = alertTraceId;
        }
    }

    /** One success case: who got how much. */
    public static class CasesBean implements IKeepSource {

        private String name;
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
