/*
 * Contract for objects that report a short name for themselves.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.handler;

public interface ClassNameProvider {

    String getSimpleName();
}
