/*
 * Adds a QueryCorrect object to the base search context; setQueryCorrect stores the reference and
 * returns this builder for chaining.
 */
package com.lanrito.card.refactor.search.common.builder;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;

public class QueryCorrectBuilder extends BaseSearchBuilder<QueryCorrectBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setQueryCorrect is called.
     */
    private QueryCorrect queryCorrect;

    public QueryCorrectBuilder setQueryCorrect(QueryCorrect queryCorrect) {
        this.queryCorrect = queryCorrect;
        return this;
    }
}
