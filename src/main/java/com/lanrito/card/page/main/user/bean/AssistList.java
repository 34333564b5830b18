/*
 * Holds a list of assist orders parsed from JSON, with each @JSONField name giving the JSON key
 * for its field. The outer class only carries the list. OrderBean is a flat record with one getter
 * and one setter per field and no logic, so any formatting, parsing or arithmetic on its values is
 * left to callers. Of its fields, only localElapsedRealtime has no @JSONField name.
 */
package com.lanrito.card.page.main.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AssistList implements IKeepSource {
    /**
     * Hook field of the Meituan Robust hot-patch library. No shown code assigns it, so it is null
     * unless the patch runtime sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the response has no "order_list" key, so check it before iterating. Elements keep
     * the order of the JSON array.
     */
    @JSONField(name = "order_list")
    private List<OrderBean> orderList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this object.
     */
    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Declared static, so instances can be built on their own without an enclosing AssistList,
     * which a reflective JSON binder needs.
     */
    public static class OrderBean implements IKeepSource {
      public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A plain int, unlike taobaoOrderId, which is kept as a String; the two identifiers are
         * independent fields.
         */
        @JSONField(name = "assist_order_id")
        private int assistOrderId;
        /**
         * Taken as sent, with no range check or clamping in this class.
         */
        @JSONField(name = "progress")
        private int progress;
        /**
         * A 32-bit int, so it holds at most 2147483647; no unit conversion happens here.
         */
        @JSONField(name = "create_time")
        private int createTime;
        /**
         * Amounts are kept as text exactly as received, so no floating-point rounding happens
         * here; comparing the current amount with the total needs the caller to parse both.
         */
        @JSONField(name = "current_assist_amount")
        private String currentAssistAmount;
        @JSONField(name = "total_assist_amount")
        private String totalAssistAmount;
        @JSONField(name = "pic")
        private String pic;
        @JSONField(name = "title")
        private String title;
        @JSONField(name = "rebate_amount")
        private String rebateAmount;
        @JSONField(name = "pay_price")
        private String payPrice;
        /**
         * An int code with no constants defined in this class, so any meaning comes from the code
         * that reads it.
         */
        @JSONField(name = "rebate_asset_type")
        private int rebateAssetType;
        @JSONField(name = "taobao_order_id")
        private String taobaoOrderId;
        @JSONField(name = "order_type")
        private int orderType;
        /**
         * Stays at the parsed value, since nothing in this class counts it down; only setCountdown
         * changes it.
         */
        @JSONField(name = "countdown")
        private int countdown;
        private long localElapsedRealtime; //本地的elapsed realtime
        /**
         * Stored as given; neither URL is checked or normalised.
         */
        @JSONField(name = "jump_url")
        private String jumpUrl;
        @JSONField(name = "share_url")
        private String shareUrl;

        public int getAssistOrderId() {
            return assistOrderId;
        }

        public void setAssistOrderId(int assistOrderId) {
            this.assistOrderId = assistOrderId;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public String getCurrentAssistAmount() {
            return currentAssistAmount;
        }

        public void setCurrentAssistAmount(String currentAssistAmount) {
            this.currentAssistAmount = currentAssistAmount;
        }

        public String getTotalAssistAmount() {
            return totalAssistAmount;
        }

        public void setTotalAssistAmount(String totalAssistAmount) {
            this.totalAssistAmount = totalAssistAmount;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public int getRebateAssetType() {
            return rebateAssetType;
        }

        public void setRebateAssetType(int rebateAssetType) {
            this.rebateAssetType = rebateAssetType;
        }

        public String getTaobaoOrderId() {
            return taobaoOrderId;
        }

        public void setTaobaoOrderId(String taobaoOrderId) {
            this.taobaoOrderId = taobaoOrderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public long getLocalElapsedRealtime() {
            return localElapsedRealtime;
        }

        public void setLocalElapsedRealtime(long localElapsedRealtime) {
            this.localElapsedRealtime = localElapsedRealtime;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
