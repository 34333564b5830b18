/*
 * Holds the filter values sent as parameters of a search: brand, category and promotion ids as
 * strings, price ranges, brand-category filters, shop types and a ticket type. Unlike Filter, its
 * id lists are plain strings. equals and hashCode look only at ticketType, brandCateFilter and
 * shopTypes. Two filters that differ only in brand, category or promotion ids or price ranges
 * therefore compare equal and hash alike.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.search.main.brand.bean.BrandFilter;

import java.util.List;

/**
 * 作为搜索时候的参数
 *
 */
public class PostFilter implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 品牌的过滤信息
     */
    private List<String> brand_ids;
    /**
     * 分类的过滤信息
     */
    private List<String> cate_ids;

    /**
     * 优惠属性的过滤信息
     */
    private List<String> promo_types;
    /**
     * 价格区间的过滤信息
     */
    private List<FilterPrice> zk_price_ranges;

    @JSONField(name = "brand_cate_filter")
    private List<BrandFilter> brandCateFilter;
    @JSONField(name = "shop_types")
    private List<Integer> shopTypes;
    @JSONField(name = "ticket_type")
    private int ticketType;

    public List<String> getBrand_ids() {
        return brand_ids;
    }

    public void setBrand_ids(List<String> brand_ids) {
        this.brand_ids = brand_ids;
    }

    public List<String> getCate_ids() {
        return cate_ids;
    }

    public void setCate_ids(List<String> cate_ids) {
        this.cate_ids = cate_ids;
    }

    public List<String> getPromo_types() {
        return promo_types;
    }

    public void setPromo_types(List<String> promo_types) {
        this.promo_types = promo_types;
    }

    public List<FilterPrice> getZk_price_ranges() {
        return zk_price_ranges;
    }

    public void setZk_price_ranges(List<FilterPrice> zk_price_ranges) {
        this.zk_price_ranges = zk_price_ranges;
    }

    public List<BrandFilter> getBrandCateFilter() {
        return brandCateFilter;
    }

    public void setBrandCateFilter(List<BrandFilter> brandCateFilter) {
        this.brandCateFilter = brandCateFilter;
    }

    public List<Integer> getShopTypes() {
        return shopTypes;
    }

    public void setShopTypes(List<Integer> shopTypes) {
        this.shopTypes = shopTypes;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    @Override
    public boolean equals(Object obj) {
        // When the Robust hook holds a patch for equals, its answer is returned and the comparison
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 15761, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 15761, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PostFilter.
        if (obj == null || getClass() != obj.getClass()) return false;

        PostFilter that = (PostFilter) obj;

        if (ticketType != that.ticketType) return false;
        // This check is null-safe: two null lists match, but a null list never matches a non-null
        // one. Non-null lists are compared with List.equals, element by element and in order.
        if (brandCateFilter != null ? !brandCateFilter.equals(that.brandCateFilter) : that.brandCateFilter != null)
            return false;
        return shopTypes != null ? shopTypes.equals(that.shopTypes) : that.shopTypes == null;

    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15762, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15762, new Class[0], Integer.TYPE)).intValue();
        }
        // Builds a 31-multiplier hash over exactly the fields that equals compares, so equal
        // filters always get equal hashes. For example, ticketType 1 with both lists null gives
        // 31*1+0 = 31, then 31*31+0 = 961.
        int result = ticketType;
        result = 31 * result + (brandCateFilter != null ? brandCateFilter.hashCode() : 0);
        result = 31 * result + (shopTypes != null ? shopTypes.hashCode() : 0);
        return result;
    }
}
