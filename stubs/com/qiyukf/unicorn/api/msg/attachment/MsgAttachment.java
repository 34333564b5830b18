/*
 * Stand-in for a message attachment of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which
 * no registry serves. toJson gives what is sent; getContent the preview text; countToUnread whether
 * it counts as unread.
 */
package com.qiyukf.unicorn.api.msg.attachment;

import android.content.Context;

public interface MsgAttachment {

    String toJson(boolean send);

    String getContent(Context context);

    boolean countToUnread();
}
