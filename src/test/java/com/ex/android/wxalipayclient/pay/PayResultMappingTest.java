package com.ex.android.wxalipayclient.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ex.android.wxalipayclient.api.ClientApiType;
import com.ex.android.wxalipayclient.api.PayParams;
import com.ex.android.wxalipayclient.client.alipay.AlipayClient;
import com.ex.android.wxalipayclient.client.alipay.AlipayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayResultMappingTest {

    @Test
    public void weChatAnswersMapToPaidCancelledOrNotPaid() {
        assertEquals(0, WxPayRequest.toPayResult(BaseResp.ErrCode.ERR_OK).getCode());
        assertEquals(2, WxPayRequest.toPayResult(BaseResp.ErrCode.ERR_USER_CANCEL).getCode());
        assertEquals(1, WxPayRequest.toPayResult(BaseResp.ErrCode.ERR_COMM).getCode());
    }

    @Test
    public void missingOrEmptyPayDataIsRefusedBeforeAnySdkCall() {
        AlipayClient client = new AlipayClient();
        assertEquals(3, client.pay(null, null).getCode());
        assertEquals(3, client.pay(null, new PayParams(ClientApiType.PAY, "")).getCode());
    }

    @Test
    public void withoutALivePageAlipayIsNotCalledAndNothingIsPaid() {
        assertEquals(6, new AlipayClient().pay(null, new PayParams(ClientApiType.PAY, "order")).getCode());
    }

    @Test
    public void alipaysAnswerIsReadFromItsMap() {
        Map<String, String> raw = new HashMap<String, String>();
        raw.put("resultStatus", "6001");
        raw.put("result", "");
        AlipayResult result = new AlipayResult(raw);
        assertEquals("6001", result.getResultStatus());
        assertEquals("", result.getResultInfo());
        assertNull(new AlipayResult(null).getResultStatus());
    }
}
