/*
 * JSON bean for one search suggestion. The fastjson keys map text_1 to the leading text, text_2 to
 * the trailing text and type to an int. type stays 0 when its key is absent, and both strings stay
 * null.
 */
package com.lanrito.card.page.search.main.result.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

public class SearchSuggest implements IKeepSource {

    @JSONField(name = "text_1")
    private String sugSearchTextPre;
    @JSONField(name = "text_2")
    private String sugSearchTextEnd;
    @JSONField(name = "type")
    private int type;

    public String getSugSearchTextPre() {
        return sugSearchTextPre;
    }

    public void setSugSearchTextPre(String sugSearchTextPre) {
        this.sugSearchTextPre = sugSearchTextPre;
    }

    public String getSugSearchTextEnd() {
        return sugSearchTextEnd;
    }

    public void setSugSearchTextEnd(String sugSearchTextEnd) {
        this.sugSearchTextEnd = sugSearchTextEnd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
