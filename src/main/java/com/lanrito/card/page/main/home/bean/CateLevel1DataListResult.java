/*
 * Response bean for a level-one category list holding coupons and topics. It also carries two
 * fields that callers fill after parsing: a mixed data list and a recorded topic count. A trace id
 * arriving through ApiTraceAware is passed to helpers for both the topic list and the coupon list,
 * so items from one response share the same id.
 */
package com.lanrito.card.page.main.home.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.List;

public class CateLevel1DataListResult implements IKeepSource, ApiTraceAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Coupon> coupon_list;
    /**
     * This list is filled locally rather than from the response. It holds plain Objects so it can
     * mix items of different types.
     */
    private List<Object> localDataList;
    /**
     * Set by callers. It is independent of topic_list, so it can differ from that list's current
     * size.
     */
    private int localOriginTopicListSize;
    private List<Topic> topic_list;

    public List<Topic> getTopic_list() {
        return this.topic_list;
    }

    public void setTopic_list(List<Topic> list) {
        this.topic_list = list;
    }

    public List<Coupon> getCoupon_list() {
        return this.coupon_list;
    }

    public void setCoupon_list(List<Coupon> list) {
        this.coupon_list = list;
    }

    public List<Object> getLocalDataList() {
        return this.localDataList;
    }

    public void setLocalDataList(List<Object> list) {
        this.localDataList = list;
    }

    public int getLocalOriginTopicListSize() {
        return this.localOriginTopicListSize;
    }

    public void setLocalOriginTopicListSize(int i) {
        this.localOriginTopicListSize = i;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 11376, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both lists receive the same id. Either one is null if its setter was never called, and
        // each helper receives it in that state.
        TopicListHelper.assignApiTraceId(this.topic_list, apiTraceId);
        CouponListUtils.applyApiTraceId(this.coupon_list, apiTraceId);
    }
}
