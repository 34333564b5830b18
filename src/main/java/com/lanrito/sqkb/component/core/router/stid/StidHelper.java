/*
 * Helpers for the extend map of a StidApp. createCategory packs category and optional sub-category
 * fields into a new HashMap that can be handed to StidParamsBuilder.withExtend. putExtend adds one
 * entry directly to the app held by a StidParams, creating that app's map when it has none.
 */
package com.lanrito.sqkb.component.core.router.stid;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.router.stid.bean.StidApp;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

import java.util.HashMap;

public class StidHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建分类或者基本分页信息
     */
    public static HashMap<String, Object> createCategory(int cate_id, String cate_title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cate_id), cate_title}, null, changeQuickRedirect, true, 23468, new Class[]{Integer.TYPE, String.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        } else {
            // -1 and "" are the no-sub-category values, so the map returned here holds only
            // cate_title and cate_id, or is null when the category itself is rejected.
            return createCategory(cate_id, cate_title, -1, "");
        }
    }

    /**
     * 创建分类或者基本信息
     */
    public static HashMap<String, Object> createCategory(int cate_id, String cate_title, int subcate_id, String subcate_title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(cate_id), cate_title, new Integer(subcate_id), subcate_title}, null, changeQuickRedirect, true, 23470, new Class[]{Integer.TYPE, String.class, Integer.TYPE, String.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        } else if (cate_id < 0 || StringUtils.isEmpty((CharSequence) cate_title)) {
            return null;
        } else {
            HashMap<String, Object> extend = new HashMap<>();

            extend.put("cate_title", cate_title);
            // cate_id is stored as a String while subcate_id below stays a boxed Integer, e.g.
            // category 5 with sub-category 12 gives cate_id="5" and subcate_id=12.
            extend.put("cate_id", String.valueOf(cate_id));

            // Either sub part is enough to add both sub keys: (5, "Food", -1, "Fruit") stores
            // subcate_id=-1 and subcate_title="Fruit".
            if (subcate_id != -1 || !StringUtils.isEmpty((CharSequence) subcate_title)) {
                extend.put("subcate_id", subcate_id);
                extend.put("subcate_title", subcate_title);
            }

            return extend;
        }
    }


    public static void putExtend(StidParams pageParams, String key, Object val) {
        if (PatchProxy.proxy(new Object[]{pageParams, key, val}, null, changeQuickRedirect, true, 23471, new Class[]{StidParams.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null params, or params without an app, make this a silent no-op.
        if (pageParams != null) {
            if (pageParams.getApp() != null) {
                StidApp app = pageParams.getApp();
                HashMap<String, Object> extend = app.getExtend();
                // The new map is attached to the app before the put, so the entry lands in the
                // app's own map.
                if (extend == null) {
                    extend = new HashMap<>();
                    app.setExtend(extend);
                }
                extend.put(key, val);
            }
        }
    }

}
