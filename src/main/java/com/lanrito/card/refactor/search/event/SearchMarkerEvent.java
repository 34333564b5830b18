package com.lanrito.card.refactor.search.event;

/**
 * 搜索框对于ItemImpresssion
 */

public class SearchMarkerEvent {

}
