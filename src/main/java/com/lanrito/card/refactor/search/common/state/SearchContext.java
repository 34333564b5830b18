/*
 * Mutable carrier for search state: the Aladdin item, search parameters, ad parameters and a
 * free-form extras map. Each setter returns this, so a context can be filled in one chained
 * expression.
 */
package com.lanrito.card.refactor.search.common.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;

import java.util.HashMap;

public class SearchContext {
  public static ChangeQuickRedirect changeQuickRedirect;
  private SearchAladdinItem aladdinItem;
  private SearchParams searchParams;
  private AdPramas adParams;
  /**
   * Not created by the constructor, so getExtras returns null until setExtras is called; the map
   * is kept by reference, so later changes by the caller show through.
   */
  private HashMap<String, Object> extras;

  /**
   * Every field starts as null; nothing here is required before use.
   */
  public SearchContext() {
  }

  public SearchAladdinItem getAladdinItem() {
    return this.aladdinItem;
  }

  public SearchContext setAladdinItem(SearchAladdinItem aladdinItem) {
    this.aladdinItem = aladdinItem;
    return this;
  }

  public SearchParams getSearchParams() {
    return this.searchParams;
  }

  public SearchContext setSearchParams(SearchParams searchParams) {
    this.searchParams = searchParams;
    return this;
  }

  public AdPramas getAdParams() {
    return this.adParams;
  }

  public SearchContext setAdParams(AdPramas adParams) {
    this.adParams = adParams;
    return this;
  }

  public HashMap<String, Object> getExtras() {
    return this.extras;
  }

  public SearchContext setExtras(HashMap<String, Object> extras) {
    this.extras = extras;
    return this;
  }
}
