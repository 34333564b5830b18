/*
 * Stand-in for the attach parameters of JD's Kepler SDK (com.kepler.jd.sdk.bean), which no
 * registry serves: the position id and extra key/values that go with a JD page.
 */
package com.kepler.jd.sdk.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeplerAttachParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private int positionId;
    private final LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void putKeplerAttachParameter(String key, String value) {
        if (key != null) {
            parameters.put(key, value);
        }
    }

    public String getShowInfo() {
        StringBuilder info = new StringBuilder("positionId=").append(positionId);
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            info.append(", ").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return info.toString();
    }
}
