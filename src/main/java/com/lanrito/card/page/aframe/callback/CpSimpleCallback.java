package com.lanrito.card.page.aframe.callback;

/**
 * Callback of a request whose caller needs only the result; start and failure are not reported.
 */
public abstract class CpSimpleCallback<T> extends EmptyTaskCallback<T> {
}
