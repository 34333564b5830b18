/*
 * Checks a pay request before a subclass handles it: pay() tests the parameters and the API type,
 * and only a valid PAY request reaches the subclass's doPay. Every other case returns a result
 * code without calling doPay.
 */
package com.ex.android.wxalipayclient.client;

import android.app.Activity;
import android.content.Context;

import com.ex.android.wxalipayclient.api.ClientApiType;
import com.ex.android.wxalipayclient.api.PayClient;
import com.ex.android.wxalipayclient.api.PayParams;
import com.ex.android.wxalipayclient.pay.PayResult;

/**
 * 基础支付客户端（提供基础的支付方法）
 */
public abstract class BaseClient implements PayClient
{
    public PayResult pay(Activity activity, PayParams payParams)
    {
        // The null test comes first so isValid() is never called on null; null and invalid
        // parameters both give code 3.
        if(null != payParams && payParams.isValid())
        {
            if(payParams.getApiType() == ClientApiType.PAY)
            {
               // 由各实现类完成具体的支付调用
               return doPay(activity, payParams);
            }
            else
            {
                // 非支付类型的调用
                return new PayResult(4);
            }

        }
        else
        {
            // 参数为空或无效
            return new PayResult(3);
        }
    }

    /**
     * 当前本地是否已经安装了支付客户端（根据包名判断）
     */
    public abstract boolean isAppInstalled(Context pContext);
}
