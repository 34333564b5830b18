/*
 * Holds discount text bound from JSON as left, right and whole strings, plus an int type whose
 * declared values are TYPE_TWO_PART (1) and TYPE_SINGLE (2); setters return this for chaining.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class EngineDiscountInfo implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;


    @JSONField(name = "left_text")
    private String leftText;


    @JSONField(name = "right_text")
    private String rightText;



    @JSONField(name = "whole_text")
    private String wholeText;


    public static final int TYPE_TWO_PART = 1;
    public static final int TYPE_SINGLE = 2;


    /**
     * Nothing here restricts type to the two constants, so a missing key leaves 0 and any other
     * int is stored as given.
     */
    @JSONField(name = "type")
    private int type;

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2967248484529158344L;

    public String getLeftText() {
        return leftText;
    }

    public EngineDiscountInfo setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public String getRightText() {
        return rightText;
    }

    public EngineDiscountInfo setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public String getWholeText() {
        return wholeText;
    }

    public EngineDiscountInfo setWholeText(String wholeText) {
        this.wholeText = wholeText;
        return this;
    }

    public int getType() {
        return type;
    }

    public EngineDiscountInfo setType(int type) {
        this.type = type;
      return this;
    }

}
