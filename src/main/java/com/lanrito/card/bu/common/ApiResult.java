/*
 * Carries one flag telling whether an API call succeeded, read and written through its getter and
 * setter.
 */
package com.lanrito.card.bu.common;

import com.ex.sdk.android.utils.proguard.IKeepSource;

public class ApiResult implements IKeepSource {

	/**
	 * 是否成功
	 */
	private boolean is_ok;

	public boolean isIs_ok() {
		return is_ok;
	}

	public void setIs_ok(boolean is_ok) {
		this.is_ok = is_ok;
	}
}
