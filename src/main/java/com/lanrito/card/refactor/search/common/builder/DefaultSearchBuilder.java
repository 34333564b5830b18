/*
 * Concrete builder that adds no fields, so its chained setters return DefaultSearchBuilder for the
 * base context alone.
 */
package com.lanrito.card.refactor.search.common.builder;

public class DefaultSearchBuilder extends BaseSearchBuilder<DefaultSearchBuilder> {
}
