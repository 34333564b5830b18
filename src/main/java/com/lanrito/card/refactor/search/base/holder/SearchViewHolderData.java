/*
 * Carries one search list item's data through the list. It holds a type mark `M`, an untyped
 * payload, a lazily created extras map and the view holder the item is bound to. Each setter
 * returns `this` cast to `T`, so a chain of calls on a subclass keeps the subclass type.
 */
package com.lanrito.card.refactor.search.base.holder;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.base.adapter.ItemType;

import java.util.HashMap;

public abstract class SearchViewHolderData<T extends SearchViewHolderData, M extends ItemType> {
    /**
     * Passed to every `PatchProxy.proxy` call in this class; when the proxy result reports
     * `isSupported`, that result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private M dataMark;
    private Object payload;
    private HashMap<String, Object> extras;
    private ExRvItemViewHolderBase viewHolder;

    public M getDataMark() {
        return dataMark;
    }

    public T setDataMark(M dataMark) {
        this.dataMark = dataMark;

        // The unchecked cast only holds when a subclass names itself as `T`; otherwise a
        // `ClassCastException` surfaces at the call site that uses the returned value.
        return (T)this;
    }

    public Object getPayload() {
        return payload;
    }

    public T setPayload(Object payload) {
        this.payload = payload;

        return (T)this;
    }

    public T putExtra(String key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 20226, new Class[]{String.class, Object.class}, SearchViewHolderData.class);
        if(result.isSupported){
            return (T)result.result;
        }
        // Items that never receive an extra keep `extras` null, so no map is made for them.
        if (extras == null) {
            extras = new HashMap<>();
        }
        // A repeated key overwrites the earlier value.
        extras.put(key, value);

        return (T)this;
    }

    public Object getExtra(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 20227, new Class[]{String.class}, Object.class);
        if(result.isSupported){
            return result.result;
        }
        // Short-circuits when `MapUtils` reports the map empty; for an unknown key in a filled
        // map, `HashMap.get` also yields null.
        if (MapUtils.isEmpty(extras)) {
            return null;
        }

        return extras.get(key);
    }

    public ExRvItemViewHolderBase getViewHolder() {
        return viewHolder;
    }

    public T setViewHolder(ExRvItemViewHolderBase viewHolder) {
        this.viewHolder = viewHolder;

        return (T)this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20228, new Class[0], String.class);
        if(result.isSupported){
            return (String)result.result;
        }
        // Only `dataMark` is printed; payload, extras and view holder are left out.
        return "BaseSearchViewHolderData{" +
                "dataMark=" + dataMark +
                '}';
    }
}
