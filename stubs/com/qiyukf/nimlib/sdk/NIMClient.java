/*
 * Stand-in for the service lookup of Qiyu customer chat (NetEase Qiyu, com.qiyukf.nimlib), which no
 * registry serves. It has one service, MsgService, which keeps the parser of each custom message
 * type; any other service is not there (null).
 */
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;

import java.util.EnumMap;
import java.util.Map;

public class NIMClient {

    private static final MsgService MSG_SERVICE = new MsgService() {
        private final Map<MsgTypeEnum, MsgAttachmentParser> parsers =
                new EnumMap<MsgTypeEnum, MsgAttachmentParser>(MsgTypeEnum.class);

        @Override
        public synchronized void registerCustomAttachmentParser(MsgTypeEnum type, MsgAttachmentParser parser) {
            if (type != null) {
                parsers.put(type, parser);
            }
        }
    };

    public static <T> T getService(Class<T> serviceClass) {
        if (serviceClass == MsgService.class) {
            return serviceClass.cast(MSG_SERVICE);
        }
        return null;
    }
}
