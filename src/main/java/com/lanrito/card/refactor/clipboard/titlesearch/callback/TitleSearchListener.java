package com.lanrito.card.refactor.clipboard.titlesearch.callback;

/**
 * <pre>
 *
 * 标搜业务对外监听
 *
 * </pre>
 *
 */
public interface TitleSearchListener extends TitleSearchBase {

    /**
     * 标搜弹窗执行完毕的回调
     */
    void onTitleSearchDone();
}
