/*
 * Builds the X-axis date labels and the matching per-day price series for a price line chart from
 * a PriceLineData. buildRecentDates or buildCurrentDates sets the shared static dayCount and
 * returns month-day labels counting back from the end of today, newest first. buildPriceList then
 * reads dayCount, so one of those two must run first. It walks the same days back from now, takes
 * each day's price from the log or fills it from an earlier entry through fillPriceLog, and
 * returns the prices oldest first. Every method first offers the call to PatchProxy and returns
 * its result when changeQuickRedirect supports it.
 */
package com.lanrito.card.page.newfeed.linechart;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.date.CalendarUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 折线图X轴日期算法封装
 */
public class PriceLineDates {
	
	/**
	 * Static hook read by every PatchProxy.proxy call in this class; when it supports a call, the
	 * method returns the proxied result instead of running its body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Number of X-axis days, written by both date builders and read by buildPriceList; being
	 * static, it is shared across all calls.
	 */
	private static int dayCount;

	public static int getDayCount(){
		return dayCount;
	}

	//最近历史价格时间列表
	public static List<String> buildRecentDates(PriceLineData priceLineData, boolean reverse) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceLineData, new Byte(reverse?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 12911, new Class[]{PriceLineData.class, Boolean.TYPE}, List.class);
		if (proxyResult.isSupported) {
			return (List)proxyResult.result;
		} else {
			List<String> xDateList = new ArrayList<>();
			if (null == priceLineData || CollectionUtils.isEmpty(priceLineData.getPrice_log())) {
				return xDateList;
			}
			// reverse picks the first log entry as the start instead of the last.
			PriceLog pl = reverse ? priceLineData.getPrice_log().get(0) : CollectionUtils.last(priceLineData.getPrice_log());

			// Log times are in seconds, so multiply by 1000 to get milliseconds.
			long startDateMills = pl != null ? pl.getTime()*1000 : 0;
			long endDateMills = CalendarUtils.getTodayEndMillis();
			// Partial days round up: a start 2.5 days before today's end gives 3 labels.
			dayCount = (int) Math.ceil(((double) (endDateMills - startDateMills)) / 86400000L);
			for (int i = 0; i < dayCount; i++) {
				// Label i is i days before today's end, so index 0 is today.
				xDateList.add(DateFormatUtils.formatMonthDayPadded(endDateMills - i * 86400000L));
			}
			return xDateList;
		}
	}

	//最近current_days天的时间列表
	public static List<String> buildCurrentDates(PriceLineData priceLineData, boolean reverse) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceLineData, new Byte(reverse?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 12912, new Class[]{PriceLineData.class, Boolean.TYPE}, List.class);
		if (proxyResult.isSupported) {
			return (List)proxyResult.result;
		} else {
			List<String> xDateList = new ArrayList<>();
			if (null == priceLineData || CollectionUtils.isEmpty(priceLineData.getPrice_log())) {
				return xDateList;
			}
			long endDateMills = CalendarUtils.getTodayEndMillis();
			// The count comes from current_days rather than from the span of the log.
			dayCount = priceLineData.getCurrent_days();
			for (int i = 0; i < dayCount; i++) {
				xDateList.add(DateFormatUtils.formatMonthDay(endDateMills - i * 86400000L));
			}
			return xDateList;
		}
	}

	/**
	 * 按照日期顺序, 对PriceLog进行补缺
	 */
	public static List<Float> buildPriceList(List<PriceLog> filledPriceLogList, PriceLineData priceLineData, boolean reverse) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filledPriceLogList, priceLineData, new Byte(reverse?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 12913, new Class[]{List.class, PriceLineData.class, Boolean.TYPE}, List.class);
		if (proxyResult.isSupported) {
			return (List)proxyResult.result;
		} else {
			List<Float> filledPriceList = new ArrayList<>();

			// The caller's list is emptied here and refilled with one PriceLog per day.
			if (null == filledPriceLogList) {
				filledPriceLogList = new ArrayList<>();
			} else {
				filledPriceLogList.clear();
			}

			if (null == priceLineData || CollectionUtils.isEmpty(priceLineData.getPrice_log())) {
				return filledPriceList;
			}

			List<PriceLog> sourcePriceLogList = priceLineData.getPrice_log();
			// Reverses priceLineData's own list in place, so the new order persists after this
			// call.
			if (reverse) {
				Collections.reverse(sourcePriceLogList);
			}
			// Relies on dayCount set by the last buildRecentDates or buildCurrentDates call.
			for (long i = 0; i < dayCount; i++) {
				// Days count back from the current moment, not from today's end.
				long xDay = System.currentTimeMillis() - i * 86400000L;
				long pre = 0;
				PriceLog fillPriceLog = new PriceLog();
				long cur = 0;
				// The first entry in list order that falls on xDay or earlier decides the day's
				// value; pre holds the previous entry's time and stays 0 at index 0.
				for (int index = 0; index < sourcePriceLogList.size(); index++) {
					if (index > 0) {
						PriceLog preObj = sourcePriceLogList.get(index - 1);
						if (preObj != null) {
							pre = preObj.getTime()*1000;
						}
					}
					PriceLog priceLog = sourcePriceLogList.get(index);
					if (priceLog != null) {
						cur = priceLog.getTime()*1000;
						priceLog.setFormat_date_normal(DateFormatUtils.formatChineseDate(cur));
					}

					if (priceLog != null && CalendarUtils.isSameDay(xDay, cur)) {
						// final_price must parse as a float, or Float.valueOf throws
						// NumberFormatException.
						filledPriceList.add(Float.valueOf(priceLog.getFinal_price()));
						filledPriceLogList.add(priceLog);
						break;

					} else if (cur > xDay) {
						// 最后一条记录仍晚于当天, 当天价格记为0
						if (index == sourcePriceLogList.size() - 1) {
							fillPriceLog.setFinal_price("0");
							filledPriceList.add(Float.valueOf(fillPriceLog.getFinal_price()));
							filledPriceLogList.add(fillPriceLog);
							break;
						}
					} else if (pre == 0 && priceLog != null) {
						fillPriceLog(xDay, fillPriceLog, priceLog);
						filledPriceList.add(Float.valueOf(fillPriceLog.getFinal_price()));
						filledPriceLogList.add(fillPriceLog);
						break;

					} else if (cur < xDay) {
						// 当天无记录, 用更早的记录补缺
						fillPriceLog(xDay, fillPriceLog, priceLog);
						filledPriceList.add(Float.valueOf(fillPriceLog.getFinal_price()));
						filledPriceLogList.add(fillPriceLog);
						break;
					}
				}
			}

			// Values were collected newest day first; reversing puts the oldest first, e.g. logs
			// for today and three days ago with dayCount 3 give [old, old, today's price].
			if (!CollectionUtils.isEmpty(filledPriceList)) {
				Collections.reverse(filledPriceList);
			}

			if (!CollectionUtils.isEmpty(filledPriceLogList)) {
				Collections.reverse(filledPriceLogList);
			}
			return filledPriceList;
		}
	}

	/**
	 * Writes xDay's date strings into source and copies price, the coupon list reference and the
	 * descriptions from copy.
	 */
	private static void fillPriceLog(long xDay, PriceLog source, PriceLog copy) {
		if (PatchProxy.proxy(new Object[]{new Long(xDay), source, copy}, null, changeQuickRedirect, true, 12914, new Class[]{Long.TYPE, PriceLog.class, PriceLog.class}, Void.TYPE).isSupported) {
			return;
		}
		source.setFormat_date(DateFormatUtils.formatDate(xDay));
		source.setFormat_date_normal(DateFormatUtils.formatChineseDate(xDay));
		source.setFinal_price(copy.getFinal_price());
		source.setCoupon_details(copy.getCoupon_details());
		source.setFinal_desc(copy.getFinal_desc());
		source.setItem_desc(copy.getItem_desc());
	}

}
