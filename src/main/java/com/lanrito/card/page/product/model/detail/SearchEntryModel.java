/*
 * Fetch task that builds a detailCompareInfo request from a search word, item id, platform id,
 * final price and optional stid params, and holds the ParityResult reply. All inputs are fixed at
 * construction as strings, so takeFetchTaskParams passes them through without conversion. putData
 * and takeData store and return the reply.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.product.model.bean.ParityResult;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;

public class SearchEntryModel implements FetchTask {
    private final String word;
    private final String itemId;
    private final String platformId;
    private final String finalPrice;
    private final String stidParams;

    public SearchEntryModel(String word, String itemId, String platformId, String finalPrice, String stidParams) {
        this.word = word;
        this.itemId = itemId;
        this.platformId = platformId;
        this.finalPrice = finalPrice;
        this.stidParams = stidParams;
    }

    @Override
    public int takeWhat() {
        // Class-wide value shared by all instances, identifying the task by class.
        return SearchEntryModel.class.hashCode();
    }

    private ParityResult result;

    @Override
    public void putData(Object object) {
        setResult((ParityResult) object);
    }

    @Override
    public Object takeData() {
        return getResult();
    }

    public ParityResult getResult() {
        return result;
    }

    public void setResult(ParityResult result) {
        // Replaces any earlier result; nothing here merges or checks it.
        this.result = result;
    }

    @Override
    public Class<ParityResult> takeResultClass() {
        return ParityResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        HttpRequest httpRequest = HttpTaskFactory.createRequest("v2/coupon/coupon/detailCompareInfo");
        httpRequest.addParam("word", word);
        httpRequest.addParam("item_id", itemId);
        httpRequest.addParam("platform_id", platformId);
        httpRequest.addParam("final_price", finalPrice);
        // stid_params is skipped when StringUtils.isEmpty reports it empty, while the four
        // parameters above are added whatever their values.
        if (!StringUtils.isEmpty(stidParams)) {
            httpRequest.addParam("stid_params", stidParams);
        }
        return httpRequest;
    }
}
