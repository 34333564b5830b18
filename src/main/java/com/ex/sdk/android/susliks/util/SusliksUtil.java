/*
 * Static helpers that pull the non-empty strings out of report and advert record lists and check
 * whether the device lacks a usable active network. Each method first calls PatchProxy.proxy and,
 * when that result isSupported, returns the result it carries instead of running its own body.
 */
package com.ex.sdk.android.susliks.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ex.sdk.android.susliks.advert.model.AdvertRecord;
import com.ex.sdk.android.susliks.textlog.report.model.ReportItem;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * susliks 工具类
 */
public class SusliksUtil {
    /**
     * Passed into each PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 提取记录中非空的名称
     *
     * @param items 记录列表
     * @return 名称列表, 记录为空时返回null
     */
    public static List<String> collectNames(List<ReportItem> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 2199, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }

        // A null or empty input gives null, not an empty list, so callers must null-check; a
        // non-empty input whose items are all null or textless gives an empty list instead.
        if (ListUtils.isEmpty(items)) {
            return null;
        }

        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ReportItem item = items.get(i);
            // Null items and items whose text StringUtils.isEmpty reports as empty are skipped,
            // and the remaining texts keep their order, e.g. items A, null, B yield the texts of A
            // and B.
            if (item != null && !StringUtils.isEmpty(item.getText())) {
                names.add(item.getText());
            }
        }

        return names;
    }

    /**
     * 提取记录中非空的数据
     *
     * @param items 记录列表
     * @return 数据列表, 记录为空时返回null
     */
    public static List<String> collectValues(List<AdvertRecord> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 2200, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }

        if (ListUtils.isEmpty(items)) {
            return null;
        }

        List<String> values = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            AdvertRecord item = items.get(i);
            // Same filtering as collectNames, applied to getData() of each advert record.
            if (item != null && !StringUtils.isEmpty(item.getData())) {
                values.add(item.getData());
            }
        }

        return values;
    }

    /**
     * 判断当前设备是否离线
     *
     * @param context 上下文
     * @return 是否离线
     */
    public static boolean isOffline(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2202, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // Counts as offline when there is no active network at all or when the active one
            // reports itself unavailable.
            return networkInfo == null || !networkInfo.isAvailable();
        } catch (Throwable t) {
            // Any throwable, e.g. from a null context or a null ConnectivityManager, yields false,
            // so the device is treated as online.
            return false;
        }
    }
}
