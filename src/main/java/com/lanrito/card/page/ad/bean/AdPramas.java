package com.lanrito.card.page.ad.bean;

import com.lanrito.card.page.shop.bean.SearchParams;

import java.io.Serializable;

/**
 * Extra parameters of a clicked or shown CPC advert in a list: where it was (list type, sort,
 * position, category or search) and its stid, carried to the advert detail page and its pingbacks.
 */
public class AdPramas implements Serializable {

    private static final long serialVersionUID = 1L;

    private int listType;
    private int sortType;
    private int position;
    private int cateId;
    private String cateTitle;
    private String stid;
    private SearchParams searchParams;

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCateTitle() {
        return cateTitle;
    }

    public void setCateTitle(String cateTitle) {
        this.cateTitle = cateTitle;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public void setSearchParams(SearchParams searchParams) {
        this.searchParams = searchParams;
    }
}
