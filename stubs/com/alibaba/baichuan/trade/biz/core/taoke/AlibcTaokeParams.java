/*
 * Stand-in for the affiliate (taoke) settings of Alibaba Baichuan trade (com.alibaba.baichuan),
 * which no registry serves: the ad position pid, union id and sub pid a purchase is credited to.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
