/*
 * Supplies a name and a version string; ServiceLocator's default returns empty strings for both.
 */
package com.lanrito.sqkb.component.core.provider;

public interface InfoProvider {
    String getName();

    String getVersion();
}
