package com.lanrito.card.page.hseckill.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * 淘礼金秒杀的抢购结果：value_type 为 1 时 value 是购买链接，否则展示 msg
 */
public class TljBuyResult implements IKeepSource, Serializable {

    @JSONField(name = "value_type")
    private int valueType;

    @JSONField(name = "value")
    private String value;

    @JSONField(name = "msg")
    private String msg;

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
