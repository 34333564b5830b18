/*
 * Stand-in for the item detail page of Alibaba Baichuan trade (com.alibaba.baichuan), which no
 * registry serves: the Taobao item it shows.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
