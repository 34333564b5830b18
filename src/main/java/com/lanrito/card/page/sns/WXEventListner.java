/*
 * Callback contract for WeChat SDK responses and requests.
 */
package com.lanrito.card.page.sns;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXEventListner {
    void onResp(BaseResp response);

    void onReq(BaseReq req);
}
