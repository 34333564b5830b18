/*
 * Receives the filter options of a search result from JSON: brand, category and promotion entries,
 * price ranges and brand-category filters. The snake_case fields have no @JSONField, so they bind
 * through their own names. Only brandCateFilter is renamed, from "brand_cate_filter". Any of the
 * lists is null when its key is absent.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.search.main.brand.bean.BrandFilter;

import java.util.List;

/**
 * 过滤条件
 *
 */

public class Filter implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 品牌的过滤信息
     */
    private List<FilterCate> brand_ids;
    /**
     * 分类的过滤信息
     */
    private List<FilterCate> cate_ids;

    /**
     * 优惠属性的过滤信息
     */
    private List<FilterCate> promo_types;
    /**
     * 价格区间的过滤信息
     */
    private List<FilterPrice> zk_price_ranges;

    /**
     * Has the same element type as PostFilter.brandCateFilter. The other option lists here hold
     * FilterCate objects, while their PostFilter counterparts hold plain strings.
     */
    @JSONField(name = "brand_cate_filter")
    private List<BrandFilter> brandCateFilter;

    public List<FilterCate> getBrand_ids() {
        return brand_ids;
    }

    public void setBrand_ids(List<FilterCate> brand_ids) {
        this.brand_ids = brand_ids;
    }

    public List<FilterCate> getCate_ids() {
        return cate_ids;
    }

    public void setCate_ids(List<FilterCate> cate_ids) {
        this.cate_ids = cate_ids;
    }

    public List<FilterCate> getPromo_types() {
        return promo_types;
    }

    public void setPromo_types(List<FilterCate> promo_types) {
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
}
