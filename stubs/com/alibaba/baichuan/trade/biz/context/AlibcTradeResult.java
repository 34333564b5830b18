/*
 * Stand-in for the result of a trade page of Alibaba Baichuan trade (com.alibaba.baichuan), which
 * no registry serves. The stand-in trade never succeeds, so none is made.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
