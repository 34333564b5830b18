/*
 * Sends one calendar_number statistics event carrying the operation type, the collected business
 * name text and the data's id, using 0 for the id when data is null. Nothing is sent when the text
 * is empty or when PatchProxy supplies a replacement.
 */
package com.lanrito.card.mgr.calendar;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

public class CalendarReportHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static void reportCalendarNumber(CalendarRemindData data, String business, int type) {
    if (PatchProxy.proxy(
        new Object[] {data, business, new Integer(type)}, null,
        changeQuickRedirect, true, 6204, new Class[] {CalendarRemindData.class, String.class,
            Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (StringUtils.isEmpty((CharSequence) business)) return;
    StatBuilder.basic()
        .eventName("calendar_number")
        .putExtend("type", Integer.valueOf(type))
        .putExtend("businessname", (Object) business)
        .putExtend("businessID", Integer.valueOf(null != data ? data.getId() : 0))
        .send();
  }

}
