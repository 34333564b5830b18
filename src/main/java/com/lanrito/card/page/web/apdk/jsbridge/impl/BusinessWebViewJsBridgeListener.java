/*
 * Marker interface that declares no methods at all.
 */
package com.lanrito.card.page.web.apdk.jsbridge.impl;

public interface BusinessWebViewJsBridgeListener {
}
