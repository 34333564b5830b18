/*
 * Binds BasePushMessage to the Meizu SDK's MzPushMessage as its payload type, serializable and
 * kept as source.
 */
package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import java.io.Serializable;

public class MeizuPushMessage extends BasePushMessage<MzPushMessage> implements IKeepSource, Serializable {
    private static final long serialVersionUID = 1L;
}
