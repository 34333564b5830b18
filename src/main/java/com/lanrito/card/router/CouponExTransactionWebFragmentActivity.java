/*
 * Empty subclass that reuses the parent's slide-back, status-bar and transition handling as is.
 */
package com.lanrito.card.router;

public class CouponExTransactionWebFragmentActivity extends CouponExTransactionFragmentActivity {
}
