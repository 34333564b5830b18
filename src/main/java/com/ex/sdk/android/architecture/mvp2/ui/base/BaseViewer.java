package com.ex.sdk.android.architecture.mvp2.ui.base;

/**
 * 基础的Viewer基类
 */
public abstract class BaseViewer<DATA> {

}
