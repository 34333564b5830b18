/*
 * Event posted on the event bus to mark a background move (type 1) or a foreground return (type
 * 2); each factory call builds a new instance.
 */
package com.lanrito.card.mgr.lifecycle;

public class SessionType {

    private int type;

    private SessionType(int type) {
        this.type = type;
    }

    public static SessionType background() {
        return new SessionType(1);
    }

    public static SessionType foreground() {
        return new SessionType(2);
    }

    public int getType() {
        return type;
    }
}
