/*
 * Specializes BasePushMessage with Xiaomi's MiPushMessage payload and adds two local display
 * flags. Each flag is a plain boolean with a getter and a setter, starts false, and is serialized
 * with the message under the fixed serialVersionUID.
 */
package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;

public class XMiPushMessage extends BasePushMessage<MiPushMessage> implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    private boolean localShowed;
    private boolean localIgnoreShowed;
    public boolean isLocalShowed() {
        return localShowed;
    }

    public void setLocalShowed(boolean localShowed) {
        this.localShowed = localShowed;
    }

    public boolean isLocalIgnoreShowed() {
        return localIgnoreShowed;
    }

    public void setLocalIgnoreShowed(boolean localIgnoreShowed) {
        this.localIgnoreShowed = localIgnoreShowed;
    }
}
