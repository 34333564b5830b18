/*
 * Stand-in for the SDK event factory of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves: eventOf(type) gives the handler for an event type, or null. Type 2 is
 * the chat page start.
 */
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {

    UnicornEventBase eventOf(int eventType);
}
