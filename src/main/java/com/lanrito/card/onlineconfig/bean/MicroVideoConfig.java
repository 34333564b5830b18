/*
 * Holds two values, a circle duration and a page address. Each starts at a built-in default, and
 * its setter swaps an unusable input back to that default.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *	秒赚奖励配置
 */
public class MicroVideoConfig implements IKeepSource {
	public static ChangeQuickRedirect changeQuickRedirect;
	private int circle_second=25;  //默认25
	private String h5_url="https://m.app.example/v2/videoCash/myEarnings?use_wk=1&webview=1&no_title_bar=1";

	public int getCircle_second() {
		return circle_second;
	}

	public void setCircle_second(int circle_second) {
		// Zero is replaced by the default 25. Any other value is kept, so 30 stays 30 and negative
		// numbers are stored as given.
		if(circle_second==0){
			circle_second=25;
		}
		this.circle_second = circle_second;
	}

	public String getH5_url() {
		return h5_url;
	}

	public void setH5_url(String h5_url) {
		if (PatchProxy.proxy(new Object[]{h5_url}, this, changeQuickRedirect, false, 6875, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null or empty address is replaced by the same built-in page address that the field
		// starts with.
		if(StringUtils.isEmpty(h5_url)){
			h5_url = "https://m.app.example/v2/videoCash/myEarnings?use_wk=1&webview=1&no_title_bar=1";
		}
		this.h5_url = h5_url;
	}
}
