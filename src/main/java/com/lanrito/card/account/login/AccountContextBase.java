/*
 * Gives each subclass instance the application context from CardApp, read when the instance is
 * built.
 */
package com.lanrito.card.account.login;

import android.content.Context;

import com.lanrito.card.CardApp;

public abstract class AccountContextBase {
    protected Context appContext = CardApp.getAppContext();
}
