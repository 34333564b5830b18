/*
 * Stand-in for what Alibaba Baichuan trade (com.alibaba.baichuan), which no registry serves, does
 * when the Taobao app can't be opened.
 */
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE, AlibcNativeFailModeJumpBROWER, AlibcNativeFailModeJumpDOWNLOAD, AlibcNativeFailModeJumpH5
}
