/*
 * Stand-in for the unread count callback of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves.
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
