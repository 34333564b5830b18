/*
 * Declares a presenter, generic over its viewer and params types, whose only call is a teardown.
 */
package com.ex.sdk.android.architecture.mvp2.core.presenter;

public interface Presenter<VIEWER extends Object, PARAMS> {
//    解除绑定
    void destroy();
}
