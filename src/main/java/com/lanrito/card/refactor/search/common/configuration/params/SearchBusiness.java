package com.lanrito.card.refactor.search.common.configuration.params;

/**
 * 作用 ： 搜索请求的业务场景，作为请求参数 business 上传
 */
public enum SearchBusiness {
    /**
     * 搜索主流程（搜索列表页）
     */
    MAIN("search_main"),
    /**
     * 标题搜索弹窗
     */
    POP("search_pop");

    private final String value;

    SearchBusiness(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
