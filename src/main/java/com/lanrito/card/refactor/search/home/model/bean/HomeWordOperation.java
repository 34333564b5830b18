/*
 * Holds the four hot-word lists that the operate/elements endpoint returns. fastjson fills each
 * list from the JSON key named in its annotation. HomeWordOperationRequest asks for exactly these
 * four module keys and stores the parsed result here.
 */
package com.lanrito.card.refactor.search.home.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.bu.oper.bean.HotWord;

import java.util.List;

/**
 * 运营接口模块数据
 */
public class HomeWordOperation implements IKeepSource {

    /**
     * The annotation value, not the field name, must match the module key sent in the request; the
     * Java names drop the nj_ prefix the server uses.
     */
    @JSONField(name = "nj_search_hot_word")
    private List<HotWord> search_hot_word;

    @JSONField(name = "nj_search_new_user_hot_word")
    private List<HotWord> search_new_user_hot_word;

    @JSONField(name = "nj_search_input_keyword")
    private List<HotWord> search_input_keyword;

    @JSONField(name = "nj_zhekou_index_search_word")
    private List<HotWord> zhekou_index_search_word;

    /**
     * Returns null when the response had no such key, since none of the four lists has a default
     * value.
     */
    public List<HotWord> getSearch_hot_word() {
        return search_hot_word;
    }

    public void setSearch_hot_word(List<HotWord> search_hot_word) {
        this.search_hot_word = search_hot_word;
    }

    public List<HotWord> getSearch_new_user_hot_word() {
        return search_new_user_hot_word;
    }

    public void setSearch_new_user_hot_word(List<HotWord> search_new_user_hot_word) {
        this.search_new_user_hot_word = search_new_user_hot_word;
    }

    public List<HotWord> getSearch_input_keyword() {
        return search_input_keyword;
    }

    public void setSearch_input_keyword(List<HotWord> search_input_keyword) {
        this.search_input_keyword = search_input_keyword;
    }

    public List<HotWord> getZhekou_index_search_word() {
        return zhekou_index_search_word;
    }

    public void setZhekou_index_search_word(List<HotWord> zhekou_index_search_word) {
        this.zhekou_index_search_word = zhekou_index_search_word;
    }
}
