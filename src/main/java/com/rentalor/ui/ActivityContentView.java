/*
 * Builds an activity widget whose content view comes from a subclass factory at construction. It
 * can also report whether the host activity is gone or finishing.
 */
package com.rentalor.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActivityContentView extends ActivityWidget {

	public ActivityContentView(Activity context) {
		this(context, (Object[]) null);
	}

	public ActivityContentView(Activity context, Object... args) {
		this(context, null, args);
	}

	public ActivityContentView(Activity context, ViewGroup parent,
			Object... args) {
		super(context);
		// onCreateView runs inside the constructor, before subclass field initializers.
		// Implementations must not rely on their own fields.
		View contentView = onCreateView(context, parent, args);
		setContentView(contentView);
	}

	/**
	 * 宿主页面停止时调用，子类在这里释放计时等资源
	 */
	public void onStop() {
	}

	/**
	 * 宿主页面不存在或正在结束
	 */
	public boolean isActivityFinishing() {
		// A missing activity counts as finishing.
		return getActivity() == null || getActivity().isFinishing();
	}

	/**
	 * 创建并返回视图对象
	 */
	protected abstract View onCreateView(Activity context, ViewGroup parent,
			Object... args);

}
