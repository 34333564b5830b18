/*
 * Holds the personal-center operation slots parsed from one JSON payload. Fastjson maps each JSON
 * key named in a JSONField annotation onto one list, so the Java field names need not match the
 * keys. Three lists hold plain Oper items. The bottom list holds OtherFunctionOper, which adds the
 * fixed-entry fields. A list stays null until it is set, so readers must check for null as well as
 * for empty.
 */
package com.lanrito.card.refactor.user.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 个人中心 - 所有运营位
 */
public class UserCenterAllOperation implements IKeepSource {

    /**
     * The server key comes from this annotation, not from the field name, so renaming the field
     * leaves parsing unchanged but editing the name string does not.
     */
    @JSONField(name = "nj_mine_top_share")
    private List<Oper> topHeadRightOperation;//店铺头的右边 source为nj_mine_top_share

    @JSONField(name = "nj_mine_shangwuhezuo")
    private List<Oper> buesinessCooperation;//商务合作

    @JSONField(name = "nj_mine_middle_opr")
    private List<Oper> pictureOpers;//图片运营位

    /**
     * Elements are parsed as OtherFunctionOper, so each keeps the extra fixed-entry fields as well
     * as the Oper ones.
     */
    @JSONField(name = "nj_mine_bottom")
    private List<OtherFunctionOper> otherFunctionOper;//个人中心的功能区运营位

    public List<Oper> getBuesinessCooperation() {
        return buesinessCooperation;
    }

    public UserCenterAllOperation setBuesinessCooperation(List<Oper> buesinessCooperation) {
        this.buesinessCooperation = buesinessCooperation;
        return this;
    }

    public List<Oper> getPictureOpers() {
        return pictureOpers;
    }

    public UserCenterAllOperation setPictureOpers(List<Oper> pictureOpers) {
        this.pictureOpers = pictureOpers;
        return this;
    }

    public List<OtherFunctionOper> getOtherFunctionOper() {
        return otherFunctionOper;
    }

    public UserCenterAllOperation setOtherFunctionOper(List<OtherFunctionOper> otherFunctionOper) {
        this.otherFunctionOper = otherFunctionOper;
        return this;
    }

    public List<Oper> getTopHeadRightOperation() {
        return topHeadRightOperation;
    }

    public UserCenterAllOperation setTopHeadRightOperation(List<Oper> topHeadRightOperation) {
        this.topHeadRightOperation = topHeadRightOperation;
        return this;
    }
}
