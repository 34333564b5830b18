/*
 * Stateless singleton strategy whose needReportEvent accepts every event, while the log-level
 * checks fall through to AbstractRealTimeStrategy. Unlike DayControlStrategy it needs no context,
 * so it can be created before init.
 */
package com.lanrito.sqkb.component.core.analysis.behave.strategy;

import androidx.annotation.NonNull;

/**
 * <p>
 * <p>
 * 每次都有效的事件策略。
 * <p>
 */
public class EveryTimeStrategy extends AbstractRealTimeStrategy {

    /**
     * 对外是一个单例模式。
     */
    private static class InstanceHolder {
        private static final AbstractRealTimeStrategy instance = new EveryTimeStrategy();
    }

    public static final AbstractRealTimeStrategy getInstance() throws IllegalStateException {
        return InstanceHolder.instance;
    }

    private EveryTimeStrategy() {
    }

    @Override
    public String getName() {
        return "RealTimeEventReportStrategyEveryTime";
    }

    @Override
    public boolean needReportEvent(@NonNull String eventName, String eventValue) {
        return true;
    }
}
