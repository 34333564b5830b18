/*
 * Holds one brand filter category as read with fastjson: an id, a name and a list of SubId
 * options, plus local expanded and selected-count state that is left out of serialization.
 * getFixedFilterItem builds a client-side category with id -2 holding the options -3 and -4, and
 * isFixedFilterItem recognises it by id. Equality of both BrandFilter and SubId rests on ids
 * alone, so names and local UI state do not affect equals or hashCode.
 */
package com.lanrito.card.page.search.main.brand.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class BrandFilter implements IKeepSource {

    /**
     * getFixedFilterItem and isFixedFilterItem use the literal values -2, -3 and -4 rather than
     * these constants, so the two must be kept equal by hand.
     */
    public static final int ID_SECOND_FIXED_OPTION = -2;
    public static final int ID_SELECT_ONLY_FLAGSHIP_STORE = -3;
    public static final int ID_SELECT_ONLY_COUPON = -4;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * serialize=false keeps this UI state out of JSON output; it also plays no part in equals or
     * hashCode.
     */
    @JSONField(serialize = false)
    private boolean localExpanded;
    /**
     * Callers maintain this count; nothing here recomputes it from the SubIds' localSelected
     * flags.
     */
    @JSONField(serialize = false)
    private int localSelectedCount;
    private int id;
    private String name;
    /**
     * The JSON key is sub_ids. When the key is missing the list stays null, which equals and
     * hashCode both handle.
     */
    @JSONField(name = "sub_ids")
    private List<SubId> subIds;

    public BrandFilter() {
    }

    /**
     * Leaves name and subIds null, so such an instance equals another only if that one also has
     * null subIds.
     */
    public BrandFilter(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubId> getSubIds() {
        return this.subIds;
    }

    public void setSubIds(List<SubId> subIds) {
        this.subIds = subIds;
    }

    public boolean isLocalExpanded() {
        return this.localExpanded;
    }

    public void setLocalExpanded(boolean localExpanded) {
        this.localExpanded = localExpanded;
    }

    public int getLocalSelectedCount() {
        return this.localSelectedCount;
    }

    public void setLocalSelectedCount(int localSelectedCount) {
        this.localSelectedCount = localSelectedCount;
    }

    /**
     * Builds a new instance on every call, with fresh SubIds whose localSelected starts false, so
     * selection state is not shared between calls.
     */
    public static BrandFilter getFixedFilterItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 15644, new Class[0], BrandFilter.class);
        if (result.isSupported) {
            return (BrandFilter) result.result;
        }
        BrandFilter brandFilter = new BrandFilter(-2);
        brandFilter.setName("筛选");
        ArrayList subIds = new ArrayList();
        SubId flagshipOnly = new SubId(-3);
        flagshipOnly.setName("只看旗舰店");
        subIds.add(flagshipOnly);
        SubId couponOnly = new SubId(-4);
        couponOnly.setName("只看券");
        subIds.add(couponOnly);
        brandFilter.setSubIds(subIds);
        return brandFilter;
    }

    public static boolean isFixedFilterItem(BrandFilter brandFilter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{brandFilter}, (Object) null, changeQuickRedirect, true, 15645, new Class[]{BrandFilter.class}, Boolean.TYPE);
        // A null argument returns false. Only the id is checked, so any filter with id -2 counts,
        // whatever its name or options.
        return result.isSupported ? (Boolean) result.result : brandFilter != null && -2 == brandFilter.getId();
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15646, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == obj) {
            return true;
        }
        // The getClass comparison, rather than instanceof, means a subclass instance never equals
        // a plain BrandFilter.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BrandFilter brandFilter = (BrandFilter) obj;
        if (this.id != brandFilter.id) {
            return false;
        }
        // List.equals is order-sensitive and compares SubIds by id, so [-3, -4] and [-4, -3]
        // differ; a null list equals only another null list.
        return this.subIds != null ? this.subIds.equals(brandFilter.subIds) : brandFilter.subIds == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15647, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // hashCode uses the same fields as equals: id and sub option list.
        return 31 * this.id + (this.subIds != null ? this.subIds.hashCode() : 0);
    }

    public static class SubId implements IKeepSource {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This flag is excluded from JSON like the parent's local fields and is not part of
         * equals.
         */
        @JSONField(serialize = false)
        private boolean localSelected;
        private int id;
        private String name;

        public SubId() {
        }

        public SubId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isLocalSelected() {
            return this.localSelected;
        }

        public void setLocalSelected(boolean localSelected) {
            this.localSelected = localSelected;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15648, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // Only the id is compared, so two SubIds with the same id but different names or
            // selection states are equal.
            return this.id == ((SubId) obj).id;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15649, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Hash from id alone, matching equals.
            return this.id;
        }
    }

}
