/*
 * Stand-in for the message sender of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which
 * no registry serves. Sending needs Qiyu's chat service, which can't be reached here, so each
 * message ends in the failed state.
 */
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class MessageService {

    public static void sendMessage(IMMessage message) {
        if (message != null) {
            message.setStatus(MsgStatusEnum.fail);
        }
    }
}
