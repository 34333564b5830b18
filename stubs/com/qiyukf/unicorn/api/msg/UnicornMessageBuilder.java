/*
 * Stand-in for the message builder of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which
 * no registry serves: it wraps an attachment into a message of the app's own type (appCustom) or
 * of Qiyu's custom type, in the draft state.
 */
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.msg.attachment.MsgAttachment;

public class UnicornMessageBuilder {

    public static IMMessage buildAppCustomMessage(MsgAttachment attachment) {
        return new Message(MsgTypeEnum.appCustom, attachment);
    }

    public static IMMessage buildCustomMessage(MsgAttachment attachment) {
        return new Message(MsgTypeEnum.custom, attachment);
    }

    private static final class Message implements IMMessage {

        private final MsgTypeEnum type;
        private final MsgAttachment attachment;
        private MsgStatusEnum status = MsgStatusEnum.draft;

        Message(MsgTypeEnum type, MsgAttachment attachment) {
            this.type = type;
            this.attachment = attachment;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }
    }
}
