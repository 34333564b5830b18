/*
 * Generic one-method callback that receives a single value of type T.
 */
package com.lanrito.card.page.cs.chat.entry;

public interface Callback<T> {
    void accept(T t);
}
