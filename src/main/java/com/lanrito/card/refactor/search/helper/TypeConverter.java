/*
 * Lenient conversions from untyped values, such as entries of an Object map, that return null or a
 * default instead of throwing when the type does not match. Only exact runtime types are accepted;
 * no parsing or numeric widening is done.
 */
package com.lanrito.card.refactor.search.helper;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TypeConverter {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Uses Class.cast, so a null value gives null, and a mismatch throws ClassCastException, which
   * is logged when Log2 is enabled and turned into a null result.
   */
  public static <T> T cast(Object value, Class type) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, type}, (Object)null, changeQuickRedirect, true, 21340, new Class[]{Object.class, Class.class}, Object.class);
    if (result.isSupported) {
      return (T)result.result;
    } else {
      T converted = null;

      try {
        converted = (T)type.cast(value);
      } catch (Exception e) {
        if (Log2.isEnabled()) {
          Log2.logException(e);
        }
      }

      return converted;
    }
  }

  public static boolean asBoolean(Object value, boolean defaultValue) {
    // The boolean default is passed to the patch proxy boxed as a Byte of 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Byte((byte)(defaultValue ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 21341, new Class[]{Object.class, Boolean.TYPE}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean)result.result;
    } else if (value instanceof Boolean) {
      return (Boolean)value;
    } else {
      return defaultValue;
    }
  }

  public static int asInt(Object value) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, (Object)null, changeQuickRedirect, true, 21342, new Class[]{Object.class}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer)result.result;
    } else if (value instanceof Integer) {
      return (Integer)value;
    } else {
      return 0;
    }
  }

  public static String asString(Object value, String defaultValue) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{value, defaultValue}, (Object)null, changeQuickRedirect, true, 21343, new Class[]{Object.class, String.class}, String.class);
    if (result.isSupported) {
      return (String)result.result;
    } else if (value instanceof CharSequence) {
      return value.toString();
    } else {
      return defaultValue;
    }
  }
}
