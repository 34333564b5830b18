/*
 * Reports H5 page analytics: the click and view of the title bar's right button, and how long a
 * page took to load. Each method builds a StatBuilder event, fills base info from the given page,
 * adds extended fields and sends it straight away.
 */
package com.lanrito.card.page.web.apdk.utils;

import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class StatH5Utils {

    /**
     * H5 标题栏右键点击事件
     */
    public static void statRighTitletClickEvent(PingbackPage page, int type) {
        // Click and view events share the "title_bar" module info and the same "pos" value, so the
        // two can be paired per button type.
        StatBuilder.click()
                .eventName("right_click")
                .baseInfo(StatUtil.getBaseInfoForModule(page, "title_bar"))
                .putExtend("pos", type)
                .send();
    }

    /**
     * H5 标题栏右键VIEW事件
     */
    public static void statRighTitletViewEvent(PingbackPage page, int type) {
        StatBuilder.view()
                .eventName("right_view")
                .baseInfo(StatUtil.getBaseInfoForModule(page, "title_bar"))
                .putExtend("pos", type)
                .send();
    }

    /**
     * H5页面 Loading耗时
     */
    public static void statH5PageLoadingEvent(PingbackPage page, long time, String webUrl,int status) {
        // The (Object) cast makes the compiler pick the putExtend overload that takes an Object
        // for the url.
        StatBuilder.monitor()
                .eventName("h5_loading")
                .baseInfo(StatUtil.getBaseInfo(page))
                .putExtend("duration", time)
                .putExtend("url", (Object) webUrl)
                .putExtend("status", status)
                .send();
    }
}
