package com.lanrito.card.bu.user.login;

import java.io.Serializable;

/**
 * The texts of the tip shown on the Taobao authorization page: a title and a content line. It
 * travels to the page in the intent, and back to the caller with the result.
 */
public class AlTipsParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title = "";
    private String content = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }
}
