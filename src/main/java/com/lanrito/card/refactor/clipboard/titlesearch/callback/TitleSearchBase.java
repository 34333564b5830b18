package com.lanrito.card.refactor.clipboard.titlesearch.callback;

/**
 * <pre>
 *
 * 标搜通用回调
 *
 * </pre>
 *
 */
public interface TitleSearchBase {

}
