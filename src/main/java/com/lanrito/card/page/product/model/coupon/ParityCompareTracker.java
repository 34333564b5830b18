/*
 * Sends one analytics view event for the price comparison module, counting how many comparison
 * entries carry a price. A list that CollectionUtils reports as empty sends nothing.
 */
package com.lanrito.card.page.product.model.coupon;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.product.model.bean.ParityCompareInfo;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * <p>Description: 比价追踪器</p>
 */
public class ParityCompareTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackCompareExposure(List<ParityCompareInfo> compareInfoList, PingbackPage pingbackPage) {
        // If a patch supports this call through changeQuickRedirect, it replaces the whole body.
        if (PatchProxy.proxy(new Object[]{compareInfoList, pingbackPage}, null, changeQuickRedirect, true, 14274, new Class[]{List.class, PingbackPage.class}, void.class).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(compareInfoList))
            return;
        // count entries that carry a price
        int number = 0;
        // Skips null entries and entries with an empty price. For example, entries priced "9.9"
        // and "" plus one null entry give number 1.
        for (int i = 0; i < compareInfoList.size(); i++)
            if (compareInfoList.get(i) != null && !StringUtils.isEmpty(compareInfoList.get(i).getPrice()))
                number++;
        // The event is named compare_view, carries base info for the compare module, and puts the
        // counted number in its extended fields before sending.
        StatBuilder.view()
                .eventName("compare_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "compare"))
                .desc("比价模块的曝光")
                .putExtend("number", number)
                .send();
    }
}
