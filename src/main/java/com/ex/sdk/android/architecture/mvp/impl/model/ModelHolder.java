/*
 * Abstract base for RefreshCallback implementations that keeps the RefreshViewer given at
 * construction in a private field, as DefaultModelHolder does.
 */
package com.ex.sdk.android.architecture.mvp.impl.model;

import com.ex.sdk.android.architecture.mvp.api.refresh.callback.RefreshCallback;
import com.ex.sdk.android.architecture.mvp.api.viewer.RefreshViewer;

public abstract class ModelHolder<DATA> implements RefreshCallback<DATA> {
    private RefreshViewer<?, DATA> model;

    public ModelHolder(RefreshViewer<?, DATA> model) {
        this.model = model;
    }
}
