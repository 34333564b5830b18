/*
 * Callback a cart view implements to be told when it becomes visible or hidden.
 */
package com.lanrito.card.page.user.newcart;

public interface CartVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
