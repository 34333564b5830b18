/*
 * Mark carried by each item; its int value() feeds view-type numbering.
 */
package com.lanrito.card.refactor.common.base.adapter;

public interface ItemType {
    int value();
}
