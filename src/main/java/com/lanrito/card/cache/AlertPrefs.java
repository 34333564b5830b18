/*
 * Persists alert-related values in the preference store named "alert" through one shared instance.
 * The typed getters and setters read and write any key the caller gives. saveDynamicId,
 * removeBusinessRecord, clearDynamicIds and getDynamicIds all work on one key,
 * popup_dynamic_business_id, which holds a list of ids serialized with JsonUtils. Each
 * read-modify-write starts from getDynamicIds, so that stored string is the only state these
 * methods share. A method that calls PatchProxy.proxy returns the proxy's result instead of
 * running its own body whenever that result reports isSupported.
 */
package com.lanrito.card.cache;

import android.content.Context;

import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AlertPrefs {
    private static AlertPrefs instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private PreferenceHelper prefs;

    private AlertPrefs(Context context) {
        prefs = new PreferenceHelper(context, "alert");
    }

    public static AlertPrefs getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18631,
                new Class[]{Context.class}, AlertPrefs.class);
        if (result.isSupported) {
            return (AlertPrefs) result.result;
        }
        // Only the first call builds the store, so the context passed then is the one handed to
        // PreferenceHelper; the contexts of later calls are ignored.
        if (instance == null) {
            instance = new AlertPrefs(context);
        }
        return instance;
    }


    public void putInt(String key, int value) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(value)}, this, changeQuickRedirect, false, 18632,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        prefs.putInt(key, value);
    }

    public int getInt(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18633,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An unsaved key reads as 1, not 0, so a caller cannot tell a stored 1 from a missing
        // value.
        return prefs.getInt(key, 1);
    }

    public void putLong(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 18634,
                new Class[]{String.class, long.class}, void.class).isSupported) {
            return;
        }
        prefs.putLong(key, value);
    }

    public long getLong(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18635,
                new Class[]{String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Unlike getInt, a missing key here reads as 0L.
        return prefs.getLong(key, 0L);
    }

    public void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 18636,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        prefs.putString(key, value);
    }

    public String getString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18637,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return prefs.getString(key);
    }

    public String getCachedString(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18639,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the same key in the same way as getString, with no default argument.
        return prefs.getString(key);
    }

    public void saveDynamicId(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 18640, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (Log2.isEnabled()) Log2.logInfo(/*Tag*/"AlertPrefs", "savePopupDynamicIds id = " + id);
        // A null or empty id returns before the stored list is read, so nothing is written.
        if (StringUtils.isEmpty(id)) {
            return;
        }
        String ids = getDynamicIds();
        List<String> idList;
        if (StringUtils.isEmpty(ids)) {
            idList = new ArrayList<>();
        } else {
            idList = JsonUtils.parseList(ids, String.class);
        }
        // A null from parseList falls back to a fresh list, so whatever text was stored is
        // replaced when this method saves.
        if (idList == null) {
            idList = new ArrayList<>();
        }
        if (Log2.isEnabled()) Log2.logInfo(/*Tag*/"AlertPrefs", "savePopupDynamicIds before add = " + JsonUtils.toJsonString(idList));
        if (idList != null) {
            // The id is appended even if it is already present: saving a onto a stored list of b
            // gives b, a, a, and removeBusinessRecord later drops every copy.
            idList.add(id);
        }
        if (Log2.isEnabled()) Log2.logInfo(/*Tag*/"AlertPrefs", "savePopupDynamicIds after add = " + JsonUtils.toJsonString(idList));
        prefs.putString("popup_dynamic_business_id", JsonUtils.toJsonString(idList));
    }

    public void clearDynamicIds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18641, new Class[0], void.class).isSupported) {
            return;
        }
        // Writing an empty string instead of dropping the key reads the same as a missing key,
        // since getDynamicIds defaults to an empty string.
        prefs.putString("popup_dynamic_business_id", "");
    }

    public String getDynamicIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18642, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return prefs.getString("popup_dynamic_business_id", "");
    }

    /** Drops every saved entry of {@code businessId} from the dynamic business ids. */
    public void removeBusinessRecord(String businessId) {
        if (StringUtils.isEmpty(businessId)) {
            return;
        }
        String ids = getDynamicIds();
        // With nothing stored there is nothing to remove, and the preference is left as it is.
        if (StringUtils.isEmpty(ids)) {
            return;
        }
        List<String> idList = JsonUtils.parseList(ids, String.class);
        // A null parse result leaves the stored text in place rather than clearing it.
        if (idList == null) {
            return;
        }
        List<String> kept = new ArrayList<>();
        // Filters by equality and keeps the order of the rest: a stored a, b, a with businessId a
        // keeps only b.
        for (String id : idList) {
            if (!businessId.equals(id)) {
                kept.add(id);
            }
        }
        // An emptied list is stored as an empty string, as clearDynamicIds does, so the next
        // saveDynamicId starts from a new list.
        prefs.putString("popup_dynamic_business_id", kept.isEmpty() ? "" : JsonUtils.toJsonString(kept));
    }
}
