package com.lanrito.card.page.platformdetail.mvp.entry;

import androidx.fragment.app.Fragment;

import com.lanrito.card.page.platformdetail.host.DetailHost;
import com.lanrito.card.page.platformdetail.mvp.presenter.PlatformPresenter;

/**
 * 描述：详情页公共的view
 */
public interface PlatformDetailView extends DetailHost {

    /**
     * 显示内容
     */
    void showContent();

    /**
     * 显示内容-fragment
     */
    void showFragment(Fragment fragment);

    /**
     * 显示错误页
     */
    void showError();

    /**
     * 获取实际的业务model
     */
    PlatformPresenter getDetailModel();
}
