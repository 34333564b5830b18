package com.lanrito.card.bu.redbag;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrito.card.alert.bean.BusinessExtend;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * The red bag alert for an order (order type 3): it names the order total next to the rebate.
 */
public class RedBagOrderDialog extends RedBagDialog {

    public RedBagOrderDialog(Activity activity, Elements elements, PingbackPage pingbackPage) {
        super(activity, elements, pingbackPage);
    }

    @Override
    protected void bindContent() {
        super.bindContent();
        BusinessExtend extend = elements == null ? null : elements.getBusiness_extend();
        String orderAmount = extend == null ? "" : nullToEmpty(extend.getTotal_order_amount());
        if (!TextUtils.isEmpty(orderAmount)) {
            descView.setText("订单金额 ¥" + orderAmount);
        }
        actionView.setText("查看返利");
    }
}
