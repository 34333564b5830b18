/*
 * Pairs a red-packet reminder list with a single countdown Redbag; either one may be null when it
 * is absent from the data.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * 红包提醒返回结果.
 *
 */
public class UserRedpackNoticeResult implements IKeepSource{
    private UserRedpackList remind;
    private Redbag countdown;

    public UserRedpackList getRemind() { return remind; }
    public void setRemind(UserRedpackList remind) { this.remind = remind; }
    public Redbag getCountdown() { return countdown; }
    public void setCountdown(Redbag countdown) { this.countdown = countdown; }
}
