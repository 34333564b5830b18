/*
 * Stand-in for a message of Umeng push (com.umeng.message.entity), which no registry serves. It is
 * read from the message JSON as Umeng sends it: "body" holds the display fields, "extra" the app's
 * own key/values.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String ticker;
    public int builder_id;
    public String url;
    public String activity;
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
        this.msg_id = json.optString("msg_id");
        JSONObject body = json.getJSONObject("body");
        this.title = body.optString("title");
        this.text = body.optString("text");
        this.ticker = body.optString("ticker");
        this.builder_id = body.optInt("builder_id", 0);
        this.url = body.optString("url");
        this.activity = body.optString("activity");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<String, String>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
