/*
 * Stand-in for the message service of Qiyu customer chat (NetEase Qiyu, com.qiyukf.nimlib), which
 * no registry serves. It takes the parsers for custom message types.
 */
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;

public interface MsgService {

    void registerCustomAttachmentParser(MsgTypeEnum type, MsgAttachmentParser parser);
}
