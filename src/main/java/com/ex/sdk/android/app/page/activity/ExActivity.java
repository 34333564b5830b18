/*
 * Base activity that sends all page content through a lazily created PageContainer, whose decor
 * view becomes the real window content. It then runs a fixed chain of hooks for subclasses.
 * onCreate restores state before super.onCreate, installs the decor view, and calls initPage,
 * initView, initData, initListener, initLayout, initRequest and initStatusbar in that order. It
 * then attaches swipe-back if that is enabled. The setContentView overloads place layouts inside
 * the decor view. A main-looper Handler passes messages to handleMessage2 while the activity is
 * not finishing, and onDestroy removes pending messages and detaches swipe-back.
 */
package com.ex.sdk.android.app.page.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ex.sdk.android.app.page.container.PageContainer;
import com.ex.sdk.android.slideback.SlideBackHelper;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;

/**
 * Activity基类
 */
public abstract class ExActivity extends AppCompatActivity {

    private PageContainer pageContainer;
    private View statusbarView;
    private Handler handler;
    /**
     * Init hooks run before the check in onCreate, so a subclass can turn this off there;
     * onDestroy reads it again to decide whether to detach.
     */
    private boolean slideBackEnabled = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view exists; savedInstanceState is null on a
        // fresh launch.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This calls super directly because this class's own overloads forward into the container;
        // later layouts go inside this decor view.
        super.setContentView(getPageContainer().getDecorView());

        // This fixed order lets initData use views built in initView and lets initRequest start
        // after listeners are set.
        initPage();
        initView();
        initData();
        initListener();
        initLayout();
        initRequest();
        initStatusbar();
        if(slideBackEnabled){
            // A swipe-back gesture ends in onBackPressed, so it behaves like the back key.
            SlideBackHelper.attach(this, true, () -> navigateBack());
        }
    }

    private void navigateBack(){
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops messages and runnables still queued on getHandler so none are handled after
        // destruction.
        cancelMessages();
        releaseResources();
        if(slideBackEnabled){
            SlideBackHelper.detach(this);
        }
    }

    /**
     * 从意外中恢复Activity的状态数据
     */
    public void restoreState(@Nullable Bundle savedInstanceState){

    }

    public void setSlideBackEnabled(boolean enabled){
        slideBackEnabled = enabled;
    }

    /**
     * 初始化页面相关的参数
     */
    public void initPage(){

    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化页面监听
     */
    public abstract void initListener();

    /**
     * 布局所有的控件
     */
    private void initLayout(){

    }

    /**
     * 在初始化完成以后开始加载或刷新初始化接口
     */
    public abstract void initRequest();

    public void releaseResources(){

    }

    /**
     * 是否允许沉浸式状态栏
     * @return true；允许
     */
    public boolean isStatusbarEnabled() {
        return true;
    }

    /**
     * 初始化状态栏
     */
    public void initStatusbar(){
        if(isStatusbarEnabled()){
            StatusBarHelper.getInstance().setupImmersionBar(this, getStatusbarView());
        }
    }

    /**
     * 自定义状态栏容器
     */
    public void setStatusbarView(@Nullable View view){
        // Null is ignored, so an earlier custom status bar view is kept.
        if(view == null){
            return;
        }
        statusbarView = view;
    }

    /**
     * Returns null unless setStatusbarView was given a view, and initStatusbar passes it on
     * unchanged.
     */
    public View getStatusbarView (){
        return statusbarView;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated into the page container instead of replacing the decor view
        // installed in onCreate.
        getPageContainer().setContentViewRes(layoutResID);
    }

    @Override
    public void setContentView(@Nullable View view) {
        getPageContainer().setContentView(view);
    }

    @Override
    public void setContentView(@Nullable View view, ViewGroup.LayoutParams params) {
        getPageContainer().setContentViewWithParams(view,params);
    }

    /**
     * 返回顶部导航条返回按钮的事件监听
     */
    public void onTitleBarBackClick(){

    }

    private PageContainer getPageContainer(){
        // Created once and reused, so every setContentView fills the same decor view that onCreate
        // installed.
        if(pageContainer==null) {
            pageContainer = new PageContainer(this, getSupportFragmentManager());
            pageContainer.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBarBackClick();
                }
            });
        }
        return pageContainer;
    }

    public Handler getHandler(){
        if(handler==null){
            handler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    // Messages that arrive after finish() are dropped without reaching
                    // handleMessage2.
                    if(!isFinishing()){
                        handleMessage2(msg);
                    }
                }
            };
        }
        return handler;
    }

    public void cancelMessages(){
        if(handler != null){
            // A null token removes every callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void handleMessage2(Message msg){

    }

    /**
     * 获得页面名称
     * 通常是类名
     */
    public String getPageName(){
        // For example, a subclass named MainActivity returns "MainActivity".
        return getClass().getSimpleName();
    }
}
