package com.lanrito.card.page.user.newcart.bean;

import com.rentalor.adapter.cacheadapter.CacheEntry;

import java.util.List;

/**
 * A snapshot of the cart list page, saved when the page leaves and handed back to its presenter
 * when it returns: the adapter items, the model, the paging indexes and the loading flags.
 */
public class CartCacheEntry extends CacheEntry {

    private List items;
    private Object model;
    private Object header;
    private int pageIndex;
    private int recPageIndex;
    private boolean dataLoaded;
    private boolean noMoreData;
    private boolean guessLikeAdded;

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getRecPageIndex() {
        return recPageIndex;
    }

    public void setRecPageIndex(int recPageIndex) {
        this.recPageIndex = recPageIndex;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isGuessLikeAdded() {
        return guessLikeAdded;
    }

    public void setGuessLikeAdded(boolean guessLikeAdded) {
        this.guessLikeAdded = guessLikeAdded;
    }
}
