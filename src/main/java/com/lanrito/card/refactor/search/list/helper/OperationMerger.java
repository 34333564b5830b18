/*
 * Builds a new list that mixes operation slots (SearchOper) into a list of ListDataMarkManager
 * rows. mergeOperationData copies the data rows and then does one of two things. With no data
 * rows, mergeLocalOperations appends each operation. Otherwise mergeIntoNonEmptyList inserts each
 * operation at its 1-based getIndex position. Both paths go through insertOperation, which turns a
 * coupon-ids operation into one row per coupon and any other operation into a single row. Each
 * operation that is placed is removed from the caller's timelines list, so afterwards that list
 * holds only operations that were skipped.
 */
package com.lanrito.card.refactor.search.list.helper;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.core.SearchOper;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 运营位数据合并处理
 */
public class OperationMerger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 合并运营位/时间线信息
     * 将dataList与timelines合并到新的列表中返回
     *
     * @param dataList  List<ListDataMarkManager>
     * @param timelines List<SearchOper>
     * @return List<ListDataMarkManager>
     */
    public static List<ListDataMarkManager> mergeOperationData(List<ListDataMarkManager> dataList, List<SearchOper> timelines) {
        // A supported proxy result replaces the whole merge.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataList, timelines}, null, changeQuickRedirect, true, 21218, new Class[]{List.class, List.class}, List.class);
        if (result.isSupported) {
            return (List<ListDataMarkManager>) result.result;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG", "mergeOperationData dataList size = " +
                    CollectionUtils.size(dataList) + ", operations size = " + CollectionUtils.size(timelines));
        }
        List<ListDataMarkManager> mergeList = new ArrayList<>();
        // Any exception is caught and only printed when logging is on. The caller then gets
        // whatever mergeList held at that moment, which may be a partial merge.
        try {
            // With no operations the result is a plain copy of dataList, or an empty list when
            // dataList is null or empty.
            if (CollectionUtils.isEmpty(timelines)) {
                if (!CollectionUtils.isEmpty(dataList)) {
                    mergeList.addAll(dataList);
                }
                return mergeList;
            }
            // Returns true when dataList is null or empty, which means the operations have already
            // been appended and no positional merge is needed.
            if (mergeLocalOperations(mergeList, dataList, timelines)) {
                return mergeList;
            }
            // 添加全部的原始数据
            mergeList.addAll(dataList);

            // 合并运营位数据
            mergeIntoNonEmptyList(mergeList, timelines);
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                e.printStackTrace();
            }
        }
        return mergeList;
    }


    /**
     * 数据列表为空时，将运营位依次追加到mergeList末尾
     *
     * @param mergeList List<ListDataMarkManager>
     * @param dataList  List<ListDataMarkManager>
     * @param timelines List<SearchOper>
     * @return boolean true 数据列表为空已处理, false 未进行合并操作
     */
    private static boolean mergeLocalOperations(List<ListDataMarkManager> mergeList, List<?> dataList, List<SearchOper> timelines) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mergeList, dataList, timelines}, null, changeQuickRedirect, true, 21219, new Class[]{List.class, List.class, List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Handles only the empty-data case. Returning false hands a non-empty dataList back to the
        // caller for positional merging.
        if (mergeList == null || !CollectionUtils.isEmpty(dataList)) {
            return false;
        }

        // No operations to append still counts as handled, so the caller returns the empty list.
        if (CollectionUtils.isEmpty(timelines)) {
            return true;
        }

        Iterator<SearchOper> it = timelines.iterator();
        SearchOper timelineModel;
        while (it.hasNext()) {
            timelineModel = it.next();
            if (timelineModel != null) {
                // Operations flagged isLocalMerge are neither placed nor removed, so they stay in
                // timelines.
                if (!timelineModel.isLocalMerge()) {
                    // Inserting at the current size appends, so getIndex is ignored here and list
                    // order is kept. Example: three plain operations become rows 0, 1 and 2.
                    int insertIndex = CollectionUtils.size(mergeList);
                    insertOperation(mergeList, insertIndex, timelineModel);
                    // Removal goes through the iterator so the loop can keep walking the same
                    // list.
                    it.remove();
                }
            }
        }
        return true;
    }

    /**
     * 将运营位插入到指定列表中
     *
     * @param mergeList  List<ListDataMarkManager>
     * @param insertIndex 插入下标
     * @param timelineModel SearchOper
     */
    private static void insertOperation(List<ListDataMarkManager> mergeList, int insertIndex, SearchOper timelineModel) {
        if (PatchProxy.proxy(new Object[]{mergeList, new Integer(insertIndex), timelineModel}, null, changeQuickRedirect, true, 21220, new Class[]{List.class, Integer.TYPE, SearchOper.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mergeList == null || timelineModel == null) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG", "mergeListInsertOperation insertIndex = " + insertIndex
                    + ", mergeList size = " + mergeList.size()
                    + ", title = " + timelineModel.getTitle()
                    + ", type = " + timelineModel.getElementType());
        }
        // Valid positions run from 0 to size inclusive, where size means append. An out-of-range
        // index is dropped without any change to the list.
        if (insertIndex < 0 || insertIndex > CollectionUtils.size(mergeList)) {
            return;
        } else {
            // A coupon-ids operation with coupons expands into one row per coupon, inserted as a
            // block at insertIndex in coupon order. Example: two coupons at index 3 fill positions
            // 3 and 4. A coupon-ids operation with no coupons takes the else branch and becomes a
            // single operation row.
            if (timelineModel.isTypeCouponIds() && !CollectionUtils.isEmpty(timelineModel.getCouponList())) {
                List<Coupon> couponList = timelineModel.getCouponList();
                List<ListDataMarkManager> couponDataList = new ArrayList<>();
                ListDataMarkManager couponDataMark;
                ListDataMark couponDataType;
                for (Coupon coupon : couponList) {
                    couponDataType = ListDataMarkUtils.resolveCouponMark(coupon);
                    couponDataMark = ListDataMarkManager.create()
                            .setPayload(coupon)
                            .putExtra("statistics_module_name", "list")
                            .setDataMark(couponDataType);
                    couponDataList.add(couponDataMark);
                }
                if (!CollectionUtils.isEmpty(couponDataList)) {
                    mergeList.addAll(insertIndex, couponDataList);
                }
            } else {
                ListDataMark operDataType = ListDataMarkUtils.resolveOperMark(timelineModel);
                ListDataMarkManager operDataMark = ListDataMarkManager.create()
                        .setDataMark(operDataType)
                        .putExtra("statistics_module_name", "list")
                        .setPayload(timelineModel);
                mergeList.add(insertIndex, operDataMark);
            }
        }
    }

    /**
     * 合并时间线运营位信息
     *
     * @param mergeList List<ListDataMarkManager>
     * @param timelines List<SearchOper>
     */
    private static void mergeIntoNonEmptyList(List<ListDataMarkManager> mergeList, List<SearchOper> timelines) {
        if (PatchProxy.proxy(new Object[]{mergeList, timelines}, null, changeQuickRedirect, true, 21221, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("S_LOG", "mergeOperationDataIntoNoneEmptyList mergeList size = "
                    + CollectionUtils.size(mergeList)
                    + ", timelineSize = "
                    + CollectionUtils.size(timelines));
        }

        if (mergeList == null || CollectionUtils.isEmpty(timelines)) {
            return;
        }
        Iterator<SearchOper> iterator = timelines.iterator();
        SearchOper timeline;
        while (iterator.hasNext()) {
            timeline = iterator.next();
            if (timeline != null) {
                if (!timeline.isLocalMerge()) {
                    // getIndex is 1-based: index 3 becomes position 2, and 0 or any negative value
                    // is clamped to the front.
                    int index = timeline.getIndex() - 1;
                    if (index < 0) {
                        index = 0;
                    }
                    // An operation that points past the end is skipped and stays in timelines.
                    // Because inserts run in list order and shift the rows after them, each later
                    // position counts against the list as grown by earlier inserts. Example: with
                    // 4 rows, operations at index 2 and 3 land at positions 1 and 2, so they end
                    // up side by side.
                    if (index > CollectionUtils.size(mergeList)) {
                        continue;
                    }

                    insertOperation(mergeList, index, timeline);
                    // Only placed operations are removed here, so the caller's timelines list is
                    // changed.
                    iterator.remove();
                }
            }

        }
    }
}
