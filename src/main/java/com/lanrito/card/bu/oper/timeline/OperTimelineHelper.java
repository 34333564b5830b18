/*
 * Prepares Oper entries from a response and splices them into a page of ordinary data items such
 * as coupons and topics. Helpers stamp a trace id and drop entries that should not show, including
 * invalid content, show-once web views already shown, and one-day entries older than 24 hours.
 * They also pass each entry to the coupon and topic helpers, sort the list with
 * OperSortComparator, and strip data items an entry already carries. mergeOperData then builds a
 * new list with entries placed at their 1-based index relative to startPos. The localMerge flag on
 * each Oper is the shared state: merging skips entries that have it set and sets it on each entry
 * it places, and resetLocalMerge clears it. Every method first offers its arguments to PatchProxy
 * and returns the supplied result instead when isSupported is true.
 */
package com.lanrito.card.bu.oper.timeline;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.sqkb.component.core.domain.helper.CouponListUtils;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.helper.TopicHelper;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OperTimelineHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置当前接口请求的本地生成的Trace ID
     */
    public static void setLocalApiTraceIds(List<? extends Oper> list, String traceId) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list,traceId}, null, changeQuickRedirect, true, 4942, new Class[]{List.class, String.class}, Void.TYPE);
        if (patchProxy.isSupported || CollectionUtils.isEmpty(list)) {
            return;
        }
        // Null elements are skipped; every other element receives the same traceId.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                list.get(i).setLocalApiTraceId(traceId);
            }
        }
    }

    /**
     * 过滤不展示的运营位条目
     */
    public static void filterInvalidTimelineItems(List<Oper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4946, new Class[]{List.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "filterTimelineInvalidItem size = " + CollectionUtils.size(list));
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // An index-based loop is used because elements are removed in place; after list.remove(i),
        // the decrement cancels the increment, so the element that slid into slot i is examined
        // next.
        int i = 0;
        while (i < list.size()) {
            Oper oper = list.get(i);
            // An entry is dropped when it is null or its index is below 1; merging later reads the
            // index as a 1-based position through getIndex() - 1.
            boolean invalid = oper == null || oper.getIndex() < 1;
            if (oper == null || oper.getIndex() < 1) {
                invalid = true;
            } else if (oper.isTypeWebView()) {
                // Web views marked show-once are dropped only after the app settings record them
                // as shown; all other web views stay.
                invalid = oper.isShowOneTime() && CpApp.getAppSettings().isShown(oper);
            } else if (oper.isTypeCouponIds()) {
                invalid = CollectionUtils.isEmpty(oper.getCouponList());
            } else if (oper.isTypeTopicIds()) {
                // The topic list is pruned in place first, so an entry whose topics are all
                // invalid ends up empty and is dropped.
                TopicListHelper.removeInvalidTopics(oper.getTopicList());
                invalid = CollectionUtils.isEmpty(oper.getTopicList());
            } else if (oper.isTypeRank3Pic()) {
                // Rank three-picture entries are always dropped. Types that match none of these
                // branches keep invalid as false and stay.
                invalid = true;
            } else if (oper.isTypeTopic3Pic()) {
                invalid =  CollectionUtils.isEmpty(oper.getTopicInfoCouponList());
            }
            if (invalid) {
                list.remove(i);
                i--;
            }
            i++;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "filterTimelineInvalidItem after size = " + CollectionUtils.size(list));
        }
    }
    /**
     * 把运营位信息关联到其券和专题上
     */
    public static void attachDomainDetails(List<? extends Oper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4947, new Class[]{List.class}, Void.TYPE);
        if (patchProxy.isSupported || CollectionUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Oper oper = list.get(i);
            // For each non-null entry, its single coupon, coupon list, single topic and topic list
            // are passed to the helpers together with the entry itself.
            if (oper != null) {
                CouponHelper.applyOperFields(oper.getCouponInfo(), oper);
                CouponListUtils.applyOper(oper.getCouponList(), oper);
                TopicHelper.bindOper(oper.getTopicInfo(), oper);
               TopicListHelper.applyOper(oper.getTopicList(), oper);
            }
        }
    }

    /**
     * 重置运营位本地的合并标志
     */
    public static void resetLocalMerge(List<Oper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4949, new Class[]{List.class}, Void.TYPE);
        if (patchProxy.isSupported || CollectionUtils.isEmpty(list)) {
            return;
        }
        // Clearing the flag makes mergeOperData treat every entry as not yet placed, so the next
        // merge inserts all of them again.
        for (Oper oper : list) {
            oper.setLocalMerge(false);
        }
    }

    /**
     * Sorts in place by index, then by type weight. Collections.sort is stable, so entries that
     * compare equal keep their incoming order. With logging on, each entry's index, ad flag, type,
     * title and id are logged after the sort.
     */
    public static void sortByIndexWeight(List<Oper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4950, new Class[]{List.class}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            Collections.sort(list, new OperSortComparator());
        }
        if (Log2.isEnabled()) {
            for (int i = 0; i < CollectionUtils.size(list); i++) {
                Log2.logInfo(getLogTag(), "newSortByIndexWeight after index = " + list.get(i).getIndex() + ", isAd=" + list.get(i).isAd() + ", type=" + list.get(i).getElementType() + ", title=" + list.get(i).getTitle() + ", , id=" + list.get(i).getElementId());
            }
        }
    }


    /**
     * Returns a new list and leaves dataList unchanged. Placed timeline entries are marked as
     * merged and, when needRemove is true, removed from timeline. startPos is the feed position of
     * dataList's first item. Any exception is logged and swallowed, and whatever mergeList holds
     * at that point is returned.
     */
    public static List<Object> mergeOperData(List<?> dataList, List<Oper> timeline, int startPos, boolean needRemove) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{dataList,timeline,new Integer(startPos),new Byte(needRemove ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4951, new Class[]{List.class, List.class, Integer.TYPE, Boolean.TYPE}, List.class);
        if (patchProxy.isSupported) {
            return (List) patchProxy.result;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "newMergeOperData dataList size = " + CollectionUtils.size(dataList) + ", timeline size = " + CollectionUtils.size(timeline) + ", startPos = " + startPos + ", needRemove = " + needRemove);
        }
        List<Object> mergeList = new ArrayList<>();
        try {
            // When there are no data items, every unmerged entry is appended in timeline order and
            // the result is returned at once, skipping index placement.
            if (appendUnmergedOpers(mergeList, dataList, timeline, needRemove)) {
                return mergeList;
            }
            // Data items go in first so that entry indexes are resolved against their positions.
            mergeList.addAll(dataList);
            // 按运营位的index把运营位插入到数据列表中
            if (!CollectionUtils.isEmpty(timeline)) {
                mergeOpersIntoTimeline(mergeList, timeline, startPos, needRemove);
            }
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                e.printStackTrace();
            }
        }
        return mergeList;
    }

    private static boolean appendUnmergedOpers(List<Object> mergeList, List<?> dataList, List<Oper> timeline, boolean needRemove) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{mergeList,dataList,timeline,new Byte(needRemove ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4952, new Class[]{List.class, List.class, List.class, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        }
        // 只在数据列表为空时处理
        if (mergeList == null || !CollectionUtils.isEmpty(dataList)) {
            return false;
        }
        if (CollectionUtils.isEmpty(timeline)) {
            return true;
        }
        int i = 0;
        while (i < timeline.size()) {
            Oper oper =timeline.get(i);
            // 未合并的运营位直接追加到末尾
            if (oper != null && !oper.isLocalMerge()) {
                // Inserting at mergeList.size() always lands at the end, so the range check in
                // insertOper never rejects it.
                insertOper(mergeList, mergeList.size(), oper);
                oper.setLocalMerge(true);
                // 移除已合并的运营位
                if (needRemove) {
                    timeline.remove(i);
                    // Stepping back after the removal makes sure the following entry, now at slot
                    // i, is not skipped.
                    i--;
                }
            }
            i++;
        }
        return true;
    }

    /**
     * 按运营位的index (相对startPos) 插入到合并列表中
     */
    private static void mergeOpersIntoTimeline(List<Object> mergeList, List<Oper> timeline, int startPos, boolean needRemove) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{mergeList,timeline,new Integer(startPos),new Byte(needRemove ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4953, new Class[]{List.class, List.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        if (patchProxy.isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "mergeOperListIfAddAndTimelineNotEmpty mergeList size = " + CollectionUtils.size(mergeList) + ", timelineSize = " + CollectionUtils.size(timeline) + ", startPos=" + startPos + ", needRemove=" + needRemove);
        }
        if (mergeList == null || CollectionUtils.isEmpty(timeline)) {
            return;
        }
        int i = 0;
        while (i < timeline.size()) {
            Oper oper =timeline.get(i);
            if (oper != null && !oper.isLocalMerge()) {
                // The index is 1-based in the feed, so index 1 maps to position 0, and values
                // below 1 clamp to 0. Subtracting startPos makes it page-relative: with startPos
                // 20, index 25 gives 24 - 20 = 4.
                int index = oper.getIndex() - 1;
                if (index < 0) {
                    index = 0;
                }
                int insertIndex = index - startPos;
                // An entry whose position falls before this page or beyond the end of mergeList
                // stays unmerged and remains in timeline, so a later call with a larger startPos
                // can place it.
                if (insertIndex >= 0 && insertIndex <= mergeList.size()) {
                    if (Log2.isEnabled()) {
                        Log2.logInfo(getLogTag(), "mergeOperListIfAddAndTimelineNotEmpty forloop insertIndex = " + insertIndex + ", mergeList size = " + mergeList.size() + ", title = " + oper.getTitle() + ", type = " + oper.getElementType());
                    }
                    // Insertions run in timeline order, and each one shifts everything after it.
                    // With timeline sorted ascending, index 3 goes to position 2 and then index 5
                    // goes to 4. When two entries share an index, the later one is inserted at the
                    // same position and pushes the earlier one down. An entry that expands into
                    // several coupons shifts later positions by that many.
                    insertOper(mergeList, insertIndex, oper);
                    oper.setLocalMerge(true);
                    if (needRemove) {
                        timeline.remove(i);
                        i--;
                    }
                }
            }
            i++;
        }
    }

    private static void insertOper(List<Object> mergeList, int insertIndex, Oper oper) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{mergeList,new Integer(insertIndex),oper}, null, changeQuickRedirect, true, 4954, new Class[]{List.class, Integer.TYPE, Oper.class}, Void.TYPE);
        if (patchProxy.isSupported || mergeList == null || oper == null) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "mergeListInsertOper insertIndex = " + insertIndex + ", mergeList size = " + mergeList.size() + ", title = " + oper.getTitle() + ", type = " + oper.getElementType());
        }
        // Positions outside 0 to size inclusive are ignored without notice; a position equal to
        // size appends.
        if (insertIndex < 0 || insertIndex > mergeList.size()) {
            return;
        }
        // A coupon-ids entry with coupons is spliced in as its coupons, and a topic-ids entry with
        // topics as its topics. Anything else, including those two types with empty lists, goes in
        // as the Oper object itself.
        if (oper.isTypeCouponIds() && !CollectionUtils.isEmpty(oper.getCouponList())) {
            mergeList.addAll(insertIndex,oper.getCouponList());
        } else if (!oper.isTypeTopicIds() || CollectionUtils.isEmpty(oper.getTopicList())) {
            mergeList.add(insertIndex,oper);
        } else {
           mergeList.addAll(insertIndex,oper.getTopicList()) ;
        }
    }

    /**
     * 从数据列表中移除运营位里已包含的券和专题
     */
    public static void removeDuplicateItems(List<Oper> operList, List<?> dataList) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{operList,dataList}, null, changeQuickRedirect, true, 4955, new Class[]{List.class, List.class}, Void.TYPE);
        if (patchProxy.isSupported || CollectionUtils.isEmpty(operList) || CollectionUtils.isEmpty(dataList)) {
            return;
        }
        try {
            // Iterator.remove deletes during the walk without the ConcurrentModificationException
            // that list.remove inside a loop can raise. An exception, such as one from a list that
            // does not support removal, ends the pass, and earlier removals are kept.
            Iterator<?> it = dataList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof Topic) {
                    Topic topic = (Topic) next;
                    if (containsTopic(operList, topic)) {
                        it.remove();
                    } else if (topic.isSingleProduct() && containsCoupon(operList, topic.getCouponInfo())) {
                        it.remove();
                    }
                } else if ((next instanceof Coupon) && containsCoupon(operList, (Coupon) next)) {
                    it.remove();
                }
            }
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                e.printStackTrace();
            }
        }
    }

    private static boolean containsCoupon(List<Oper> operList, Coupon coupon) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{operList,coupon}, null, changeQuickRedirect, true, 4956, new Class[]{List.class, Coupon.class}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        }
        if (coupon == null) {
            return false;
        }
        // This is a linear scan over every coupon of every coupon-ids entry. Matching is by coupon
        // id string, so distinct objects with the same id count as duplicates.
        for (int i = 0; i < CollectionUtils.size(operList); i++) {
            Oper oper =operList.get(i);
            if (oper.isTypeCouponIds()) {
                List<Coupon> couponList = oper.getCouponList();
                for (int j = 0; j < CollectionUtils.size(couponList); j++) {
                    if (StringUtils.nullToEmpty(coupon.getCouponIdStr()).equals(couponList.get(j).getCouponIdStr())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean containsTopic(List<Oper> operList, Topic topic) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{operList,topic}, null, changeQuickRedirect, true, 4957, new Class[]{List.class, Topic.class}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        }
        if (topic == null) {
            return false;
        }
        for (int i = 0; i < CollectionUtils.size(operList); i++) {
            Oper oper =operList.get(i);
            // Only topic-ids entries are searched, and sameness is decided by
            // TopicHelper.isSameTopic.
            if (oper.isTypeTopicIds()) {
                List<Topic> topicList = oper.getTopicList();
                for (int j = 0; j < CollectionUtils.size(topicList); j++) {
                    if (TopicHelper.isSameTopic(topic, topicList.get(j))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static String getLogTag() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4959, new Class[0], String.class);
        return patchProxy.isSupported ? (String) patchProxy.result : OperTimelineHelper.class.getSimpleName();
    }

    /**
     * A show-one-day entry is kept for 24 hours after it was first seen. The first pass records
     * the current time in the one-day cache under the element id and keeps the entry; later passes
     * drop it once more than a day has passed.
     */
    public static void filterShowOneDayItems(List<Oper> list) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 4969, new Class[]{List.class}, Void.TYPE);
        if (patchProxy.isSupported || CollectionUtils.isEmpty(list)) {
            return;
        }
        int i = 0;
        while (i < list.size()) {
            Oper oper = list.get(i);
            if (oper.isShowOneDay()) {
                long firstShowTime = CpApp.getOneDayOperCache().getOneDayOper(oper.getElementId());
                long currentTimeMillis = System.currentTimeMillis();
                // A stored time of 0 is read as never seen, so the entry is recorded and kept.
                if (firstShowTime == 0) {
                    CpApp.getOneDayOperCache().setOneDayOper(oper.getElementId(), currentTimeMillis);
                } else if (!isWithinOneDay(currentTimeMillis, firstShowTime)) {
                    list.remove(i);
                    i--;
                }
            }
            i++;
        }
    }

    private static boolean isWithinOneDay(long now, long firstShowTime) {
        // 86,400,000 ms is 24 hours, and exactly 24 hours still counts as within a day.
        return now - firstShowTime <= 86400000;
    }
}
