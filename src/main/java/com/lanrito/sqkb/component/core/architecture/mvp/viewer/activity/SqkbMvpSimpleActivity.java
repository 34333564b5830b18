package com.lanrito.sqkb.component.core.architecture.mvp.viewer.activity;

import com.ex.sdk.android.architecture.mvp.api.presenter.Presenter;

/**
 * MVP框架的抽象Activity基类, 适用于本身不携带viewerData的页面中
 *
 * */
public abstract class SqkbMvpSimpleActivity<PRESENTER extends Presenter> extends SqkbMvpBaseActivity<PRESENTER, Object> {
}
