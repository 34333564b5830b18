/*
 * Requests the search guide word for one coupon's item from coupon/detail/searchGuideWord and
 * keeps the SearchEntrySearchWord reply. The request carries the item id and platform id, both
 * read from the CouponDetail each time it is built. putData stores the reply and takeData returns
 * it. Most methods defer to a Robust patch when one is registered for them.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class SearchGuideWordTask implements FetchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null when takeFetchTaskParams runs, because it is read there without a check.
     */
    private final CouponDetail couponDetail;
    /**
     * Null until putData or setSearchWord stores a reply.
     */
    private SearchEntrySearchWord searchWord;

    public SearchGuideWordTask(CouponDetail couponDetail) {
        this.couponDetail = couponDetail;
    }

    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14325, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A class literal hash, so every instance gives the same value whatever coupon it holds.
        return SearchGuideWordTask.class.hashCode();
    }

    public SearchEntrySearchWord getSearchWord() {
        return this.searchWord;
    }

    public void setSearchWord(SearchEntrySearchWord searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    public Class<SearchEntrySearchWord> takeResultClass() {
        return SearchEntrySearchWord.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14326, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        }
        HttpRequest request = HttpTaskFactory.createRequest("coupon/detail/searchGuideWord");
        request.addParam("item_id", this.couponDetail.getItemId());
        // The platform id is converted with String.valueOf.
        request.addParam("platform_id", String.valueOf(this.couponDetail.getPlatformId()));
        return request;
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14328, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getSearchWord();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14327, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply of any other type throws ClassCastException; null clears the stored word.
        setSearchWord((SearchEntrySearchWord) data);
    }

}
