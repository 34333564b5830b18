package com.lanrito.card.page.user.order;

import java.util.List;

/**
 * The rows a recommendation list shows (titles and coupons), as its presenter hands them to the
 * page.
 */
public class PaySuccessResult {

    private List<Object> datas;

    public List<Object> getDatas() {
        return datas;
    }

    public void setDatas(List<Object> datas) {
        this.datas = datas;
    }
}
