/*
 * Holds six picture strings: a normal one and a selected one for each of the options named man,
 * women and k9. The fields start empty, and each setter turns null into an empty string through
 * StringUtils.nullToEmpty, so a value set through a setter never reads back as null.
 */
package com.lanrito.card.bu.category.bean;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * Gender Icon
 */

public class CateCollGenderPic implements IKeepSource {
    /**
     * The empty defaults mean that an object whose setters were never called still returns
     * non-null strings.
     */
    private String man_pic = "";
    private String man_selected_pic = "";
    private String women_pic = "";
    private String women_selected_pic = "";
    private String k9_pic = "";
    private String k9_selected_pic = "";

    public String getMan_pic() {
        return man_pic;
    }

    public void setMan_pic(String man_pic) {
        this.man_pic = StringUtils.nullToEmpty(man_pic);
    }

    public String getMan_selected_pic() {
        return man_selected_pic;
    }

    public void setMan_selected_pic(String man_selected_pic) {
        this.man_selected_pic = StringUtils.nullToEmpty(man_selected_pic);
    }

    public String getWomen_pic() {
        return women_pic;
    }

    public void setWomen_pic(String women_pic) {
        this.women_pic = StringUtils.nullToEmpty(women_pic);
    }

    public String getWomen_selected_pic() {
        return women_selected_pic;
    }

    public void setWomen_selected_pic(String women_selected_pic) {
        this.women_selected_pic = StringUtils.nullToEmpty(women_selected_pic);
    }

    public String getK9_pic() {
        return k9_pic;
    }

    public void setK9_pic(String k9_pic) {
        this.k9_pic = StringUtils.nullToEmpty(k9_pic);
    }

    public String getK9_selected_pic() {
        return k9_selected_pic;
    }

    public void setK9_selected_pic(String k9_selected_pic) {
        this.k9_selected_pic = StringUtils.nullToEmpty(k9_selected_pic);
    }


}
