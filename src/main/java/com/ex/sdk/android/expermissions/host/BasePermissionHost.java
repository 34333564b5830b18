package com.ex.sdk.android.expermissions.host;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * A host that shows its rationale dialog through a fragment manager.
 */
public abstract class BasePermissionHost<T> extends PermissionHost<T> {

    public BasePermissionHost(@NonNull T host) {
        super(host);
    }

    public abstract FragmentManager getFragmentManager();
}
