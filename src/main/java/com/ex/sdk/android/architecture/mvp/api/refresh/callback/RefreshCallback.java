/*
 * Generic marker type for the result receiver a RefreshModel reports to.
 */
package com.ex.sdk.android.architecture.mvp.api.refresh.callback;

public interface RefreshCallback<RESULT extends Object> {

}
