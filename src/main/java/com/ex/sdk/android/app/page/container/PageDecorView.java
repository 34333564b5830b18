/*
 * FrameLayout that holds at most one page content at a time, either a View or a Fragment, and
 * swaps between them. Setting a view adds the new one, removes the previous one, then removes any
 * content fragment. Setting a fragment runs an immediate transaction that adds it into this view's
 * id and removes the old one, then clears the content view. Top padding from
 * setTitleViewContentTop is also taken off the title view's bounds in onLayout.
 */
package com.ex.sdk.android.app.page.container;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ex.sdk.android.debug.DebugSwitch;

public class PageDecorView extends FrameLayout {

    // 内容区域全填充Fragment的容器宿主
    private Fragment contentFragment;
    /**
     * When null, fragment swaps are skipped and contentFragment keeps its old value.
     */
    private FragmentManager fragmentManager;

    // 内容区域全填充View的容器宿主
    private View contentView;

    private View titleView;
    private Activity activity;
    /**
     * Top inset in pixels, applied as top padding and subtracted from the title view's bottom in
     * onLayout.
     */
    private int titleViewContentTop;

    public PageDecorView(Activity activity, FragmentManager fragmentManager) {
        super(activity);
        // Children are not clipped to the padding, so anything laid out into the top padding stays
        // visible.
        setClipToPadding(false);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addView(View child) {
        // Index 0 puts a child added this way behind existing children, so earlier overlays stay
        // on top.
        super.addView(child,0);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 重新调整titleView的区域：顶边置0，底边减去顶部内容边距
        if(titleView != null){
            // The view keeps its height but moves up to the very top; for example, top 60 and
            // bottom 180 with an inset of 60 become 0 and 120.
            titleView.layout(titleView.getLeft(), 0,
                    titleView.getRight(), titleView.getBottom()- titleViewContentTop);
        }
    }

    public void setTitleViewContentTop(int top){
        titleViewContentTop = top;
        // Only the top padding changes; the other sides keep their current values.
        setPadding(getPaddingLeft(),top,getPaddingRight(),getPaddingBottom());
    }

    public void setContentView(int layoutRes){
        if(activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // With a null root, the layout's root layout_ attributes are ignored and match_parent
            // params are used.
            setContentViewWithParams(inflater.inflate(layoutRes, null),null);
        }
    }

    public void setContentView(View contentView){
        setContentViewWithParams(contentView,null);
    }

    public void setContentViewWithParams(View contentView, ViewGroup.LayoutParams params){
        fillContentView(contentView, params);
        clearContentFragment();
    }

    private void clearContentView(){
        fillContentView(null,null);
    }

    private void fillContentView(View child, ViewGroup.LayoutParams params){
        // Both null means there is nothing to add or remove.
        if(child==null && contentView==null){
            return;
        }
        if(child != null){
            if(params == null) {
                params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
            }
            // The new view goes in at index 0 before the old one is removed, so other children
            // stay above it.
            addView(child,0,params);
        }
        if(contentView != null){
            removeView(contentView);
        }
        contentView = child;
        if(DebugSwitch.isEnabled()) {
            Log.d(getLogTag(), "fillContentView = "+child);
        }
    }

    public View getContentView(){
        return contentView;
    }

    public void setContentFragment(@Nullable Fragment contentFragment){
        fillContentFragment(contentFragment);
        // The fragment is placed first; then the content view is removed.
        clearContentView();
    }

    private void clearContentFragment(){
        fillContentFragment(null);
    }

    private void fillContentFragment(@Nullable Fragment fragment){
        if(fragment == null && contentFragment == null){
            return;
        }
        if(fragmentManager == null){
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(fragment != null){
            transaction.add(getId(), fragment);
        }
        if(contentFragment != null){
            transaction.remove(contentFragment);
        }
        // Commits synchronously and also works after state is saved, so the swap is finished
        // before contentFragment is updated.
        transaction.commitNowAllowingStateLoss();
        contentFragment = fragment;
        if(DebugSwitch.isEnabled()) {
            Log.d(getLogTag(), "fillContentFragment = "+fragment);
        }
    }

    public Fragment getContentFragment(){
        return contentFragment;
    }

    private String getLogTag(){
        return getClass().getSimpleName();
    }
}
