/*
 * Single-method factory that StarryImageView calls from its constructors, passing itself and its
 * parsed StarryStyle, to obtain its delegate.
 */
package com.ex.sdk.android.vangogh.image.core.factory;

import com.ex.sdk.android.vangogh.image.core.view.ImageViewDelegate;
import com.ex.sdk.android.vangogh.image.core.view.StarryImageView;
import com.ex.sdk.android.vangogh.image.core.view.StarryStyle;

/**
 * 委托对象工厂接口
 */
public interface ViewDelegateFactory {

    ImageViewDelegate createDelegate(StarryImageView starryImageView, StarryStyle mStyle);
}
