/*
 * Holds the content for the exit pop-up: an Oper element plus a string key. checkData reports
 * whether the element is present and non-empty, and getSpid maps the key to a fixed id string.
 */
package com.lanrito.card.bu.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * 退出弹窗,实体.
 */

public class UserQuitContent implements IKeepSource {
    /**
     * Public as well as exposed through getters, so it can be changed without the setters.
     */
    public Oper element;
    public String element_key;

    public Oper getElement() {
        return element;
    }

    public void setElement(Oper element) {
        this.element = element;
    }

    public String getElement_key() {
        return element_key;
    }

    public void setElement_key(String element_key) {
        this.element_key = element_key;
    }

    /**
     * False when element is null or its isEmpty reports true; true otherwise.
     */
    public boolean checkData() {
        if (this.element != null && !this.element.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * element_key must be non-null, since switching on a null String throws NullPointerException;
     * any key not listed returns "".
     */
    public String getSpid() {
        switch (element_key) {
            case "nj_android_intercept_01":
                return "55296";
            case "nj_android_intercept_02":
                return "55297";
            case "nj_android_intercept_03":
                return "55298";
        }
        return "";
    }

}
