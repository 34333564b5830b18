/*
 * Stand-in for a notification message of Meizu's push SDK (com.meizu.cloud.pushsdk), which no
 * registry serves: its title, content and the app's own JSON payload.
 */
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

public class MzPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String selfDefineContentString;

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    @Override
    public String toString() {
        return "MzPushMessage{title='" + title + "', content='" + content + "', selfDefineContentString='"
                + selfDefineContentString + "'}";
    }
}
