package com.rentalor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.R;
import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.view.ExDecorView;

/**
 * Activity 基类：窗口内容是 ExDecorView（标题栏 + 内容区 + 叠加层）。
 * setContentView 把视图放进内容区，然后依次回调 initData、initTitleView、initContentView；
 * 内容也可以是一个 Fragment（setContentFragment），Intent 的 extras 作为它的 arguments。
 */
public abstract class ExFragmentActivity extends FragmentActivity {

    private ExDecorView exDecorView;

    public ExDecorView getExDecorView() {
        if (exDecorView == null) {
            exDecorView = new ExDecorView(this);
            super.setContentView(exDecorView);
        }
        return exDecorView;
    }

    //region content

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, getExDecorView().getContentFrameView(), false));
    }

    @Override
    public void setContentView(View view) {
        getExDecorView().setContentView(view);
        initPage();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getExDecorView().setContentViewWithParams(view, params);
        initPage();
    }

    /**
     * 依次调用 initData、initTitleView、initContentView
     */
    public void initPage() {
        initData();
        initTitleView();
        initContentView();
    }

    public void initData() {
    }

    public void initTitleView() {
    }

    public void initContentView() {
    }

    public View getContentRootView() {
        return exDecorView == null ? null : exDecorView.getContentView();
    }

    public FrameLayout getContentFrameView() {
        return getExDecorView().getContentFrameView();
    }

    /**
     * 把 fragment 放进内容区（替换原来的内容 Fragment），并调用 initPage
     */
    public Fragment setContentFragment(Fragment fragment) {
        if (fragment == null) {
            return null;
        }
        // The decor view holds the container, so it must be the content view first.
        getExDecorView();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ex_decor_content, fragment)
                .commitNowAllowingStateLoss();
        initPage();
        return fragment;
    }

    /**
     * 新建 clazz 的实例作为内容 Fragment，Intent 的 extras 作为它的 arguments
     */
    public <T extends Fragment> T setContentFragment(Class<T> clazz) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), clazz.getName());
        fragment.setArguments(getIntent() == null ? null : getIntent().getExtras());
        setContentFragment(fragment);
        return clazz.cast(fragment);
    }

    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.ex_decor_content);
    }

    public void removeContentFragment() {
        Fragment fragment = getContentFragment();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    //endregion

    //region title

    public FrameLayout getTitleView() {
        return getExDecorView().getTitleView();
    }

    public ImageView addTitleLeftBackView() {
        return addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public ImageView addTitleLeftBackView(View.OnClickListener listener) {
        return getExDecorView().addTitleLeftImageView(R.drawable.ex_ic_title_back, listener);
    }

    public ImageView addTitleLeftImageView(int resId, View.OnClickListener listener) {
        return getExDecorView().addTitleLeftImageView(resId, listener);
    }

    public void addTitleLeftView(View view, ViewGroup.LayoutParams params) {
        getExDecorView().addTitleLeftView(view, params);
    }

    public TextView addTitleMiddleTextView(CharSequence text) {
        return getExDecorView().addTitleMiddleTextView(text);
    }

    public TextView addTitleMiddleTextViewWithBack(CharSequence text) {
        addTitleLeftBackView();
        return addTitleMiddleTextView(text);
    }

    public void addTitleMiddleView(View view, ViewGroup.LayoutParams params) {
        getExDecorView().addTitleMiddleView(view, params);
    }

    public ImageView addTitleRightImageView(int resId, View.OnClickListener listener) {
        return getExDecorView().addTitleRightImageView(resId, listener);
    }

    public TextView addTitleRightTextView(CharSequence text, View.OnClickListener listener) {
        return getExDecorView().addTitleRightTextView(text, listener);
    }

    /**
     * 沉浸式状态栏：view（通常是标题栏）让出状态栏的高度
     */
    public void setStatusbarView(View view) {
        ScreenUtils.getInstance().setStatusBarView(this, view);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public void initStatusBar() {
        ScreenUtils.getInstance().setTransparentStatusBar(this);
    }

    //endregion

    public void finishActivity() {
        finish();
    }
}
