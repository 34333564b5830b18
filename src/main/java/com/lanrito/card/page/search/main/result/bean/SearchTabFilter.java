/*
 * Describes one filter option under a second-level tab. id and name come from JSON, while
 * localSelected records the user's choice and is skipped when serializing. Two filters are equal
 * when their ids match and their names are equal or both null. Selection state therefore changes
 * neither equality nor the hash, so a filter keeps its identity in sets and maps while it is
 * toggled.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

public class SearchTabFilter implements IKeepSource, Serializable {

    @JSONField(name = "id")
    private int id;

    @JSONField(name = "name")
    private String name;

    @JSONField(serialize = false)
    private boolean localSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLocalSelected() {
        return localSelected;
    }

    public void setLocalSelected(boolean localSelected) {
        this.localSelected = localSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchTabFilter that = (SearchTabFilter) o;

        // Ids are compared first because the int check is cheap; names are compared only when the
        // ids match.
        if (id != that.id) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    /**
     * The hash is built from id and name, the same fields equals uses, so equal filters hash the
     * same.
     */
    @Override
    public int hashCode() {
        return 31 * id + (name != null ? name.hashCode() : 0);
    }
}
