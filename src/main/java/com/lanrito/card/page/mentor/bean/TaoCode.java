/*
 * Serializable holder for one string that fastjson reads from and writes to the JSON key "taokl".
 */
package com.lanrito.card.page.mentor.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

public class TaoCode implements IKeepSource, Serializable {

    /**
     * The JSON key is fixed here, so renaming the field does not change parsing.
     */
    @JSONField(name = "taokl")
    private String taoTicket;

    public String getTaoTicket() {
        return taoTicket;
    }

    public void setTaoTicket(String taoTicket) {
        this.taoTicket = taoTicket;
    }
}
