/*
 * An empty type with no fields or methods.
 */
package com.lanrito.card.page.user.placeholder;

public class PlaceholderBean {
}
