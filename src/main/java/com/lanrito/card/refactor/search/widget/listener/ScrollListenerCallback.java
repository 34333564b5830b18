/*
 * Callback contract with one hook called when content scrolls downward.
 */
package com.lanrito.card.refactor.search.widget.listener;

public interface ScrollListenerCallback {
    void onScrollDown();
}
