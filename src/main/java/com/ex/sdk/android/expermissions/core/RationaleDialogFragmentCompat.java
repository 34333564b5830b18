package com.ex.sdk.android.expermissions.core;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialog that explains why permissions are asked; one is shown at a time under this tag.
 */
public class RationaleDialogFragmentCompat extends DialogFragment {
    public static final String TAG = "RationaleDialogFragmentCompat";
}
