package com.lanrito.card.page.platformdetail.mvp.local;

import com.lanrito.card.page.platformdetail.host.DetailProvider;
import com.lanrito.card.page.product.bean.SearchEntrySearchWord;

/**
 * @description: 当前平台的信息以及数据后的缓存
 */
public interface DetailLocalState extends DetailProvider {


    /**
     * 是否需要finishView 并加载
     */
    boolean isFetchRequired();

    /**
     * 当主流程请求完成 置本状态
     */
    void onFetchCompleted();

    /**
     * 从服务器刷新
     */
    void refreshFromServer();

    /**
     * 重置状态
     */
    void resetState();
    /**
     * 搜索词
     */
    SearchEntrySearchWord getSearchWord();
}
