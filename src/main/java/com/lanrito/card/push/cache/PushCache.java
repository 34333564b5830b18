/*
 * Keeps the last push message in preferences so it can be read back later. save writes title,
 * description, the whole message as fastjson text and the local save time in one commit. The
 * getters read each value back by key, and clear empties the store. Only one message is held,
 * because each save overwrites the same four keys.
 */
package com.lanrito.card.push.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.push.results.BasePushMessage;

public class PushCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four key names are repeated as literals in save and the getters, so a key change must be
     * made in both places.
     */
    private final String contentKey = "push_cache_content";
    private final String descKey = "push_cache_desc";
    private final String localMillisKey = "push_cache_local_millis";
    private PreferenceHelper prefs;
    private final String titleKey = "push_cache_title";

    public PushCache(Context context) {
        // All reads and writes go through this helper opened under the name push.
        this.prefs = new PreferenceHelper(context, "push");
    }

    public void save(BasePushMessage basePushMessage) {
        // A null message is ignored and the cache keeps its old values. nullToEmpty writes an
        // empty string for a null title, description or JSON text, so every key is written on each
        // save.
        if (!PatchProxy.proxy(new Object[]{basePushMessage}, this, changeQuickRedirect, false, 18916, new Class[]{BasePushMessage.class}, Void.TYPE).isSupported && basePushMessage != null) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString("push_cache_title", StringUtils.nullToEmpty(basePushMessage.getTitle()));
            edit.putString("push_cache_desc", StringUtils.nullToEmpty(basePushMessage.getDescription()));
            edit.putString("push_cache_content", StringUtils.nullToEmpty(JSON.toJSONString(basePushMessage)));
            // Epoch milliseconds at save time, read back by getLocalMillis to tell how old the
            // cached message is.
            edit.putLong("push_cache_local_millis", System.currentTimeMillis());
            // commit writes synchronously, so save blocks the calling thread until the write ends.
            edit.commit();
        }
    }

    public String getTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18917, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return this.prefs.getString("push_cache_title");
    }

    public String getDesc() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18918, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return this.prefs.getString("push_cache_desc");
    }

    public String getContent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18919, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the fastjson text of the message as written by save, still to be parsed.
        return this.prefs.getString("push_cache_content");
    }

    public long getLocalMillis() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18920, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        return this.prefs.getLong("push_cache_local_millis");
    }

    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18921, new Class[0], Void.TYPE).isSupported) {
            SharedPreferences.Editor edit = this.prefs.edit();
            // Editor.clear removes every key in this preferences store, not only the four
            // push_cache keys, in one synchronous commit.
            edit.clear();
            edit.commit();
        }
    }
}
