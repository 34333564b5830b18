package com.lanrito.card.page.user.event;

/**
 * Posted on the event bus once a login has been saved.
 */
public class UserLoginEvent {
}
