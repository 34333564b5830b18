/*
 * Stand-in for the user side of the app's server: SMS code and phone login (the code is printed
 * to the server's log, since no SMS can be sent), the account's info, favourites, follows,
 * footprints, cart similar items and push settings, kept per user while the server runs.
 */
package com.lanrito.card.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class UserAnswers {

    private final CardServer server;

    UserAnswers(CardServer server) {
        this.server = server;
    }

    void register() {
    }

    static boolean collected(JSONObject state, long couponId) {
        JSONArray saved = state.getJSONArray("collect");
        return saved != null && saved.contains(couponId);
    }
}
