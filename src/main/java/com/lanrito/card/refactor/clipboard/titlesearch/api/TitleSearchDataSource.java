/*
 * Declares a single query that turns a title and a module id into an Observable of fetch tasks.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.api;

import com.lanrito.card.refactor.common.base.fetch.FetchTask;

import io.reactivex.Observable;

/**
 * <pre>
 *
 * 标搜数据源
 *
 * </pre>
 *
 */
public interface TitleSearchDataSource {

    Observable<FetchTask> queryTitles(String title, String moduleId);
}
