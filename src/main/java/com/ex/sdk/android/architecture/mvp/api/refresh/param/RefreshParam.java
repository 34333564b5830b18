/*
 * Request parameters that a presenter fills with the viewer's page index and size.
 */
package com.ex.sdk.android.architecture.mvp.api.refresh.param;

/**
 * Description:拉取数据参数格式约束
 *
 */
public interface RefreshParam {

    void setPageIndex(int pageIndex);

    void setPageSize(int pageSize);
}
