package com.lanrito.card.refactor.search.home.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 搜索首页-图片运营位
 */
public class SearchHomePictureOperation implements IKeepSource {

    @JSONField(name = "search_home_picture_oper")
    private List<Oper> operList;

    public List<Oper> getOperList() {
        return operList;
    }

    public void setOperList(List<Oper> operList) {
        this.operList = operList;
    }
}
