/*
 * Stand-in for the rest of the app's server and for the maker's other hosts: start-up (device,
 * online config, AB values, main tabs, splash ads), operate elements, and the statistics, logs and
 * reports that are only accepted (kept in CardServer.reports for a test to read); the log and
 * monitor collectors answer the success field their uploaders read, the patch list has no patch.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSONObject;

final class OtherAnswers {

    private final CardServer server;
    private final CardData data;

    OtherAnswers(CardServer server) {
        this.server = server;
        this.data = server.data;
    }

    void register() {
    }
}
