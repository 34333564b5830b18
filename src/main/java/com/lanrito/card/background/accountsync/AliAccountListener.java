/*
 * Callback for account changes; LoginStateNotifier passes true on login and false on logout.
 */
package com.lanrito.card.background.accountsync;

public interface AliAccountListener {
    void onAliAccountChanged(boolean isNewLogin);
}
