/*
 * Stand-in for the callback of Tencent's QQ open SDK (com.tencent.tauth), which no registry
 * serves.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
