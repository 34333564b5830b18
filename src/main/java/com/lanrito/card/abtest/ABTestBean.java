/*
 * Holds the A/B experiment map the server returns as name-to-value strings. It is filled as a
 * parsed response and read through getAb, and toString prints the map.
 */
package com.lanrito.card.abtest;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * @ Description: AB实验
 */
public class ABTestBean implements IKeepSource {
	public static ChangeQuickRedirect changeQuickRedirect;
	private HashMap<String, String> ab;

	public HashMap<String, String> getAb() {
		return ab;
	}

	public void setAb(HashMap<String, String> ab) {
		this.ab = ab;
	}

	@Override
	public String toString() {
		// When changeQuickRedirect carries a patch for this method, the proxy's result is returned
		// and the body below is skipped.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3850, new Class[0], String.class);
		if (patchProxyResult.isSupported) {
			return (String) patchProxyResult.result;
		}
		return "ABTestBean{" +
				"ab=" + ab +
				'}';
	}
}
