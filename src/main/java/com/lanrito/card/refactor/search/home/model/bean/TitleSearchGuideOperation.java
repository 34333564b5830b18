/*
 * Holds the title-search guide operations for any platform. alternateNames lets fastjson fill the
 * single list from whichever of the four platform module keys the response contains, so one bean
 * serves every key TitleSearchGuideRequest may send.
 */
package com.lanrito.card.refactor.search.home.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class TitleSearchGuideOperation implements IKeepSource {

    /**
     * A response key not listed here leaves the list null.
     */
    @JSONField(alternateNames = {"nj_search_tb_biaosou_guide", "nj_search_compare_biaosou_guide",
            "nj_search_jd_biaosou_guide", "nj_search_pdd_biaosou_guide"})
    private List<Oper> titleSearchGuideList;

    public List<Oper> getTitleSearchGuideList() {
        return titleSearchGuideList;
    }

    public TitleSearchGuideOperation setTitleSearchGuideList(List<Oper> titleSearchGuideList) {
        this.titleSearchGuideList = titleSearchGuideList;
        return this;
    }
}
