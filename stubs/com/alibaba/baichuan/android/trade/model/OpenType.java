/*
 * Stand-in for how Alibaba Baichuan trade (com.alibaba.baichuan), which no registry serves, opens a
 * page: Auto picks the Taobao app when it is there, Native always asks for it.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
