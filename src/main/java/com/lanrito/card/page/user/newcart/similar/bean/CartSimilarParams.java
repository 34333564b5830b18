package com.lanrito.card.page.user.newcart.similar.bean;

import java.io.Serializable;

/**
 * The cart item whose similar products a page lists.
 */
public class CartSimilarParams implements Serializable {

    private String itemId;
    private String title;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
