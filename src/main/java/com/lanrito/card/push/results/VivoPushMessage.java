package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.vivo.push.model.UPSNotificationMessage;

import java.io.Serializable;

/**
 * Specializes BasePushMessage with Vivo's UPSNotificationMessage as its payload type, serializable
 * with a fixed version id and kept as source.
 */
public class VivoPushMessage extends BasePushMessage<UPSNotificationMessage> implements IKeepSource, Serializable {
    private static final long serialVersionUID = 1L;
}
