/*
 * Listener contract that adds a single execute action to TitleSearchListener.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.impl.handler;

import com.lanrito.card.refactor.clipboard.titlesearch.callback.TitleSearchListener;

public interface PopupActionCallback extends TitleSearchListener {
    void execute();
}
