package com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp;

import android.app.Activity;
import android.content.Context;

/**
 * 标搜教学页-V层：按状态展示教学组件和气泡。
 */
public interface ITitleSearchTeachViewer {

    Activity getActivity();

    /**
     * 承载教学页的页面，用于弹 toast、跳转
     */
    Activity getHostActivity();

    Context getContext();

    ITitleSearchTeachPresenter getPresenter();

    /**
     * 展示该状态（状态类的 hashCode）对应的组件
     */
    void showState(int stateCode);

    /**
     * 隐藏当前状态的气泡（进入网络异常前调用）
     */
    void hideCurrentBubble();

    /**
     * 恢复 hideCurrentBubble 隐藏的气泡
     */
    void restoreBubble();

    void showNetworkBombBubble();

    void hideNetworkBombBubble();

    /**
     * 找到订单后，用户点“开启返利之旅”
     */
    void onStartTripClick();

    /**
     * 网络异常时用户选择跳过教学直接进入
     */
    void enterDirectly();
}
