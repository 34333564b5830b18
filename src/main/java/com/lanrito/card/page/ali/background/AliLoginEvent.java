package com.lanrito.card.page.ali.background;

/**
 * Posted on the event bus when the background Taobao page meets the login page, so that the
 * pages showing Taobao data refresh once the user has logged in.
 */
public class AliLoginEvent {

    public static AliLoginEvent create() {
        return new AliLoginEvent();
    }
}
