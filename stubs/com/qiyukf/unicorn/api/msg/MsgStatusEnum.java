/*
 * Stand-in for the message states of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which
 * no registry serves.
 */
package com.qiyukf.unicorn.api.msg;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
