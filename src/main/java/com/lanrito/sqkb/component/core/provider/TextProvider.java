/*
 * Supplies a single text value; ServiceLocator's default returns an empty string.
 */
package com.lanrito.sqkb.component.core.provider;

public interface TextProvider {
    String getText();
}
