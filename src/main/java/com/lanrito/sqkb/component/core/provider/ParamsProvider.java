/*
 * Supplies a string-to-string map; ServiceLocator's default returns a new empty HashMap.
 */
package com.lanrito.sqkb.component.core.provider;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
