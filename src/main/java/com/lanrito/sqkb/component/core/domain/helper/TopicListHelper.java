/*
 * List-level operations on topics that mutate the given lists in place: marking new-user and trace
 * fields, dropping topics TopicHelper judges invalid, applying an oper to every topic, removing
 * topics already present near the end of a displayed list, inserting topics at their own 1-based
 * positions and formatting monthly sales. Each public method first offers the call to the Robust
 * patch hook and returns early when a patch handles it. Lists passed to the removing and inserting
 * methods must be modifiable.
 */
package com.lanrito.sqkb.component.core.domain.helper;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.List;

/**
 * Topic列表辅助工具类
 */
public class TopicListHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置一组话题是否是新用户专享的
     *
     * @param topicList 话题列表
     * @param isNewUser 是否是新用户
     */
    public static void markLocalNewUser(List<Topic> topicList, boolean isNewUser) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch call's argument array.
        if (PatchProxy.proxy(new Object[]{topicList, new Byte(isNewUser ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23073, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(topicList)) {
            return;
        }
        for (int i = 0; i < topicList.size(); i++) {
            Topic topic = topicList.get(i);
            // Null entries are skipped; the flag is written on the topic itself, not on its
            // coupon.
            if (topic != null) {
                topic.setLocalNewUser(isNewUser);
            }
        }
    }

    /**
     * 为一组话题设置 apitraceId
     *
     * @param topicList       话题列表
     * @param localApiTraceId apitraceId
     */
    public static void assignApiTraceId(List<Topic> topicList, String localApiTraceId) {
        if (PatchProxy.proxy(new Object[]{topicList, localApiTraceId}, null, changeQuickRedirect, true, 23074, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(topicList)) {
            return;
        }
        for (int i = 0; i < topicList.size(); i++) {
            Topic topic = topicList.get(i);
            if (topic != null) {
                topic.setLocalApiTraceId(localApiTraceId);
            }
        }
    }

    /**
     * 移除列表中的无效话题
     *
     * @param topicList 话题列表
     */
    public static void removeInvalidTopics(List<Topic> topicList) {
        if (PatchProxy.proxy(new Object[]{topicList}, null, changeQuickRedirect, true, 23075, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(topicList)) {
            return;
        }
        for (int i = 0; i < topicList.size(); i++) {
            // Null entries fail isValidTopic and are removed too. Decrementing i after a removal
            // re-checks the slot the next element shifted into: for [A invalid, B invalid, C] A
            // goes, i returns to 0 and B is tested next.
            if (!TopicHelper.isValidTopic(topicList.get(i))) {
                topicList.remove(i);
                i--;
            }
        }
    }

    /**
     * 应用运营数据
     *
     * @param topicList 话题列表
     * @param oper      运营数据
     */
    public static void applyOper(List<Topic> topicList, Oper oper) {
        if (PatchProxy.proxy(new Object[]{topicList, oper}, null, changeQuickRedirect, true, 23076, new Class[]{List.class, Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(topicList) || oper == null) {
            return;
        }
        // Null entries are passed on as well; bindOper ignores them.
        for (int i = 0; i < topicList.size(); i++) {
            TopicHelper.bindOper(topicList.get(i), oper);
        }
    }

    /**
     * 从数据列表中移除与预展示列表末尾 capacity 个元素重复的话题
     *
     * @param predictList 预展示列表
     * @param dataList    数据列表
     * @param capacity    预展示列表末尾参与查重的元素个数
     */
    public static void filterDuplicateTopics(List<?> predictList, List<Topic> dataList, int capacity) {
        if (PatchProxy.proxy(new Object[]{predictList, dataList, new Integer(capacity)}, null, changeQuickRedirect, true, 23077, new Class[]{List.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(predictList) || CollectionUtils.isEmpty(dataList)) {
            return;
        }
        // Any exception during the scan ends filtering silently, keeping the removals already
        // made.
        try {
            //重复过滤范围  filterStartPos ~ predictList.size() - 1
            int filterStartPos = predictList.size() - capacity;
            if (filterStartPos < 0) {
                filterStartPos = 0;
            }
            for (int i = 0; i < dataList.size(); i++) {
                Topic item = dataList.get(i);
                if (item == null) {
                    continue;
                }
                boolean repeatTopic = false;
                for (int j = predictList.size() - 1; j >= filterStartPos; j--) {
                    Object listItem = CollectionUtils.get(predictList, j);
                    if (listItem instanceof Topic && TopicHelper.isSameTopic(item, ((Topic) listItem))) {
                        repeatTopic = true;
                    }
                    // Coupon comparison applies only when the data topic is a single product,
                    // matching a predict Coupon or a single-product predict Topic through
                    // toCoupon.
                    if (!repeatTopic && item.isSingleProduct()) {
                        Coupon coupon = toCoupon(listItem);
                        if (CouponHelper.isSameCoupon(item.getCouponInfo(), coupon)) {
                            repeatTopic = true;
                        }
                    }
                    // Removing then decrementing i keeps the next data item from being skipped,
                    // and break moves on to it without scanning further predict entries.
                    if (repeatTopic) {
                        //有重复话题
                        dataList.remove(i);
                        i--;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 将对象解析成优惠券
     */
    private static Coupon toCoupon(Object listItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listItem}, null, changeQuickRedirect, true, 23078, new Class[]{Object.class}, Coupon.class);
        if (result.isSupported) {
            return (Coupon) result.result;
        }
        if (listItem == null) {
            return null;
        }
        // A single-product Topic yields its coupon; any other Topic falls through to the Coupon
        // check, and other objects give null.
        if (listItem instanceof Topic) {
            //判断item是否是单品话题
            Topic topic = (Topic) listItem;
            if (topic.isSingleProduct()) {
                return topic.getCouponInfo();
            }
        }
        if (listItem instanceof Coupon) {
            return (Coupon) listItem;
        }
        return null;
    }

    /**
     * 在合适的位置插入话题
     *
     * @param insertTopics 待插入的话题
     * @param origDataList 待插入的结果列表
     */
    public static List<Object> insertTopics(List<Topic> insertTopics, List<Object> origDataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{insertTopics, origDataList}, null, changeQuickRedirect, true, 23079, new Class[]{List.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null, not the list, when there is nothing to insert or no target list; otherwise
        // the same list instance comes back.
        if (CollectionUtils.isEmpty(insertTopics) || origDataList == null) {
            return null;
        }
        // Topics are inserted in order, so later positions count earlier insertions: pos 2 then
        // pos 4 into [a, b, c] gives [a, T1, b, c] and then [a, T1, b, T2, c]. A topic whose
        // position is out of range is skipped silently.
        for (int i = 0; i < CollectionUtils.size(insertTopics); i++) {
            insertTopic(insertTopics.get(i), origDataList);
        }
        return origDataList;
    }

    /**
     * 在合适的位置插入话题
     *
     * @param insertTopic  待插入的话题
     * @param origDataList 待插入的结果列表
     */
    public static boolean insertTopic(Topic insertTopic, List<Object> origDataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{insertTopic, origDataList}, null, changeQuickRedirect, true, 23080, new Class[]{Topic.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (insertTopic == null || origDataList == null) {
            return false;
        }
        // getPos is 1-based, so pos 1 inserts at the front and pos 0 or below is rejected.
        int insertPos = insertTopic.getPos() - 1;
        if (insertPos < 0) {
            return false;
        }
        // An index equal to the size appends; anything beyond is rejected. With three items pos 4
        // appends at index 3 and pos 5 returns false.
        if (insertPos == origDataList.size()) {
            insertPos = origDataList.size();
        } else if (insertPos >= origDataList.size()) {
            insertPos = -1;
        }
        if (insertPos > -1) {
            origDataList.add(insertPos, insertTopic);
            return true;
        }

        return false;
    }

    /**
     * 格式化商品月销量
     */
    public static void formatMonthSales(List<Topic> topicList) {
        if (PatchProxy.proxy(new Object[]{topicList}, null, changeQuickRedirect, true, 23081, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(topicList)) {
            return;
        }
        for (int i = 0; i < CollectionUtils.size(topicList); i++) {
            Topic topic = topicList.get(i);
            // Topics without a coupon are skipped; the formatted text comes from
            // CouponHelper.formatCount applied to the coupon's monthSales.
            if (topic != null && topic.getCouponInfo() != null) {
                Coupon coupon = topic.getCouponInfo();
                coupon.setMonthSalesFormat(CouponHelper.formatCount(coupon.getMonthSales()));
            }
        }
    }
}
