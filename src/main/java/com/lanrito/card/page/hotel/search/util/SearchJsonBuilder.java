/*
 * Static helpers that turn search input into JSON strings through JsonUtils. One builds a
 * HotelSearchWord from an id, a word and a search type; the other wraps one price range in a
 * PostFilter. Each method first asks the Robust patch proxy and, when the proxy reports the call
 * as supported, returns the patched result instead.
 */
package com.lanrito.card.page.hotel.search.util;

import com.ex.sdk.common.util.json.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.search.bean.HotelSearchWord;
import com.lanrito.card.page.hotel.search.filter.bean.FilterPrice;
import com.lanrito.card.page.hotel.search.filter.bean.PostFilter;

import java.util.ArrayList;

public class SearchJsonBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toSearchWordJson(String id, String word, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, word, new Integer(type)}, null, changeQuickRedirect, true, 9534, new Class[]{String.class, String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            HotelSearchWord searchWord = new HotelSearchWord();
            searchWord.setId(id);
            searchWord.setWord(word);
            searchWord.setSearch_type(type);
            return JsonUtils.toJsonString(searchWord);
        }
    }

    public static String toPriceFilterJson(FilterPrice price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 9535, new Class[]{FilterPrice.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            PostFilter filter = new PostFilter();
            ArrayList<FilterPrice> list = new ArrayList<>();
            // The filter carries a list of ranges, so the single price becomes a one-element list;
            // a null price is added as a null element.
            list.add(price);
            filter.setPrice_ranges(list);
            return JsonUtils.toJsonString(filter);
        }
    }
}
