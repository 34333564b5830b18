/*
 * Inflates the login prompt layout and attaches it to the parent it is given, making the whole
 * view clickable. A tap is forwarded to the LoginClickListener passed to the constructor, so the
 * host page decides what logging in means.
 */
package com.lanrito.card.page.hseckill.detail.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.ui.ActivityContentView;
import com.lanrito.card.R;

/**
 * 功能描述: 详情页阿里登录Widget
 *
 */
public class SeckillAliLoginWidget extends ActivityContentView implements View.OnClickListener{


    public interface LoginClickListener{
        void onLoginClick();
    }
    private LoginClickListener loginClickListener;

    public SeckillAliLoginWidget(Activity activity, LoginClickListener listener) {
        super(activity);
        this.loginClickListener=listener;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        View view = activity.getLayoutInflater().inflate(R.layout.page_hseckill_ali_login_widget, viewGroup);
        // The click listener is set on the root view returned by inflate, which, since a parent is
        // passed, is the parent itself.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener may be null, in which case taps are silently ignored.
        if(loginClickListener!=null){
            loginClickListener.onLoginClick();
        }
    }


}
