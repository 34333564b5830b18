package com.lanrito.card.bitmap;

import java.util.Calendar;
import java.util.Date;

/**
 * {@link DateChecker}类提供了时间检测方法
 */

public class DateChecker {
}
