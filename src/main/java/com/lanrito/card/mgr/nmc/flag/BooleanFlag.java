package com.lanrito.card.mgr.nmc.flag;

/**
 * Event posted when the user turns the app's push switch on or off.
 */
public class BooleanFlag {

    private final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
