/*
 * Maps a strategy key to the shared instance of its strategy. "DayControl", "UntilDone",
 * "EveryTimes" and "WhenStateChange" each select their own class, and any other non-null key falls
 * back to EveryTimeStrategy.
 */
package com.lanrito.sqkb.component.core.analysis.behave.report;

import com.lanrito.sqkb.component.core.analysis.behave.strategy.DayControlStrategy;
import com.lanrito.sqkb.component.core.analysis.behave.strategy.EveryTimeStrategy;
import com.lanrito.sqkb.component.core.analysis.behave.strategy.RealTimeStrategy;
import com.lanrito.sqkb.component.core.analysis.behave.strategy.UntilDoneStrategy;
import com.lanrito.sqkb.component.core.analysis.behave.strategy.WhenStateChangeStrategy;

public class StrategyFactory {
    /**
     * The argument is a strategy key taken from the request's map, not an event name. A null key
     * throws NullPointerException at the switch.
     */
    public static RealTimeStrategy getStrategy(String eventName) {
        switch (eventName) {
            case "DayControl":
                return DayControlStrategy.getInstance();
            case "UntilDone":
                return UntilDoneStrategy.getInstance();
            case "EveryTimes":
                return EveryTimeStrategy.getInstance();
            case "WhenStateChange":
                return WhenStateChangeStrategy.getInstance();
            default:
                return EveryTimeStrategy.getInstance();
        }
    }
}
