/*
 * Base fragment that builds its view from a lazily created PageContainer, runs a fixed chain of
 * setup hooks once the activity exists, and reports visibility changes to subclasses. Lifecycle
 * callbacks and setUserVisibleHint update flags (started, foreground, user visible, page visible,
 * enabled, hidden) and then call updateVisibility with a reason code. updateVisibility recomputes
 * isShowing and calls onVisibilityChanged only when the result differs from lastVisible, so
 * subclasses see each change once.
 */
package com.ex.sdk.android.app.page.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.app.page.container.PageContainer;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;

public abstract class ExFragment extends Fragment {

    private boolean ready;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setUserVisible(isVisibleToUser);
        dispatchShow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the decor view in contentView, so getContentView and trackVisibility return the
        // same view the framework attaches.
        contentView = getPageContainer().getDecorView();
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Subclasses restore state here, before super and before every later hook; the hooks then
        // run in this fixed order, with trackVisibility last.
        restoreArguments(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        initData();
        bindViews();
        setupListeners();
        loadData();
        initState();
        initPresenter();
        trackVisibility();
    }

    public void restoreArguments(@Nullable Bundle savedInstanceState) {
    }

    private void initState() {
    }

    public void initData() {
    }

    @Override
    public void onStart() {
        // 从后台进入
        super.onStart();
        setStarted(true);
        // Back from onPause, so the flag it cleared is set again and a start reports reason 1.
        setForeground(true);
        dispatchResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(4);

    }

    @Override
    public void onPause() {
        // 离开前台
        super.onPause();
        // Only the flag changes here; isShowing does not read foreground, so no visibility
        // callback follows until onStop.
        setForeground(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        setStarted(false);
        // With started now false, a fragment that was showing reports onVisibilityChanged(false,
        // 2).
        updateVisibility(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler work is dropped before subclass resources are released.
        clearHandler();
        releaseResources();
    }

    public void trackVisibility() {
        if (shouldTrack()) {
            // Passes the decor view and the ready flag; subclasses opt out by returning false from
            // shouldTrack.
            StatusBarHelper.getInstance().setupFragmentImmersionBar(this, getContentView(), isReady());
        }
    }

    public abstract void bindViews();

    public abstract void setupListeners();

    public abstract void loadData();

    public abstract void initPresenter();

    public void releaseResources(){

    }

    public boolean shouldTrack() {
        return true;
    }

    public void onRetryClick(){

    }

    public View getContentView(){
        return contentView;
    }
    private boolean pageVisible;
    private View contentView;

    public boolean isReady() {
        return ready;
    }

    private PageContainer pageContainer;

    private PageContainer getPageContainer(){
        // Built once per fragment instance from the host activity and the child fragment manager;
        // its back click listener forwards to onRetryClick.
        if(pageContainer == null){
            pageContainer = new PageContainer(getActivity(), getChildFragmentManager());
            pageContainer.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick();
                }
            });
        }
        return pageContainer;
    }

    private Handler handler;

    public void clearHandler() {
        // A null token removes every pending callback and message of the handler.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                  Visibility Management
    // Fragment 可见性管理：
    // isForeground 前台可见
    // isStarted 生命周期可见 onStart()之后，onStop()之前
    // isPageVisible 页面是否可见
    // isUserVisible 用户可见（setUserVisibleHint）
    // isEnabled 是否启用
    // isHidden fragment 被 hide
    // - isShowing 综合判断当前 Fragment 是否用户可见。
    ///////////////////////////////////////////////////////////////////////////

    private boolean enabled = true;

    private boolean foreground = true;

    private boolean started;

    private boolean userVisible;

    /**
     * Last value passed to onVisibilityChanged; it starts false, so the first time isShowing is
     * true a change is reported.
     */
    private boolean lastVisible;

    private void dispatchShow() {
        if (isPageVisible() && isAdded())
            updateVisibility(3);
    }

    private void dispatchResume() {
        if (isForeground())
            updateVisibility(1);
        else {
            updateVisibility(2);
        }
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }

    private void setStarted(boolean isStarted) {
        this.started = isStarted;
    }

    public boolean isStarted() {
        return started;
    }

    private void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    private boolean isUserVisible() {
        return userVisible;
    }

    public void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public boolean isEffectivelyVisible() {
        return isPageVisible() && isUserVisible();
    }

    private boolean isEnabled() {
        return enabled;
    }

    // reason：1 前台恢复，2 后台或停止，3 用户可见性变化，4 hide 状态变化
    private void updateVisibility(int reason) {
        // Example: a showing fragment is hidden, so isShowing is false while lastVisible is true,
        // and onVisibilityChanged(false, 4) fires once; a repeat call in the same state fires
        // nothing.
        boolean visible = isShowing();
        if (lastVisible != visible) {
            lastVisible = visible;
            onVisibilityChanged(visible, reason);
        }
    }

    public boolean isShowing() {
        // userVisible only counts when pageVisible is set: with pageVisible false the last term is
        // true, and with it true the user-visible hint must also be true.
        return isEnabled() && isAdded() && isStarted() && !isHidden() && (!isPageVisible() || isEffectivelyVisible());
    }

    public void onVisibilityChanged(boolean isShowing, int reason) {
    }

}
