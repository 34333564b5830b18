/*
 * Callback given a Context and a test-server flag; ServiceLocator's default does nothing.
 */
package com.lanrito.sqkb.component.core.provider;

import android.content.Context;

public interface Initializer {
    void init(Context context, boolean isTestServer);
}
