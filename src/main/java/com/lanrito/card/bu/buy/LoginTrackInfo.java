/*
 * Hook whose prepare runs before getLogInfo supplies tracking log info.
 */
package com.lanrito.card.bu.buy;

public interface LoginTrackInfo {
    void prepare();

    String getLogInfo();
}
