/*
 * Holds one page of the topic-list response (topics, coupons, a top picture entry and a last-page
 * flag) with fields named after the response keys. When an API trace id arrives, it pushes that id
 * down into both its topic and coupon lists.
 */
package com.lanrito.card.bu.topic.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.List;

/**
 * 服务端返回专题列表结果
 */
public class TopicListResult implements IKeepSource, ApiTraceAware {

    /**
     * Robust patch hook: when a patch is installed for a method, PatchProxy.proxy reports it as
     * supported and the patched code replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Topic> topic_list;
    private List<Coupon> coupon_list;
    private Oper top_pic;
    /**
     * 是否是是最后一页
     */
    private boolean is_over;

    public List<Topic> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<Topic> topic_list) {
        this.topic_list = topic_list;
    }

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public Oper getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(Oper top_pic) {
        this.top_pic = top_pic;
    }

    @Override
    public void onSetApiTraceId(String apiTraceId) {
        // A patch that claims this call skips both trace id assignments below.
        if (PatchProxy.proxy(new Object[]{apiTraceId}, this, changeQuickRedirect, false, 5133, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both lists receive the same id, so topic items and coupon items carry the id of the one
        // response that delivered them.
        TopicListHelper.assignApiTraceId(topic_list, apiTraceId);
        CouponListUtils.applyApiTraceId(coupon_list, apiTraceId);
    }

    public boolean isIs_over() {
        return is_over;
    }

    public void setIs_over(boolean is_over) {
        this.is_over = is_over;
    }
}
