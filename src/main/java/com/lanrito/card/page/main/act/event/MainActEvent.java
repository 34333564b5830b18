package com.lanrito.card.page.main.act.event;

/**
 * Event for the main tab screen. Posted with {@code false} once the user has passed the privacy
 * step, so the main screen no longer waits and goes on with its own start-up.
 */
public class MainActEvent {

    private final boolean waiting;

    public MainActEvent(boolean waiting) {
        this.waiting = waiting;
    }

    public boolean isWaiting() {
        return waiting;
    }
}
