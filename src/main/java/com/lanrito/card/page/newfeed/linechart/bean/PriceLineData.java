/*
 * Holds the data for one price chart: a title, a unit symbol, low, high and reference prices, axis
 * values, the price log entries, current_days and a notify flag, each with a plain getter and
 * setter.
 */
package com.lanrito.card.page.newfeed.linechart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/***
 * 价格曲线的数据实体类
 *
 */
public class PriceLineData implements IKeepSource {
	
	/**
	 * Static hook for PatchProxy; none of this class's methods consult it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private String price_log_title;
	private String unit_symbol;
	private List<DayInfo> days;
	private String low_price;
	private String high_price;
	private String reference_price;
	private String reference_price_text;
	private List<Integer> y_list;
	private int x_size;
	/**
	 * Source entries read by PriceLineDates; buildPriceList may reverse this list in place and
	 * stamps format_date_normal on its entries.
	 */
	private List<PriceLog> price_log;
	/**
	 * Read by buildCurrentDates as the number of X-axis days.
	 */
	private int current_days;
	private boolean price_off_notify;

	public String getPrice_log_title() {
		return price_log_title;
	}

	public void setPrice_log_title(String price_log_title) {
		this.price_log_title = price_log_title;
	}

	public String getUnit_symbol() {
		return unit_symbol;
	}

	public void setUnit_symbol(String unit_symbol) {
		this.unit_symbol = unit_symbol;
	}

	public List<DayInfo> getDays() {
		return days;
	}

	public void setDays(List<DayInfo> days) {
		this.days = days;
	}

	public String getLow_price() {
		return low_price;
	}

	public void setLow_price(String low_price) {
		this.low_price = low_price;
	}

	public String getHigh_price() {
		return high_price;
	}

	public void setHigh_price(String high_price) {
		this.high_price = high_price;
	}

	public String getReference_price() {
		return reference_price;
	}

	public void setReference_price(String reference_price) {
		this.reference_price = reference_price;
	}

	public String getReference_price_text() {
		return reference_price_text;
	}

	public void setReference_price_text(String reference_price_text) {
		this.reference_price_text = reference_price_text;
	}

	public List<Integer> getY_list() {
		return y_list;
	}

	public void setY_list(List<Integer> y_list) {
		this.y_list = y_list;
	}

	public int getX_size() {
		return x_size;
	}

	public void setX_size(int x_size) {
		this.x_size = x_size;
	}

	/**
	 * Returns the stored list itself, so changes made by callers show up in this object.
	 */
	public List<PriceLog> getPrice_log() {
		return price_log;
	}

	public void setPrice_log(List<PriceLog> price_log) {
		this.price_log = price_log;
	}

	public int getCurrent_days() {
		return current_days;
	}

	public void setCurrent_days(int current_days) {
		this.current_days = current_days;
	}

	public boolean isPrice_off_notify() {
		return price_off_notify;
	}

	public void setPrice_off_notify(boolean price_off_notify) {
		this.price_off_notify = price_off_notify;
	}
}
