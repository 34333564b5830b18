/*
 * Adopts an already-built view as the widget content, then lets subclasses bind it with the extra
 * arguments.
 */
package com.rentalor.ui;

import android.app.Activity;
import android.view.View;

public abstract class ViewBasedActivity extends ActivityWidget {
	
	public ViewBasedActivity(Activity context, View view){
		this(context, view, (Object[]) null);
	}
	public ViewBasedActivity(Activity context, View view, Object... args){
		super(context);
		setContentView(view);
		initView(view, args);
	}
	
	protected abstract void initView( View view, Object... args);
}
