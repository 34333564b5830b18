package com.lanrito.card.refactor.search.event;

/**
 * EditText Placeholder匹配
 */

public class SearchPlaceholderEvent {
}
