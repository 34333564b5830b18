/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrito.card.refactor.search.list.model.ui.common;

public class UiEmptyPlaceholder {
}
