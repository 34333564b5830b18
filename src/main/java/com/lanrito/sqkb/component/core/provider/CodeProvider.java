/*
 * Supplies a numeric code and a message; ServiceLocator's default returns 0 and empty text.
 */
package com.lanrito.sqkb.component.core.provider;

public interface CodeProvider {
    int getCode();

    String getMessage();
}
