/*
 * A plain mutable holder that groups a topic, an operation-slot result and a level-one data-list
 * result. No constructor sets them, so each field stays null until its own setter runs. The three
 * fields are set and read independently of each other, and nothing here checks them or ties them
 * together.
 */
package com.lanrito.card.page.cate.level1.holder;

import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;
import com.lanrito.card.page.main.home.bean.CateLevel1DataListResult;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class CateLevel1Holder {

    private Topic topic;

    private CateDataListOperResult operResult;

    private CateLevel1DataListResult level1Result;

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public CateLevel1DataListResult getLevel1Result() {
        return level1Result;
    }

    public void setLevel1Result(CateLevel1DataListResult level1Result) {
        this.level1Result = level1Result;
    }

    public CateDataListOperResult getOperResult() {
        return operResult;
    }

    public void setOperResult(CateDataListOperResult operResult) {
        this.operResult = operResult;
    }

}
