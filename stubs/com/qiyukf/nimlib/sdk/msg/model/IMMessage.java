/*
 * Stand-in for a chat message of Qiyu customer chat (NetEase Qiyu, com.qiyukf.nimlib), which no
 * registry serves.
 */
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.unicorn.api.msg.MsgStatusEnum;
import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;

public interface IMMessage {

    MsgAttachment getAttachment();

    void setStatus(MsgStatusEnum status);
}
