/*
 * One priced entry on the chart, holding a time in seconds, a price kept as a string, display
 * dates, descriptions, a count and coupon details; PriceLineDates reads time and final_price and
 * fills the other fields for days it pads.
 */
package com.lanrito.card.page.newfeed.linechart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PriceLog implements IKeepSource {
	
	public static ChangeQuickRedirect changeQuickRedirect;

	private String format_date;
	private String format_date_normal;
	/**
	 * Seconds since the epoch; PriceLineDates multiplies it by 1000 before any date work.
	 */
	private long time;
	/**
	 * Parsed with Float.valueOf when the chart is built, so it must hold a number.
	 */
	private String final_price;
	private String final_desc;
	private int num;
	private String item_desc;
	private List<String> coupon_details;

	public String getFormat_date() {
		return format_date;
	}

	public void setFormat_date(String format_date) {
		this.format_date = format_date;
	}

	public String getFormat_date_normal() {
		return format_date_normal;
	}

	public void setFormat_date_normal(String format_date_normal) {
		this.format_date_normal = format_date_normal;
	}

	public long getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getFinal_price() {
		return final_price;
	}

	public void setFinal_price(String final_price) {
		this.final_price = final_price;
	}

	public String getFinal_desc() {
		return final_desc;
	}

	public void setFinal_desc(String final_desc) {
		this.final_desc = final_desc;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getItem_desc() {
		return item_desc;
	}

	public void setItem_desc(String item_desc) {
		this.item_desc = item_desc;
	}

	public List<String> getCoupon_details() {
		return coupon_details;
	}

	public void setCoupon_details(List<String> coupon_details) {
		this.coupon_details = coupon_details;
	}
}
