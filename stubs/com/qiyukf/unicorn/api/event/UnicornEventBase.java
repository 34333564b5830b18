/*
 * Stand-in for an SDK event handler of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which
 * no registry serves.
 */
package com.qiyukf.unicorn.api.event;

public interface UnicornEventBase {
}
