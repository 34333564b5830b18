/*
 * Defines three integer error codes, 101 to 103, as public constants for the vivo push module.
 */
package com.lanrito.card.push.vivo;

import com.ex.sdk.android.utils.proguard.IKeepSource;

public class VivoPushConstant implements IKeepSource {

    public static final int SYSTEM_SUPPORT_ERROR_CODE = 101;
    public static final int INITIALIZE_PUSH_ERROR_CODE = 102;
    public static final int REQUEST_PUSH_TOO_MUCH_ERROR_CODE = 103;
}
