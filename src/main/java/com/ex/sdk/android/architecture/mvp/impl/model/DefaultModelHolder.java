/*
 * Concrete ModelHolder that adds nothing and only passes the given viewer to the base constructor.
 */
package com.ex.sdk.android.architecture.mvp.impl.model;

import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;

public class DefaultModelHolder<DATA> extends ModelHolder<DATA> {
    public DefaultModelHolder(RefreshViewer<?, DATA> model) {
        super(model);
    }
}
