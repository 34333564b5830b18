/*
 * Static helpers on single Topic objects: binding an operations entry to a topic and its coupon,
 * testing two topics for the same id, and deciding whether a topic has enough content to keep.
 * TopicListHelper applies these per element when filtering and marking lists.
 */
package com.lanrito.sqkb.component.core.domain.helper;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

/**
 * 话题辅助工具类
 */
public class TopicHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 绑定运营到话题
     */
    public static void bindOper(Topic topic, Oper oper) {
        if (PatchProxy.proxy(new Object[]{topic, oper}, null, changeQuickRedirect, true, 23082, new Class[]{Topic.class, Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null topic or oper leaves everything unchanged; the coupon only receives the oper and
        // new-user flags, not the container fields.
        if (topic != null && oper != null) {
            topic.setLocalOper(true);
            topic.setLocalContainerId(oper.getElementId());
            topic.setLocalContainerType(3);
            topic.setLocalIsAd(oper.isAd());
            Coupon coupon = topic.getCouponInfo();
            if (coupon != null) {
                coupon.setLocalOper(true);
                coupon.setLocalNewUser(oper.isLocalNewUser());
            }
        }
    }

    /**
     * 是否是相同的话题
     */
    public static boolean isSameTopic(Topic l, Topic r) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{l, r}, null, changeQuickRedirect, true, 23083, new Class[]{Topic.class, Topic.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Either side null gives false, so two null topics are never the same.
        return l != null && r != null && l.getTopicId() == r.getTopicId();
    }

    /**
     * @param topic
     * @return 判断话题是否是有效的
     */
    public static boolean isValidTopic(Topic topic) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 23087, new Class[]{Topic.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (topic == null) {
            return false;
        }
        // Single-product topics are checked before the type, so for them only the coupon matters.
        if (topic.isSingleProduct()) {
            return topic.getCouponInfo() != null;
        }
        int topicType = topic.getTopicType();
        // Types 1 to 5 need at least three coupons and type 6 at least three shops; for example a
        // type 2 topic with two coupons is invalid.
        if (topicType == 1 || topicType == 2 || topicType == 3 || topicType == 4 || topicType == 5) {
            return CollectionUtils.size(topic.getCouponList()) >= 3;
        } else if (topicType == 6) {
            return CollectionUtils.size(topic.getShopList()) >= 3;
        }
        return topic.getCouponInfo() != null || !CollectionUtils.isEmpty(topic.getCouponList());
    }

}
