/*
 * Stand-in for the message view registry of Qiyu customer chat (NetEase Qiyu,
 * com.qiyukf.unicorn), which no registry serves: which view holder shows each attachment type, and
 * which attachment types are not shown at all.
 */
package com.qiyukf.unicorn.api.customization.msg_list;

import com.qiyukf.unicorn.api.customization.msg_list.baseviewholder.UnicornMessageViewHolder;
import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MsgCustomizationRegistry {

    private static final Map<Class<? extends MsgAttachment>, Class<? extends UnicornMessageViewHolder>> VIEW_HOLDERS =
            new HashMap<Class<? extends MsgAttachment>, Class<? extends UnicornMessageViewHolder>>();
    private static final Set<Class<? extends MsgAttachment>> HIDDEN = new HashSet<Class<? extends MsgAttachment>>();

    public static synchronized void registerMessageViewHolder(Class<? extends MsgAttachment> attachment,
                                                              Class<? extends UnicornMessageViewHolder> viewHolder) {
        VIEW_HOLDERS.put(attachment, viewHolder);
    }

    public static synchronized void hideViewForMsgType(Class<? extends MsgAttachment> attachment) {
        HIDDEN.add(attachment);
    }
}
