/*
 * Tells whether a date, moved by a number of days and cut back to the start of that day, now lies
 * in the past.
 */
package com.lanrito.card.bitmap;

import java.util.Calendar;
import java.util.Date;

/**
 * {@link DateChecker}类提供了时间检测方法
 */

public class DateChecker {

    /**
     * 判定日期偏移指定天数后是否已过期
     *
     * @param date       为null时返回false
     * @param daysOffset 偏移天数
     * @return
     */
    public static boolean isDateExpired(Date date, int daysOffset) {
        if (date == null)
            return false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, daysOffset); // 偏移指定天数

        // 将偏移后的日期设置到当天的0时0分0秒，准确比较
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));

        Calendar curCal = Calendar.getInstance();
        curCal.setTime(new Date());
        return curCal.after(calendar);
    }
}
