/*
 * Static helpers for the cart coupon lookup. One builds the script that loads the lookup
 * JavaScript into the page; the others turn the JSON the page sends back into CouponItem objects
 * and join their ids. Parsing takes two steps: the JSON becomes an Ald, whose getJd string is
 * Base64 text of a JSON array of items. A failure at any step gives null instead of an exception.
 */
package com.lanrito.card.page.ali.apdk.fra.cart;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bitmap.ScriptBuilder;
import com.lanrito.card.page.ali.bean.Ald;

import java.util.List;

public class FindCouponUtil {

  public static ChangeQuickRedirect changeQuickRedirect;
  public static String loadFindCouponScript() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7496, new Class[0], String.class);
    if (result.isSupported) return (String) result.result;
    // The address is resolved by the app before ScriptBuilder turns it into a load script.
    String url = CpApp.getApp().resolveUrl("https://file.cdn.example/webviewjs/a.js");
    return ScriptBuilder.buildLoadScript(url, "");
  }

  public static List<CouponItem> parseCoupons(String jsonData) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 7497, new Class[]{String.class}, List.class);
    if (result.isSupported) return (List) result.result;
    // Empty input, unparsable JSON, or an empty or undecodable Base64 field all end in null, so
    // callers must accept a null list.
    if (StringUtils.isEmpty(jsonData)) return null;
    Ald aldData = parseAld(jsonData);
    if (aldData == null) return null;
    return parseCouponItems(aldData.getJd());
  }

  private static Ald parseAld(String jsonData) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, null, changeQuickRedirect, true, 7498, new Class[]{String.class}, Ald.class);
    if (result.isSupported) return (Ald) result.result;
    if (StringUtils.isEmpty(jsonData)) return null;
    try {
      return JSON.parseObject(jsonData, Ald.class);
    } catch (Exception e) {
      return null;
    }
  }

  private static List<CouponItem> parseCouponItems(String base64) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{base64}, null, changeQuickRedirect, true, 7499, new Class[]{String.class}, List.class);
    if (result.isSupported) return (List) result.result;
    if (StringUtils.isEmpty(base64)) return null;
    try {
      // Decodes with NO_WRAP and builds text with the platform default charset. For example,
      // Base64 text of [{"itemId":"5"}] yields one CouponItem with itemId 5.
      return JSON.parseArray(new String(Base64.decode(base64, Base64.NO_WRAP)), CouponItem.class);
    } catch (Exception e) {
      return null;
    }
  }

  public static String joinItemIds(List<CouponItem> items) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 7500, new Class[]{List.class}, String.class);
    if (result.isSupported) return (String) result.result;
    // A null or empty list gives an empty string. Otherwise the ids are joined by commas, so ids
    // 11 and 22 give 11,22, and a null id appears as null.
    if (CollectionUtils.isEmpty(items)) return "";
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < items.size(); i++) {
      if (i > 0) sb.append(',');
      sb.append(items.get(i).getItemId());
    }
    return sb.toString();
  }

  public static class CouponItem implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String itemId;

    public String getItemId() {
      return itemId;
    }

    public void setItemId(String itemId) {
      this.itemId = itemId;
    }
  }
}
