/*
 * Row data built on Intent, so its payload lives in the extras Bundle under the EXTRA_DATA keys,
 * plus a separate msgObj field. Subclasses supply a view type and a display position, and
 * compareTo sorts by that position. The static areItemsTheSame and areContentsTheSame give
 * diff-style identity and content checks. Identity is reference equality, while content equality
 * compares the items themselves, the sizes of their extras, msgObj and the three EXTRA_DATA
 * values. Each private static helper accepts a null item or bundle, so the checks accept them too.
 */
package com.lanrito.card.refactor.common.base.ui;

import com.ex.sdk.common.util.log.Log2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ex.sdk.android.utils.object.ObjectUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public abstract class BaseRvItemViewHolderData extends Intent implements Comparable {

    private static final String TAG = "BaseRvItemViewHolderData";
    public static final String EXTRA_DATA = "BaseRvItemViewHolder#DATA";
    public static final String EXTRA_DATA1 = "BaseRvItemViewHolder#DATA1";
    public static final String EXTRA_DATA2 = "BaseRvItemViewHolder#DATA2";
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract int getViewType();

    public abstract int getVhShowPosition();

    @Override
    public int compareTo(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 20035, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // The cast selects the typed overload below instead of recursing; an argument of any other
        // type throws ClassCastException.
        return compareTo((BaseRvItemViewHolderData) o);
    }

    public int compareTo(BaseRvItemViewHolderData o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 20029, new Class[]{BaseRvItemViewHolderData.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // A null argument sorts after this item.
        if (o == null)
            return -1;
        // Ascending by display position: an item at 2 compared with one at 5 gives -1.
        return Integer.compare(getVhShowPosition(), o.getVhShowPosition());
    }

    public static boolean areItemsTheSame(BaseRvItemViewHolderData oldItem, BaseRvItemViewHolderData newItem) {
        // Reference equality: two distinct objects with equal extras are still different items.
        return oldItem == newItem;
    }

    public static boolean areContentsTheSame(BaseRvItemViewHolderData oldItem, BaseRvItemViewHolderData newItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldItem, newItem}, null, changeQuickRedirect, true, 20030, new Class[]{BaseRvItemViewHolderData.class, BaseRvItemViewHolderData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        Bundle oldExtras = getBundle(oldItem);
        Bundle newExtras = getBundle(newItem);
        if (Log2.isEnabled()) {
            Log2.logInfo(TAG, "areContentsTheSame oldExtras : " + oldExtras + ", newExtras : " + newExtras);
        }
        // Two items without extras, including two null items, count as equal without further
        // checks.
        if ((oldExtras == null) && (newExtras == null)) return true;
        // java.util.Objects exists on Android only from API 19 (KITKAT), so older devices run the
        // same checks with ObjectUtil.equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Log2.isEnabled()) {
                Log2.logInfo(TAG, "areContentsTheSame oldExtras.get(EXTRA_DATA) : " + oldExtras + ", newExtras.get(EXTRA_DATA) : " + newExtras);
            }
            // The items themselves must be equal first, and the chain stops at the first mismatch.
            return  Objects.equals(oldItem, newItem) &&
                    getBundleSize(oldExtras) == getBundleSize(newExtras) &&
                    ObjectUtil.equal(getMasObjFromData(oldItem), getMasObjFromData(newItem)) &&
                    Objects.equals(getBundleFromKey(oldExtras, EXTRA_DATA), getBundleFromKey(newExtras, EXTRA_DATA)) &&
                    Objects.equals(getBundleFromKey(oldExtras, EXTRA_DATA1), getBundleFromKey(newExtras, EXTRA_DATA1)) &&
                    Objects.equals(getBundleFromKey(oldExtras, EXTRA_DATA2), getBundleFromKey(newExtras, EXTRA_DATA2));
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(TAG, "areContentsTheSame oldExtras.get(EXTRA_DATA) : " + oldExtras + ", newExtras.get(EXTRA_DATA) : " + newExtras);
        }
        return  ObjectUtil.equal(oldItem, newItem) &&
                getBundleSize(oldExtras) == getBundleSize(newExtras) &&
                ObjectUtil.equal(getMasObjFromData(oldItem), getMasObjFromData(newItem)) &&
                ObjectUtil.equal(getBundleFromKey(oldExtras, EXTRA_DATA), getBundleFromKey(newExtras, EXTRA_DATA)) &&
                ObjectUtil.equal(getBundleFromKey(oldExtras, EXTRA_DATA1), getBundleFromKey(newExtras, EXTRA_DATA1)) &&
                ObjectUtil.equal(getBundleFromKey(oldExtras, EXTRA_DATA2), getBundleFromKey(newExtras, EXTRA_DATA2));
    }

    private static Object getMasObjFromData(BaseRvItemViewHolderData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 20031, new Class[]{BaseRvItemViewHolderData.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (data != null) {
            return data.getMsgObj();
        }
        return null;
    }

    private static Object getBundleFromKey(Bundle b, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b, key}, null, changeQuickRedirect, true, 20032, new Class[]{Bundle.class, String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (b != null) {
            return b.get(key);
        }
        return null;
    }

    private static int getBundleSize(Bundle b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 20033, new Class[]{Bundle.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // -1 marks a missing bundle so it never matches an empty one: null against empty gives -1
        // against 0.
        return b == null ? -1 : b.size();
    }

    public Object getMsgObj() {
        return msgObj;
    }

    public BaseRvItemViewHolderData setMsgObj(Object msgObj) {
        this.msgObj = msgObj;
        return this;
    }

    /**
     * Payload kept outside the extras; areContentsTheSame compares it separately through
     * getMasObjFromData.
     */
    private Object msgObj;

    private static Bundle getBundle(BaseRvItemViewHolderData item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 20034, new Class[]{BaseRvItemViewHolderData.class}, Bundle.class);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        if (item != null)
            return item.getExtras();
        return null;
    }

}
