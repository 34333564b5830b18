/*
 * Carries the arguments for opening a brand page or a flagship store page as one Serializable
 * object. Every setter returns this, so calls can be chained while building it. type defaults to
 * TYPE_BRAND, and all other values are stored as given with no checks.
 */
package com.lanrito.card.page.search.main.brand.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;

/**
 * Description : 品牌页／旗舰馆 页面参数
 */
public class AladdinDetailParams implements Serializable {

    /**
     * Only 0 and 2 are defined here, yet setType accepts any int.
     */
    public static final int TYPE_BRAND = 0; // 品牌
    public static final int TYPE_FLAGSHIP_SHOP = 2; // 旗舰店
    /**
     * Being static, this field is not part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed value keeps serialized instances readable after compatible class changes. Changing
     * it makes older serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5163837715258399788L;
    private int type = TYPE_BRAND;
    /**
     * Serializing this object throws NotSerializableException if a non-null value here, or in
     * searchParams or page, has a class that is not Serializable.
     */
    private SearchAladdinItem searchAladdinItem;
    private String searchKey;
    private String searchStra;
    private int wordType;
    private int wordModelType;
    private SearchParams searchParams; //进页面参数
    private int platformType;
    private String withCorrect;
    private PingbackPage page;

    public int getType() {
        return this.type;
    }

    /**
     * Returning this lets a caller build in one expression, e.g. new
     * AladdinDetailParams().setType(TYPE_FLAGSHIP_SHOP).setSearchKey(key).
     */
    public AladdinDetailParams setType(int type) {
        this.type = type;
        return this;
    }

    public SearchAladdinItem getSearchAladdinItem() {
        return this.searchAladdinItem;
    }

    public AladdinDetailParams setSearchAladdinItem(SearchAladdinItem searchAladdinItem) {
        this.searchAladdinItem = searchAladdinItem;
        return this;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public AladdinDetailParams setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        return this;
    }

    public String getSearchStra() {
        return this.searchStra;
    }

    public AladdinDetailParams setSearchStra(String searchStra) {
        this.searchStra = searchStra;
        return this;
    }

    public int getWordType() {
        return this.wordType;
    }

    public AladdinDetailParams setWordType(int wordType) {
        this.wordType = wordType;
        return this;
    }

    public int getWordModelType() {
        return this.wordModelType;
    }

    public AladdinDetailParams setWordModelType(int wordModelType) {
        this.wordModelType = wordModelType;
        return this;
    }

    public SearchParams getSearchParams() {
        return this.searchParams;
    }

    public AladdinDetailParams setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
        return this;
    }

    public int getPlatformType() {
        return this.platformType;
    }

    public AladdinDetailParams setPlatformType(int platformType) {
        this.platformType = platformType;
        return this;
    }

    public String getWithCorrect() {
        return this.withCorrect;
    }

    public AladdinDetailParams setWithCorrect(String withCorrect) {
        this.withCorrect = withCorrect;
        return this;
    }

    public PingbackPage getPage() {
        return this.page;
    }

    public AladdinDetailParams setPage(PingbackPage pingbackPage) {
        this.page = pingbackPage;
        return this;
    }
}
