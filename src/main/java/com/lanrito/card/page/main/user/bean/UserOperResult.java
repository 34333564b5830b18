/*
 * Groups the operation slots of a user page into one object: one list of ComplextOper and eighteen
 * lists of Oper, each behind a plain getter and setter. No @JSONField annotations are used, so any
 * name-based binding goes by these underscore names as they stand, and renaming a field or
 * accessor changes the key it matches. The class implements Serializable, so every list it holds,
 * and each element in it, must be serializable when the object is written.
 */
package com.lanrito.card.page.main.user.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;
import java.util.List;

public class UserOperResult implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only list typed as ComplextOper, so its elements carry the local client fields on top of
     * what Oper provides.
     */
    private List<ComplextOper> user_center_complex_all;
    /**
     * Each slot list is null when its key is absent, so callers check before use.
     */
    private List<Oper> user_center_red_bag_tip;
    private List<Oper> user_welfare_center;
    private List<Oper> user_center_topright;
    private List<Oper> user_center_shitu;
    /**
     * The zhekou_center slots form groups: header1 to header3, top1 to top3, mid1 to mid3, and
     * bot. Each is a separate list, and nothing here orders or merges them.
     */
    private List<Oper> zhekou_center_bot;
    private List<Oper> zhekou_center_mid3;
    private List<Oper> zhekou_center_mid2;
    private List<Oper> zhekou_center_mid1;
    private List<Oper> zhekou_center_top3;
    private List<Oper> zhekou_center_top2;
    private List<Oper> zhekou_center_top1;
    private List<Oper> zhekou_center_header3;
    private List<Oper> zhekou_center_header2;
    private List<Oper> zhekou_center_header1;
    private List<Oper> user_center_bot;
    private List<Oper> user_center_mid;
    private List<Oper> myrewards_position;
    /**
     * Declared last, yet its accessors also sit at the end of the class, after the complex list's
     * accessors.
     */
    private List<Oper> user_center_slide_show_pic;

    /**
     * Getters return the stored reference and setters keep the given one; neither side copies the
     * list.
     */
    public List<Oper> getMyrewards_position() {
        return myrewards_position;
    }

    public void setMyrewards_position(List<Oper> myrewards_position) {
        this.myrewards_position = myrewards_position;
    }

    public List<Oper> getUser_center_mid() {
        return user_center_mid;
    }

    public void setUser_center_mid(List<Oper> user_center_mid) {
        this.user_center_mid = user_center_mid;
    }

    public List<Oper> getUser_center_bot() {
        return user_center_bot;
    }

    public void setUser_center_bot(List<Oper> user_center_bot) {
        this.user_center_bot = user_center_bot;
    }

    public List<Oper> getZhekou_center_header1() {
        return zhekou_center_header1;
    }

    public void setZhekou_center_header1(List<Oper> zhekou_center_header1) {
        this.zhekou_center_header1 = zhekou_center_header1;
    }

    public List<Oper> getZhekou_center_header2() {
        return zhekou_center_header2;
    }

    public void setZhekou_center_header2(List<Oper> zhekou_center_header2) {
        this.zhekou_center_header2 = zhekou_center_header2;
    }

    public List<Oper> getZhekou_center_header3() {
        return zhekou_center_header3;
    }

    public void setZhekou_center_header3(List<Oper> zhekou_center_header3) {
        this.zhekou_center_header3 = zhekou_center_header3;
    }

    public List<Oper> getZhekou_center_top1() {
        return zhekou_center_top1;
    }

    public void setZhekou_center_top1(List<Oper> zhekou_center_top1) {
        this.zhekou_center_top1 = zhekou_center_top1;
    }

    public List<Oper> getZhekou_center_top2() {
        return zhekou_center_top2;
    }

    public void setZhekou_center_top2(List<Oper> zhekou_center_top2) {
        this.zhekou_center_top2 = zhekou_center_top2;
    }

    public List<Oper> getZhekou_center_top3() {
        return zhekou_center_top3;
    }

    public void setZhekou_center_top3(List<Oper> zhekou_center_top3) {
        this.zhekou_center_top3 = zhekou_center_top3;
    }

    public List<Oper> getZhekou_center_mid1() {
        return zhekou_center_mid1;
    }

    public void setZhekou_center_mid1(List<Oper> zhekou_center_mid1) {
        this.zhekou_center_mid1 = zhekou_center_mid1;
    }

    public List<Oper> getZhekou_center_mid2() {
        return zhekou_center_mid2;
    }

    public void setZhekou_center_mid2(List<Oper> zhekou_center_mid2) {
        this.zhekou_center_mid2 = zhekou_center_mid2;
    }

    public List<Oper> getZhekou_center_mid3() {
        return zhekou_center_mid3;
    }

    public void setZhekou_center_mid3(List<Oper> zhekou_center_mid3) {
        this.zhekou_center_mid3 = zhekou_center_mid3;
    }

    public List<Oper> getZhekou_center_bot() {
        return zhekou_center_bot;
    }

    public void setZhekou_center_bot(List<Oper> zhekou_center_bot) {
        this.zhekou_center_bot = zhekou_center_bot;
    }

    public List<Oper> getUser_center_shitu() {
        return user_center_shitu;
    }

    public void setUser_center_shitu(List<Oper> user_center_shitu) {
        this.user_center_shitu = user_center_shitu;
    }

    public List<Oper> getUser_center_topright() {
        return user_center_topright;
    }

    public void setUser_center_topright(List<Oper> user_center_topright) {
        this.user_center_topright = user_center_topright;
    }

    public List<Oper> getUser_welfare_center() {
        return user_welfare_center;
    }

    public void setUser_welfare_center(List<Oper> user_welfare_center) {
        this.user_welfare_center = user_welfare_center;
    }

    public List<Oper> getUser_center_red_bag_tip() {
        return user_center_red_bag_tip;
    }

    public void setUser_center_red_bag_tip(List<Oper> user_center_red_bag_tip) {
        this.user_center_red_bag_tip = user_center_red_bag_tip;
    }

    /**
     * Returns List<ComplextOper>, not List<Oper>. Java generics are not covariant, so a caller
     * that needs a List<Oper> must copy the list or cast it.
     */
    public List<ComplextOper> getUser_center_complex_all() {
        return user_center_complex_all;
    }

    public void setUser_center_complex_all(List<ComplextOper> user_center_complex_all) {
        this.user_center_complex_all = user_center_complex_all;
    }
    public List<Oper> getUser_center_slide_show_pic() {
        return user_center_slide_show_pic;
    }

    public void setUser_center_slide_show_pic(List<Oper> user_center_slide_show_pic) {
        this.user_center_slide_show_pic = user_center_slide_show_pic;
    }
}
