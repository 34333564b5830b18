/*
 * Builds the flat row list for the level-1 category list. It keeps only the non-null topics whose
 * pos is zero or below, in their server order, and then appends every coupon. A null result gives
 * an empty list. CateLevel1DataPresenter calls it on the background thread and stores the result
 * as the local data list.
 */
package com.lanrito.card.page.cate.level1;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.main.home.bean.CateLevel1DataListResult;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目1级在列表页面组装
 *
 */
public class CateLevel1DataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建列表页面所有数据
     */
    public static List<Object> buildDataList(CateLevel1DataListResult data) {
        // When an installed patch takes over (isSupported), the patch's list is returned and none
        // of the code below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8238, new Class[]{CateLevel1DataListResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<Object>) proxyResult.result;
        } else {
            List<Object> dataList = new ArrayList<>();
            // Null input returns an empty, mutable list rather than null.
            if (data == null) {
                return dataList;
            }
            if (!CollectionUtils.isEmpty(data.getTopic_list())) {
                List<Topic> items = new ArrayList<>();
                for (int i = 0; i < CollectionUtils.size(data.getTopic_list()); i++) {
                    Topic topic = data.getTopic_list().get(i);
                    // Topics with a positive pos are left out, and so are null entries. For
                    // example, [A pos 0, B pos 3, null, C pos -1] gives [A, C].
                    if (topic != null && topic.getPos() <= 0) {
                        items.add(topic);
                    }
                }
                if (CollectionUtils.size(items) > 0) {
                    dataList.addAll(items);
                }
            }
            // Coupons are always appended after the kept topics, so topic rows come before coupon
            // rows.
            if (!CollectionUtils.isEmpty(data.getCoupon_list())) {
                dataList.addAll(data.getCoupon_list());
            }
            return dataList;
        }
    }
}
