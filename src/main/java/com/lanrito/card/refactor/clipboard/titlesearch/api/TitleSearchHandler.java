package com.lanrito.card.refactor.clipboard.titlesearch.api;

import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;

/**
 * <pre>
 *
 * 标搜弹窗具体接入方实现类。
 *
 * </pre>
 *
 */
public interface TitleSearchHandler {

    /**
     * @param info 标搜平台弹窗信息
     * @return true 接收并处理，false 不处理，可以下传
     */
    boolean accepts(SearchPopupInfo info);

    /**
     * Called only after accepts returns true for the same info.
     */
    void handle(SearchPopupInfo info);

    void reset();

    /**
     * Reports whether this handler's popup work is still in progress.
     */
    boolean isHandling();
}
