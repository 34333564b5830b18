/*
 * Keeps the caller's clipboard host together with a strategy object of its own; the text check and
 * the active check return false for every input, and dismiss takes no action.
 */
package com.lanrito.card.refactor.clipboard.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.clipboard.handler.strategy.ClipboardStrategy;
import com.lanrito.card.refactor.clipboard.handler.strategy.impl.ClipboardStrategyImpl;
import com.lanrito.card.refactor.clipboard.host.ClipboardHost;

/**
 * <pre>
 *
 * 处理我们在获取剪贴板解析相关事宜
 *
 * </pre>
 *
 */
public class ClipboardHandler {

    private final ClipboardHost host;
    private final ClipboardStrategy strategy;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ClipboardHandler(ClipboardHost host) {
        this.host = host;
        // A new strategy is built for each handler here; callers cannot supply one.
        this.strategy = new ClipboardStrategyImpl();
    }

    public boolean matchesText(String text) {

        return false;
    }

    public void dismiss() {

    }

    public boolean isActive() {

        return false;
    }

}
