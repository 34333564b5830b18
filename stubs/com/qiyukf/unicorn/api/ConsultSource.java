/*
 * Stand-in for the source of a chat of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves: the page the user came from and how the chat is to start.
 */
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

import java.util.List;

public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;
    public SessionLifeCycleOptions sessionLifeCycleOptions;
    public boolean robotFirst;
    public long faqGroupId;
    public boolean isSendProductonRobot;
    public List<Object> quickEntryList;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
