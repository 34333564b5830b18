/*
 * Stand-in for the message types of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which no
 * registry serves.
 */
package com.qiyukf.unicorn.api.msg;

public enum MsgTypeEnum {
    text, image, custom, appCustom
}
