package com.lanrito.card.refactor.clipboard.handler.strategy;

/**
 * <pre>
 *
 * 策略
 *
 * </pre>
 *
 */
public interface ClipboardStrategy {

}
