package com.lanrito.card.bu.coupon.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

/**
 * A product the search recommends when it finds little, e.g.
 * {"item_id":"567280469620","q36_price":10.0,"q36_text":"5","item_name":"...","pic":"http://..."}.
 */
public class SearchRec implements IKeepSource {

    private String item_id = "";
    private String item_name = "";
    private String pic = "";
    private double q36_price;
    private String q36_text = "";
    private String non_zk_text = "";

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = StringUtils.nullToEmpty(item_id);
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = StringUtils.nullToEmpty(item_name);
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = StringUtils.nullToEmpty(pic);
    }

    public double getQ36_price() {
        return q36_price;
    }

    public void setQ36_price(double q36_price) {
        this.q36_price = q36_price;
    }

    public String getQ36_text() {
        return q36_text;
    }

    public void setQ36_text(String q36_text) {
        this.q36_text = StringUtils.nullToEmpty(q36_text);
    }

    public String getNon_zk_text() {
        return non_zk_text;
    }

    public void setNon_zk_text(String non_zk_text) {
        this.non_zk_text = StringUtils.nullToEmpty(non_zk_text);
    }
}
