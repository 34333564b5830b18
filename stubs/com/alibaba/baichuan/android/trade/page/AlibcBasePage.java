/*
 * Stand-in for a trade page of Alibaba Baichuan trade (com.alibaba.baichuan), which no registry
 * serves.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
