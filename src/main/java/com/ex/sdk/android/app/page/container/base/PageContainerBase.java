package com.ex.sdk.android.app.page.container.base;

/**
 * 页面容器标记接口
 */
public interface PageContainerBase {

}
