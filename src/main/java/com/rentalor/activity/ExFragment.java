package com.rentalor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentalor.R;
import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.view.ExDecorView;

import java.io.Serializable;

/**
 * Fragment 基类：根视图是 ExDecorView（标题栏 + 内容区 + 叠加层）。
 * 调用 setContentView 时依次回调 initData、initTitleView、initContentView。
 * 提供读取 arguments 的方法，以及“对用户可见”的回调 onSupportShowToUserChanged
 * （type：1 生命周期 resume/pause，2 ViewPager 中的可见性变化，3 hidden 变化；搜索页的 UiFromMapper 按此读取）。
 */
public abstract class ExFragment extends Fragment {

    public static final int SHOW_TYPE_LIFECYCLE = 1;
    public static final int SHOW_TYPE_HIDDEN = 3;
    public static final int SHOW_TYPE_PAGER = 2;

    private ExDecorView exDecorView;
    private boolean supportViewPagerMode;
    private boolean supportShowToUser;
    private boolean supportOnCreateLifecycle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        supportOnCreateLifecycle = true;
        return getExDecorView();
    }

    public ExDecorView getExDecorView() {
        if (exDecorView == null && getActivity() != null) {
            exDecorView = new ExDecorView(getActivity());
        }
        return exDecorView;
    }

    //region content

    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(getActivity()).inflate(layoutResId, getExDecorView().getContentFrameView(), false));
    }

    public void setContentView(View view) {
        getExDecorView().setContentView(view);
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
        return exDecorView == null ? null : exDecorView.getContentFrameView();
    }

    public <T extends View> T findViewById(int id) {
        return exDecorView == null ? null : exDecorView.<T>findViewById(id);
    }

    //endregion

    //region title

    public FrameLayout getTitleView() {
        return getExDecorView().getTitleView();
    }

    /**
     * 还没有根视图时为 null
     */
    public FrameLayout getTitleViewMaybeNull() {
        return exDecorView == null ? null : exDecorView.getTitleView();
    }

    public ImageView addTitleLeftBackView() {
        return addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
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
        ScreenUtils.getInstance().setFragmentStatusBarView(this, view, true);
    }

    //endregion

    //region state

    public boolean isFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || isRemoving() || isDetached();
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    /**
     * 是否走过 onCreateView（放在 ViewPager 中且还没创建视图时为 false）
     */
    public boolean isSupportOnCreateLifecycle() {
        return supportOnCreateLifecycle;
    }

    public boolean isSupportViewPagerMode() {
        return supportViewPagerMode;
    }

    /**
     * 放在 ViewPager 中时设为 true，可见性按 ViewPager 的当前页计算
     */
    public void setSupportViewPagerMode(boolean supportViewPagerMode) {
        this.supportViewPagerMode = supportViewPagerMode;
    }

    /**
     * 当前是否对用户可见
     */
    public boolean isSupportShowToUser() {
        return supportShowToUser;
    }

    /**
     * 对用户可见状态变化
     */
    public void onSupportShowToUserChanged(boolean isShowToUser, int type) {
    }

    private void updateShowToUser(int type) {
        boolean show = isResumed() && !isHidden() && (!supportViewPagerMode || getUserVisibleHint());
        if (show != supportShowToUser) {
            supportShowToUser = show;
            onSupportShowToUserChanged(show, type);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShowToUser(SHOW_TYPE_LIFECYCLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShowToUser(SHOW_TYPE_LIFECYCLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShowToUser(SHOW_TYPE_HIDDEN);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShowToUser(SHOW_TYPE_PAGER);
    }

    //endregion

    //region arguments

    public String getArgumentString(String key) {
        return getArgumentString(key, null);
    }

    public String getArgumentString(String key, String defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getString(key, defaultValue);
    }

    public int getArgumentInt(String key) {
        return getArgumentInt(key, 0);
    }

    public int getArgumentInt(String key, int defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getInt(key, defaultValue);
    }

    public long getArgumentLong(String key) {
        Bundle args = getArguments();
        return args == null ? 0L : args.getLong(key);
    }

    public boolean getArgumentBoolean(String key, boolean defaultValue) {
        Bundle args = getArguments();
        return args == null ? defaultValue : args.getBoolean(key, defaultValue);
    }

    public Serializable getArgumentSerializable(String key) {
        Bundle args = getArguments();
        return args == null ? null : args.getSerializable(key);
    }

    //endregion
}
