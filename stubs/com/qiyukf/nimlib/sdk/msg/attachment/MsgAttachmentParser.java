/*
 * Stand-in for the attachment parser of Qiyu customer chat (NetEase Qiyu, com.qiyukf.nimlib), which
 * no registry serves. It turns the JSON of a custom message back into its attachment.
 */
package com.qiyukf.nimlib.sdk.msg.attachment;

import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;

public interface MsgAttachmentParser {

    MsgAttachment parse(String json);
}
