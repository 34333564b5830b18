package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.umeng.message.entity.UMessage;

import java.io.Serializable;

/**
 * Specializes BasePushMessage with Umeng's UMessage as its payload type, serializable with a fixed
 * version id and kept.
 */
public class UmengPushMessage extends BasePushMessage<UMessage> implements IKeepSource,Serializable {
    private static final long serialVersionUID = 1L;
}
