/*
 * Persists reward-ad data in a preference store named "setting_time" through one lazily created
 * instance. saveAdConfig stores the config's rewardvideo text as is, and getAdStrategies parses
 * that text on each call as a JSON map from key to strategy list. A per-day watch counter is kept
 * as a JSON AdVideoOpenRecord: getTodayOpenCount treats a record from another day as zero, and
 * incrementOpenCount replaces such a record with a fresh one before adding one. Each method first
 * asks PatchProxy whether a patch takes over the call and, if so, returns the patch's result
 * instead.
 */
package com.lanrito.card.bu.ad.reward;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.ad.bean.AdVideoOpenRecord;
import com.lanrito.card.bu.ad.bean.RewardAdConfig;
import com.lanrito.card.bu.ad.bean.RewardAdStrategy;

import java.util.HashMap;
import java.util.List;

public class RewardAdCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PreferenceHelper prefs;
    private static RewardAdCache instance;

    private RewardAdCache(Context context) {
        prefs = new PreferenceHelper(context, "setting_time");
    }

    public static RewardAdCache getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4292,
                new Class[]{Context.class}, RewardAdCache.class);
        if (result.isSupported) {
            return (RewardAdCache) result.result;
        }
        // The context passed on the first call is the one the preferences are built from; later
        // calls ignore their argument.
        if (instance == null) {
            instance = new RewardAdCache(context);
        }
        return instance;
    }

    /**
     * 保存广告配置
     */
    public void saveAdConfig(RewardAdConfig adConfig) {
        if (PatchProxy.proxy(new Object[]{adConfig}, this, changeQuickRedirect, false, 4293,
                new Class[]{RewardAdConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the rewardvideo field is stored, not the whole config; a null config overwrites the
        // key with an empty string rather than removing it.
        prefs.putString("key_ad_config", adConfig == null ? "" : adConfig.getRewardvideo());
    }

    /**
     * 获取广告配置
     */
    @Nullable
    public List<RewardAdStrategy> getAdStrategies(String strategyKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategyKey}, this, changeQuickRedirect, false, 4294,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        String value = prefs.getString("key_ad_config", "");
        HashMap<String, List<RewardAdStrategy>> configMap = null;
        try {
            // The stored text must be a JSON object whose values are arrays, e.g. {"k":[{...}]};
            // malformed text is printed and leaves configMap null.
            configMap = JSON.parseObject(value, new TypeReference<HashMap<String, List<RewardAdStrategy>>>(){});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed parse and a missing key both end in null, so callers must handle null as the
        // annotation says.
        if (configMap != null) {
            return configMap.get(strategyKey);
        }
        return null;
    }


    /**
     * 获取当天观看次数
     */
    public int getTodayOpenCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4295,
                new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Days are compared as formatted date strings, so the count starts over whenever the
        // formatted date changes.
        String today = DateFormatUtils.formatDate(System.currentTimeMillis());
        String openCountValue = prefs.getString("ad_showed_times");
        AdVideoOpenRecord record = null;
        // An empty or unparseable stored value leaves record null, which is reported as zero
        // views.
        if (!StringUtils.isEmpty((CharSequence)openCountValue)) {
            try {
                record = JSON.parseObject(openCountValue, AdVideoOpenRecord.class);
            } catch (Exception e) {
            }
        }
        // Example: a stored record for the previous day with count 5 returns 0 today, even though
        // the stored value is still there.
        if (record == null || !today.equals(record.getDay())){
            return 0;
        }
        return record.getOpenCount();
    }

    /**
     * 记录观看数
     */
    public void incrementOpenCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4296,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String today = DateFormatUtils.formatDate(System.currentTimeMillis());
        String openCountValue = prefs.getString("ad_showed_times");
        AdVideoOpenRecord record = null;
        if (!StringUtils.isEmpty((CharSequence)openCountValue)) {
            try {
                record = JSON.parseObject(openCountValue, AdVideoOpenRecord.class);
            } catch (Exception e) {
            }
        }
        // Example: a stored record for an earlier day with count 3 is replaced by a record for
        // today at 0, which is then saved as 1.
        if (record == null || !today.equals(record.getDay())) {
            record = createTodayRecord(today);
        }
        record.setOpenCount(record.getOpenCount()+1);
        prefs.putString("ad_showed_times",JSON.toJSONString(record));
    }


    /**
     * Builds a zero-count record for the given day; incrementOpenCount adds the first view to it.
     */
    private AdVideoOpenRecord createTodayRecord(String today) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{today}, this, changeQuickRedirect, false, 4298,
                new Class[]{String.class}, AdVideoOpenRecord.class);
        if (result.isSupported) {
            return (AdVideoOpenRecord) result.result;
        }

        AdVideoOpenRecord record = new AdVideoOpenRecord();
        record.setDay(today);
        record.setOpenCount(0);
        return record;
    }

}
