/*
 * Declares no members of its own and exposes the static CollectionUtils helpers under a second
 * class name.
 */
package com.ex.sdk.util;

import com.meituan.robust.ChangeQuickRedirect;

public class CollectionUtilsCompat extends CollectionUtils {

	public static ChangeQuickRedirect changeQuickRedirect;

}
