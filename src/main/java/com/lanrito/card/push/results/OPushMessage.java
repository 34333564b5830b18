/*
 * Specializes BasePushMessage with the imported heytap SDK type as its payload, serializable and
 * kept as source.
 */
package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.heytap.mcssdk.d.a;

import java.io.Serializable;

public class OPushMessage extends BasePushMessage<a> implements IKeepSource, Serializable {
    private static final long serialVersionUID = 1L;
}
