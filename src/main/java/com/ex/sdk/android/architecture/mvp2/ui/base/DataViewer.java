package com.ex.sdk.android.architecture.mvp2.ui.base;

/**
 * 代表有数据类型的Viewer
 */
public abstract class DataViewer<DATA> extends BaseViewer<DATA> {

}
