package com.lanrito.card.page.user.newcart.similar;

import com.lanrito.card.page.user.order.PaySuccessResult;

/**
 * The rows of the similar-products list of a cart item.
 */
public class CartSimilarResult extends PaySuccessResult {
}
