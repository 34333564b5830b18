/*
 * Stand-in for a notification message of Vivo's push SDK (com.vivo.push.model), which no registry
 * serves: its title, content and the app's key/value params.
 */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private HashMap<String, String> params = new HashMap<String, String>();

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{title='" + title + "', content='" + content + "', params=" + params + "}";
    }
}
