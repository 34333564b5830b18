package com.lanrito.card.refactor.search.event;

/**
 * 空状态
 */
public class SearchEmptyEvent {

}
