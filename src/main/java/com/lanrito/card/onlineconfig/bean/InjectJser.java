/*
 * Holds two URL strings, h5_url and js_url, with plain getters and setters. Both fields are null
 * until set.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * js文件与html
 * data : {"h5_url":"http://example.com/test/test.html","js_url":"http://example.com/test/test.js"}
 */
public class InjectJser implements IKeepSource {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * h5_url : http://example.com/test/test.html
	 * js_url : http://example.com/test/test.js
	 */
	private String h5_url;
	private String js_url;

	public String getH5_url() {
		return h5_url;
	}

	/**
	 * No check is made here, so a null or empty value is stored as given.
	 */
	public void setH5_url(String h5_url) {
		this.h5_url = h5_url;
	}

	public String getJs_url() {
		return js_url;
	}

	public void setJs_url(String js_url) {
		this.js_url = js_url;
	}
}
