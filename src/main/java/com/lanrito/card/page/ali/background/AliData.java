package com.lanrito.card.page.ali.background;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * What the script of a background Taobao page reports: the kind of data and the data itself,
 * a Base64 encoded JSON text.
 */
public class AliData implements IKeepSource {

    private String type;
    private String jsonData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
