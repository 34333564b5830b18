package com.lanrito.card.page.cs.chat.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Answer of uc/feedback: the feedback id under which the customer service chat files the user's
 * messages.
 */
public class FeedIdResult implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    private String feed_id;

    public String getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }
}
